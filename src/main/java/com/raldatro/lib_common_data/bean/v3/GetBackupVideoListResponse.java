/*
 * One class serves two calls: the list call fills images, and the size call fills sum_info. Either
 * field can therefore be null, depending on which reply was parsed. EventImageInfo is the only
 * type here with a setter, used for the selection mark.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v3/cs/getBackupCloudVideoList (one page of a device's backed-up videos, as their
 * pictures) and of getBackupCloudVideoListSize (sum_info).
 */
public class GetBackupVideoListResponse extends NewBaseHeader {

    /**
     * Null in a size-only reply, and whenever images is absent.
     */
    private List<EventImageInfo> images;
    private SumInfo sum_info;

    public List<EventImageInfo> getImages() {
        return images;
    }

    public SumInfo getSum_info() {
        return sum_info;
    }

    /**
     * A backed-up video: its picture, day and time; select is the screen's own mark.
     */
    public static class EventImageInfo implements Serializable {

        /**
         * The picture address, date and time are separate strings, as the reply gives them.
         * Nothing here parses them.
         */
        private String image_url;
        private String date;
        private String time;
        /**
         * Starts false, and setSelect is the only writer shown, so parsing a fresh reply always
         * clears any earlier marks.
         */
        private boolean select;

        public String getImage_url() {
            return image_url;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * How many videos are backed up.
     */
    public static class SumInfo implements Serializable {

        /**
         * Held as an int, so it is 0 when sum_info has no count.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}
