/*
 * Model contract for the password change: a single call, with every outcome, from input checks to
 * server and token errors, reported through the listener.
 */
package com.belvirex.biz_am.change_pwd;

/**
 * Changes the password of the signed-in account.
 */
public interface ChangePasswordModel {

    /**
     * The call returns nothing; every result arrives on the listener.
     */
    void onChangePassword(String phone, String oldPassword, String newPassword, onChangePasswordListener listener);

    interface onChangePasswordListener {
        void onPhoneIsEmpty();

        void onPasswordIsEmpty();

        /** Old password outside 6-20 characters or new one outside 8-20. */
        void onPasswordLengthError();

        void onChangeSuccess(String result);

        void onChangeFailed(String result);

        /** E_000_003: the login token is no longer valid. */
        void onTokenError();
    }
}
