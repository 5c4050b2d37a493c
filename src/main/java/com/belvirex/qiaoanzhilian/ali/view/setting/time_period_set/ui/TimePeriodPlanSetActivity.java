/*
 * Edits one weekly time plan, the light, camera-off or recording schedule, chosen once by
 * scheduleType in initRows. initRows loads the stored plan into mStart, mEnd and mDays and builds
 * the rows; the pickers and switches change only those fields. save turns them into a ScheduleBean
 * and sends it by the route the platform and type call for; on completion it stores the plan on
 * the device object and finishes. MQTT replies for the camera-off and light plans come back
 * through event-bus subscribers and are handed to onReply under the command used for sending.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A weekly time plan of the device: one period ("HH:mm-HH:mm", may cross midnight) on the chosen
 * weekdays (1 Monday .. 7 Sunday). Extra "type" says which plan: 2 recording, 5 light, 6 camera
 * off. The plan goes to the device (MQTT, or the Aliyun plan property) and is kept on the device
 * object returned under "DEVICE_INFO".
 */
public class TimePeriodPlanSetActivity extends DeviceMqttSettingActivity {

    public static final int TYPE_RECORD = 2;
    public static final int TYPE_LIGHT = 5;
    public static final int TYPE_CAMERA_OFF = 6;
    /**
     * Command id used both to send the camera-off plan and to match its reply in onResponse.
     */
    static final int CMD_CAMERA_OFF_PLAN = 66722;

    /**
     * Set in initRows; currentSchedule and save both read it.
     */
    private int mType;
    /**
     * Defaults when no stored plan has a period: the whole day.
     */
    private String mStart = "00:00";
    private String mEnd = "23:59";
    /**
     * Index 0 is Monday (day 1) through index 6, Sunday (day 7).
     */
    private final boolean[] mDays = new boolean[7];
    private TextView mStartTv;
    private TextView mEndTv;
    private final View[] mDaySwitches = new View[7];

    @Override
    protected int titleRes() {
        switch (scheduleType()) {
            case TYPE_LIGHT:
                return R.string.light_plan;
            case TYPE_CAMERA_OFF:
                return R.string.camera_off_plan;
            default:
                return R.string.record_plan;
        }
    }

    /** Which plan this screen edits. */
    protected int scheduleType() {
        return getIntent().getIntExtra("type", TYPE_RECORD);
    }

