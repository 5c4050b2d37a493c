/*
 * Implementations answer through MessagePictureCallback. getPosition is the current index in the
 * handed-over list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * Paging through the pictures of a message list in the picture viewer.
 */
public interface MessagePictureAdapterInterface {

    void previousMessage();

    void nextMessage();

    int getPosition();
}
