/*
 * Declares the view callbacks and the presenter request that link the message list screen to its
 * data loading.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.belvirex.biz_dm.view.LoadDataView;

public class MessageListPresenterControl  {

    public interface MessageListView extends LoadDataView {

        void getMessageListSuccess(MessageListResponse.DataBean data);

        void getMessageListFail();
    }

    public interface MessageListPresenter  {

        void requestMessageList(String startRowKey);
    }
}
