/*
 * Keeps one process-wide static list of the user's devices and offers lookups and in-place edits
 * on it by uid, list position or group. It also turns battery levels into drawable or color
 * resource ids, checks an L2 device's reachability through the IOTC SDK, sets the SDK region from
 * the account, handles the notification permission, and copies server response beans into the
 * app's device models. setDeviceListData installs the list, and every lookup and edit then reads
 * or changes that same list and the entry objects in it, with no locking. Uid matching ignores
 * case in most methods, but isContainsUid compares exactly. The tran methods return null for a
 * null source, while setDeviceInfoData fills and returns the object it was given.
 */
package com.belvirex.biz.main_page;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.R;
import com.belvirex.common.AccountManager;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.ali.ScreenBean;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CsInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_IOTCCheckDeviceInput;
import com.tutk.IOTC.St_IOTCCheckDeviceOutput;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.TUTKRegion;

import java.util.ArrayList;
import java.util.List;

public class MainPageHelper {
    /**
     * Log tag for every LogUtil call in this class.
     */
    private static String TAG = "MainPageHelper";
    /**
     * The shared device cache that every lookup below reads. It starts as an empty list, so
     * lookups made before the first setDeviceListData return -1, null or an empty result instead
     * of failing.
     */
    private static List<NewDeviceInfo> mNewDeviceListData = new ArrayList<>();
    public static String message_id = "";
    public static int key_no = -1;

    /**
     * Stores the caller's list itself rather than a copy. Adds or removals the caller later makes
     * to that list show up in every lookup here, and the in-place edits below show up in the
     * caller's list. Pass a non-null list: only getDeviceBeanByPosition checks the cache for null.
     */
    public static void setDeviceListData(List<NewDeviceInfo> mNewDeviceListData) {
        MainPageHelper.mNewDeviceListData = mNewDeviceListData;
    }

    /**
     * Returns the live shared list, not a copy, so changing the result changes the cache.
     */
    public static List<NewDeviceInfo> getDeviceListData() {
        return mNewDeviceListData;
    }

    public static final String SHOW_NOTIFICATION = "show_notification";

