/*
 * The contract that MessageDeleteImpl implements; its results arrive on a DeleteMessageView.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Deletes event messages of one device.
 */
public interface MessageDeletePresenter {

    void deleteMessageList(String deviceId, List<MessageData> messages);
}
