/*
 * Two app-server calls through SettingRequests, each answering on TheShareMessageView: the query
 * reads push_notice and the update writes it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import com.belvirex.qiaoanzhilian.ali.view.setting.SettingRequests;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads and sets (app server) whether event messages of a device shared with me are pushed to
 * this account.
 */
public class TheShareMessagePresenter {

    private final TheShareMessageView mView;

    public TheShareMessagePresenter(TheShareMessageView view) {
        mView = view;
    }

    public void queryBeSharePushNotice(String deviceId) {
        SettingRequests.api().queryBeSharePushNotice(SettingRequests.body("device_id", deviceId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if ("0".equals(response.getError_code())) {
                        // Only push_notice 1 counts as on; any other value, including 0, shows as
                        // off.
                        mView.queryBeSharePushNoticeSucess(response.getPush_notice() == 1);
                    } else {
                        // Server errors and request failures end in the same fail callback, so the
                        // view cannot tell them apart.
                        mView.queryBeSharePushNoticeFail();
                    }
                }, e -> mView.queryBeSharePushNoticeFail());
    }

    /**
     * @param status 1 push, 0 do not push
     */
    public void beSharePushNotice(String deviceId, int status) {
        // SettingRequests.run also supplies the error code and message, but they are ignored here;
        // only success or failure reaches the view.
        SettingRequests.run(SettingRequests.api().beSharePushNotice(SettingRequests.body("device_id", deviceId,
                "push_notice", status)), (success, errorCode, errorMsg) -> {
            if (success) {
                mView.beSharePushNoticeSuccess();
            } else {
                mView.beSharePushNoticeFail();
            }
        });
    }
}
