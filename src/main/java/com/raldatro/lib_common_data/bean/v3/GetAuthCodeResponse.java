/*
 * Adds only the code string to the base reply header. It is null when absent.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/oauth2/code: a one-time auth code for the app's Aliyun client (code).
 */
public class GetAuthCodeResponse extends NewBaseHeader {

    private String code;

    public String getCode() {
        return code;
    }
}
