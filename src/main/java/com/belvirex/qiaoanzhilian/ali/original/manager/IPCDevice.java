/*
 * Wraps one camera's iotId and turns each panel call into a platform request through
 * IoTApiHelper.send. Service calls go through invokeService with an identifier and an args map.
 * Reading calls go through getPropertyValues, which flattens each property to its value. Both end
 * in complete(), which turns the send result into the callback's success flag and reply text.
 * Several public reads share one request: getSdCardInfo and get4GNetworkQuality both fetch all
 * properties, and the caller picks the fields it needs.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The panel of one Aliyun camera: device services go through /thing/service/invoke
 * ({"iotId","identifier","args"}), readings through /thing/properties/get. Every callback gets
 * success (the platform answered with code 200) and the whole reply as JSON text,
 * {"code":..,"data":..,"message":..}; it runs on a background thread.
 */
public class IPCDevice {

    private static final String TAG = "IPCDevice";

    /**
     * The only state. Every request carries it, so one object serves exactly one device.
     */
    private final String iotId;

    /**
     * Package-private, so panels are made through IPCManager, which keeps one per iotId.
     */
    IPCDevice(String iotId) {
        this.iotId = iotId;
    }

    /** Moves the lens; the reply data tells the direction moved ("control") and the motor steps. */
    public void PTZActionControl(int action, int step, IPanelCallback callback) {
        // Boxed into the args map, so ActionType and Step are sent as JSON numbers.
        Map<String, Object> args = new HashMap<>();
        args.put("ActionType", action);
        args.put("Step", step);
        invokeService("PTZActionControl", args, callback);
    }

    /** data.OperationResult.ptz_coordinate: [{coordinateID, name}] */
    public void getPresetPosition(IPanelCallback callback) {
        // The service takes no arguments, but an empty map is still sent as args.
        invokeService("GetPresetPosition", new HashMap<>(), callback);
    }

    /** data.OperationResult: {status (0 = saved), coordinateID, name} */
    public void addPresetPosition(String name, IPanelCallback callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("name", name);
        invokeService("AddPresetPosition", args, callback);
    }

    public void modifyPresetPosition(int coordinateID, String name, IPanelCallback callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("coordinateID", coordinateID);
        args.put("name", name);
        invokeService("ModifyPresetPosition", args, callback);
    }

    /** data.OperationResult: {status (0 = deleted), ptz_coordinate: [{coordinateID}] deleted} */
    public void deletePresetPosition(List<DeletePresetPositionParam.CoordinateIdBean> coordinateIds, IPanelCallback callback) {
        // A null list still sends the request, with an empty ptz_coordinate array; each bean
        // becomes {"coordinateID": id}.
        List<Object> ids = new ArrayList<>();
        if (coordinateIds != null) {
            for (DeletePresetPositionParam.CoordinateIdBean bean : coordinateIds) {
                Map<String, Object> id = new HashMap<>();
                id.put("coordinateID", bean.getCoordinateID());
                ids.add(id);
            }
        }
        Map<String, Object> args = new HashMap<>();
        args.put("ptz_coordinate", ids);
        invokeService("DeletePresetPosition", args, callback);
    }

    /** Turns the lens to a saved preset. */
    public void seePresetPosition(int coordinateID, IPanelCallback callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("coordinateID", coordinateID);
        invokeService("SeePresetPosition", args, callback);
    }

    /** The SD card readings (StorageTotalCapacity, StorageRemainCapacity, StorageStatus ...) as data. */
    public void getSdCardInfo(IPanelCallback callback) {
        // Same request as get4GNetworkQuality; the reply holds every property of the device.
        getPropertyValues(callback);
    }

    /** The 4G readings (G4Signal ...) as data. */
    public void get4GNetworkQuality(IPanelCallback callback) {
        getPropertyValues(callback);
    }

    /** Switches a dual-SIM camera to its other data card; data.DoubleFlowCardSoftSwitch is the card now in use. */
    public void setDataCardSwitching(IPanelCallback callback) {
        invokeService("DoubleFlowCardSoftSwitch", new HashMap<>(), callback);
    }

