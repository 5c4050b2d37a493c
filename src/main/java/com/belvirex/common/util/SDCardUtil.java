/*
 * Reports whether the phone's shared storage is currently usable, from the platform's external
 * storage state.
 */
package com.belvirex.common.util;

import android.os.Environment;

/**
 * The phone's shared storage, where recordings and snapshots go.
 */
public class SDCardUtil {

    /**
     * Whether shared storage is mounted and writable.
     */
    public static boolean isSDCardValid() {
        // Read-only media has its own state, MEDIA_MOUNTED_READ_ONLY, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
