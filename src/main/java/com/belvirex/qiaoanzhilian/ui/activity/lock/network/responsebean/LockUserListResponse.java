/*
 * Server reply listing a lock's users, each with the credentials enrolled for it. Users and
 * credentials are plain holders: the list getters return the stored lists as they are, and the
 * setters let screens build or edit entries locally. Any of the lists may be null when the reply
 * leaves them out.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v3/am/get_smart_lock_user_list: the lock's users, each with its enrolled credentials.
 */
public class LockUserListResponse extends NewBaseHeader {

    /**
     * Null when the reply has no user list.
     */
    private List<LockUserInfo> deviceSmartLockUserDTOList;

    public List<LockUserInfo> getDeviceSmartLockUserDTOList() {
        return deviceSmartLockUserDTOList;
    }

    /**
     * One lock user. type: 0 admin, 1 normal user.
     */
    public static class LockUserInfo implements Serializable {
        /**
         * Server id of the user, the same value LockAddNewUserResponse returns when a user is
         * added.
         */
        private long smartLockUserId;
        private String userName;
        private int type;
        /**
         * Despite its name, this list holds every credential type, not only fingerprints.
         */
        private List<LockUserPrintInfo> smartLockFingerprintList;

        public long getSmartLockUserId() {
            return smartLockUserId;
        }

        public void setSmartLockUserId(long smartLockUserId) {
            this.smartLockUserId = smartLockUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<LockUserPrintInfo> getSmartLockFingerprintList() {
            return smartLockFingerprintList;
        }
    }

    /**
     * One credential of a user. type: 1 password, 2 fingerprint, 3 face, 4 palm vein, 5 door card,
     * 6 forced fingerprint; pwdId is the lock's own id; fingerType is hand*10+finger (11..25).
     */
    public static class LockUserPrintInfo implements Serializable {
        private int type;
        private int pwdId;
        /**
         * For example, 23 reads as hand 2, finger 3. The value only has meaning when type is a
         * fingerprint.
         */
        private int fingerType;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPwdId() {
            return pwdId;
        }

        public void setPwdId(int pwdId) {
            this.pwdId = pwdId;
        }

        public int getFingerType() {
            return fingerType;
        }

        public void setFingerType(int fingerType) {
            this.fingerType = fingerType;
        }
    }
}
