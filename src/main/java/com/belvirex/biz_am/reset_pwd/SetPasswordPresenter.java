/*
 * Screen entry that starts setting a new password from the submitted intent.
 */
package com.belvirex.biz_am.reset_pwd;

import android.content.Context;
import android.content.Intent;

public interface SetPasswordPresenter {

    void setPasswordClick(String password, boolean status, Intent intent, Context context);
}
