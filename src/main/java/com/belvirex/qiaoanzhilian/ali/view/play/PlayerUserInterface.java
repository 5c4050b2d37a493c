/*
 * Holds the views of the camera player screen and wires their taps to a PlayerInteractor. The
 * activity must call bind first, because every other method here reads the fields it fills and
 * would otherwise hit null views. setInteractor then attaches the listeners, initView sets the
 * starting state with the cloud list showing, and initOutOfTrafficView adds the recharge panel
 * over the picture. All playback, PTZ and recording logic stays in the interactor; this class only
 * finds views, sets their visibility and forwards input.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCDevice;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;

/**
 * Views of the single-lens Aliyun player (layout activity_camera_player), looked up when the
 * activity binds this interface; the clicks go to the PlayerInteractor handed over in setInteractor.
 */
public class PlayerUserInterface extends BaseUserInterface {

    public TextView titleTv;
    public TextView landscapeTitleTv;
    public TextView selectedDateTv;
    public ImageView backIv;
    public ImageView settingIv;
    public View titleBar;
    public RelativeLayout playerLayout;
    /**
     * Two separate texture views, one for live and one for recorded (VOD) playback; initView gives
     * both the same zoom limit.
     */
    public AliZoomableTextureView aliLiveTextureview;
    public AliZoomableTextureView aliVodTextureview;
    public ImageView playerBgIv;
    public ProgressBar loadingPb;
    public TextView stateTv;
    public LinearLayout playerBar;
    public TextView soundTv;
    public TextView qualityTv;
    public TextView backLiveTv;
    public TextView fullScreenTv;
    public View controlsLayout;
    public TextView captureTv;
    public TextView recordTv;
    public TextView talkTv;
    public TextView lightTv;
    public View ptzLayout;
    public TextView ptzLeftTv;
    public TextView ptzUpTv;
    public TextView ptzDownTv;
    public TextView ptzRightTv;
    public View tabsLayout;
    public TextView tabCloudTv;
    public TextView tabSdTv;
    public TextView dayBeforeTv;
    public TextView dayAfterTv;
    public TextView sdTimeTv;
    public NewTimeRuleView timeRuleViewPort;
    public NewTimeRuleView timeRuleViewLand;
    public RecyclerView cloudListRv;
    /**
     * Not found in the layout: it stays null until initOutOfTrafficView creates it.
     */
    public OutOfTrafficView outOfTrafficView;

