/*
 * Two-level holder of a server notice. getNotice() is null when the reply had no notice object, so
 * check it before reading the title or content.
 */
package com.belvirex.biz_dm.bean.notice;

/**
 * System notice of the server (queryNotice): title and content shown in a dialog.
 */
public class Notice {
    private NoticeInfo notice;

    public NoticeInfo getNotice() {
        return notice;
    }

    public static class NoticeInfo {
        private String notice_title;
        private String notice_content;

        public String getNotice_title() {
            return notice_title;
        }

        public String getNotice_content() {
            return notice_content;
        }
    }
}
