/*
 * Finds the SD card screen's views by id in bind, then in setInteractor wires the clickable rows
 * to the activity, which must implement SDCardActivityCallback. bind must run first because
 * setInteractor sets listeners on the views it found; a layout lacking one of those ids would
 * leave a field null and fail there.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;

/**
 * Views of the SD card screen and their clicks, which go to the activity's callback.
 */
public class SDCardUserInterface extends BaseUserInterface {

    /**
     * Package-private, so the interactor in the same package writes texts and visibility directly.
     */
    TextView titleTv;
    View returnBack;
    TextView sdStatusTv;
    TextView sdTotalTv;
    TextView sdFreeTv;
    TextView recordModeTv;
    View recordModeRl;
    View recordPowerModeRl;
    TextView recordPowerModeTv;
    View videoMarkRedRl;
    TextView videoMarkRedTv;
    View formatBtn;

    private SDCardActivityCallback mCallback;

    @Override
    public void bind(Activity activity) {
        titleTv = activity.findViewById(R.id.title_tv);
        returnBack = activity.findViewById(R.id.return_back);
        sdStatusTv = activity.findViewById(R.id.sd_status_tv);
        sdTotalTv = activity.findViewById(R.id.sd_total_tv);
        sdFreeTv = activity.findViewById(R.id.sd_free_tv);
        recordModeTv = activity.findViewById(R.id.record_mode_tv);
        recordModeRl = activity.findViewById(R.id.record_mode_rl);
        recordPowerModeRl = activity.findViewById(R.id.record_power_mode_rl);
        recordPowerModeTv = activity.findViewById(R.id.record_power_mode_tv);
        videoMarkRedRl = activity.findViewById(R.id.video_mark_red_rl);
        videoMarkRedTv = activity.findViewById(R.id.video_mark_red_tv);
        formatBtn = activity.findViewById(R.id.format_sd_btn);
    }

    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        mCallback = (SDCardActivityCallback) activity;
        // Each row only forwards its click to the callback; the format button and the power-mode
        // text get no listener here.
        returnBack.setOnClickListener(v -> mCallback.returnBackClick());
        recordModeRl.setOnClickListener(v -> mCallback.gotoRecordModelActivity());
        recordPowerModeRl.setOnClickListener(v -> mCallback.setRecordMode());
        videoMarkRedRl.setOnClickListener(v -> mCallback.videoMarkRedSet());
    }
}
