/*
 * Shows the two modes as options with the stored one ticked; a tap stores the index and moves the
 * tick, and nothing is sent to the device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.R;

/**
 * Chooses how talking to the device works in live view: full duplex (both sides at once) or half
 * duplex (press to talk). The choice is kept per device on the phone under
 * "intercom_mode_" + uid: 0 full, 1 half.
 */
public class IntercomSetActivity extends SettingSubActivity {

    public static final String KEY_PREFIX = "intercom_mode_";

    private TextView[] mOptions;

    @Override
    protected int titleRes() {
        return R.string.intercom_set;
    }

    public static int getMode(String uid) {
        // Any stored value other than "1" reads as full duplex, including the default "0" when
        // nothing is stored yet.
        return "1".equals(SharedPrefsManager.getString(KEY_PREFIX + uid, "0")) ? 1 : 0;
    }

    @Override
    protected void initRows() {
        CharSequence[] labels = {getString(R.string.full_duplex_intercom), getString(R.string.half_duplex_intercom)};
        mOptions = addOptions(labels, getMode(mDevice.getUId()), index -> {
            // The index follows the order of labels, so it is stored as "0" for full duplex or "1"
            // for half duplex.
            SharedPrefsManager.putString(KEY_PREFIX + mDevice.getUId(), String.valueOf(index));
            checkOption(mOptions, index);
        });
    }
}
