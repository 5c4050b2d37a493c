/*
 * Nests two optional banner records under data. The cloud storage banner holds a title, content,
 * button text, an expiry and a status. The AI banner holds a title, content, button text and a
 * link.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of /v4/alg/model/queryUserBanner: the cloud storage and AI banners of a device's screens
 * (each null when not shown).
 */
public class QueryUserBannerResponse extends NewBaseHeader {

    /**
     * Null when the reply has no data object, in which case neither banner is available.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        private CloudUserBanner cloudUserBanner;
        private AlgUserBanner algUserBanner;

        public CloudUserBanner getCloudUserBanner() {
            return cloudUserBanner;
        }

        public AlgUserBanner getAlgUserBanner() {
            return algUserBanner;
        }

        /**
         * bannerStatus: -1 none bought, 3 in use, 4 about to expire, 5 expired; expireTime in ms.
         */
        public static class CloudUserBanner implements Serializable {

            private String title;
            private String content;
            private String button;
            /**
             * Milliseconds, so compare it with System.currentTimeMillis(). It is 0 when absent.
             */
            private long expireTime;
            /**
             * Held as an int, so a missing bannerStatus reads as 0, which is none of the listed
             * values.
             */
            private int bannerStatus;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public int getBannerStatus() {
                return bannerStatus;
            }
        }

        public static class AlgUserBanner implements Serializable {

            private String title;
            private String content;
            private String button;
            /**
             * The AI banner's link. The cloud banner record carries an expiry and a status
             * instead.
             */
            private String url;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
