/*
 * Named arrays of Android permission strings, each passed whole to a check or request so the group
 * is handled together.
 */
package com.belvirex.basic.permission;

import android.Manifest;

/**
 * Runtime permission groups asked for together.
 */
public class PermissionConstant {

    /**
     * Storage read and write are asked for as one pair.
     */
    public static final String[] EXTERNAL_STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /**
     * Fine and coarse location are asked for together; CONFIG_NETWORK_PERMISSIONS below is this
     * same array object, not a copy.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Reading the Wi-Fi name while configuring a device's network needs location.
     */
    public static final String[] CONFIG_NETWORK_PERMISSIONS = LOCATION_PERMISSIONS;

    public static final String[] READ_CONTACTS = {Manifest.permission.READ_CONTACTS};

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Nearby-devices permissions of Android 12 (API 31) and later.
     */
    public static final String[] ANDROID_12_BLE_PERMISSIONS = {
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
}