    /**
     * The device may hold the plan as a ScheduleBean or as some other object. Another object is
     * round-tripped through JSON into a ScheduleBean, and a parse failure returns null, so the
     * editor starts from the defaults.
     */
    protected ScheduleBean currentSchedule() {
        Object schedule;
        switch (mType) {
            case TYPE_LIGHT:
                schedule = mDevice.getNewLightSchedule();
                break;
            case TYPE_CAMERA_OFF:
                schedule = mDevice.getVideoOnOffSchedule();
                break;
            default:
                schedule = mDevice.getNewRecordSchedule();
                break;
        }
        if (schedule instanceof ScheduleBean) {
            return (ScheduleBean) schedule;
        }
        if (schedule != null) {
            try {
                return JSON.parseObject(JSON.toJSONString(schedule), ScheduleBean.class);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Any day other than 1 to 6 falls through to week7; initRows passes only 1 to 7.
     */
    static List<String> dayPeriods(ScheduleBean bean, int day) {
        switch (day) {
            case 1: return bean.getWeek1();
            case 2: return bean.getWeek2();
            case 3: return bean.getWeek3();
            case 4: return bean.getWeek4();
            case 5: return bean.getWeek5();
            case 6: return bean.getWeek6();
            default: return bean.getWeek7();
        }
    }

    @Override
    protected void initRows() {
        mType = scheduleType();
        ScheduleBean current = currentSchedule();
        // Null entries and days outside 1 to 7 in the week list are skipped.
        if (current != null && current.getWeek() != null) {
            for (Integer day : current.getWeek()) {
                if (day != null && day >= 1 && day <= 7) {
                    mDays[day - 1] = true;
                    List<String> periods = dayPeriods(current, day);
                    // Only the first period of a day is read, and each listed day overwrites the
                    // times, so the last one wins: week [1, 3] with week1 "08:00-12:00" and week3
                    // "09:00-17:00" opens with 09:00 to 17:00.
                    if (periods != null && !periods.isEmpty() && periods.get(0).contains("-")) {
                        String[] p = periods.get(0).split("-");
                        mStart = p[0];
                        mEnd = p[1];
                    }
                }
            }
        }
        mStartTv = addRow(getString(R.string.start_time), mStart, v -> pickTime(true));
        mEndTv = addRow(getString(R.string.end_time), mEnd, v -> pickTime(false));
        addSection(getString(R.string.repeat));
        String[] dayNames = getResources().getStringArray(R.array.week_days);
        for (int i = 0; i < 7; i++) {
            final int index = i;
            // Toggling a day only flips mDays and redraws the switch; nothing is sent until save.
            mDaySwitches[i] = addSwitchRow(dayNames[i], mDays[i], v -> {
                mDays[index] = !mDays[index];
                drawSwitch(mDaySwitches[index], mDays[index]);
            });
        }
        // The save action sits in the title bar's function slot.
        TextView save = findViewById(R.id.function_tv);
        save.setText(R.string.save);
        findViewById(R.id.function_fl).setOnClickListener(v -> save());
    }

    private void pickTime(boolean start) {
        // The current "HH:mm" text presets the 24-hour picker. The pick is written back
        // zero-padded with Locale.ENGLISH, so it keeps the same shape for the next split.
        String[] hm = (start ? mStart : mEnd).split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
            if (start) {
                mStart = time;
                mStartTv.setText(time);
            } else {
                mEnd = time;
                mEndTv.setText(time);
            }
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    /** The plan as edited: the period on every chosen day. */
    ScheduleBean buildSchedule() {
        // Every weekday field is set, so days switched off are written as empty lists rather than
        // left null; the chosen days go into week in ascending order.
        ScheduleBean bean = new ScheduleBean();
        bean.week = new ArrayList<>();
        // For example, Monday and Friday with 22:00 to 06:00 give week [1, 5], week1 and week5
        // ["22:00-06:00"], and empty lists elsewhere.
        String period = mStart + "-" + mEnd;
        for (int day = 1; day <= 7; day++) {
            List<String> periods = mDays[day - 1] ? Collections.singletonList(period) : new ArrayList<>();
            if (mDays[day - 1]) {
                bean.week.add(day);
            }
            switch (day) {
                case 1: bean.week1 = periods; break;
                case 2: bean.week2 = periods; break;
                case 3: bean.week3 = periods; break;
                case 4: bean.week4 = periods; break;
                case 5: bean.week5 = periods; break;
                case 6: bean.week6 = periods; break;
                default: bean.week7 = periods; break;
            }
        }
        return bean;
    }

    void save() {
        // Equal times are refused; a start after the end is accepted as a period across midnight.
        if (mStart.equals(mEnd)) {
            ToastUtil.showShort(R.string.start_end_time_same);
            return;
        }
        ScheduleBean schedule = buildSchedule();
        // Handed to the sender as its completion step: it stores the plan in the field matching
        // the type and closes the screen.
        Runnable apply = () -> {
            switch (mType) {
                case TYPE_LIGHT:
                    mDevice.setNewLightSchedule(schedule);
                    break;
                case TYPE_CAMERA_OFF:
                    mDevice.setVideoOnOffSchedule(schedule);
                    break;
                default:
                    mDevice.setNewRecordSchedule(schedule);
                    break;
            }
            finish();
        };
        if (mDevice.isPlatformAli()) {
            // Aliyun devices get the plan as a property, named by type and converted with
            // JSON.toJSON.
            String property = mType == TYPE_LIGHT ? "LightModePlan" : mType == TYPE_CAMERA_OFF ? "video_on_off_schedule" : "StorageRecordPlan";
            sendAliProperty(property, JSON.toJSON(schedule), apply);
            return;
        }
        switch (mType) {
            case TYPE_CAMERA_OFF:
                // The camera-off plan is built by CommandFactory; the light and record plans are
                // wrapped by SettingCommands.params under their own keys.
                sendToDevice(CMD_CAMERA_OFF_PLAN, () -> CommandFactory.setPushPlanTimePeriod(1, schedule), apply);
                break;
            case TYPE_LIGHT:
                sendToDevice(SettingCommands.LIGHT_SCHEDULE, () -> SettingCommands.params(SettingCommands.LIGHT_SCHEDULE,
                        "light_schedule", schedule), apply);
                break;
            default:
                sendToDevice(SettingCommands.RECORD_SCHEDULE, () -> SettingCommands.params(SettingCommands.RECORD_SCHEDULE,
                        "newrecord_schedule", schedule), apply);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        // Replies are accepted only from this device and passed to onReply under the same command
        // id used when sending.
        if (event != null && fromThisDevice(event.getFrom_id())) {
            onReply(CMD_CAMERA_OFF_PLAN, event.getStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightTimeResponseEvent event) {
        if (event != null && fromThisDevice(event.getFrom_id())) {
            onReply(SettingCommands.LIGHT_SCHEDULE, event.getStatus());
        }
    }
}
