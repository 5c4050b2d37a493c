/*
 * Steps back and forth through a shared list of alarm messages, stopping only on entries that
 * carry an event picture, and reports each result through a MessagePictureCallback. The list lives
 * in the static mAliMsgList, which must be filled before navigation starts; the starting index
 * comes from the intent's "position" extra, defaulting to 0. nextMessage and previousMessage first
 * test the list bounds, then search in their direction for the nearest entry with a non-empty
 * picture URL.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.biz.msg_list.AliAlarmMessageInfo;

import java.util.List;

public class MessagePictureAliWrapper implements MessagePictureAdapterInterface {

    private Intent mIntent;
    private Context mContext;
    private int mPosition;
    /**
     * Static, so one list is shared by every instance.
     */
    public static List<AliAlarmMessageInfo> mAliMsgList;

    private MessagePictureCallback mCallback;

    public MessagePictureAliWrapper(Context context, Intent it, MessagePictureCallback callback) {
        mContext = context;
        mIntent = it;
        mPosition = mIntent.getIntExtra("position", 0);
        this.mCallback = callback;
    }

    @Override
    public void nextMessage() {
        if (mAliMsgList!=null && mAliMsgList.size()>0){
            // With 5 messages, position 4 is the last index, so noNext is reported without
            // searching.
            if(mPosition >= mAliMsgList.size()-1){
                mCallback.noNext();
                return;
            }
        }
        AliAlarmMessageInfo msg = getNextMessage();
        if (msg == null) {
            mCallback.noNext();
            return ;
        }

        mCallback.nextMessage(msg);
        return;
    }

    @Override
    public void previousMessage() {
        if (mPosition <= 0) {
            mCallback.noPrevious();
            return;
        }

        AliAlarmMessageInfo msg = getPreviousMessage();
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

    /**
     * Starts one before the current position and walks toward index 0; e.g. from position 3, if
     * entries 2 and 1 have empty URLs and 0 has one, mPosition becomes 0 and entry 0 is returned.
     */
    private AliAlarmMessageInfo getPreviousMessage() {
        mPosition--;
        for (int i = mPosition; i >= 0; i--) {
            AliAlarmMessageInfo msg = mAliMsgList.get(i);
            if (!TextUtils.isEmpty(msg.getEventPicUrl())) {
                mPosition = i;
                return msg;
            }
        }
        return null;
    }

    /**
     * Walks forward from one past the current position; the first entry with a non-empty picture
     * URL becomes the new position.
     */
    private AliAlarmMessageInfo getNextMessage() {
        mPosition++;
        for (int i = mPosition; i < mAliMsgList.size(); i++) {
            AliAlarmMessageInfo msg = mAliMsgList.get(i);
            if (!TextUtils.isEmpty(msg.getEventPicUrl())) {
                mPosition = i;
                return msg;
            }
        }
        return null;
    }
}
