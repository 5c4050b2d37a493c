package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * The message list a screen hands to the cloud playback it opens: the message list, the lock
 * detail page and the Flutter message page put their whole list here before starting it.
 */
public class MessageListWrapper {

    public static List<MessageData> mMsgList;
}
