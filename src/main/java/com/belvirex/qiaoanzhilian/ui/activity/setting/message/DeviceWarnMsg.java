/*
 * Holds one device warning record as mutable fields that are read and written only through the
 * plain getter and setter pairs below. Nothing here validates, parses or derives values. The int
 * fields read 0 until set, and every String field reads null until set. Setters overwrite without
 * checks, so any value, including null or empty text, is stored as given, and callers must
 * interpret the codes themselves.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

public class DeviceWarnMsg {

    /**
     * Set independently of event_id; nothing in this class links the two identifiers.
     */
    private String eid;
    /** 父界面来源page  */
    private String page_from;
    //事件日期
    private String event_date;

    //事件类型
    private int event_type;

    /**
     * Plain text with no length or format check.
     */
    private String message;

    //图片URL地址
    private String event_file_url;

    //事件时间
    private String event_time;

    //事件值
    private String event_value;

    //事件消息ID
    private String event_id;

    /**
     * Kept beside end_point and event_file_url as separate strings; this class never combines them
     * into one location.
     */
    private String bucket_name;

    private String end_point;

    /**
     * A String rather than a boolean, so any text is accepted and callers decide what counts as
     * set.
     */
    private String flag;

    //事件状态
    private int event_status;

    /**
     * Its getter sits with the other getters, but its setter is declared further down, after the
     * bm_event_type_name pair.
     */
    private String event_accurate;

    /**
     * 人脸
     */
    private String face_name;

    /**
     * An int that reads 0 when the record never set it, so 0 cannot be told apart from a missing
     * value.
     */
    private int warn_record_type;

    /**
     * Stored as text, unlike the int status fields event_status and warn_record_type.
     */
    private String aiStatus;

    /**
     * Kept separately from the numeric event_type; nothing here keeps the number and its name in
     * step.
     */
    private String event_type_name;

    /**
     * A String, while event_type is an int; the bm_ pair is stored independently of the event_type
     * pair.
     */
    private String bm_event_type;
    private String bm_event_type_name;

    private String mark;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPage_from() {
        return page_from;
    }

    public void setPage_from(String page_from) {
        this.page_from = page_from;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEvent_file_url() {
        return event_file_url;
    }

    public void setEvent_file_url(String event_file_url) {
        this.event_file_url = event_file_url;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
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

    public int getEvent_status() {
        return event_status;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public String getEvent_accurate() {
        return event_accurate;
    }

    public String getFace_name() {
        return face_name;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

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

    /**
     * Pairs with getEvent_accurate above; its position among the members has no effect.
     */
    public void setEvent_accurate(String event_accurate) {
        this.event_accurate = event_accurate;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
