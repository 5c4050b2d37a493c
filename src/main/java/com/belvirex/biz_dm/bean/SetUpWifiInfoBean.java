/*
 * Read-only holder of the camera's Wi-Fi setup answer; both fields stay null unless filled by
 * reflection.
 */
package com.belvirex.biz_dm.bean;

/**
 * The camera's reply to setupWifiInfo: result "success" once it has taken the Wi-Fi.
 */
public class SetUpWifiInfoBean {
    private String result;
    private String reason;

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }
}
