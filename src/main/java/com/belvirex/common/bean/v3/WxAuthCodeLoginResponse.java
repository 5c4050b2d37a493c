/*
 * Read-only session fields after an auth-code login: the same user_id, user_token, region and code
 * as LoginBean, without token, country or the first-login flag. Unset fields stay null.
 */
package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Body of /v3/am/wx_authcode_login: the session of the account the WeChat is bound to, as a
 * password login gives it (user_id, user_token, region, Aliyun auth code).
 */
public class WxAuthCodeLoginResponse implements Serializable {

    private String user_id;
    private String user_token;
    private String region;
    private String code;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getRegion() {
        return region;
    }

    public String getCode() {
        return code;
    }
}
