/*
 * Read-only reply with getters only. Which fields are filled depends on first_login_on_the_device,
 * so check it before using the tokens.
 */
package com.belvirex.common.bean.user;

import java.io.Serializable;

/**
 * Body of /v3/am/login. On a phone not seen before, first_login_on_the_device is 1 and only the
 * user id comes back (an SMS check follows); otherwise the session token (user_token), the token
 * queryIp sends, and the Aliyun auth code.
 */
public class LoginBean implements Serializable {

    private String user_id;
    /**
     * user_token and token are separate values and are not interchangeable.
     */
    private String user_token;
    private String token;
    private String code;
    private String region;
    private String country;
    /**
     * An int, so a reply without this key reads 0, the same as a known phone.
     */
    private int first_login_on_the_device;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public int getFirst_login_on_the_device() {
        return first_login_on_the_device;
    }
}
