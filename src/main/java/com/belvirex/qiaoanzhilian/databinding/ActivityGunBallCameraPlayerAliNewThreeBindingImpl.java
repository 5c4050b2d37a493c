/*
 * Concrete binding for a three-camera player layout: it maps 126 views, including three zoomable
 * texture views, into fields and keeps 30 state values (29 booleans and one int) that decide which
 * controls are shown, enabled or selected. Each setter stores its value, sets its own bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings later takes and clears
 * the mask and re-runs only the view updates whose mask shares a bit with it. Bit 30 (0x40000000)
 * belongs to no variable and is set by invalidateAll; every update mask contains it, so a full
 * invalidation reapplies them all.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * The Aliyun three-lens player: the same expressions as the two-lens Aliyun player and the TUTK three-lens player, on the views this layout has.
 */
public class ActivityGunBallCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallCameraPlayerAliNewThreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; all 125 id-carrying views are listed below, with slot 0 left for
        // the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 1);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 2);
        sViewsWithIds.put(R.id.ali_live_textureview, 3);
        sViewsWithIds.put(R.id.bottom_function_layout, 4);
        sViewsWithIds.put(R.id.camera_total_layout, 5);
        sViewsWithIds.put(R.id.cl_bottom, 6);
        sViewsWithIds.put(R.id.close_iv, 7);
        sViewsWithIds.put(R.id.config_live, 8);
        sViewsWithIds.put(R.id.config_live_gun2, 9);
        sViewsWithIds.put(R.id.constraint_title_lan, 10);
        sViewsWithIds.put(R.id.fl_camera_switch, 11);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 12);
        sViewsWithIds.put(R.id.guide_iv, 13);
        sViewsWithIds.put(R.id.guide_tv1, 14);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 15);
        sViewsWithIds.put(R.id.img_ball_bg, 16);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 17);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 18);
        sViewsWithIds.put(R.id.img_gun2_bg, 19);
        sViewsWithIds.put(R.id.img_gun_bg, 20);
        sViewsWithIds.put(R.id.img_ptz_bottom, 21);
        sViewsWithIds.put(R.id.img_ptz_left, 22);
        sViewsWithIds.put(R.id.img_ptz_right, 23);
        sViewsWithIds.put(R.id.img_ptz_top, 24);
        sViewsWithIds.put(R.id.indicator, 25);
        sViewsWithIds.put(R.id.indicator_layout, 26);
        sViewsWithIds.put(R.id.iv_camera_switch1, 27);
        sViewsWithIds.put(R.id.iv_capture, 28);
        sViewsWithIds.put(R.id.iv_capture_land, 29);
        sViewsWithIds.put(R.id.iv_card_playback, 30);
        sViewsWithIds.put(R.id.iv_close_full_screen, 31);
        sViewsWithIds.put(R.id.iv_cloud_playback, 32);
        sViewsWithIds.put(R.id.iv_device_setting, 33);
        sViewsWithIds.put(R.id.iv_full_screen, 34);
        sViewsWithIds.put(R.id.iv_message, 35);
        sViewsWithIds.put(R.id.iv_message_notification, 36);
        sViewsWithIds.put(R.id.iv_preset, 37);
        sViewsWithIds.put(R.id.iv_ptz, 38);
        sViewsWithIds.put(R.id.iv_record, 39);
        sViewsWithIds.put(R.id.iv_record_land, 40);
        sViewsWithIds.put(R.id.iv_sound, 41);
        sViewsWithIds.put(R.id.iv_sound_land, 42);
        sViewsWithIds.put(R.id.iv_switch_mode, 43);
        sViewsWithIds.put(R.id.iv_voice_intercom, 44);
        sViewsWithIds.put(R.id.iv_voice_intercom1, 45);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 46);
        sViewsWithIds.put(R.id.lin_camera_switch1, 47);
        sViewsWithIds.put(R.id.lin_capture, 48);
        sViewsWithIds.put(R.id.lin_card_playback, 49);
        sViewsWithIds.put(R.id.lin_cloud_playback, 50);
        sViewsWithIds.put(R.id.lin_cruise_set, 51);
        sViewsWithIds.put(R.id.lin_full_screen, 52);
        sViewsWithIds.put(R.id.lin_live_menu, 53);
        sViewsWithIds.put(R.id.lin_message, 54);
        sViewsWithIds.put(R.id.lin_off_line, 55);
        sViewsWithIds.put(R.id.lin_preset, 56);
        sViewsWithIds.put(R.id.lin_record, 57);
        sViewsWithIds.put(R.id.lin_record_time, 58);
        sViewsWithIds.put(R.id.lin_recordtime, 59);
        sViewsWithIds.put(R.id.lin_sound, 60);
        sViewsWithIds.put(R.id.lin_steer, 61);
        sViewsWithIds.put(R.id.lin_steer_image, 62);
        sViewsWithIds.put(R.id.lin_video_controller, 63);
        sViewsWithIds.put(R.id.lin_voice_intercom, 64);
        sViewsWithIds.put(R.id.lin_voice_intercom2, 65);
        sViewsWithIds.put(R.id.lin_volume, 66);
        sViewsWithIds.put(R.id.live_monitor_layout, 67);
        sViewsWithIds.put(R.id.off_line_help_tv, 68);
        sViewsWithIds.put(R.id.offline_time_tv, 69);
        sViewsWithIds.put(R.id.play_btn_layout, 70);
        sViewsWithIds.put(R.id.play_btn_layout1, 71);
        sViewsWithIds.put(R.id.play_btn_layout2, 72);
        sViewsWithIds.put(R.id.ptz_position_view, 73);
        sViewsWithIds.put(R.id.return_back, 74);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 75);
        sViewsWithIds.put(R.id.rl_live_gun, 76);
        sViewsWithIds.put(R.id.rl_live_gun1, 77);
        sViewsWithIds.put(R.id.rl_live_gun1_left, 78);
        sViewsWithIds.put(R.id.rl_live_gun2, 79);
        sViewsWithIds.put(R.id.rl_live_gun2_right, 80);
        sViewsWithIds.put(R.id.rl_set_volume1, 81);
        sViewsWithIds.put(R.id.rl_set_volume2, 82);
        sViewsWithIds.put(R.id.sb_radio, 83);
        sViewsWithIds.put(R.id.sb_speaker, 84);
        sViewsWithIds.put(R.id.scroll_view, 85);
        sViewsWithIds.put(R.id.small_window_icon, 86);
        sViewsWithIds.put(R.id.steering_wheel_view, 87);
        sViewsWithIds.put(R.id.steering_wheel_view2, 88);
        sViewsWithIds.put(R.id.steering_wheel_view_land, 89);
        sViewsWithIds.put(R.id.title_include, 90);
        sViewsWithIds.put(R.id.tv_camera_switch, 91);
        sViewsWithIds.put(R.id.tv_camera_switch1, 92);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 93);
        sViewsWithIds.put(R.id.tv_capture, 94);
        sViewsWithIds.put(R.id.tv_card_playback, 95);
        sViewsWithIds.put(R.id.tv_cloud_playback, 96);
        sViewsWithIds.put(R.id.tv_device_share, 97);
        sViewsWithIds.put(R.id.tv_gun2_time, 98);
        sViewsWithIds.put(R.id.tv_message, 99);
        sViewsWithIds.put(R.id.tv_play_btn, 100);
        sViewsWithIds.put(R.id.tv_play_btn1, 101);
        sViewsWithIds.put(R.id.tv_play_btn2, 102);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 103);
        sViewsWithIds.put(R.id.tv_preset, 104);
        sViewsWithIds.put(R.id.tv_quality, 105);
        sViewsWithIds.put(R.id.tv_radio, 106);
        sViewsWithIds.put(R.id.tv_radio_value, 107);
        sViewsWithIds.put(R.id.tv_rate1, 108);
        sViewsWithIds.put(R.id.tv_rate2, 109);
        sViewsWithIds.put(R.id.tv_rate3, 110);
        sViewsWithIds.put(R.id.tv_record, 111);
        sViewsWithIds.put(R.id.tv_record_time, 112);
        sViewsWithIds.put(R.id.tv_sound, 113);
        sViewsWithIds.put(R.id.tv_speaker, 114);
        sViewsWithIds.put(R.id.tv_speaker_value, 115);
        sViewsWithIds.put(R.id.tv_steer, 116);
        sViewsWithIds.put(R.id.tv_title, 117);
        sViewsWithIds.put(R.id.tv_title1, 118);
        sViewsWithIds.put(R.id.tv_voice_intercom, 119);
        sViewsWithIds.put(R.id.tv_voice_intercom2, 120);
        sViewsWithIds.put(R.id.tv_volume, 121);
        sViewsWithIds.put(R.id.tx_bit_rate, 122);
        sViewsWithIds.put(R.id.tx_package_name, 123);
        sViewsWithIds.put(R.id.video_move_guide_layout, 124);
        sViewsWithIds.put(R.id.wipers2, 125);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGunBallCameraPlayerAliNewThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 126 slots: the root in slot 0 plus ids 1 to 125 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 126, sIncludes, sViewsWithIds));
    }

    private ActivityGunBallCameraPlayerAliNewThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable objects are watched, so only the setters below can
        // mark state dirty.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[1]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[2]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[8]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.HorizontalScrollView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.FrameLayout) bindings[71]
            , (android.widget.FrameLayout) bindings[72]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[82]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[83]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[84]
            , (android.widget.ScrollView) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[87]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[88]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (android.widget.RelativeLayout) bindings[124]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[125]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Sets bit 30, so the first executeBindings applies every expression, using false or 0 for
        // any variable not yet set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the full-refresh bit; any per-variable bits dropped here do
            // not matter, because every update mask in executeBindings includes 0x40000000.
            mDirtyFlags = 0x40000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left, whether from a setter or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch unboxes the Object argument: a null or wrongly typed value throws
        // NullPointerException or ClassCastException before the setter runs. isShowFullScreen is
        // the only variable cast to int.
        if (BR.liveEnable == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (BR.fullScreen == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (BR.ballFullScreen == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (BR.recording == variableId) {
            setRecording((boolean) variable);
        }
        else if (BR.intercom == variableId) {
            setIntercom((boolean) variable);
        }
        else if (BR.isOpenSound == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (BR.showMediaController == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (BR.isSelfDevice == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (BR.isShareHasVoicePermissions == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (BR.isCowelf == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (BR.ptzShow == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (BR.ptzSelected == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (BR.volumeSelected == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (BR.isLocal == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (BR.smallWindowsStatus == variableId) {
            setSmallWindowsStatus((boolean) variable);
        }
        else if (BR.smallWindowsbtn == variableId) {
            setSmallWindowsbtn((boolean) variable);
        }
        else if (BR.showBitRate == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (BR.smallPtzShow == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (BR.supportVolume == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (BR.isShowLoading == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (BR.isOneAndTwoMode == variableId) {
            setIsOneAndTwoMode((boolean) variable);
        }
        else if (BR.supportCloudBack == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (BR.supportMessage == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (BR.supportCardBack == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (BR.ptzShow2 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (BR.isShowFullScreen == variableId) {
            setIsShowFullScreen((int) variable);
        }
        else if (BR.supportPreset == variableId) {
            setSupportPreset((boolean) variable);
        }
        else if (BR.supportCruiseSet == variableId) {
            setSupportCruiseSet((boolean) variable);
        }
        else if (BR.isShutdown == variableId) {
            setIsShutdown((boolean) variable);
        }
        else if (BR.isMessageNotice == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else {
            // An unknown id leaves every field untouched and makes the method return false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its bit into mDirtyFlags under the
     * lock, notify BR observers, then request a rebind. There is no equality check, so setting the
     * same value again still schedules a pass. liveEnable owns bit 0x1 and is read by six update
     * blocks, more than any other variable.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveEnable);
        super.requestRebind();
    }

    /**
     * Bit 0x2; read by four blocks: bottomFunctionLayout and ivFullScreen, constraintTitleLan
     * together with showMediaController, ivVoiceIntercom1's visibility, and smallWindowIcon's
     * visibility.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fullScreen);
        super.requestRebind();
    }

    /**
     * Bit 0x4; used only together with ptzShow, for ivPtz's visibility (also with liveEnable) and
     * for steeringWheelViewLand's visibility.
     */
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ballFullScreen);
        super.requestRebind();
    }

    /**
     * Bit 0x8; drives linRecordtime's visibility and the selected state of linRecord and
     * ivRecordLand.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.recording);
        super.requestRebind();
    }

    /**
     * Bit 0x10; sets the selected state of ivVoiceIntercom1, linVoiceIntercom and
     * linVoiceIntercom2, never their visibility.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.intercom);
        super.requestRebind();
    }

    /**
     * Bit 0x20; selected state of linSound and ivSoundLand only.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isOpenSound);
        super.requestRebind();
    }

    /**
     * Bit 0x40; combined with fullScreen for constraintTitleLan and with isShowLoading for
     * linVideoController.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showMediaController);
        super.requestRebind();
    }

    /**
     * Bit 0x80; on its own it decides ivDeviceSetting, and together with isLocal being false it
     * decides tvDeviceShare.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isSelfDevice);
        super.requestRebind();
    }

    /**
     * Bit 0x100; decides the visibility of both intercom rows and, together with fullScreen and
     * liveEnable, of ivVoiceIntercom1.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isShareHasVoicePermissions);
        super.requestRebind();
    }

    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isCowelf);
        super.requestRebind();
    }

    /**
     * Bit 0x400; appears in three visibility blocks: ivPtz, the linSteer and steeringWheelView
     * pair, and steeringWheelViewLand.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.ptzShow);
        super.requestRebind();
    }

    /**
     * Bit 0x800; feeds only ivPtz's selected state.
     */
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.ptzSelected);
        super.requestRebind();
    }

    /**
     * Bit 0x1000; shows linVolume and marks tvVolume selected.
     */
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.volumeSelected);
        super.requestRebind();
    }

    /**
     * Bit 0x2000; enters only tvDeviceShare's visibility, negated: isSelfDevice true with isLocal
     * true passes false.
     */
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.isLocal);
        super.requestRebind();
    }

    /**
     * Bit 0x4000; smallWindowIcon's selected state, set whether or not the icon is flagged
     * visible.
     */
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.smallWindowsStatus);
        super.requestRebind();
    }

    /**
     * Bit 0x8000; one of three conditions, with fullScreen and liveEnable, for smallWindowIcon's
     * visibility.
     */
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.smallWindowsbtn);
        super.requestRebind();
    }

    /**
     * Bit 0x10000; txBitRate's visibility only.
     */
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.showBitRate);
        super.requestRebind();
    }

    /**
     * Bit 0x20000; has no effect while ptzShow is false, because both expressions it enters are
     * ANDed with ptzShow.
     */
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.smallPtzShow);
        super.requestRebind();
    }

    /**
     * Bit 0x40000; tvVolume's visibility, together with liveEnable.
     */
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.supportVolume);
        super.requestRebind();
    }

    /**
     * Bit 0x80000; keeps linVideoController flagged visible even while showMediaController is
     * false.
     */
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.isShowLoading);
        super.requestRebind();
    }

    /**
     * Bit 0x100000; clBottom's visibility.
     */
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.isOneAndTwoMode);
        super.requestRebind();
    }

    /**
     * Bit 0x200000; linCloudPlayback's visibility.
     */
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.supportCloudBack);
        super.requestRebind();
    }

    /**
     * Bit 0x400000; linMessage's visibility.
     */
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.supportMessage);
        super.requestRebind();
    }

    /**
     * Bit 0x800000; linCardPlayback's visibility.
     */
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.supportCardBack);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000; steeringWheelView2's visibility, with no other condition.
     */
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.ptzShow2);
        super.requestRebind();
    }

    /**
     * Bit 0x2000000; the only int variable, turned into a boolean by the != 0 test in
     * executeBindings.
     */
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.isShowFullScreen);
        super.requestRebind();
    }

    /**
     * Bit 0x4000000; linPreset's visibility, while its enabled state comes from liveEnable and
     * isShutdown.
     */
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.supportPreset);
        super.requestRebind();
    }

    /**
     * Bit 0x8000000; linCruiseSet's visibility, while isShutdown controls whether it is enabled.
     */
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.supportCruiseSet);
        super.requestRebind();
    }

    /**
     * Bit 0x10000000; read by two blocks: one shows the power-on prompt and disables four
     * controls, the other ANDs its negation with liveEnable.
     */
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.isShutdown);
        super.requestRebind();
    }

    /**
     * Bit 0x20000000; ivMessageNotification's visibility.
     */
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.isMessageNotice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observable to route, and state
        // changes arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setter that runs after this sets its
        // bit again and requests another pass, so no change is lost. The fields themselves are
        // read afterwards without the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every expression in this pass sees the same
        // value even if a setter runs meanwhile.
        boolean liveEnable = mLiveEnable;
        boolean fullScreen = mFullScreen;
        boolean ballFullScreen = mBallFullScreen;
        boolean recording = mRecording;
        boolean intercom = mIntercom;
        boolean isOpenSound = mIsOpenSound;
        boolean showMediaController = mShowMediaController;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean isCowelf = mIsCowelf;
        boolean ptzShow = mPtzShow;
        boolean ptzSelected = mPtzSelected;
        boolean volumeSelected = mVolumeSelected;
        boolean isLocal = mIsLocal;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean showBitRate = mShowBitRate;
        boolean smallPtzShow = mSmallPtzShow;
        boolean supportVolume = mSupportVolume;
        boolean isShowLoading = mIsShowLoading;
        boolean isOneAndTwoMode = mIsOneAndTwoMode;
        boolean supportCloudBack = mSupportCloudBack;
        boolean supportMessage = mSupportMessage;
        boolean supportCardBack = mSupportCardBack;
        boolean ptzShow2 = mPtzShow2;
        int isShowFullScreen = mIsShowFullScreen;
        boolean supportPreset = mSupportPreset;
        boolean supportCruiseSet = mSupportCruiseSet;
        boolean isShutdown = mIsShutdown;
        boolean isMessageNotice = mIsMessageNotice;
        // 0x40000002 is fullScreen (0x2) plus the full-refresh bit. bottomFunctionLayout gets the
        // opposite of fullScreen while ivFullScreen's selected state follows it; fullScreen true
        // passes false and then true.
        if ((dirtyFlags & 0x40000002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.bottomFunctionLayout, !fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
        }
        // 0x40100000 is isOneAndTwoMode (bit 20) plus bit 30.
        if ((dirtyFlags & 0x40100000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.clBottom, isOneAndTwoMode);
        }
        // The expression reads two variables, so the mask holds showMediaController (0x40) and
        // fullScreen (0x2); constraintTitleLan gets true only when both are true.
        if ((dirtyFlags & 0x40000042L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintTitleLan, showMediaController && fullScreen);
        }
        // 0x50000000 is isShutdown (0x10000000) plus bit 30. With isShutdown true,
        // framePowerOnPrompt and linCameraSwitch1 get true, and the enable adapter gets false for
        // ivPreset, tvPreset, linCruiseSet and ivVoiceIntercom2.
        if ((dirtyFlags & 0x50000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.framePowerOnPrompt, isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linCameraSwitch1, isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPreset, !isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvPreset, !isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCruiseSet, !isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom2, !isShutdown);
        }
        // 0x40000001 is liveEnable alone. The same value feeds the enable adapter of the eleven
        // controls below and isVisible of ivCaptureLand, ivFullScreen, ivSoundLand and
        // ivRecordLand.
        if ((dirtyFlags & 0x40000001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPtz, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvQuality, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvVolume, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom1, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.wipers2, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCaptureLand, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSoundLand, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecordLand, liveEnable);
        }
        // The mask holds both liveEnable (0x1) and isShutdown (0x10000000); liveEnable true with
        // isShutdown true passes false, so these rows stay disabled while the device is shut down.
        if ((dirtyFlags & 0x50000001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, liveEnable && !isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable && !isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, liveEnable && !isShutdown);
        }
        // 0x40000080 is isSelfDevice alone.
        if ((dirtyFlags & 0x40000080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // 0x40002080 is isSelfDevice (0x80) plus isLocal (0x2000); tvDeviceShare gets true only
        // for isSelfDevice true and isLocal false.
        if ((dirtyFlags & 0x40002080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice && !isLocal);
        }
        // 0x60000000 is isMessageNotice (0x20000000) plus bit 30.
        if ((dirtyFlags & 0x60000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // ivPtz also gets the enable call above and a visibility call below; this block passes
        // only ptzSelected, to the selected-state adapter.
        if ((dirtyFlags & 0x40000800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // 0x40000405 is ptzShow (0x400) + ballFullScreen (0x4) + liveEnable (0x1); a change to any
        // one of the three re-evaluates the whole AND.
        if ((dirtyFlags & 0x40000405L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPtz, ballFullScreen && ptzShow && liveEnable);
        }
        // 0x40000008 is recording alone; all three views follow it directly.
        if ((dirtyFlags & 0x40000008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linRecordtime, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecordLand, recording);
        }
        // 0x40000020 is isOpenSound alone.
        if ((dirtyFlags & 0x40000020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSoundLand, isOpenSound);
        }
        // 0x40000010 is intercom alone; these calls set only the selected state of the three
        // intercom views.
        if ((dirtyFlags & 0x40000010L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        // 0x40000103 is isShareHasVoicePermissions (0x100) + fullScreen (0x2) + liveEnable (0x1);
        // all three must be true for ivVoiceIntercom1.
        if ((dirtyFlags & 0x40000103L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, isShareHasVoicePermissions && fullScreen && liveEnable);
        }
        // Only the permission flag decides whether the two intercom rows are visible; their
        // enabled state comes from the 0x50000001 block.
        if ((dirtyFlags & 0x40000100L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        // 0x40020400 is ptzShow + smallPtzShow. With ptzShow true exactly one of linSteer and
        // steeringWheelView gets true, chosen by smallPtzShow; with ptzShow false both get false.
        if ((dirtyFlags & 0x40020400L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, ptzShow && smallPtzShow);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, ptzShow && !smallPtzShow);
        }
        // 0x41000000 is ptzShow2 (0x1000000) plus bit 30.
        if ((dirtyFlags & 0x41000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView2, ptzShow2);
        }
        // 0x40000404 leaves out liveEnable, unlike ivPtz's mask, because this expression reads
        // only ballFullScreen and ptzShow.
        if ((dirtyFlags & 0x40000404L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, ballFullScreen && ptzShow);
        }
        // 0x40080040 is showMediaController (0x40) + isShowLoading (0x80000); the OR keeps
        // linVideoController's flag true while either one is set.
        if ((dirtyFlags & 0x40080040L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaController || isShowLoading);
        }
        // 0x40001000 is volumeSelected alone.
        if ((dirtyFlags & 0x40001000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        // 0x40040001 is supportVolume (0x40000) + liveEnable (0x1).
        if ((dirtyFlags & 0x40040001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvVolume, supportVolume && liveEnable);
        }
        // 0x40004000 is smallWindowsStatus alone.
        if ((dirtyFlags & 0x40004000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // 0x40008003 is smallWindowsbtn (0x8000) + fullScreen (0x2) + liveEnable (0x1); all three
        // must be true.
        if ((dirtyFlags & 0x40008003L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallWindowIcon, fullScreen && smallWindowsbtn && liveEnable);
        }
        // Each support flag drives one row by itself: supportCardBack (0x800000) here, then
        // supportCloudBack (0x200000), supportMessage (0x400000), supportPreset (0x4000000) and
        // supportCruiseSet (0x8000000).
        if ((dirtyFlags & 0x40800000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
        }
        if ((dirtyFlags & 0x40200000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
        }
        if ((dirtyFlags & 0x40400000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linMessage, supportMessage);
        }
        // linPreset's visibility depends only on supportPreset; its enabled state is set in the
        // liveEnable and isShutdown block.
        if ((dirtyFlags & 0x44000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linPreset, supportPreset);
        }
        // linCruiseSet is shown only when supportCruiseSet is true and is disabled separately by
        // isShutdown in the 0x50000000 block.
        if ((dirtyFlags & 0x48000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCruiseSet, supportCruiseSet);
        }
        // 0x40010000 is showBitRate alone.
        if ((dirtyFlags & 0x40010000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.txBitRate, showBitRate);
        }
        // The only int variable becomes a boolean here: any non-zero value, such as 2 or -1,
        // passes true, and 0 passes false.
        if ((dirtyFlags & 0x42000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linFullScreen, isShowFullScreen != 0);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x40000000
     * before any pass runs. Bits 0 to 29 follow the setter order and bit 30 is the full refresh. A
     * new variable needs a free bit, which must be added to every update mask whose expression
     * reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveEnable
        flag 1 (0x2L): fullScreen
        flag 2 (0x4L): ballFullScreen
        flag 3 (0x8L): recording
        flag 4 (0x10L): intercom
        flag 5 (0x20L): isOpenSound
        flag 6 (0x40L): showMediaController
        flag 7 (0x80L): isSelfDevice
        flag 8 (0x100L): isShareHasVoicePermissions
        flag 9 (0x200L): isCowelf
        flag 10 (0x400L): ptzShow
        flag 11 (0x800L): ptzSelected
        flag 12 (0x1000L): volumeSelected
        flag 13 (0x2000L): isLocal
        flag 14 (0x4000L): smallWindowsStatus
        flag 15 (0x8000L): smallWindowsbtn
        flag 16 (0x10000L): showBitRate
        flag 17 (0x20000L): smallPtzShow
        flag 18 (0x40000L): supportVolume
        flag 19 (0x80000L): isShowLoading
        flag 20 (0x100000L): isOneAndTwoMode
        flag 21 (0x200000L): supportCloudBack
        flag 22 (0x400000L): supportMessage
        flag 23 (0x800000L): supportCardBack
        flag 24 (0x1000000L): ptzShow2
        flag 25 (0x2000000L): isShowFullScreen
        flag 26 (0x4000000L): supportPreset
        flag 27 (0x8000000L): supportCruiseSet
        flag 28 (0x10000000L): isShutdown
        flag 29 (0x20000000L): isMessageNotice
        flag 30 (0x40000000L): null
    flag mapping end*/
}
