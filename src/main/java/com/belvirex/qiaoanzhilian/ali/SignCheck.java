/*
 * Computes the SHA-1 fingerprint of the app's own signing certificate through PackageManager and
 * compares it with the expected fingerprint given to the constructor. check calls
 * getCertificateSHA1Fingerprint; any failure there gives null, which makes check return false.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.belvirex.basic.log.LogUtil;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Checks that the installed APK is signed with the expected certificate: the SHA-1 of the
 * signing certificate, as colon-separated hex ("94:58:...:81"), must equal the given one.
 */
public class SignCheck {

    private static final String TAG = "SignCheck";
    private final Context context;
    private final String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /** The SHA-1 fingerprint of this package's first signing certificate, or null. */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // For example, the 20-byte digest becomes a 59-character string: 40 hex digits and 19
            // colons.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // %02X keeps leading zeros, so the byte 0x0A becomes "0A" and not "A".
                sb.append(String.format(Locale.US, "%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e(TAG, "no signature: " + e);
            return null;
        }
    }

    /** True only when the fingerprint is known and equals the expected one. */
    public boolean check() {
        String fingerprint = getCertificateSHA1Fingerprint();
        // The expected value is trimmed and compared without regard to case, so lower-case or
        // space-padded input still matches. Null on either side gives false.
        return realCer != null && fingerprint != null && realCer.trim().equalsIgnoreCase(fingerprint);
    }
}
