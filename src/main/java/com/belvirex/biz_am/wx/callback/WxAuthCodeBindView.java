/*
 * Callback a screen implements to learn whether binding worked, with a message when it failed.
 */
package com.belvirex.biz_am.wx.callback;

/**
 * Result of binding a WeChat authorisation code to the signed-in account.
 */
public interface WxAuthCodeBindView {

    void bindSuccess();

    void bindFail(String msg);
}
