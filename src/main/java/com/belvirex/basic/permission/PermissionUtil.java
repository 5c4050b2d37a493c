/*
 * Checks runtime permissions through ContextCompat and declares the annotation that tags
 * permission result methods.
 */
package com.belvirex.basic.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class PermissionUtil {

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions passed the loop is
        // skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks a method that runs once the permissions of requestCode are answered with permissionResult.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface PermissionHelper {
        /**
         * RUNTIME retention keeps requestCode and permissionResult readable by reflection while
         * the app runs.
         */
        boolean permissionResult();

        int requestCode();
    }
}
