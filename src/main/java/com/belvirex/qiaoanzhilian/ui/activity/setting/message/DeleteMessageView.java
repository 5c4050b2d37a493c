/*
 * Receives MessageDeleteImpl's outcome: the requested list on success, the server error code (or
 * null) on failure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Result of deleting event messages.
 */
public interface DeleteMessageView {

    void deleteMessageSuccess(List<MessageData> dataList);

    void deleteMessageFail(String errorCode);
}
