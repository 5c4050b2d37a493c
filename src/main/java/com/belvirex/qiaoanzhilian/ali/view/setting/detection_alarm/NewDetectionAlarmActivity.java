/*
 * Each row's index also serves as its detection type. It picks the getter in sensitivity and the
 * extra key and setter in onActivityResult, and it gives the request code REQUEST_SENSE + type *
 * 10. The sensitivity screen's answer updates the shared device object and relabels that row,
 * while the area screen's answer replaces the device outright. A row shows only on or off,
 * depending on whether its value is above zero.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Arrays;

/**
 * Detection and alarm: one row per kind of detection (motion, human, vehicle, sound, pet, cry),
 * each opening its sensitivity screen, and the detection area. Results update the device returned
 * to the settings hub.
 */
public class NewDetectionAlarmActivity extends SettingSubActivity {

    /**
     * Sense requests are 100, 110, up to 150, so they never collide with REQUEST_AREA (101).
     */
    static final int REQUEST_SENSE = 100;
    static final int REQUEST_AREA = 101;

    /**
     * Holds one value view per detection type, indexed in the same order as titles.
     */
    private final TextView[] mValues = new TextView[6];
    private boolean mLocalMonitor;

    @Override
    protected int titleRes() {
        return R.string.detection_alarm;
    }

    private int sensitivity(int type) {
        // The order here must match titles and the keys in onActivityResult; every type past 4
        // reads the cry value.
        switch (type) {
            case 0: return mDevice.getMdSensitivity();
            case 1: return mDevice.getPersonSensitivity();
            case 2: return mDevice.getCarSensitivity();
            case 3: return mDevice.getAudiosenSitiveSwitch();
            case 4: return mDevice.getPetSenSitiveSwitch();
            default: return mDevice.getCrySensitive();
        }
    }

    private String label(int value) {
        // A zero or negative value reads as off.
        return getString(value > 0 ? R.string.open : R.string.close);
    }

    @Override
    protected void initRows() {
        // Read once here and passed on to both child screens.
        mLocalMonitor = getIntent().getBooleanExtra("isLocalMonitor", false);
        int[] titles = {R.string.motion_detection, R.string.human_detection, R.string.vehicle_detection,
                R.string.sound_detection, R.string.pet_detection, R.string.cry_detection};
        for (int i = 0; i < titles.length; i++) {
            final int type = i;
            // type is a final copy of i, so each listener keeps its own index; a lambda cannot
            // capture the changing loop variable.
            mValues[i] = addRow(getString(titles[i]), label(sensitivity(i)), v -> openSense(type, titles[type]));
        }
        addRow(getString(R.string.detection_area), "", v -> {
            Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("isLocalMonitor", mLocalMonitor);
            intent.putExtra("isPeopleSetting", true);
            // The device's current area: the low four bits are the cells, the high four are kept as they are.
            byte[] bits = CommonUtil.byteToBit((byte) mDevice.getPdArea());
            // The cast keeps only the low eight bits of getPdArea.
            intent.putExtra("area_enable", Arrays.copyOfRange(bits, 4, 8));
            intent.putExtra("reserved", Arrays.copyOfRange(bits, 0, 4));
            startActivityForResult(intent, REQUEST_AREA);
        });
    }

    private void openSense(int type, int title) {
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mDevice);
        intent.putExtra("isLocalMonitor", mLocalMonitor);
        intent.putExtra("detectionType", type);
        intent.putExtra("sensewarm", sensitivity(type));
        intent.putExtra("title", getString(title));
        // For example, type 3 (sound) uses request code 130.
        startActivityForResult(intent, REQUEST_SENSE + type * 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only the presence of data, and of the type's extra, decides
        // whether anything changes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_AREA) {
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                // The area screen's device replaces mDevice, and the sensitivity rows are not
                // relabeled from it.
                mDevice = device;
            }
            return;
        }
        // For example, 130 gives (130 - 100) / 10 = 3, the sound type; 135 would also give 3,
        // because integer division truncates.
        int type = (requestCode - REQUEST_SENSE) / 10;
        if (type < 0 || type > 5) {
            return;
        }
        String[] keys = {"senseMode", "peopleDetection", "carDetection", "soundDetection", "pet-detection", "cry-detection"};
        // Without the type's own key, the screen's answer is dropped, so a missing extra is never
        // read as 0.
        if (!data.hasExtra(keys[type])) {
            return;
        }
        int value = data.getIntExtra(keys[type], 0);
        switch (type) {
            case 0: mDevice.setMdSensitivity(value); break;
            case 1: mDevice.setPersonSensitivity(value); break;
            case 2: mDevice.setCarSensitivity(value); break;
            case 3: mDevice.setAudiosenSitiveSwitch(value); break;
            case 4: mDevice.setPetSenSitiveSwitch(value); break;
            default: mDevice.setCrySensitive(value); break;
        }
        mValues[type].setText(label(value));
    }
}
