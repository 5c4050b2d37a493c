/*
 * Holds four independent strings, two per side, for the left and right call targets, each with its
 * own getter and setter; LocalModeDeviceProperties holds one as screen. Nothing ties the account
 * and the device on a side together, so both, one or neither may be set.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Who the call buttons of a device with a screen call: the account or device on each side.
 */
public class ScreenBean implements Serializable {

    /**
     * Null until set. An empty string is stored as given and not treated as unset.
     */
    private String left_call_account;
    private String right_call_account;
    private String left_call_device;
    private String right_call_device;

    public String getLeft_call_account() {
        return left_call_account;
    }

    public void setLeft_call_account(String left_call_account) {
        this.left_call_account = left_call_account;
    }

    public String getRight_call_account() {
        return right_call_account;
    }

    public void setRight_call_account(String right_call_account) {
        this.right_call_account = right_call_account;
    }

    public String getLeft_call_device() {
        return left_call_device;
    }

    public void setLeft_call_device(String left_call_device) {
        this.left_call_device = left_call_device;
    }

    public String getRight_call_device() {
        return right_call_device;
    }

    public void setRight_call_device(String right_call_device) {
        this.right_call_device = right_call_device;
    }
}
