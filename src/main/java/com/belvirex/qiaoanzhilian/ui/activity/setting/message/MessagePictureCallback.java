/*
 * ThumbnailViewActivity implements these: both page callbacks redraw the given message, and the
 * no-more callbacks show a toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * Answers of a MessagePictureAdapterInterface. The message is a MessageData (app server) or an
 * AliAlarmMessageInfo (Aliyun).
 */
public interface MessagePictureCallback {

    void previousMessage(Object message);

    void nextMessage(Object message);

    void noPrevious();

    void noNext();
}
