/*
 * Item of the phone's record list. Path, name, size and duration are fixed at construction; only
 * select changes, through setSelect.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * A video recorded or downloaded to the phone: its file, name, size in bytes and duration in
 * seconds; select marks it for deleting.
 */
public class RecordBean implements Serializable {

    private String filePath;
    private String name;
    /**
     * Size in bytes: 1048576 is 1 MiB. Duration is in seconds, so 90 is 1:30.
     */
    private long size;
    private long duration;
    /**
     * False for every new instance until the list marks it.
     */
    private boolean select;

    public RecordBean(String filePath, String name, long size, long duration) {
        this.filePath = filePath;
        this.name = name;
        this.size = size;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
