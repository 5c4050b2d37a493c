/*
 * Returns the home banner list under data. Each entry carries an id, a name, an image link and an
 * H5 link.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v3/am/getBannerDetails: the home banners.
 */
public class GetBannerDetailResponse extends NewBaseHeader {

    /**
     * Null when the reply has no data. When present, it keeps the banner order of the reply.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A banner: its name, picture and the H5 page it opens.
     */
    public static class DataBean implements Serializable {

        /**
         * The id is a string, not a number, so compare it with equals.
         */
        private String id;
        private String name;
        private String image_link;
        private String h5_link;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_link() {
            return image_link;
        }

        public String getH5_link() {
            return h5_link;
        }
    }
}
