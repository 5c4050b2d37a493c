/*
 * Binds a player screen's layout to fifteen boolean variables and turns them into visibility,
 * selected or enable values for its views. Construction maps the inflated hierarchy into a 98-slot
 * array, hands most views to the base class, and keeps the rest in private fields. Each setter
 * stores its value, sets one bit in mDirtyFlags and schedules a rebind. executeBindings later
 * takes and clears those bits, derives combined values such as full-screen-and-PTZ, and calls the
 * adapter methods only for views whose inputs changed. Every setter and the rebind pass share
 * mDirtyFlags and guard it by synchronizing on the binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The variable fields this class writes, such as mIntercom, and the view fields, such as
 * ivCapture, are inherited from ActivityS3PlayerBinding. This class only fills them and reacts to
 * their changes.
 */
public class ActivityS3PlayerBindingImpl extends ActivityS3PlayerBinding {

    /**
     * Null because no included layout's binding is wired through mapBindings here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its fixed slot in the bindings array. This pins slots 41 to
        // 97. The lower slots are filled by mapBindings from the views' binding tags; these
        // include slots 0, 6, 8 and 15 to 21, which the constructor reads into the mboundView
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
        sViewsWithIds.put(R.id.return_back, 43);
        sViewsWithIds.put(R.id.lin_live_content, 44);
        sViewsWithIds.put(R.id.iv_player_thumb, 45);
        sViewsWithIds.put(R.id.soft_monitor, 46);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 47);
        sViewsWithIds.put(R.id.img_ptz_top, 48);
        sViewsWithIds.put(R.id.img_ptz_bottom, 49);
        sViewsWithIds.put(R.id.img_ptz_left, 50);
        sViewsWithIds.put(R.id.img_ptz_right, 51);
        sViewsWithIds.put(R.id.iv_capacity, 52);
        sViewsWithIds.put(R.id.tv_capacity, 53);
        sViewsWithIds.put(R.id.iv_full_screen, 54);
        sViewsWithIds.put(R.id.lin_record_time, 55);
        sViewsWithIds.put(R.id.tv_record_time, 56);
        sViewsWithIds.put(R.id.iv_close_full_screen, 57);
        sViewsWithIds.put(R.id.tv_title1, 58);
        sViewsWithIds.put(R.id.play_btn_layout, 59);
        sViewsWithIds.put(R.id.tv_play_btn, 60);
        sViewsWithIds.put(R.id.lin_live_unavailable, 61);
        sViewsWithIds.put(R.id.off_line_iv, 62);
        sViewsWithIds.put(R.id.off_line_hint_tv, 63);
        sViewsWithIds.put(R.id.off_line_help_tv, 64);
        sViewsWithIds.put(R.id.wake_device_tv, 65);
        sViewsWithIds.put(R.id.wake_device_btn, 66);
        sViewsWithIds.put(R.id.wake_progressBar, 67);
        sViewsWithIds.put(R.id.lin2, 68);
        sViewsWithIds.put(R.id.lin_live_menu, 69);
        sViewsWithIds.put(R.id.tv_cloude_title, 70);
        sViewsWithIds.put(R.id.tv_expire, 71);
        sViewsWithIds.put(R.id.tv_cloud_content, 72);
        sViewsWithIds.put(R.id.tv_free_collection, 73);
        sViewsWithIds.put(R.id.tv_renew_now, 74);
        sViewsWithIds.put(R.id.rl_set_volume1, 75);
        sViewsWithIds.put(R.id.tv_radio, 76);
        sViewsWithIds.put(R.id.sb_radio, 77);
        sViewsWithIds.put(R.id.tv_radio_value, 78);
        sViewsWithIds.put(R.id.rl_set_volume2, 79);
        sViewsWithIds.put(R.id.tv_speaker, 80);
        sViewsWithIds.put(R.id.sb_speaker, 81);
        sViewsWithIds.put(R.id.tv_speaker_value, 82);
        sViewsWithIds.put(R.id.img_close_volume, 83);
        sViewsWithIds.put(R.id.lin_steer_image, 84);
        sViewsWithIds.put(R.id.tv_steer, 85);
        sViewsWithIds.put(R.id.lin_message, 86);
        sViewsWithIds.put(R.id.iv_message, 87);
        sViewsWithIds.put(R.id.tv_message, 88);
        sViewsWithIds.put(R.id.lin_cloud_playback, 89);
        sViewsWithIds.put(R.id.iv_cloud_playback, 90);
        sViewsWithIds.put(R.id.tv_cloud_playback, 91);
        sViewsWithIds.put(R.id.lin_card_playback, 92);
        sViewsWithIds.put(R.id.iv_card_playback, 93);
        sViewsWithIds.put(R.id.tv_card_playback, 94);
        sViewsWithIds.put(R.id.lin_preset, 95);
        sViewsWithIds.put(R.id.iv_preset, 96);
        // The highest slot handed out is 97, which is why the constructor asks mapBindings for an
        // array of 98 entries.
        sViewsWithIds.put(R.id.tv_preset, 97);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each name carries the view's slot in the bindings array. These views are not passed to the
     * base constructor, so this class keeps them itself in order to set their visibility in
     * executeBindings.
     */
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * mapBindings walks the root hierarchy once and fills a 98-element array, indexed by slot,
     * with the views it finds. The private constructor then distributes that array.
     */
    public ActivityS3PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the base class's local observable field count, because no variable here is an
     * observable object. Each cast must match the view type in the layout, and the argument order
     * must match the base constructor's parameters; a wrong type fails with ClassCastException
     * while the screen is being inflated.
     */
    private ActivityS3PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.widget.FrameLayout) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[77]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[81]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[39]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.ProgressBar) bindings[67]
            );
        // Clears the tags that mapBindings used to find these views, so the tag slot is free again
        // after binding.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoicePhone.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoicePhone.setTag(null);
        // The bound views with no base-class field are taken from their slots here. Each one has
        // its tag cleared in the same way as the inherited views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.rlVolume.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.tvVoicePhone.setTag(null);
        this.tvVolume.setTag(null);
        // Ties this binding to the root view, so library lookups on that view can return this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single 0x8000 bit and
        // schedules the first pass. That first pass therefore writes every bound view once.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, which drops any pending variable bits. Nothing is lost by this,
     * because 0x8000 is part of every variable mask that executeBindings tests, so this one bit
     * alone makes every update block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports work pending whenever any bit is set. There are no child bindings to ask.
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
     * Routes a numeric variable id to its typed setter; the same number is passed to
     * notifyPropertyChanged inside that setter. The value is cast to Boolean and unboxed, so a
     * null throws NullPointerException and a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setIntercom((Boolean) variable);
        }
        else if (99 == variableId) {
            setShowCloud((Boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((Boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((Boolean) variable);
        }
        else if (108 == variableId) {
            setSmallPtzShow((Boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((Boolean) variable);
        }
        else if (90 == variableId) {
            setPtzShow((Boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((Boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((Boolean) variable);
        }
        else if (128 == variableId) {
            setVolumeSelected((Boolean) variable);
        }
        else if (92 == variableId) {
            setRecording((Boolean) variable);
        }
        else if (72 == variableId) {
            setIsSleep((Boolean) variable);
        }
        else if (77 == variableId) {
            setLiveEnable((Boolean) variable);
        }
        else if (122 == variableId) {
            setSupportVolume((Boolean) variable);
        }
        else if (47 == variableId) {
            setIsLocal((Boolean) variable);
        }
        else {
            // Unknown ids are not errors; the false result tells the caller that this binding has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order. It assigns the field first, because the rebind pass
     * reads the field rather than the argument. It then sets its own dirty bit under the lock and
     * notifies observers of the property. Last, it schedules executeBindings. Intercom owns bit
     * 0x1 and drives the selected state of ivVoiceIntercom1, linVoiceIntercom and linVoicePhone.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x2. It feeds only the visibility of linCloudBg.
     */
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 0x4. It decides whether ivDeviceSetting is visible, and together with IsLocal it decides
     * tvDeviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x8. It reaches ivVoiceIntercom1 only through FullScreen ? IsShareHasVoicePermissions :
     * false, so it has no effect while not in full screen.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x10. When PtzShow is true, this value decides whether linSteer or steeringWheelView
     * receives true.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 0x20. It drives the selected state of ivSound1 and linSound.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x40. It gates both steering views in portrait and, combined with FullScreen, the three
     * landscape PTZ views.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Bit 0x80. It drives linVideoController directly, and drives mboundView20 only in combination
     * with FullScreen.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x100. This input has the widest reach. It flips nine views between two opposite groups
     * and also feeds the combined values for volume, PTZ and intercom.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x200. It sets both rlVolume's visibility and tvVolume's selected state.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    /**
     * Bit 0x400. It drives the selected state of ivRecord1 and linRecord and the visibility of
     * mboundView18.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x800. It drives only mboundView21.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x1000. The same value is passed to viewSetEnable for fifteen capture, record, sound,
     * intercom and phone views.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Bit 0x2000. It reaches mboundView15 and tvVolume only through !FullScreen ? SupportVolume :
     * false.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x4000. It matters only when IsSelfDevice is true, through IsSelfDevice ? IsLocal :
     * false.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the count passed to the base constructor is 0), so
     * rebinding is started only by the setters and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in three phases. First it copies the flags and variables. Next it computes derived
     * values, setting extra branch bits above 0x8000 to record which side of each conditional was
     * taken. Last it calls the view adapters, each block guarded by the mask of the inputs it
     * depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies every variable into a local, so the whole pass works from one consistent set of
        // values even if a setter runs meanwhile.
        boolean Intercom = mIntercom;
        boolean ShowCloud = mShowCloud;
        boolean IsSelfDevice = mIsSelfDevice;
        boolean IsShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean SmallPtzShow = mSmallPtzShow;
        boolean IsOpenSound = mIsOpenSound;
        boolean PtzShow = mPtzShow;
        boolean ShowMediaController = mShowMediaController;
        boolean FullScreen = mFullScreen;
        boolean VolumeSelected = mVolumeSelected;
        boolean Recording = mRecording;
        boolean IsSleep = mIsSleep;
        boolean LiveEnable = mLiveEnable;
        boolean SupportVolume = mSupportVolume;
        boolean IsLocal = mIsLocal;
        // Derived values start as false and stay false when their block is skipped. The views that
        // read them are guarded by the same mask or by a mask whose bits imply it, so a stale
        // false is never written out.
        boolean notFullScreen = false;
        boolean notFullScreenSupportVolume = false;
        boolean showMediaControllerFullScreen = false;
        boolean isSelfDeviceIsLocal = false;
        boolean fullScreenIsShareHasVoicePermissions = false;
        boolean fullScreenPtzShow = false;
        boolean notSmallPtzShow = false;
        boolean ptzShowSmallPtzShow = false;
        boolean ptzShowNotSmallPtzShow = false;

        // The mask covers invalidate, IsLocal and IsSelfDevice. The branch bit records which side
        // of IsSelfDevice ? IsLocal : false applies.
        if ((dirtyFlags & 0xc004L) != 0) {



                if (IsSelfDevice) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
        }
        // Records PtzShow's side. The true-side bit 0x200000 is the only way !SmallPtzShow gets
        // read further down.
        if ((dirtyFlags & 0x8050L) != 0) {



                if (PtzShow) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
        }
        // Records ShowMediaController's side. The true-side bit 0x8000000 is tested again after
        // this batch.
        if ((dirtyFlags & 0x8180L) != 0) {



                if (ShowMediaController) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
        }
        // 0xa148 is the union of the three FullScreen-dependent masks tested inside, so the block
        // is entered when any one of them could be.
        if ((dirtyFlags & 0xa148L) != 0) {

                        if ((dirtyFlags & 0x8108L) != 0) {
                                        if (FullScreen) {
                                                dirtyFlags |= 0x80000L;
                                        }
                                        else {
                                                dirtyFlags |= 0x40000L;
                                        }
                        }

                        if ((dirtyFlags & 0x8140L) != 0) {
                                        if (FullScreen) {
                                                dirtyFlags |= 0x800000L;
                                        }
                                        else {
                                                dirtyFlags |= 0x400000L;
                                        }
                        }

                        // notFullScreen is also read by the plain FullScreen block near the end.
                        // Any flags that match 0x8100 also match 0xa100, so it has always been
                        // computed by then.
                        if ((dirtyFlags & 0xa100L) != 0) {
                                        // read !FullScreen
                                        notFullScreen = !FullScreen;
                                        dirtyFlags |= notFullScreen ? 0x2000000L : 0x1000000L;
                        }
        }
        // batch finished
        if ((dirtyFlags & 0x8000000L) != 0) {

                        if ((dirtyFlags & 0x8108L) != 0) {
                                        if (FullScreen) {
                                                dirtyFlags |= 0x80000L;
                                        }
                                        else {
                                                dirtyFlags |= 0x40000L;
                                        }
                        }

                        if ((dirtyFlags & 0x8140L) != 0) {
                                        if (FullScreen) {
                                                dirtyFlags |= 0x800000L;
                                        }
                                        else {
                                                dirtyFlags |= 0x400000L;
                                        }
                        }
                // batch finished
        }

        // Example: FullScreen false and SupportVolume true give true, so mboundView15 and tvVolume
        // receive true. With FullScreen true the result is false whatever SupportVolume is.
        if ((dirtyFlags & 0xa100L) != 0) {
                // read !FullScreen ? SupportVolume : false
                notFullScreenSupportVolume = notFullScreen ? SupportVolume : false;
        }
        // Example: ShowMediaController true and FullScreen false give false, so mboundView20
        // receives false even though the controller is shown.
        if ((dirtyFlags & 0x8180L) != 0) {
                // read ShowMediaController ? FullScreen : false
                showMediaControllerFullScreen = ShowMediaController ? FullScreen : false;
        }
        // Example: IsSelfDevice false and IsLocal true give false for tvDeviceShare. Only a device
        // that is both self and local yields true.
        if ((dirtyFlags & 0xc004L) != 0) {
                // read IsSelfDevice ? IsLocal : false
                isSelfDeviceIsLocal = IsSelfDevice ? IsLocal : false;
        }
        // When FullScreen's true side for the PTZ expression is marked, PtzShow's branch bits are
        // marked again.
        if ((dirtyFlags & 0x800000L) != 0) {

                if ((dirtyFlags & 0x8050L) != 0) {

                        if (PtzShow) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                }
        }
        // Example: FullScreen true and IsShareHasVoicePermissions false give false, so
        // ivVoiceIntercom1 receives false.
        if ((dirtyFlags & 0x8108L) != 0) {
                // read FullScreen ? IsShareHasVoicePermissions : false
                fullScreenIsShareHasVoicePermissions = FullScreen ? IsShareHasVoicePermissions : false;
        }
        // Example: FullScreen true and PtzShow true give true to ivLandPtz, mboundView8 and
        // steeringWheelViewLand. Outside full screen all three receive false.
        if ((dirtyFlags & 0x8140L) != 0) {
                // read FullScreen ? PtzShow : false
                fullScreenPtzShow = FullScreen ? PtzShow : false;
        }
        // !SmallPtzShow is read only on PtzShow's true side. On the false side it stays false, and
        // that is the value needed anyway, because ptzShowNotSmallPtzShow is false whenever
        // PtzShow is false.
        if ((dirtyFlags & 0x220000L) != 0) {
                if ((dirtyFlags & 0x200000L) != 0) {
                        // read !SmallPtzShow
                        notSmallPtzShow = !SmallPtzShow;
                }
        }
        // Example: PtzShow true and SmallPtzShow true give true to linSteer and false to
        // steeringWheelView. SmallPtzShow false swaps the two. PtzShow false gives false to both.
        if ((dirtyFlags & 0x8050L) != 0) {
                // read PtzShow ? SmallPtzShow : false
                ptzShowSmallPtzShow = PtzShow ? SmallPtzShow : false;
                // read PtzShow ? !SmallPtzShow : false
                ptzShowNotSmallPtzShow = PtzShow ? notSmallPtzShow : false;
        }

        // Runs when LiveEnable changes or on a full invalidate. The same value reaches every
        // capture, record, sound, intercom and phone control.
        if ((dirtyFlags & 0x9000L) != 0) {
                // api target 1

                CustomBindAdapter.viewSetEnable(this.ivCapture, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.ivRecord, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.ivSound, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.ivVoicePhone, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.linCapture, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.linRecord, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.linSound, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.linVoicePhone, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.tvCapture, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.tvRecord, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.tvSound, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, LiveEnable);
                CustomBindAdapter.viewSetEnable(this.tvVoicePhone, LiveEnable);
        }
        // ivCapture1, ivRecord1, ivSound1, mboundView19 and tvQuality receive FullScreen.
        // linTitle, mboundView17, mboundView6 and tvQualityHorizontal receive its negation, so the
        // two groups always get opposite values.
        if ((dirtyFlags & 0x8100L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.ivCapture1, FullScreen);
                ViewAdapter.isVisible(this.ivRecord1, FullScreen);
                ViewAdapter.isVisible(this.ivSound1, FullScreen);
                ViewAdapter.isVisible(this.linTitle, notFullScreen);
                ViewAdapter.isVisible(this.mboundView17, notFullScreen);
                ViewAdapter.isVisible(this.mboundView19, FullScreen);
                ViewAdapter.isVisible(this.mboundView6, notFullScreen);
                ViewAdapter.isVisible(this.tvQuality, FullScreen);
                ViewAdapter.isVisible(this.tvQualityHorizontal, notFullScreen);
        }
        // Depends on IsSelfDevice alone. IsLocal plays no part here, unlike tvDeviceShare below.
        if ((dirtyFlags & 0x8004L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.ivDeviceSetting, IsSelfDevice);
        }
        // All three landscape PTZ views share one derived value, so they always change together.
        if ((dirtyFlags & 0x8140L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.ivLandPtz, fullScreenPtzShow);
                ViewAdapter.isVisible(this.mboundView8, fullScreenPtzShow);
                ViewAdapter.isVisible(this.steeringWheelViewLand, fullScreenPtzShow);
        }
        // The one Recording value sets the selected state of two views and the visibility of
        // mboundView18.
        if ((dirtyFlags & 0x8400L) != 0) {
                // api target 1

                ViewAdapter.isSelectedCommand(this.ivRecord1, Recording);
                ViewAdapter.isSelectedCommand(this.linRecord, Recording);
                ViewAdapter.isVisible(this.mboundView18, Recording);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
                // api target 1

                ViewAdapter.isSelectedCommand(this.ivSound1, IsOpenSound);
                ViewAdapter.isSelectedCommand(this.linSound, IsOpenSound);
        }
        // linVoicePhone takes its selected state from Intercom as well, not from a separate
        // variable.
        if ((dirtyFlags & 0x8001L) != 0) {
                // api target 1

                ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, Intercom);
                ViewAdapter.isSelectedCommand(this.linVoiceIntercom, Intercom);
                ViewAdapter.isSelectedCommand(this.linVoicePhone, Intercom);
        }
        // Also rewritten when FullScreen alone changes, because the derived value depends on both
        // inputs.
        if ((dirtyFlags & 0x8108L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.ivVoiceIntercom1, fullScreenIsShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.linCloudBg, ShowCloud);
        }
        // Both portrait steering views are rewritten on any change to PtzShow or SmallPtzShow,
        // keeping their values consistent as a pair.
        if ((dirtyFlags & 0x8050L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.linSteer, ptzShowSmallPtzShow);
                ViewAdapter.isVisible(this.steeringWheelView, ptzShowNotSmallPtzShow);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.linVideoController, ShowMediaController);
        }
        // Runs when SupportVolume or FullScreen changes. tvVolume's selected state is set
        // separately, from VolumeSelected, further down.
        if ((dirtyFlags & 0xa100L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.mboundView15, notFullScreenSupportVolume);
                ViewAdapter.isVisible(this.tvVolume, notFullScreenSupportVolume);
        }
        // mboundView20 changes when either ShowMediaController or FullScreen changes.
        if ((dirtyFlags & 0x8180L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.mboundView20, showMediaControllerFullScreen);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.mboundView21, IsSleep);
        }
        // The same value sets both the visibility of rlVolume and the selected state of tvVolume.
        if ((dirtyFlags & 0x8200L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.rlVolume, VolumeSelected);
                ViewAdapter.isSelectedCommand(this.tvVolume, VolumeSelected);
        }
        // Uses the same mask as the derivation of isSelfDeviceIsLocal, so the value written here
        // is always freshly computed.
        if ((dirtyFlags & 0xc004L) != 0) {
                // api target 1

                ViewAdapter.isVisible(this.tvDeviceShare, isSelfDeviceIsLocal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
