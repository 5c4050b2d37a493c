/*
 * Implemented by the screen that uses TheShareMessagePresenter; open is true only when push_notice
 * is 1.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * Results of reading and setting the push switch of a device shared with me.
 */
public interface TheShareMessageView {

    void queryBeSharePushNoticeSucess(boolean open);

    void queryBeSharePushNoticeFail();

    void beSharePushNoticeSuccess();

    void beSharePushNoticeFail();
}
