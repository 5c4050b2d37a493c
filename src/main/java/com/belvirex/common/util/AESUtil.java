/*
 * Wraps javax.crypto for four modes through one private run method. The public methods turn text
 * into bytes (UTF-8 for plain text, Base64 for cipher text), call run with the transformation, key
 * and optional IV, then turn the result back. Failures never throw: run returns null, which encode
 * and text turn into "".
 */
package com.belvirex.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers. Text keys and IVs are taken as UTF-8 bytes, zero-padded or cut to 16 bytes (AES-128).
 * Cipher text travels as Base64 (no line breaks). Decryption of text that is not valid cipher text
 * under the key gives "".
 */
public class AESUtil {

    /**
     * The key for an account's password: the first 16 hex digits of MD5(packageName + userName), so
     * the app and the server derive the same key from what the login request carries.
     */
    public static String getKey(String packageName, String userName) {
        // Example: the digest's first 8 bytes give 16 lower-case hex characters. As UTF-8 these
        // are exactly the 16 key bytes bytes16 needs, so nothing is padded or cut.
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((packageName + userName).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/ECB/PKCS5Padding.
     */
    public static String aesEncrypt(String content, String key) {
        // PKCS5 pads to the next multiple of 16 bytes. 5 bytes of text become 16 cipher bytes (24
        // Base64 characters), and 16 bytes become 32.
        return encode(run(Cipher.ENCRYPT_MODE, "AES/ECB/PKCS5Padding", key, null, utf8(content)));
    }

    public static String aesDecrypt(String content, String key) {
        return text(run(Cipher.DECRYPT_MODE, "AES/ECB/PKCS5Padding", key, null, decode(content)));
    }

    /**
     * AES/CBC/PKCS5Padding with the key as IV.
     */
    public static String encrypt(String content, String key) {
        return encode(run(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", key, key, utf8(content)));
    }

    /**
     * Reverse of encrypt.
     */
    public static String decryptCBC(String content, String key) {
        return text(run(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", key, key, decode(content)));
    }

    /**
     * AES/CTR/NoPadding (lock BLE frames).
     */
    public static String encryptAESCTR(String content, String key, String iv) {
        // CTR has no padding, so the cipher text is as long as the text. A wrong key or IV
        // decrypts to unreadable text rather than "".
        return encode(run(Cipher.ENCRYPT_MODE, "AES/CTR/NoPadding", key, iv, utf8(content)));
    }

    public static String decryptAESCTR(String content, String key, String iv) {
        return text(run(Cipher.DECRYPT_MODE, "AES/CTR/NoPadding", key, iv, decode(content)));
    }

    /**
     * CTR decryption of raw cipher bytes.
     */
    public static String decryptBytesAESCTR(byte[] content, String key, String iv) {
        return text(run(Cipher.DECRYPT_MODE, "AES/CTR/NoPadding", key, iv, content));
    }

    private static byte[] run(int mode, String transformation, String key, String iv, byte[] data) {
        // Null text or key gives null, hence "" from the public methods. A null IV selects init
        // without parameters, which ECB needs.
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(bytes16(key), "AES");
            if (iv == null) {
                cipher.init(mode, spec);
            } else {
                cipher.init(mode, spec, new IvParameterSpec(bytes16(iv)));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] bytes16(String s) {
        // Example: "abc" becomes its 3 bytes plus 13 zero bytes, and a 20-byte key keeps its first
        // 16. A multi-byte character may be split at the cut.
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }

    private static byte[] utf8(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    private static String encode(byte[] data) {
        return data == null ? "" : Base64.getEncoder().encodeToString(data);
    }

    private static byte[] decode(String s) {
        try {
            // Surrounding whitespace is trimmed, but the basic decoder rejects line breaks inside
            // the text, which then decrypts to "".
            return s == null ? null : Base64.getDecoder().decode(s.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String text(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
