/*
 * Callbacks for a single time pick, a from-to range pick and a cancel, each tagged with the type
 * of the picker it came from.
 */
package com.belvirex.lib_common_ui.callback;

/**
 * Result of the lock's time pickers. type tells which picker; showTime is the text to show,
 * timeMill / fromMill / toMill the picked times in ms.
 */
public interface LockSureListener {
    void sureClick(String type, String showTime, long timeMill);

    void sureDurationClick(String type, String showTime, String from, String to, long fromMill, long toMill);

    void cancelClick(String type);
}
