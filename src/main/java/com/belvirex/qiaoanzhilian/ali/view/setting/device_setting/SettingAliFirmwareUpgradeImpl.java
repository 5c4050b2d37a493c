/*
 * Runs an Aliyun OTA upgrade in two steps over IoTApiHelper. confirmUpgrade sends the device's
 * iotId to the confirm path and answers with updateWait or updateFail. Each getFirmwareUpgradeInfo
 * call makes one delayed progress query, and its step picks success, failure or a progress report;
 * the next query needs another call. Both steps report to the callback stored by confirmUpgrade,
 * and release clears it along with any query not yet sent.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Firmware upgrade of an Aliyun device through the platform's OTA API: confirm the upgrade, then
 * poll its progress. Progress "step" runs 0..100; a negative step is a failed upgrade.
 */
public class SettingAliFirmwareUpgradeImpl {

    private static final String TAG = "SettingAliFirmwareUpgrade";

    static final String PATH_OTA_INFO = "/thing/ota/info/queryByUser";
    static final String PATH_OTA_CONFIRM = "/thing/ota/confirm";
    static final String PATH_OTA_PROGRESS = "/thing/ota/progress/getByUser";

    /** Pause between two progress queries. */
    static final long PROGRESS_INTERVAL_MS = 2000;

    public interface ConfirmUpgradeCallback {
        /** The platform took the upgrade; progress queries may start. */
        void updateWait();

        /** One progress report below 100. */
        void updateProgress(AliFirmwareInfo aliFirmwareInfo);

        void updateSuccess();

        void updateFail();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by confirmUpgrade and read by both answer handlers; after release it is null, and late
     * answers return without a call.
     */
    private ConfirmUpgradeCallback mCallback;

    public void confirmUpgrade(DeviceSettingEntity entity, ConfirmUpgradeCallback callback) {
        mCallback = callback;
        Map<String, Object> params = new HashMap<>();
        // The confirm path takes a list of ids; this sends a list holding just this device.
        params.put("iotIds", Collections.singletonList(entity.mDevice.getUId()));
        IoTApiHelper.send(PATH_OTA_CONFIRM, params, (sent, code, data, message) -> {
            if (mCallback == null) {
                return;
            }
            // A transport failure (sent false) and a non-success code both end in updateFail.
            if (sent && code == IoTApiHelper.CODE_SUCCESS) {
                mCallback.updateWait();
            } else {
                LogUtil.e(TAG, "confirm failed: " + code + " " + message);
                mCallback.updateFail();
            }
        });
    }

    /**
     * Asks for the upgrade's progress after PROGRESS_INTERVAL_MS and reports it to the callback
     * given to confirmUpgrade. A failed query counts as still waiting.
     */
    public void getFirmwareUpgradeInfo(String iotId, String newVersion) {
        // Posted on the main-thread handler, so release can still cancel a query that has not been
        // sent yet.
        mHandler.postDelayed(() -> {
            Map<String, Object> params = new HashMap<>();
            params.put("iotId", iotId);
            IoTApiHelper.send(PATH_OTA_PROGRESS, params, (sent, code, data, message) -> {
                if (mCallback == null) {
                    return;
                }
                AliFirmwareInfo info = null;
                // Stays 0 when the query fails, so a failed query falls through to updateProgress
                // with a null info.
                int step = 0;
                if (sent && code == IoTApiHelper.CODE_SUCCESS && data != null) {
                    // step is read from the same JSON that is mapped to AliFirmwareInfo: 100 gives
                    // updateSuccess, -1 gives updateFail and 40 gives updateProgress.
                    JSONObject json = JSON.parseObject(data.toString());
                    step = json.getIntValue("step");
                    info = JSON.toJavaObject(json, AliFirmwareInfo.class);
                } else {
                    LogUtil.e(TAG, "progress query failed: " + code + " " + message);
                }
                if (step >= 100) {
                    mCallback.updateSuccess();
                } else if (step < 0) {
                    mCallback.updateFail();
                } else {
                    mCallback.updateProgress(info);
                }
            });
        }, PROGRESS_INTERVAL_MS);
    }

    public void release() {
        // An IoT answer already under way is not cancelled; the null callback makes it return
        // without a call.
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
