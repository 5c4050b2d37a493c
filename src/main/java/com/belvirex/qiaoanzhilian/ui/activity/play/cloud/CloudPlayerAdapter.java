/*
 * Keeps one cursor, mPosition, into whichever static list the cloud type selects, and walks it
 * backward or forward from there, skipping entries that cannot be played. load asks
 * CloudVideoURLModelImpl for the addresses, fills a BackupCsData with the entry's source fields
 * and reports through CloudPlayCallback. The lists are read afresh on every call, so the index
 * keeps its meaning only while they are not replaced. Only a successful answer that carries a play
 * URL moves the cursor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.List;

/**
 * Previous / next for a cloud player: steps through the list the player was opened from and
 * fetches the play addresses of the recording it lands on. cloud_play_type 1 is the cloud video
 * list (CloudListWrapper), 3 a message list (MessageListWrapper); the start is the "position"
 * extra, or for messages the index of the "MessageData" extra. Recordings that cannot be played
 * (no event id, cloud storage not opened, picture messages) are stepped over. The position moves
 * only once an address has come back.
 */
public class CloudPlayerAdapter {

    private final Context mContext;
    private final int mCloudType;
    private final CloudPlayCallback mCallback;
    private final CloudVideoURLModelImpl mUrlModel = new CloudVideoURLModelImpl();
    private int mPosition;

    public CloudPlayerAdapter(Context context, int cloudType, Intent intent, CloudPlayCallback callback) {
        mContext = context;
        mCloudType = cloudType;
        mCallback = callback;
        // A missing extra gives -1 here; if neither the extra nor the event-id lookup finds an
        // entry, the cursor falls back to 0.
        mPosition = intent.getIntExtra("position", -1);
        if (mPosition < 0 && cloudType == 3 && MessageListWrapper.mMsgList != null) {
            MessageData current = (MessageData) intent.getSerializableExtra("MessageData");
            mPosition = current == null ? -1 : indexOfEvent(MessageListWrapper.mMsgList, current.getEvent_id());
        }
        if (mPosition < 0) {
            mPosition = 0;
        }
    }

    public void getPreviousCloudVideoUrl(String uid) {
        // Math.min clamps a stale cursor: if the list shrank to 3 entries while mPosition is 5,
        // the search starts at index 2. An empty or null list gives -1 and goes straight to
        // noPreviousFile.
        for (int i = Math.min(mPosition, size()) - 1; i >= 0; i--) {
            if (playable(i)) {
                load(i, uid);
                return;
            }
        }
        mCallback.noPreviousFile();
    }

    public void getNextCloudVideoUrl(String uid) {
        // A cursor at or past the last index leaves this loop empty, so noNextFile follows.
        for (int i = mPosition + 1; i < size(); i++) {
            if (playable(i)) {
                load(i, uid);
                return;
            }
        }
        mCallback.noNextFile();
    }

    private int size() {
        // Type 3 reads the message list and every other type the cloud list; a null list counts as
        // empty.
        List<?> list = mCloudType == 3 ? MessageListWrapper.mMsgList : CloudListWrapper.mCloudList;
        return list == null ? 0 : list.size();
    }

    private boolean playable(int index) {
        if (mCloudType == 3) {
            MessageData msg = MessageListWrapper.mMsgList.get(index);
            // Only warn_record_type 0 with an event id counts; null entries are skipped rather
            // than dereferenced.
            return msg != null && msg.getWarn_record_type() == 0 && !TextUtils.isEmpty(msg.getEvent_id());
        }
        CloudVideoData.VideoContent content = CloudListWrapper.mCloudList.get(index);
        // Entries with flag "0" or with no event id are passed over.
        return content != null && !TextUtils.isEmpty(content.getEvent_id()) && !"0".equals(content.getFlag());
    }

    /**
     * The loading dialog shows before the request, and every answer path below ends in some
     * CloudPlayCallback method, success or fail.
     */
    private void load(final int index, String uid) {
        mCallback.showLoadingDialog();
        // One BackupCsData per request: it is filled synchronously below before the request
        // starts, and gets its backup flag in the success callback.
        final BackupCsData data = new BackupCsData();
        CloudVideoURLModel.URLCallback urlCallback = new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp rsp) {
                EventVideoIndexInfo info = rsp.getIndex_info();
                // A reply without a main play URL is reported as not opened, and the cursor stays
                // where it was.
                if (info == null || TextUtils.isEmpty(info.getPlay_url())) {
                    mCallback.getCloudUrlFail(mContext.getString(R.string.not_open_cant_watch));
                    return;
                }
                // The cursor moves only here, so after a failed load the same step can be tried
                // again from the same place.
                mPosition = index;
                data.setBackup_flag(rsp.getBackup_flag());
                List<EventGunVideoIndexInfo> guns = rsp.getVideo_info();
                // With two or more gun streams the four-argument callback gets the first two; with
                // one, the three-argument form gets it; with none, it gets null.
                if (guns != null && guns.size() >= 2) {
                    mCallback.getCloudUrlSuccess(info.getPlay_url(), data, guns.get(0).getPlay_url(), guns.get(1).getPlay_url());
                } else {
                    mCallback.getCloudUrlSuccess(info.getPlay_url(), data,
                            guns == null || guns.isEmpty() ? null : guns.get(0).getPlay_url());
                }
            }

            @Override
            public void onGetURLFailed() {
                // No error code is available here, so a generic network message is passed as the
                // code argument.
                mCallback.getCloudUrlFail(mContext.getString(R.string.network_error_try_again_later));
            }

            @Override
            public void onGetURLFailedResult(String errorCode) {
                mCallback.getCloudUrlFail(errorCode);
            }
        };
        if (mCloudType == 3) {
            MessageData msg = MessageListWrapper.mMsgList.get(index);
            // Message entries keep their date in event_date and their image in getImageUrl, while
            // cloud entries use getDate and getImage_url; this is why there are two branches.
            fill(data, msg.getBucket_name(), msg.getEnd_point(), msg.getEvent_id(), msg.getEvent_date(), msg.getImageUrl());
            mUrlModel.getVideoURLByEventId(msg, uid, urlCallback);
        } else {
            CloudVideoData.VideoContent content = CloudListWrapper.mCloudList.get(index);
            fill(data, content.getBucket_name(), content.getEnd_point(), content.getEvent_id(), content.getDate(), content.getImage_url());
            mUrlModel.getVideoURLByEventId(content, uid, urlCallback);
        }
    }

    /** The same source fields the lists fill before opening a player. */
    private static void fill(BackupCsData data, String bucket, String endPoint, String eventId, String date, String imageUrl) {
        // End point, event id and date are written both as source_ fields and as plain fields; the
        // single event id is what goes into source_event_id_list.
        data.setSource_bucket_name(bucket);
        data.setSource_date(date);
        data.setSource_endpoint(endPoint);
        data.setSource_event_id_list(eventId);
        data.setImage_url(imageUrl);
        data.setEnd_point(endPoint);
        data.setEvent_id(eventId);
        data.setDate(date);
    }

    private static int indexOfEvent(List<MessageData> list, String eventId) {
        // An empty id matches nothing, so an entry whose id is missing is never picked by
        // accident.
        if (TextUtils.isEmpty(eventId)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            MessageData msg = list.get(i);
            if (msg != null && eventId.equals(msg.getEvent_id())) {
                return i;
            }
        }
        return -1;
    }
}
