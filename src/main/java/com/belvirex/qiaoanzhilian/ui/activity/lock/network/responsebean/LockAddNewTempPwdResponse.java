/*
 * Server reply for adding a temporary password, the common header plus one nested record.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of v3/am/add_smart_lock_tempwd: the stored temporary password record.
 */
public class LockAddNewTempPwdResponse extends NewBaseHeader {

    /**
     * Stays null when the reply carries no record, so readers must check it.
     */
    private AddNewTempPwdInfo deviceSmartLockTempwdDTO;

    public AddNewTempPwdInfo getDeviceSmartLockTempwdDTO() {
        return deviceSmartLockTempwdDTO;
    }

    /**
     * The stored record as the server returns it (no caller reads its fields).
     */
    public static class AddNewTempPwdInfo implements Serializable {
    }
}
