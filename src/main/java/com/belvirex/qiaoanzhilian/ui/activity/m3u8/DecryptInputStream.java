/*
 * Two steps for segment files: createFile streams a download to disk, and decryptData then
 * rewrites that same file with its plaintext. Both work on the path string, so decryptData must
 * run only after createFile has finished writing. md5 is a standalone hex digest helper and is not
 * tied to either step.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cloud video segments: saves a downloaded segment to a file, and decrypts an encrypted one in
 * place (AES/CBC/PKCS5, the key and iv given as text).
 */
public class DecryptInputStream {

    /** Copies in to path (parent folders made) and closes it. */
    public File createFile(String path, InputStream in) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing folders are created. The result of mkdirs is not checked, so a failure shows up
        // as an exception from FileOutputStream.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both the given stream and the file, even when a read or write
        // throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream. With an 8192-byte buffer it never returns 0, so
            // the loop ends only at the end.
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /** MD5 of text as 32 lower-case hex digits. */
    public String md5(String text) {
        try {
            // Each byte is masked to 0..255 and printed with two digits, so the result is always
            // 32 characters.
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces the file at path with its decryption under key / iv (their UTF-8 bytes). */
    public void decryptData(String path, String key, String iv) throws IOException, GeneralSecurityException {
        File file = new File(path);
        // The whole segment is read into memory, so memory use grows with segment size.
        byte[] data = Files.readAllBytes(file.toPath());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES accepts only 16, 24 or 32 key bytes and CBC needs a 16-byte iv. Other lengths make
        // init throw, which leaves the file untouched.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // A wrong key or damaged data usually fails the padding check here, before the file is
        // opened for writing.
        byte[] plain = cipher.doFinal(data);
        // Opening with append false truncates the file, so the plaintext replaces the ciphertext
        // under the same path.
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(plain);
        }
    }
}
