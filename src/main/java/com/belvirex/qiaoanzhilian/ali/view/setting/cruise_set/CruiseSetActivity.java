/*
 * Reads the device from the intent and fills the form from its stored cruise setting, or from
 * defaults() when there is none. On save, the input is checked, a new setting is built and the
 * setting is handed back. save starts from defaults() each time, so the week (the one field the
 * form does not cover) comes from defaults unless the old setting has a non-empty week. The result
 * is stored through MainPageHelper and returned to the caller; for an Aliyun device outside local
 * mode, it is also sent to the device first.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cruise of a PTZ camera (opened from the players with DEVICE_INFO and preset_position_list, request
 * code 5): on or off, across the whole range (mode 1) or between the presets (mode 2, at least two),
 * the daily window and the intervals. Saving writes the device's cruise setting (an Aliyun device
 * gets it as its CruiseSchedule property) and returns the device as DEVICE_INFO with RESULT_OK.
 */
public class CruiseSetActivity extends BaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private List<PresetPositionBean> mPresetList = new ArrayList<>();
    private Switch mSwitch;
    private RadioGroup mMode;
    private EditText mStartTime;
    private EditText mStopTime;
    private EditText mInterval;
    private EditText mStopInterval;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cruise_set;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to show or save, so the screen closes before any view
        // is looked up.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // The presets are only counted, for the at-least-two rule of mode 2; when the list is
        // absent, the empty list stays and mode 2 is blocked.
        List<PresetPositionBean> presets = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list");
        if (presets != null) {
            mPresetList = presets;
        }
        mSwitch = findViewById(R.id.cruise_switch);
        mMode = findViewById(R.id.cruise_mode);
        mStartTime = findViewById(R.id.cruise_start_time);
        mStopTime = findViewById(R.id.cruise_stop_time);
        mInterval = findViewById(R.id.cruise_interval);
        mStopInterval = findViewById(R.id.cruise_stop_interval);
        findViewById(R.id.cruise_back).setOnClickListener(v -> finish());
        findViewById(R.id.cruise_save).setOnClickListener(v -> save());

        CruiseSettingBean current = mDeviceInfo.getCruiseSet();
        // A device with no stored cruise setting shows the defaults in the form.
        if (current == null) {
            current = defaults();
        }
        mSwitch.setChecked(current.getCruise_switch() == 1);
        // Any stored model other than 2 checks the whole-range button.
        mMode.check(current.getCruise_model() == 2 ? R.id.cruise_mode_preset : R.id.cruise_mode_panorama);
        mStartTime.setText(current.getStart_time());
        mStopTime.setText(current.getStop_time());
        mInterval.setText(String.valueOf(current.getCruise_interval_second()));
        mStopInterval.setText(String.valueOf(current.getStop_interval_second()));
    }

    /** Off, across the whole range, all day every day, every 10 minutes, 10 s at each preset. */
    private static CruiseSettingBean defaults() {
        CruiseSettingBean bean = new CruiseSettingBean();
        bean.setCruise_switch(0);
        bean.setCruise_model(1);
        bean.setWeek(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
        bean.setStart_time("00:00");
        bean.setStop_time("23:59");
        bean.setCruise_interval_second(600);
        bean.setStop_interval_second(10);
        return bean;
    }

    private void save() {
        int model = mMode.getCheckedRadioButtonId() == R.id.cruise_mode_preset ? 2 : 1;
        // This check runs first, so with fewer than two presets nothing else is checked or saved.
        if (model == 2 && mPresetList.size() < 2) {
            ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
            return;
        }
        String start = mStartTime.getText().toString().trim();
        String stop = mStopTime.getText().toString().trim();
        // Start and stop are checked only for format, so a stop time earlier than the start time
        // is accepted.
        if (!isTime(start) || !isTime(stop)) {
            ToastUtil.showShort(R.string.ali_cruise_time_invalid);
            return;
        }
        CruiseSettingBean old = mDeviceInfo.getCruiseSet();
        CruiseSettingBean bean = defaults();
        // The form has no week control, so the old week carries over; a missing or empty week
        // falls back to all seven days.
        if (old != null && old.getWeek() != null && !old.getWeek().isEmpty()) {
            bean.setWeek(old.getWeek());
        }
        bean.setCruise_switch(mSwitch.isChecked() ? 1 : 0);
        bean.setCruise_model(model);
        bean.setStart_time(start);
        bean.setStop_time(stop);
        // An empty, non-numeric, zero or negative entry keeps the default: 600 for the interval
        // and 10 for the stop interval.
        bean.setCruise_interval_second(number(mInterval, bean.getCruise_interval_second()));
        bean.setStop_interval_second(number(mStopInterval, bean.getStop_interval_second()));

        // Only an Aliyun device outside local mode gets the setting sent; for other devices it is
        // only stored on the device object.
        if (mDeviceInfo.isPlatformAli() && !mDeviceInfo.isLocalMode()) {
            Map<String, Object> settings = new HashMap<>();
            // The whole bean goes to the device as one JSON string under CruiseSchedule.
            settings.put("CruiseSchedule", new Gson().toJson(bean));
            SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), settings);
        }
        mDeviceInfo.setCruiseSet(bean);
        // Nothing waits for an answer from the device; the success toast, the result and finish
        // follow straight after the update call.
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        ToastUtil.showShort(R.string.ali_cruise_saved);
        Intent data = new Intent();
        data.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** HH:mm, 00:00 to 23:59. */
    static boolean isTime(String text) {
        // The pattern needs exactly two digits on each side, so "9:30" fails, while "24:00" passes
        // the pattern but fails the hour check below.
        if (TextUtils.isEmpty(text) || !text.matches("\\d{2}:\\d{2}")) {
            return false;
        }
        return Integer.parseInt(text.substring(0, 2)) < 24 && Integer.parseInt(text.substring(3)) < 60;
    }

    /**
     * Parses the trimmed text of the field. Anything that is not a positive int returns fallback,
     * including text past the int range, which throws NumberFormatException.
     */
    private static int number(EditText edit, int fallback) {
        try {
            int value = Integer.parseInt(edit.getText().toString().trim());
            return value > 0 ? value : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
