/*
 * Callbacks from the temporary password list rows; pos is the row's adapter position for deletion.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;

/**
 * Row actions of the temporary password list.
 */
public interface LockTempPwdListener {
    /**
     * pos lets the receiver remove the row once the server confirms.
     */
    void deletePwd(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo, int pos);

    void sharePwd(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo);
}
