/*
 * Model for the set-password step: onSetPassword reads the account and code from the intent and
 * reports through OnSetPasswordListener, whose callbacks share their names with those of
 * SetPasswordView.
 */
package com.belvirex.biz_am.reset_pwd;

import android.content.Intent;

/**
 * Sets a new password after a verified code; the intent carries the account ("phone") and the
 * code ("auth_code").
 */
public interface SetPasswordModel {

    void onSetPassword(String password, boolean isMiddlePointMode, Intent intent, OnSetPasswordListener onSetPasswordListener);

    interface OnSetPasswordListener {
        void onSuccess(String result);

        /** Missing account or code, or no reply. */
        void onFailed();

        /** The server refused: its message. */
        void onFailed(String result);

        void onPleaseBackToPreviousPage();

        void onPleaseInputPassword();
    }
}
