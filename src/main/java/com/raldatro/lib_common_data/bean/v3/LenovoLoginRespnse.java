/*
 * Returns the session fields user_id, user_token, code and region, read-only.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/am/lenovo_login: the app's own session for the Lenovo user, as a password login gives it.
 */
public class LenovoLoginRespnse extends NewBaseHeader {
    private String user_id;
    private String user_token;
    /**
     * The code and region values are strings, as the reply gives them. None of these fields has a
     * setter.
     */
    private String code;
    private String region;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getCode() {
        return code;
    }

    public String getRegion() {
        return region;
    }
}
