/*
 * Declares everything the SD card screen's other layers call back into the hosting activity, so
 * they reach dialogs, sub-screens and exit only through this interface. Format status reaches the
 * activity in three ways: numeric progress, explicit failure, or notice that the device formats
 * unattended.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

/**
 * What the SD card screen's interactor and view layer ask of the activity: dialogs, sub-screens and
 * leaving.
 */
public interface SDCardActivityCallback {

    /** Opens the recording quality picker. */
    void gotoRecordModelActivity();

    void setRecordSwitch();

    /** Opens the recording mode screen. */
    void setRecordMode();

    void videoMarkRedSet();

    void returnBackClick();

    void showSdCardProgressDialog(String message);

    /**
     * Format progress 0..100 (100 done), -1 failed; isByNumber makes the next query wait 4 s.
     */
    void sdcardFormatProgress(int prog, boolean isByNumber);

    void sdcardFormatProgressFail();

    void showSdCardErrorDialog();

    void showSdCardFormatSuccess();

    /** The device took the format request and formats on its own. */
    void sdCardFormatResult();
}
