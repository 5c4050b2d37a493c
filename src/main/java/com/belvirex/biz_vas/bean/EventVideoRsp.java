/*
 * Groups the play data of one event: the main video, a list for the other lenses and the keep
 * flag. Every field is read-only through getters.
 */
package com.belvirex.biz_vas.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Play addresses of a cloud event: the main video (index_info), the other lenses' videos
 * (video_info) and whether the event is kept (backup_flag 1).
 */
public class EventVideoRsp implements Serializable {
    private String error_code;
    private EventVideoIndexInfo index_info;
    /**
     * Null until filled; for a single-lens event a caller may find it null or empty and checks
     * both.
     */
    private List<EventGunVideoIndexInfo> video_info;
    /**
     * A plain int, so an absent value reads as 0, not kept.
     */
    private int backup_flag;

    public String getError_code() {
        return error_code;
    }

    public EventVideoIndexInfo getIndex_info() {
        return index_info;
    }

    public List<EventGunVideoIndexInfo> getVideo_info() {
        return video_info;
    }

    public int getBackup_flag() {
        return backup_flag;
    }
}
