/*
 * Read-only holder of the v2 bind reply. It has no setters, so every getter returns null unless
 * the fields were filled by reflection, and getBody_info() must be checked for null before reading
 * bound_phone.
 */
package com.belvirex.biz_dm.bean;

/**
 * Reply of the old (v2) bind call: error_no "441" = bound by another phone (body_info.bound_phone).
 */
public class BindDeviceBean {
    private String error_no;
    private String error_msg;
    private BodyInfo body_info;

    public String getError_no() {
        return error_no;
    }

    public String getError_msg() {
        return error_msg;
    }

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo {
        private String bound_phone;

        public String getBound_phone() {
            return bound_phone;
        }
    }
}
