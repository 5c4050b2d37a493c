/*
 * Declares the three ways a caller can ask for a verification code: by phone number, by phone
 * number plus four JiYan check values, or by email.
 */
package com.belvirex.biz_am.person_info;

public interface GetVerificationCodePresenter {
    /**
     * 根据手机号获取验证码
     * @param phoneNo
     */
    void getVerificationCodeByPhone(String phoneNo, String status);

    /**
     * 根据极验使用手机号获取验证码
     * @param phoneNo
     */
    void getVerificationCodeByJiYan(String phoneNo,
                                    String lotNumber,String captchaOutput,String passToken,String genTime);

    /**
     * 根据邮箱获取验证码
     * @param email
     */
    void getVerificationCodeByEmail(String email, String status);
}
