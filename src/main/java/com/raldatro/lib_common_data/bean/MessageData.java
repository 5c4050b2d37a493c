/*
 * Mutable message record, filled through setters or the four-argument constructor and passed
 * around by Java serialization. Most fields are strings stored exactly as given, with no parsing
 * or checks. The exception is the in-memory Bitmap: the custom writeObject keeps it out of the
 * serialized form and leaves the live object unchanged. A deserialized copy therefore carries
 * every field except the bitmap, which comes back null because no matching readObject restores it.
 */
package com.raldatro.lib_common_data.bean;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MessageData implements Serializable {

    private String cameraName;
    private String messageTime;
    private String messageAction;
    private String imageUrl;
    private String event_id;
    private String event_date;
    private String event_time;
    private String face_name;
    private String bucket_name;
    private String end_point;
    private String flag;
    private String isVideoCallStatus;
    private String call_duration;

    private String eid;
    /**
     * Selection flag kept next to the data. It is false until setSelect is called, and it is
     * written by serialization like the other ordinary fields.
     */
    private boolean isSelect;
    /**
     * Decoded image held only in memory. android.graphics.Bitmap is not Serializable, so
     * writeObject blanks this field before default serialization runs.
     */
    private Bitmap mBitmap;
    private String msg_index;
    private String mark;
    private int status;
    /**
     * The only public field, so callers may read or assign it directly instead of through an
     * accessor.
     */
    public String uid;
    private String event_accurate;
    private int eventType;
    private String message;
    private String aiStatus;
    /**
     * Starts at -1 instead of the int default 0, so a fresh record reports -1 here. status and
     * eventType have no such marker and start at 0.
     */
    private int warn_record_type = -1;
    private String event_type_name;
    private String bm_event_type;
    private String bm_event_type_name;


    public MessageData() {
    }

    /**
     * Fills only these four fields. Everything else stays null, 0 or false, and warn_record_type
     * stays at -1.
     */
    public MessageData(String cameraName, String messageTime, String messageAction, String imageUrl) {
        this.cameraName = cameraName;
        this.messageTime = messageTime;
        this.messageAction = messageAction;
        this.imageUrl = imageUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }


    public String getEvent_accurate() {
        return event_accurate;
    }

    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getMsg_index() {
        return msg_index;
    }

    public void setMsg_index(String msg_index) {
        this.msg_index = msg_index;
    }

    /**
     * Returns the in-memory bitmap. On an instance read back from a stream this is null, since
     * writeObject never writes it.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Serialization hook that ObjectOutputStream calls. The bitmap is parked in a local and the
     * field is nulled, so defaultWriteObject does not throw NotSerializableException on it.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Bitmap bitmap = mBitmap;
        mBitmap = null;
        try {
            out.defaultWriteObject();
        } finally {
            mBitmap = bitmap;
        }
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageAction() {
        return messageAction;
    }

    public void setMessageAction(String messageAction) {
        this.messageAction = messageAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIsVideoCallStatus() {
        return isVideoCallStatus;
    }

    public void setIsVideoCallStatus(String isVideoCallStatus) {
        this.isVideoCallStatus = isVideoCallStatus;
    }

    public String getCall_duration() {
        return call_duration;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getFace_name() {
        return face_name;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    /**
     * Returns -1 until setWarn_record_type stores another value.
     */
    public int getWarn_record_type() {
        return warn_record_type;
    }

    public void setWarn_record_type(int warn_record_type) {
        this.warn_record_type = warn_record_type;
    }

    public String getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(String aiStatus) {
        this.aiStatus = aiStatus;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public String getBm_event_type() {
        return bm_event_type;
    }

    public void setBm_event_type(String bm_event_type) {
        this.bm_event_type = bm_event_type;
    }

    public String getBm_event_type_name() {
        return bm_event_type_name;
    }

    public void setBm_event_type_name(String bm_event_type_name) {
        this.bm_event_type_name = bm_event_type_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
