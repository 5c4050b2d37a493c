/*
 * Serializable response model holding an error code string and a list of ImageInfoBean. Every
 * field starts null, or false for selected, until set.
 */
package com.belvirex.lib_common_ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server answer with the faces recognised in one day's cloud events.
 */
public class CloudFaceImgRsp implements Serializable {
    /**
     * Kept as a string and returned as stored; nothing here interprets its value.
     */
    private String error_code;
    /**
     * May be null; FaceAdapter counts a null list as empty if one is passed to it.
     */
    private List<ImageInfoBean> image_info;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public List<ImageInfoBean> getImage_info() {
        return image_info;
    }

    public void setImage_info(List<ImageInfoBean> image_info) {
        this.image_info = image_info;
    }

    /**
     * One face: the event it comes from and where its image is stored. selected marks the face
     * the list is filtered by.
     */
    public static class ImageInfoBean implements Serializable {
        private String event_id;
        /**
         * An empty or null value makes FaceAdapter show its default icon instead of loading an
         * image.
         */
        private String image_url;
        /**
         * bucket_name and end_point are carried exactly as received; no method here combines them
         * with image_url.
         */
        private String bucket_name;
        private String end_point;
        /**
         * date and time are plain strings and are neither parsed nor checked here.
         */
        private String date;
        private String time;
        /**
         * Defaults to false. Only code outside this class changes it, through setSelected.
         */
        private boolean selected;

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The getter is named getSelected rather than isSelected.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
