/*
 * Connects a camera player screen's layout to about two dozen boolean flags so the views track
 * them. Each setter that affects views stores its flag, sets one bit in a dirty mask and requests
 * a rebind; executeBindings later reads the mask and passes only the affected values to the
 * visibility, enable and selection adapters. The constructor resolves the view tree once into a
 * 98-slot array, hands the named views to the superclass and keeps the rest in private fields. The
 * dirty mask is the state the setters and the binding pass share, and every read and write of it
 * sits in a block synchronized on this binding. Bit 0x800000 is the full-refresh bit:
 * invalidateAll sets it, and every condition in executeBindings also tests it.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Setters own the mask bits 0x1 (isFast) up to 0x400000 (isLocal), one bit each. The bits 0x2,
 * 0x40, 0x200, 0x400, 0x8000, 0x40000 and 0x100000 are never set by any setter and never tested in
 * executeBindings.
 */
public class ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallSdCameraPlayerAliNewThreeBinding  {

    /**
     * Null means no included layout carries bindings of its own, so mapBindings relies only on the
     * tags and the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array. Slots 38 to 97 come from this table;
     * slots 0 to 37 are the views the layout tags for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put uses a distinct slot from 38 to 97, so no two ids land in the same array entry;
        // a duplicated slot would leave one view unresolved.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nest_ll, 38);
        sViewsWithIds.put(R.id.live_monitor_layout, 39);
        sViewsWithIds.put(R.id.config_live, 40);
        sViewsWithIds.put(R.id.rl_live_gun1, 41);
        sViewsWithIds.put(R.id.ali_live_textureview, 42);
        sViewsWithIds.put(R.id.card_player_texture_view, 43);
        sViewsWithIds.put(R.id.img_ball_bg, 44);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 45);
        sViewsWithIds.put(R.id.img_ptz_top, 46);
        sViewsWithIds.put(R.id.img_ptz_bottom, 47);
        sViewsWithIds.put(R.id.img_ptz_left, 48);
        sViewsWithIds.put(R.id.img_ptz_right, 49);
        sViewsWithIds.put(R.id.tv_rate1, 50);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 51);
        sViewsWithIds.put(R.id.play_btn_layout_1, 52);
        sViewsWithIds.put(R.id.tv_play_btn_1, 53);
        sViewsWithIds.put(R.id.config_live_gun2, 54);
        sViewsWithIds.put(R.id.rl_live_gun2, 55);
        sViewsWithIds.put(R.id.rl_live_gun2_1, 56);
        sViewsWithIds.put(R.id.rl_live_gun_1_left, 57);
        sViewsWithIds.put(R.id.img_gun_bg, 58);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 59);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 60);
        sViewsWithIds.put(R.id.tv_rate2, 61);
        sViewsWithIds.put(R.id.rl_live_gun_2_right, 62);
        sViewsWithIds.put(R.id.img_gun2_bg, 63);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 64);
        sViewsWithIds.put(R.id.card_gun2_player_texture_view, 65);
        sViewsWithIds.put(R.id.tv_gun2_time, 66);
        sViewsWithIds.put(R.id.tv_rate3, 67);
        sViewsWithIds.put(R.id.play_btn_layout_2, 68);
        sViewsWithIds.put(R.id.tv_play_btn_2, 69);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 70);
        sViewsWithIds.put(R.id.layout_container, 71);
        sViewsWithIds.put(R.id.tx_bit_rate, 72);
        sViewsWithIds.put(R.id.tx_packageName, 73);
        sViewsWithIds.put(R.id.tx_playback_multiple, 74);
        sViewsWithIds.put(R.id.lin_record_time, 75);
        sViewsWithIds.put(R.id.tv_record_time, 76);
        sViewsWithIds.put(R.id.iv_close_full_screen, 77);
        sViewsWithIds.put(R.id.tv_title1, 78);
        sViewsWithIds.put(R.id.steeringWheelView_land, 79);
        sViewsWithIds.put(R.id.tv_multiple_land, 80);
        sViewsWithIds.put(R.id.play_btn_layout, 81);
        sViewsWithIds.put(R.id.tv_play_btn, 82);
        sViewsWithIds.put(R.id.lin_no_card, 83);
        sViewsWithIds.put(R.id.tv_sd_status_name, 84);
        sViewsWithIds.put(R.id.tv_please_check, 85);
        sViewsWithIds.put(R.id.tv_sd_status, 86);
        sViewsWithIds.put(R.id.linOffLine, 87);
        sViewsWithIds.put(R.id.offline_time_tv, 88);
        sViewsWithIds.put(R.id.offLine_help_tv, 89);
        sViewsWithIds.put(R.id.tv_title, 90);
        sViewsWithIds.put(R.id.return_back, 91);
        sViewsWithIds.put(R.id.lin_screen, 92);
        sViewsWithIds.put(R.id.lin_date_pricker, 93);
        sViewsWithIds.put(R.id.next_day_iv, 94);
        sViewsWithIds.put(R.id.guide_layout1, 95);
        sViewsWithIds.put(R.id.guide_iv, 96);
        sViewsWithIds.put(R.id.guide_tv1, 97);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    /**
     * Views in slots that take part in binding but have no field in the superclass are held here
     * so executeBindings can reach them. Each is cast from its slot and untagged in the private
     * constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView28;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the view tree under root once and fills an array of 98 entries, slots 0 to
     * 97, from the binding tags and sViewsWithIds. The private constructor then reads the views
     * out of that array by slot.
     */
    public ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast below throws ClassCastException if a slot holds a view of another class. The slot
     * numbers used here, in sViewsWithIds and in the layout must therefore agree.
     */
    private ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which fits onFieldChange ignoring every change.
        // The cast arguments must follow the order of the superclass constructor's view
        // parameters.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[59]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[64]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[42]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[60]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[65]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[43]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[40]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (android.widget.RelativeLayout) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[83]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[87]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.RelativeLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (android.widget.FrameLayout) bindings[81]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[91]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[79]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            );
        // The lookup by tag is finished by now, so clearing each bound view's tag frees it for
        // other code.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        // A view with no superclass field is cast from its own slot, e.g. slot 10 becomes
        // mboundView10, and then untagged like the others.
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView28 = (androidx.appcompat.widget.AppCompatTextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.nestScrollView.setTag(null);
        this.preDayIv.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.timeRuleViewPort.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // This runs last because the first pass binds every field assigned above. Until this call
        // mDirtyFlags still holds its initial -1, with every bit set.
        invalidateAll();
    }