    /**
     * Recordings on the SD card between two times (seconds). streamType 0: data.RecordList
     * [{BeginTime, EndTime ...}]; 99: data.TimeListBase64V1, 8 bytes a recording.
     */
    public void queryCardRecordList(long beginTime, long endTime, int pageSize, int streamType, IPanelCallback callback) {
        // The page size goes out as QuerySize; the camera decides which page it returns.
        Map<String, Object> args = new HashMap<>();
        args.put("BeginTime", beginTime);
        args.put("EndTime", endTime);
        args.put("QuerySize", pageSize);
        args.put("Type", streamType);
        invokeService("QueryRecordList", args, callback);
    }

    /** Alarm times (seconds) between two times: data {num, datalist "t1,t2,.."}, at most maxNum. */
    public void queryAlarmTimeList(long beginTime, long endTime, int maxNum, IPanelCallback callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("BeginTime", beginTime);
        args.put("EndTime", endTime);
        args.put("MaxNum", maxNum);
        invokeService("QueryAlarmTimeList", args, callback);
    }

    /** Detection alarm times of one type (a bit mask): data {num, datalist, endflag}. */
    public void queryDetRecordAlarmList(long beginTime, long endTime, int maxNum, int type, IPanelCallback callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("BeginTime", beginTime);
        args.put("EndTime", endTime);
        args.put("MaxNum", maxNum);
        args.put("Type", type);
        invokeService("QueryDetRecordAlarmList", args, callback);
    }

    /** Wakes a sleeping (low-power) camera before it is watched; the answer is only logged. */
    public void wakeUp() {
        // With no callback, complete() returns early, so the reply only shows up in the log line
        // of invokeService.
        invokeService("WakeUp", new HashMap<>(), null);
    }

    /**
     * Builds {"iotId", "identifier", "args"} and forwards the raw send result. The reply data is
     * passed through unchanged, unlike in getPropertyValues.
     */
    private void invokeService(String identifier, Map<String, Object> args, IPanelCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("identifier", identifier);
        params.put("args", args);
        IoTApiHelper.send("/thing/service/invoke", params, (sent, code, data, message) -> {
            // Logged whether or not the request was sent; the code may mean nothing when sent is
            // false.
            LogUtil.d(TAG, iotId + " " + identifier + ": " + code);
            complete(callback, sent, code, data, message);
        });
    }

    /** The device's properties with their values only: {name: value}. */
    private void getPropertyValues(IPanelCallback callback) {
        // No property names are given, so the platform's reply covers every property.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        IoTApiHelper.send("/thing/properties/get", params, (sent, code, data, message) -> {
            // Only a JSON object is flattened. Any other data, including null, is passed through
            // as it came.
            Object values = data;
            if (data instanceof JSONObject) {
                values = valuesOf((JSONObject) data);
            }
            complete(callback, sent, code, values, message);
        });
    }

    /**
     * Replaces each {"value": v, "time": t} entry with v. For example,
     * {"A":{"value":1,"time":5},"B":2} becomes {"A":1,"B":2}. Entries without "value" are copied
     * whole.
     */
    private static JSONObject valuesOf(JSONObject properties) {
        JSONObject values = new JSONObject();
        Iterator<String> names = properties.keys();
        try {
            while (names.hasNext()) {
                String name = names.next();
                Object property = properties.get(name);
                if (property instanceof JSONObject && ((JSONObject) property).has("value")) {
                    values.put(name, ((JSONObject) property).get("value"));
                } else {
                    values.put(name, property);
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "valuesOf: " + e);
        }
        return values;
    }

    private static void complete(IPanelCallback callback, boolean sent, int code, Object data, String message) {
        if (callback == null) {
            return;
        }
        // When the request never went out, the callback gets the message alone instead of a reply
        // object.
        if (!sent) {
            callback.onComplete(false, message);
            return;
        }
        // Success means exactly code 200. The text is built by replyText from code, data and
        // message, so callers parse {"code","data","message"} in both outcomes.
        callback.onComplete(code == IoTApiHelper.CODE_SUCCESS, IoTApiHelper.replyText(code, data, message));
    }
}
