package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;

import java.util.List;
import java.util.Map;

/**
 * Callback-based smart-lock operations. Each request ends in at most one listener call, either
 * dataSuccess or dataFailed. In LockDoorModelImpl these listeners run on the Android main thread.
 */
public interface LockDoorModel {

    /**
     * 获取智能门锁用户列表
     *
     * @param mode   1：全量展示用户列表；
     * @param index
     * @param size
     * @param token
     */

    void getLockUserList(int mode, final String token, int index, int size, final LockUserListListener listener);

    /**
     * 获取智能门锁临时密码列表
     *
     * @param mode
     * @param token
     * @param index
     * @param size
     * @param listener
     */

    void getLockTempPwdList(int mode, final String token, int index, int size, final LockTempPwdListListener listener);

    /**
     * 添加智能门锁用户
     *
     * @param type      智能锁用户类型，1=主管理员，2-普通用户，3=临时用户
     * @param user_name 智能锁用户名称
     * @param token
     */
    void addLockUser(int type, String user_name, String token, final AddLockUserListener listener);

    /**
     * 添加智能门锁临时密码
     *
     * @param param    SmartLockUserId 智能门锁用户id
     *                 TempwdName 密码名称
     *                 TempwdType 临时密码类型，0：一次性密码；1=period 类型密码；2=延时密码；3=周期性密码
     *                 StartTime 预计门锁生效时间(unix 时间戳)
     *                 EndTime 预计门锁生效时间(unix 时间戳)
     *                 CyclicTime 周期性时间点序号 1-23
     *                 CycleType 周期性类型时间密码 1=仅限上午时间；2=仅限下午时间
     * @param token
     * @param listener
     */
    void addNewTempPwd(Map<String, Object> param, String token, final LockAddNewTempPwdListener listener);

    /**
     * 删除智能门锁临时密码
     *
     * @param smartLockTempwdId
     * @param token
     * @param listener
     */
    void deleteTempPwd(long smartLockTempwdId, final String token, final LockDeleteTempPwdListener listener);

    /**
     * 修改智能门锁用户信息
     *
     * @param smartLockUserId
     * @param token
     * @param userName
     * @param listener
     */
    void updateLockUserInfo(long smartLockUserId, final String token, String userName, final LockUpdateUserInfoListener listener);

    /**
     * 添加智能门锁用户pwdId
     *
     * @param token
     * @param smartLockUserId 智能门锁用户id
     * @param pwdType         密码类型 0：不需要拓展pwdId增加； 2：指纹锁； 6：RFID刷卡锁。
     * @param pwdId           密码表的pwdId
     * @param fingerType      数据来源方式 0：未知(用于安卓刷卡时) （pwdType 为 0 或 7时，此字段可不填）
     * @param listener
     */
    void addLockPwdId(String token, long smartLockUserId, int pwdType, int pwdId, int fingerType, final LockAddLockPwdIdListener listener);


    /**
     * Gets back the pwdType and pwdId that were sent, so the caller can match the reply to its
     * request.
     */
    interface LockAddLockPwdIdListener {
        void dataSuccess(int pwdType,int pwdId);

        void dataFailed();
    }

    interface LockUpdateUserInfoListener {
        void dataSuccess();

        void dataFailed();
    }


    interface LockDeleteTempPwdListener {
        void dataSuccess();

        void dataFailed();
    }


    /**
     * bodyInfo is null when the server reports success without returning a record.
     */
    interface LockAddNewTempPwdListener {
        void dataSuccess(LockAddNewTempPwdResponse.AddNewTempPwdInfo bodyInfo);

        void dataFailed();
    }

    /**
     * The list is null, not empty, when a success carries no list. errorCode is empty for network
     * or parse failures and holds the server code otherwise.
     */
    interface LockUserListListener {
        void dataSuccess(List<LockUserListResponse.LockUserInfo> deviceLockUserDTOList);

        void dataFailed(String errorCode);
    }

    /**
     * Receives the new user id as read from the response.
     */
    interface AddLockUserListener {
        void dataSuccess(long smartLockUserId);

        void dataFailed();
    }

    /**
     * Same null and errorCode rules as LockUserListListener.
     */
    interface LockTempPwdListListener {
        void dataSuccess(List<LockTempPwdListResponse.LockTempPwdInfo> deviceSmartLockTempwdDTOList);

        void dataFailed(String errorCode);
    }

    /**
     * Used by deleteLockUser, which is declared only on LockDoorModelImpl.
     */
    interface LockDeleteLockUserListener {
        void dataSuccess();

        void dataFailed();
    }

    /**
     * Used by getUserShareUrl, which is declared only on LockDoorModelImpl. url is passed on
     * exactly as returned.
     */
    interface LockGetShareUrlListener {
        void dataSuccess(String url);

        void dataFailed();
    }
}
