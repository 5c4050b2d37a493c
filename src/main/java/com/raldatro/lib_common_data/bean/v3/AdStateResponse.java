/*
 * Carries two flags of the ad strategy reply on top of the NewBaseHeader fields, read-only.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of the ad strategy calls (is-block, hot-start, statisticalUserBehavior): whether ads are
 * blocked for this user, and whether the ad is to be shown.
 */
public class AdStateResponse extends NewBaseHeader {

    /**
     * Like display, it is false when the reply leaves it out.
     */
    private boolean blocking;
    private boolean display;

    public boolean isBlocking() {
        return blocking;
    }

    public boolean isDisplay() {
        return display;
    }
}
