/*
 * Two callbacks: the code request succeeded, or it failed with a message.
 */
package com.belvirex.biz_am.person_info;

/**
 * Result of asking the server to send a verification code.
 */
public interface GetVerificationCodeView {

    void getGetVerificationCodeSuccess();

    void getGetVerificationCodeFail(String msg);
}
