/*
 * Queries the Aliyun vision event API for this device's last seven days and rebuilds the screen
 * from the reply. mMessages is kept index-aligned with the rows, so a row's position selects its
 * message. Tapping a message with a picture publishes the whole list through the static
 * MessagePictureAliWrapper.mAliMsgList and opens the thumbnail viewer at that position.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.message;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.biz.msg_list.AliAlarmMessageInfo;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureAliWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event messages of an Aliyun device over the last DAYS days (Aliyun vision event query), newest
 * first. A message with a picture opens the picture viewer.
 */
public class AliMessageListActivity extends SettingSubActivity {

    static final String PATH_EVENT_QUERY = "/vision/customer/event/query";
    static final int DAYS = 7;
    static final int PAGE_SIZE = 50;

    private final List<AliAlarmMessageInfo> mMessages = new ArrayList<>();

    @Override
    protected int titleRes() {
        return R.string.message;
    }

    @Override
    protected void initRows() {
        long end = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mDevice.getUId());
        // The window is computed in long arithmetic: 7 × 24 × 3600 × 1000 = 604,800,000 ms before
        // now.
        params.put("beginTime", end - DAYS * 24L * 3600 * 1000);
        params.put("endTime", end);
        // Only the first page is requested, so at most PAGE_SIZE (50) messages are shown.
        params.put("pageStart", 0);
        params.put("pageSize", PAGE_SIZE);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        // The reply is moved onto the UI thread before the dialog and views are touched.
        IoTApiHelper.send(PATH_EVENT_QUERY, params, (sent, code, data, message) -> runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            // An unsent request, a non-success code and a null body all end in the same retry
            // hint.
            if (!sent || code != IoTApiHelper.CODE_SUCCESS || data == null) {
                showHint(getString(R.string.request_data_failed_please_try_again));
                return;
            }
            show(JSON.parseObject(data.toString()));
        }));
    }

    private void show(JSONObject data) {
        JSONArray list = data.getJSONArray("list");
        // Both the list and the rows are cleared first, so a repeated call never leaves stale or
        // duplicated entries and indexes stay aligned.
        mMessages.clear();
        mContainer.removeAllViews();
        if (list == null || list.isEmpty()) {
            showHint(getString(R.string.no_message));
            return;
        }
        showHint(null);
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            mMessages.add(JSON.toJavaObject(item, AliAlarmMessageInfo.class));
            // The index is copied into a final local so each row's click lambda keeps its own
            // position.
            final int position = i;
            String name = item.getString("eventName");
            addRow(TextUtils.isEmpty(name) ? getString(R.string.message) : name, item.getString("eventTime"), v -> open(position));
        }
    }

    private void open(int position) {
        // Messages without a picture URL ignore the tap.
        if (TextUtils.isEmpty(mMessages.get(position).getEventPicUrl())) {
            return;
        }
        // The viewer reads the list from this static field, so it must be set before
        // startActivity.
        MessagePictureAliWrapper.mAliMsgList = mMessages;
        Intent intent = new Intent(this, ThumbnailViewActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
