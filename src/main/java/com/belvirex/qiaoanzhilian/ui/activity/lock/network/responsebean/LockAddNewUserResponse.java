/*
 * Server reply for adding a lock user: the common header plus the new user's id.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of v3/am/add_smart_lock_user: the id the server gave the new user.
 */
public class LockAddNewUserResponse extends NewBaseHeader {

    /**
     * Remains 0 when the reply does not carry the id.
     */
    private long smartLockUserId;

    public long getSmartLockUserId() {
        return smartLockUserId;
    }
}
