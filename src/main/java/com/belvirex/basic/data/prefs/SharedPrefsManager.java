package com.belvirex.basic.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's key-value store: one SharedPreferences file, opened by {@link #initialize}.
 * Values written with putStringEncrypt are stored AES-encrypted and read back with getDecryptString.
 */
public class SharedPrefsManager {
    private static final byte[] KEY = "belvirex_prefs_k".getBytes(StandardCharsets.UTF_8);
    private static SharedPreferences sPrefs;
    private static final Gson sGson = new Gson();

    public static void initialize(Context context, String name) {
        sPrefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (sPrefs == null) {
            throw new IllegalStateException("SharedPrefsManager.initialize was not called");
        }
        return sPrefs;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void putStringEncrypt(String key, String value) {
        putString(key, value == null ? null : crypt(Cipher.ENCRYPT_MODE, value));
    }

    public static String getDecryptString(String key, String def) {
        String stored = getString(key, null);
        if (stored == null) {
            return def;
        }
        String plain = crypt(Cipher.DECRYPT_MODE, stored);
        return plain == null ? def : plain;
    }

    public static <T> void setDataList(String key, List<T> list) {
        putString(key, sGson.toJson(list));
    }

    public static <T> List<T> getDataList(String key, Class<T> cls) {
        String json = getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<T> list = sGson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static String crypt(int mode, String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
