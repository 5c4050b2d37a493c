/*
 * A static holder for a message list that is passed between screens.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * The message list a screen opened its viewer or cloud player from, handed over statically (too
 * large for an Intent extra). The lock cloud player steps through it by the "position" extra.
 */
public class MessageListWrapper {
    /**
     * This stays null until a screen assigns it; every reader gets that same list object, with
     * whatever it holds at the time it is read.
     */
    public static List<MessageData> mMsgList;
}