    /**
     * Overwrites the mask with the single bit 0x800000 instead of or-ing it in. Every condition in
     * executeBindings includes that bit, so the next pass recomputes and applies every value, and
     * dropping the other bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // Called outside the lock; it schedules the binding pass, and executeBindings takes the
        // same lock to read the mask.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, whether from invalidateAll or from a setter whose pass has
     * not run. executeBindings clears the mask, so after a pass this turns false unless a setter
     * ran in the meantime.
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
     * Dispatches a variable id to its typed setter and returns false only for ids this layout does
     * not declare. Each branch unboxes with a (boolean) cast, so a null value throws
     * NullPointerException and a non-Boolean object throws ClassCastException. The ids are the
     * ones the setters pass to notifyPropertyChanged; for example, 39 reaches setIsFast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (85 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (52 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (53 == variableId) {
            setIsPlackPause((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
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
        else if (128 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (55 == variableId) {
            setIsPlayBackFast((boolean) variable);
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
        else if (56 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // An unknown id leaves every field and the dirty mask untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All setters that affect views follow this order. The field is written before its bit is set
     * under the lock, so a pass that sees the bit also reads the new value; then observers of the
     * same id are notified and a rebind is requested. Example: setIsFast(true) sets 0x1, and the
     * next pass runs only the blocks whose mask contains 0x1, here the isVisible call for
     * layoutMultiple.
     */
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no bit, sends no notification and requests no rebind, and
     * executeBindings never reads mIntercom, so no view changes.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    /**
     * Bit 0x4 appears in four masks: playbackHasVideo, liveOrNoVideoTime, showSmallWindowsBtn and
     * the direct isVisible call for tvNoVideoTime.
     */
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * Bit 0x8 only takes effect combined with isPlaybackState, through showPauseOrPlay.
     */
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x10 reaches only ivPauseOrPlay, through isSelectedCommand.
     */
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is passed directly for ivDeviceSetting's visibility and also feeds showDeviceShare
     * together with isLocal.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Like setIntercom, this only stores the value; executeBindings never reads it.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x80 goes to isSelectedCommand for mboundView10 and mboundView14. Their enable flag
     * comes separately from soundEnable.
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
     * Bit 0x100 takes effect only through showSmallWindowsBtn, together with fullScreen and
     * noVideoTime.
     */
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is set and no pass reads it.
     */
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Stores the value only; no bit is set and no pass reads it.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x800 feeds the landscape and portrait controller flags and showTitleInclude.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is passed as is to isVisible for mboundView3.
     */
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 goes to isSelectedCommand for smallWindowIcon.
     */
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 appears in four masks. Example: setFullScreen(true) recomputes notFullScreen,
     * both controller flags, showTitleInclude and showSmallWindowsBtn on the next pass.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is set and no pass reads it.
     */
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 0x10000 only takes effect through soundEnable.
     */
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 drives the record views directly and also feeds recordEnable.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is set and no pass reads it.
     */
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x80000 is in five masks, more than any other flag: showTitleInclude, soundEnable,
     * liveOrNoVideoTime, recordEnable and the direct enable block.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Stores the value only; no bit is set and no pass reads it.
     */
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Bit 0x200000 feeds both playbackHasVideo and showPauseOrPlay.
     */
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 only takes effect through showDeviceShare.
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
     * No observable objects are registered, since the superclass got a field count of 0. There is
     * never a field change to react to, and false reports that none needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in two phases. First, each derived boolean is computed only when one of its input bits
     * is dirty; then each group of views is updated only under a mask test. A derived value left
     * at its false default is never applied, because the block that applies it tests the same mask
     * as the one that computes it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step. A setter that runs during this
        // pass sets its bit again and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released. A value written between the snapshot and
        // this read is applied now and again on the next pass, with the same result.
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean smallWindowsbtn = mSmallWindowsbtn;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean smallWindowsStatus = mSmallWindowsStatus;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;

