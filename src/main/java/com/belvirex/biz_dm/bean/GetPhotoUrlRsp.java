/*
 * Adds a public upload_url field to the common NewBaseHeader fields.
 */
package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Upload URL for one feedback picture.
 */
public class GetPhotoUrlRsp extends NewBaseHeader {
    public String upload_url;
}
