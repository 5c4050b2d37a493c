/*
 * Contract for undoing the WeChat binding of the current account.
 */
package com.belvirex.biz_am.wx;

public interface WxLoginUnbindPresenter {

    /** Removes the WeChat binding of the signed-in account. */
    void wxLoginUnbind();
}