        boolean notFullScreen = false;
        boolean showControllerLandscape = false;
        boolean showControllerPortrait = false;
        boolean showTitleInclude = false;
        boolean playbackHasVideo = false;
        boolean showPauseOrPlay = false;
        boolean showDeviceShare = false;
        boolean soundEnable = false;
        boolean liveOrNoVideoTime = false;
        boolean recordEnable = false;
        boolean showSmallWindowsBtn = false;

        if ((dirtyFlags & 0x804000L) != 0) {
            notFullScreen = !fullScreen;
        }
        // Example: showMediaController true with fullScreen true gives landscape true and portrait
        // false. With showMediaController false both are false, so neither controller group shows.
        if ((dirtyFlags & 0x804800L) != 0) {
            showControllerLandscape = showMediaController && fullScreen;
            showControllerPortrait = showMediaController && !fullScreen;
        }
        // Mask 0x884800 covers fullScreen, showMediaController and liveEnable. Example: controller
        // hidden, live off and not full screen give (!false) && true, which is true; in full
        // screen the result is always false.
        if ((dirtyFlags & 0x884800L) != 0) {
            // title is shown while the controller is visible or live is disabled, outside full screen
            showTitleInclude = (showMediaController ? true : !liveEnable) && !fullScreen;
        }
        // Example: isPlaybackState true with noVideoTime true gives false, and the playback
        // controls below lose their enable flag.
        if ((dirtyFlags & 0xa00004L) != 0) {
            playbackHasVideo = isPlaybackState && !noVideoTime;
        }
        // Both inputs must be true; outside the playback state the button is hidden whatever
        // isPauseOrPlay holds.
        if ((dirtyFlags & 0xa00008L) != 0) {
            showPauseOrPlay = isPlaybackState && isPauseOrPlay;
        }
        // Example: isSelfDevice true and isLocal true give false.
        if ((dirtyFlags & 0xc00020L) != 0) {
            showDeviceShare = isSelfDevice && !isLocal;
        }
        if ((dirtyFlags & 0x890000L) != 0) {
            // Example: liveEnable true and isPlayBackFast true give false, so both sound views
            // lose their enable flag during fast playback.
            soundEnable = liveEnable && !isPlayBackFast;
        }
        if ((dirtyFlags & 0x880004L) != 0) {
            // Equivalent to liveEnable || noVideoTime. Example: live off and noVideoTime false
            // give false for all seven date and screen views.
            liveOrNoVideoTime = liveEnable ? true : noVideoTime;
        }
        if ((dirtyFlags & 0x8a0000L) != 0) {
            // Equivalent to liveEnable || recording. Example: live off while recording gives true
            // for mboundView17.
            recordEnable = liveEnable ? true : recording;
        }
        if ((dirtyFlags & 0x804104L) != 0) {
            // Example: fullScreen true, smallWindowsbtn true and noVideoTime false give true and
            // mboundView5 becomes visible; any one of the three flipping gives false.
            showSmallWindowsBtn = fullScreen && smallWindowsbtn && !noVideoTime;
        }

