/*
 * Stand-in for com.hdl.m3u8.bean.M3U8Ts (an m3u8 download library, not served): one segment of a playlist,
 * its absolute URL and length in seconds.
 */
package com.hdl.m3u8.bean;

public class M3U8Ts {
    private final String file;
    private final float seconds;

    public M3U8Ts(String file, float seconds) {
        this.file = file;
        this.seconds = seconds;
    }

    /** The segment's absolute URL. */
    public String getFile() {
        return file;
    }

    /** The last path part of the URL, without its query. */
    public String getFileName() {
        String fileName = file.substring(file.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        return query >= 0 ? fileName.substring(0, query) : fileName;
    }
}
