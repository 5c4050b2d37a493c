/*
 * Keeps a screen's views in step with 34 boolean and int variables. Each setter stores its value,
 * sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * both dirty words under the object lock, works out derived visibility, selection and enabled
 * states, and pushes them to views through ViewAdapter and CustomBindAdapter. It only touches a
 * view when one of that view's input bits is dirty. Bits above 34 in the first word, and all bits
 * of the second, are branch marks that decide whether a condition's other operand still has to be
 * read. The constructor ends with invalidateAll, which forces a full first pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Setters never touch views directly. Each variable reaches the views only through
 * executeBindings, which may combine it with several other variables before applying it.
 */
public class ActivityGunBallCameraPlayerNewBindingImpl extends ActivityGunBallCameraPlayerNewBinding  {

    /**
     * null tells mapBindings there are no included layouts to bind as nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression get fixed slots 62 to 144 in the bindings
     * array. Slots below 62 are filled from the layout for the views that bindings address.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor reads these slots by number when it hands views to the base class, so a
        // slot number here must match the index used there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 62);
        sViewsWithIds.put(R.id.capacity_layout, 63);
        sViewsWithIds.put(R.id.iv_capacity, 64);
        sViewsWithIds.put(R.id.tv_capacity, 65);
        sViewsWithIds.put(R.id.return_back, 66);
        sViewsWithIds.put(R.id.camera_layout, 67);
        sViewsWithIds.put(R.id.lin_live_content, 68);
        sViewsWithIds.put(R.id.soft_monitor, 69);
        sViewsWithIds.put(R.id.iv_player_thumb, 70);
        sViewsWithIds.put(R.id.img_ptz_top, 71);
        sViewsWithIds.put(R.id.img_ptz_bottom, 72);
        sViewsWithIds.put(R.id.img_ptz_left, 73);
        sViewsWithIds.put(R.id.img_ptz_right, 74);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 75);
        sViewsWithIds.put(R.id.zoom_seekBar, 76);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 77);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 78);
        sViewsWithIds.put(R.id.zoom_tv, 79);
        sViewsWithIds.put(R.id.lin_overexposure, 80);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 81);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 82);
        sViewsWithIds.put(R.id.ptzPositionView, 83);
        sViewsWithIds.put(R.id.lin_live_content2, 84);
        sViewsWithIds.put(R.id.soft_monitor2, 85);
        sViewsWithIds.put(R.id.iv_player_thumb2, 86);
        sViewsWithIds.put(R.id.img_ptz_top_second, 87);
        sViewsWithIds.put(R.id.img_ptz_bottom_second, 88);
        sViewsWithIds.put(R.id.img_ptz_left_second, 89);
        sViewsWithIds.put(R.id.img_ptz_right_second, 90);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 91);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 92);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 93);
        sViewsWithIds.put(R.id.tv_quality_fake, 94);
        sViewsWithIds.put(R.id.four_recycler, 95);
        sViewsWithIds.put(R.id.lin_record_time, 96);
        sViewsWithIds.put(R.id.tv_record_time, 97);
        sViewsWithIds.put(R.id.iv_close_full_screen, 98);
        sViewsWithIds.put(R.id.tv_title1, 99);
        sViewsWithIds.put(R.id.capacity_layout_land, 100);
        sViewsWithIds.put(R.id.iv_capacity_land, 101);
        sViewsWithIds.put(R.id.tv_capacity_land, 102);
        sViewsWithIds.put(R.id.tv_quality, 103);
        sViewsWithIds.put(R.id.iv_capture, 104);
        sViewsWithIds.put(R.id.play_btn_layout, 105);
        sViewsWithIds.put(R.id.tv_play_btn, 106);
        sViewsWithIds.put(R.id.zoom_guide_layout, 107);
        sViewsWithIds.put(R.id.zoom_guide_icon, 108);
        sViewsWithIds.put(R.id.zoom_guide_icon_2, 109);
        sViewsWithIds.put(R.id.zoom_know_tv, 110);
        sViewsWithIds.put(R.id.wake_device_tv, 111);
        sViewsWithIds.put(R.id.wake_device_btn, 112);
        sViewsWithIds.put(R.id.wake_progressBar, 113);
        sViewsWithIds.put(R.id.linOffLine, 114);
        sViewsWithIds.put(R.id.offline_time_tv, 115);
        sViewsWithIds.put(R.id.offLine_help_tv, 116);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 117);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 118);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 119);
        sViewsWithIds.put(R.id.fl_camera_switch, 120);
        sViewsWithIds.put(R.id.tv_camera_switch, 121);
        sViewsWithIds.put(R.id.close_iv, 122);
        sViewsWithIds.put(R.id.rl_set_volume1, 123);
        sViewsWithIds.put(R.id.tv_radio, 124);
        sViewsWithIds.put(R.id.sb_radio, 125);
        sViewsWithIds.put(R.id.tv_radio_value, 126);
        sViewsWithIds.put(R.id.rl_set_volume2, 127);
        sViewsWithIds.put(R.id.tv_speaker, 128);
        sViewsWithIds.put(R.id.sb_speaker, 129);
        sViewsWithIds.put(R.id.tv_speaker_value, 130);
        sViewsWithIds.put(R.id.lin_steer_image, 131);
        sViewsWithIds.put(R.id.tv_steer, 132);
        sViewsWithIds.put(R.id.iv_voice_intercom, 133);
        sViewsWithIds.put(R.id.tv_voice_intercom, 134);
        sViewsWithIds.put(R.id.lin_live_menu, 135);
        sViewsWithIds.put(R.id.lin_message, 136);
        sViewsWithIds.put(R.id.iv_message, 137);
        sViewsWithIds.put(R.id.tv_message, 138);
        sViewsWithIds.put(R.id.lin_cloud_playback, 139);
        sViewsWithIds.put(R.id.iv_cloud_playback, 140);
        sViewsWithIds.put(R.id.tv_cloud_playback, 141);
        sViewsWithIds.put(R.id.lin_card_playback, 142);
        sViewsWithIds.put(R.id.iv_card_playback, 143);
        // Slot 144 is the highest index, which is why the public constructor asks mapBindings for
        // an array of 145 entries.
        sViewsWithIds.put(R.id.tv_card_playback, 144);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown while recording is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    /**
     * Shown only while fullScreen is true.
     */
    @NonNull
    private final android.view.View mboundView29;
    /**
     * Shown only when showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    /**
     * Gets a selected state, fourSelected true and fourCameraFullScreen false, from one update
     * block. Its visibility comes from another block: full screen with isLocal and lowPowerDevice
     * both false.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    /**
     * Shares mboundView34's visibility rule: full screen, not local and not low-power.
     */
    @NonNull
    private final android.view.View mboundView35;
    /**
     * Follows the visibility of ivPtz.
     */
    @NonNull
    private final android.view.View mboundView37;
    /**
     * Enabled while isShutdown is false, the same as mboundView61 and the other preset views.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView60;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView61;
    /**
     * Follows the visibility of ivVoiceIntercom1.
     */
    @NonNull
    private final android.view.View mboundView40;
    /**
     * Shown together with imgCowelf whenever isCowelf is true.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    /**
     * Shown together with tvVolume when supportVolume is true and the screen is not full screen.
     */
    @NonNull
    private final android.view.View mboundView43;
    /**
     * Shown while showPresetPoint is false.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    /**
     * Shown together with smallWindowIcon and smallWindowIv only in full screen when fourSelected
     * is false.
     */
    @NonNull
    private final android.view.View mboundView45;
    /**
     * Shown while isSleep is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView47;

    /**
     * Entry point used with an inflated root view. It collects the views first and then delegates,
     * so every field below is set from the same slot array.
     */
    public ActivityGunBallCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 145-entry array by slot. The array is
        // complete before the private constructor reads any entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 145, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast from the slot array must match the real view class at that slot, or construction
     * throws ClassCastException.
     */
    private ActivityGunBallCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable objects are tracked, which matches
        // onFieldChange never reporting a change. The view arguments follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[122]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[120]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[95]
            , (android.widget.FrameLayout) bindings[117]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[104]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[98]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[140]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[137]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[133]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[142]
            , (android.widget.LinearLayout) bindings[139]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[84]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[135]
            , (android.widget.LinearLayout) bindings[136]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[114]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[131]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[27]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (android.widget.FrameLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[93]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[123]
            , (android.widget.RelativeLayout) bindings[127]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[125]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[129]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[69]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[85]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[52]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[138]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (android.widget.TextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (android.widget.ProgressBar) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
            , (android.widget.RelativeLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[76]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            );
        // Clearing the tag of each bound view releases the tag that mapping used to find it. Views
        // bound here therefore start with an empty tag.
        this.ball1NameTv.setTag(null);
        this.ball2NameTv.setTag(null);
        this.clBottom.setTag(null);
        this.flWipers.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linPreset.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.linkageView.setTag(null);
        // The root LinearLayout is slot 0. It and the other slots not passed to the base class are
        // kept in the private mboundView fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView60 = (androidx.appcompat.widget.AppCompatImageView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (androidx.appcompat.widget.AppCompatTextView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.multipleMotorsSelected1.setTag(null);
        this.multipleMotorsSelected2.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.rlBallPtzControlSecond.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvVolume.setTag(null);
        this.tvWipers.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.viewLine.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Links the root view to this binding, so the library's lookup from a view back to its
        // binding finds this object.
        setRootTag(root);
        // Without this first invalidate the views would keep their inflated state until some
        // setter ran. It requests a pass with bit 34 set, and every view-update block tests bit
        // 34.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both words are replaced rather than ORed, dropping any pending per-variable bits. The
        // full-rebind bit alone already reaches every view-update block.
        synchronized(this) {
                // bit 34 requests a full rebind of every view
                mDirtyFlags = 0x400000000L;
                // No setter writes the second word. Inside a pass it only collects branch marks,
                // so it starts each pass empty.
                mDirtyFlags_1 = 0x0L;
        }
        // The rebind is scheduled, not run here; views change only when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports pending work while any bit in either word is set. A setter call makes this true
     * until the next executeBindings clears both words.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Routes a numeric variable id to its typed setter and returns false for ids it does not know,
     * leaving all state untouched. Values are unboxed by cast, so null for any listed id throws
     * NullPointerException. A wrapper of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here matches the id its setter passes to notifyPropertyChanged; for example 123
        // reaches setSupportZoom, which notifies 123.
        if (123 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (15 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (108 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (51 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (103 == variableId) {
            setShowPresetPoint((boolean) variable);
        }
        else if (26 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (46 == variableId) {
            setIsLinkage((boolean) variable);
        }
        else if (89 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (80 == variableId) {
            // Ids 80, 79 and 130 expect Integer values; every other listed id expects a Boolean.
            setMultipleMotorsType((int) variable);
        }
        else if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (109 == variableId) {
            setSmallWindows((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (90 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (102 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (49 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (128 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (79 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
        }
        else if (70 == variableId) {
            setIsShowZoom((boolean) variable);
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
        else if (78 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (98 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (68 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (14 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (122 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (131 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (130 == variableId) {
            setZoomNum((int) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (71 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // Unknown ids set nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter has this shape: store the field, OR its bit into mDirtyFlags under the lock,
     * notify listeners of its id, then schedule a rebind. Several calls before the rebind runs
     * only accumulate bits, so one executeBindings pass handles them all.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        // The value is stored before the lock is taken. The same monitor is released here and
        // acquired in executeBindings before it reads the fields, so that pass sees this value.
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            // Bit 0 belongs to supportZoom. The 34 setters own bits 0 to 33 in the order they
            // appear, and bit 34 is left for invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 123 are notified before any view changes. At that moment they see the
        // new field value alongside the old view state.
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * fullScreen owns bit 7, which appears in many view-update masks. Changing it alone
     * re-evaluates a large share of the screen.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setShowPresetPoint(boolean ShowPresetPoint) {
        this.mShowPresetPoint = ShowPresetPoint;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIsLinkage(boolean IsLinkage) {
        this.mIsLinkage = IsLinkage;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Stored without a range check. executeBindings only compares this value with 2, so every
     * value other than 2 behaves the same.
     */
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    /**
     * Compared only with 1 and 2. Any other value shows neither multipleMotorsSelected view and
     * leaves the first PTZ control to the other rules.
     */
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * liveEnable feeds three groups: the wipers' enabled state, linPreset and linVoiceIntercom
     * together with isShutdown, and the bit-rate labels.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Only affects linVideoController, and only while showMediaController is true.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    /**
     * Compared only with 1 and 10 when the zoom labels are updated. Values outside that range are
     * not clamped and show both start and end labels.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * isShutdown alone disables the preset views. Together with liveEnable it also sets the
     * enabled state of linPreset and linVoiceIntercom.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Returns false because no observable objects are registered; every change arrives through a
     * setter instead.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three stages: snapshot and clear the dirty words, compute derived booleans while
     * setting branch marks, then apply results to the views whose mask meets a dirty bit. A mask
     * such as 0x400000480 lists the variable bits a view depends on, here isLinkage bit 10 and
     * fullScreen bit 7, plus bit 34. An unrelated setter therefore skips that view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Taking and zeroing both words in one locked step means a setter running during this pass
        // sets fresh bits for the next pass. Those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are copied to locals once. supportZoom, zoomResponse, showBitRate, supportVolume,
        // is4gSignal and smallPtzShow are later narrowed in place, so past that point those locals
        // no longer equal their fields.
        boolean supportZoom = this.mSupportZoom;
        boolean fourSelected = this.mFourSelected;
        boolean isSelfDevice = this.mIsSelfDevice;
        boolean smallPtzShow = this.mSmallPtzShow;
        boolean isOpenSound = this.mIsOpenSound;
        boolean ballFullScreen = this.mBallFullScreen;
        boolean isCowelf = this.mIsCowelf;
        boolean fullScreen = this.mFullScreen;
        boolean showPresetPoint = this.mShowPresetPoint;
        boolean is4gSignal = this.mIs4gSignal;
        boolean isLinkage = this.mIsLinkage;
        boolean ptzSelected = this.mPtzSelected;
        int multipleMotorsType = this.mMultipleMotorsType;
        boolean intercom = this.mIntercom;
        boolean smallWindows = this.mSmallWindows;
        boolean isShareHasVoicePermissions = this.mIsShareHasVoicePermissions;
        boolean ptzShow = this.mPtzShow;
        boolean showMediaController = this.mShowMediaController;
        boolean isMessageNotice = this.mIsMessageNotice;
        boolean volumeSelected = this.mVolumeSelected;
        int multipleMotorsDoubleType = this.mMultipleMotorsDoubleType;
        boolean isShowZoom = this.mIsShowZoom;
        boolean recording = this.mRecording;
        boolean isSleep = this.mIsSleep;
        boolean liveEnable = this.mLiveEnable;
        boolean lowPowerDevice = this.mLowPowerDevice;
        boolean showBitRate = this.mShowBitRate;
        boolean isShowLoading = this.mIsShowLoading;
        boolean fourCameraFullScreen = this.mFourCameraFullScreen;
        boolean supportVolume = this.mSupportVolume;
        boolean zoomResponse = this.mZoomResponse;
        int zoomNum = this.mZoomNum;
        boolean isLocal = this.mIsLocal;
        boolean isShutdown = this.mIsShutdown;

        // When supportZoom or a value derived from it is dirty, one of two high bits records which
        // value supportZoom had. A true value sets 0x1000000000000000, which later reopens the
        // repeated fullScreen marking.
        if ((dirtyFlags & 0x4402000a3L) != 0) {
            dirtyFlags |= supportZoom ? 0x1000000000000000L : 0x800000000000000L;
            if ((dirtyFlags & 0x440000081L) != 0) {
                // Under the zoom-multiple mask, a true supportZoom sets 0x400000 in the second
                // word. That mark later makes notFullScreen be recomputed for the portrait
                // zoom-multiple rule.
                dirtyFlags_1 |= supportZoom ? 0x400000L : 0x200000L;
            }
        }
        // A true fourSelected sets 0x100000000 in the second word. Only that mark lets
        // fourCameraFullScreen be read for mboundView34's selected state.
        if ((dirtyFlags & 0x410000002L) != 0) {
            dirtyFlags_1 |= fourSelected ? 0x100000000L : 0x80000000L;
        }
        // A true isSelfDevice sets 0x4000000000000000, the guard that allows isLocal to be read
        // for tvDeviceShare.
        if ((dirtyFlags & 0x500000004L) != 0) {
            dirtyFlags |= isSelfDevice ? 0x4000000000000000L : 0x2000000000000000L;
        }
        // Stays false unless the PTZ view ends up visible, in which case it takes ptzSelected near
        // the end.
        boolean steeringWheelLandVisible = false;
        boolean notFullScreen;
        // Mask 0x52711daa2 gathers every variable whose derived state depends on fullScreen.
        // Inside it, each sub-mask records fullScreen's value in its own pair of high bits, so
        // each later consumer knows which side of its condition applies.
        if ((dirtyFlags & 0x52711daa2L) != 0) {
            if ((dirtyFlags & 0x400004080L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x400008080L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000000L : 0x800000000000L;
            }
            if ((dirtyFlags & 0x405000080L) != 0) {
                dirtyFlags |= fullScreen ? 0x40000000000000L : 0x20000000000000L;
            }
            if ((dirtyFlags & 0x4000118a2L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x400000082L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x400000280L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x502000080L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x400000000000L : 0x200000000000L;
            }
            // notFullScreen is computed only when a consumer that needs it is dirty. Otherwise it
            // stays false until a later step recomputes it because a branch mark shows it is
            // needed.
            if ((dirtyFlags & 0x425100080L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x405000080L) != 0) {
                    // In windowed mode the mark goes into bit 0 of the second word; in full screen
                    // it goes into the top bit of the first word. The two cases never share a bit.
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                // Sets two marks at once. In windowed mode 0x1000000 and 0x40000000 ask for
                // multipleMotorsDoubleType to be compared with 1 and with 2. In full screen the
                // other pair is set and neither comparison is made there.
                if ((dirtyFlags & 0x400100080L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? (0x1000000L | 0x40000000L) : (0x800000L | 0x20000000L);
                }
                if ((dirtyFlags & 0x420000080L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 0x4000000000L : 0x2000000000L;
                }
            } else {
                // No dirty consumer needed the windowed state yet; the repeated marking steps
                // below recompute it if a branch mark calls for it.
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        boolean notShowPresetPoint;
        // When showPresetPoint is true, mark 0x10 asks for multipleMotorsDoubleType == 1 and mark
        // 0x100000 asks for == 2. When it is false, neither comparison is made in this step.
        if ((dirtyFlags & 0x400101100L) != 0) {
            dirtyFlags_1 |= showPresetPoint ? 0x10L : 0x8L;
            if ((dirtyFlags & 0x400100100L) != 0) {
                dirtyFlags_1 |= showPresetPoint ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x400000100L) != 0) {
                // mboundView9 is shown exactly when the preset-point state is off.
                notShowPresetPoint = !showPresetPoint;
            } else {
                notShowPresetPoint = false;
            }
        } else {
            notShowPresetPoint = false;
        }
        // A true isLinkage sets 0x100000000000000. That reopens the repeated fullScreen marking so
        // notFullScreen holds its real value when linkageVisible is formed.
        if ((dirtyFlags & 0x400000480L) != 0) {
            dirtyFlags |= isLinkage ? 0x100000000000000L : 0x80000000000000L;
        }
        // ball1NameTv and ball2NameTv show only when multipleMotorsType is exactly 2. For example,
        // 2 shows them while 0 or 1 hides them.
        boolean multipleMotorsTypeTwo = (dirtyFlags & 0x400001000L) != 0 && multipleMotorsType == 2;
        // Each ptzShow value sets two marks at once. The true mark 0x10000000 is later required
        // for the steering wheel to appear.
        if ((dirtyFlags & 0x400010008L) != 0) {
            dirtyFlags_1 |= ptzShow ? (0x1000L | 0x10000000L) : (0x800L | 0x8000000L);
        }
        // showMediaController is marked under three sub-masks, one per derived result: the video
        // controller with isShowLoading, the portrait 4G label, and the full-screen mboundView30.
        if ((dirtyFlags & 0x408020280L) != 0) {
            if ((dirtyFlags & 0x408020000L) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x400020280L) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x400020080L) != 0) {
                dirtyFlags_1 |= showMediaController ? 0x40000000000L : 0x20000000000L;
            }
        }
        // Records isShowZoom's value for the zoom-layout paths. A later copy repeats this when the
        // landscape path turns out to need it.
        if ((dirtyFlags & 0x440200081L) != 0) {
            dirtyFlags_1 |= isShowZoom ? 0x4000L : 0x2000L;
        }
        // A true liveEnable sets 0x4000000 in the second word, which picks the direct !isShutdown
        // branch when presetEnabled is formed.
        if ((dirtyFlags & 0x601000000L) != 0) {
            dirtyFlags_1 |= liveEnable ? 0x4000000L : 0x2000000L;
        }
        boolean zoomNotMin;
        boolean zoomNotMax;
        // For example, zoomNum 1 hides both start labels and shows both end labels, 10 does the
        // reverse, and 5 shows all four.
        if ((dirtyFlags & 0x480000000L) != 0) {
            zoomNotMin = zoomNum != 1;
            zoomNotMax = zoomNum != 10;
        } else {
            zoomNotMax = false;
            zoomNotMin = false;
        }
        // Fallback form of presetEnabled, used when liveEnable did not mark its branch. Both forms
        // reduce to !isShutdown whenever the shutdown mask is dirty.
        boolean notShutdown = (dirtyFlags & 0x600000000L) != 0 && !isShutdown;
        // Second copy of the fullScreen marking. It runs when a true supportZoom, a true isLinkage
        // or a true showMediaController needs fullScreen, even if the first copy's mask was clean.
        if ((dirtyFlags & 0x1100000000000000L) != 0 || (dirtyFlags_1 & 0x40400400000L) != 0) {
            if ((dirtyFlags & 0x400004080L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x400008080L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000000L : 0x800000000000L;
            }
            if ((dirtyFlags & 0x405000080L) != 0) {
                dirtyFlags |= fullScreen ? 0x40000000000000L : 0x20000000000000L;
            }
            if ((dirtyFlags & 0x4000118a2L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x400000082L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x400000280L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x502000080L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x400000000000L : 0x200000000000L;
            }
            // notFullScreen is recomputed here only for the linkage, portrait 4G and zoom-multiple
            // paths; 0x400400000 covers the last two.
            if ((dirtyFlags & 0x100000000000000L) != 0 || (dirtyFlags_1 & 0x400400000L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x405000080L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x400100080L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? (0x1000000L | 0x40000000L) : (0x800000L | 0x20000000L);
                }
                if ((dirtyFlags & 0x420000080L) != 0) {
                    dirtyFlags_1 |= notFullScreen ? 0x4000000000L : 0x2000000000L;
                }
            }
        }
        // Both results stay false unless showPresetPoint marked them. doubleMotorsTypeOne also
        // marks 0x1000000000 or 0x800000000, and the latter lets multipleMotorsType be checked for
        // rlBallPtzControl.
        boolean doubleMotorsTypeOne;
        boolean doubleMotorsTypeTwo;
        if ((dirtyFlags_1 & 0x100010L) != 0) {
            doubleMotorsTypeTwo = (dirtyFlags_1 & 0x100000L) != 0 && multipleMotorsDoubleType == 2;
            if ((dirtyFlags_1 & 0x10L) != 0) {
                doubleMotorsTypeOne = multipleMotorsDoubleType == 1;
                dirtyFlags_1 |= doubleMotorsTypeOne ? 0x1000000000L : 0x800000000L;
            } else {
                doubleMotorsTypeOne = false;
            }
        } else {
            doubleMotorsTypeTwo = false;
            doubleMotorsTypeOne = false;
        }
        // Starts as !isShowLoading only when showMediaController was true, and the check after it
        // zeroes it otherwise. For example, both true hides linVideoController, and isShowLoading
        // false shows it.
        boolean videoControllerVisible = (dirtyFlags_1 & 0x40000L) != 0 && !isShowLoading;
        // !isLocal is read only after a true isSelfDevice. This value feeds tvDeviceShare and may
        // be replaced later for the full-screen local check.
        boolean notLocal = (dirtyFlags & 0x4000000000000000L) != 0 && !isLocal;
        // For example, isLinkage true on a non-full-screen view shows linkageView; either full
        // screen or isLinkage false hides it.
        boolean linkageVisible = (dirtyFlags & 0x400000480L) != 0 && isLinkage && notFullScreen;
        boolean supportZoomFullScreen;
        // First link of the landscape zoom chain: supportZoom && fullScreen. It is then extended
        // with && zoomResponse, && !fourSelected, and finally && isShowZoom or && ballFullScreen.
        if ((dirtyFlags & 0x4402000a3L) != 0) {
            supportZoomFullScreen = supportZoom && fullScreen;
            dirtyFlags_1 |= supportZoomFullScreen ? 0x4L : 0x2L;
        } else {
            supportZoomFullScreen = false;
        }
        // tvDeviceShare shows only when isSelfDevice is true and isLocal is false.
        boolean deviceShareVisible = (dirtyFlags & 0x500000004L) != 0 && isSelfDevice && notLocal;
        if ((dirtyFlags & 0x408020000L) == 0 || !showMediaController) {
            videoControllerVisible = false;
        }
        // rlBallPtzControlSecond needs showPresetPoint true and multipleMotorsDoubleType == 2.
        // doubleMotorsTypeTwo was only evaluated under showPresetPoint's mark.
        boolean ballPtzControlSecondVisible = (dirtyFlags & 0x400100100L) != 0 && showPresetPoint && doubleMotorsTypeTwo;
        boolean supportZoomNotFullScreen;
        // Uses supportZoom before it is narrowed by isShowZoom below, so zoomMultipleLayout does
        // not depend on isShowZoom; its mask has no bit 21.
        if ((dirtyFlags & 0x440000081L) != 0) {
            supportZoomNotFullScreen = supportZoom && notFullScreen;
            dirtyFlags |= supportZoomNotFullScreen ? 0x400000000000000L : 0x200000000000000L;
        } else {
            supportZoomNotFullScreen = false;
        }
        boolean mediaControllerNotFullScreen;
        // Windowed-mode media-controller state; it gates the portrait 4G label.
        if ((dirtyFlags & 0x400020280L) != 0) {
            mediaControllerNotFullScreen = showMediaController && notFullScreen;
            dirtyFlags |= mediaControllerNotFullScreen ? 0x4000000000L : 0x2000000000L;
        } else {
            mediaControllerNotFullScreen = false;
        }
        boolean mediaControllerFullScreen = (dirtyFlags & 0x400020080L) != 0 && showMediaController && fullScreen;
        // For example, showMediaController true, not full screen and is4gSignal true shows
        // tv4gsignal. The landscape label uses is4gSignal && fullScreen instead.
        boolean signalVisible = (dirtyFlags & 0x400020280L) != 0 && mediaControllerNotFullScreen && is4gSignal;
        // zoomMultipleLayout shows when supportZoom and zoomResponse are true and the screen is
        // not full screen.
        boolean zoomMultipleVisible = (dirtyFlags & 0x440000081L) != 0 && supportZoomNotFullScreen && zoomResponse;
        boolean zoomResponseFullScreen;
        if ((dirtyFlags & 0x4402000a3L) != 0) {
            zoomResponseFullScreen = supportZoomFullScreen && zoomResponse;
            dirtyFlags |= zoomResponseFullScreen ? 0x400000000000L : 0x200000000000L;
        } else {
            zoomResponseFullScreen = false;
        }
        boolean notFourSelected;
        // The true mark from zoomResponseFullScreen decides whether fourSelected has to be read.
        // When the chain is already false, notFourSelected stays false without reading it.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if ((dirtyFlags & 0x410000002L) != 0) {
                dirtyFlags_1 |= fourSelected ? 0x100000000L : 0x80000000L;
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        boolean zoomLandAvailable;
        // A true zoomLandAvailable sets 0x10000000000 in the second word, which later asks for
        // ballFullScreen's value for the landscape zoom views.
        if ((dirtyFlags & 0x4402000a3L) != 0) {
            zoomLandAvailable = zoomResponseFullScreen && notFourSelected;
            if ((dirtyFlags & 0x4400000a3L) != 0) {
                dirtyFlags_1 |= zoomLandAvailable ? 0x10000000000L : 0x8000000000L;
            }
            dirtyFlags_1 |= zoomLandAvailable ? 0x4000000000000L : 0x2000000000000L;
        } else {
            zoomLandAvailable = false;
        }
        // When the landscape zoom chain is true and fullScreen was marked true, ballFullScreen's
        // value is marked. The same mark is repeated for each path that can require it.
        if ((dirtyFlags_1 & 0x10000000000L) != 0 && (dirtyFlags_1 & 0x40L) != 0) {
            dirtyFlags |= ballFullScreen ? 0x4000000000000L : 0x2000000000000L;
        }
        if ((dirtyFlags_1 & 0x4000000000000L) != 0 && (dirtyFlags & 0x440200081L) != 0) {
            dirtyFlags_1 |= isShowZoom ? 0x4000L : 0x2000L;
        }
        // zoomIconLayoutLand needs full screen with supportZoom, zoomResponse and ballFullScreen
        // true and fourSelected false.
        boolean zoomIconLandVisible = (dirtyFlags & 0x4400000a3L) != 0 && zoomLandAvailable && ballFullScreen;
        boolean zoomLandShown;
        // Adds isShowZoom to the same landscape chain; zoomLayoutLand then also needs
        // ballFullScreen.
        if ((dirtyFlags & 0x4402000a3L) != 0) {
            zoomLandShown = zoomLandAvailable && isShowZoom;
            dirtyFlags_1 |= zoomLandShown ? 0x100L : 0x80L;
        } else {
            zoomLandShown = false;
        }
        if ((dirtyFlags_1 & 0x100L) != 0 && (dirtyFlags_1 & 0x40L) != 0) {
            dirtyFlags |= ballFullScreen ? 0x4000000000000L : 0x2000000000000L;
        }
        // supportZoom is narrowed in place to supportZoom && isShowZoom. From here on this local
        // no longer matches the field.
        if ((dirtyFlags & 0x440200081L) != 0) {
            if (!isShowZoom) {
                supportZoom = false;
            }
            dirtyFlags_1 |= supportZoom ? 0x10000000000000L : 0x8000000000000L;
        } else {
            supportZoom = false;
        }
        // For example, in full screen with supportZoom, zoomResponse, isShowZoom and
        // ballFullScreen true and fourSelected false, zoomLayoutLand shows. Turning fourSelected
        // on hides it.
        boolean zoomLayoutLandVisible = (dirtyFlags & 0x4402000a3L) != 0 && zoomLandShown && ballFullScreen;
        // Third copy of the fullScreen marking, reached when the narrowed supportZoom is true. For
        // example, if only isShowZoom changed, notFullScreen is still false at this point. This
        // block sets it to !fullScreen, so a non-full-screen view gets true.
        if ((dirtyFlags_1 & 0x10000000000000L) != 0) {
            if ((dirtyFlags & 0x400004080L) != 0) {
                dirtyFlags |= fullScreen ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x400008080L) != 0) {
                dirtyFlags |= fullScreen ? 0x1000000000000L : 0x800000000000L;
            }
            if ((dirtyFlags & 0x405000080L) != 0) {
                dirtyFlags |= fullScreen ? 0x40000000000000L : 0x20000000000000L;
            }
            if ((dirtyFlags & 0x4000118a2L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x400000082L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x400000280L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x100000000000L : 0x80000000000L;
            }
            if ((dirtyFlags & 0x502000080L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x400000000000L : 0x200000000000L;
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x405000080L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x400100080L) != 0) {
                dirtyFlags_1 |= notFullScreen ? (0x1000000L | 0x40000000L) : (0x800000L | 0x20000000L);
            }
            if ((dirtyFlags & 0x420000080L) != 0) {
                dirtyFlags_1 |= notFullScreen ? 0x4000000000L : 0x2000000000L;
            }
        }
        boolean zoomPortraitAvailable;
        // Combined with the narrowing below, zoomLayout shows when supportZoom, isShowZoom and
        // zoomResponse are true and the screen is not full screen.
        if ((dirtyFlags & 0x440200081L) != 0) {
            zoomPortraitAvailable = supportZoom && notFullScreen;
            dirtyFlags |= zoomPortraitAvailable ? 0x10000000000000L : 0x8000000000000L;
        } else {
            zoomPortraitAvailable = false;
        }
        // A true fullScreen under the small-window mask makes fourSelected be read again for the
        // small-window views.
        if ((dirtyFlags_1 & 0x400L) != 0) {
            if ((dirtyFlags & 0x410000002L) != 0) {
                dirtyFlags_1 |= fourSelected ? 0x100000000L : 0x80000000L;
            }
            notFourSelected = !fourSelected;
        }
        if ((dirtyFlags_1 & 0x40L) != 0) {
            dirtyFlags |= ballFullScreen ? 0x4000000000000L : 0x2000000000000L;
        }
        // Read only when fullScreen was marked true; it feeds the rule for the second live view.
        boolean notSmallWindows = (dirtyFlags & 0x10000000000L) != 0 && !smallWindows;
        // Evaluates the multipleMotorsDoubleType comparisons that the windowed-mode marks
        // requested; in full screen they are cleared further down.
        if ((dirtyFlags_1 & 0x41000000L) != 0) {
            if ((dirtyFlags_1 & 0x40000000L) != 0) {
                doubleMotorsTypeTwo = multipleMotorsDoubleType == 2;
            }
            if ((dirtyFlags_1 & 0x1000000L) != 0) {
                doubleMotorsTypeOne = multipleMotorsDoubleType == 1;
                if ((dirtyFlags_1 & 0x10L) != 0) {
                    dirtyFlags_1 |= doubleMotorsTypeOne ? 0x1000000000L : 0x800000000L;
                }
            }
        }
        // A true fullScreen under the local and low-power mask makes isLocal be read. This
        // replaces the isSelfDevice-guarded value from above.
        if ((dirtyFlags_1 & 0x400000000000L) != 0) {
            notLocal = !isLocal;
        }
        // For example, full screen with smallWindows false hides linLiveContent2Configurable.
        // smallWindows true, or a non-full-screen view, shows it.
        boolean liveContent2Visible = (dirtyFlags & 0x400004080L) != 0 && !(fullScreen && notSmallWindows);
        // ivVoiceIntercom1 and mboundView40 show only when fullScreen and
        // isShareHasVoicePermissions are both true. linVoiceIntercom uses the permission alone.
        boolean voiceIntercomFullVisible = (dirtyFlags & 0x400008080L) != 0 && fullScreen && isShareHasVoicePermissions;
        // zoomResponse is narrowed to zoomResponse && zoomPortraitAvailable, which is exactly the
        // visibility zoomLayout receives.
        if ((dirtyFlags & 0x440200081L) == 0 || !zoomPortraitAvailable) {
            zoomResponse = false;
        }
        boolean fullScreenBitRate;
        // Splits showBitRate by screen mode: fullScreenBitRate keeps the full-screen case, and
        // showBitRate is narrowed to the windowed case. Both are ANDed with liveEnable further
        // down.
        if ((dirtyFlags & 0x405000080L) != 0) {
            fullScreenBitRate = fullScreen && showBitRate;
            if (!notFullScreen) {
                showBitRate = false;
            }
            dirtyFlags |= fullScreenBitRate ? 0x40000000000L : 0x20000000000L;
            if ((dirtyFlags & 0x405000080L) != 0) {
                dirtyFlags_1 |= showBitRate ? 0x10000L : 0x8000L;
            }
        } else {
            showBitRate = false;
            fullScreenBitRate = false;
        }
        // notFourSelected is forced false outside full screen, so the small-window views show only
        // when fullScreen is true and fourSelected is false.
        if ((dirtyFlags & 0x400000082L) == 0 || !fullScreen) {
            notFourSelected = false;
        }
        boolean motorsSelected1Visible;
        // Windowed mode only: multipleMotorsSelected1 needs double type 1. doubleMotorsTypeTwo is
        // cleared in full screen, so multipleMotorsSelected2 needs windowed mode and double type
        // 2.
        if ((dirtyFlags & 0x400100080L) != 0) {
            motorsSelected1Visible = notFullScreen && doubleMotorsTypeOne;
            if (!notFullScreen) {
                doubleMotorsTypeTwo = false;
            }
        } else {
            motorsSelected1Visible = false;
            doubleMotorsTypeTwo = false;
        }
        // supportVolume is narrowed to supportVolume && !fullScreen for tvVolume and mboundView43.
        if ((dirtyFlags & 0x420000080L) == 0 || !notFullScreen) {
            supportVolume = false;
        }
        // is4gSignal is narrowed to is4gSignal && fullScreen for tv4gsignalLand.
        if ((dirtyFlags & 0x400000280L) == 0 || !fullScreen) {
            is4gSignal = false;
        }
        // notLocal becomes fullScreen && !isLocal here. Its value also marks whether
        // lowPowerDevice must be read.
        if ((dirtyFlags & 0x502000080L) != 0) {
            if (!fullScreen) {
                notLocal = false;
            }
            dirtyFlags |= notLocal ? 0x1000000000L : 0x800000000L;
        } else {
            notLocal = false;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0 && (dirtyFlags & 0x410000002L) != 0) {
            dirtyFlags_1 |= fourSelected ? 0x100000000L : 0x80000000L;
        }
        // Starts the rlBallPtzControl rule, which ends up as showPresetPoint &&
        // (multipleMotorsDoubleType == 1 || multipleMotorsType != 2). For example, double type 0
        // with type 2 hides it, and type 1 shows it.
        boolean ballPtzControlVisible = (dirtyFlags_1 & 0x800000000L) != 0 && multipleMotorsType != 2;
        if (((dirtyFlags & 0x40000000000L) != 0 || (dirtyFlags_1 & 0x10000L) != 0)
                && (dirtyFlags & 0x601000000L) != 0) {
            dirtyFlags_1 |= liveEnable ? 0x4000000L : 0x2000000L;
        }
        boolean notLowPowerDevice = (dirtyFlags & 0x1000000000L) != 0 && !lowPowerDevice;
        // mboundView34 and mboundView35 show only in full screen when isLocal and lowPowerDevice
        // are both false.
        if ((dirtyFlags & 0x502000080L) == 0 || !notLocal) {
            notLowPowerDevice = false;
        }
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        // For example, showBitRate and liveEnable true show txBitRate outside full screen and
        // txBitRateLand in full screen, never both. liveEnable false hides both.
        if ((dirtyFlags & 0x405000080L) != 0) {
            bitRateLandVisible = fullScreenBitRate && liveEnable;
            bitRateVisible = showBitRate && liveEnable;
        } else {
            bitRateVisible = false;
            bitRateLandVisible = false;
        }
        // Non-zero only when fullScreen was marked true under the PTZ mask, so ballFullScreen and
        // fourSelected are read only then.
        long ballOrFourDirty = dirtyFlags_1 & 0x40L;
        boolean ballOrFourSelected;
        if (ballOrFourDirty != 0) {
            ballOrFourSelected = ballFullScreen || fourSelected;
            dirtyFlags |= ballOrFourSelected ? 0x100000000000L : 0x80000000000L;
        } else {
            ballOrFourSelected = false;
        }
        // A true doubleMotorsTypeOne forces the control visible whatever multipleMotorsType is.
        // Without the showPresetPoint mark the control is hidden.
        if ((dirtyFlags_1 & 0x10L) != 0) {
            if (doubleMotorsTypeOne) {
                ballPtzControlVisible = true;
            }
        } else {
            ballPtzControlVisible = false;
        }
        long presetPointDirty = dirtyFlags & 0x400101100L;
        // Final gate: rlBallPtzControl stays hidden while showPresetPoint is false, whatever the
        // motor types are.
        if (presetPointDirty == 0 || !showPresetPoint) {
            ballPtzControlVisible = false;
        }
        // Needed when ballFullScreen and fourSelected are both false, because PTZ availability
        // then falls back to multipleMotorsType == 2.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            multipleMotorsTypeTwo = multipleMotorsType == 2;
        }
        boolean fourSelectedNotFullScreen;
        // ptzAvailable works out to fullScreen && (ballFullScreen || fourSelected ||
        // multipleMotorsType == 2).
        boolean ptzAvailable = true;
        // fourCameraFullScreen is read only after fourSelected was marked true.
        if ((dirtyFlags_1 & 0x100000000L) != 0) {
            fourSelectedNotFullScreen = !fourCameraFullScreen;
        } else {
            fourSelectedNotFullScreen = false;
        }
        // Both branches give !isShutdown when the shutdown mask is dirty; the choice only picks
        // which form is used.
        boolean presetEnabled = (dirtyFlags_1 & 0x4000000L) != 0 ? !isShutdown : notShutdown;
        if (ballOrFourDirty != 0) {
            if (!ballOrFourSelected) {
                ptzAvailable = multipleMotorsTypeTwo;
            }
        } else {
            ptzAvailable = false;
        }
        long liveEnableDirty = dirtyFlags & 0x601000000L;
        // linPreset and linVoiceIntercom are enabled only when liveEnable is true and isShutdown
        // is false.
        boolean liveControlsEnabled = liveEnableDirty != 0 && liveEnable && presetEnabled;
        long fourSelectedDirty = dirtyFlags & 0x410000002L;
        // mboundView34 is selected only when fourSelected is true and fourCameraFullScreen is
        // false.
        if (fourSelectedDirty == 0 || !fourSelected) {
            fourSelectedNotFullScreen = false;
        }
        // For example, full screen with ballFullScreen false, fourSelected false and
        // multipleMotorsType 2 leaves ptzAvailable true. The same inputs outside full screen make
        // it false.
        long ptzDirty = dirtyFlags & 0x4000118a2L;
        if (ptzDirty != 0) {
            if (!fullScreen) {
                ptzAvailable = false;
            }
            dirtyFlags_1 |= ptzAvailable ? 0x1000000000000L : 0x800000000000L;
        } else {
            ptzAvailable = false;
        }
        if ((dirtyFlags_1 & 0x1000000000000L) != 0 && (dirtyFlags & 0x400010008L) != 0) {
            dirtyFlags_1 |= ptzShow ? (0x1000L | 0x10000000L) : (0x800L | 0x8000000L);
        }
        boolean ptzVisible;
        // ivPtz and mboundView37 show when ptzAvailable and ptzShow are both true.
        if (ptzDirty != 0) {
            ptzVisible = ptzAvailable && ptzShow;
            dirtyFlags_1 |= ptzVisible ? 0x40000000000000L : 0x20000000000000L;
        } else {
            ptzVisible = false;
        }
        // The steering wheel needs ptzShow's true mark and smallPtzShow false. The next block
        // clears both results when ptzShow is false.
        boolean steeringWheelVisible = (dirtyFlags_1 & 0x10001000L) != 0 && (dirtyFlags_1 & 0x10000000L) != 0 && !smallPtzShow;
        long ptzShowDirty = dirtyFlags & 0x400010008L;
        // For example, ptzShow true with smallPtzShow false shows steeringWheelView and hides
        // linSteer. smallPtzShow true swaps them, and ptzShow false hides both.
        if (ptzShowDirty != 0) {
            if (!ptzShow) {
                smallPtzShow = false;
            }
            if (!ptzShow) {
                steeringWheelVisible = false;
            }
        } else {
            steeringWheelVisible = false;
            smallPtzShow = false;
        }
        // steeringWheelViewLand shows only while the PTZ view is visible and ptzSelected is true.
        if (ptzDirty != 0 && ptzVisible) {
            steeringWheelLandVisible = ptzSelected;
        }

        // View updates start here. Each block runs only if its mask meets a dirty bit, and every
        // mask includes bit 34, so a full invalidate refreshes all of them.
        if ((dirtyFlags & 0x400001000L) != 0) {
            ViewAdapter.isVisible(this.ball1NameTv, multipleMotorsTypeTwo);
            ViewAdapter.isVisible(this.ball2NameTv, multipleMotorsTypeTwo);
        }
        // fullScreen alone drives these: clBottom, titleInclude and viewLine show outside full
        // screen, mboundView29 shows in full screen, and ivFullScreen's selected state follows
        // fullScreen.
        if ((dirtyFlags & 0x400000080L) != 0) {
            ViewAdapter.isVisible(this.clBottom, notFullScreen);
            ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            ViewAdapter.isVisible(this.mboundView29, fullScreen);
            ViewAdapter.isVisible(this.titleInclude, notFullScreen);
            ViewAdapter.isVisible(this.viewLine, notFullScreen);
        }
        // The wipers are enabled by liveEnable alone, without the isShutdown check used for the
        // preset views.
        if ((dirtyFlags & 0x401000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.flWipers, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvWipers, liveEnable);
        }
        if ((dirtyFlags & 0x400000040L) != 0) {
            ViewAdapter.isVisible(this.imgCowelf, isCowelf);
            ViewAdapter.isVisible(this.mboundView7, isCowelf);
        }
        if ((dirtyFlags & 0x400000004L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x400040000L) != 0) {
            ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // These five views depend only on isShutdown: each is disabled while it is true.
        if ((dirtyFlags & 0x600000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPreset, presetEnabled);
            CustomBindAdapter.viewSetEnable(this.linCruiseSet, presetEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView60, presetEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView61, presetEnabled);
            CustomBindAdapter.viewSetEnable(this.tvPreset, presetEnabled);
        }
        if ((dirtyFlags & 0x400000800L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // ivPtz visibility uses a mask without ptzSelected's bit, so a ptzSelected change only
        // updates its selected state in the block above.
        if ((dirtyFlags & 0x4000110a2L) != 0) {
            ViewAdapter.isVisible(this.ivPtz, ptzVisible);
            ViewAdapter.isVisible(this.mboundView37, ptzVisible);
        }
        if ((dirtyFlags & 0x400400000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.mboundView28, recording);
        }
        if ((dirtyFlags & 0x400000010L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound, isOpenSound);
        }
        if ((dirtyFlags & 0x400002000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        // ivVoiceIntercom1 gets its selected state from intercom in the block above and its
        // visibility here, from separate inputs.
        if ((dirtyFlags & 0x400008080L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomFullVisible);
            ViewAdapter.isVisible(this.mboundView40, voiceIntercomFullVisible);
        }
        if ((dirtyFlags & 0x400004080L) != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, liveContent2Visible);
        }
        // linVoiceIntercom is set by three blocks: selected from intercom, enabled here, and
        // visible from isShareHasVoicePermissions.
        if (liveEnableDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.linPreset, liveControlsEnabled);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveControlsEnabled);
        }
        // linSteer shows only when ptzShow and smallPtzShow are both true; the steering wheel
        // takes the opposite smallPtzShow case.
        if (ptzShowDirty != 0) {
            ViewAdapter.isVisible(this.linSteer, smallPtzShow);
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((dirtyFlags & 0x408020000L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        if ((dirtyFlags & 0x400008000L) != 0) {
            ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x400080000L) != 0) {
            ViewAdapter.isVisible(this.linVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x400000480L) != 0) {
            ViewAdapter.isVisible(this.linkageView, linkageVisible);
        }
        if ((dirtyFlags & 0x400020080L) != 0) {
            ViewAdapter.isVisible(this.mboundView30, mediaControllerFullScreen);
        }
        // Selected state and visibility of mboundView34 come from different masks, so each can
        // change without the other.
        if (fourSelectedDirty != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView34, fourSelectedNotFullScreen);
        }
        if ((dirtyFlags & 0x502000080L) != 0) {
            ViewAdapter.isVisible(this.mboundView34, notLowPowerDevice);
            ViewAdapter.isVisible(this.mboundView35, notLowPowerDevice);
        }
        if ((dirtyFlags & 0x420000080L) != 0) {
            ViewAdapter.isVisible(this.mboundView43, supportVolume);
            ViewAdapter.isVisible(this.tvVolume, supportVolume);
        }
        // The three small-window views share one rule: full screen with fourSelected false.
        if ((dirtyFlags & 0x400000082L) != 0) {
            ViewAdapter.isVisible(this.mboundView45, notFourSelected);
            ViewAdapter.isVisible(this.smallWindowIcon, notFourSelected);
            ViewAdapter.isVisible(this.smallWindowIv, notFourSelected);
        }
        if ((dirtyFlags & 0x400800000L) != 0) {
            ViewAdapter.isVisible(this.mboundView47, isSleep);
        }
        if ((dirtyFlags & 0x400000100L) != 0) {
            ViewAdapter.isVisible(this.mboundView9, notShowPresetPoint);
        }
        // Both motor-selection markers are windowed-mode only and exclusive, since one needs
        // double type 1 and the other double type 2.
        if ((dirtyFlags & 0x400100080L) != 0) {
            ViewAdapter.isVisible(this.multipleMotorsSelected1, motorsSelected1Visible);
            ViewAdapter.isVisible(this.multipleMotorsSelected2, doubleMotorsTypeTwo);
        }
        // rlBallPtzControl depends on showPresetPoint and both motor types, which is why it uses
        // the wider preset mask.
        if (presetPointDirty != 0) {
            ViewAdapter.isVisible(this.rlBallPtzControl, ballPtzControlVisible);
        }
        if ((dirtyFlags & 0x400100100L) != 0) {
            ViewAdapter.isVisible(this.rlBallPtzControlSecond, ballPtzControlSecondVisible);
        }
        if ((dirtyFlags & 0x400004000L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        // Refreshed with the other PTZ state, so a ptzSelected change alone also updates it.
        if (ptzDirty != 0) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringWheelLandVisible);
        }
        if ((dirtyFlags & 0x400020280L) != 0) {
            ViewAdapter.isVisible(this.tv4gsignal, signalVisible);
        }
        if ((dirtyFlags & 0x400000280L) != 0) {
            ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        if ((dirtyFlags & 0x500000004L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // Both bit-rate labels refresh together because they split one showBitRate value by screen
        // mode.
        if ((dirtyFlags & 0x405000080L) != 0) {
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        // Start and end labels for both orientations depend only on zoomNum, so they share one
        // mask.
        if ((dirtyFlags & 0x480000000L) != 0) {
            ViewAdapter.isVisible(this.zoomEndTv, zoomNotMax);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomNotMax);
            ViewAdapter.isVisible(this.zoomStartTv, zoomNotMin);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomNotMin);
        }
        if ((dirtyFlags & 0x4400000a3L) != 0) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLandVisible);
        }
        // zoomResponse already carries the whole windowed zoom rule at this point.
        if ((dirtyFlags & 0x440200081L) != 0) {
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        // Uses the landscape chain ending with isShowZoom and ballFullScreen.
        if ((dirtyFlags & 0x4402000a3L) != 0) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        // Uses the un-narrowed supportZoom chain, independent of isShowZoom.
        if ((dirtyFlags & 0x440000081L) != 0) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set. The constructor ends by calling invalidateAll, which
     * replaces them with bit 34 alone in the first word and zero in the second.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
}
