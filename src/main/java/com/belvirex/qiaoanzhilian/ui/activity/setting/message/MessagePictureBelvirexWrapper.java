/*
 * Navigates forward and backward through a shared list of MessageData entries and reports the
 * chosen entry, or the lack of one, through a MessagePictureCallback. The list is held in the
 * static mMsgList and the starting index comes from the intent's "position" extra, defaulting to
 * 0. Each move first checks the list bounds, then scans in its direction for the nearest entry
 * that has an image URL or a flag other than "-1".
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

public class MessagePictureBelvirexWrapper implements MessagePictureAdapterInterface {

    private Intent mIntent;
    private Context mContext;
    private int mPosition;
    /**
     * Static, so all instances read the same list; it must be set before any navigation call.
     */
    public static List<MessageData> mMsgList;
    private MessagePictureCallback mCallback;

    public MessagePictureBelvirexWrapper(Context context, Intent it, MessagePictureCallback callback) {
        mContext = context;
        mIntent = it;
        mPosition = mIntent.getIntExtra("position", 0);
        this.mCallback = callback;
    }

    @Override
    public void previousMessage() {
        // At index 0 nothing lies before, so the scan is skipped and noPrevious is reported.
        if (mPosition <= 0) {
            mCallback.noPrevious();
            return;
        }

        MessageData msg = getPreviousMessage();
        if (msg == null) {
            mCallback.noPrevious();
            return ;
        }

        mCallback.previousMessage(msg);
        return;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public void nextMessage() {
        if (mMsgList!=null && mMsgList.size()>0){
            // Reaching the last index, for example position 2 in a 3-entry list, ends forward
            // navigation immediately.
            if(mPosition >= mMsgList.size()-1){
                mCallback.noNext();
                return;
            }
        }
        MessageData msg = getNextMessage();
        if (msg == null) {
            mCallback.noNext();
            return ;
        }

        mCallback.nextMessage(msg);
        return;
    }

    /**
     * Moves mPosition back one and searches down to index 0; the position is updated only when a
     * matching entry is found.
     */
    private MessageData getPreviousMessage() {
        mPosition--;
        for (int i = mPosition; i >= 0; i--) {
            MessageData msg = mMsgList.get(i);
            // Skips entries that have no image and are flagged "-1"
            boolean invalidMsg = !TextUtils.isEmpty(msg.getImageUrl()) || !"-1".equalsIgnoreCase(msg.getFlag());
            // True selects the entry: an empty image URL with flag "0" is returned, while an empty
            // URL with flag "-1" (in any letter case) is passed over.
            if (invalidMsg) {
                mPosition = i;
                return msg;
            }
        }
        return null;
    }

    /**
     * Advances mPosition by one and searches up to the list end with the same selection rule as
     * getPreviousMessage.
     */
    private MessageData getNextMessage() {
        mPosition++;
        for (int i = mPosition; i < mMsgList.size(); i++) {
            MessageData msg = mMsgList.get(i);
            // Skips entries that have no image and are flagged "-1"
            boolean invalidMsg = !TextUtils.isEmpty(msg.getImageUrl()) || !"-1".equalsIgnoreCase(msg.getFlag());
            if (invalidMsg) {
                mPosition = i;
                return msg;
            }
        }
        return null;
    }
}
