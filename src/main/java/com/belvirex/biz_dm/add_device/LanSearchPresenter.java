/*
 * Holds only a public log-tag constant and no behaviour.
 */
package com.belvirex.biz_dm.add_device;

/**
 * Search for devices near the phone (wired devices behind a BLE module, and devices on the LAN);
 * its log tag is shared by the LAN look-ups.
 */
public class LanSearchPresenter {
    public static final String TAG = "LanSearchPresenter";
}
