package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Reply header of the v2 REST API: error_no "0" means success.
 */
public class BaseHeader implements Serializable {

    private String error_no;
    private String error_msg;

    public String getError_no() {
        return error_no;
    }

    public void setError_no(String error_no) {
        this.error_no = error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
