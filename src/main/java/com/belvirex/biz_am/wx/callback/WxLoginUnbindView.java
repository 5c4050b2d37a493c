/*
 * Callback a screen implements to learn whether unbinding worked, with a message when it failed.
 */
package com.belvirex.biz_am.wx.callback;

/**
 * Result of removing the WeChat binding from the signed-in account.
 */
public interface WxLoginUnbindView {

    void unbindSuccess();

    void unBindFail(String msg);
}
