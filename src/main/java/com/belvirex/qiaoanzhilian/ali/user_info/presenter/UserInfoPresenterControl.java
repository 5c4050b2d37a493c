/*
 * Pairs the presenter and view contracts for loading the user's info. requestUserInfo starts the
 * request, and the view then gets the parsed response, the reply's error code, or the throwable
 * when no reply came.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.presenter;

import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;

/**
 * The signed-in account's own data (/v5/am/queryUserInfo: account, WeChat binding).
 */
public interface UserInfoPresenterControl {

    interface UserInfoPresenter {
        void requestUserInfo();
    }

    interface UserInfoView {
        void getUserInfoSuccess(UserInfoResponse userInfoResponse);

        /** Every reply's error code (E_000_003: the token is no longer valid). */
        void judgeToken(String errorCode);

        /** No reply. */
        void showErrMessage(Throwable e);
    }
}
