/*
 * Static helpers for a multi-camera grid, where the grid is a list of FourCameraBean slots and a
 * null entry marks a free slot. The device uids chosen for the grid persist as a JSON string array
 * in shared preferences, under a key built from the account phone. Saving merges the current uids
 * ahead of those already stored, deleting filters one uid out, and getFourCameraList reads the
 * array back. Other helpers find a P2PCamera by uid in P2PManager's shared list, compare free
 * slots with the number a display type needs, and decide whether pan-tilt controls are shown.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;

import java.util.ArrayList;
import java.util.List;

public class FourPictureHelper {

    private static String TAG = FourPictureHelper.class.getSimpleName();

    /**
     * 判断该设备是否已经在画面列表中加载过
     *
     * @param uid 设备uid
     * @return true  已加载过
     * false 未加载过
     */
    public static boolean isLoadCamera(String uid, List<FourCameraBean> mCameraBeanList) {

        // Null slots are skipped. Each non-null bean must hold a p2PCamera, because its uid is
        // read without a check.
        for (FourCameraBean bean : mCameraBeanList) {

            if (bean != null && bean.p2PCamera.getUID().equals(uid)) {
                LogUtil.i(TAG, "该设备已经加载过，不重新加载");
                return true;
            }
        }

        return false;
    }

    /**
     * 获取画面列表是否能加入
     *
     * @param deviceType   设备类型
     * @param mCameraBeans 画面列表
     * @return true 可以添加， false 不能添加
     */
    public static boolean getCameraListCanAdd(int deviceType, List<FourCameraBean> mCameraBeans) {

        // Counts null entries, which are the free slots.
        int num = 0;

        for (FourCameraBean bean : mCameraBeans) {
            if (bean == null) num++;
        }

        LogUtil.i(TAG, "deviceType = " + tranDeviceType(deviceType) + " ,num = " + num);

        // Example: deviceType 4 needs 3 free slots, so [bean, null, null, null] gives num 3 and
        // returns true. An unmapped type needs 0, so it passes even when no slot is free.
        if (tranDeviceType(deviceType) <= num) {
            return true;
        } else {
            ToastUtil.showToast("超过显示数量，请删除其他设备后添加");
            return false;
        }
    }

    /**
     * 获取 SP 存储的key
     *
     * @return 手机号+four_camera_list1
     */
    public static String getFourSpKey() {
        // The key is per account, so each phone number keeps its own stored list.
        return AccountManager.getPhone() + "four_camera_list1";
    }

    /**
     * 存储 uid 到SP
     *
     * @param mCameraBeanList 列表
     */
    public static void saveFourCameraList(List<FourCameraBean> mCameraBeanList) {

        List<String> deviceIdList = new ArrayList<>();

        // Keeps the grid order of current devices first; each non-null bean must carry
        // newDeviceInfo.
        for (FourCameraBean bean : mCameraBeanList) {
            if (bean != null) deviceIdList.add(bean.newDeviceInfo.getUId());
        }

        LogUtil.i(TAG, "要保存的四画面list = " + deviceIdList);

        String spJson = SharedPrefsManager.getString(getFourSpKey(), "");
        List<String> getSpIds = TextUtils.isEmpty(spJson) ?
                new ArrayList<>() :
                new Gson().fromJson(spJson, new TypeToken<List<String>>() {
                }.getType());

        LogUtil.i(TAG, "已保存的四画面 list = " + getSpIds);

        // Example: current [A, B] and stored [B, C] are saved as [A, B, C]. Stored uids that are
        // no longer in the grid stay in the list, so removal goes through deleteFourCameraList.
        for (String id : getSpIds) {

            if (!deviceIdList.contains(id)) {
                deviceIdList.add(id);
            }
        }

        LogUtil.i(TAG, "最终要保存的四画面 list = " + deviceIdList);

        SharedPrefsManager.putString(getFourSpKey(), new Gson().toJson(deviceIdList));
    }

    /**
     * 删除已保存的 四画面 list 中的指定 uid
     *
     * @param deviceId 要删除的uid
     */
    public static void deleteFourCameraList(String deviceId) {

        LogUtil.i(TAG, "删除四画面的 uid = " + deviceId);

        String spJson = SharedPrefsManager.getString(getFourSpKey(), "");
        // A missing or empty stored string means there is nothing to delete, and nothing is
        // written.
        if (!TextUtils.isEmpty(spJson)) {

            List<String> getSpIds = new Gson().fromJson(spJson,
                    new TypeToken<List<String>>() {
                    }.getType());

            List<String> saveSpIds = new ArrayList<>();

            for (String uid : getSpIds) {
                // Drops every occurrence of deviceId, not just the first.
                if (!uid.equals(deviceId)) saveSpIds.add(uid);
            }

            LogUtil.i(TAG, "删除四画面后要保存的 list = " + saveSpIds);

            SharedPrefsManager.putString(getFourSpKey(), new Gson().toJson(saveSpIds));
        }
    }

    /**
     * 获取保存的四个画面的id
     *
     * @return uid 的list
     */
    public static List<String> getFourCameraList() {

        String cameraListJson = SharedPrefsManager.getString(getFourSpKey(), "");

        List<String> uidList = new ArrayList<>();

        // With the empty default, an empty new list is returned instead of parsing.
        if (!TextUtils.isEmpty(cameraListJson)) {

            uidList = new Gson().fromJson(cameraListJson, new TypeToken<List<String>>() {
            }.getType());
        }

        LogUtil.i(TAG, "获取四画面 uidList : " + uidList);

        return uidList;
    }

    /**
     * 根据uid 获取对应的  P2PCamera
     */
    public static P2PCamera getP2pCamera(String uid) {

        // A null or empty uid returns null without scanning the shared camera list.
        if (TextUtils.isEmpty(uid)) return null;

        // The first camera with a matching uid wins.
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (uid.equals(p2PCamera.getUID())) {
                return p2PCamera;
            }
        }

        return null;
    }

    /**
     * 判断 是否展示云台
     */
    public static Boolean isShowPtz(NewDeviceInfo deviceInfo) {

        // With no device info, the controls are shown.
        if (deviceInfo == null) return true;

        // Only wheel-controlled PTZ devices qualify. The owner always sees the controls, a shared
        // device needs the cloud-control permission in its permission list, and every other case
        // returns false.
        if (DeviceConfig.supportWheelControlPtz(deviceInfo)){

            if (deviceInfo.selfDevice()) return true;

            if (deviceInfo.getSharePermission() != null &&
                    deviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)){
                return true;
            }
        }

        return false;
    }

    /**
     * Counts exact uid matches in the list; each list element must be non-null.
     */
    public static int getSameUidNum(List<String> logIdList, String uid) {

        int i = 0;
        for (String id : logIdList) {
            if (id.equals(uid)) {
                i++;
            }
        }
        return i;
    }

    /**
     * 将显示类型转换成所需的空闲画面数量
     */
    private static int tranDeviceType(int deviceType) {
        // Maps a display type to the free slots it needs: 2→1, 3→2, 4→3, 5→2, anything else→0.
        switch (deviceType) {

            case 2:
                return 1;

            case 3:
                return 2;

            case 4:
                return 3;

            case 5:
                return 2;

            default:
                return 0;

        }
    }
}