    @Override
    public void bind(Activity activity) {
        // The base class binds first, then each id from the player layout is looked up; an id
        // missing from the layout leaves its field null.
        super.bind(activity);
        titleBar = activity.findViewById(R.id.acp_title_bar);
        backIv = activity.findViewById(R.id.acp_back);
        titleTv = activity.findViewById(R.id.acp_title);
        settingIv = activity.findViewById(R.id.acp_setting);
        playerLayout = activity.findViewById(R.id.acp_player_layout);
        aliLiveTextureview = activity.findViewById(R.id.acp_live_texture);
        aliVodTextureview = activity.findViewById(R.id.acp_vod_texture);
        playerBgIv = activity.findViewById(R.id.acp_player_bg);
        loadingPb = activity.findViewById(R.id.acp_loading);
        stateTv = activity.findViewById(R.id.acp_state);
        landscapeTitleTv = activity.findViewById(R.id.acp_landscape_title);
        timeRuleViewLand = activity.findViewById(R.id.acp_time_rule_land);
        playerBar = activity.findViewById(R.id.acp_player_bar);
        soundTv = activity.findViewById(R.id.acp_sound);
        qualityTv = activity.findViewById(R.id.acp_quality);
        backLiveTv = activity.findViewById(R.id.acp_back_live);
        fullScreenTv = activity.findViewById(R.id.acp_full_screen);
        controlsLayout = activity.findViewById(R.id.acp_controls);
        captureTv = activity.findViewById(R.id.acp_capture);
        recordTv = activity.findViewById(R.id.acp_record);
        talkTv = activity.findViewById(R.id.acp_talk);
        lightTv = activity.findViewById(R.id.acp_light);
        ptzLayout = activity.findViewById(R.id.acp_ptz);
        ptzLeftTv = activity.findViewById(R.id.acp_ptz_left);
        ptzUpTv = activity.findViewById(R.id.acp_ptz_up);
        ptzDownTv = activity.findViewById(R.id.acp_ptz_down);
        ptzRightTv = activity.findViewById(R.id.acp_ptz_right);
        tabsLayout = activity.findViewById(R.id.acp_tabs);
        tabCloudTv = activity.findViewById(R.id.acp_tab_cloud);
        tabSdTv = activity.findViewById(R.id.acp_tab_sd);
        dayBeforeTv = activity.findViewById(R.id.acp_day_before);
        selectedDateTv = activity.findViewById(R.id.acp_selected_date);
        dayAfterTv = activity.findViewById(R.id.acp_day_after);
        sdTimeTv = activity.findViewById(R.id.acp_sd_time);
        timeRuleViewPort = activity.findViewById(R.id.acp_time_rule_port);
        cloudListRv = activity.findViewById(R.id.acp_cloud_list);
    }

    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        // Any other interactor type is ignored without error, so no listener is attached and the
        // buttons do nothing.
        if (!(interactor instanceof PlayerInteractor)) {
            return;
        }
        final PlayerInteractor player = (PlayerInteractor) interactor;
        // Back sends a synthetic KEYCODE_BACK down event through the activity's own onKeyDown, so
        // the tap gets the same handling as the hardware back key instead of closing the activity
        // directly.
        backIv.setOnClickListener(v -> activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        settingIv.setOnClickListener(v -> player.toSetting());
        soundTv.setOnClickListener(v -> player.soundClick());
        qualityTv.setOnClickListener(v -> player.qualityClick());
        backLiveTv.setOnClickListener(v -> player.backToLive());
        fullScreenTv.setOnClickListener(v -> player.fullScreenClick());
        captureTv.setOnClickListener(v -> player.capture());
        recordTv.setOnClickListener(v -> player.recordClick());
        talkTv.setOnClickListener(v -> player.interComClick());
        lightTv.setOnClickListener(v -> player.lightClick());
        // The four arrows share one touch listener rather than click listeners, so the interactor
        // gets each press from down to up and receives the touched view to tell the direction
        // apart.
        ptzLeftTv.setOnTouchListener(player.ptzTouchListener);
        ptzUpTv.setOnTouchListener(player.ptzTouchListener);
        ptzDownTv.setOnTouchListener(player.ptzTouchListener);
        ptzRightTv.setOnTouchListener(player.ptzTouchListener);
        tabCloudTv.setOnClickListener(v -> player.showCloudItem());
        tabSdTv.setOnClickListener(v -> player.showSdCardItem());
        // The argument is a day offset from the selected date: minus one steps back a day, plus
        // one steps forward.
        dayBeforeTv.setOnClickListener(v -> player.changeDay(-1));
        dayAfterTv.setOnClickListener(v -> player.changeDay(1));
    }

    /**
     * The panel over the picture when the 4G data plan has run out; the owner taps it to recharge.
     */
    public void initOutOfTrafficView(final Activity activity, final PlayerEntity entity) {
        // Needs entity.mDeviceInfo to be set, since the device is read here and again on every
        // tap.
        outOfTrafficView = new OutOfTrafficView(activity, entity.mDeviceInfo.selfDevice());
        // Added after the layout's own children, so the RelativeLayout draws it above the texture
        // views; it starts GONE and is shown elsewhere.
        playerLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(v -> {
            // The recharge string is passed as both the title and the name, with "0" in between
            // and the flow card's value-added type last, to open the purchase page.
            Bundle bundle = VasProvisionModelImpl.getBundle(entity.mDeviceInfo, activity.getString(R.string.traffic_recharge), "0",
                    activity.getString(R.string.traffic_recharge), entity.mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, activity, null);
        });
    }

    /**
     * First look of the screen: the picture's background in front until the first frame, the cloud
     * list under the picture, PTZ only for cameras that turn (a panel is there to move them).
     */
    public void initView(Activity activity, IPCDevice camera) {
        // Both textures allow up to five times zoom, so the limit stays the same when playback
        // switches between live and recorded.
        aliLiveTextureview.setMaxScale(5f);
        aliVodTextureview.setMaxScale(5f);
        playerBgIv.setVisibility(View.VISIBLE);
        // The PTZ panel appears only when a camera object is passed; with null it is GONE.
        ptzLayout.setVisibility(camera == null ? View.GONE : View.VISIBLE);
        // The SD card timeline and time label are hidden and the cloud list is shown, matching the
        // cloud tab selected below.
        timeRuleViewPort.setVisibility(View.GONE);
        sdTimeTv.setVisibility(View.GONE);
        cloudListRv.setVisibility(View.VISIBLE);
        // Only one tab is marked selected at a time, so the two selected states must be changed
        // together.
        tabCloudTv.setSelected(true);
        tabSdTv.setSelected(false);
    }
}
