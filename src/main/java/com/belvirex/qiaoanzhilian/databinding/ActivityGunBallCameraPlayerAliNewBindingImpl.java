/*
 * Connects a layout's boolean state to its views. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and sends
 * only the affected values to the view adapters. The constructor first collects every view of the
 * inflated layout into a 100-slot array, passes most of them to the parent binding, keeps nine in
 * its own fields, and marks everything dirty so the first pass binds every view. setVariable
 * routes numeric variable ids to the same setters. In executeBindings, extra bits above bit 22
 * record which branch each deciding input took before the combined conditions are computed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGunBallCameraPlayerAliNewBindingImpl extends ActivityGunBallCameraPlayerAliNewBinding  {

    /**
     * No included layout carries its own bindings, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot in the bindings array, filling slots 34 to 99 for views that
     * have an id but no binding expression; the lower slots are filled from the views' binding
     * tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.title_include lands in bindings[34], which the private constructor casts
        // to ConstraintLayout and passes to the parent in the title-include position.
        sViewsWithIds.put(R.id.title_include, 34);
        sViewsWithIds.put(R.id.tv_title, 35);
        sViewsWithIds.put(R.id.return_back, 36);
        sViewsWithIds.put(R.id.live_monitor_layout, 37);
        sViewsWithIds.put(R.id.config_live, 38);
        sViewsWithIds.put(R.id.rl_live_gun1, 39);
        sViewsWithIds.put(R.id.ali_live_textureview, 40);
        sViewsWithIds.put(R.id.img_ball_bg, 41);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 42);
        sViewsWithIds.put(R.id.img_ptz_top, 43);
        sViewsWithIds.put(R.id.img_ptz_bottom, 44);
        sViewsWithIds.put(R.id.img_ptz_left, 45);
        sViewsWithIds.put(R.id.img_ptz_right, 46);
        sViewsWithIds.put(R.id.tv_rate1, 47);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 48);
        sViewsWithIds.put(R.id.play_btn_layout_1, 49);
        sViewsWithIds.put(R.id.tv_play_btn_1, 50);
        sViewsWithIds.put(R.id.ptzPositionView, 51);
        sViewsWithIds.put(R.id.config_live_gun2, 52);
        sViewsWithIds.put(R.id.rl_live_gun2, 53);
        sViewsWithIds.put(R.id.img_gun_bg, 54);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 55);
        sViewsWithIds.put(R.id.tv_rate2, 56);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 57);
        sViewsWithIds.put(R.id.play_btn_layout_2, 58);
        sViewsWithIds.put(R.id.tv_play_btn_2, 59);
        sViewsWithIds.put(R.id.tx_bit_rate, 60);
        sViewsWithIds.put(R.id.tx_packageName, 61);
        sViewsWithIds.put(R.id.tx_playback_multiple, 62);
        sViewsWithIds.put(R.id.lin_record_time, 63);
        sViewsWithIds.put(R.id.tv_record_time, 64);
        sViewsWithIds.put(R.id.iv_close_full_screen, 65);
        sViewsWithIds.put(R.id.tv_title1, 66);
        sViewsWithIds.put(R.id.tv_quality, 67);
        sViewsWithIds.put(R.id.play_btn_layout, 68);
        sViewsWithIds.put(R.id.tv_play_btn, 69);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 70);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 71);
        sViewsWithIds.put(R.id.linOffLine, 72);
        sViewsWithIds.put(R.id.offline_time_tv, 73);
        sViewsWithIds.put(R.id.offLine_help_tv, 74);
        sViewsWithIds.put(R.id.fl_camera_switch, 75);
        sViewsWithIds.put(R.id.tv_camera_switch, 76);
        sViewsWithIds.put(R.id.close_iv, 77);
        sViewsWithIds.put(R.id.rl_set_volume1, 78);
        sViewsWithIds.put(R.id.tv_radio, 79);
        sViewsWithIds.put(R.id.sb_radio, 80);
        sViewsWithIds.put(R.id.tv_radio_value, 81);
        sViewsWithIds.put(R.id.rl_set_volume2, 82);
        sViewsWithIds.put(R.id.tv_speaker, 83);
        sViewsWithIds.put(R.id.sb_speaker, 84);
        sViewsWithIds.put(R.id.tv_speaker_value, 85);
        sViewsWithIds.put(R.id.lin_steer_image, 86);
        sViewsWithIds.put(R.id.tv_steer, 87);
        sViewsWithIds.put(R.id.iv_voice_intercom, 88);
        sViewsWithIds.put(R.id.tv_voice_intercom, 89);
        sViewsWithIds.put(R.id.lin_live_menu, 90);
        sViewsWithIds.put(R.id.lin_message, 91);
        sViewsWithIds.put(R.id.iv_message, 92);
        sViewsWithIds.put(R.id.tv_message, 93);
        sViewsWithIds.put(R.id.lin_cloud_playback, 94);
        sViewsWithIds.put(R.id.iv_cloud_playback, 95);
        sViewsWithIds.put(R.id.tv_cloud_playback, 96);
        sViewsWithIds.put(R.id.lin_card_playback, 97);
        sViewsWithIds.put(R.id.iv_card_playback, 98);
        sViewsWithIds.put(R.id.tv_card_playback, 99);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Slot 11 view held only here; its visibility follows the same ballFullScreen, ptzShow and
     * liveEnable condition as ivPtz.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Slot 14 view whose visibility follows ivVoiceIntercom1: isShareHasVoicePermissions,
     * fullScreen and liveEnable all true.
     */
    @NonNull
    private final android.view.View mboundView14;
    /**
     * Slot 17 view whose visibility follows tvVolume: supportVolume and liveEnable true while
     * fullScreen is false.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * Slot 19 view shown exactly when fullScreen is true, the opposite of clBottom.
     */
    @NonNull
    private final android.view.View mboundView19;
    /**
     * Slot 32 view enabled with the same value as ivPreset, which is !isShutdown whenever the
     * shutdown group is rebound.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    /**
     * Slot 33 view enabled together with mboundView32, ivPreset, linCruiseSet and tvPreset.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView33;
    /**
     * Slot 5 view shown together with mboundView19 when fullScreen is true.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Slot 7 image whose visibility follows isCowelf alone.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;

    /**
     * mapBindings walks the root once and fills an array of 100 entries, indices 0 to 99, matching
     * the highest slot in sViewsWithIds; the private constructor then casts each slot.
     */
    public ActivityGunBallCameraPlayerAliNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 100, sIncludes, sViewsWithIds));
    }
    /**
     * The slots must be passed in the exact order of the parent constructor's parameters; a
     * misplaced slot fails at the cast or wires the wrong view to a field. The 0 is the number of
     * observable local fields, which fits onFieldChange always returning false.
     */
    private ActivityGunBallCameraPlayerAliNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[55]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[38]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[75]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[92]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[91]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[72]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (android.widget.FrameLayout) bindings[68]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[58]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[82]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[80]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[24]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            );
        // Views found through binding tags have those tags cleared once they are mapped, so their
        // tag is null afterwards; views found by id from sViewsWithIds are not touched here.
        this.clBottom.setTag(null);
        this.constraintTitleLan.setTag(null);
        this.framePowerOnPrompt.setTag(null);
        this.ivCaptureLand.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecordLand.setTag(null);
        this.ivSoundLand.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linPreset.setTag(null);
        this.linRecordtime.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        // The root LinearLayoutCompat fills slot 0 and is kept only in this class; executeBindings
        // makes no adapter call on it.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvVolume.setTag(null);
        // Stores this binding on the root view so it can be found from that view; invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, because bit 22 alone is enough: every mask tested in
     * executeBindings includes 0x400000, so the next pass rebinds every view. On the constructor's
     * call this also replaces the all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // requestRebind only schedules executeBindings; binding does not happen inside this call.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, from a setter or invalidateAll until
     * executeBindings clears mDirtyFlags; the read is locked like every other access to the flags.
     */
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
     * Routes a variable id to its typed setter and reports whether this layout declares that id.
     * The (boolean) cast unboxes a Boolean, so a null variable throws NullPointerException and a
     * non-Boolean value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(16, true) calls setFullScreen(true), which sets bit 0x800, notifies
        // id 16 and schedules a rebind; the method then returns true.
        if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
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
        else if (111 == variableId) {
            setSmallWindowsbtn((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (90 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (110 == variableId) {
            setSmallWindowsStatus((boolean) variable);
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
        else if (92 == variableId) {
            setRecording((boolean) variable);
        }
        else if (89 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (98 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (68 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (122 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (71 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // An unknown id stores nothing and marks no bit; the false return is the only sign
            // that it was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Shared pattern of the setters below that mark a bit: store the field, OR its own bit into
     * mDirtyFlags under the lock, notify listeners with the id setVariable uses, then schedule a
     * rebind. Bit 0x1 only drives the selected state of ivVoiceIntercom1 and linVoiceIntercom.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        // The OR happens under the same lock executeBindings uses to read and clear mDirtyFlags.
        // Outside the lock, a bit set between that read and clear could be lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x2 shows ivDeviceSetting by itself and, together with isLocal, shows tvDeviceShare only
     * for a self device that is not local.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x4 shows linVoiceIntercom on its own; ANDed with fullScreen and liveEnable it also
     * shows ivVoiceIntercom1 and mboundView14.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Matters only while ptzShow is true: then true shows linSteer and false shows
     * steeringWheelView. With ptzShow false both stay hidden.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives only the selected state of ivSoundLand.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * smallWindowIcon is visible only when this value, fullScreen and liveEnable are all true; the
     * local copy is forced false outside full screen.
     */
    @Override
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    /**
     * ANDed with ptzShow, this value shows steeringWheelViewLand; when liveEnable is also true it
     * shows ivPtz and mboundView11.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Gates three groups: the steering views with smallPtzShow, the landscape steering view with
     * ballFullScreen, and ivPtz with ballFullScreen and liveEnable.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * constraintTitleLan shows for showMediaController and fullScreen; linVideoController shows
     * for showMediaController or isShowLoading. Two separate branch-bit pairs record this one
     * input for the two groups.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x200 controls only the visibility of mboundView7.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Only the selected state of smallWindowIcon; its visibility comes from smallWindowsbtn,
     * fullScreen and liveEnable.
     */
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    /**
     * The most widely read input. When true it hides clBottom, shows mboundView5 and mboundView19
     * and marks ivFullScreen selected. It also feeds the title, intercom, small-window and volume
     * conditions.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 controls only the visibility of ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Shows linVolume and marks tvVolume selected; tvVolume's visibility is decided separately by
     * supportVolume.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    /**
     * Marks ivRecordLand selected and shows linRecordtime while recording.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Only the selected state of ivPtz; its visibility comes from the ballFullScreen and ptzShow
     * group.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Shows ivCaptureLand, ivFullScreen, ivRecordLand and ivSoundLand. It is the last AND term of
     * the ptz, intercom, volume and small-window conditions, and together with !isShutdown it
     * enables linPreset and linVoiceIntercom.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Read only when showMediaController is false; linVideoController then follows this value.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * tvVolume and mboundView17 show only when supportVolume and liveEnable are true and
     * fullScreen is false.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Read only when isSelfDevice is true, to decide tvDeviceShare.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * When true, shows framePowerOnPrompt and disables ivPreset, linCruiseSet, mboundView32,
     * mboundView33 and tvPreset. linPreset and linVoiceIntercom are enabled only for liveEnable
     * and !isShutdown.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Every variable is a plain boolean with no observable object behind it. There are no field
     * listeners, and returning false requests no rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three stages. First it widens the snapshot with branch bits that record how each
     * deciding input came out. Then it derives the combined booleans. Last, it calls the adapters
     * only for groups whose mask meets a dirty bit, so a clean group's views keep their previous
     * state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock. A setter called during this pass sets a fresh
        // bit and schedules another pass rather than being wiped by the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once; later steps overwrite the locals supportVolume, smallWindowsbtn
        // and smallPtzShow to fold in gating conditions, leaving the fields unchanged.
        boolean intercom = mIntercom;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean ballFullScreen = mBallFullScreen;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean ptzSelected = mPtzSelected;
        boolean liveEnable = mLiveEnable;
        boolean isShowLoading = mIsShowLoading;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        // Defaults for groups that are not dirty; such values are never passed to a view.
        // showMediaControllerIsShowLoading starts true so that showMediaController being true
        // keeps it true.
        boolean notFullScreen = false;
        boolean notIsShutdown = false;
        boolean isSelfDeviceNotIsLocal = false;
        boolean showMediaControllerFullScreen = false;
        boolean ballFullScreenPtzShow = false;
        boolean voicePermissionsFullScreen = false;
        boolean showMediaControllerIsShowLoading = true;
        boolean ptzShowNotSmallPtzShow = false;
        boolean ballFullScreenPtzShowLiveEnable = false;
        boolean voicePermissionsFullScreenLiveEnable = false;
        boolean supportVolumeLiveEnable = false;
        boolean smallWindowsbtnLiveEnable = false;
        boolean liveEnableNotIsShutdown = false;
        boolean liveEnableEnabled = false;

        // Mask 0x500002 covers isSelfDevice, isLocal and invalidateAll. isSelfDevice is recorded
        // as bit 38 when true or bit 37 when false; bit 38 later decides whether isLocal is read.
        if ((dirtyFlags & 0x500002L) != 0) {
                if((dirtyFlags & 0x500002L) != 0) {
                    if(isSelfDevice) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
        }
        // Mask 0x410804 covers isShareHasVoicePermissions, fullScreen, liveEnable and
        // invalidateAll; the permission is recorded as bit 42 (true) or bit 41 (false).
        if ((dirtyFlags & 0x410804L) != 0) {
                if((dirtyFlags & 0x410804L) != 0) {
                    if(isShareHasVoicePermissions) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
        }
        // Mask 0x4100c0 covers ballFullScreen, ptzShow and liveEnable; ballFullScreen is recorded
        // as bit 40 (true) or bit 39 (false).
        if ((dirtyFlags & 0x4100c0L) != 0) {
                if((dirtyFlags & 0x4100c0L) != 0) {
                    if(ballFullScreen) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
        }
        // ptzShow true sets bits 24 and 30, false sets bits 23 and 29; bit 30 later allows
        // !smallPtzShow to be computed.
        if ((dirtyFlags & 0x400088L) != 0) {
                if((dirtyFlags & 0x400088L) != 0) {
                    if(ptzShow) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
        }
        // showMediaController is recorded twice: as bits 36/35 for the title group 0x400900 and as
        // bits 44/43 for the video-controller group 0x440100.
        if ((dirtyFlags & 0x440900L) != 0) {
                if((dirtyFlags & 0x400900L) != 0) {
                    if(showMediaController) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x440100L) != 0) {
                    if(showMediaController) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
        }
        // fullScreen is recorded as bits 46/45 for the small-window group 0x410820. Through
        // notFullScreen it is also recorded as bits 32/31 for the volume group 0x490800.
        // clBottom's group 0x400800 lies inside 0x490800, so notFullScreen is always ready when
        // clBottom is bound.
        if ((dirtyFlags & 0x490820L) != 0) {
                    if((dirtyFlags & 0x410820L) != 0) {
                        if(fullScreen) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }
                    if((dirtyFlags & 0x490800L) != 0) {
                        notFullScreen = !fullScreen;
                        if((dirtyFlags & 0x490800L) != 0) {
                            if(notFullScreen) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }
                    }
        }
        // For the enable group 0x610000, liveEnable is recorded as bit 26 (true) or bit 25
        // (false).
        if ((dirtyFlags & 0x610000L) != 0) {
                if((dirtyFlags & 0x610000L) != 0) {
                    if(liveEnable) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
        }
        // notIsShutdown is the fallback for liveEnableNotIsShutdown when bit 26 is not set.
        if ((dirtyFlags & 0x600000L) != 0) {
            notIsShutdown = !isShutdown;
        }
        // flags derived above may pull in further dependent flags
        if ((dirtyFlags & 0x10000000000L) != 0) {
                // Bit 40 means ballFullScreen was true, so the result now also hangs on ptzShow;
                // ptzShow's branch bits are set again under the same mask as before.
                if((dirtyFlags & 0x400088L) != 0) {
                    if(ptzShow) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
        }
        // 0x41000000000 is bit 36 or bit 42: showMediaController true or voice permission true.
        // Either makes fullScreen decide the result, so fullScreen's branch bits are set again for
        // the small-window group.
        if ((dirtyFlags & 0x41000000000L) != 0) {
                if((dirtyFlags & 0x410820L) != 0) {
                    if(fullScreen) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
        }
        // Bit 38 means isSelfDevice was true, so isLocal decides. Example: isSelfDevice true and
        // isLocal false give true, and tvDeviceShare is shown.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            isSelfDeviceNotIsLocal = !isLocal;
        }
        // Folds !fullScreen into the local supportVolume, which becomes false in full screen.
        // Example: supportVolume true, fullScreen false and liveEnable true give
        // supportVolumeLiveEnable true, so tvVolume is shown.
        if ((dirtyFlags & 0x490800L) != 0) {
                if(!notFullScreen) {
                        supportVolume = false;
                }
                if((dirtyFlags & 0x490800L) != 0) {
                    if(supportVolume) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
        }
        else {
            // The volume group is clean, so the value goes unused and is cleared.
            supportVolume = false;
        }
        // showMediaController && fullScreen, written as a ternary; constraintTitleLan shows only
        // when both are true.
        if ((dirtyFlags & 0x400900L) != 0) {
            showMediaControllerFullScreen = ((showMediaController) ? (fullScreen) : (false));
        }
        // Resets the value for a non-self device or a clean group, so with isSelfDevice false
        // tvDeviceShare is hidden whatever isLocal holds.
        if ((dirtyFlags & 0x500002L) == 0 || !isSelfDevice) {
            isSelfDeviceNotIsLocal = false;
        }
        // ballFullScreen && ptzShow, recorded as bit 28 when true or bit 27 when false, so
        // liveEnable can be pulled in next.
        if ((dirtyFlags & 0x4100c0L) != 0) {
                ballFullScreenPtzShow = ((ballFullScreen) ? (ptzShow) : (false));
                if((dirtyFlags & 0x4100c0L) != 0) {
                    if(ballFullScreenPtzShow) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
        }
        // isShareHasVoicePermissions && fullScreen, recorded as bit 34 when true or bit 33 when
        // false.
        if ((dirtyFlags & 0x410804L) != 0) {
                voicePermissionsFullScreen = ((isShareHasVoicePermissions) ? (fullScreen) : (false));
                if((dirtyFlags & 0x410804L) != 0) {
                    if(voicePermissionsFullScreen) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
        }
        // Computes showMediaController || isShowLoading. The initial true stands when
        // showMediaController is true; otherwise isShowLoading decides. Example: false and true
        // give true, so linVideoController stays visible while loading.
        if ((dirtyFlags & 0x440100L) != 0) {
                if(!showMediaController) {
                        showMediaControllerIsShowLoading = isShowLoading;
                }
        }
        else {
            showMediaControllerIsShowLoading = false;
        }
        // !smallPtzShow is computed only under bit 30, which is set only when ptzShow is true.
        if ((dirtyFlags & 0x41000000L) != 0 && (dirtyFlags & 0x40000000L) != 0) {
            ptzShowNotSmallPtzShow = !smallPtzShow;
        }
        // Bits 28, 34 and 48 mean ballFullScreenPtzShow, voicePermissionsFullScreen or gated
        // supportVolume came out true. liveEnable then decides each AND, so its branch bits are
        // set again.
        if ((dirtyFlags & 0x1000410000000L) != 0) {
                if((dirtyFlags & 0x610000L) != 0) {
                    if(liveEnable) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
        }
        // Gates smallPtzShow and its negation by ptzShow. Example: ptzShow true and smallPtzShow
        // false show steeringWheelView and hide linSteer; ptzShow false hides both.
        if ((dirtyFlags & 0x400088L) != 0) {
                if(!ptzShow) {
                        smallPtzShow = false;
                        ptzShowNotSmallPtzShow = false;
                }
        }
        else {
            // The steering group is clean, so both values go unused and are cleared.
            smallPtzShow = false;
            ptzShowNotSmallPtzShow = false;
        }
        // ballFullScreen && ptzShow && liveEnable, which controls ivPtz and mboundView11.
        if ((dirtyFlags & 0x4100c0L) != 0) {
            ballFullScreenPtzShowLiveEnable = ((ballFullScreenPtzShow) ? (liveEnable) : (false));
        }
        // isShareHasVoicePermissions && fullScreen && liveEnable, which controls ivVoiceIntercom1
        // and mboundView14.
        if ((dirtyFlags & 0x410804L) != 0) {
            voicePermissionsFullScreenLiveEnable = ((voicePermissionsFullScreen) ? (liveEnable) : (false));
        }
        // The small-window button counts only in full screen. The gated result is recorded as bit
        // 50 when true or bit 49 when false.
        if ((dirtyFlags & 0x410820L) != 0) {
                if(!fullScreen) {
                        smallWindowsbtn = false;
                }
                if((dirtyFlags & 0x410820L) != 0) {
                    if(smallWindowsbtn) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
        }
        else {
            smallWindowsbtn = false;
        }
        // Gated supportVolume && liveEnable, which controls tvVolume and mboundView17.
        if ((dirtyFlags & 0x490800L) != 0) {
            supportVolumeLiveEnable = ((supportVolume) ? (liveEnable) : (false));
        }
        // Bit 50 means the gated smallWindowsbtn is true, so liveEnable decides and its branch
        // bits are set.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                if((dirtyFlags & 0x610000L) != 0) {
                    if(liveEnable) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
        }
        // smallWindowsbtn && fullScreen && liveEnable, which controls smallWindowIcon's
        // visibility.
        if ((dirtyFlags & 0x410820L) != 0) {
            smallWindowsbtnLiveEnable = ((smallWindowsbtn) ? (liveEnable) : (false));
        }
        // With bit 26 set (liveEnable true), !isShutdown is read directly. Otherwise notIsShutdown
        // is used: !isShutdown if the shutdown group is dirty, false if not. When the shutdown
        // group is dirty, ivPreset and its siblings therefore get !isShutdown whatever liveEnable
        // holds.
        liveEnableNotIsShutdown = ((dirtyFlags & 0x4000000L) != 0) ? (!isShutdown) : (notIsShutdown);
        // liveEnable && !isShutdown. Example: liveEnable true and isShutdown true give false, so
        // linPreset and linVoiceIntercom are disabled.
        if ((dirtyFlags & 0x610000L) != 0) {
            liveEnableEnabled = ((liveEnable) ? (liveEnableNotIsShutdown) : (false));
        }

        // clBottom and the two full-screen views are complementary: clBottom shows when fullScreen
        // is false, mboundView5 and mboundView19 when it is true.
        if ((dirtyFlags & 0x400800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.clBottom, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView19, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, fullScreen);
        }
        // The title bar shows only when the media controller is shown in full screen.
        if ((dirtyFlags & 0x400900L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintTitleLan, showMediaControllerFullScreen);
        }
        // Example: isShutdown true shows framePowerOnPrompt and passes false to viewSetEnable for
        // the five preset and cruise views.
        if ((dirtyFlags & 0x600000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.framePowerOnPrompt, isShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPreset, liveEnableNotIsShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCruiseSet, liveEnableNotIsShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnableNotIsShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView33, liveEnableNotIsShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvPreset, liveEnableNotIsShutdown);
        }
        // Visibility of the four landscape icons; their selected states are bound in separate
        // blocks keyed on fullScreen, recording and isOpenSound.
        if ((dirtyFlags & 0x410000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCaptureLand, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecordLand, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSoundLand, liveEnable);
        }
        // Device settings are shown only for a self device.
        if ((dirtyFlags & 0x400002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // The notification icon follows isMessageNotice alone.
        if ((dirtyFlags & 0x401000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // Selection of ivPtz is bound apart from its visibility, so a ptzSelected change does not
        // recompute the combined ptz condition.
        if ((dirtyFlags & 0x408000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // ivPtz and mboundView11 share one visibility value.
        if ((dirtyFlags & 0x4100c0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPtz, ballFullScreenPtzShowLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, ballFullScreenPtzShowLiveEnable);
        }
        // The recording icon's selection and the recording-time row both follow recording.
        if ((dirtyFlags & 0x404000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecordLand, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linRecordtime, recording);
        }
        // ivSoundLand's selection follows isOpenSound alone.
        if ((dirtyFlags & 0x400010L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSoundLand, isOpenSound);
        }
        // Both intercom controls take their selection from intercom.
        if ((dirtyFlags & 0x400001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        // ivVoiceIntercom1's visibility needs permission, full screen and live, while its
        // selection was set just above from intercom.
        if ((dirtyFlags & 0x410804L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, voicePermissionsFullScreenLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, voicePermissionsFullScreenLiveEnable);
        }
        // linVoiceIntercom gets selection, enable and visibility from three blocks (intercom;
        // liveEnable with isShutdown; isShareHasVoicePermissions), so each can change without
        // rebinding the others.
        if ((dirtyFlags & 0x610000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, liveEnableEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnableEnabled);
        }
        // The two portrait steering views are exclusive while ptzShow is true, and both are hidden
        // when it is false.
        if ((dirtyFlags & 0x400088L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, smallPtzShow);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, ptzShowNotSmallPtzShow);
        }
        // Shows the video controller when it is requested or while loading.
        if ((dirtyFlags & 0x440100L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaControllerIsShowLoading);
        }
        // linVoiceIntercom's visibility depends only on the share voice permission.
        if ((dirtyFlags & 0x400004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        // The volume row shows, and the volume label is selected, when volumeSelected is true.
        if ((dirtyFlags & 0x402000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        // tvVolume and mboundView17 share one visibility value.
        if ((dirtyFlags & 0x490800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, supportVolumeLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvVolume, supportVolumeLiveEnable);
        }
        // mboundView7 follows isCowelf alone.
        if ((dirtyFlags & 0x400200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, isCowelf);
        }
        // smallWindowIcon's selection comes from smallWindowsStatus; its visibility is bound in
        // the next block.
        if ((dirtyFlags & 0x400400L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // smallWindowIcon's visibility uses the full-screen and live gated value.
        if ((dirtyFlags & 0x410820L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallWindowIcon, smallWindowsbtnLiveEnable);
        }
        // The narrower mask 0x4000c0 leaves out liveEnable, because steeringWheelViewLand depends
        // only on ballFullScreen and ptzShow.
        if ((dirtyFlags & 0x4000c0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, ballFullScreenPtzShow);
        }
        // tvDeviceShare shows only for a self device that is not local.
        if ((dirtyFlags & 0x500002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDeviceNotIsLocal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): intercom
        flag 1 (0x2L): isSelfDevice
        flag 2 (0x4L): isShareHasVoicePermissions
        flag 3 (0x8L): smallPtzShow
        flag 4 (0x10L): isOpenSound
        flag 5 (0x20L): smallWindowsbtn
        flag 6 (0x40L): ballFullScreen
        flag 7 (0x80L): ptzShow
        flag 8 (0x100L): showMediaController
        flag 9 (0x200L): isCowelf
        flag 10 (0x400L): smallWindowsStatus
        flag 11 (0x800L): fullScreen
        flag 12 (0x1000L): isMessageNotice
        flag 13 (0x2000L): volumeSelected
        flag 14 (0x4000L): recording
        flag 15 (0x8000L): ptzSelected
        flag 16 (0x10000L): liveEnable
        flag 18 (0x40000L): isShowLoading
        flag 19 (0x80000L): supportVolume
        flag 20 (0x100000L): isLocal
        flag 21 (0x200000L): isShutdown
        flag 22 (0x400000L): invalidateAll
    flag mapping end*/
}
