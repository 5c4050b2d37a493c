/*
 * Plain Gson-style beans for one page of cloud events, read back only through getters. The outer
 * type carries the error code, the paging marker and the total as text, plus the event list. The
 * nested event type is the one the screens change. It has two selection flags with setters and a
 * public download switch, so one event object in a list also holds that list's selection state.
 * Both types are Serializable and can be passed whole through Java serialization.
 */
package com.belvirex.biz_vas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a day's cloud events (thumbnails); marker continues the paging.
 */
public class CloudThumbnailListRsp implements Serializable {
    /**
     * Kept as text; there is no numeric form, so callers compare it as a string.
     */
    private String error_code;
    private String marker;
    /**
     * Text, not a number; a caller that needs arithmetic has to parse it and handle a non-numeric
     * value.
     */
    private String total_count;
    /**
     * No default is given, so this stays null until filled; callers check it before iterating.
     */
    private List<EventImageInfo> image_info;

    public String getError_code() {
        return error_code;
    }

    public String getMarker() {
        return marker;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<EventImageInfo> getImage_info() {
        return image_info;
    }

    /**
     * One cloud event: where its thumbnail lies (bucket, end point, url), its date / time and
     * type, and whether it is kept (backup_flag 1). check / deleteCheck are the list's selection
     * flags; enableDownload is false while it is being downloaded.
     */
    public static class EventImageInfo implements Serializable {
        private String event_id;
        private String date;
        private String time;
        private String bucket_name;
        private String end_point;
        private String image_url;
        private int event_type;
        private int backup_flag;
        /**
         * Plain booleans start false, so a new event begins unselected in both modes.
         */
        private boolean check;
        private boolean deleteCheck;
        /**
         * The only field that starts true and the only public one; code clears and restores it
         * directly, with no accessor.
         */
        public boolean enableDownload = true;

        public String getEvent_id() {
            return event_id;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public String getEnd_point() {
            return end_point;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getEvent_type() {
            return event_type;
        }

        public int getBackup_flag() {
            return backup_flag;
        }

        public boolean isCheck() {
            return check;
        }

        /**
         * Changes this object in place, so every list holding the same event instance sees the new
         * flag.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isDeleteCheck() {
            return deleteCheck;
        }

        public void setDeleteCheck(boolean deleteCheck) {
            this.deleteCheck = deleteCheck;
        }
    }
}
