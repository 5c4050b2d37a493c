/*
 * Contract for binding a WeChat login to the current account.
 */
package com.belvirex.biz_am.wx;

public interface WxAuthCodeBindPresenter {

    /** Binds the WeChat authorisation code wxAuthCode to the signed-in account. */
    void wxAuthCodeBind(String wxAuthCode, String pkgName);
}
