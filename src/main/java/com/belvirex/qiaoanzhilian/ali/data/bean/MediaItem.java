/*
 * Built from uri, path and type, which never change after the constructor. Only uploadUrl is set
 * later, and it stays null until setUploadUrl runs.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import android.net.Uri;

/**
 * A picture or file attached to feedback: its content uri (for the thumbnail), its file path (for
 * the upload) and its row type (0 = the "add" tile, 1 = a picked item).
 */
public class MediaItem {
    private Uri uri;
    /**
     * Public, so it can be changed directly as well as read through getPath.
     */
    public String path;
    private int type;
    private String uploadUrl;

    public MediaItem(Uri uri, String path, int type) {
        this.uri = uri;
        this.path = path;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
