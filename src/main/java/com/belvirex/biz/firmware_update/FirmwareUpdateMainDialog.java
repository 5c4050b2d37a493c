/*
 * Subclass of FirmwareUpdateDialog that adds no behaviour of its own; the constructor only passes
 * the activity up.
 */
package com.belvirex.biz.firmware_update;

import android.app.Activity;

/**
 * The firmware dialog of the device list; the same as FirmwareUpdateDialog (a forced upgrade
 * can't be put off, "upgrade" calls the listener).
 */
public class FirmwareUpdateMainDialog extends FirmwareUpdateDialog {

    public FirmwareUpdateMainDialog(Activity activity) {
        super(activity);
    }
}
