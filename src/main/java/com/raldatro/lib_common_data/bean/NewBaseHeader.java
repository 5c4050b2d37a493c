/*
 * Fields are public and also have accessors, so callers may write error_code directly. It is a
 * String and null when absent, so test success as "0".equals(getError_code()) rather than with ==.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Common reply header of the v3/v5 REST API: error_code "0" means success.
 */
public class NewBaseHeader implements Serializable {
    public String error_code;
    public String error_msg;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
