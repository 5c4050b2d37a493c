/*
 * Decrypts a picture file on disk with the JCE AES/CBC cipher and writes the plain bytes back over
 * it, and offers an MD5 helper that delegates to CommonUtil.
 */
package com.belvirex.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts downloaded event pictures in place (AES/CBC/PKCS5Padding).
 */
public class DecryptUtil {

    /**
     * Lower-case hex MD5 of text.
     */
    public String md5(String text) {
        return CommonUtil.md5(text);
    }

    /**
     * Replaces the file at path by its decryption under key (UTF-8, 16/24/32 bytes) and iv (16
     * bytes). A file that does not decrypt (a plain picture) is left as it is; returns whether it
     * was decrypted.
     */
    public boolean decryptData(String path, String key, String iv) {
        File file = new File(path);
        try {
            // The whole file is read into memory. The file is opened for writing only after
            // doFinal succeeds, so a wrong key or bad padding leaves the original bytes untouched.
            byte[] data = Files.readAllBytes(file.toPath());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The length of the UTF-8 key bytes selects AES-128, AES-192 or AES-256. Any other
            // length, or an IV that is not 16 bytes, throws a GeneralSecurityException, which is
            // caught below.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(data);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(plain);
            }
            return true;
        } catch (IOException | java.security.GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }
}
