/*
 * Lets the user pick, for each of the two call buttons on the device screen, which video-call
 * device it dials. initRows builds both rows from the ids stored in the device's ScreenBean and
 * then starts loadDevices; until that list arrives, nameOf shows raw ids. choose offers mDevices
 * in a dialog and sends both button ids together through sendToDevice. The ScreenBean and the row
 * labels change only inside its final callback. mDevices is shared by nameOf, loadDevices and
 * choose, and dialog positions line up with its order.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.ScreenBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Which of the user's video-call devices each call button of the device's screen calls. The
 * candidates come from /v5/am/queryUserVideoDevice; the choice goes to the device over MQTT.
 */
public class VideoCallActivity extends DeviceMqttSettingActivity {

    /**
     * Candidate devices in server order. A successful load replaces the whole list, and the dialog
     * position in choose indexes straight into it.
     */
    private final List<VideoDeviceResponse.DataBean> mDevices = new ArrayList<>();
    private TextView mLeftTv;
    private TextView mRightTv;

    @Override
    protected int titleRes() {
        return R.string.video_call;
    }

    /**
     * Creates the ScreenBean on first use and stores it on mDevice. The getters then never see
     * null, and the setters in choose write into the bean the device keeps.
     */
    private ScreenBean screen() {
        if (mDevice.getScreenBean() == null) {
            mDevice.setScreenBean(new ScreenBean());
        }
        return mDevice.getScreenBean();
    }

    @Override
    protected void initRows() {
        mLeftTv = addRow(getString(R.string.left_call_button), nameOf(screen().getLeft_call_device()), v -> choose(true));
        mRightTv = addRow(getString(R.string.right_call_button), nameOf(screen().getRight_call_device()), v -> choose(false));
        loadDevices();
    }

    /**
     * An empty id gives "not set" and a known id gives its name. An id missing from mDevices, for
     * example before loadDevices returns, is shown as it stands.
     */
    private String nameOf(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return getString(R.string.not_set);
        }
        for (VideoDeviceResponse.DataBean d : mDevices) {
            if (deviceId.equals(d.getDeviceId())) {
                return d.getDeviceName();
            }
        }
        return deviceId;
    }

    private void loadDevices() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class).queryUserVideoDevice(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Called on every reply before the success check, so judgeToken sees every
                    // error code, failures included.
                    judgeToken(response.getError_code());
                    // Only error code "0" with a non-null list replaces mDevices; otherwise the
                    // old list and labels stay.
                    if ("0".equals(response.getError_code()) && response.getData() != null) {
                        mDevices.clear();
                        mDevices.addAll(response.getData());
                        // Relabels both rows now that names are known for the stored ids.
                        mLeftTv.setText(nameOf(screen().getLeft_call_device()));
                        mRightTv.setText(nameOf(screen().getRight_call_device()));
                    }
                }, this::showErrMessage);
    }

    private void choose(boolean left) {
        // Before the devices load, or when there are none, a hint is shown instead of the dialog.
        if (mDevices.isEmpty()) {
            showHint(getString(R.string.no_video_call_device));
            return;
        }
        String[] names = new String[mDevices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDevices.get(i).getDeviceName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            String id = mDevices.get(which).getDeviceId();
            // Keeps the other button's current id so that both ids go out together. For example,
            // picking device A for the left button sends left A with the right id unchanged.
            String leftId = left ? id : screen().getLeft_call_device();
            String rightId = left ? screen().getRight_call_device() : id;
            sendToDevice(SettingCommands.VIDEO_CALL, () -> SettingCommands.params(SettingCommands.VIDEO_CALL,
                    "left_call_device", leftId, "right_call_device", rightId), () -> {
                screen().setLeft_call_device(leftId);
                screen().setRight_call_device(rightId);
                mLeftTv.setText(nameOf(leftId));
                mRightTv.setText(nameOf(rightId));
            });
        }).show();
    }
}
