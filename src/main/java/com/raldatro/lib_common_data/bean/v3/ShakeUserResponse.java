/*
 * Carries one boolean data flag, with a setter as well as a getter.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of the ad server's /ad/ssp/shakeUser: data tells whether the user is a "shake" user.
 */
public class ShakeUserResponse extends NewBaseHeader {
    /**
     * False when the reply leaves it out.
     */
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
