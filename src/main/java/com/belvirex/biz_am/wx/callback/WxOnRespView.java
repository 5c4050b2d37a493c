package com.belvirex.biz_am.wx.callback;

/**
 * A screen waiting for WeChat's answer to an authorisation request (see WXEntryActivity).
 */
public interface WxOnRespView {

    /** WeChat authorised: its one-time code. */
    void authSuccess(String uuid);

    /** Refused, cancelled or failed. */
    void authFail();
}
