/*
 * Server reply carrying the share link for a temporary password, next to the common header.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of v3/am/get_smart_lock_tempwd_share_url: the page link that shows a temporary password.
 */
public class LockGetShareUrlResponse extends NewBaseHeader {

    /**
     * Null when the reply has no link.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
