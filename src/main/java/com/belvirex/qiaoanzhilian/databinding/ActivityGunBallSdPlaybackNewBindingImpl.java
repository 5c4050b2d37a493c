/*
 * Turns the screen's boolean variables into visibility, selection and enabled states on its views.
 * Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings later
 * takes the dirty bits, works out combined values such as showMediaController && !fullScreen, and
 * calls the ViewAdapter and CustomBindAdapter helpers only for the views whose inputs changed. The
 * constructor maps the view tree into slots, hands most views to the base class and keeps the
 * others in mboundView fields. The two dirty words are the only state shared between the setters
 * and the binding pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Binding for this playback layout. Each boolean variable drives the visibility, selection or
 * enabled state of one or more views. Many views depend on several variables combined, and
 * executeBindings recomputes only the combinations whose inputs are marked dirty.
 */
public class ActivityGunBallSdPlaybackNewBindingImpl extends ActivityGunBallSdPlaybackNewBinding   {

    /**
     * Null, because this layout has no included layouts with a binding object of their own.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. Each layout id maps to its slot in the
     * bindings array, slots 52 to 112 here, so the constructor can hand these views to the base
     * class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are layout view ids and values are array slots. mapBindings places each listed view
        // at its slot, while views with binding expressions fill slots 0 to 51 through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll_view, 52);
        sViewsWithIds.put(R.id.camera_layout, 53);
        sViewsWithIds.put(R.id.lin_live_content, 54);
        // soft_monitor, soft_monitor2 and soft_monitor3 take slots 55, 62 and 68. The constructor
        // casts them to SoftMonitor, so a view of another type under those ids fails at creation.
        sViewsWithIds.put(R.id.soft_monitor, 55);
        sViewsWithIds.put(R.id.ball_name_tv, 56);
        sViewsWithIds.put(R.id.iv_player_thumb, 57);
        sViewsWithIds.put(R.id.tv_ball_time, 58);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 59);
        sViewsWithIds.put(R.id.lin_live_content2, 60);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 61);
        sViewsWithIds.put(R.id.soft_monitor2, 62);
        sViewsWithIds.put(R.id.gun1_name_tv, 63);
        sViewsWithIds.put(R.id.iv_player_thumb2, 64);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 65);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 66);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 67);
        sViewsWithIds.put(R.id.soft_monitor3, 68);
        sViewsWithIds.put(R.id.gun2_name_tv, 69);
        sViewsWithIds.put(R.id.iv_player_thumb3, 70);
        sViewsWithIds.put(R.id.tv_gun2_time, 71);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 72);
        sViewsWithIds.put(R.id.iv_close_full_screen, 73);
        sViewsWithIds.put(R.id.tv_title1, 74);
        sViewsWithIds.put(R.id.capacity_layout_land, 75);
        sViewsWithIds.put(R.id.iv_capacity_land, 76);
        sViewsWithIds.put(R.id.tv_capacity_land, 77);
        sViewsWithIds.put(R.id.lin_record_time, 78);
        sViewsWithIds.put(R.id.tv_record_time, 79);
        sViewsWithIds.put(R.id.tv_multiple_land, 80);
        sViewsWithIds.put(R.id.lin_no_card, 81);
        sViewsWithIds.put(R.id.tv_sd_status_name, 82);
        sViewsWithIds.put(R.id.tv_please_check, 83);
        sViewsWithIds.put(R.id.tv_sd_status, 84);
        sViewsWithIds.put(R.id.play_btn_layout, 85);
        sViewsWithIds.put(R.id.tv_play_btn, 86);
        sViewsWithIds.put(R.id.wake_device_tv, 87);
        sViewsWithIds.put(R.id.wake_device_btn, 88);
        sViewsWithIds.put(R.id.wake_progressBar, 89);
        sViewsWithIds.put(R.id.linOffLine, 90);
        sViewsWithIds.put(R.id.offline_time_tv, 91);
        sViewsWithIds.put(R.id.offLine_help_tv, 92);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 93);
        sViewsWithIds.put(R.id.tv_begin_time, 94);
        sViewsWithIds.put(R.id.sb_time, 95);
        sViewsWithIds.put(R.id.tv_end_time, 96);
        sViewsWithIds.put(R.id.lin_screen, 97);
        sViewsWithIds.put(R.id.lin_date_pricker, 98);
        sViewsWithIds.put(R.id.next_day_iv, 99);
        sViewsWithIds.put(R.id.rl, 100);
        sViewsWithIds.put(R.id.rv_event_list, 101);
        sViewsWithIds.put(R.id.timeRuleViewPort, 102);
        sViewsWithIds.put(R.id.tv_scan_time, 103);
        sViewsWithIds.put(R.id.tv_mode_switch, 104);
        sViewsWithIds.put(R.id.tv_title, 105);
        sViewsWithIds.put(R.id.capacity_layout, 106);
        sViewsWithIds.put(R.id.iv_capacity, 107);
        sViewsWithIds.put(R.id.tv_capacity, 108);
        sViewsWithIds.put(R.id.return_back, 109);
        sViewsWithIds.put(R.id.guide_layout1, 110);
        sViewsWithIds.put(R.id.guide_iv, 111);
        sViewsWithIds.put(R.id.guide_tv1, 112);
        // Slots 113 and 114 are the last two, read by the constructor for smallWindowIcon and
        // steeringWheelViewLand. The array passed to mapBindings has 115 entries so that it holds
        // them.
        sViewsWithIds.put(R.id.small_window_icon, 113);
        sViewsWithIds.put(R.id.steering_wheel_view_land, 114);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Visible exactly when isCowelf is true, together with mboundView5.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Enabled by liveEnable and selected by smallWindows, the same selection as smallWindowIv.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    /**
     * Visible when isPlaybackState is true and NoVideoTime is false, the playbackEnabled value.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Enabled when liveEnable or recording is true.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * mboundView14, mboundView15 and mboundView16 are enabled by the raw liveEnable and get
     * nothing else.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView14;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Enabled when liveEnable is true and isPlayBackFast is false, and selected by isOpenSound.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    /**
     * Selected by fullScreen and nothing else.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    /**
     * Visible with ivDeviceSetting whenever isSelfDevice is true.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * Shares linVideoController's visibility, as does mboundView27.
     */
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView26;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView27;
    /**
     * Selected by isOpenSound. Enabled only when liveEnable is true and both isPlayBackFast and
     * isShutdown are false.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView29;
    /**
     * mboundView32, mboundView33 and mboundView34 are enabled when liveEnable is true and
     * isShutdown is false. mboundView33 is also selected by recording, and mboundView34 by
     * fullScreen.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    /**
     * Enabled by playbackEnabled, like tvMultiple and ivPauseOrPlay.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView38;
    /**
     * Shares linVideoControllerLand's visibility.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Enabled by dateEnabled together with the date controls.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    /**
     * Visible exactly when recording is true.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Visible when fullScreen is true and NoVideoTime is false.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView9;


    /**
     * 113 is the size of the bindings array: slots 0 to 51 hold views with binding expressions and
     * slots 52 to 112 the id-only views above. Adding a view to either group means both this count
     * and the slot numbers must match the layout.
     */
    public ActivityGunBallSdPlaybackNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 115 entries, so 114, the highest
        // slot in sViewsWithIds, is its last index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 115, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must match the base class constructor parameters one for one. A slot that holds a
     * view of another type fails with ClassCastException when the binding is created.
     */
    private ActivityGunBallSdPlaybackNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange always returning false, since no
        // observable object is tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[111]
            , (android.widget.RelativeLayout) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[60]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[81]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[90]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[97]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (com.belvirex.lib_common_ui.view.CustomScrollView2) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (android.widget.FrameLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
            , (android.widget.RelativeLayout) bindings[100]
            , (android.widget.RelativeLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[101]
            , (android.widget.SeekBar) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[55]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[62]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[68]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[102]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (android.widget.TextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (android.widget.TextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (android.widget.ProgressBar) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[113]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[114]
            );
        // Clears the binding tags that mapBindings used to find each bound view, leaving the tag
        // free for other code.
        this.bottomLayout.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivReplay.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linPowerOnPrompt.setTag(null);
        this.linVideoController.setTag(null);
        this.linVideoControllerLand.setTag(null);
        this.llSleepMask.setTag(null);
        // Views with a binding expression but no field in the base class are kept here; each
        // field's number suffix equals its slot.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView26 = (android.widget.FrameLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (androidx.appcompat.widget.AppCompatImageView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatTextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Links the root view to this binding, then queues the first full pass so every view gets
        // its initial state.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x40000000, the everything bit. Every mask tested in executeBindings includes
     * it, so this one bit forces every view to update. For example, 0x50000020 is 0x40000000 plus
     * isLocal 0x10000000 plus isSelfDevice 0x20. mDirtyFlags_1 is cleared because its bits are
     * only ever set inside executeBindings while deciding branches.
     */
    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. Any bit already pending is implied by 0x40000000, which
        // every apply mask includes.
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called after the lock is released. The pass it schedules takes the lock again to copy
        // and clear the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks both words, although after the constructor only mDirtyFlags can be nonzero here.
        // invalidateAll and executeBindings are the only writers of mDirtyFlags_1, and both store
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id must equal the number the matching setter passes to notifyPropertyChanged, for
        // example 100 for showEventListSeekbar. The (boolean) cast unboxes a Boolean, so null
        // throws NullPointerException and any other type throws ClassCastException.
        boolean variableSet = true;
        if (100 == variableId) {
            setShowEventListSeekbar((boolean) variable);
        }
        else if (39 == variableId) {
            setIsFast((boolean) variable);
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
        else if (109 == variableId) {
            setSmallWindows((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (90 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (38 == variableId) {
            setIsEventListMode((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((boolean) variable);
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
        else if (93 == variableId) {
            setReplayIsShow((boolean) variable);
        }
        else if (20 == variableId) {
            setHasData((boolean) variable);
        }
        else if (10 == variableId) {
            setErrorShowTitle((boolean) variable);
        }
        else if (92 == variableId) {
            setRecording((boolean) variable);
        }
        else if (72 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (12 == variableId) {
            setEventListItemClick((boolean) variable);
        }
        else if (62 == variableId) {
            setIsScrollToTop((boolean) variable);
        }
        else if (89 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (23 == variableId) {
            setInitShowToolbar((boolean) variable);
        }
        else if (56 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (71 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // An unknown id changes no state and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its own dirty bit under the lock,
     * notify observers, then request a rebind. The bit is set before requestRebind so the
     * scheduled pass sees it. Bits: 0x1 this one, 0x2 isFast, 0x4 noVideoTime, 0x8 isPauseOrPlay,
     * 0x10 isPlackPause, 0x20 isSelfDevice, 0x40 smallWindows, 0x100 isOpenSound, 0x800
     * isEventListMode, 0x1000 showMediaController, 0x2000 isCowelf, 0x4000 fullScreen, 0x10000
     * isPlayBackFast, 0x20000 replayIsShow, 0x40000 hasData, 0x80000 errorShowTitle, 0x100000
     * recording, 0x200000 isSleep, 0x400000 eventListItemClick, 0x800000 isScrollToTop, 0x2000000
     * liveEnable, 0x4000000 initShowToolbar, 0x8000000 isPlaybackState, 0x10000000 isLocal,
     * 0x20000000 isShutdown.
     */
    @Override
    public void setShowEventListSeekbar(boolean ShowEventListSeekbar) {
        this.mShowEventListSeekbar = ShowEventListSeekbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setIsFast(boolean IsFast) {
        // Read only for layoutMultiple's visibility.
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        // Shows tvNoVideoTime directly. Inverted, it feeds playbackEnabled, dateEnabled,
        // mboundView9 and both replay views.
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        // Read only for ivPauseOrPlay's visibility, and only when isPlaybackState is true.
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        // Selects ivPauseOrPlay and mboundView21.
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        // Shows ivDeviceSetting and mboundView22, and together with isLocal decides tvDeviceShare.
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        // Selects mboundView10 and smallWindowIv. It affects linLiveContent2Configurable only
        // while fullScreen is true.
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        // Stores the value and nothing more: no dirty bit, no notifyPropertyChanged and no rebind.
        // executeBindings never reads this field, so no view changes. The same holds for
        // setBallFullScreen, setPtzShow, setVolumeSelected and setPtzSelected.
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        // Selects mboundView17 and mboundView29, whether or not they are enabled.
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        // Read by rlTimeAxis, refreshLayout, linEmptyEvent, linController, ivReplay,
        // timeRuleViewLand and tvScanTimeLand, so a change here sets off most of the branch logic.
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        // Gates both controller rows, titleInclude, linController, timeRuleViewLand,
        // tvScanTimeLand and the visibility of mboundView21.
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        // Shows or hides mboundView1 and mboundView5.
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        // Read by bottomLayout, smallWindowIv, mboundView18, mboundView34, mboundView9,
        // linLiveContent2Configurable, both controller rows, titleInclude, the landscape time rule
        // and mboundView21.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        // When true, mboundView17 and mboundView29 are no longer enabled.
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setReplayIsShow(boolean ReplayIsShow) {
        // ivReplay and mboundView21 read it in opposite senses: ivReplay needs it true and
        // mboundView21 needs it false, so the two are never visible together.
        this.mReplayIsShow = ReplayIsShow;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean HasData) {
        // Within event-list mode, true shows refreshLayout and false shows linEmptyEvent.
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setErrorShowTitle(boolean ErrorShowTitle) {
        // Makes titleInclude visible regardless of fullScreen.
        this.mErrorShowTitle = ErrorShowTitle;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        // Selects ivRecord and mboundView33, shows mboundView7, and keeps mboundView12 enabled
        // while liveEnable is false.
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        // Only llSleepMask reads it.
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setEventListItemClick(boolean EventListItemClick) {
        // Hides the landscape time rule in event-list mode and is ignored outside it.
        this.mEventListItemClick = EventListItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsScrollToTop(boolean IsScrollToTop) {
        // Shows titleInclude outside full screen while the portrait controller is hidden.
        this.mIsScrollToTop = IsScrollToTop;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        // Directly enables ivRecord, mboundView10, mboundView14 to mboundView16 and mboundView21.
        // It also takes part in the enabled state of most other controls.
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setInitShowToolbar(boolean InitShowToolbar) {
        // Shows titleInclude outside full screen. It is read only when errorShowTitle and the
        // controller and scroll cases are all false.
        this.mInitShowToolbar = InitShowToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        // Needed by ivPauseOrPlay, mboundView11, mboundView38, tvMultiple, layoutMultiple,
        // ivReplay and mboundView21.
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        // Read only while isSelfDevice is true, where true hides tvDeviceShare.
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        // Shows linPowerOnPrompt. It also stops mboundView29, mboundView32, mboundView33 and
        // mboundView34 from being enabled.
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Takes and clears both dirty words under the lock, then works on the copies. A setter that
     * runs during the pass sets a fresh bit and schedules another pass, so its change still
     * reaches the views. In dirtyFlags, bits above 0x40000000 are local markers for which side of
     * a condition was taken; dirtyFlags_1 holds only such markers. They let each derived value
     * read only the inputs its chosen branch needs. The apply phase at the end updates a view only
     * when its mask overlaps the dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are copied once into locals. ShowEventListSeekbar, isPauseOrPlay, replayIsShow,
        // hasData and errorShowTitle are not final because they are later overwritten with
        // combined results.
        boolean ShowEventListSeekbar = mShowEventListSeekbar;
        final boolean IsFast = mIsFast;
        final boolean NoVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        final boolean isPlackPause = mIsPlackPause;
        final boolean isSelfDevice = mIsSelfDevice;
        final boolean smallWindows = mSmallWindows;
        final boolean isOpenSound = mIsOpenSound;
        final boolean isEventListMode = mIsEventListMode;
        final boolean showMediaController = mShowMediaController;
        final boolean isCowelf = mIsCowelf;
        final boolean fullScreen = mFullScreen;
        final boolean isPlayBackFast = mIsPlayBackFast;
        boolean replayIsShow = mReplayIsShow;
        boolean hasData = mHasData;
        boolean errorShowTitle = mErrorShowTitle;
        final boolean recording = mRecording;
        final boolean isSleep = mIsSleep;
        final boolean eventListItemClick = mEventListItemClick;
        final boolean isScrollToTop = mIsScrollToTop;
        final boolean liveEnable = mLiveEnable;
        final boolean initShowToolbar = mInitShowToolbar;
        final boolean isPlaybackState = mIsPlaybackState;
        final boolean isLocal = mIsLocal;
        final boolean isShutdown = mIsShutdown;

        // The share view depends on isSelfDevice and isLocal. This marks the branch taken so that
        // isLocal is read only when isSelfDevice is true.
        if ((dirtyFlags & 0x50000020L) != 0) {
            if(isSelfDevice) {
                    dirtyFlags_1 |= 0x400000L;
            }
            else {
                    dirtyFlags_1 |= 0x200000L;
            }
        }
        // Falls to false when its mask is clean. The apply block that uses it tests the same mask,
        // so that default value is never written to a view, and the same rule holds for the other
        // derived locals.
        boolean notEventListMode;
        // notEventListMode is needed only when the time axis or the landscape time rule is dirty.
        if ((dirtyFlags & 0x4a060804L) != 0) {

            // On the true side, dirtyFlags_1 0x400 is set, which later lets emptyEventVisible read
            // hasData.
            if ((dirtyFlags & 0x40040800L) != 0) {
                if(isEventListMode) {
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags_1 |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags_1 |= 0x200L;
                }
            }
            // On the true side, dirtyFlags_1 0x4000 is set, which later lets the replay chain read
            // isPlaybackState.
            if ((dirtyFlags & 0x4a020804L) != 0) {
                if(isEventListMode) {
                        dirtyFlags_1 |= 0x4000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x40000800L) != 0) {

                    notEventListMode = isEventListMode ? false : true;
                if ((dirtyFlags & 0x400000000L) != 0) {
                    if(notEventListMode) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
            }
            else {
                notEventListMode = false;
            }
        }
        else {
            notEventListMode = false;
        }
        // showMediaController gates three groups: the portrait controller, the landscape
        // controller and the event-list row. Its value is recorded for each group whose inputs are
        // dirty.
        if ((dirtyFlags & 0x4eca5805L) != 0) {

            // dirtyFlags_1 0x10 marks showMediaController true for the portrait controller and
            // title group.
            if ((dirtyFlags & 0x44885000L) != 0) {
                if(showMediaController) {
                        dirtyFlags_1 |= 0x10L;
                }
                else {
                        dirtyFlags_1 |= 0x8L;
                }
            }
            // dirtyFlags_1 0x100000 marks showMediaController true for the landscape controller
            // group.
            if ((dirtyFlags & 0x48425804L) != 0) {
                if(showMediaController) {
                        dirtyFlags_1 |= 0x100000L;
                }
                else {
                        dirtyFlags_1 |= 0x80000L;
                }
            }
            // dirtyFlags_1 0x10000000 marks showMediaController true for the event-list controller
            // group.
            if ((dirtyFlags & 0x42001801L) != 0) {
                if(showMediaController) {
                        dirtyFlags_1 |= 0x10000000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000000L;
                }
            }
        }
        boolean notFullScreen;
        if ((dirtyFlags & 0x40004044L) != 0) {

            // The true marker 0x10000000000 later lets notSmallWindows read smallWindows for
            // linLiveContent2Configurable.
            if ((dirtyFlags & 0x40004040L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // The true marker dirtyFlags_1 0x10000 later lets !NoVideoTime be computed for
            // mboundView9.
            if ((dirtyFlags & 0x40004004L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x10000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x40004000L) != 0) {

                    notFullScreen = fullScreen ? false : true;
            }
            else {
                notFullScreen = false;
            }
        }
        else {
            notFullScreen = false;
        }
        if ((dirtyFlags & 0x62110004L) != 0) {

            if ((dirtyFlags & 0x62010000L) != 0) {
                // The true marker 0x100000000 later allows isPlayBackFast to be read for the sound
                // views.
                if(liveEnable) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x42000004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            // The true marker 0x4000000000000000 later allows isShutdown to be read for
            // recordEnabled.
            if ((dirtyFlags & 0x62000000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x42100000L) != 0) {
                if(liveEnable) {
                        dirtyFlags_1 |= 0x40000000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000000L;
                }
            }
        }
        if ((dirtyFlags & 0x4a00000cL) != 0) {

            if ((dirtyFlags & 0x4a000004L) != 0) {
                // The true marker 0x100000000000 later allows !NoVideoTime to be computed for
                // playbackEnabled.
                if(isPlaybackState) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x48000008L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags_1 |= 0x1L;
                }
                else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
        }
        // Runs once showMediaController is known to be true, so the isEventListMode branch markers
        // exist before eventListController is built.
        if ((dirtyFlags_1 & 0x10000000L) != 0) {

            if ((dirtyFlags & 0x40040800L) != 0) {
                if(isEventListMode) {
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags_1 |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags_1 |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x4a020804L) != 0) {
                if(isEventListMode) {
                        dirtyFlags_1 |= 0x4000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000L;
                }
            }
        }
        // When showMediaController is true, the controller visibility needs fullScreen even if
        // fullScreen itself is not dirty, so it is evaluated here.
        if ((dirtyFlags_1 & 0x100010L) != 0) {

            if ((dirtyFlags & 0x40004040L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x40004004L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x10000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000L;
                }
            }
            if ((dirtyFlags_1 & 0x10L) != 0) {

                    notFullScreen = fullScreen ? false : true;
            }
        }
        // Holds !isLocal only when isSelfDevice was true. The check further down zeroes it
        // otherwise.
        boolean deviceShareVisible;
        if ((dirtyFlags_1 & 0x400000L) != 0) {

                // Example: isSelfDevice true and isLocal false give true, so tvDeviceShare shows.
                // With isLocal true it hides.
                deviceShareVisible = isLocal ? false : true;
        }
        else {
            deviceShareVisible = false;
        }
        // portrait controller: media controller shown outside full screen
        boolean videoControllerVisible;
        // Example: showMediaController true and fullScreen false gives true. A change to either
        // input redraws linVideoController, mboundView26 and mboundView27.
        if ((dirtyFlags & 0x44885000L) != 0) {

                videoControllerVisible = showMediaController ? notFullScreen : false;
            // Marker 0x800000000000000 means the portrait controller is hidden. Only in that case
            // is isScrollToTop consulted.
            if((dirtyFlags & 0x44885000L) != 0) {
                if(videoControllerVisible) {
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000000L;
                }
            }
        }
        else {
            videoControllerVisible = false;
        }
        // landscape controller: media controller shown in full screen
        boolean landControllerVisible;
        if ((dirtyFlags & 0x48425804L) != 0) {

                // Example: showMediaController and fullScreen both true give true here, while
                // videoControllerVisible is false because it needs notFullScreen.
                landControllerVisible = showMediaController ? fullScreen : false;
            // Marker 0x400000000 (true) lets the landscape time rule read isEventListMode. In the
            // next check, 0x10000000000000 (true) lets landPlayback read isPlaybackState.
            if((dirtyFlags & 0x40405800L) != 0) {
                if(landControllerVisible) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x48025004L) != 0) {
                if(landControllerVisible) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        else {
            landControllerVisible = false;
        }
        // Completes deviceShareVisible = isSelfDevice && !isLocal. With isSelfDevice false,
        // isLocal is never consulted.
        if ((dirtyFlags & 0x50000020L) == 0 || !isSelfDevice) {
            deviceShareVisible = false;
        }
        boolean eventListController;
        // eventListController = showMediaController && isEventListMode; it gates the seekbar row
        // below.
        if ((dirtyFlags & 0x42001801L) != 0) {

                // Example: showMediaController true with isEventListMode false gives false, so
                // linController hides whatever showEventListSeekbar holds.
                eventListController = showMediaController ? isEventListMode : false;
            if((dirtyFlags & 0x42001801L) != 0) {
                if(eventListController) {
                        dirtyFlags_1 |= 0x4000000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000000L;
                }
            }
        }
        else {
            eventListController = false;
        }
        // While the landscape controller is visible, this records isEventListMode and computes
        // notEventListMode for the time rule. They may be missing here when only
        // showMediaController or fullScreen changed, since the earlier mask covers neither.
        if ((dirtyFlags & 0x400000000L) != 0) {

            if ((dirtyFlags & 0x40040800L) != 0) {
                if(isEventListMode) {
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags_1 |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags_1 |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x4a020804L) != 0) {
                if(isEventListMode) {
                        dirtyFlags_1 |= 0x4000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000L;
                }
            }

                notEventListMode = isEventListMode ? false : true;
            if ((dirtyFlags & 0x400000000L) != 0) {
                if(notEventListMode) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
            }
        }
        // isScrollToTop matters only while the portrait controller is hidden, because a visible
        // controller already forces the title on.
        if ((dirtyFlags & 0x800000000000000L) != 0) {
            if(isScrollToTop) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
        }
        if ((dirtyFlags & 0x10000000000000L) != 0) {

            // The same isPlaybackState markers as earlier, needed here when only
            // showMediaController or fullScreen changed.
            if ((dirtyFlags & 0x4a000004L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x48000008L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags_1 |= 0x1L;
                }
                else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
        }
        boolean landPlayback;
        // landPlayback = landscape controller shown && isPlaybackState. It gates the landscape
        // replay icon.
        if ((dirtyFlags & 0x48025004L) != 0) {

                // Example: fullScreen, showMediaController and isPlaybackState all true give true,
                // and replayIsShow then decides mboundView21.
                landPlayback = landControllerVisible ? isPlaybackState : false;
            if((dirtyFlags & 0x48025004L) != 0) {
                if(landPlayback) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        else {
            landPlayback = false;
        }
        // From here ShowEventListSeekbar holds showMediaController && isEventListMode &&
        // ShowEventListSeekbar, not the raw field.
        if ((dirtyFlags & 0x42001801L) != 0) {

                ShowEventListSeekbar = eventListController ? ShowEventListSeekbar : false;
            if((dirtyFlags & 0x42001801L) != 0) {
                // Marker 0x1000000000000 (true) lets controllerVisible read liveEnable.
                if(ShowEventListSeekbar) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
        }
        else {
            ShowEventListSeekbar = false;
        }
        // With isScrollToTop true and the portrait controller hidden, notFullScreen is needed even
        // when fullScreen is clean, for example after only setIsScrollToTop ran.
        if ((dirtyFlags & 0x1000000000L) != 0) {

            if ((dirtyFlags & 0x40004040L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x40004004L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x10000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000L;
                }
            }

                notFullScreen = fullScreen ? false : true;
        }
        boolean notReplayIsShow;
        // Computed only when landPlayback is true. Otherwise it stays false.
        if ((dirtyFlags & 0x4000000000L) != 0) {
                notReplayIsShow = replayIsShow ? false : true;
        }
        else {
            notReplayIsShow = false;
        }
        // Reads the raw hasData before it is overwritten below. The value is used only when
        // isEventListMode is true.
        boolean emptyEventVisible = (dirtyFlags_1 & 0x400L) != 0 ? !hasData : false;
        boolean timeRuleLandVisible;
        // !eventListItemClick matters only in event-list mode; outside it the landscape time rule
        // ignores item clicks.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
                timeRuleLandVisible = eventListItemClick ? false : true;
        }
        else {
            timeRuleLandVisible = false;
        }
        // The seekbar row can still show, so liveEnable's markers are recorded for
        // controllerVisible.
        if ((dirtyFlags & 0x1000000000000L) != 0) {

            if ((dirtyFlags & 0x62010000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x42000004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x62000000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x42100000L) != 0) {
                if(liveEnable) {
                        dirtyFlags_1 |= 0x40000000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000000L;
                }
            }
        }
        // With event-list mode on in the replay group, this records isPlaybackState's markers for
        // eventListPlayback.
        if ((dirtyFlags_1 & 0x4000L) != 0) {

            if ((dirtyFlags & 0x4a000004L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x48000008L) != 0) {
                if(isPlaybackState) {
                        dirtyFlags_1 |= 0x1L;
                }
                else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
        }
        boolean titleFromScroll;
        // titleFromScroll starts as isScrollToTop && !fullScreen, and is reached only while the
        // portrait controller is hidden.
        if ((dirtyFlags & 0x800000000000000L) != 0 && isScrollToTop) {
            titleFromScroll = notFullScreen;
        }
        else {
            titleFromScroll = false;
        }
        if ((dirtyFlags & 0x48025004L) != 0) {

                // notReplayIsShow becomes landPlayback && !replayIsShow.
                notReplayIsShow = landPlayback ? notReplayIsShow : false;
            // Marker 0x40000000000000 (true) lets replayIconVisible read NoVideoTime.
            if((dirtyFlags & 0x48025004L) != 0) {
                if(notReplayIsShow) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        else {
            notReplayIsShow = false;
        }
        // controllerVisible = showMediaController && isEventListMode && ShowEventListSeekbar &&
        // liveEnable, and it drives linController.
        boolean controllerVisible = (dirtyFlags & 0x42001801L) != 0 && ShowEventListSeekbar ? liveEnable : false;
        // Both event-list views show only in event-list mode: refreshLayout when hasData is true,
        // linEmptyEvent when it is false. Outside that mode both are hidden.
        if ((dirtyFlags & 0x40040800L) != 0) {

                // From here hasData holds refreshLayout's visibility rather than the raw field.
                hasData = isEventListMode ? hasData : false;

                emptyEventVisible = isEventListMode ? emptyEventVisible : false;
        }
        else {
            hasData = false;
            emptyEventVisible = false;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {

                // Outside event-list mode the time rule is on. Inside it, the !eventListItemClick
                // value computed earlier decides.
                timeRuleLandVisible = notEventListMode ? true : timeRuleLandVisible;
        }
        else {
            timeRuleLandVisible = false;
        }
        boolean eventListPlayback;
        // eventListPlayback = isEventListMode && isPlaybackState, the start of the replay button
        // chain.
        if ((dirtyFlags & 0x4a020804L) != 0) {

                eventListPlayback = isEventListMode ? isPlaybackState : false;
            if((dirtyFlags & 0x4a020804L) != 0) {
                if(eventListPlayback) {
                        dirtyFlags_1 |= 0x1000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000L;
                }
            }
        }
        else {
            eventListPlayback = false;
        }
        // Final timeRuleLandVisible = landControllerVisible && (!isEventListMode ||
        // !eventListItemClick). Example: landscape controller shown, event-list mode on and an
        // item clicked gives hidden.
        if ((dirtyFlags & 0x40405800L) == 0 || !landControllerVisible) {
            timeRuleLandVisible = false;
        }
        // titleFromScroll becomes videoControllerVisible || (isScrollToTop && !fullScreen).
        if ((dirtyFlags & 0x44885000L) != 0) {

                titleFromScroll = videoControllerVisible ? true : titleFromScroll;
            if((dirtyFlags & 0x44885000L) != 0) {
                if(titleFromScroll) {
                        dirtyFlags_1 |= 0x40000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000L;
                }
            }
        }
        else {
            titleFromScroll = false;
        }
        boolean hasVideoTime;
        // hasVideoTime = !NoVideoTime. It is computed again further down because each use is
        // guarded by a different branch marker.
        if ((dirtyFlags & 0x40100000000000L) != 0) {
                // Mask 0x40100000000000 joins two true markers, landPlayback with !replayIsShow
                // and isPlaybackState, the two reads of !NoVideoTime at this point.
                hasVideoTime = NoVideoTime ? false : true;
        }
        else {
            hasVideoTime = false;
        }
        boolean playbackEnabled;
        // playbackEnabled = isPlaybackState && !NoVideoTime. It enables ivPauseOrPlay,
        // mboundView38 and tvMultiple, and shows mboundView11.
        if ((dirtyFlags & 0x4a000004L) != 0) {

                // Example: isPlaybackState true and NoVideoTime true give false. ivPauseOrPlay,
                // mboundView38 and tvMultiple then lose their enabled state and mboundView11
                // hides.
                playbackEnabled = isPlaybackState ? hasVideoTime : false;
            if((dirtyFlags & 0x4a000004L) != 0) {
                if(playbackEnabled) {
                        dirtyFlags_1 |= 0x4L;
                }
                else {
                        dirtyFlags_1 |= 0x2L;
                }
            }
        }
        else {
            playbackEnabled = false;
        }
        boolean replayIconVisible;
        // replayIconVisible = showMediaController && fullScreen && isPlaybackState &&
        // !replayIsShow && !NoVideoTime. It drives mboundView21 visibility.
        if ((dirtyFlags & 0x48025004L) != 0 && notReplayIsShow) {
            // Example: showMediaController, fullScreen and isPlaybackState true, with replayIsShow
            // and NoVideoTime false, give true. Setting replayIsShow to true hides mboundView21.
            replayIconVisible = hasVideoTime;
        }
        else {
            replayIconVisible = false;
        }
        // isPauseOrPlay is overwritten here, so ivPauseOrPlay shows only when isPlaybackState and
        // isPauseOrPlay are both true.
        if ((dirtyFlags & 0x48000008L) == 0 || !isPlaybackState) {
            isPauseOrPlay = false;
        }
        if ((dirtyFlags & 0x44885000L) != 0) {

                // errorShowTitle becomes titleFromScroll || errorShowTitle.
                errorShowTitle = titleFromScroll ? true : errorShowTitle;
            if((dirtyFlags & 0x44885000L) != 0) {
                // Marker dirtyFlags_1 0x80 (false) is the only path on which initShowToolbar is
                // read.
                if(errorShowTitle) {
                        dirtyFlags_1 |= 0x100L;
                }
                else {
                        dirtyFlags_1 |= 0x80L;
                }
            }
        }
        else {
            errorShowTitle = false;
        }
        if ((dirtyFlags & 0x4a020804L) != 0) {

                // replayIsShow becomes isEventListMode && isPlaybackState && replayIsShow.
                replayIsShow = eventListPlayback ? replayIsShow : false;
            if((dirtyFlags & 0x4a020804L) != 0) {
                // Marker dirtyFlags_1 0x1000 (true) lets replayWithVideo read NoVideoTime.
                if(replayIsShow) {
                        dirtyFlags_1 |= 0x1000L;
                }
                else {
                        dirtyFlags_1 |= 0x800L;
                }
            }
        }
        else {
            replayIsShow = false;
        }
        if ((dirtyFlags_1 & 0x1000L) != 0) {

                // A third computation of !NoVideoTime, this time for replayWithVideo.
                hasVideoTime = NoVideoTime ? false : true;
        }
        // With playbackEnabled true, this records liveEnable's markers so that multipleEnabled can
        // read it.
        if ((dirtyFlags_1 & 0x4L) != 0) {

            if ((dirtyFlags & 0x62010000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x42000004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x62000000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x42100000L) != 0) {
                if(liveEnable) {
                        dirtyFlags_1 |= 0x40000000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000000L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x80L) != 0) {
                // Marker 0x4000000000000 (true) makes the pass compute notFullScreen just below
                // for titleVisible.
                if(initShowToolbar) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
        }
        // multipleEnabled = playbackEnabled && liveEnable. The visibility of layoutMultiple
        // follows isFast alone.
        boolean multipleEnabled = (dirtyFlags & 0x4a000004L) != 0 && playbackEnabled ? liveEnable : false;
        boolean replayWithVideo;
        if ((dirtyFlags & 0x4a020804L) != 0) {

                // Example: isEventListMode, isPlaybackState and replayIsShow true with NoVideoTime
                // false give true. liveEnable then decides ivReplay.
                replayWithVideo = replayIsShow ? hasVideoTime : false;
            if((dirtyFlags & 0x4a020804L) != 0) {
                if(replayWithVideo) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
        }
        else {
            replayWithVideo = false;
        }
        // Covers the case where only initShowToolbar changed and notFullScreen has not been
        // computed yet.
        if ((dirtyFlags & 0x4000000000000L) != 0) {

            if ((dirtyFlags & 0x40004040L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x40004004L) != 0) {
                if(fullScreen) {
                        dirtyFlags_1 |= 0x10000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000L;
                }
            }

                notFullScreen = fullScreen ? false : true;
        }
        // With replayWithVideo true, this records liveEnable's markers so that replayVisible can
        // read it.
        if ((dirtyFlags & 0x400000000000L) != 0) {

            if ((dirtyFlags & 0x62010000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x42000004L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x62000000L) != 0) {
                if(liveEnable) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x42100000L) != 0) {
                if(liveEnable) {
                        dirtyFlags_1 |= 0x40000000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000000L;
                }
            }
        }
        // replayVisible = isEventListMode && isPlaybackState && replayIsShow && !NoVideoTime &&
        // liveEnable, and it drives ivReplay.
        boolean replayVisible = (dirtyFlags & 0x4a020804L) != 0 && replayWithVideo ? liveEnable : false;
        // Starts as initShowToolbar && !fullScreen. That part is reached only when the combined
        // errorShowTitle is false.
        boolean titleVisible = (dirtyFlags_1 & 0x80L) != 0 && initShowToolbar ? notFullScreen : false;
        // titleVisible = errorShowTitle || (initShowToolbar && !fullScreen), where errorShowTitle
        // already includes the controller and scroll cases. Example: fullScreen true with the
        // error flag false gives hidden, since every other term needs !fullScreen.
        if ((dirtyFlags & 0x44885000L) != 0) {

                titleVisible = errorShowTitle ? true : titleVisible;
        }
        else {
            titleVisible = false;
        }
        if ((dirtyFlags_1 & 0x10000L) != 0) {

                // A fourth computation of !NoVideoTime, for mboundView9. The check below clears it
                // unless fullScreen is true.
                hasVideoTime = NoVideoTime ? false : true;
        }
        // smallWindows is read only on the fullScreen branch.
        boolean notSmallWindows = (dirtyFlags & 0x10000000000L) != 0 ? !smallWindows : false;
        // Starts as !isPlayBackFast, read only on liveEnable's true branch.
        boolean soundEnabled;
        if ((dirtyFlags & 0x100000000L) != 0) {
                soundEnabled = isPlayBackFast ? false : true;
        }
        else {
            soundEnabled = false;
        }
        // !isShutdown, read only on liveEnable's true branch, for recordEnabled.
        boolean notShutdown;
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
                notShutdown = isShutdown ? false : true;
        }
        else {
            notShutdown = false;
        }
        // soundEnabled = liveEnable && !isPlayBackFast, which enables mboundView17.
        // soundLandEnabled also requires !isShutdown and enables mboundView29.
        if ((dirtyFlags & 0x62010000L) != 0) {

                soundEnabled = liveEnable ? soundEnabled : false;
            if((dirtyFlags & 0x62010000L) != 0) {
                // Marker dirtyFlags_1 0x40 (true) lets soundLandEnabled read isShutdown.
                if(soundEnabled) {
                        dirtyFlags_1 |= 0x40L;
                }
                else {
                        dirtyFlags_1 |= 0x20L;
                }
            }
        }
        else {
            soundEnabled = false;
        }
        // linLiveContent2Configurable is hidden only in full screen with smallWindows false. Any
        // other combination shows it.
        boolean liveContent2Visible = (dirtyFlags & 0x40004040L) != 0 ? !(fullScreen ? notSmallWindows : false) : false;
        boolean dateEnabled;
        if ((dirtyFlags & 0x42000004L) != 0) {

                // dateEnabled = liveEnable || NoVideoTime, so the date controls stay enabled with
                // live off while NoVideoTime is true.
                dateEnabled = liveEnable ? true : NoVideoTime;
        }
        else {
            dateEnabled = false;
        }
        // recordEnabled = liveEnable && !isShutdown, for mboundView32, mboundView33 and
        // mboundView34.
        boolean recordEnabled = (dirtyFlags & 0x62000000L) != 0 ? (liveEnable ? notShutdown : false) : false;
        // mboundView9 shows only when fullScreen && !NoVideoTime.
        if ((dirtyFlags & 0x40004004L) == 0 || !fullScreen) {
            hasVideoTime = false;
        }
        // screenEnabled = liveEnable || recording, so mboundView12 stays enabled during recording
        // with live off.
        boolean screenEnabled = (dirtyFlags & 0x42100000L) != 0 ? (liveEnable ? true : recording) : false;
        // Computed again on the soundEnabled branch, because the earlier value was read only on
        // the liveEnable branch for recordEnabled.
        if ((dirtyFlags_1 & 0x40L) != 0) {

                notShutdown = isShutdown ? false : true;
        }
        boolean soundLandEnabled;
        if((dirtyFlags & 0x62010000L) != 0) {
                // Example: liveEnable true, isPlayBackFast false and isShutdown true leave
                // mboundView17 enabled but not mboundView29.
                soundLandEnabled = (soundEnabled) ? notShutdown : false;
        }
        else {
            soundLandEnabled = false;
        }
        // Apply phase. Each block runs only when an input in its mask is dirty, and every mask
        // includes 0x40000000 so a full invalidate reaches all of them.
        if ((dirtyFlags & 0x40004000L) != 0) {

            // bottomLayout shows only outside full screen, and smallWindowIv only inside it.
            ViewAdapter.isVisible(this.bottomLayout, notFullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView18, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView34, fullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
        }
        if ((dirtyFlags & 0x42000004L) != 0) {

            // Example: liveEnable false with NoVideoTime true keeps all seven date controls
            // enabled. With both false, none of them is enabled.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView41, dateEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnabled);
        }
        if ((dirtyFlags & 0x40000020L) != 0) {

            // The same flag shows both views. tvDeviceShare also needs isLocal to be false.
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView22, isSelfDevice);
        }
        // ivPauseOrPlay gets three separate updates, enabled, selected and visible, each on its
        // own mask, so one changed input leaves the other states untouched.
        if ((dirtyFlags & 0x48000004L) != 0) {

            // Mask 0x48000004 leaves out liveEnable because playbackEnabled does not read it, even
            // though that value was computed under the wider 0x4a000004.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackEnabled);
            ViewAdapter.isVisible(this.mboundView11, playbackEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView38, playbackEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnabled);
        }
        if ((dirtyFlags & 0x40000010L) != 0) {

            // Selection follows the raw isPlackPause, independent of playback state.
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView21, isPlackPause);
        }
        if ((dirtyFlags & 0x48000008L) != 0) {

            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        if ((dirtyFlags & 0x42000000L) != 0) {

            // Uses the raw liveEnable rather than a combined value. mboundView21 also gets
            // selection and visibility from other blocks.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView10, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView15, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView16, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView21, liveEnable);
        }
        if ((dirtyFlags & 0x40100000L) != 0) {

            // recording selects two views and shows mboundView7.
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isSelectedCommand(this.mboundView33, recording);
            ViewAdapter.isVisible(this.mboundView7, recording);
        }
        if ((dirtyFlags & 0x4a020804L) != 0) {

            // Example: isEventListMode, isPlaybackState, replayIsShow and liveEnable true with
            // NoVideoTime false show ivReplay. Turning off any one of them hides it.
            ViewAdapter.isVisible(this.ivReplay, replayVisible);
        }
        if ((dirtyFlags & 0x4a000004L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutMultiple, multipleEnabled);
        }
        // Visibility of layoutMultiple depends on isFast, while its enabled state depends on
        // multipleEnabled above.
        if ((dirtyFlags & 0x40000002L) != 0) {

            ViewAdapter.isVisible(this.layoutMultiple, IsFast);
        }
        if ((dirtyFlags & 0x42001801L) != 0) {

            // Hidden whenever liveEnable is false, even when the seekbar flag is set.
            ViewAdapter.isVisible(this.linController, controllerVisible);
        }
        if ((dirtyFlags & 0x40040800L) != 0) {

            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if ((dirtyFlags & 0x40004040L) != 0) {

            ViewAdapter.isVisible(this.linLiveContent2Configurable, liveContent2Visible);
        }
        // linPowerOnPrompt is shown exactly when isShutdown is true.
        if ((dirtyFlags & 0x60000000L) != 0) {

            ViewAdapter.isVisible(this.linPowerOnPrompt, isShutdown);
        }
        // Both controller rows are redrawn when showMediaController or fullScreen changes; exactly
        // one of the two conditions can hold at a time.
        if ((dirtyFlags & 0x40005000L) != 0) {

            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
            ViewAdapter.isVisible(this.linVideoControllerLand, landControllerVisible);
            ViewAdapter.isVisible(this.mboundView26, videoControllerVisible);
            ViewAdapter.isVisible(this.mboundView27, videoControllerVisible);
            ViewAdapter.isVisible(this.mboundView4, landControllerVisible);
        }
        if ((dirtyFlags & 0x40200000L) != 0) {

            // isSleep alone decides the sleep mask.
            ViewAdapter.isVisible(this.llSleepMask, isSleep);
        }
        if ((dirtyFlags & 0x40002000L) != 0) {

            // isCowelf alone decides both views.
            ViewAdapter.isVisible(this.mboundView1, isCowelf);
            ViewAdapter.isVisible(this.mboundView5, isCowelf);
        }
        if ((dirtyFlags & 0x40000040L) != 0) {

            // Selection only. smallWindowIv's visibility follows fullScreen instead.
            ViewAdapter.isSelectedCommand(this.mboundView10, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        if ((dirtyFlags & 0x42100000L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView12, screenEnabled);
        }
        if ((dirtyFlags & 0x42010000L) != 0) {

            // Mask 0x42010000 leaves out isShutdown, which soundEnabled does not read. The
            // mboundView29 block below includes it.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView17, soundEnabled);
        }
        if ((dirtyFlags & 0x40000100L) != 0) {

            // Selection follows isOpenSound even while the views are not enabled.
            ViewAdapter.isSelectedCommand(this.mboundView17, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView29, isOpenSound);
        }
        if ((dirtyFlags & 0x48025004L) != 0) {

            // mboundView21 is selected by isPlackPause, enabled by liveEnable and made visible by
            // replayIconVisible, each from its own mask.
            ViewAdapter.isVisible(this.mboundView21, replayIconVisible);
        }
        if ((dirtyFlags & 0x62010000L) != 0) {

            // Example: liveEnable true, isPlayBackFast false and isShutdown false enable it.
            // Flipping any one of them turns that off.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView29, soundLandEnabled);
        }
        if ((dirtyFlags & 0x62000000L) != 0) {

            // Example: liveEnable true with isShutdown true leaves none of the three enabled.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView32, recordEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView33, recordEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView34, recordEnabled);
        }
        if ((dirtyFlags & 0x40004004L) != 0) {

            ViewAdapter.isVisible(this.mboundView9, hasVideoTime);
        }
        if ((dirtyFlags & 0x40000800L) != 0) {

            // Uses notEventListMode, so rlTimeAxis is always the opposite of event-list mode.
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if ((dirtyFlags & 0x40405800L) != 0) {

            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, timeRuleLandVisible);
        }
        if ((dirtyFlags & 0x44885000L) != 0) {

            // Example: showMediaController false, fullScreen false, isScrollToTop true and
            // errorShowTitle false make titleFromScroll true, so titleInclude shows.
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        if ((dirtyFlags & 0x50000020L) != 0) {

            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x40000004L) != 0) {

            // Shows tvNoVideoTime exactly when NoVideoTime is true, which is also when
            // playbackEnabled is forced to false.
            ViewAdapter.isVisible(this.tvNoVideoTime, NoVideoTime);
        }
    }

    /**
     * Returns false because every variable is a plain boolean, so there are no observable fields
     * to watch.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    /**
     * Both dirty words start with every bit set; the constructor's invalidateAll then narrows them
     * to 0x40000000 and 0. Both are read and written only while holding the lock on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
