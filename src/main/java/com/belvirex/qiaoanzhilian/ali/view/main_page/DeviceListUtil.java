/*
 * Lazily created singleton of helpers for the device list screen. It maps numeric switch states to
 * 0, 1 or 3 and picks on or off toggle backgrounds for views. It also clears notifications, runs
 * an MQTT command Executor, stops and disconnects P2P cameras, and builds a user_id/token
 * parameter map. None of the helpers read instance state, so any caller can use the shared
 * instance.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belvirex.common.AccountManager;
import com.belvirex.common.util.StringUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_mqtt.command.Executor;
import com.tutk.IOTC.Camera;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListUtil {

    private static DeviceListUtil deviceListUtil;
    private int tryCount = 0;
    private static Object lock = new Object();

    private DeviceListUtil() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock ensures only one instance is created when two threads pass the first check together.
     */
    public static DeviceListUtil getInstance() {
        if (deviceListUtil == null) {
            synchronized (lock) {
                if (deviceListUtil == null) {
                    deviceListUtil = new DeviceListUtil();
                }
            }
        }
        return deviceListUtil;
    }

    /**
     * Parses the string, then returns 1 when the value is -1 or 0, else 0. Empty or non-numeric
     * input parses to -1 and so also gives 1. For example, "0" gives 1 and "2" gives 0.
     */
    public int switchValues(String type) {
        int value = parseToInteger(type);
        // Each comparison yields 0 or 1, and the bitwise OR is 1 when either comparison holds.
        return (value == -1 ? 1 : 0) | (value == 0 ? 1 : 0);
    }

    public int switchValues(int type) {
        return (type == -1 ? 1 : 0) | (type == 0 ? 1 : 0);
    }

    /**
     * Returns 3 for 1 or -1, and 1 for any other value. For example, 0 gives 1 and -1 gives 3.
     */
    public int switchValues2(int type){
        return ((type == 1 ? 1 : 0) | (type == -1 ? 1 : 0)) != 0 ? 3 : 1;
    }

    /**
     * Returns 0 for 0 or -1, and 3 for any other value. For example, 2 gives 3.
     */
    public int switchValues3(int type){
        return ((type == 0 ? 1 : 0) | (type == -1 ? 1 : 0)) != 0 ? 0 : 3;
    }

    /**
     * Uses -1 as the result for null, empty or non-numeric text. The number is only parsed after
     * StringUtil.isNumeric accepts it.
     */
    public int parseToInteger(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (!StringUtil.isNumeric(type)) {
                return -1;
            }
            return Integer.parseInt(type);
        }
        return -1;
    }

    public void setCheckBoxBg(View view, boolean type) {
        if (type) {
            view.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            view.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * -1 leaves the current background untouched, 2 shows the on icon, and every other value shows
     * the off icon.
     */
    public void setCheckBoxBg(int type, View view) {
        switch (type) {
            case -1:
                break;
            case 2:
                view.setBackgroundResource(R.drawable.icon_turn_on_blue);
                break;
            default:
                view.setBackgroundResource(R.drawable.icon_turn_off_blue);
                break;
        }
    }

    /**
     * Same as the overload above, except that 1 is the on value here.
     */
    public void setCheckBoxBg2(int type, View view) {
        switch (type) {
            case -1:
                break;
            case 1:
                view.setBackgroundResource(R.drawable.icon_turn_on_blue);
                break;
            default:
                view.setBackgroundResource(R.drawable.icon_turn_off_blue);
                break;
        }
    }

    /**
     * Unlike the switch-based variants, -1 does change the background here, to off together with
     * 0. Any other value is on.
     */
    public void setCheckBoxBg3(int type, View view) {
        if (type == 0 || type == -1) {
            view.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }  else {
            view.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }
    }

    /**
     * The inverse mapping: 1 or -1 is off, and any other value, such as 0, is on.
     */
    public void setCheckBoxBg4(int type, View view) {
        if (type == 1 || type == -1) {
            view.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }  else {
            view.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }
    }

    /**
     * Any exception, for example from a null context or a null service, is printed and swallowed
     * so the caller carries on.
     */
    public void closeAllNotification(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService
                    (Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null executor is ignored, so callers can pass an optional command without checking it.
     */
    public void dispatch(Executor executor) {
        if (executor != null) {
            executor.execute();
        }
    }

    /**
     * The list must be non-null, but null entries are skipped. Each camera is stopped with
     * TK_stop(0) before TK_disconnect is called.
     */
    public void disconnectAll(List<P2PCamera> p2PCameras) {
        Log.i("ddd", "disconnectAll()");
        for (int i = 0; i < p2PCameras.size(); i++) {
            if (p2PCameras.get(i) != null) {
                p2PCameras.get(i).TK_stop(0);
                p2PCameras.get(i).TK_disconnect();
            }
        }
    }

    /**
     * Sets the send index on every entry equal to the given camera, and does nothing when none
     * matches. Entries must be non-null because equals is called on each of them.
     */
    public void getP2pCamera(List<P2PCamera> p2PCameras, Camera camera, int avindex) {
        for (int i = 0; i < p2PCameras.size(); i++) {
            if (p2PCameras.get(i).equals(camera)) {
                Log.e("TAG", "setAvSendAvIndex设置成功");
                p2PCameras.get(i).setAvSendAvIndex(avindex);
            }
        }
    }

    /**
     * Returns a new map on each call, with the user id and token read from AccountManager at call
     * time.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AccountManager.getUserId());
        params.put("token", AccountManager.getToken());
        return params;
    }

}
