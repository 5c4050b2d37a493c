/*
 * Maps a layout's views into fields and drives their enabled, selected and visible states from a
 * set of boolean variables. Each setter stores its value, ORs one bit into mDirtyFlags under the
 * object lock, reports the change through notifyPropertyChanged and asks for a rebind.
 * executeBindings later takes and clears those bits, derives combined conditions such as
 * captureEnable or playbackControlEnable, and pushes results through CustomBindAdapter and
 * ViewAdapter only to views whose inputs are marked. invalidateAll sets one bit that every binding
 * mask contains, so it re-applies every binding, and the constructor calls it so the first pass
 * sets every view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityS3CardPlaybackBindingImpl extends ActivityS3CardPlaybackBinding  {

    /**
     * No included layouts are bound through this class, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag, each paired with its slot in the
        // 111-entry bindings array, numbered from 47 upward after the slots for tagged views. The
        // constructor reads these slots back by the same numbers and casts them, so an index
        // changed here must change in the matching cast as well.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 47);
        sViewsWithIds.put(R.id.tv_title, 48);
        sViewsWithIds.put(R.id.capacity_layout, 49);
        sViewsWithIds.put(R.id.iv_capacity, 50);
        sViewsWithIds.put(R.id.tv_capacity, 51);
        sViewsWithIds.put(R.id.return_back, 52);
        sViewsWithIds.put(R.id.lin_live_content, 53);
        sViewsWithIds.put(R.id.iv_player_thumb, 54);
        sViewsWithIds.put(R.id.soft_monitor, 55);
        sViewsWithIds.put(R.id.iv_close_full_screen, 56);
        sViewsWithIds.put(R.id.tv_title1, 57);
        sViewsWithIds.put(R.id.capacity_layout_land, 58);
        sViewsWithIds.put(R.id.iv_capacity_land, 59);
        sViewsWithIds.put(R.id.tv_capacity_land, 60);
        sViewsWithIds.put(R.id.play_btn_layout, 61);
        sViewsWithIds.put(R.id.tv_play_btn, 62);
        sViewsWithIds.put(R.id.lin_live_unavailable, 63);
        sViewsWithIds.put(R.id.off_line_iv, 64);
        sViewsWithIds.put(R.id.off_line_hint_tv, 65);
        sViewsWithIds.put(R.id.off_line_help_tv, 66);
        sViewsWithIds.put(R.id.lin_controller, 67);
        sViewsWithIds.put(R.id.tv_begin_time, 68);
        sViewsWithIds.put(R.id.sb_time, 69);
        sViewsWithIds.put(R.id.tv_end_time, 70);
        sViewsWithIds.put(R.id.iv_replay, 71);
        sViewsWithIds.put(R.id.iv_privacy_hide, 72);
        sViewsWithIds.put(R.id.tv_privacy_hide, 73);
        sViewsWithIds.put(R.id.tv_out_load, 74);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 75);
        sViewsWithIds.put(R.id.wake_device_tv, 76);
        sViewsWithIds.put(R.id.wake_device_btn, 77);
        sViewsWithIds.put(R.id.wake_progressBar, 78);
        sViewsWithIds.put(R.id.lin_no_card, 79);
        sViewsWithIds.put(R.id.tv_sd_status_name, 80);
        sViewsWithIds.put(R.id.tv_please_check, 81);
        sViewsWithIds.put(R.id.tv_sd_status, 82);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 83);
        sViewsWithIds.put(R.id.lin_record_time, 84);
        sViewsWithIds.put(R.id.tv_record_time, 85);
        sViewsWithIds.put(R.id.iv_fullscreen_exit_land, 86);
        sViewsWithIds.put(R.id.linOffLine, 87);
        sViewsWithIds.put(R.id.offline_time_tv, 88);
        sViewsWithIds.put(R.id.offLine_help_tv, 89);
        sViewsWithIds.put(R.id.lin_video_controller, 90);
        sViewsWithIds.put(R.id.tv_quality, 91);
        sViewsWithIds.put(R.id.lin_screen, 92);
        sViewsWithIds.put(R.id.fast_play_ll, 93);
        sViewsWithIds.put(R.id.lin_date_pricker, 94);
        sViewsWithIds.put(R.id.next_day_iv, 95);
        sViewsWithIds.put(R.id.rv_event_list, 96);
        sViewsWithIds.put(R.id.timeRuleViewPort, 97);
        sViewsWithIds.put(R.id.tv_scan_time, 98);
        sViewsWithIds.put(R.id.tv_mode_switch, 99);
        sViewsWithIds.put(R.id.tv_cloude_title, 100);
        sViewsWithIds.put(R.id.tv_expire, 101);
        sViewsWithIds.put(R.id.tv_cloud_content, 102);
        sViewsWithIds.put(R.id.tv_free_collection, 103);
        sViewsWithIds.put(R.id.tv_renew_now, 104);
        sViewsWithIds.put(R.id.tv_renew, 105);
        sViewsWithIds.put(R.id.tv_ai_title, 106);
        sViewsWithIds.put(R.id.tv_ai_expire, 107);
        sViewsWithIds.put(R.id.tv_ai_content, 108);
        sViewsWithIds.put(R.id.tv_ai_free_collection, 109);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 110);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row shown only while recording is true; its visibility shares the recording bit with the
     * selected state of both record icons.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    /**
     * Visible only while fullScreen is true, together with mboundView27 and tvQualityHorizontal.
     */
    @NonNull
    private final android.view.View mboundView12;
    /**
     * Visible only when showMediaController and fullScreen are both true, the same condition as
     * mboundView4.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView13;
    /**
     * Visibility follows isPauseOrPlay, in step with ivPauseOrPlay.
     */
    @NonNull
    private final android.view.View mboundView20;
    /**
     * Visible only while fullScreen is true.
     */
    @NonNull
    private final android.view.View mboundView27;
    /**
     * Selected by isFastPlayBack and enabled by playbackControlEnable, that is isPlaybackState
     * true with noVideoTime false.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView30;
    /**
     * Takes only the enabled state from playbackControlEnable; it has no selected or visibility
     * binding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView33;
    /**
     * Enabled when liveEnable or noVideoTime is true, like the date picker and screen views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    /**
     * Visible only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Visible only while isPrivacyHide is true and isPlaybackState is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Visibility follows isSleep directly.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Visibility follows isSelfDevice, together with ivDeviceSetting.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view tree and fills a 111-slot array, one slot per tagged view
     * and per id in sViewsWithIds, which the private constructor then unpacks.
     */
    public ActivityS3CardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 111, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the slot views to the base constructor in the order of its fields; the 0 passed before
     * them is the count of observable local fields, which matches onFieldChange never reacting to
     * anything.
     */
    private ActivityS3CardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[67]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[79]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[87]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[92]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[90]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (android.widget.FrameLayout) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[96]
            , (android.widget.SeekBar) bindings[69]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[55]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[19]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[97]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (android.widget.TextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (android.widget.TextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (android.widget.ProgressBar) bindings[78]
            );
        // Clears the view tag on each bound view after it has been located, so the tag is free
        // once the fields hold the views.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.fastPlayImgLand.setTag(null);
        this.fastPlaybackImg.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivRecord1Land.setTag(null);
        this.ivScreen.setTag(null);
        this.ivScreenshotLand.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSound1Land.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linAiBg.setTag(null);
        this.linCloudBg.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linOutOfTraffic.setTag(null);
        this.linPowerOnPrompt.setTag(null);
        this.linTitle.setTag(null);
        this.llBanner.setTag(null);
        // Slot 0 holds the root LinearLayout of the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView30 = (androidx.appcompat.widget.AppCompatTextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvMultipleLand.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvScreen.setTag(null);
        // Links the root view to this binding object so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Runs after every field is set, so the first pass can touch every view; it also replaces
        // the all-ones initial value of mDirtyFlags with the single invalidate bit.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4000000 instead of ORing it in. Every mask tested in
     * executeBindings contains this bit, for example 0x4100008 = 0x4000000 | 0x100000 | 0x8, so
     * the next pass recomputes and re-applies every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        // Called outside the lock; the bit is already stored, so the scheduled pass sees it.
        requestRebind();
    }

    /**
     * Any nonzero bit, including a lone invalidate bit, counts as pending; this binding has no
     * child bindings to consult as well.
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
     * Dispatches a numeric variable id to its setter. The cast unboxes the argument, so null or a
     * non-Boolean value throws instead of being ignored. An unknown id changes nothing and returns
     * false, which tells the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (97 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (85 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (40 == variableId) {
            setIsFastPlayBack((boolean) variable);
        }
        else if (52 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (53 == variableId) {
            setIsPlackPause((boolean) variable);
        }
        else if (99 == variableId) {
            setShowCloud((boolean) variable);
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
        else if (38 == variableId) {
            setIsEventListMode((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (86 == variableId) {
            setOutOffTraffic((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (118 == variableId) {
            setSupportFastPlaybackMultipleList((boolean) variable);
        }
        else if (55 == variableId) {
            setIsPlayBackFast((boolean) variable);
        }
        else if (20 == variableId) {
            setHasData((boolean) variable);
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
        else if (56 == variableId) {
            setIsPlaybackState((boolean) variable);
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
        else {
            // Reached only for ids not listed above.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set, no change is reported and no rebind is
     * requested.
     */
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
    }
    /**
     * Setter pattern shared by the setters below: store the field, OR the variable's bit under the
     * lock, report the change with the same id setVariable dispatches on, then schedule a rebind.
     * Bit 0x2 gates only llBanner's visibility.
     */
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives only the selected state of ivVoiceIntercom1.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x8 shows tvNoVideoTime, feeds liveEnable-or-noVideoTime for the date picker group, and
     * when true switches playbackControlEnable off.
     */
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * Bit 0x10 sets the selected state of fastPlayImgLand, fastPlaybackImg and mboundView30.
     */
    public void setIsFastPlayBack(boolean IsFastPlayBack) {
        this.mIsFastPlayBack = IsFastPlayBack;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x20 controls the visibility of ivPauseOrPlay and mboundView20.
     */
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x40 controls only the selected state of ivPauseOrPlay, separate from its enabled and
     * visibility bindings.
     */
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x80 controls the visibility of linCloudBg.
     */
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 0x100 shows ivDeviceSetting and mboundView8, and combined with isLocal decides
     * tvDeviceShare.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit is set, no change is reported and no rebind is
     * requested.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x400 sets the selected state of both sound icons, independent of whether they are
     * enabled.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x800 switches between the time axis (rlTimeAxis) and the event views (refreshLayout or
     * linEmptyEvent), and also gates timeRuleViewLand.
     */
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 combines with fullScreen into mediaControllerFullScreen.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 feeds linOutOfTraffic, which is shown only with isPlaybackState false.
     */
    public void setOutOffTraffic(boolean OutOffTraffic) {
        this.mOutOffTraffic = OutOffTraffic;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 toggles linTitle against mboundView12, mboundView27 and tvQualityHorizontal, and
     * feeds mediaControllerFullScreen.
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
     * Bit 0x8000: true shows fastPlayImgLand, while false is required for tvMultipleLand to show.
     */
    public void setSupportFastPlaybackMultipleList(boolean SupportFastPlaybackMultipleList) {
        this.mSupportFastPlaybackMultipleList = SupportFastPlaybackMultipleList;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    /**
     * Bit 0x10000: true disables both sound icons through soundEnable.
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
     * Bit 0x20000: only matters in event list mode, where it chooses refreshLayout over
     * linEmptyEvent.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 drives the record icons' selected state and the visibility of mboundView11.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 controls the visibility of mboundView7.
     */
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x100000: liveEnable feeds most enabled states, since capture, sound, full screen, pause
     * and the landscape multiple view all require it.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 feeds captureEnable and the privacy hint view mboundView5.
     */
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 gates the playback controls, and lifts the capture block that privacy hiding
     * otherwise imposes.
     */
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 affects only tvDeviceShare, which also requires isSelfDevice.
     */
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 shows linPowerOnPrompt and, when true, disables ivFullScreen, ivCapture1,
     * ivRecord1 and ivSound1.
     */
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 controls linAiBg; its binding mask 0x6000000 is this bit plus the invalidate
     * bit.
     */
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * No observable objects are registered, as the zero count passed to the base constructor
     * shows, so no field change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass ORs its bit into a fresh value and schedules another pass, instead of having the
        // bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so every derived value below is computed from
        // the same set of values.
        boolean showBanner = mShowBanner;
        boolean intercom = mIntercom;
        boolean noVideoTime = mNoVideoTime;
        boolean isFastPlayBack = mIsFastPlayBack;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean outOffTraffic = mOutOffTraffic;
        boolean fullScreen = mFullScreen;
        boolean supportFastPlaybackMultipleList = mSupportFastPlaybackMultipleList;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean privacyHide = mIsPrivacyHide;
        boolean playbackState = mIsPlaybackState;
        boolean local = mIsLocal;
        boolean isShutdown = mIsShutdown;
        boolean showAi = mShowAi;

        // Bits above 0x4000000 are never set by setters; they mark, on this local copy only, which
        // way a condition went, so later steps can test whether a sub-expression needs evaluating.
        // They disappear with the local when the method returns.
        if ((dirtyFlags & 0x4800100L) != 0) {
                // read isSelfDevice
                if (isSelfDevice) {
                    dirtyFlags |= 0x10000000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000000L;
                }
        }
        boolean notEventListMode = false;
        boolean eventListModeAndHasData = false;
        // Runs when isEventListMode or hasData is dirty, but !isEventListMode is computed only
        // when isEventListMode itself or the invalidate bit is dirty, because hasData alone cannot
        // change it.
        if ((dirtyFlags & 0x4020800L) != 0) {
                // read isEventListMode
                if (isEventListMode) {
                    dirtyFlags |= 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000000L;
                }
                if ((dirtyFlags & 0x4000800L) != 0) {
                    // read !isEventListMode
                    notEventListMode = !isEventListMode;
                }
                // read isEventListMode & hasData
                eventListModeAndHasData = isEventListMode & hasData;
        }
        if ((dirtyFlags & 0x4005800L) != 0) {
                // read showMediaController
                if (showMediaController) {
                    dirtyFlags |= 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000000L;
                }
        }
        // The true branch bit 0x1000000000 is what later lets !isPlaybackState be computed for the
        // out-of-traffic view.
        if ((dirtyFlags & 0x4402000L) != 0) {
                // read outOffTraffic
                if (outOffTraffic) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
        }
        boolean notFullScreen = false;
        if ((dirtyFlags & 0x4004000L) != 0) {
                // read !fullScreen
                notFullScreen = !fullScreen;
        }
        // Each inner mask matches the inputs of one derived value, and its true branch bit unlocks
        // the dependent step: 0x10000000000 for !isShutdown, 0x400000000000 for the multiple view
        // chain, 0x100000000000000 for the capture chain, and 0x40000000 for the
        // liveEnable-or-noVideoTime path.
        if ((dirtyFlags & 0x5718008L) != 0) {
                // read liveEnable
                if ((dirtyFlags & 0x4100008L) != 0) {
                    if (liveEnable) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x5100000L) != 0) {
                    if (liveEnable) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x4508000L) != 0) {
                    if (liveEnable) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x5710000L) != 0) {
                    if (liveEnable) {
                        dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
        }
        // The true branch bit 0x400000000000000 later lets !isPlaybackState be computed for the
        // privacy hint.
        if ((dirtyFlags & 0x4600000L) != 0) {
                // read isPrivacyHide
                if (privacyHide) {
                    dirtyFlags |= 0x400000000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000000L;
                }
        }
        // The true branch bit 0x100000000 lets !noVideoTime be computed for playbackControlEnable.
        if ((dirtyFlags & 0x4500008L) != 0) {
                // read isPlaybackState
                if (playbackState) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
        }
        boolean notPrivacyHide = false;
        // Reached only when liveEnable is true and a capture input is dirty. The outer re-marking
        // of the isPrivacyHide branch sets bits already ORed in, so only notPrivacyHide matters
        // here.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
                if ((dirtyFlags & 0x4600000L) != 0) {
                    if (privacyHide) {
                        dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // read !isPrivacyHide
                notPrivacyHide = !privacyHide;
                if ((dirtyFlags & 0x100000000000000L) != 0) {
                    if (notPrivacyHide) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
        }
        boolean notPlaybackState = false;
        // Entered when liveEnable is true on the multiple view path or when outOffTraffic is true,
        // but !isPlaybackState is computed only in the outOffTraffic case.
        if ((dirtyFlags & 0x401000000000L) != 0) {
                if ((dirtyFlags & 0x4500008L) != 0) {
                    if (playbackState) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    // read !isPlaybackState
                    notPlaybackState = !playbackState;
                }
        }
        boolean notShutdown = false;
        if ((dirtyFlags & 0x10000000000L) != 0) {
                // read !isShutdown
                notShutdown = !isShutdown;
        }
        boolean liveEnableOrNoVideoTime = false;
        // Example: liveEnable false and noVideoTime true gives true, so the date picker and screen
        // views stay enabled.
        if ((dirtyFlags & 0x4100008L) != 0) {
                // read liveEnable ? true : noVideoTime
                liveEnableOrNoVideoTime = liveEnable ? true : noVideoTime;
        }
        boolean outOfTrafficVisible = false;
        // Gives outOffTraffic && !isPlaybackState; for outOffTraffic true and isPlaybackState
        // false the view is shown. It must read notPlaybackState before that local is reset below
        // for the privacy hint.
        if ((dirtyFlags & 0x4402000L) != 0 && outOffTraffic) {
                // read outOffTraffic ? !isPlaybackState : false
                outOfTrafficVisible = notPlaybackState;
        }
        boolean liveEnableAndNotShutdown = false;
        // Gives liveEnable && !isShutdown, the enabled state of ivFullScreen.
        if ((dirtyFlags & 0x5100000L) != 0) {
                // read liveEnable ? !isShutdown : false
                liveEnableAndNotShutdown = liveEnable ? notShutdown : false;
        }
        boolean liveEnableAndPlaybackState = false;
        // Gives liveEnable && isPlaybackState; its true branch bit lets
        // !supportFastPlaybackMultipleList be computed further down.
        if ((dirtyFlags & 0x4508000L) != 0) {
                // read liveEnable ? isPlaybackState : false
                liveEnableAndPlaybackState = liveEnable ? playbackState : false;
                if (liveEnableAndPlaybackState) {
                    dirtyFlags |= 0x40000000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000000L;
                }
        }
        boolean mediaControllerFullScreen = false;
        // Gives showMediaController && fullScreen; its true branch bit 0x10000000 is what triggers
        // the !isEventListMode step for the landscape time rule.
        if ((dirtyFlags & 0x4005800L) != 0) {
                // read showMediaController ? fullScreen : false
                mediaControllerFullScreen = showMediaController ? fullScreen : false;
                if (mediaControllerFullScreen) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
        }
        boolean selfDeviceAndLocal = false;
        // Gives isSelfDevice && isLocal, the visibility of tvDeviceShare.
        if ((dirtyFlags & 0x4800100L) != 0 && isSelfDevice) {
                // read isSelfDevice ? isLocal : false
                selfDeviceAndLocal = local;
        }
        // Ensures notEventListMode is set when the landscape time rule needs it, even if only
        // showMediaController or fullScreen changed.
        if ((dirtyFlags & 0x10000000L) != 0) {
                if ((dirtyFlags & 0x4020800L) != 0) {
                    if (isEventListMode) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                // read !isEventListMode
                notEventListMode = !isEventListMode;
        }
        boolean multipleLandVisible = false;
        if ((dirtyFlags & 0x40000000000000L) != 0) {
                // read !supportFastPlaybackMultipleList
                multipleLandVisible = !supportFastPlaybackMultipleList;
        }
        // Entered when isPrivacyHide is true, either directly or through notPrivacyHide being
        // false; only the isPrivacyHide case computes !isPlaybackState here.
        if ((dirtyFlags & 0x400002000000000L) != 0) {
                if ((dirtyFlags & 0x4500008L) != 0) {
                    if (playbackState) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x400000000000000L) != 0) {
                    // read !isPlaybackState
                    notPlaybackState = !playbackState;
                }
        }
        boolean timeRuleLandVisible = false;
        // Gives mediaControllerFullScreen && !isEventListMode.
        if ((dirtyFlags & 0x4005800L) != 0 && mediaControllerFullScreen) {
                // read mediaControllerFullScreen ? !isEventListMode : false
                timeRuleLandVisible = notEventListMode;
        }
        boolean captureEnable = false;
        // At this point this is !isPrivacyHide || isPlaybackState; for example, isPrivacyHide true
        // with isPlaybackState false gives false.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
                // read !isPrivacyHide ? true : isPlaybackState
                captureEnable = notPrivacyHide ? true : playbackState;
        }
        // Final value is liveEnable && isPlaybackState && !supportFastPlaybackMultipleList.
        // Example: true, true, false shows tvMultipleLand while fastPlayImgLand is hidden.
        if ((dirtyFlags & 0x4508000L) == 0 || !liveEnableAndPlaybackState) {
                multipleLandVisible = false;
        }
        // privacy hint is shown only while hidden and not in playback
        if ((dirtyFlags & 0x4600000L) == 0 || !privacyHide) {
                notPlaybackState = false;
        }
        // Forces captureEnable to false unless liveEnable is true, giving liveEnable &&
        // (!isPrivacyHide || isPlaybackState). Its branch bits then unlock !isShutdown and
        // !isPlayBackFast.
        if ((dirtyFlags & 0x5710000L) != 0) {
                // read liveEnable ? captureEnable : false
                if (!liveEnable) {
                    captureEnable = false;
                }
                if ((dirtyFlags & 0x5700000L) != 0) {
                    if (captureEnable) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x5710000L) != 0) {
                    if (captureEnable) {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
        }
        else {
                captureEnable = false;
        }
        boolean playbackControlEnable = false;
        // Computed only when isPlaybackState is true, through bit 0x100000000.
        if ((dirtyFlags & 0x100000000L) != 0) {
                // read !noVideoTime
                playbackControlEnable = !noVideoTime;
        }
        boolean soundEnable = false;
        // Computed only when captureEnable is true, through bit 0x1000000000000000.
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
                // read !isPlayBackFast
                soundEnable = !isPlayBackFast;
        }
        boolean emptyEventVisible = false;
        // Computed only when isEventListMode is true, through bit 0x1000000000000.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
                // read !hasData
                emptyEventVisible = !hasData;
        }
        if ((dirtyFlags & 0x100000000000L) != 0) {
                // read !isShutdown
                notShutdown = !isShutdown;
        }
        // Final value is isPlaybackState && !noVideoTime; for example, isPlaybackState true with
        // noVideoTime true disables the fast play and multiple views.
        if ((dirtyFlags & 0x4500008L) != 0) {
                // read isPlaybackState ? !noVideoTime : false
                if (!playbackState) {
                    playbackControlEnable = false;
                }
                if (playbackControlEnable) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
        }
        else {
                playbackControlEnable = false;
        }
        boolean captureAndNotShutdown = false;
        // Gives captureEnable && !isShutdown, which enables the portrait capture and record icons.
        if ((dirtyFlags & 0x5700000L) != 0) {
                // read captureEnable ? !isShutdown : false
                captureAndNotShutdown = captureEnable ? notShutdown : false;
        }
        // Final value is isEventListMode && !hasData. In list mode exactly one of linEmptyEvent
        // and refreshLayout is visible; outside it neither is.
        if ((dirtyFlags & 0x4020800L) == 0 || !isEventListMode) {
                emptyEventVisible = false;
        }
        // Final value is captureEnable && !isPlayBackFast; its true branch bit unlocks !isShutdown
        // for the portrait sound icon.
        if ((dirtyFlags & 0x5710000L) != 0) {
                // read captureEnable ? !isPlayBackFast : false
                if (!captureEnable) {
                    soundEnable = false;
                }
                if (soundEnable) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
        }
        else {
                soundEnable = false;
        }
        boolean pauseOrPlayEnable = false;
        // Gives isPlaybackState && !noVideoTime && liveEnable, the enabled state of ivPauseOrPlay.
        if ((dirtyFlags & 0x4500008L) != 0 && playbackControlEnable) {
                // read playbackControlEnable ? liveEnable : false
                pauseOrPlayEnable = liveEnable;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
                // read !isShutdown
                notShutdown = !isShutdown;
        }
        boolean portraitSoundEnable = false;
        // The portrait icon also requires !isShutdown, while ivSound1Land below uses soundEnable
        // alone.
        if ((dirtyFlags & 0x5710000L) != 0) {
                // read soundEnable ? !isShutdown : false
                portraitSoundEnable = soundEnable ? notShutdown : false;
        }

        // From here each block re-applies one binding only when a bit for one of its inputs, or
        // the invalidate bit, is set in the snapshot.
        if ((dirtyFlags & 0x4100008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.ivScreen, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.preDayIv, liveEnableOrNoVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvScreen, liveEnableOrNoVideoTime);
        }
        // Visibility depends on supportFastPlaybackMultipleList alone, separate from the enabled
        // and selected bindings of the same view.
        if ((dirtyFlags & 0x4008000L) != 0) {
            ViewAdapter.isVisible(this.fastPlayImgLand, supportFastPlaybackMultipleList);
        }
        // All three fast-play views share isFastPlayBack as their selected state.
        if ((dirtyFlags & 0x4000010L) != 0) {
            ViewAdapter.isSelectedCommand(this.fastPlayImgLand, isFastPlayBack);
            ViewAdapter.isSelectedCommand(this.fastPlaybackImg, isFastPlayBack);
            ViewAdapter.isSelectedCommand(this.mboundView30, isFastPlayBack);
        }
        // The mask holds noVideoTime and isPlaybackState, the two inputs of playbackControlEnable.
        if ((dirtyFlags & 0x4400008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.fastPlayImgLand, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.fastPlaybackImg, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView30, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView33, playbackControlEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackControlEnable);
        }
        // The mask covers liveEnable, isPrivacyHide, isPlaybackState and isShutdown, the inputs of
        // captureAndNotShutdown.
        if ((dirtyFlags & 0x5700000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture1, captureAndNotShutdown);
            CustomBindAdapter.viewSetEnable(this.ivRecord1, captureAndNotShutdown);
        }
        // Device setting and mboundView8 are shown only for isSelfDevice.
        if ((dirtyFlags & 0x4000100L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView8, isSelfDevice);
        }
        // Re-applied when liveEnable or isShutdown changes.
        if ((dirtyFlags & 0x5100000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivFullScreen, liveEnableAndNotShutdown);
        }
        // Enabled state of ivPauseOrPlay; its selected and visible states follow in separate
        // blocks, so a change to one variable does not re-apply the others.
        if ((dirtyFlags & 0x4500008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, pauseOrPlayEnable);
        }
        // Selected state of ivPauseOrPlay follows isPlackPause.
        if ((dirtyFlags & 0x4000040L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        // Visibility of ivPauseOrPlay and mboundView20 follows isPauseOrPlay.
        if ((dirtyFlags & 0x4000020L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
            ViewAdapter.isVisible(this.mboundView20, isPauseOrPlay);
        }
        // recording drives both record icons' selected state and mboundView11's visibility.
        if ((dirtyFlags & 0x4040000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.ivRecord1Land, recording);
            ViewAdapter.isVisible(this.mboundView11, recording);
        }
        // Landscape record and screenshot icons use captureEnable without the isShutdown check the
        // portrait ones get.
        if ((dirtyFlags & 0x4700000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord1Land, captureEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreenshotLand, captureEnable);
        }
        // Portrait sound icon: the mask includes isShutdown and isPlayBackFast as well as the
        // capture inputs.
        if ((dirtyFlags & 0x5710000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1, portraitSoundEnable);
        }
        // Both sound icons show isOpenSound as their selected state.
        if ((dirtyFlags & 0x4000400L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSound1Land, isOpenSound);
        }
        // Landscape sound icon: the mask omits isShutdown because soundEnable does not depend on
        // it.
        if ((dirtyFlags & 0x4710000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1Land, soundEnable);
        }
        // Selected state of ivVoiceIntercom1 follows intercom.
        if ((dirtyFlags & 0x4000004L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
        }
        // Visibility of linAiBg follows showAi.
        if ((dirtyFlags & 0x6000000L) != 0) {
            ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        // Visibility of linCloudBg follows showCloud.
        if ((dirtyFlags & 0x4000080L) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // Both event views are re-applied together when isEventListMode or hasData changes.
        if ((dirtyFlags & 0x4020800L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, eventListModeAndHasData);
        }
        // Re-applied for outOffTraffic or isPlaybackState.
        if ((dirtyFlags & 0x4402000L) != 0) {
            ViewAdapter.isVisible(this.linOutOfTraffic, outOfTrafficVisible);
        }
        // The power-on prompt is shown exactly while isShutdown is true.
        if ((dirtyFlags & 0x5000000L) != 0) {
            ViewAdapter.isVisible(this.linPowerOnPrompt, isShutdown);
        }
        // The title row and the full-screen-only views swap visibility on fullScreen.
        if ((dirtyFlags & 0x4004000L) != 0) {
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.mboundView12, fullScreen);
            ViewAdapter.isVisible(this.mboundView27, fullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, fullScreen);
        }
        // Visibility of llBanner follows showBanner.
        if ((dirtyFlags & 0x4000002L) != 0) {
            ViewAdapter.isVisible(this.llBanner, showBanner);
        }
        // Both views are shown only for showMediaController && fullScreen.
        if ((dirtyFlags & 0x4005000L) != 0) {
            ViewAdapter.isVisible(this.mboundView13, mediaControllerFullScreen);
            ViewAdapter.isVisible(this.mboundView4, mediaControllerFullScreen);
        }
        // The mask covers isPrivacyHide and isPlaybackState, the inputs of the privacy hint.
        if ((dirtyFlags & 0x4600000L) != 0) {
            ViewAdapter.isVisible(this.mboundView5, notPlaybackState);
        }
        // Visibility of mboundView7 follows isSleep.
        if ((dirtyFlags & 0x4080000L) != 0) {
            ViewAdapter.isVisible(this.mboundView7, isSleep);
        }
        // The portrait time axis is shown whenever isEventListMode is false.
        if ((dirtyFlags & 0x4000800L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        // The landscape time rule additionally requires the media controller to be shown in full
        // screen.
        if ((dirtyFlags & 0x4005800L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
        }
        // Re-applied for isSelfDevice or isLocal.
        if ((dirtyFlags & 0x4800100L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, selfDeviceAndLocal);
        }
        // The mask covers liveEnable, isPlaybackState and supportFastPlaybackMultipleList.
        if ((dirtyFlags & 0x4508000L) != 0) {
            ViewAdapter.isVisible(this.tvMultipleLand, multipleLandVisible);
        }
        // Visibility of tvNoVideoTime follows noVideoTime directly.
        if ((dirtyFlags & 0x4000008L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
