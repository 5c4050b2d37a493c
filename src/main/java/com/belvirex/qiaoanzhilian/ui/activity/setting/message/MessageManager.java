package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.MessageData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * What the user has read, kept on the phone: the devices that have unread event messages (the red
 * dots of the message centre and the main page), and per device the event ids already opened.
 * Status values follow the message rows: 0 unread, 1 read.
 */
public class MessageManager {

    private static final String TAG = "MessageManager";
    static final String KEY_UNREAD_DEVICES = "msg_unread_devices";
    static final String KEY_READ_PREFIX = "msg_read_";
    /** Read ids kept per device; the oldest go first. */
    static final int MAX_READ_IDS = 500;

    private MessageManager() {
    }

    private static Set<String> load(String key) {
        String value = SharedPrefsManager.getString(key, "");
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(value)) {
            set.addAll(Arrays.asList(value.split(",")));
        }
        return set;
    }

    private static void save(String key, Set<String> set) {
        List<String> list = new ArrayList<>(set);
        if (list.size() > MAX_READ_IDS) {
            list = list.subList(list.size() - MAX_READ_IDS, list.size());
        }
        SharedPrefsManager.putString(key, TextUtils.join(",", list));
    }

    /** Marks the device as having unread messages and tells the screens. */
    static synchronized void markUnread(String deviceId) {
        Set<String> unread = load(KEY_UNREAD_DEVICES);
        if (unread.add(deviceId)) {
            save(KEY_UNREAD_DEVICES, unread);
            EventBus.getDefault().post(new MessageArriveEvent(deviceId));
        }
    }

    /** 0 when the device has unread messages, 1 when all are read. */
    public static synchronized int getUnreadStatus(String deviceId) {
        return deviceId != null && load(KEY_UNREAD_DEVICES).contains(deviceId) ? 0 : 1;
    }

    public static synchronized boolean hasUnread() {
        return !load(KEY_UNREAD_DEVICES).isEmpty();
    }

    /** Forgets everything about the device's messages (device deleted, or all read). */
    public static synchronized void clearDeviceMessage(String deviceId) {
        if (deviceId == null) {
            return;
        }
        Set<String> unread = load(KEY_UNREAD_DEVICES);
        boolean had = unread.remove(deviceId);
        save(KEY_UNREAD_DEVICES, unread);
        SharedPrefsManager.remove(KEY_READ_PREFIX + deviceId);
        if (had) {
            EventBus.getDefault().post(new MessageArriveEvent(deviceId, true));
        }
    }

    /** Remembers the message as read. */
    public static synchronized void updateReadStatus(String deviceId, MessageData message) {
        if (deviceId == null || message == null || TextUtils.isEmpty(message.getEid())) {
            return;
        }
        Set<String> read = load(KEY_READ_PREFIX + deviceId);
        read.add(message.getEid());
        save(KEY_READ_PREFIX + deviceId, read);
    }

    /** Sets status 1 on the messages already read, 0 on the others. */
    public static synchronized void updateReadStatus(String deviceId, List<MessageData> messages) {
        if (deviceId == null || messages == null) {
            return;
        }
        Set<String> read = load(KEY_READ_PREFIX + deviceId);
        for (MessageData message : messages) {
            message.setStatus(message.getEid() != null && read.contains(message.getEid()) ? 1 : 0);
        }
    }

    /** When every message of the list is read, the device no longer counts as unread. */
    public static synchronized void checkIfAllHadRead(String deviceId, List<MessageData> messages) {
        if (deviceId == null || messages == null) {
            return;
        }
        for (MessageData message : messages) {
            if (message.getStatus() != 1) {
                return;
            }
        }
        Set<String> unread = load(KEY_UNREAD_DEVICES);
        if (unread.remove(deviceId)) {
            save(KEY_UNREAD_DEVICES, unread);
            EventBus.getDefault().post(new MessageArriveEvent(deviceId, true));
        }
    }

    /**
     * Asks the app server which devices have unread messages and marks them (first page of the
     * message device list).
     */
    public static void getMessageList() {
        Map<String, Object> page = new HashMap<>();
        page.put("size", 50);
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("page", page);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class).queryMessageDeviceList(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!"0".equals(response.getError_code()) || response.getData() == null
                            || response.getData().getRows() == null) {
                        return;
                    }
                    for (MessageListResponse.DataBean.RowsBean row : response.getData().getRows()) {
                        if (row.getStatus() == 1 && row.getDeviceId() != null) {
                            markUnread(row.getDeviceId());
                        }
                    }
                }, e -> LogUtil.e(TAG, "message device list: " + e));
    }
}
