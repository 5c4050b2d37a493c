/*
 * Serializable carrier for a backup request's source event, filled through setters. backup_flag is
 * stored as text whichever overload sets it, and getBackup_flag parses whatever was stored. The
 * source_ fields and image_url have both setters and getters. end_point, event_id and date have
 * setters only.
 */
package com.belvirex.common.bean.cloud;

import java.io.Serializable;

/**
 * A cloud event as backup (collect) requests name it: where the source video lies (bucket, day,
 * endpoint, event ids), its picture, and backup_flag "1" when it is already backed up.
 */
public class BackupCsData implements Serializable {

    private String source_bucket_name;
    private String source_date;
    private String source_endpoint;
    private String source_event_id_list;
    private String image_url;
    private String backup_flag;
    private String end_point;
    private String event_id;
    private String date;

    public void setSource_bucket_name(String source_bucket_name) {
        this.source_bucket_name = source_bucket_name;
    }

    public void setSource_date(String source_date) {
        this.source_date = source_date;
    }

    public void setSource_endpoint(String source_endpoint) {
        this.source_endpoint = source_endpoint;
    }

    public String getSource_event_id_list() {
        return source_event_id_list;
    }

    public void setSource_event_id_list(String source_event_id_list) {
        this.source_event_id_list = source_event_id_list;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * backup_flag as a number (1 backed up, 0 not); 0 when unset.
     */
    public int getBackup_flag() {
        // " 1 " trims to 1. "2" returns 2, so values other than 0 and 1 pass through. "yes" fails
        // to parse, and null throws on trim(); both return 0.
        try {
            return Integer.parseInt(backup_flag.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void setBackup_flag(String backup_flag) {
        this.backup_flag = backup_flag;
    }

    /** Replies that carry backup_flag as a number set it through here. */
    public void setBackup_flag(int backup_flag) {
        // Passing 1 stores "1", which getBackup_flag reads back as 1.
        this.backup_flag = String.valueOf(backup_flag);
    }

    public String getSource_bucket_name() {
        return source_bucket_name;
    }

    public String getSource_date() {
        return source_date;
    }

    public String getSource_endpoint() {
        return source_endpoint;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
