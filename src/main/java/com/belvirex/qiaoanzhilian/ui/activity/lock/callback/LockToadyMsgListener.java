/*
 * Callbacks of the lock's message screen for row taps and for page loading that either succeeds
 * with a list or fails.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Today's lock messages: list row taps and the result of loading a page.
 */
public interface LockToadyMsgListener {
    void onItemClick(MessageData data, int position);

    /**
     * Receives one loaded page of messages.
     */
    void dataSuccess(List<DeviceWarnMsg> list);

    void dataFailed();
}
