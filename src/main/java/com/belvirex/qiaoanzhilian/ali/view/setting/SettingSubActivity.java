/*
 * Base of the sub-settings screens. Subclasses supply titleRes and initRows; onCreate resolves
 * mDevice, wires the title bar and shared views, then calls initRows. The row helpers inflate item
 * layouts and append them to mContainer in call order, so rows appear in the order initRows adds
 * them. mDevice is the same object subclasses change, so their changes go back in the result that
 * finish always sets with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

/**
 * Base of the small device sub-settings screens opened from the settings hub: reads the device
 * from "DEVICE_INFO" (or the entity under "DEVICE_SETTING_ENTITY"), wires the title bar, builds its
 * rows into the shared list layout, and hands the (possibly changed) device back as the result
 * under "DEVICE_INFO" with RESULT_OK whenever it finishes.
 */
public abstract class SettingSubActivity extends BelvirexBaseActivity {

    /**
     * Null only when needsDevice is overridden to return false; otherwise onCreate finishes before
     * initRows.
     */
    protected NewDeviceInfo mDevice;
    /**
     * Null when the caller passed only "DEVICE_INFO".
     */
    protected DeviceSettingEntity mSettingEntity;
    protected LinearLayout mContainer;
    /**
     * Hidden until showHint is given non-null text.
     */
    protected TextView mHintTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_sub;
    }

    /** The title's string resource. */
    protected abstract int titleRes();

    /** Builds the screen's rows into mContainer. */
    protected abstract void initRows();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSettingEntity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // "DEVICE_INFO" wins; the entity's device is used only when that extra is missing.
        if (mDevice == null && mSettingEntity != null) {
            mDevice = mSettingEntity.mDevice;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(titleRes());
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mContainer = findViewById(R.id.setting_container);
        mHintTv = findViewById(R.id.setting_hint);
        // Views are wired before this check, so finish can run on a screen whose layout is already
        // set up.
        if (mDevice == null && needsDevice()) {
            finish();
            // Skipping initRows lets subclasses assume a non-null mDevice when needsDevice is
            // true.
            return;
        }
        initRows();
    }

    /**
     * Override to return false for screens that work without a device; mDevice may then be null in
     * initRows.
     */
    protected boolean needsDevice() {
        return true;
    }

    /** Commands built after this go to the current device's topic. */
    protected void targetDevice() {
        // CameraStatus.UID is a static value shared by the whole app, so the screen that calls
        // this last decides where commands go.
        CameraStatus.UID = mDevice.getUId();
    }

    protected boolean fromThisDevice(String fromId) {
        // A reply counts as this device's when its id matches either the device id or the uid; a
        // null id is also accepted.
        return fromId == null || fromId.equals(mDevice.getDeviceid()) || fromId.equals(mDevice.getUId());
    }

    protected void showHint(CharSequence hint) {
        // Null hides the view and also clears its text.
        mHintTv.setVisibility(hint == null ? View.GONE : View.VISIBLE);
        mHintTv.setText(hint);
    }

    /** Extras added to the result besides "DEVICE_INFO". */
    protected void fillResult(Intent result) {
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        // With no device, the result carries only what fillResult adds.
        if (mDevice != null) {
            result.putExtra("DEVICE_INFO", mDevice);
        }
        fillResult(result);
        // RESULT_OK is set even when the user backs out without a change, so callers compare the
        // returned device themselves.
        setResult(RESULT_OK, result);
        super.finish();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Rows
    ///////////////////////////////////////////////////////////////////////////

    /**
     * A row with a label, a value on the right and a click; returns the value view.
     */
    protected TextView addRow(CharSequence label, CharSequence value, View.OnClickListener click) {
        // Inflated with attachToRoot false so mContainer's layout params apply, then added
        // explicitly below.
        View row = LayoutInflater.from(this).inflate(R.layout.item_setting_row, mContainer, false);
        ((TextView) row.findViewById(R.id.row_label)).setText(label);
        TextView valueTv = row.findViewById(R.id.row_value);
        valueTv.setText(value);
        // Plain rows hide the switch, and switch rows hide the value, so both share one layout.
        row.findViewById(R.id.row_switch).setVisibility(View.GONE);
        if (click != null) {
            // A null click leaves the row without a click listener.
            row.setOnClickListener(click);
        }
        mContainer.addView(row);
        return valueTv;
    }

    /**
     * A row with a label and an on/off switch drawn from isOn; the click goes to the switch.
     */
    protected View addSwitchRow(CharSequence label, boolean isOn, View.OnClickListener click) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_setting_row, mContainer, false);
        ((TextView) row.findViewById(R.id.row_label)).setText(label);
        row.findViewById(R.id.row_value).setVisibility(View.GONE);
        View switchView = row.findViewById(R.id.row_switch);
        drawSwitch(switchView, isOn);
        // Only the switch takes the click, and nothing here flips it; the caller redraws it with
        // drawSwitch once the change is applied.
        switchView.setOnClickListener(click);
        mContainer.addView(row);
        return switchView;
    }

    /**
     * Single-choice rows: labels[i] is option i; the checked one is drawn with a tick.
     */
    protected TextView[] addOptions(CharSequence[] labels, int checked, OptionListener listener) {
        // Returns the label views. checkOption finds each tick through the label's parent, so
        // option_label and option_check must share the same parent in item_setting_option.
        TextView[] rows = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_setting_option, mContainer, false);
            TextView tv = row.findViewById(R.id.option_label);
            tv.setText(labels[i]);
            final int index = i;
            // The listener gets only the index; moving the tick is left to the caller through
            // checkOption.
            row.setOnClickListener(v -> listener.onOption(index));
            rows[i] = tv;
            mContainer.addView(row);
        }
        // A checked index outside the range, such as -1, leaves every tick hidden.
        checkOption(rows, checked);
        return rows;
    }

    protected void checkOption(TextView[] rows, int checked) {
        for (int i = 0; i < rows.length; i++) {
            ((View) rows[i].getParent()).findViewById(R.id.option_check)
                    .setVisibility(i == checked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected TextView addSection(CharSequence text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels: at density 2.0, 32px on the sides and 16px at top and bottom.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        mContainer.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    protected void drawSwitch(View view, boolean isOn) {
        view.setBackgroundResource(isOn ? R.drawable.icon_turn_on_blue : R.drawable.icon_turn_off_blue);
        // The selected state mirrors isOn, alongside the background image.
        view.setSelected(isOn);
    }

    public interface OptionListener {
        void onOption(int index);
    }
}
