/*
 * List model of the cloud video screen: each CloudVideoData is one titled group of VideoContent
 * items. Items carry server fields plus two flags the list keeps itself, select and left.
 * Everything is Serializable, but serializing a group also needs its list implementation to be
 * serializable.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the cloud video list: its time title and its videos.
 */
public class CloudVideoData implements Serializable {

    private String timeTitle;
    /**
     * Null until set. The setter keeps the caller's list itself, so later changes to that list
     * show here.
     */
    private List<VideoContent> videoContentList;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public List<VideoContent> getVideoContentList() {
        return videoContentList;
    }

    public void setVideoContentList(List<VideoContent> videoContentList) {
        this.videoContentList = videoContentList;
    }

    /**
     * A cloud event video: where it lies (bucket, endpoint, day), its picture and group key
     * (time_stamp); flag "0" when it can't be played. select and left are the list's own marks
     * (selected for deleting, first in its row).
     */
    public static class VideoContent implements Serializable {

        /**
         * The location fields have setters, but image_url, time_stamp and flag have getters only,
         * so they are filled by deserialization or not at all.
         */
        private String event_id;
        private String bucket_name;
        private String end_point;
        private String date;
        private String image_url;
        private String time_stamp;
        private String flag;
        /**
         * False for each new item; it isn't part of the server fields and changes only through
         * setSelect.
         */
        private boolean select;
        /**
         * Set through setLeft with no getter in this class.
         */
        private boolean left;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public String getFlag() {
            return flag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setLeft(boolean left) {
            this.left = left;
        }
    }
}