    /**
     * Returns the index of the first entry whose uid equals the query ignoring case, or starts
     * with the query. Returns -1 when nothing matches. uid must be non-null.
     */
    public static int getPositionByUid(String uid) {
        NewDeviceInfo deviceInfo;
        int i = -1;
        for (i = 0; i < getDeviceListData().size(); i++) {
            deviceInfo = getDeviceListData().get(i);
            if (deviceInfo != null) {
                // The prefix test is case-sensitive while the equality test is not. With a stored
                // uid "ABC123", the query "abc123" matches by equality, "ABC" matches by prefix,
                // and "abc" matches neither. The first match in list order wins, so a short prefix
                // can select an earlier device than intended.
                if (uid.equalsIgnoreCase(deviceInfo.getUId()) || deviceInfo.getUId().startsWith(uid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Swaps in a fresh object for a device already in the cache. A null argument is ignored.
     */
    public static void updateNewDeviceInfo(NewDeviceInfo newDeviceInfo) {
        if(newDeviceInfo == null){
            return;
        }
        for (int i = 0; i < mNewDeviceListData.size(); i++) {
            NewDeviceInfo deviceInfo = mNewDeviceListData.get(i);
            // The empty-uid test is on the incoming object, not on the list entry. When its uid is
            // null or empty, every iteration skips and nothing is replaced.
            if(TextUtils.isEmpty(newDeviceInfo.getUId())){
                continue;
            }
            if (deviceInfo != null && newDeviceInfo.getUId().equalsIgnoreCase(deviceInfo.getUId())) {
                // Replaces the list slot with the new object rather than copying fields into the
                // old one. References held elsewhere to the old object stop reflecting the cache.
                // Every matching slot is replaced, not just the first, and a uid not already in
                // the list is never added.
                mNewDeviceListData.set(i, newDeviceInfo);
            }
        }
    }

    /**
     * Builds a new list of uids in cache order, keeping any null or duplicate uid as it is.
     * Changing the result does not touch the cache.
     */
    public static List<String> getAllDeviceId() {
        List<String> deviceIds = new ArrayList<>();
        for (NewDeviceInfo newDeviceInfo : mNewDeviceListData) {
            deviceIds.add(newDeviceInfo.getUId());
        }
        return deviceIds;
    }

    /**
     * Returns the first entry whose uid matches ignoring case, skipping null entries. A null or
     * empty id makes every iteration skip, so the result is null.
     */
    public static NewDeviceInfo getNewDeviceBeanById(String id) {
        for (NewDeviceInfo deviceBean : mNewDeviceListData) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (deviceBean != null && id.equalsIgnoreCase(deviceBean.getUId())) {
                return deviceBean;
            }
        }
        return null;
    }

    /**
     * 通过设备Id获取到对应在列表中的位置
     */
    public static int getDevicePosition(String uid) {
        // Same search as getNewDeviceBeanById but returns the index. A null uid gives -1, and
        // entries with a null uid are skipped. Unlike getPositionByUid, no prefix match is tried.
        List<NewDeviceInfo> deviceList = mNewDeviceListData;
        for (int i = 0; i < deviceList.size(); i++) {
            if (uid == null) {
                continue;
            }
            if (deviceList.get(i).getUId() != null && uid.equalsIgnoreCase(deviceList.get(i).getUId())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 通过位置获取到设备的对象
     */
    public static NewDeviceInfo getDeviceBeanByPosition(int position) {
        // Bounds-checked, so a null cache, a negative index or one at or past the size gives null
        // instead of throwing. With three devices, positions 0 to 2 return entries and 3 returns
        // null.
        if (mNewDeviceListData != null && position >= 0 && position < mNewDeviceListData.size()) {
            return mNewDeviceListData.get(position);
        }
        return null;
    }

    /**
     * Gives the same result as getNewDeviceBeanById, except that null list entries are not skipped
     * here.
     */
    public static NewDeviceInfo getDeviceInfoById(String id) {
        List<NewDeviceInfo> deviceList = mNewDeviceListData;
        for (int i = 0; i < deviceList.size(); i++) {
            NewDeviceInfo deviceBean = deviceList.get(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (id.equalsIgnoreCase(deviceBean.getUId())) {
                return deviceBean;
            }
        }
        return null;
    }

    /**
     * Group id 0 is the all-devices group: membership comes from a flag on the entry's nested
     * device info, not from its groupingId. Any other id keeps the entries whose groupingId equals
     * it. The result is a new list holding the same entry objects, so edits made through it change
     * the cache.
     */
    public static List<NewDeviceInfo> getDeviceListByGroupId(int groupingId) {
        List<NewDeviceInfo> deviceInfos = new ArrayList<>();
        for (NewDeviceInfo deviceInfo : mNewDeviceListData) {
            if (groupingId == 0) {
                // 全部设备 分组
                if (deviceInfo.getDeviceInfo().isAllGroupingId()) {
                    deviceInfos.add(deviceInfo);
                }
            } else {
                // 非全部情况
                if (deviceInfo.getGroupingId() == groupingId) {
                    deviceInfos.add(deviceInfo);
                }
            }
        }
        return deviceInfos;
    }

    /**
     * Sets the group id and name in place on every entry whose uid matches ignoring case. A null
     * or empty id changes nothing.
     */
    public static void SetGroupingIdAndrName(String id, int groupingId, String groupingName) {
        List<NewDeviceInfo> deviceList = mNewDeviceListData;
        for (int i = 0; i < deviceList.size(); i++) {
            NewDeviceInfo deviceBean = deviceList.get(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (id.equalsIgnoreCase(deviceBean.getUId())) {
                deviceBean.setGroupingId(groupingId);
                deviceBean.setGroupingName(groupingName);
            }
        }
    }

    /**
     * 该设备是否存在
     */
    public static boolean isExistDevice(String uid) {
        // The stored uid is the receiver of equalsIgnoreCase, so a null argument gives false
        // rather than throwing. Every stored uid must be non-null for the loop to reach the end.
        for (int i = 0; i < mNewDeviceListData.size(); i++) {
            if (mNewDeviceListData.get(i).getUId().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置设备的重命名
     */
    public static void setDeviceNameById(String id, String name) {
        // Renames in place every entry whose uid matches ignoring case. Because entry objects are
        // shared, any holder of one sees the new nickname at once.
        List<NewDeviceInfo> deviceList = mNewDeviceListData;
        for (int i = 0; i < deviceList.size(); i++) {
            NewDeviceInfo deviceBean = deviceList.get(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (id.equalsIgnoreCase(deviceBean.getUId())) {
                deviceBean.setNickName(name);
            }
        }
    }

    //根据电池电量展示对应的icon
    public static int getPowerIcon(int powerValue) {
        // Maps a percentage onto ten icons in steps of ten. Each bucket [n, n+10) picks the icon
        // named for its upper end: 45 gives the 50 icon and 9 gives the 10 icon. Values below 0
        // fall into the lowest bucket, and 90 or more, including values over 100, give the full
        // icon.
        int resource;
        if (powerValue < 10) {
            resource = R.drawable.ic_power_main_10;
        } else if (powerValue >= 10 && powerValue < 20) {
            resource = R.drawable.ic_power_main_20;
        } else if (powerValue >= 20 && powerValue < 30) {
            resource = R.drawable.ic_power_main_30;
        } else if (powerValue >= 30 && powerValue < 40) {
            resource = R.drawable.ic_power_main_40;
        } else if (powerValue >= 40 && powerValue < 50) {
            resource = R.drawable.ic_power_main_50;
        } else if (powerValue >= 50 && powerValue < 60) {
            resource = R.drawable.ic_power_main_60;
        } else if (powerValue >= 60 && powerValue < 70) {
            resource = R.drawable.ic_power_main_70;
        } else if (powerValue >= 70 && powerValue < 80) {
            resource = R.drawable.ic_power_main_80;
        } else if (powerValue >= 80 && powerValue < 90) {
            resource = R.drawable.ic_power_main_90;
        } else {
            resource = R.drawable.ic_power_main_100;
        }
        return resource;
    }


    //根据电池电量展示对应的icon
    public static int getPowerTopIcon(int powerValue) {
        // Same ten buckets as getPowerIcon, drawn from the top-bar icon set: 73 gives
        // ic_power_top_80, and 100 gives ic_power_top_100.
        int resource;
        if (powerValue < 10) {
            resource = R.drawable.ic_power_top_10;
        } else if (powerValue >= 10 && powerValue < 20) {
            resource = R.drawable.ic_power_top_20;
        } else if (powerValue >= 20 && powerValue < 30) {
            resource = R.drawable.ic_power_top_30;
        } else if (powerValue >= 30 && powerValue < 40) {
            resource = R.drawable.ic_power_top_40;
        } else if (powerValue >= 40 && powerValue < 50) {
            resource = R.drawable.ic_power_top_50;
        } else if (powerValue >= 50 && powerValue < 60) {
            resource = R.drawable.ic_power_top_60;
        } else if (powerValue >= 60 && powerValue < 70) {
            resource = R.drawable.ic_power_top_70;
        } else if (powerValue >= 70 && powerValue < 80) {
            resource = R.drawable.ic_power_top_80;
        } else if (powerValue >= 80 && powerValue < 90) {
            resource = R.drawable.ic_power_top_90;
        } else {
            resource = R.drawable.ic_power_top_100;
        }
        return resource;
    }

    //根据电池电量展示对应的icon
    public static int getA7BPowerTopIcon(int powerValue) {

        // Uses five steps of twenty over the top-bar set, so only the 20, 40, 60, 80 and 100 icons
        // appear. 35 gives the 40 icon, 19 gives the 20 icon, and 80 or more gives the 100 icon.
        int resource;
        if (powerValue < 20) {
            resource = R.drawable.ic_power_top_20;
        } else if (powerValue >= 20 && powerValue < 40) {
            resource = R.drawable.ic_power_top_40;
        } else if (powerValue >= 40 && powerValue < 60) {
            resource = R.drawable.ic_power_top_60;
        } else if (powerValue >= 60 && powerValue < 80) {
            resource = R.drawable.ic_power_top_80;
        } else {
            resource = R.drawable.ic_power_top_100;
        }
        return resource;
    }

    //根据电池电量展示对应的icon
    public static int getA7BLanPowerTopIcon(int powerValue) {
        // Same five twenty-point buckets as getA7BPowerTopIcon but drawn from the play icon set.
        // The lowest bucket, below 20, shows the play set's 30 icon, so 5 and 25 differ only as
        // the 30 and 40 icons.
        int resource;
        if (powerValue < 20) {
            resource = R.drawable.ic_power_play_30;
        } else if (powerValue >= 20 && powerValue < 40) {
            resource = R.drawable.ic_power_play_40;
        } else if (powerValue >= 40 && powerValue < 60) {
            resource = R.drawable.ic_power_play_60;
        } else if (powerValue >= 60 && powerValue < 80) {
            resource = R.drawable.ic_power_play_80;
        } else {
            resource = R.drawable.ic_power_play_100;
        }
        return resource;
    }

    //根据电池电量展示对应的icon
    public static int getPowerPlayIcon(int powerValue) {
        // Play-set buckets: below 15 gives the 15 icon and 15 to 29 gives the 30 icon. Ten-point
        // steps follow up to 90, and 90 or more gives the full icon. 22 gives ic_power_play_30 and
        // 55 gives ic_power_play_60.
        int resource;
        if (powerValue < 15) {
            resource = R.drawable.ic_power_play_15;
        } else if (powerValue >= 15 && powerValue < 30) {
            resource = R.drawable.ic_power_play_30;
        } else if (powerValue >= 30 && powerValue < 40) {
            resource = R.drawable.ic_power_play_40;
        } else if (powerValue >= 40 && powerValue < 50) {
            resource = R.drawable.ic_power_play_50;
        } else if (powerValue >= 50 && powerValue < 60) {
            resource = R.drawable.ic_power_play_60;
        } else if (powerValue >= 60 && powerValue < 70) {
            resource = R.drawable.ic_power_play_70;
        } else if (powerValue >= 70 && powerValue < 80) {
            resource = R.drawable.ic_power_play_80;
        } else if (powerValue >= 80 && powerValue < 90) {
            resource = R.drawable.ic_power_play_90;
        } else {
            resource = R.drawable.ic_power_play_100;
        }
        return resource;
    }

    //根据电池电量展示对应的文字颜色
    public static int getPowerSettingColor(int powerValue) {
        // Returns a color resource id, not a resolved color, so callers still resolve it through
        // resources. Below 15, 15 to 29, and 30 or more map to three colors. 15 is the first value
        // of the middle band and 30 the first of the top band.
        int colorId;
        if (powerValue < 15) {
            colorId = R.color.color_power_under_15;
        } else if (powerValue >= 15 && powerValue < 30) {
            colorId = R.color.color_power_under_30;
        } else {
            colorId = R.color.color_power_under_100;
        }
        return colorId;
    }

    //根据电池电量展示对应的icon
    public static int getLockPowerPlayIcon(int powerValue) {
        // Mipmap icons for the lock battery, where anything under 20 shows lock_power_10 and
        // ten-point steps follow. No lower bounds are needed because each else-if runs only after
        // every smaller test failed. So 45 first passes the < 50 test and gives lock_power_50.
        int resource;
        if (powerValue < 20) {
            resource = R.mipmap.lock_power_10;
        } else if (powerValue < 30) {
            resource = R.mipmap.lock_power_30;
        } else if (powerValue < 40) {
            resource = R.mipmap.lock_power_40;
        } else if (powerValue < 50) {
            resource = R.mipmap.lock_power_50;
        } else if (powerValue < 60) {
            resource = R.mipmap.lock_power_60;
        } else if (powerValue < 70) {
            resource = R.mipmap.lock_power_70;
        } else if (powerValue < 80) {
            resource = R.mipmap.lock_power_80;
        } else if (powerValue < 90) {
            resource = R.mipmap.lock_power_90;
        } else {
            resource = R.mipmap.lock_power_100;
        }
        return resource;
    }

    //L2设备在线状态
    public static final int L2_DEVICE_ONLINE = 0;
    /**
     * These are the status codes a DeviceStatusListener receives. The log line treats 0 as online
     * and any other successful status as asleep. OFFLINE is sent only when the IOTC call itself
     * returns non-zero.
     */
    public static final int L2_DEVICE_SLEEP = 1;
    public static final int L2_DEVICE_OFFLINE = 2;

    /**
     * Runs the IOTC online check on a newly started thread, so the listener is called on that
     * background thread, not the main thread. Code in the listener that touches views must switch
     * threads first. A null device returns at once, and the listener is then never called.
     */
    public static void getL2DeviceOnLine(NewDeviceInfo mDeviceInfo, DeviceStatusListener getDeviceStatus) {
        if (mDeviceInfo == null) {
            return;
        }
        new Thread(() -> {
            // Only the first eight characters of the device password are sent. The password must
            // be non-null and at least eight characters long, or substring throws inside the
            // thread and the listener is never called.
            String strPwd = mDeviceInfo.getDevicePasswd().substring(0, 8);
            //设备uid
            String uid = mDeviceInfo.getUId();
            //检测设备是否在线
            St_IOTCCheckDeviceInput checkDeviceInput = new St_IOTCCheckDeviceInput(0, strPwd);
            St_IOTCCheckDeviceOutput checkDeviceOutput = new St_IOTCCheckDeviceOutput();
            // A zero return means the check completed and Status holds the device state. That
            // state is forwarded unchanged, and any other return is reported as L2_DEVICE_OFFLINE.
            // The value 5000 and the one-element int array are passed straight to the SDK.
            int nRet = IOTCAPIs.IOTC_Check_Device_OnlineEx(uid, checkDeviceInput, checkDeviceOutput, 5000, new int[]{0});
            if (nRet == 0) {
                int status = checkDeviceOutput.Status;
                if (getDeviceStatus != null) {
                    getDeviceStatus.getDeviceStatus(status);
                }
                // The log only separates 0 from non-zero. A status other than 0 or 1 still reaches
                // the listener as it came from the SDK.
                LogUtil.e(TAG, status == 0 ? "thread,L2 在线" : "L2 休眠");
            } else {
                LogUtil.e(TAG, "thread, L2 离线");
                if (getDeviceStatus != null) {
                    getDeviceStatus.getDeviceStatus(L2_DEVICE_OFFLINE);
                }
            }
        }).start();
    }

    /**
     * Same check as getL2DeviceOnLine, but synchronous. The calling thread blocks until the IOTC
     * call returns, and the listener runs on that thread before this method returns.
     */
    public static void getL2DeviceOnLine2(NewDeviceInfo mDeviceInfo, DeviceStatusListener getDeviceStatus) {
        //判断设备是否在线
        if (mDeviceInfo == null) {
            return;
        }
        // Here a password shorter than eight characters throws straight to the caller instead of
        // ending a background thread.
        String strPwd = mDeviceInfo.getDevicePasswd().substring(0, 8);
        //设备uid
        String uid = mDeviceInfo.getUId();
        //检测设备是否在线
        St_IOTCCheckDeviceInput checkDeviceInput = new St_IOTCCheckDeviceInput(0, strPwd);
        St_IOTCCheckDeviceOutput checkDeviceOutput = new St_IOTCCheckDeviceOutput();
        int nRet = IOTCAPIs.IOTC_Check_Device_OnlineEx(uid, checkDeviceInput, checkDeviceOutput, 5000, new int[]{0});
        if (nRet == 0) {
            int status = checkDeviceOutput.Status;
            if (getDeviceStatus != null) {
                getDeviceStatus.getDeviceStatus(status);
            }
            LogUtil.e(TAG, status == 0 ? "L2 在线" : "L2 休眠");
        } else {
            LogUtil.e(TAG, "L2 离线");
            if (getDeviceStatus != null) {
                getDeviceStatus.getDeviceStatus(L2_DEVICE_OFFLINE);
            }
        }
    }

    //calling the get status of L2 device online call back
    public interface DeviceStatusListener {
        /**
         * Receives either the SDK's raw Status when the check succeeded, or L2_DEVICE_OFFLINE when
         * the call failed.
         */
        void getDeviceStatus(int status);
    }

    /**
     * Maps the account's region text to a TUTK SDK region. Matching is exact and case-sensitive:
     * "eu", an unknown code, or an empty or null value sets nothing, leaving the SDK's region as
     * it was.
     */
    public static void setRegion() {
        String region = AccountManager.getRegion();
        LogUtil.i(TAG, "region:" + region);
        if (!TextUtils.isEmpty(region)) {
            if (region.equals("CN")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_CN);
            } else if (region.equals("EU")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_EU);
            } else if (region.equals("US")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_US);
            } else if (region.equals("ASIA")) {
                TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_ASIA);
            }
        }
    }

    public static boolean isForeground(Activity mActivity) {
        // Delegates with the activity's own class name. The activity must be non-null, because
        // getClass runs before the overload's null check.
        return isForeground(mActivity, mActivity.getClass().getName());
    }

    /**
     * Returns true only when the top activity of the most recently active task has exactly this
     * class name. A null activity or an empty name gives false.
     */
    public static boolean isForeground(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task. From Android 5.0 the system returns only the caller's own
        // tasks here, so the answer covers this app's task only.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取是否开启通知权限
     */
    public static void getNotification(Activity context, List<NewDeviceInfo> deviceBeans, boolean isone, GetNotificationListener getNotificationListener) {
        // Reports the app's notification permission to the listener, and gets true when it is
        // enabled. When it is disabled on Android 8.0 or later, isone reports false at once.
        // Otherwise false is reported only if some device in deviceBeans has push enabled. If no
        // device has push enabled, or deviceBeans is null, the listener is not called at all, so
        // callers must not wait on it.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.areNotificationsEnabled()) {
                if (getNotificationListener != null) {
                    getNotificationListener.getNotification(true);
                }
            } else {
                //权限未开启
                LogUtil.e(TAG, "通知权限未开启");
                if (isone) {
                    if (getNotificationListener != null) {
                        getNotificationListener.getNotification(false);
                    }
                } else {
                    if (deviceBeans != null) {
                        // The break keeps the report to one call. Devices with push flags false,
                        // true, true report false once, at the second device, and all-false
                        // devices report nothing.
                        for (NewDeviceInfo deviceBean : deviceBeans) {
                            //此处判断有一个设备已经开启了推送才去提示
                            if (deviceBean.getMsgPushEnable()) {
                                if (getNotificationListener != null) {
                                    getNotificationListener.getNotification(false);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Below Android 8.0 isone is never consulted. A disabled permission is reported only
            // when some device has push enabled, and an enabled one always reports true.
            boolean isopen = NotificationManagerCompat.from(context).areNotificationsEnabled();  //参数context其实就是activity
            if (!isopen) {
                if (deviceBeans != null) {
                    for (NewDeviceInfo deviceBean : deviceBeans) {
                        //此处判断有一个设备已经开启了推送才去提示
                        if (deviceBean.getMsgPushEnable()) {
                            if (getNotificationListener != null) {
                                getNotificationListener.getNotification(false);
                            }
                            break;
                        }
                    }
                }
            } else {
                if (getNotificationListener != null) {
                    getNotificationListener.getNotification(true);
                }
            }
        }
    }

    /**
     * 获取是推送权限回调
     */
    public interface GetNotificationListener {
        /**
         * Called at most once per getNotification call: true means notifications are enabled,
         * false means they are disabled.
         */
        void getNotification(boolean isOpen);
    }

    /**
     * Opens a system settings page where the user can turn notifications on. On Android 8.0 or
     * later it opens this app's details page. Below that it sends the notification-settings action
     * with the package name and uid as extras.
     */
    public static void startNotificationSetting(Activity mActivity) {
        //点击跳转至应用设置 ， 开启通知权限
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            } else {
                // android 8.0以下
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", mActivity.getPackageName());
                intent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
            }
            // Any exception while starting the intent, such as no activity handling the action,
            // falls through to the catch block.
            mActivity.startActivity(intent);
        } catch (Exception e) {
            // 其它
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The fallback reuses the same intent object, so extras set on the pre-8.0 branch stay
            // on it. It opens the app details page for the package named in the literal. It starts
            // the intent only when some activity resolves it, so this path cannot throw
            // ActivityNotFoundException.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", "androidx.multidex", null));
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Unlike the other uid lookups, this comparison is exact and case-sensitive. With "ABC"
     * stored, "abc" gives false here but true from isExistDevice. sDeviceUid must be non-null.
     */
    public static boolean isContainsUid(String sDeviceUid) {
        for (NewDeviceInfo newDeviceInfo : getDeviceListData()) {
            if (sDeviceUid.equals(newDeviceInfo.getUId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the cloud-storage response into a new CSProvisionInfo field by field, pairing
     * camelCase getters with snake_case setters. A null source gives null. A field added to the
     * response needs a matching line here, or it never reaches the model.
     */
    public static CSProvisionInfo tranCSProvisionInfo(CsInfoResponse.DataBean data) {
        if (data == null) {
            return null;
        }
        CSProvisionInfo csProvisionInfo = new CSProvisionInfo();
        csProvisionInfo.setDevice_id(data.getDeviceId());
        csProvisionInfo.setOnline_state(data.getOnlineStatus());
        csProvisionInfo.setCs_support_info(data.getCsSupportInfo());
        csProvisionInfo.setCs_type(data.getCsType());
        csProvisionInfo.setCs_status(data.getCsStatus());
        csProvisionInfo.setCs_operation(data.getCsOperation());
        csProvisionInfo.setCs_buy_guide(data.getCsBuyGuide());
        csProvisionInfo.setVas_pkg_id(data.getVasPkgId());
        csProvisionInfo.setVas_pkg_name(data.getVasPkgName());
        csProvisionInfo.setFirst_provsion_time(data.getFirstProvsionTime());
        csProvisionInfo.setLatest_operation_time(data.getLatestOperationTime());
        csProvisionInfo.setExpire_time(data.getExpireTime());
        csProvisionInfo.setIs_cyclepay(data.getIsCyclepay());
        csProvisionInfo.setPromotion_type(data.getPromotionType());
        return csProvisionInfo;
    }

    /**
     * Copies the MiFi switch, SSID and password into a new MiFiInfo. A null source gives null.
     */
    public static MiFiInfo tranMiFiInfo(DeviceSettingResponse.DataBean.MifiInfoBean mifiInfoBean) {
        if (mifiInfoBean == null) {
            return null;
        }
        MiFiInfo miFiInfo = new MiFiInfo();
        miFiInfo.setMifi_switch(mifiInfoBean.getMifi_switch());
        miFiInfo.setMifi_ssid(mifiInfoBean.getMifi_ssid());
        miFiInfo.setMifi_pwd(mifiInfoBean.getMifi_pwd());
        return miFiInfo;
    }

    /**
     * Builds a new TelephoneCallInfo from the phone-call response, one setter per field. A null
     * source gives null.
     */
    public static TelephoneCallInfo tranTelephoneCallInfo(CallInfoResponse.DataBean data) {
        if (data == null) {
            return null;
        }
        TelephoneCallInfo telephoneCallInfo = new TelephoneCallInfo();
        telephoneCallInfo.setDevice_id(data.getDeviceId());
        telephoneCallInfo.setPhone_no(data.getPhoneNo());
        telephoneCallInfo.setIs_cyclepay(data.getIsCyclepay());
        telephoneCallInfo.setIs_claim(data.getIsClaim());
        telephoneCallInfo.setStatus(data.getStatus());
        telephoneCallInfo.setCall_phone_switch(data.getCallPhoneSwitch());
        telephoneCallInfo.setBegin_time_str(data.getBeginTimeStr());
        telephoneCallInfo.setEnd_time_str(data.getEndTimeStr());
        telephoneCallInfo.setPhone_list_str(data.getPhoneListStr());
        // The remaining call count is stored as text through String.valueOf, so 3 becomes "3".
        telephoneCallInfo.setLeft_call_count(String.valueOf(data.getLeftCallCount()));
        telephoneCallInfo.setExpired_time(data.getExpiredTime());
        return telephoneCallInfo;
    }

    /**
     * Fills the given DeviceInfo from one device-list row and returns that same object, so callers
     * may ignore the return value. The nested alilv and belvirex objects are taken from deviceInfo
     * and changed in place, not created. A null deviceInfo or row skips everything and returns
     * deviceInfo as given. Any exception is caught and logged, leaving fields before the failing
     * line set and later ones at their old values.
     */
    public static DeviceInfo setDeviceInfoData(DeviceInfo deviceInfo, RowsBean list) {
        try {
            if (deviceInfo != null && list != null) {
                deviceInfo.setUId(list.getUid());
                deviceInfo.setSolution(list.getSolution());
                // getAlilv_info must return non-null whenever the row carries alilv info.
                // Otherwise the first setter below throws and the catch ends the copy.
                AliLVDeviceInfo aliLVDeviceInfo = deviceInfo.getAlilv_info();
                RowsBean.AliLVDeviceInfo alilv_info = list.getAliLVDeviceInfo();
                if (alilv_info != null) {
                    aliLVDeviceInfo.setProductKey(alilv_info.getProductKey());
                    aliLVDeviceInfo.setDeviceName(alilv_info.getDeviceName());
                    aliLVDeviceInfo.setProductModel(alilv_info.getProductModel());
                    // Nick names are overwritten only by non-null values, so a row without one
                    // keeps the name already on the object. The belvirex block below follows the
                    // same rule.
                    if (alilv_info.getNickName() != null) {
                        aliLVDeviceInfo.setNickName(alilv_info.getNickName());
                    }
                    aliLVDeviceInfo.setOwned(alilv_info.getOwned());
                    aliLVDeviceInfo.setIpc(alilv_info.getIpc());
                    aliLVDeviceInfo.setDevice_type(alilv_info.getDeviceType());
                    // Share permissions come from the top-level row, for both the alilv and belvirex
                    // parts.
                    aliLVDeviceInfo.setShare_permissions(list.getPermissionId());
                    deviceInfo.setAlilv_info(aliLVDeviceInfo);
                }
                BelvirexDeviceInfo belvirex_info = deviceInfo.getBelvirex_info();
                RowsBean.BelvirexDeviceInfoBean belvirex_info1 = list.getBelvirexDeviceInfo();
                if (belvirex_info1 != null) {
                    belvirex_info.setRelation_type(belvirex_info1.getRelationType());
                    belvirex_info.setIs_online(belvirex_info1.getIsOnline());
                    belvirex_info.setDevice_model(belvirex_info1.getDeviceModel());
                    if (belvirex_info1.getNickName() != null) {
                        belvirex_info.setNick_name(belvirex_info1.getNickName());
                    }
                    belvirex_info.setShare_permissions(list.getPermissionId());
                    deviceInfo.setBelvirex_info(belvirex_info);
                }
                deviceInfo.setMqtt_offline_time(list.getMqttOfflineTime());
                deviceInfo.setClusterId(list.getClusterId());
                deviceInfo.setMqtt_url(list.getClusterUrl());
                deviceInfo.setStatus(list.getStatus());
                deviceInfo.setLowPowerDevice(list.isLowPowerConsumption());
                deviceInfo.setIsFlow(list.isIsFlow());
                deviceInfo.setFcPakcageStatus(list.getFcPackageStatus());
                deviceInfo.setCapacity(list.getCapacity());
                // A fresh properties object is built for each row, and only its capacity is filled
                // from the row.
                BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                // String.valueOf turns a null capacity into the text "null", which becomes an
                // empty string here. A capacity of 64 becomes "64".
                belvirexDeviceProperties.setCapacity("null".equalsIgnoreCase(String.valueOf(list.getCapacity())) ? "" : String.valueOf(list.getCapacity()));
                // belvirex_info is used here even when the row carried no belvirex info. It must be
                // non-null, or the catch stops the copy at this line and no later field is set.
                // This call also replaces any earlier properties on belvirex_info with a fresh object
                // that holds only the capacity.
                belvirex_info.setProperties(belvirexDeviceProperties);
                deviceInfo.setDeviceVersion(list.getDeviceVersion());

                deviceInfo.csClaimStatus = list.getCsClaimStatus();
                deviceInfo.csVasType = list.getCsVasType();
                deviceInfo.fcVasType = list.getFcVasType();
                deviceInfo.csDisplay = list.getCsDisplay();
                deviceInfo.setShowTelephoneCall(list.isIsSupportPhoneReminder());
                deviceInfo.setCallStatus(list.getCallStatus());
                deviceInfo.setSupportPreConnect(list.isPreConnect());
                deviceInfo.setDevicePwd(list.getDevicePwd());
                deviceInfo.setBinocularLensType(list.getBinocularLensType());
                deviceInfo.setMacAddress(list.getMacAddress());
                deviceInfo.setMsgpushEnable(list.getMsgpushEnable());
                deviceInfo.setAlgOpenStatus(list.getAlgOpenStatus());
                // Only the exact text "Y" marks a 4G device, and any other non-empty value marks
                // it as not 4G. A null or empty value leaves the earlier flag unchanged.
                if (list.getWhether4GDevice() != null && !TextUtils.isEmpty(list.getWhether4GDevice())) {
                    deviceInfo.setIs4GDevice(list.getWhether4GDevice().equals("Y"));
                }
                deviceInfo.setInSpiritDevice(list.isInSpiritDevice());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setDeviceInfoData 数据解析异常");
        }
        return deviceInfo;
    }

    /**
     * Copies the settings response into the properties object passed in and returns it. A null
     * response returns null, not the passed object, so assigning the result back replaces the
     * target with null. properties must be non-null, because a NullPointerException is not caught
     * here.
     */
    public static BelvirexDeviceProperties tranBelvirexDeviceProperties(BelvirexDeviceProperties properties, DeviceSettingResponse.DataBean.PropertiesBean propertiesBean) {
        if (propertiesBean == null) {
            return null;
        }
        try {

            properties.setDevice_version(propertiesBean.getDevice_version());
            properties.setSdcard_total(propertiesBean.getSdcard_total());
            properties.setSdcard_free(propertiesBean.getSdcard_free());
            properties.setDevice_model(propertiesBean.getDevice_model());
            properties.setTimezone(propertiesBean.getTimezone());
            // Flag-like fields go through valueStrToInt, so "1" is stored as 1. A missing or
            // non-numeric value is stored as -1, overwriting whatever the object held before.
            properties.setFloodlight(valueStrToInt(propertiesBean.getFloodlight()));
            properties.setMsgpush_enable(propertiesBean.getMsgpush_enable());

            properties.setFeature_list(propertiesBean.getFeature_list());
            properties.setLed(valueStrToInt(propertiesBean.getLed()));
            properties.setDevice_type(propertiesBean.getDevice_type());
            properties.setMdarea(propertiesBean.getMdarea());
            properties.setPerson_detect(valueStrToInt(propertiesBean.getPerson_detect()));
            properties.setPetDetect(propertiesBean.getPetDetect());
            properties.setCryDetect(propertiesBean.getCryDetect());
            properties.setPdsensitivity(propertiesBean.getPdsensitivity());
            properties.setCurrent_ssid(propertiesBean.getCurrent_ssid());
            properties.setVehicle_detect(valueStrToInt(propertiesBean.getVehicle_detect()));
            properties.setVdsensitivity(propertiesBean.getVdsensitivity());
            properties.setQualitymode(propertiesBean.getQualitymode());
            properties.setAutotrack(valueStrToInt(propertiesBean.getAutotrack()));
            properties.setYellowlight(valueStrToInt(propertiesBean.getYellowlight()));
            properties.setMac_address(propertiesBean.getMac_address());
            properties.setFlipmirror(propertiesBean.getFlipmirror());
            properties.setHdrModeMirror(propertiesBean.getHdrModeMirror());
            properties.setPowerfrequency(propertiesBean.getPowerfrequency());
            properties.setBuzzer(propertiesBean.getBuzzer());
            properties.setDevice_id(propertiesBean.getDevice_id());
            properties.setIp_addr(propertiesBean.getIp_addr());
            properties.setIp_address(propertiesBean.getIp_address());
            properties.setRecordechannel(propertiesBean.getRecordechannel());
            properties.setRecord_type(propertiesBean.getRecord_type());
            properties.setDevice_ip(propertiesBean.getDevice_ip());
            properties.setDevice_mac(propertiesBean.getDevice_mac());
            properties.setAudiosensitive(propertiesBean.getAudiosensitive());
            properties.setPetSensitive(propertiesBean.petSensitive);
            properties.setCrySensitive(propertiesBean.getCrySensitive());
            properties.setMd_enable(propertiesBean.getMd_enable());
            properties.setMdsensitivity(propertiesBean.getMdsensitivity());
            // Alarm sound selection is parsed with Integer.parseInt directly. A null or empty
            // value leaves the old selection, and "2" stores 2. Non-numeric text such as "x"
            // throws NumberFormatException, which the catch below logs, and every field after this
            // line is left unset for that call.
            if (propertiesBean.getAlarmsoundselect() != null && !TextUtils.isEmpty(propertiesBean.getAlarmsoundselect())) {
                properties.setAlarmsoundselect(Integer.parseInt(propertiesBean.getAlarmsoundselect()));
            }
            properties.setDevice_status(propertiesBean.getDevice_status());
            properties.setObs_id(propertiesBean.getObs_id());
            properties.setCloud(propertiesBean.getCloud());
            properties.setSsid(propertiesBean.getSsid());
            properties.setModel(propertiesBean.getModel());
            properties.setPir_on(propertiesBean.getPir_on());
            properties.setChargingStatus(propertiesBean.getChargingStatus());
            properties.setPir_strength(propertiesBean.getPir_strength());
            properties.setCloud_storage_pause_state(propertiesBean.getCloud_storage_pause_state());
            properties.setResolution(propertiesBean.getResolution());
            properties.setPtz_hide_mode(propertiesBean.getPtz_hide_mode());
            properties.setVariableZoom(propertiesBean.getVariableZoom());
            properties.setPtz_covre_status(propertiesBean.getPtz_covre_status());
            properties.setNetwork_type(valueStrToInt(propertiesBean.getNetwork_type()));
            properties.setNetwork_carrier(propertiesBean.getNetwork_carrier());
            properties.setIs_exist_unclaimed_pkg(propertiesBean.getIs_exist_unclaimed_pkg());
            properties.setDetectType(propertiesBean.getDetectType());
            properties.setPdarea(propertiesBean.getPdarea());
            properties.setVehicle_area(propertiesBean.getVehicle_area());
            properties.setPetArea(propertiesBean.getPetArea());
            properties.setRelay1_switch(propertiesBean.getRelay1_switch());
            properties.setRelay2_switch(propertiesBean.getRelay2_switch());
            properties.setHelp_bution_push_switch(propertiesBean.getHelp_bution_push_switch());
            properties.setVideo_standard_red(propertiesBean.getVideo_standard_red());
            properties.setSdcard_feature(propertiesBean.getSdcard_feature());
            properties.setPerson_track_enable(propertiesBean.getPerson_track_enable());
            properties.setAlarm_light_switch(propertiesBean.getAlarm_light_switch());
            properties.setAlarm_light_mode(propertiesBean.getAlarm_light_mode());
            properties.setPush_rate(propertiesBean.getPush_rate());
            properties.setSecurity_enhanced_switch(propertiesBean.getSecurity_enhanced_switch());
            properties.setSecurity_password(propertiesBean.getSecurity_password());
            properties.setSoftware_framework(propertiesBean.getSoftware_framework());
            properties.setPush_alarm_type(propertiesBean.getPush_alarm_type());
            properties.setRingtone_volume(propertiesBean.getRingtone_volume());
            properties.setRingtone_type(propertiesBean.getRingtone_type());
            properties.setTamper_alarm_switch(propertiesBean.getTamper_alarm_switch());
            properties.setPower_saving_mode(propertiesBean.getPower_saving_mode());
            properties.setSound_alarm_type(propertiesBean.getSound_alarm_type());
            properties.setCapacity(propertiesBean.getCapacity());
            properties.setAlarm_volume(propertiesBean.getAlarm_volume());
            properties.setIntelligent_linkage(propertiesBean.getIntelligent_linkage());
            properties.setLcd_display_type(propertiesBean.getLcd_display_type());
            properties.setLcd_auto_lock(propertiesBean.getLcd_auto_lock());
            properties.setLcd_wallpaper_id(propertiesBean.getLcd_wallpaper_id());
            properties.setLcd_wallpaper_type(propertiesBean.getLcd_wallpaper_type());
            properties.setLcd_rotation(propertiesBean.getLcd_rotation());
            properties.setAnti_flicker_mode(propertiesBean.getAnti_flicker_mode());
            properties.setChild_lock_status(propertiesBean.getChild_lock_status());
            properties.setDl_child_det_switch(propertiesBean.getDl_child_det_switch());
            properties.setDl_package_det_switch(propertiesBean.getDl_package_det_switch());
            properties.setDl_reminder_for_goout(propertiesBean.getDl_reminder_for_goout());
            properties.setDl_lcd_auto_screen_bright(propertiesBean.getDl_lcd_auto_screen_bright());
            properties.setDl_lcd_auto_screen_bright_duration(propertiesBean.getDl_lcd_auto_screen_bright_duration());
            properties.setDetect_sensitivity(propertiesBean.getDetect_sensitivity());
            properties.setDetect_duration(propertiesBean.getDetect_duration());
            properties.setDl_record_type(propertiesBean.getDl_record_type());
            properties.setDl_record_duration(propertiesBean.getDl_record_duration());
            properties.setDl_remind_switch(propertiesBean.getDl_remind_switch());
            properties.setDl_alarm_switch(propertiesBean.getDl_alarm_switch());
            properties.setDl_opendoor_switch(propertiesBean.getDl_opendoor_switch());
            properties.setNight_vision_mode(propertiesBean.getNight_vision_mode());
            properties.setNight_vision_strategy(propertiesBean.getNight_vision_strategy());
            properties.setDl_intercom_switch(propertiesBean.getDl_intercom_switch());
            properties.setDl_pair_code(propertiesBean.getDl_pair_code());
            properties.setDoor_lock_status(propertiesBean.getDoor_lock_status());
            properties.setDevice_signal(propertiesBean.getDevice_signal());
            properties.setDl_lock_user_num(propertiesBean.getDl_lock_user_num());
            properties.setDev_tutk_relay_status(propertiesBean.getDev_tutk_relay_status());
            properties.setAov_param(propertiesBean.getAov_param());
            properties.setSuper_save_param(propertiesBean.getSuper_save_param());
            properties.setIndicator_type(propertiesBean.getIndicator_type());
            properties.setPowerOnType(propertiesBean.getPowerOnType());

            properties.setFunction_list(propertiesBean.getFunction_list());

            // Each nested schedule gets a new bean only when the response carries that schedule.
            // When it is absent, the setter is skipped and the properties object keeps its
            // previous schedule.
            CommonScheduleBean commonScheduleBean = new CommonScheduleBean();
            if (propertiesBean.getLight_schedule() != null) {
                commonScheduleBean.start_time = propertiesBean.getLight_schedule().getStart_time();
                commonScheduleBean.stop_time = propertiesBean.getLight_schedule().getStop_time();
                commonScheduleBean.week = propertiesBean.getLight_schedule().getWeek();
                properties.setLight_schedule(commonScheduleBean);
            }
            CommonScheduleBean commonScheduleBean1 = new CommonScheduleBean();
            if (propertiesBean.getMsgpush_schedule() != null) {
                commonScheduleBean1.start_time = propertiesBean.getMsgpush_schedule().getStart_time();
                commonScheduleBean1.stop_time = propertiesBean.getMsgpush_schedule().getStop_time();
                commonScheduleBean1.week = propertiesBean.getMsgpush_schedule().getWeek();
                properties.setMsgpush_schedule(commonScheduleBean1);
            }
            CommonScheduleBean commonScheduleBean2 = new CommonScheduleBean();
            if (propertiesBean.getRecord_schedule() != null) {
                commonScheduleBean2.start_time = propertiesBean.getRecord_schedule().getStart_time();
                commonScheduleBean2.stop_time = propertiesBean.getRecord_schedule().getStop_time();
                commonScheduleBean2.week = propertiesBean.getRecord_schedule().getWeek();
                properties.setRecord_schedule(commonScheduleBean2);
            }
            // The week-by-week schedules copy week plus week1 to week7 into a new ScheduleBean.
            // The same absent-means-keep rule applies to each of them.
            ScheduleBean scheduleBean = new ScheduleBean();
            if (propertiesBean.getPtz_hide_schedule() != null) {
                scheduleBean.week = propertiesBean.getPtz_hide_schedule().getWeek();
                scheduleBean.week1 = propertiesBean.getPtz_hide_schedule().getWeek1();
                scheduleBean.week2 = propertiesBean.getPtz_hide_schedule().getWeek2();
                scheduleBean.week3 = propertiesBean.getPtz_hide_schedule().getWeek3();
                scheduleBean.week4 = propertiesBean.getPtz_hide_schedule().getWeek4();
                scheduleBean.week5 = propertiesBean.getPtz_hide_schedule().getWeek5();
                scheduleBean.week6 = propertiesBean.getPtz_hide_schedule().getWeek6();
                scheduleBean.week7 = propertiesBean.getPtz_hide_schedule().getWeek7();
                properties.setPtz_hide_schedule(scheduleBean);
            }
            ScheduleBean scheduleBean2 = new ScheduleBean();
            if (propertiesBean.getNewrecord_schedule() != null) {
                scheduleBean2.week = propertiesBean.getNewrecord_schedule().getWeek();
                scheduleBean2.week1 = propertiesBean.getNewrecord_schedule().getWeek1();
                scheduleBean2.week2 = propertiesBean.getNewrecord_schedule().getWeek2();
                scheduleBean2.week3 = propertiesBean.getNewrecord_schedule().getWeek3();
                scheduleBean2.week4 = propertiesBean.getNewrecord_schedule().getWeek4();
                scheduleBean2.week5 = propertiesBean.getNewrecord_schedule().getWeek5();
                scheduleBean2.week6 = propertiesBean.getNewrecord_schedule().getWeek6();
                scheduleBean2.week7 = propertiesBean.getNewrecord_schedule().getWeek7();
                properties.setNewrecord_schedule(scheduleBean2);
            }
            ScheduleBean scheduleBean3 = new ScheduleBean();
            if (propertiesBean.getNewflood_light_schedule() != null) {
                scheduleBean3.week = propertiesBean.getNewflood_light_schedule().getWeek();
                scheduleBean3.week1 = propertiesBean.getNewflood_light_schedule().getWeek1();
                scheduleBean3.week2 = propertiesBean.getNewflood_light_schedule().getWeek2();
                scheduleBean3.week3 = propertiesBean.getNewflood_light_schedule().getWeek3();
                scheduleBean3.week4 = propertiesBean.getNewflood_light_schedule().getWeek4();
                scheduleBean3.week5 = propertiesBean.getNewflood_light_schedule().getWeek5();
                scheduleBean3.week6 = propertiesBean.getNewflood_light_schedule().getWeek6();
                scheduleBean3.week7 = propertiesBean.getNewflood_light_schedule().getWeek7();
                properties.setNewflood_light_schedule(scheduleBean3);
            }

            ScheduleBean scheduleBean4 = new ScheduleBean();
            if (propertiesBean.getNewmsg_push_schedule() != null) {
                scheduleBean4.week = propertiesBean.getNewmsg_push_schedule().getWeek();
                scheduleBean4.week1 = propertiesBean.getNewmsg_push_schedule().getWeek1();
                scheduleBean4.week2 = propertiesBean.getNewmsg_push_schedule().getWeek2();
                scheduleBean4.week3 = propertiesBean.getNewmsg_push_schedule().getWeek3();
                scheduleBean4.week4 = propertiesBean.getNewmsg_push_schedule().getWeek4();
                scheduleBean4.week5 = propertiesBean.getNewmsg_push_schedule().getWeek5();
                scheduleBean4.week6 = propertiesBean.getNewmsg_push_schedule().getWeek6();
                scheduleBean4.week7 = propertiesBean.getNewmsg_push_schedule().getWeek7();
                properties.setNewmsg_push_schedule(scheduleBean4);
            }
            ScheduleBean scheduleBean5 = new ScheduleBean();
            if (propertiesBean.getSound_alarm_schedule() != null) {
                scheduleBean5.week = propertiesBean.getSound_alarm_schedule().getWeek();
                scheduleBean5.week1 = propertiesBean.getSound_alarm_schedule().getWeek1();
                scheduleBean5.week2 = propertiesBean.getSound_alarm_schedule().getWeek2();
                scheduleBean5.week3 = propertiesBean.getSound_alarm_schedule().getWeek3();
                scheduleBean5.week4 = propertiesBean.getSound_alarm_schedule().getWeek4();
                scheduleBean5.week5 = propertiesBean.getSound_alarm_schedule().getWeek5();
                scheduleBean5.week6 = propertiesBean.getSound_alarm_schedule().getWeek6();
                scheduleBean5.week7 = propertiesBean.getSound_alarm_schedule().getWeek7();
                properties.setSound_alarm_schedule(scheduleBean5);
            }
            ScheduleBean scheduleBean6 = new ScheduleBean();
            if (propertiesBean.getAlarm_light_schedule() != null) {
                scheduleBean6.week = propertiesBean.getAlarm_light_schedule().getWeek();
                scheduleBean6.week1 = propertiesBean.getAlarm_light_schedule().getWeek1();
                scheduleBean6.week2 = propertiesBean.getAlarm_light_schedule().getWeek2();
                scheduleBean6.week3 = propertiesBean.getAlarm_light_schedule().getWeek3();
                scheduleBean6.week4 = propertiesBean.getAlarm_light_schedule().getWeek4();
                scheduleBean6.week5 = propertiesBean.getAlarm_light_schedule().getWeek5();
                scheduleBean6.week6 = propertiesBean.getAlarm_light_schedule().getWeek6();
                scheduleBean6.week7 = propertiesBean.getAlarm_light_schedule().getWeek7();
                properties.setAlarm_light_schedule(scheduleBean6);
            }
            // The cruise setting copies the switch, mode, days, start and stop times, and both
            // interval values into a new bean.
            CruiseSettingBean cruiseSettingBean = new CruiseSettingBean();
            if (propertiesBean.getCruise_setting() != null) {
                cruiseSettingBean.setCruise_switch(propertiesBean.getCruise_setting().getCruise_switch());
                cruiseSettingBean.setCruise_model(propertiesBean.getCruise_setting().getCruise_model());
                cruiseSettingBean.setWeek(propertiesBean.getCruise_setting().getWeek());
                cruiseSettingBean.setStart_time(propertiesBean.getCruise_setting().getStart_time());
                cruiseSettingBean.setStop_time(propertiesBean.getCruise_setting().getStop_time());
                cruiseSettingBean.setCruise_interval_second(propertiesBean.getCruise_setting().getCruise_interval_second());
                cruiseSettingBean.setStop_interval_second(propertiesBean.getCruise_setting().getStop_interval_second());
                properties.setCruise_setting(cruiseSettingBean);
            }

            // The second cruise setting is copied the same way through its own getter and setter,
            // so the two never share a bean.
            CruiseSettingBean cruiseSettingBean1 = new CruiseSettingBean();
            if (propertiesBean.getSecondCruiseSetting() != null) {
                cruiseSettingBean1.setCruise_switch(propertiesBean.getSecondCruiseSetting().getCruise_switch());
                cruiseSettingBean1.setCruise_model(propertiesBean.getSecondCruiseSetting().getCruise_model());
                cruiseSettingBean1.setWeek(propertiesBean.getSecondCruiseSetting().getWeek());
                cruiseSettingBean1.setStart_time(propertiesBean.getSecondCruiseSetting().getStart_time());
                cruiseSettingBean1.setStop_time(propertiesBean.getSecondCruiseSetting().getStop_time());
                cruiseSettingBean1.setCruise_interval_second(propertiesBean.getSecondCruiseSetting().getCruise_interval_second());
                cruiseSettingBean1.setStop_interval_second(propertiesBean.getSecondCruiseSetting().getStop_interval_second());
                properties.setSecondCruiseSetting(cruiseSettingBean1);
            }

            // The fixed-time reboot copies days, start and stop times, the switch and the reboot
            // time. It follows the same absent-means-keep rule.
            FixedTimeRebootBean fixedTimeRebootBean = new FixedTimeRebootBean();
            DeviceSettingResponse.DataBean.PropertiesBean.FixedTimeRebootSettingBean rebootSettingBean = propertiesBean.getFixed_time_reboot_setting();
            if (rebootSettingBean != null) {
                fixedTimeRebootBean.setWeek(rebootSettingBean.getWeek());
                fixedTimeRebootBean.setStart_time(rebootSettingBean.getStart_time());
                fixedTimeRebootBean.setStop_time(rebootSettingBean.getStop_time());
                fixedTimeRebootBean.setSwitch_enable(rebootSettingBean.getSwitch_enable());
                fixedTimeRebootBean.setFixed_reboot_time(rebootSettingBean.getFixed_reboot_time());
                properties.setFixed_time_reboot_setting(fixedTimeRebootBean);
            }

            // Lighting brightness copies only level and mode, and is set only when the response
            // carries it.
            LightingBrightnessParamBean lightingBrightnessParamBean = new LightingBrightnessParamBean();
            if (propertiesBean.getLighting_brightness_param() != null) {
                lightingBrightnessParamBean.setLighting_level(propertiesBean.getLighting_brightness_param().getLighting_level());
                lightingBrightnessParamBean.setLighting_mode(propertiesBean.getLighting_brightness_param().getLighting_mode());
                properties.setLighting_brightness_param(lightingBrightnessParamBean);
            }

            // The screen block copies the left and right call account and device values into a new
            // ScreenBean.
            ScreenBean screenBean = new ScreenBean();
            if (propertiesBean.getScreen() != null) {
                screenBean.setLeft_call_account(propertiesBean.getScreen().getLeft_call_account());
                screenBean.setRight_call_account(propertiesBean.getScreen().getRight_call_account());
                screenBean.setLeft_call_device(propertiesBean.getScreen().getLeft_call_device());
                screenBean.setRight_call_device(propertiesBean.getScreen().getRight_call_device());
                properties.setScreen(screenBean);
            }
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "tranBelvirexDeviceProperties 数据解析异常");
        }
        return properties;

    }

    /**
     * Parses decimal text to an int and uses -1 for null, empty or unparseable input, so a real -1
     * from the server cannot be told apart. "12" gives 12, "" gives -1, and "1.5" or "99999999999"
     * (past int range) gives -1 and logs.
     */
    private static int valueStrToInt(String str) {
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "当前字符串非数字");
                return -1;
            }
        }
        return -1;
    }
}