        // The two controller flags can never both be true, because they require opposite
        // fullScreen values. At most one of the two groups gets a true visibility flag.
        if ((dirtyFlags & 0x804800L) != 0) {
            ViewAdapter.isVisible(this.constraintTitleLan, showControllerLandscape);
            ViewAdapter.isVisible(this.linVideoController, showControllerLandscape);
            ViewAdapter.isVisible(this.mboundView12, showControllerPortrait);
            ViewAdapter.isVisible(this.mboundView15, showControllerPortrait);
            ViewAdapter.isVisible(this.timeRuleViewLand, showControllerLandscape);
            ViewAdapter.isVisible(this.tvScanTimeLand, showControllerLandscape);
        }
        // The same flag goes to all seven views, so the date picker and the screen controls change
        // together.
        if ((dirtyFlags & 0x880004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.ivScreen, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView31, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.preDayIv, liveOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveOrNoVideoTime);
        }
        // isSelfDevice is passed directly here; mask 0x800020 includes neither isLocal nor the
        // combined share flag.
        if ((dirtyFlags & 0x800020L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // ivPauseOrPlay is also bound in two later blocks: isPlackPause goes to isSelectedCommand
        // and showPauseOrPlay to isVisible. layoutMultiple likewise gets its visibility from
        // isFast.
        if ((dirtyFlags & 0xa00004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.mboundView28, playbackHasVideo);
            ViewAdapter.isVisible(this.mboundView7, playbackHasVideo);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackHasVideo);
        }
        if ((dirtyFlags & 0x800010L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if ((dirtyFlags & 0xa00008L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, showPauseOrPlay);
        }
        // mboundView18 gets its enable flag from liveEnable here and is passed fullScreen in the
        // full-screen block below.
        if ((dirtyFlags & 0x880000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView16, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView18, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView9, liveEnable);
            CustomBindAdapter.viewSetEnable(this.smallWindowIcon, liveEnable);
        }
        // A single recording flag drives the record button, the record time row and mboundView17.
        if ((dirtyFlags & 0x820000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.linRecordtime, recording);
            ViewAdapter.isSelectedCommand(this.mboundView17, recording);
        }
        // layoutBottom, timeRuleViewPort and tvScanTime get the inverse of fullScreen, and
        // mboundView11 and mboundView18 get fullScreen itself through isSelectedCommand.
        if ((dirtyFlags & 0x804000L) != 0) {
            ViewAdapter.isVisible(this.layoutBottom, notFullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView11, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView18, fullScreen);
            ViewAdapter.isVisible(this.timeRuleViewPort, notFullScreen);
            ViewAdapter.isVisible(this.tvScanTime, notFullScreen);
        }
        // isFast alone sets layoutMultiple's visibility; its enable flag comes from
        // playbackHasVideo above.
        if ((dirtyFlags & 0x800001L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        // The enable flag and the selection flag from isOpenSound are set in separate blocks, so
        // either can change without recomputing the other.
        if ((dirtyFlags & 0x890000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView10, soundEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView14, soundEnable);
        }
        if ((dirtyFlags & 0x800080L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView10, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView14, isOpenSound);
        }
        // mboundView17's enable flag uses recordEnable, unlike the other record views, which use
        // liveEnable directly.
        if ((dirtyFlags & 0x8a0000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView17, recordEnable);
        }
        if ((dirtyFlags & 0x801000L) != 0) {
            ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        // Mask 0x804104 matches the one that computed showSmallWindowsBtn, so a stale false is
        // never applied here.
        if ((dirtyFlags & 0x804104L) != 0) {
            ViewAdapter.isVisible(this.mboundView5, showSmallWindowsBtn);
        }
        if ((dirtyFlags & 0x802000L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // This uses the same mask as showTitleInclude, so the value passed here was computed in
        // this pass.
        if ((dirtyFlags & 0x884800L) != 0) {
            ViewAdapter.isVisible(this.titleInclude, showTitleInclude);
        }
        // This uses the same mask as showDeviceShare, 0xc00020, covering isSelfDevice and isLocal.
        if ((dirtyFlags & 0xc00020L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
        // noVideoTime is passed as is: tvNoVideoTime is visible exactly when the flag is true.
        if ((dirtyFlags & 0x800004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
