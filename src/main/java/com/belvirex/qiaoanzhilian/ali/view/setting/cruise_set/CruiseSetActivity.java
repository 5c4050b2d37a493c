package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cruise of a pan/tilt camera, per motor: on/off and the mode, panoramic (1) or between the presets
 * (2, at least two presets). Extras: DEVICE_INFO, "preset_position_list" and, for a second motor,
 * "preset_position_list_second". The players start it with request 5 and take the device back
 * (RESULT_OK, DEVICE_INFO). An Aliyun device gets the setting as its CruiseSchedule property; for the
 * others it is kept in the device info.
 */
public class CruiseSetActivity extends SettingSubActivity {

    static final int MODEL_PANORAMA = 1;
    static final int MODEL_PRESET = 2;

    @Override
    protected int titleRes() {
        return R.string.cruise_set_title;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initRows() {
        List<PresetPositionBean> presets = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list");
        List<PresetPositionBean> secondPresets = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list_second");
        addMotorRows(presets, false);
        if (secondPresets != null) {
            addSection(getString(R.string.cruise_second_lens));
            addMotorRows(secondPresets, true);
        }
    }

    private void addMotorRows(List<PresetPositionBean> presets, boolean second) {
        List<PresetPositionBean> list = presets == null ? Collections.emptyList() : presets;
        CruiseSettingBean current = second ? mDevice.getSecondCruiseSet() : mDevice.getCruiseSet();
        CruiseSettingBean cruise = current != null ? current : new CruiseSettingBean();
        if (cruise.getCruise_model() != MODEL_PRESET) {
            cruise.setCruise_model(MODEL_PANORAMA);
        }
        View[] switchView = new View[1];
        switchView[0] = addSwitchRow(getString(R.string.cruise_switch), cruise.getCruise_switch() == 1, v -> {
            if (cruise.getCruise_switch() != 1 && cruise.getCruise_model() == MODEL_PRESET && list.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            cruise.setCruise_switch(cruise.getCruise_switch() == 1 ? 0 : 1);
            drawSwitch(switchView[0], cruise.getCruise_switch() == 1);
            save(cruise, second);
        });
        CharSequence[] labels = {getString(R.string.cruise_model_panorama), getString(R.string.cruise_model_preset)};
        TextView[][] rows = new TextView[1][];
        rows[0] = addOptions(labels, cruise.getCruise_model() - 1, index -> {
            int model = index + 1;
            if (model == cruise.getCruise_model()) {
                return;
            }
            if (model == MODEL_PRESET && list.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            cruise.setCruise_model(model);
            checkOption(rows[0], index);
            save(cruise, second);
        });
    }

    private void save(CruiseSettingBean cruise, boolean second) {
        if (second) {
            mDevice.setSecondCruiseSet(cruise);
        } else {
            mDevice.setCruiseSet(cruise);
        }
        if (!second && !mDevice.isLocalMode() && mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put(Constants.CRUISE_SCHEDULE, new Gson().toJson(cruise));
            SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
        }
    }
}
