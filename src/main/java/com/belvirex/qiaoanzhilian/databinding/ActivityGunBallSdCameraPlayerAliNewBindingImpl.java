/*
 * Binds a set of boolean screen states onto a player screen's views, turning each state into a
 * view's visibility, enabled or selected state. The constructor finds 90 views in the inflated
 * layout in one mapBindings pass. It hands most of them to the parent binding and keeps the rest
 * in mboundView fields. Each tracked setter stores its value, sets one bit in mDirtyFlags and
 * calls requestRebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose inputs changed. Bit 0x800000, set by invalidateAll, is part of
 * every mask, so it forces a full refresh.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGunBallSdCameraPlayerAliNewBindingImpl extends ActivityGunBallSdCameraPlayerAliNewBinding {

    /**
     * No included layouts are bound, so mapBindings is given null and treats every view as part of
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slots 0 to 36 come from tagged views, and
     * these ids take slots 37 to 89, which is why mapBindings is asked for 90 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once per class load and shared by every instance. The map is only read by
        // mapBindings after this block fills it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 37);
        sViewsWithIds.put(R.id.tv_title, 38);
        sViewsWithIds.put(R.id.return_back, 39);
        sViewsWithIds.put(R.id.nest_scroll_view, 40);
        sViewsWithIds.put(R.id.nest_ll, 41);
        sViewsWithIds.put(R.id.live_monitor_layout, 42);
        sViewsWithIds.put(R.id.config_live, 43);
        // Worked case: rl_live_gun1 gets slot 44, and the constructor reads bindings[44] as a
        // RelativeLayout and passes it to the parent binding.
        sViewsWithIds.put(R.id.rl_live_gun1, 44);
        sViewsWithIds.put(R.id.ali_live_textureview, 45);
        sViewsWithIds.put(R.id.card_player_texture_view, 46);
        sViewsWithIds.put(R.id.img_ball_bg, 47);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 48);
        sViewsWithIds.put(R.id.img_ptz_top, 49);
        sViewsWithIds.put(R.id.img_ptz_bottom, 50);
        sViewsWithIds.put(R.id.img_ptz_left, 51);
        sViewsWithIds.put(R.id.img_ptz_right, 52);
        sViewsWithIds.put(R.id.tv_rate1, 53);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 54);
        sViewsWithIds.put(R.id.play_btn_layout_1, 55);
        sViewsWithIds.put(R.id.tv_play_btn_1, 56);
        sViewsWithIds.put(R.id.config_live_gun2, 57);
        sViewsWithIds.put(R.id.rl_live_gun2, 58);
        sViewsWithIds.put(R.id.img_gun_bg, 59);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 60);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 61);
        sViewsWithIds.put(R.id.tv_rate2, 62);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 63);
        sViewsWithIds.put(R.id.play_btn_layout_2, 64);
        sViewsWithIds.put(R.id.tv_play_btn_2, 65);
        // Slots 66, 67 and 68 are the last three arguments passed to the parent constructor, each
        // cast to AppCompatTextView.
        sViewsWithIds.put(R.id.tx_bit_rate, 66);
        sViewsWithIds.put(R.id.tx_packageName, 67);
        sViewsWithIds.put(R.id.tx_playback_multiple, 68);
        sViewsWithIds.put(R.id.lin_record_time, 69);
        sViewsWithIds.put(R.id.tv_record_time, 70);
        sViewsWithIds.put(R.id.iv_close_full_screen, 71);
        sViewsWithIds.put(R.id.tv_title1, 72);
        sViewsWithIds.put(R.id.steeringWheelView_land, 73);
        sViewsWithIds.put(R.id.tv_multiple_land, 74);
        sViewsWithIds.put(R.id.play_btn_layout, 75);
        sViewsWithIds.put(R.id.tv_play_btn, 76);
        sViewsWithIds.put(R.id.linOffLine, 77);
        sViewsWithIds.put(R.id.offline_time_tv, 78);
        sViewsWithIds.put(R.id.offLine_help_tv, 79);
        sViewsWithIds.put(R.id.lin_no_card, 80);
        sViewsWithIds.put(R.id.tv_sd_status_name, 81);
        sViewsWithIds.put(R.id.tv_please_check, 82);
        sViewsWithIds.put(R.id.tv_sd_status, 83);
        sViewsWithIds.put(R.id.lin_video_controller2, 84);
        sViewsWithIds.put(R.id.lin_screen, 85);
        sViewsWithIds.put(R.id.lin_date_pricker, 86);
        sViewsWithIds.put(R.id.next_day_iv, 87);
        sViewsWithIds.put(R.id.timeRuleViewPort, 88);
        sViewsWithIds.put(R.id.tv_scan_time, 89);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * These fields hold tagged slots that the parent binding has no field for. The number in each
     * name is its slot, so mboundView10 is bindings[10].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Enabled state follows liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    /**
     * Selected state follows fullScreen.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    /**
     * Gets two inputs: enabled when liveEnable is true and isPlayBackFast is false, and selected
     * by isOpenSound.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView25;
    /**
     * Visible only when fullScreen is false.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView26;
    /**
     * Enabled by the playback rule: isPlaybackState is true and noVideoTime is false.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView29;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    /**
     * A plain View whose visibility follows fullScreen directly.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Visibility follows isCowelf.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    /**
     * Visible only when fullScreen and smallWindowsbtn are true and noVideoTime is false. See the
     * end of executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * Walks the root's view tree once and fills a 90-slot array, indexed by layout tag for slots 0
     * to 36 and by sViewsWithIds for 37 to 89. The private constructor then takes it.
     */
    public ActivityGunBallSdCameraPlayerAliNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the count of observed local fields, which matches onFieldChange ignoring all
     * changes. Each slot is cast to the type the layout is expected to hold there, so a layout
     * that puts a different view type at a slot fails here with ClassCastException.
     */
    private ActivityGunBallSdCameraPlayerAliNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[60]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[45]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[61]
            , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[43]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[80]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[77]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[85]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[84]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (android.widget.FrameLayout) bindings[75]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[73]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[19]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on the views as state.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        // Slot 0 is the layout's outer view.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView29 = (androidx.appcompat.widget.AppCompatTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds this object.
        setRootTag(root);
        // Sets only the full-refresh bit, replacing the all-ones start value of mDirtyFlags. The
        // first executeBindings pass therefore writes every bound view once.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing them, because 0x800000 alone already passes every
     * mask test in executeBindings. For example, 0x800000 & 0x804800 is non-zero, so the
     * media-controller views refresh even though bit 0x800 is clear.
     */
    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so a flag written here is either taken
        // by the current pass or left for the next one, never lost in between.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including one set only by invalidateAll.
     * It returns false only after executeBindings has cleared the flags and no setter has run
     * since.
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
     * Routes a variable id to its setter and returns false for an id this layout does not declare.
     * Each cast unboxes a Boolean, so passing null throws NullPointerException and passing a
     * non-Boolean throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the same one the matching setter passes to notifyPropertyChanged; for
        // example, 39 leads to setIsFast, which notifies 39.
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
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The tracked-setter pattern: store the field, set its own dirty bit (0x1 here) under the
     * lock, notify property listeners, then schedule a binding pass. Several calls before that
     * pass run merge into one executeBindings.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Stores the value only. No dirty bit is set, no rebind is scheduled, and executeBindings
     * never reads this field, so calling it changes no view.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    /**
     * Bit 0x4 appears in five masks: date and screen enabling, playback enabling, the no-video
     * label, and the mboundView8 rule. A change here can touch all of those views.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only the visibility of ivPauseOrPlay.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives only the selected state of ivPauseOrPlay, separate from its visibility and
     * enabled state.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x20 feeds both ivDeviceSetting visibility and the tvDeviceShare rule, which also reads
     * isLocal.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Same as setIntercom: stored only, with no view refresh.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x80 sets the selected state of mboundView16 and mboundView22.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in mask 0x804104. The value only counts while fullScreen is true, because
     * executeBindings forces its local copy to false otherwise.
     */
    @Override
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    /**
     * Stored only. It is not part of any dirty mask.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Stored only. It is not part of any dirty mask.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x800 shares mask 0x804800 with fullScreen. The landscape controller views show only
     * when both are true.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 controls only mboundView6 visibility.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 controls only the selected state of smallWindowIcon.
     */
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is part of three masks: media controller, the full-screen view group, and the
     * mboundView8 rule. A toggle refreshes all of them in one pass.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Stored only. No refresh follows.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 0x10000 only matters while liveEnable is true, because the derived enable flag is forced
     * to false when live is disabled.
     */
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 sets the selected state of ivRecord and mboundView24 and the visibility of
     * linRecordtime.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Stored only. No refresh follows.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x80000 appears in three masks: the live-only controls, the date/screen group, and the
     * liveEnable-and-not-fast group.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Stored only. No refresh follows.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    /**
     * Bit 0x200000 is in mask 0xa00004 with noVideoTime. Playback controls are enabled only when
     * this is true and noVideoTime is false.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 is in mask 0xc00020 with isSelfDevice and affects only tvDeviceShare.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * No observable fields or objects are tracked by this binding, so no outside change ever marks
     * it dirty. Only the setters and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the pending bits and computes derived flags from the current field values. It then
     * applies each adapter call only when its mask overlaps the taken bits. Bits above 0x800000
     * are set only inside this method and record which branch of a condition was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a setter that runs while views are being updated
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the fields into locals, so one pass works from one set of values even if a
        // setter stores a new one during the pass.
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

        // mark which branch of each conditional expression is read
        if ((dirtyFlags & 0xc00020L) != 0) {
                // The true branch, bit 0x800000000, is what later allows tvDeviceShare to read
                // !isLocal.
                if (isSelfDevice) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
        }
        // Marks the showMediaController branch. The true bit 0x80000000 is tested again further
        // down.
        if ((dirtyFlags & 0x804800L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
        }
        boolean mboundView8Visible = false;
        boolean notFullScreen = false;
        // Mask 0x804104 covers fullScreen, smallWindowsbtn and noVideoTime. notFullScreen is
        // computed only under the narrower 0x804000, which is the only mask that uses it.
        if ((dirtyFlags & 0x804104L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
                if ((dirtyFlags & 0x804000L) != 0) {
                    notFullScreen = !fullScreen;
                }
        }
        if ((dirtyFlags & 0x890004L) != 0) {
                // The liveEnable true bit 0x2000000 decides whether isPlayBackFastNegation reads
                // isPlayBackFast.
                if ((dirtyFlags & 0x890000L) != 0) {
                    if (liveEnable) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x880004L) != 0) {
                    if (liveEnable) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
        }
        // The isPlaybackState true bit 0x20000000 lets noVideoTime be negated for playbackEnable.
        if ((dirtyFlags & 0xa00004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
        }
        boolean noVideoTimeNegation = false;
        // The second test already implies the first, so this runs exactly when isPlaybackState is
        // true under mask 0xa00004.
        if ((dirtyFlags & 0x24000000L) != 0 && (dirtyFlags & 0x20000000L) != 0) {
                noVideoTimeNegation = !noVideoTime;
        }
        // Repeats the fullScreen branch marking when the controller is shown. Setting a bit that
        // is already set leaves dirtyFlags unchanged.
        if ((dirtyFlags & 0x80000000L) != 0 && (dirtyFlags & 0x804104L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
        }
        boolean isPlayBackFastNegation = false;
        // Example: liveEnable true and isPlayBackFast false gives true. The next check still
        // clears it if live is off.
        if ((dirtyFlags & 0x2000000L) != 0) {
                isPlayBackFastNegation = !isPlayBackFast;
        }
        boolean deviceShareVisible = false;
        if ((dirtyFlags & 0x800000000L) != 0) {
                deviceShareVisible = !isLocal;
        }
        // Enforces isPlayBackFastNegation = liveEnable && !isPlayBackFast, so disabling live
        // disables mboundView15, 16 and 22 whatever the fast state is.
        if ((dirtyFlags & 0x890000L) == 0 || !liveEnable) {
                isPlayBackFastNegation = false;
        }
        boolean dateEnable = false;
        if ((dirtyFlags & 0x880004L) != 0) {
                // Date controls stay enabled while live is off only if noVideoTime is true.
                // Example: liveEnable false and noVideoTime true gives true; both false gives
                // false.
                dateEnable = liveEnable ? true : noVideoTime;
        }
        boolean playbackEnable = false;
        // playbackEnable = isPlaybackState && !noVideoTime, and it stays false when the mask is
        // clean or playback state is off.
        if ((dirtyFlags & 0xa00004L) != 0 && isPlaybackState) {
                playbackEnable = noVideoTimeNegation;
        }
        boolean mediaControllerVisible = false;
        // mediaControllerVisible = showMediaController && fullScreen. Example: shown but not full
        // screen gives false, and the landscape controller views hide.
        if ((dirtyFlags & 0x804800L) != 0 && showMediaController) {
                mediaControllerVisible = fullScreen;
        }
        // Completes deviceShareVisible = isSelfDevice && !isLocal. A device that is not the user's
        // own never shows tvDeviceShare.
        if ((dirtyFlags & 0xc00020L) == 0 || !isSelfDevice) {
                deviceShareVisible = false;
        }
        // Reuses the local smallWindowsbtn as smallWindowsbtn && fullScreen; the field itself is
        // not changed. When the mask is clean it is forced to false, so mboundView8Visible stays
        // false.
        if ((dirtyFlags & 0x804104L) != 0) {
                if (!fullScreen) {
                    smallWindowsbtn = false;
                }
                if (smallWindowsbtn) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
        } else {
                smallWindowsbtn = false;
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
                noVideoTimeNegation = !noVideoTime;
        }
        // Worked case: fullScreen true, smallWindowsbtn true and noVideoTime false gives visible;
        // any one of them flipped gives hidden.
        if ((dirtyFlags & 0x804104L) != 0 && smallWindowsbtn) {
                mboundView8Visible = noVideoTimeNegation;
        }

        // Shows or hides the four landscape controller views together, so they always change as
        // one group.
        if ((dirtyFlags & 0x804800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.constraintTitleLan, mediaControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, mediaControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.timeRuleViewLand, mediaControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvScanTimeLand, mediaControllerVisible);
        }
        // The same dateEnable value drives all seven date and screen controls.
        if ((dirtyFlags & 0x880004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView32, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnable);
        }
        // Mask 0x800020 depends only on isSelfDevice, unlike tvDeviceShare, which also needs
        // isLocal.
        if ((dirtyFlags & 0x800020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // ivPauseOrPlay is also bound in the next two blocks. Enabled state, selected state and
        // visibility come from three different inputs.
        if ((dirtyFlags & 0xa00004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, playbackEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView29, playbackEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnable);
        }
        if ((dirtyFlags & 0x800010L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if ((dirtyFlags & 0x800008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        // Live-only controls take liveEnable directly, with no derived value.
        if ((dirtyFlags & 0x880000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView11, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView23, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView24, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView25, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.smallWindowIcon, liveEnable);
        }
        // One recording flag drives two selected states and the record-time row's visibility.
        if ((dirtyFlags & 0x820000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linRecordtime, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView24, recording);
        }
        // layoutMultiple visibility follows isFast, while its enabled state follows playbackEnable
        // above.
        if ((dirtyFlags & 0x800001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if ((dirtyFlags & 0x890000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView15, isPlayBackFastNegation);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView16, isPlayBackFastNegation);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView22, isPlayBackFastNegation);
        }
        if ((dirtyFlags & 0x800080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView16, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView22, isOpenSound);
        }
        // mboundView26 and mboundView4 have opposite visibility, since one takes notFullScreen and
        // the other takes fullScreen.
        if ((dirtyFlags & 0x804000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView17, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView26, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, fullScreen);
        }
        if ((dirtyFlags & 0x801000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        if ((dirtyFlags & 0x804104L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, mboundView8Visible);
        }
        if ((dirtyFlags & 0x802000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // Visibility of the no-video label follows noVideoTime directly.
        if ((dirtyFlags & 0x800004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
