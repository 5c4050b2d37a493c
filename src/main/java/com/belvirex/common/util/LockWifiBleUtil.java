/*
 * Two static maps, keyed by a lock's BLE name, that any code can read and write to share its last
 * BLE-connected flag and Wi-Fi signal level; nothing here clears them.
 */
package com.belvirex.common.util;

import java.util.HashMap;

/**
 * Last known link state of each door lock, by its BLE name: BLE connected, and Wi-Fi signal level.
 */
public class LockWifiBleUtil {

    public static HashMap<String, Boolean> bleMap = new HashMap<>();

    public static HashMap<String, Integer> wifiMap = new HashMap<>();
}
