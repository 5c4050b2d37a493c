/*
 * Implements PersonalInformationView by writing each logout outcome to the log: success at info
 * level, and failure at error level with its message.
 */
package com.belvirex.biz_am.logout;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.person_info.PersonalInformationView;

/**
 * Logout view for callers that have no screen left to update (the local sign-out already ran):
 * the result is only logged.
 */
public class PersonalInformationViewImpl implements PersonalInformationView {

    private static final String TAG = "PersonalInformationView";

    @Override
    public void logoutSuccess() {
        LogUtil.i(TAG, "logout success");
    }

    @Override
    public void logoutFail(String msg) {
        LogUtil.e(TAG, "logout fail " + msg);
    }
}
