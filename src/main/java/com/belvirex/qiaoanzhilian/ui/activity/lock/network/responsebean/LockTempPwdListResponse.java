/*
 * Server reply listing a lock's temporary passwords. It holds the common header and a read-only
 * list of records, whose fields are reached only through getters. The text fields are kept as the
 * server sent them, and any parsing of times or week days is left to the reader.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v3/am/get_smart_lock_tempwd_list: the lock's temporary and visitor passwords.
 */
public class LockTempPwdListResponse extends NewBaseHeader {

    /**
     * Null when the reply carries no list, so callers must check before iterating.
     */
    private List<LockTempPwdInfo> deviceSmartLockTempwdDTOList;

    public List<LockTempPwdInfo> getDeviceSmartLockTempwdDTOList() {
        return deviceSmartLockTempwdDTOList;
    }

    /**
     * One temporary password. type: 1 one-time, 2 visitor (recurring); status 1 = no longer valid.
     * week is a JSON array of day digits such as ["1","3"]; startTime/endTime the daily window.
     */
    public static class LockTempPwdInfo implements Serializable {
        /**
         * Server-side id of the record, used by the delete and share calls.
         */
        private long smartLockTempwdId;
        /**
         * The password's id within the lock itself, which differs from smartLockTempwdId.
         */
        private int tempwdLockId;
        private int type;
        private int status;
        private String tempwd;
        /**
         * The text of the validity bounds as sent; they are not parsed here.
         */
        private String effectiveTime;
        private String expiredTime;
        /**
         * Raw JSON text of the week days, left for the reader to parse.
         */
        private String week;
        private String startTime;
        private String endTime;
        /**
         * Share link as it came in the list; it may be absent.
         */
        private String shareUrl;

        public long getSmartLockTempwdId() {
            return smartLockTempwdId;
        }

        public int getTempwdLockId() {
            return tempwdLockId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTempwd() {
            return tempwd;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getWeek() {
            return week;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
