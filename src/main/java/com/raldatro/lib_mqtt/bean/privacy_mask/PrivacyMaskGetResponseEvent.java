/*
 * Holds status and value as plain ints with getters only; both read 0 until filled, so a 0 cannot
 * be told apart from an absent key.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to getPrivacyMaskGet; value 1 means the lens is covered.
 */
public class PrivacyMaskGetResponseEvent extends BaseResponseEvent {

    private int status;

    private int value;

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
