/*
 * Keeps the camera player screen's views in step with a set of boolean fields. Most setters store
 * a value, set their own bit in a 64-bit dirty mask and ask for a rebind. executeBindings then
 * reads and clears the mask and touches only the views whose inputs changed. The constructor
 * resolves the layout into a 152-slot array, hands the named views to
 * ActivityCameraPlayerNewBinding and keeps the unnamed bound views in mboundView fields. Bits 0x1
 * to 0x2000000 belong to setters, 0x4000000 means full refresh, and higher bits record which
 * branch each derived condition took during one pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * The m-prefixed boolean fields written here are inherited from ActivityCameraPlayerNewBinding.
 * This class adds the dirty mask, the unnamed bound views and the logic that turns those booleans
 * into visibility, enabled and selected state through the ViewAdapter and CustomBindAdapter
 * helpers.
 */
public class ActivityCameraPlayerNewBindingImpl extends ActivityCameraPlayerNewBinding  {

    /**
     * No included layouts take part in binding, so this stays null and title_include is resolved
     * as a plain view in slot 60, cast to ConstraintLayout in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Only slots 60 to 151 are found by id.
     * Slots 0 to 59 are not listed here, and their views are the ones whose tags the constructor
     * later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indices put below run without gaps from 60 to 151, which is 92 entries. Together
        // with slots 0 to 59 that makes exactly the 152 slots passed to mapBindings, so adding an
        // id means raising that count as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 60);
        sViewsWithIds.put(R.id.tv_title, 61);
        sViewsWithIds.put(R.id.iv_capacity, 62);
        sViewsWithIds.put(R.id.tv_capacity, 63);
        sViewsWithIds.put(R.id.return_back, 64);
        sViewsWithIds.put(R.id.lin_live_content, 65);
        sViewsWithIds.put(R.id.soft_monitor, 66);
        sViewsWithIds.put(R.id.iv_player_thumb, 67);
        sViewsWithIds.put(R.id.ptzPositionView, 68);
        sViewsWithIds.put(R.id.tv_quality_fake, 69);
        // Slot 70 must stay in step with the RecyclerView cast in the private constructor. A slot
        // number changed here without changing the matching cast hands the parent the wrong view.
        sViewsWithIds.put(R.id.four_recycler, 70);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 71);
        sViewsWithIds.put(R.id.img_ptz_top, 72);
        sViewsWithIds.put(R.id.img_ptz_bottom, 73);
        sViewsWithIds.put(R.id.img_ptz_left, 74);
        sViewsWithIds.put(R.id.img_ptz_right, 75);
        sViewsWithIds.put(R.id.tv_quality, 76);
        sViewsWithIds.put(R.id.lin_record_time, 77);
        sViewsWithIds.put(R.id.tv_record_time, 78);
        sViewsWithIds.put(R.id.iv_close_full_screen, 79);
        sViewsWithIds.put(R.id.tv_title1, 80);
        sViewsWithIds.put(R.id.iv_capacity_land, 81);
        sViewsWithIds.put(R.id.tv_capacity_land, 82);
        sViewsWithIds.put(R.id.play_btn_layout, 83);
        sViewsWithIds.put(R.id.tv_play_btn, 84);
        sViewsWithIds.put(R.id.linOffLine, 85);
        sViewsWithIds.put(R.id.tv_show_update, 86);
        sViewsWithIds.put(R.id.tv_offline_help, 87);
        sViewsWithIds.put(R.id.lin_out_of_traffic, 88);
        sViewsWithIds.put(R.id.tv_out_load, 89);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 90);
        sViewsWithIds.put(R.id.lin_overexposure, 91);
        sViewsWithIds.put(R.id.tv_close_overexposure, 92);
        sViewsWithIds.put(R.id.wake_device_tv, 93);
        sViewsWithIds.put(R.id.wake_device_btn, 94);
        sViewsWithIds.put(R.id.wake_progressBar, 95);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 96);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 97);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 98);
        sViewsWithIds.put(R.id.lin2, 99);
        sViewsWithIds.put(R.id.lin_live_menu, 100);
        sViewsWithIds.put(R.id.iv_privacy_hide, 101);
        sViewsWithIds.put(R.id.tv_privacy_hide, 102);
        sViewsWithIds.put(R.id.tv_cloude_title, 103);
        sViewsWithIds.put(R.id.tv_expire, 104);
        sViewsWithIds.put(R.id.tv_cloud_content, 105);
        // Slot 66 is cast to SoftMonitor and slots 123 and 127 to IndicatorSeekBar. A layout
        // change to any of these widget types breaks those casts at construction.
        sViewsWithIds.put(R.id.ll_expired_timer, 106);
        sViewsWithIds.put(R.id.tv_time_1, 107);
        sViewsWithIds.put(R.id.tv_time_2, 108);
        sViewsWithIds.put(R.id.tv_time_3, 109);
        sViewsWithIds.put(R.id.tv_time_4, 110);
        sViewsWithIds.put(R.id.tv_time_5, 111);
        sViewsWithIds.put(R.id.tv_time_6, 112);
        sViewsWithIds.put(R.id.tv_time_7, 113);
        sViewsWithIds.put(R.id.cl_renew_now, 114);
        sViewsWithIds.put(R.id.iv_renew_now, 115);
        sViewsWithIds.put(R.id.tv_renew_now, 116);
        sViewsWithIds.put(R.id.tv_renew, 117);
        sViewsWithIds.put(R.id.tv_ai_title, 118);
        sViewsWithIds.put(R.id.tv_ai_content, 119);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 120);
        sViewsWithIds.put(R.id.rl_set_volume1, 121);
        sViewsWithIds.put(R.id.tv_radio, 122);
        sViewsWithIds.put(R.id.sb_radio, 123);
        sViewsWithIds.put(R.id.tv_radio_value, 124);
        sViewsWithIds.put(R.id.rl_set_volume2, 125);
        sViewsWithIds.put(R.id.tv_speaker, 126);
        sViewsWithIds.put(R.id.sb_speaker, 127);
        sViewsWithIds.put(R.id.tv_speaker_value, 128);
        sViewsWithIds.put(R.id.img_close_volume, 129);
        sViewsWithIds.put(R.id.zoom_rule_view, 130);
        sViewsWithIds.put(R.id.tx_zoom_set, 131);
        sViewsWithIds.put(R.id.fl_camera_switch, 132);
        sViewsWithIds.put(R.id.tv_camera_switch, 133);
        sViewsWithIds.put(R.id.lin_steer_image, 134);
        sViewsWithIds.put(R.id.tv_steer, 135);
        sViewsWithIds.put(R.id.iv_voice_intercom, 136);
        sViewsWithIds.put(R.id.tv_voice_intercom, 137);
        sViewsWithIds.put(R.id.lin_bottom_menu, 138);
        sViewsWithIds.put(R.id.lin_message, 139);
        sViewsWithIds.put(R.id.iv_message, 140);
        sViewsWithIds.put(R.id.tv_message, 141);
        sViewsWithIds.put(R.id.lin_cloud_playback, 142);
        sViewsWithIds.put(R.id.iv_cloud_playback, 143);
        sViewsWithIds.put(R.id.tv_cloud_playback, 144);
        sViewsWithIds.put(R.id.lin_card_playback, 145);
        sViewsWithIds.put(R.id.iv_card_playback, 146);
        sViewsWithIds.put(R.id.tv_card_playback, 147);
        sViewsWithIds.put(R.id.lin_jidianqi1, 148);
        sViewsWithIds.put(R.id.img_jidianqi1, 149);
        sViewsWithIds.put(R.id.lin_jidianqi2, 150);
        // Slot 151 is the highest index filled. It is cast to AppCompatImageView in the private
        // constructor, like slot 149 above it.
        sViewsWithIds.put(R.id.img_jidianqi2, 151);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views without a field in the parent that still receive bound values are named after their
     * slot. mboundView11 follows landPtzVisible, shown only when full screen and PTZ are both on.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * mboundView12 follows notFullScreen, so it is shown in the opposite mode to the
     * fullScreen-driven views below.
     */
    @NonNull
    private final android.view.View mboundView12;
    /**
     * mboundView13, 15, 17, 21 and 24 all follow fullScreen directly in the fullScreen update
     * block.
     */
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView17;
    /**
     * mboundView19 shares voiceIntercomVisible with ivVoiceIntercom1, that is fullScreen &&
     * isShareHasVoicePermissions.
     */
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.view.View mboundView21;
    /**
     * mboundView23 is shown while recording is true, alongside the selected state of ivRecord1 and
     * linRecord.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.view.View mboundView24;
    /**
     * mboundView26 follows landControllerVisible, which is showMediaController && fullScreen.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView26;
    /**
     * mboundView29 follows isSleep and is written only when isSleep or the full-refresh bit is
     * dirty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * mboundView40, 41, 43 and 44 are enabled or disabled together with linFullScreen and
     * linVolume from liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView40;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView41;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView43;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView44;
    /**
     * mboundView58 and 59 get their enabled state from shutdownEnable, as do ivPreset,
     * linCruiseSet, linVoiceIntercom and tvPreset.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView58;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView59;
    /**
     * mboundView9 shares the four-picture condition with ivFourPictures: isFourPictures &&
     * fullScreen && !isLocal.
     */
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Starts with every bit set, but the constructor ends with invalidateAll, which replaces this
     * with the single bit 0x4000000 before any pass runs. After construction every read and write
     * of the mask happens under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills an Object array of 152 slots, using sViewsWithIds for the
     * id-based slots. That array is then handed to the private constructor, which casts each slot.
     */
    public ActivityCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 152, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a concrete widget type. If a layout edit changes a view's type or slot,
     * construction fails with ClassCastException rather than binding the wrong view.
     */
    private ActivityCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the number of observable fields this binding watches. This matches
        // onFieldChange, which never asks for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[132]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (android.widget.FrameLayout) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[129]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[149]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[151]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[146]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[140]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[115]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[136]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[99]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[138]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[145]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[142]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[148]
            , (android.widget.LinearLayout) bindings[150]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[139]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[85]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[88]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[134]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.FrameLayout) bindings[83]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[121]
            , (android.widget.RelativeLayout) bindings[125]
            , (android.widget.RelativeLayout) bindings[49]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[123]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[127]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[66]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[50]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[133]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[147]
            , (android.widget.TextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (android.widget.TextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (android.widget.ProgressBar) bindings[95]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView) bindings[130]
            );
        // Clears the tags of views that were located by tag, so code reading getTag on these views
        // sees null, not the binding's markers.
        this.capacityLayout.setTag(null);
        this.capacityLayoutLand.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFourPictures.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linAiBg.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linFullScreen.setTag(null);
        this.linPreset.setTag(null);
        this.linPrivacyHide.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoCall.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.llBanner.setTag(null);
        // Slot 0 holds the outermost LinearLayout. It is kept only so its tag can be cleared like
        // the others.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The unnamed bound views are read from their slots only after super has run, because the
        // parent constructor receives only the named ones.
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView40 = (androidx.appcompat.widget.AppCompatImageView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatTextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatImageView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (androidx.appcompat.widget.AppCompatTextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView58 = (androidx.appcompat.widget.AppCompatImageView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (androidx.appcompat.widget.AppCompatTextView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlVolume.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        // Links root back to this binding so the binding can be recovered from the view later.
        setRootTag(root);
        // Must run last, once every field is assigned. It sets the full-refresh bit and requests a
        // rebind, so the first executeBindings pass writes every bound view from the current field
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        // Asks the base class to schedule executeBindings; the views are not updated inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point keyed by variable id. Each id matches the one its setter passes to
     * notifyPropertyChanged, for example 97 for setShowBanner. The (boolean) cast unboxes a
     * Boolean, so a null argument throws NullPointerException and a non-Boolean throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Assumed handled; only the final else branch clears it.
        boolean variableSet = true;
        if (97 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (99 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (42 == variableId) {
            setIsFourPictures((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (108 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (90 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (49 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (128 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (26 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (92 == variableId) {
            setRecording((boolean) variable);
        }
        else if (72 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (59 == variableId) {
            setIsPrivacyHide((boolean) variable);
        }
        else if (68 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (58 == variableId) {
            setIsPowerSupply((boolean) variable);
        }
        else if (122 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (43 == variableId) {
            setIsInSpiritDevice((boolean) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (71 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else if (96 == variableId) {
            setShowAi((boolean) variable);
        }
        else if (75 == variableId) {
            setIsVideoCall((boolean) variable);
        }
        else {
            // An unknown id leaves all state untouched and returns false, so the caller can tell
            // that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All setters that mark a bit follow one pattern: store the value, OR in the field's own bit
     * under the lock, notify property listeners, then request a rebind. Calls made before the pass
     * runs accumulate; setShowBanner then setIntercom leave 0x1 | 0x2 = 0x3 for a single pass.
     */
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        // The lock keeps this OR from racing with the read-and-clear of the mask at the start of
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        // The base class ignores repeated rebind requests while one is already pending, so a burst
        // of setter calls still leads to a single executeBindings pass.
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the selected state of ivVoiceIntercom1 and linVoiceIntercom.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives linCloudBg visibility and nothing else.
     */
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 0x8 shows ivDeviceSetting directly, and together with isLocal it decides tvDeviceShare.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matters only together with fullScreen and isLocal, in the four-picture condition
     * for ivFourPictures and mboundView9.
     */
    public void setIsFourPictures(boolean IsFourPictures) {
        this.mIsFourPictures = IsFourPictures;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x20 shows linVoiceIntercom directly and, in full screen, ivVoiceIntercom1 and
     * mboundView19.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x40 has an effect only while ptzShow is true, where it chooses between linSteer and
     * steeringWheelView.
     */
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 0x80 sets the selected state of ivSound1 and linSound.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x100 gates both steering views and, in full screen, ivLandPtz, mboundView11 and
     * steeringWheelViewLand.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Bit 0x200 drives linVideoController (together with isShowLoading), the portrait status row
     * and tv4gsignal (together with fullScreen) and mboundView26.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x400 reaches more expressions than any other field: it switches the full-screen views,
     * linTitle and mboundView12, and takes part in the voice-intercom, PTZ, signal and
     * four-picture conditions.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x800 shows ivMessageNotification.
     */
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 sets the selected state of linVolume and shows rlVolume.
     */
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is combined with the portrait status row for tv4gsignal and with fullScreen for
     * tv4gsignalLand.
     */
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 marks ivRecord1 and linRecord selected and shows mboundView23.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 shows mboundView29.
     */
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 enables linFullScreen, linVolume and mboundView40 to 44 directly, and gates
     * preset enable and the capture, record and sound controls.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 marks linPrivacyHide selected and, while live, disables the capture, record and
     * sound controls.
     */
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 is read only while showMediaController is true: loading hides
     * linVideoController.
     */
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 shows both capacityLayout and capacityLayoutLand.
     */
    public void setIsPowerSupply(boolean IsPowerSupply) {
        this.mIsPowerSupply = IsPowerSupply;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 is the only input to linVolume visibility.
     */
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public void setIsInSpiritDevice(boolean IsInSpiritDevice) {
        this.mIsInSpiritDevice = IsInSpiritDevice;
    }
    /**
     * Bit 0x400000 is negated into notLocal for tvDeviceShare, linVideoCall and the four-picture
     * views.
     */
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 decides shutdownEnable, which enables the preset, cruise and voice-intercom
     * controls and, with liveEnable, linPreset.
     */
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 shows linAiBg.
     */
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 together with isLocal decides linVideoCall.
     */
    public void setIsVideoCall(boolean IsVideoCall) {
        this.mIsVideoCall = IsVideoCall;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock. A setter that runs after this point sets a fresh bit and
        // triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean showBanner = mShowBanner;
        boolean intercom = mIntercom;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isFourPictures = mIsFourPictures;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        boolean is4gSignal = mIs4gSignal;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean isShowLoading = mIsShowLoading;
        boolean isPowerSupply = mIsPowerSupply;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        boolean showAi = mShowAi;
        boolean isVideoCall = mIsVideoCall;

        // mark the dependent expression flags of each changed variable
        long selfDeviceDirty = dirtyFlags & 0x4400008L;
        if (selfDeviceDirty != 0L && selfDeviceDirty != 0L) {
            dirtyFlags |= isSelfDevice ? 0x10000000000000L : 0x8000000000000L;
        }
        // 0x4400410 covers isLocal, fullScreen and isFourPictures. The true-branch bit
        // 0x4000000000000 later re-enters the fullScreen branch marking.
        long fourPicturesDirty = dirtyFlags & 0x4400410L;
        if (fourPicturesDirty != 0L && fourPicturesDirty != 0L) {
            dirtyFlags |= isFourPictures ? 0x4000000000000L : 0x2000000000000L;
        }
        // ptzShow picks one of two pairs of branch bits. The true pair includes 0x10000000000,
        // which is what lets notSmallPtzShow be computed further down.
        long ptzDirty = dirtyFlags & 0x4000140L;
        if (ptzDirty != 0L && ptzDirty != 0L) {
            if (ptzShow) {
                dirtyFlags = dirtyFlags | 0x10000000L | 0x10000000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x8000000L | 0x8000000000L;
            }
        }
        // Marks the showMediaController branches for its three expressions: the video controller
        // (with isShowLoading), the portrait status row (with is4gSignal and fullScreen) and the
        // full-screen controller (with fullScreen).
        if ((dirtyFlags & 0x4042600L) != 0L) {
            if ((dirtyFlags & 0x4040200L) != 0L) {
                // 0x100000000 records that the controller is on, so evaluating !isShowLoading is
                // worthwhile.
                if (showMediaController) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x4002600L) != 0L) {
                dirtyFlags |= showMediaController ? 0x40000000000L : 0x20000000000L;
            }
            if ((dirtyFlags & 0x4000600L) != 0L) {
                dirtyFlags |= showMediaController ? 0x1000000000000L : 0x800000000000L;
            }
        }
        // notFullScreen is reused later for portraitStatusVisible. It therefore has to be correct
        // whenever fullScreen or showMediaController changed, not only when fullScreen did.
        boolean notFullScreen;
        // 0x4002520 joins fullScreen with the inputs it is paired with:
        // isShareHasVoicePermissions, ptzShow and is4gSignal.
        if ((dirtyFlags & 0x4002520L) != 0L) {
            if ((dirtyFlags & 0x4000420L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x4000500L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x4002400L) != 0L) {
                dirtyFlags |= fullScreen ? 0x100000000000000L : 0x80000000000000L;
            }
            // Only a fullScreen change or a full refresh computes notFullScreen here; a later
            // block covers a pass where only showMediaController changed.
            if ((dirtyFlags & 0x4000400L) != 0L) {
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // liveEnable gates two expressions, preset enable (with isShutdown) and live controls
        // (with isPrivacyHide). Its true-branch bits allow the partner value to be read.
        if ((dirtyFlags & 0x4830000L) != 0L) {
            if ((dirtyFlags & 0x4810000L) != 0L) {
                dirtyFlags |= liveEnable ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x4030000L) != 0L) {
                dirtyFlags |= liveEnable ? 0x4000000000L : 0x2000000000L;
            }
        }
        // Evaluated only when isShutdown or full refresh is dirty. Otherwise false, a value that
        // no update block applying it will see.
        boolean notShutdown = (dirtyFlags & 0x4800000L) != 0L ? !isShutdown : false;
        // isVideoCall and isLocal feed videoCallVisible. The true-branch bit 0x40000000000000 lets
        // notLocal be computed.
        long videoCallDirty = dirtyFlags & 0x6400000L;
        if (videoCallDirty != 0L && videoCallDirty != 0L) {
            dirtyFlags |= isVideoCall ? 0x40000000000000L : 0x20000000000000L;
        }
        // 0x5040000000000 combines the isFourPictures-true bit with the two
        // showMediaController-true bits. If only setShowMediaController(true) ran, the snapshot is
        // 0x200 and the earlier fullScreen block is skipped. Bit 0x40000000000 is still set, so
        // this block computes notFullScreen = !fullScreen for the portrait status row.
        if ((dirtyFlags & 0x5040000000000L) != 0L) {
            if ((dirtyFlags & 0x4000420L) != 0L) {
                dirtyFlags |= fullScreen ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x4000500L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x4002400L) != 0L) {
                dirtyFlags |= fullScreen ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                notFullScreen = !fullScreen;
            }
        }
        // Read only when liveEnable was true in a pass where live controls are dirty, since
        // liveControlEnable ignores it otherwise.
        boolean notPrivacyHide = (dirtyFlags & 0x4000000000L) != 0L ? !isPrivacyHide : false;
        boolean videoControllerVisible;
        // Together with the reset below, this makes videoControllerVisible equal
        // showMediaController && !isShowLoading.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            videoControllerVisible = !isShowLoading;
        } else {
            videoControllerVisible = false;
        }
        boolean notLocal;
        // notLocal is first computed for the isSelfDevice and isVideoCall expressions, whose
        // true-branch bits make up this mask.
        if ((dirtyFlags & 0x50000000000000L) != 0L) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        // Both arms give !isShutdown wherever the result is applied. With liveEnable true the
        // branch bit is set. The shutdown-only block runs only when isShutdown or full refresh is
        // dirty, which makes notShutdown equal !isShutdown.
        boolean shutdownEnable = (dirtyFlags & 0x400000000L) != 0L ? !isShutdown : notShutdown;
        if ((dirtyFlags & 0x4040200L) == 0L || !showMediaController) {
            videoControllerVisible = false;
        }
        boolean presetEnable;
        // presetEnable is liveEnable && !isShutdown. For example, liveEnable true with isShutdown
        // true gives false, so linPreset is disabled while shut down.
        if ((dirtyFlags & 0x4810000L) != 0L) {
            presetEnable = liveEnable ? shutdownEnable : false;
        } else {
            presetEnable = false;
        }
        boolean liveControlEnable;
        // liveControlEnable is liveEnable && !isPrivacyHide. With privacy hide on, capture, record
        // and sound controls are disabled even while live.
        if ((dirtyFlags & 0x4030000L) != 0L) {
            liveControlEnable = !liveEnable ? false : notPrivacyHide;
        } else {
            liveControlEnable = false;
        }
        // portraitStatusVisible is showMediaController && !fullScreen. Its own branch bits are
        // recorded because signalVisible reads it.
        long portraitStatusDirty = dirtyFlags & 0x4002600L;
        boolean portraitStatusVisible;
        if (portraitStatusDirty != 0L) {
            if (showMediaController) {
                portraitStatusVisible = notFullScreen;
            } else {
                portraitStatusVisible = false;
            }
            if (portraitStatusDirty != 0L) {
                dirtyFlags |= portraitStatusVisible ? 0x40000000L : 0x20000000L;
            }
        } else {
            portraitStatusVisible = false;
        }
        // landControllerVisible is showMediaController && fullScreen, the full-screen counterpart
        // of the portrait status row.
        boolean landControllerVisible = (dirtyFlags & 0x4000600L) != 0L && showMediaController ? fullScreen : false;
        // fourPicturesFullScreen is isFourPictures && fullScreen. Its true bit 0x400000000000
        // later triggers a fresh notLocal.
        long fourPicturesFullScreenDirty = dirtyFlags & 0x4400410L;
        boolean fourPicturesFullScreen;
        if (fourPicturesFullScreenDirty != 0L) {
            if (isFourPictures) {
                fourPicturesFullScreen = fullScreen;
            } else {
                fourPicturesFullScreen = false;
            }
            if (fourPicturesFullScreenDirty != 0L) {
                dirtyFlags |= fourPicturesFullScreen ? 0x400000000000L : 0x200000000000L;
            }
        } else {
            fourPicturesFullScreen = false;
        }
        // deviceShareVisible and videoCallVisible must be taken here, before notLocal is reused
        // for the four-picture views. For example, isSelfDevice true with isLocal false shows
        // tvDeviceShare, while isLocal true hides it.
        boolean deviceShareVisible = (dirtyFlags & 0x4400008L) != 0L && isSelfDevice ? notLocal : false;
        boolean videoCallVisible = (dirtyFlags & 0x6400000L) != 0L && isVideoCall ? notLocal : false;
        // When the full-screen-with-PTZ branch is true and the PTZ inputs are dirty, the ptzShow
        // branch bits are marked again, the same bits as in the earlier PTZ block.
        if ((dirtyFlags & 0x100000000000L) != 0L && (dirtyFlags & 0x4000140L) != 0L) {
            if (ptzShow) {
                dirtyFlags = dirtyFlags | 0x10000000L | 0x10000000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x8000000L | 0x8000000000L;
            }
        }
        // notLocal now takes on the four-picture meaning. The check below clears it unless
        // fourPicturesFullScreen is true, so ivFourPictures shows only for isFourPictures &&
        // fullScreen && !isLocal.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            notLocal = !isLocal;
        }
        long signalDirty = dirtyFlags & 0x4002600L;
        // signalVisible is portraitStatusVisible && is4gSignal. It is read here, before is4gSignal
        // is overwritten below.
        boolean signalVisible = signalDirty != 0L && portraitStatusVisible ? is4gSignal : false;
        long voiceIntercomDirty = dirtyFlags & 0x4000420L;
        boolean voiceIntercomVisible;
        // voiceIntercomVisible is fullScreen && isShareHasVoicePermissions.
        if (voiceIntercomDirty != 0L && fullScreen) {
            voiceIntercomVisible = isShareHasVoicePermissions;
        } else {
            voiceIntercomVisible = false;
        }
        long landPtzDirty = dirtyFlags & 0x4000500L;
        boolean landPtzVisible;
        // landPtzVisible is fullScreen && ptzShow. Outside full screen, ivLandPtz, mboundView11
        // and steeringWheelViewLand are hidden whatever ptzShow is.
        if (landPtzDirty != 0L && fullScreen) {
            landPtzVisible = ptzShow;
        } else {
            landPtzVisible = false;
        }
        long fourPicturesViewDirty = dirtyFlags & 0x4400410L;
        if (fourPicturesViewDirty == 0L || !fourPicturesFullScreen) {
            notLocal = false;
        }
        long land4gSignalDirty = dirtyFlags & 0x4002400L;
        // is4gSignal is reused as the full-screen signal flag. From here on it means is4gSignal &&
        // fullScreen, which is the value tv4gsignalLand receives.
        if (land4gSignalDirty == 0L || !fullScreen) {
            is4gSignal = false;
        }
        // !smallPtzShow is needed only when ptzShow is true, and that is exactly when bit
        // 0x10000000000 is set.
        boolean notSmallPtzShow = (dirtyFlags & 0x10010000000L) != 0L && (dirtyFlags & 0x10000000000L) != 0L ? !smallPtzShow
                : false;
        long steerDirty = dirtyFlags & 0x4000140L;
        boolean steerMenuVisible = false;
        boolean steeringWheelVisible;
        // steeringWheelVisible is ptzShow && !smallPtzShow and steerMenuVisible is ptzShow &&
        // smallPtzShow, so at most one of the two views shows. For example, ptzShow true with
        // smallPtzShow true shows linSteer and hides steeringWheelView.
        if (steerDirty != 0L) {
            if (!ptzShow) {
                smallPtzShow = false;
            }
            steeringWheelVisible = ptzShow ? notSmallPtzShow : false;
            steerMenuVisible = smallPtzShow;
        } else {
            steeringWheelVisible = false;
        }

        // Second phase. Each block writes views only when one of its inputs or the full-refresh
        // bit is in the snapshot. isPowerSupply alone drives both capacity layouts.
        if ((dirtyFlags & 0x4080000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.capacityLayout, isPowerSupply);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.capacityLayoutLand, isPowerSupply);
        }
        // The three icons, their containers and their labels share one liveControlEnable value, so
        // they are always enabled or disabled together.
        if ((dirtyFlags & 0x4030000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveControlEnable);
        }
        // This mask guarantees that notFullScreen was computed in this pass, so linTitle and
        // mboundView12 are always the inverse of the fullScreen-driven views.
        if ((dirtyFlags & 0x4000400L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            // ivFullScreen takes both its selected state and its visibility from the same
            // fullScreen value.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSound1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView15, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView21, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView24, fullScreen);
        }
        // Depends only on isSelfDevice; isLocal affects tvDeviceShare but not ivDeviceSetting.
        if ((dirtyFlags & 0x4000008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // Applied whenever isLocal, fullScreen or isFourPictures changed, using the four-picture
        // meaning of notLocal set above.
        if (fourPicturesViewDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFourPictures, notLocal);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, notLocal);
        }
        // All three views share landPtzVisible, so they appear and disappear together.
        if (landPtzDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivLandPtz, landPtzVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, landPtzVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, landPtzVisible);
        }
        if ((dirtyFlags & 0x4000800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // shutdownEnable equals !isShutdown in this block, because its mask requires isShutdown or
        // full refresh to be dirty.
        if ((dirtyFlags & 0x4800000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPreset, shutdownEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCruiseSet, shutdownEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, shutdownEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView58, shutdownEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView59, shutdownEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvPreset, shutdownEnable);
        }
        // recording both selects ivRecord1 and linRecord and shows mboundView23.
        if ((dirtyFlags & 0x4004000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView23, recording);
        }
        if ((dirtyFlags & 0x4000080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // Only selected state changes here; the visibility of ivVoiceIntercom1 comes from
        // voiceIntercomVisible in the next block.
        if ((dirtyFlags & 0x4000002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        if (voiceIntercomDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView19, voiceIntercomVisible);
        }
        // 0x5000000 is showAi plus the full-refresh bit.
        if ((dirtyFlags & 0x5000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        if ((dirtyFlags & 0x4000004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // Uses liveEnable alone, unlike presetEnable and liveControlEnable, which combine it with
        // other fields.
        if ((dirtyFlags & 0x4010000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVolume, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView40, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView41, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView43, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView44, liveEnable);
        }
        // Applied when liveEnable, isShutdown or full refresh is dirty, matching the inputs of
        // presetEnable.
        if ((dirtyFlags & 0x4810000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, presetEnable);
        }
        if ((dirtyFlags & 0x4020000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linPrivacyHide, isPrivacyHide);
        }
        // Both steering views are written in one block, so they switch together whenever ptzShow
        // or smallPtzShow changes.
        if (steerDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, steerMenuVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        // videoCallVisible hides linVideoCall for local devices even while isVideoCall is true.
        if ((dirtyFlags & 0x6400000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoCall, videoCallVisible);
        }
        // Writes showMediaController && !isShowLoading, so linVideoController stays hidden while
        // loading.
        if ((dirtyFlags & 0x4040200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        // linVoiceIntercom takes its visibility from isShareHasVoicePermissions here; its enabled
        // state (shutdownEnable) and selected state (intercom) come from other blocks, each with
        // its own mask.
        if ((dirtyFlags & 0x4000020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        // linVolume's selected state comes from volumeSelected here, its visibility from
        // supportVolume and its enabled state from liveEnable in separate blocks.
        if ((dirtyFlags & 0x4001000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVolume, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x4100000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, supportVolume);
        }
        // Depends only on showBanner.
        if ((dirtyFlags & 0x4000001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llBanner, showBanner);
        }
        // Writes showMediaController && fullScreen.
        if ((dirtyFlags & 0x4000600L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView26, landControllerVisible);
        }
        if ((dirtyFlags & 0x4008000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView29, isSleep);
        }
        // Writes portraitStatusVisible && is4gSignal, captured before is4gSignal was reused.
        if (signalDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignal, signalVisible);
        }
        // is4gSignal now holds is4gSignal && fullScreen.
        if (land4gSignalDirty != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        // Writes isSelfDevice && !isLocal, captured before notLocal was reused.
        if ((dirtyFlags & 0x4400008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
