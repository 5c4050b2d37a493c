/*
 * Builds the view binding for the gun-ball player layout and turns forty-four screen states into
 * the visibility, enabled and selected states of its views. The public constructor has mapBindings
 * fill a 192-slot array from the view tree. The private constructor hands most slots to the
 * superclass, keeps the rest in mboundView fields, clears their mapping tags and ends with
 * invalidateAll. State arrives through typed setters or through setVariable by id. The three dirty
 * words are shared by those setters, invalidateAll, hasPendingBindings and executeBindings under
 * the object's own lock. executeBindings combines inputs into derived conditions, such as the
 * controller being shown in portrait, and hands each result to ViewAdapter or CustomBindAdapter.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Binds the boolean and int state of the gun-ball player screen to about a hundred views. Every
 * setter stores its value, marks one dirty bit and requests a rebind. executeBindings then
 * recomputes only the view properties whose inputs changed. No observable fields are tracked, so
 * changes reach the views only through the setters or setVariable.
 */
public class ActivityGunBallCameraPlayerNewFourBindingImpl extends ActivityGunBallCameraPlayerNewFourBinding  {

    /**
     * Shared by every instance and passed unchanged to mapBindings in the public constructor
     * together with sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Read only by mapBindings in the public constructor. It is private and filled once in the
     * static block below, so every instance of this binding uses the same id-to-slot mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layout is pulled in through an include that needs its own binding.
        sIncludes = null;
        // Views with an id but no binding expression are located by id and stored at indices 101
        // to 191 of the bindings array. Indices 0 to 100 are taken by the views whose tags the
        // constructor clears. Each index must be unique and below the 192 passed to mapBindings;
        // otherwise a view lands in the wrong slot or outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 101 is cast to ScrollView and slot 102 to RelativeLayout in the private
        // constructor. An entry here and its cast there must change together, or the cast throws
        // or a view reaches the wrong superclass field.
        sViewsWithIds.put(R.id.camera_scroll_layout, 101);
        sViewsWithIds.put(R.id.camera_layout, 102);
        sViewsWithIds.put(R.id.lin_live_content, 103);
        // Slots 104, 122 and 127 feed the three SoftMonitor parameters of the superclass
        // constructor, in that order. Renumbering one entry without moving its cast hands a
        // different monitor view to that parameter, and no exception would reveal it because all
        // three share a class.
        sViewsWithIds.put(R.id.soft_monitor, 104);
        sViewsWithIds.put(R.id.iv_player_thumb, 105);
        sViewsWithIds.put(R.id.tv_ball_time, 106);
        sViewsWithIds.put(R.id.img_ptz_top, 107);
        sViewsWithIds.put(R.id.img_ptz_bottom, 108);
        sViewsWithIds.put(R.id.img_ptz_left, 109);
        sViewsWithIds.put(R.id.img_ptz_right, 110);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 111);
        // zoom_seekBar and zoom_seekBar_land take slots 112 and 113, which the constructor casts
        // to IndicatorSeekBar. The same pairing holds for slots 168 and 172 further down, so those
        // four numbers must stay tied to seek bar views.
        sViewsWithIds.put(R.id.zoom_seekBar, 112);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 113);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 114);
        sViewsWithIds.put(R.id.zoom_tv, 115);
        sViewsWithIds.put(R.id.tv_rate1, 116);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 117);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 118);
        sViewsWithIds.put(R.id.ptzPositionView, 119);
        sViewsWithIds.put(R.id.lin_live_content2, 120);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 121);
        sViewsWithIds.put(R.id.soft_monitor2, 122);
        sViewsWithIds.put(R.id.iv_player_thumb2, 123);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 124);
        sViewsWithIds.put(R.id.tv_rate2, 125);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 126);
        sViewsWithIds.put(R.id.soft_monitor3, 127);
        sViewsWithIds.put(R.id.iv_player_thumb3, 128);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv2, 129);
        sViewsWithIds.put(R.id.tv_gun2_time, 130);
        sViewsWithIds.put(R.id.tv_rate3, 131);
        sViewsWithIds.put(R.id.linkage_view, 132);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 133);
        sViewsWithIds.put(R.id.tv_quality_fake, 134);
        sViewsWithIds.put(R.id.camera_total_layout, 135);
        sViewsWithIds.put(R.id.four_recycler, 136);
        sViewsWithIds.put(R.id.lin_record_time, 137);
        sViewsWithIds.put(R.id.tv_record_time, 138);
        sViewsWithIds.put(R.id.iv_close_full_screen, 139);
        sViewsWithIds.put(R.id.tv_title1, 140);
        sViewsWithIds.put(R.id.capacity_layout_land, 141);
        sViewsWithIds.put(R.id.iv_capacity_land, 142);
        sViewsWithIds.put(R.id.tv_capacity_land, 143);
        sViewsWithIds.put(R.id.play_btn_layout, 144);
        sViewsWithIds.put(R.id.tv_play_btn, 145);
        sViewsWithIds.put(R.id.wake_device_tv, 146);
        sViewsWithIds.put(R.id.wake_device_btn, 147);
        sViewsWithIds.put(R.id.wake_progressBar, 148);
        sViewsWithIds.put(R.id.linOffLine, 149);
        sViewsWithIds.put(R.id.offline_time_tv, 150);
        sViewsWithIds.put(R.id.offLine_help_tv, 151);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 152);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 153);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 154);
        sViewsWithIds.put(R.id.tv_title, 155);
        sViewsWithIds.put(R.id.capacity_layout, 156);
        sViewsWithIds.put(R.id.iv_capacity, 157);
        sViewsWithIds.put(R.id.tv_capacity, 158);
        sViewsWithIds.put(R.id.return_back, 159);
        sViewsWithIds.put(R.id.horizontalScrollView, 160);
        sViewsWithIds.put(R.id.iv_camera_switch_1, 161);
        sViewsWithIds.put(R.id.tv_camera_switch_1, 162);
        sViewsWithIds.put(R.id.indicator_layout, 163);
        sViewsWithIds.put(R.id.indicator, 164);
        sViewsWithIds.put(R.id.close_iv, 165);
        sViewsWithIds.put(R.id.rl_set_volume1, 166);
        sViewsWithIds.put(R.id.tv_radio, 167);
        sViewsWithIds.put(R.id.sb_radio, 168);
        sViewsWithIds.put(R.id.tv_radio_value, 169);
        sViewsWithIds.put(R.id.rl_set_volume2, 170);
        sViewsWithIds.put(R.id.tv_speaker, 171);
        sViewsWithIds.put(R.id.sb_speaker, 172);
        sViewsWithIds.put(R.id.tv_speaker_value, 173);
        sViewsWithIds.put(R.id.lin_live_menu, 174);
        sViewsWithIds.put(R.id.fl_camera_switch, 175);
        sViewsWithIds.put(R.id.tv_camera_switch, 176);
        sViewsWithIds.put(R.id.iv_voice_intercom, 177);
        sViewsWithIds.put(R.id.tv_voice_intercom, 178);
        sViewsWithIds.put(R.id.lin_live_menu_bottom, 179);
        sViewsWithIds.put(R.id.iv_message, 180);
        sViewsWithIds.put(R.id.tv_message, 181);
        sViewsWithIds.put(R.id.iv_cloud_playback, 182);
        sViewsWithIds.put(R.id.tv_cloud_playback, 183);
        sViewsWithIds.put(R.id.iv_card_playback, 184);
        sViewsWithIds.put(R.id.tv_card_playback, 185);
        sViewsWithIds.put(R.id.video_move_guide_layout, 186);
        sViewsWithIds.put(R.id.guide_iv, 187);
        sViewsWithIds.put(R.id.guide_tv1, 188);
        sViewsWithIds.put(R.id.zoom_guide_layout, 189);
        sViewsWithIds.put(R.id.zoom_guide_icon, 190);
        // With 191 as the last slot, the 192 passed to mapBindings leaves no spare index. One more
        // id-only view needs index 192 and a larger count in the public constructor.
        sViewsWithIds.put(R.id.zoom_know_tv, 191);
    }
    /**
     * Slot 0 of the bindings array. Apart from the constructor clearing its tag, no code in this
     * class reads it, and no expression in executeBindings writes to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Written only in the bottom-layout block of executeBindings. There its visibility follows the
     * same narrowed notFullScreen as bottomFunctionLayout and zoomGuideIcon2, meaning portrait and
     * not one-and-two mode.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView100;
    /**
     * Bound twice under different masks: its enabled state follows liveEnable, and its visibility
     * follows qualityIconVisible. A change to liveEnable alone therefore leaves its visibility
     * untouched.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    /**
     * Its visibility follows recording directly, in the same block that sets the selected state of
     * linRecord and mboundView41.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    /**
     * Its visibility follows controllerFullScreen, which is true only when showMediaController and
     * fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView26;
    /**
     * Its visibility follows isCowelf, written in the same block as imgCowelf, so the two always
     * match.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Written by three separate blocks. Its enabled state follows liveEnable, its selected state
     * follows fourSelected && !fourCameraFullScreen, and its visibility follows fullScreen &&
     * !isLocal && !lowPowerDevice.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    /**
     * Shares the visibility value of mboundView32 but has no enabled or selected binding.
     */
    @NonNull
    private final android.view.View mboundView33;
    /**
     * Its visibility follows ptzIconVisible, in the same call pair as ivPtz.
     */
    @NonNull
    private final android.view.View mboundView35;
    /**
     * Its enabled state follows liveEnable, and its selected state follows isOpenSound, matching
     * linSound.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView37;
    /**
     * Its visibility follows voiceIntercomVisible, like ivVoiceIntercom1, so it only appears in
     * full screen with voice permission.
     */
    @NonNull
    private final android.view.View mboundView39;
    /**
     * Only its enabled state is bound, from liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView40;
    /**
     * Its enabled state follows liveEnable, and its selected state follows recording along with
     * linRecord.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    /**
     * Its visibility follows supportVolumeVisible, like tvVolume, so it only appears in portrait.
     */
    @NonNull
    private final android.view.View mboundView43;
    /**
     * Its visibility follows smallWindowVisible, written together with smallWindowIcon and
     * smallWindowIv.
     */
    @NonNull
    private final android.view.View mboundView45;
    /**
     * Only its selected state is bound, directly from fullScreen, with no derived condition in
     * between.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView46;
    /**
     * Its visibility follows supportMessage, together with linMessage.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView54;
    /**
     * Its visibility follows supportCloudBack, together with linCloudPlayback.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView55;
    /**
     * Its visibility follows supportCardBack, together with linCardPlayback.
     */
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView56;
    /**
     * Three bindings, each under its own mask: enabled from liveEnable, visible from ptzShow and
     * selected from ptzShow2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView57;
    /**
     * Its enabled state follows liveEnableNotShutdown, and its visibility follows presetVisible,
     * exactly like linPreset.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView62;
    /**
     * mboundView63 and mboundView64 are bound only through their enabled state, which follows
     * notShutdown.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView63;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView64;
    /**
     * Its visibility follows supportCruiseSet, and its enabled state follows
     * liveEnableNotShutdown. It can therefore be shown yet disabled while the device is shut down
     * or live is disabled.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView65;
    /**
     * mboundView66 and mboundView67 are bound only through their enabled state, which follows
     * notShutdown.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView66;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView67;
    /**
     * mboundView72, mboundView75 and mboundView78 are bound only through their enabled state,
     * which follows liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView72;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView75;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView78;
    /**
     * Its enabled state follows liveEnable, its selected state follows volumeSelected, and its
     * visibility follows supportVolume alone. Unlike tvVolume, its visibility ignores fullScreen.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView80;
    /**
     * mboundView81 to mboundView85 are bound only through their enabled state, which follows
     * liveEnable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView81;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView82;
    @NonNull
    private final android.widget.LinearLayout mboundView83;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView84;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView85;
    /**
     * mboundView97 and mboundView98 are bound only through their enabled state, which follows
     * notShutdown.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView97;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView98;
    /**
     * Bits 0 to 43 each belong to one setter, in the order the setters appear: setSupportZoom owns
     * 0x1 and setIsShutdown owns 0x80000000000. Bit 44 (0x100000000000) means rebind everything.
     * The -1 start value never survives, because the constructor ends with invalidateAll, which
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Only the field initializer, invalidateAll and executeBindings write the two extra words. No
     * setter sets bits in them, so after construction they are zero between passes.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * hasPendingBindings checks this word too, so the -1 start value would count as pending until
     * invalidateAll in the constructor clears it.
     */
    private long mDirtyFlags_2 = -1L;

    /**
     * Expects a root view already inflated from the matching layout. mapBindings walks it, places
     * each tagged or listed view in its slot and returns the array that the private constructor
     * takes apart.
     */
    public ActivityGunBallCameraPlayerNewFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 192 is the size of the bindings array, one slot per view index from 0 to 191. Adding a
        // view with a higher index means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 192, sIncludes, sViewsWithIds));
    }
    /**
     * Every index below assumes the slot layout that mapBindings produced with sViewsWithIds. An
     * array built any other way would put views into the wrong fields or fail a cast.
     */
    private ActivityGunBallCameraPlayerNewFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which matches the
        // empty switch in onFieldChange. Each cast fixes its slot to the type the superclass field
        // expects. A layout change that gives a view another class makes the cast throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.ScrollView) bindings[101]
            , (android.widget.RelativeLayout) bindings[135]
            , (android.widget.LinearLayout) bindings[156]
            , (android.widget.LinearLayout) bindings[141]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[165]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[175]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[86]
            , (androidx.recyclerview.widget.RecyclerView) bindings[136]
            , (android.widget.FrameLayout) bindings[152]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[187]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[188]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[160]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[110]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[107]
            , (android.view.View) bindings[164]
            , (android.widget.LinearLayout) bindings[163]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[161]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[142]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[184]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[139]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[182]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[180]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[123]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[128]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[177]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[96]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[103]
            , (android.widget.RelativeLayout) bindings[120]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[121]
            , (android.widget.RelativeLayout) bindings[126]
            , (android.widget.LinearLayout) bindings[174]
            , (android.widget.LinearLayout) bindings[179]
            , (android.widget.LinearLayout) bindings[90]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[149]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[137]
            , (android.widget.LinearLayout) bindings[71]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[151]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[150]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (android.widget.FrameLayout) bindings[144]
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.LinearLayout) bindings[133]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[119]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[159]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[166]
            , (android.widget.RelativeLayout) bindings[170]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[168]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[172]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[104]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[122]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[127]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[88]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[68]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[176]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[162]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[154]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[158]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[143]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[185]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[183]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[181]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[145]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[153]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[167]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[169]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[138]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[171]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[173]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[155]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[178]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (android.widget.TextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[186]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[147]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[146]
            , (android.widget.ProgressBar) bindings[148]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[190]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (android.widget.RelativeLayout) bindings[189]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[191]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[112]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            );
        // Once each view is held in a field, the tag used to map it is cleared.
        this.ballNameTv.setTag(null);
        this.bottomFunctionLayout.setTag(null);
        this.changeUiIv.setTag(null);
        this.clBottom.setTag(null);
        this.flWipers.setTag(null);
        this.gun1NameTv.setTag(null);
        this.gun2NameTv.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoiceIntercom2.setTag(null);
        this.linCameraSwitch1.setTag(null);
        this.linCapture.setTag(null);
        this.linCardPlayback.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linMessage.setTag(null);
        this.linOverexposure.setTag(null);
        this.linOverexposureGun.setTag(null);
        this.linOverexposureGun2.setTag(null);
        this.linPreset.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceIntercom2.setTag(null);
        this.linVolume.setTag(null);
        // The mboundView fields hold views that carry expressions but are not exposed by the
        // superclass. Each is taken from its index, and its mapping tag is cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView100 = (androidx.appcompat.widget.AppCompatTextView) bindings[100];
        this.mboundView100.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.view.View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (androidx.appcompat.widget.AppCompatImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (androidx.appcompat.widget.AppCompatImageView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (androidx.appcompat.widget.AppCompatImageView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView54 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView62 = (android.widget.LinearLayout) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (androidx.appcompat.widget.AppCompatImageView) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (androidx.appcompat.widget.AppCompatTextView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (android.widget.LinearLayout) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView66 = (androidx.appcompat.widget.AppCompatImageView) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (androidx.appcompat.widget.AppCompatTextView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView72 = (androidx.appcompat.widget.AppCompatImageView) bindings[72];
        this.mboundView72.setTag(null);
        this.mboundView75 = (androidx.appcompat.widget.AppCompatImageView) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView78 = (androidx.appcompat.widget.AppCompatImageView) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView80 = (android.widget.LinearLayout) bindings[80];
        this.mboundView80.setTag(null);
        this.mboundView81 = (androidx.appcompat.widget.AppCompatImageView) bindings[81];
        this.mboundView81.setTag(null);
        this.mboundView82 = (androidx.appcompat.widget.AppCompatTextView) bindings[82];
        this.mboundView82.setTag(null);
        this.mboundView83 = (android.widget.LinearLayout) bindings[83];
        this.mboundView83.setTag(null);
        this.mboundView84 = (androidx.appcompat.widget.AppCompatImageView) bindings[84];
        this.mboundView84.setTag(null);
        this.mboundView85 = (androidx.appcompat.widget.AppCompatTextView) bindings[85];
        this.mboundView85.setTag(null);
        this.mboundView97 = (androidx.appcompat.widget.AppCompatImageView) bindings[97];
        this.mboundView97.setTag(null);
        this.mboundView98 = (androidx.appcompat.widget.AppCompatTextView) bindings[98];
        this.mboundView98.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.sleepLayout.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQuality2.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom2.setTag(null);
        this.tvVolume.setTag(null);
        this.tvWipers.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.wipers2.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomGuideIcon2.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomLayoutPort.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // This attaches the binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // This schedules the first pass with every expression dirty. It comes after all view
        // fields are assigned, so that pass finds none of them null.
        invalidateAll();
    }

    /**
     * Each setter adds only its own bit. This override replaces whatever bits were pending with
     * the single rebind-all bit, which loses nothing because every mask in executeBindings
     * contains that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the rebind-all bit is set. Every mask tested in executeBindings includes
                // 0x100000000000, so this one bit forces every derived value and every view
                // property to be recomputed on the next pass.
                mDirtyFlags = 0x100000000000L;
                // The extra words carry no setter bits, so they are simply cleared.
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
        }
        // Called after the lock block ends, so the lock is not held while the next pass is
        // scheduled.
        requestRebind();
    }

    /**
     * Reads the three words under the same lock that the setters, invalidateAll and
     * executeBindings take, so a bit set on another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        // This is true while any of the three words has a bit set, including the time between a
        // setter call and the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
            if (mDirtyFlags_2 != 0) {
                return true;
            }
        }
        // Reached only when all three words are zero, for example right after a pass that no
        // setter call interrupted.
        return false;
    }

    /**
     * Returns true only for the 44 ids below. The two MultipleMotors setters have no id here, so
     * only a direct call reaches them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This maps variable ids to typed setters. The value is cast and then unboxed, so null
        // throws NullPointerException and a value of the wrong boxed type throws
        // ClassCastException. Ids 67 and 130 need an Integer; every other listed id needs a
        // Boolean. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        // The branches test ids in the same order as the dirty bits, from 123 with 0x1 to 71 with
        // 0x80000000000. Each id tested here equals the id its setter later passes to
        // notifyPropertyChanged.
        if (123 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (101 == variableId) {
            setShowLinOffLine((boolean) variable);
        }
        else if (15 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (64 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (19 == variableId) {
            setGunIsHide((boolean) variable);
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
        else if (5 == variableId) {
            setClickPreset((boolean) variable);
        }
        else if (32 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (50 == variableId) {
            setIsOneAndTwoMode((boolean) variable);
        }
        else if (117 == variableId) {
            setSupportCruiseSet((boolean) variable);
        }
        else if (16 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (26 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (89 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (116 == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (115 == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (67 == variableId) {
            // Example: setVariable(67, 1) stores 1, which later makes showFullScreenFlag true.
            // setVariable(67, 2) stores 2, which makes it false, and the preset views and
            // steeringWheelView are then hidden.
            setIsShowFullScreen((int) variable);
        }
        else if (18 == variableId) {
            setGun2Overexposure((boolean) variable);
        }
        else if (119 == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (25 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (105 == variableId) {
            setShowTitlePopWindow((boolean) variable);
        }
        else if (120 == variableId) {
            setSupportPreset((boolean) variable);
        }
        else if (65 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (17 == variableId) {
            setGun1Overexposure((boolean) variable);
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
        else if (2 == variableId) {
            setBallOverexposure((boolean) variable);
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
        else if (91 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (130 == variableId) {
            // Example: setVariable(130, 10) hides both end labels and shows both start labels on
            // the next pass.
            setZoomNum((int) variable);
        }
        else if (47 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (71 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // An unknown id reaches this point without touching any field, dirty bit or property
            // callback.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike every other setter, it sets no dirty bit and calls neither notifyPropertyChanged nor
     * requestRebind, so it never starts a pass.
     */
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
    }
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        // No expression of this layout reads the value: it is only kept for the getter.
        this.mMultipleMotorsType = MultipleMotorsType;
    }
    /**
     * Feeds the four zoom containers: zoomLayout, zoomLayoutLand, zoomIconLayoutLand and
     * zoomMultipleLayout. With false, all four are hidden on the next pass, because each of their
     * conditions begins with supportZoom.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        // The order matters here. The field is written before the dirty bit is set under the lock,
        // so any pass that takes this bit also sees the new value. Every call marks the bit and
        // requests a rebind, even when the value is unchanged.
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 123 is the property id this setter reports. It has to match the id that setVariable
        // routes to this setter.
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reaches only titleInclude, through the running OR in executeBindings. True makes
     * titleInclude visible whatever the controller, pop window and liveEnable inputs are.
     */
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches the selected state of mboundView32, the ptz icon views through ballOrFour,
     * the small-window views and the landscape zoom views. True hides the small windows and both
     * landscape zoom containers.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x8 sets the visibility of ivDeviceSetting directly. Combined with !isLocal, it also
     * sets the visibility of tvDeviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x10: the negated value drives the visibility of linLiveContent2Configurable and the
     * selected state of smallWindowIcon and smallWindowIv. The visibility of those two comes from
     * a separate rule.
     */
    @Override
    public void setGunIsHide(boolean GunIsHide) {
        this.mGunIsHide = GunIsHide;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x20 reaches only steeringWheelView, which is shown only while ptzShow is true and this
     * value is false.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 0x40 sets only the selected state of linSound and mboundView37.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 0x80: with fourSelected it forms ballOrFour for ivPtz, mboundView35 and
     * steeringWheelViewLand. It is also the last condition on zoomIconLayoutLand and
     * zoomLayoutLand.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x100: true shows rlBallPtzControl and hides zoomLayoutPort, and false does the reverse.
     * Both are written in one block, so they never both show.
     */
    @Override
    public void setClickPreset(boolean ClickPreset) {
        this.mClickPreset = ClickPreset;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x200 sets the visibility of imgCowelf and mboundView3 together.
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
     * Bit 0x400: true hides bottomFunctionLayout, the three overexposure views, steeringWheelView2
     * and changeUiIv. It also hides linVideoController in portrait. In portrait it shows clBottom
     * and allows tvQuality2 and mboundView23.
     */
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x800 sets the visibility of linCruiseSet and mboundView65.
     */
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 appears in most masks of executeBindings, so one call re-evaluates nearly every
     * orientation-dependent view. It splits pairs such as txBitRate and txBitRateLand, or
     * tv4gsignal and tv4gsignalLand, so that at most one of each pair shows.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 reaches tv4gsignal, which also needs the controller shown in portrait, and
     * tv4gsignalLand, which also needs full screen.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 sets the selected state of ivPtz and is the last condition on the visibility of
     * steeringWheelViewLand.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 sets the visibility of linCloudPlayback and mboundView55.
     */
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 sets the visibility of linCardPlayback and mboundView56.
     */
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 reaches the small-window views, steeringWheelView, the preset views and
     * mboundView23, all through comparisons with 0 or 1.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        // Any int is accepted. executeBindings only distinguishes 0, 1 and every other value.
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 reaches only linOverexposureGun2, which is shown when this value is true,
     * one-and-two mode is off and the screen is in portrait.
     */
    @Override
    public void setGun2Overexposure(boolean Gun2Overexposure) {
        this.mGun2Overexposure = Gun2Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 sets the visibility of linMessage and mboundView54.
     */
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 sets only the selected state of ivVoiceIntercom1, linVoiceIntercom and
     * linVoiceIntercom2. The visibility of those views depends on the voice permission instead.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 reaches only titleInclude. True makes it visible, the same way showLinOffLine
     * does.
     */
    @Override
    public void setShowTitlePopWindow(boolean ShowTitlePopWindow) {
        this.mShowTitlePopWindow = ShowTitlePopWindow;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Bit 0x400000: linPreset and mboundView62 are shown only when this value is true and
     * isShowFullScreen is 0 or 1.
     */
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 sets the visibility of linVoiceIntercom and linVoiceIntercom2 directly.
     * ivVoiceIntercom1 and mboundView39 follow it only in full screen.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000 reaches only linOverexposureGun, with the same single-mode and portrait rule
     * as the other overexposure views.
     */
    @Override
    public void setGun1Overexposure(boolean Gun1Overexposure) {
        this.mGun1Overexposure = Gun1Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 sets the visibility of mboundView57 directly. It is also a required condition
     * for ivPtz, mboundView35, steeringWheelView and steeringWheelViewLand.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000 drives the three camera name labels directly. Through controllerPortrait and
     * controllerLand, it also reaches titleInclude, tv4gsignal, changeUiIv, tvQuality2,
     * mboundView23, mboundView26 and linVideoController.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000 sets only the visibility of ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000 sets the selected state of mboundView80 and tvVolume, and the visibility of
     * linVolume in portrait.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000 reaches only zoomLayout and zoomLayoutLand. zoomIconLayoutLand and
     * zoomMultipleLayout ignore it.
     */
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000 sets the selected state of linRecord and mboundView41, and the visibility of
     * mboundView25.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000 sets only the visibility of sleepLayout.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x100000000 enables or disables twenty-nine views directly. It also feeds
     * liveEnableNotShutdown, both bit-rate labels and the !liveEnable part of titleVisible.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Bit 0x200000000: true hides mboundView32 and mboundView33 even in full screen.
     */
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 0x400000000 reaches txBitRate in portrait and txBitRateLand in full screen, each of
     * which also needs liveEnable.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Bit 0x800000000 reaches only linVideoController, and true hides it.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000000 reaches only linOverexposure, which is shown when this value is true,
     * one-and-two mode is off and the screen is in portrait.
     */
    @Override
    public void setBallOverexposure(boolean BallOverexposure) {
        this.mBallOverexposure = BallOverexposure;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000000 reaches only the selected state of mboundView32, which is on only while
     * fourSelected is true and this value is false.
     */
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x4000000000 sets the visibility of mboundView80 in any orientation, and of mboundView43
     * and tvVolume only in portrait.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000000 is a condition of all four zoom containers. In landscape it passes through
     * zoomLandResponse, and in portrait it is narrowed into zoomResponse itself.
     */
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000000 sets the selected state of mboundView57. It also shows steeringWheelView2
     * in portrait outside one-and-two mode.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000000 reaches only the four zoom label views, through zoomStartVisible and
     * zoomEndVisible.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        // Any int is accepted. executeBindings only compares it with 1 and with 10.
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000000: tvDeviceShare needs this value false together with isSelfDevice true, and
     * mboundView32 and mboundView33 need it false in full screen.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x80000000000 feeds notShutdown for many enabled states, the selected state of
     * linCameraSwitch1, the visibility of changeUiIv and linVideoController, and
     * liveEnableNotShutdown.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * No observable is registered, matching the 0 passed to super, so the switch has no cases.
     * Every call returns false, and no rebind is requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs when a requested rebind is carried out. First it derives every visibility and enabled
     * value into locals, then it writes each view under its mask. All derivation must finish
     * first, because several locals are narrowed in place after their raw value has been read.
     */
    @Override
    protected void executeBindings() {
        // All three words are snapshotted and cleared under the lock. A setter that runs while
        // this pass is still working sets fresh bits in the fields, and the next pass picks them
        // up instead of having them wiped here.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
        }
        // Values are read after the snapshot and outside the lock. If a value is newer than the
        // snapshot, its setter has already marked its bit again, so the affected views are simply
        // written once more on the next pass.
        boolean supportZoom = this.mSupportZoom;
        boolean showLinOffLine = this.mShowLinOffLine;
        boolean fourSelected = this.mFourSelected;
        boolean isSelfDevice = this.mIsSelfDevice;
        boolean gunIsHide = this.mGunIsHide;
        boolean smallPtzShow = this.mSmallPtzShow;
        boolean isOpenSound = this.mIsOpenSound;
        boolean ballFullScreen = this.mBallFullScreen;
        boolean clickPreset = this.mClickPreset;
        boolean isCowelf = this.mIsCowelf;
        boolean isOneAndTwoMode = this.mIsOneAndTwoMode;
        boolean supportCruiseSet = this.mSupportCruiseSet;
        boolean fullScreen = this.mFullScreen;
        boolean is4gSignal = this.mIs4gSignal;
        boolean ptzSelected = this.mPtzSelected;
        boolean supportCloudBack = this.mSupportCloudBack;
        boolean supportCardBack = this.mSupportCardBack;
        int isShowFullScreen = this.mIsShowFullScreen;
        boolean gun2Overexposure = this.mGun2Overexposure;
        boolean supportMessage = this.mSupportMessage;
        boolean intercom = this.mIntercom;
        boolean showTitlePopWindow = this.mShowTitlePopWindow;
        boolean supportPreset = this.mSupportPreset;
        boolean isShareHasVoicePermissions = this.mIsShareHasVoicePermissions;
        boolean gun1Overexposure = this.mGun1Overexposure;
        boolean ptzShow = this.mPtzShow;
        boolean showMediaController = this.mShowMediaController;
        boolean isMessageNotice = this.mIsMessageNotice;
        boolean volumeSelected = this.mVolumeSelected;
        boolean isShowZoom = this.mIsShowZoom;
        boolean recording = this.mRecording;
        boolean isSleep = this.mIsSleep;
        boolean liveEnable = this.mLiveEnable;
        boolean lowPowerDevice = this.mLowPowerDevice;
        boolean showBitRate = this.mShowBitRate;
        boolean isShowLoading = this.mIsShowLoading;
        boolean ballOverexposure = this.mBallOverexposure;
        boolean fourCameraFullScreen = this.mFourCameraFullScreen;
        boolean supportVolume = this.mSupportVolume;
        boolean zoomResponse = this.mZoomResponse;
        boolean ptzShow2 = this.mPtzShow2;
        int zoomNum = this.mZoomNum;
        boolean isLocal = this.mIsLocal;
        boolean isShutdown = this.mIsShutdown;

        // Generated dirty-flag propagation: each bound expression is recomputed only when a flag it depends on changed.
        if ((dirtyFlags & 0x108020001085L) != 0) {
                // Besides the input bits, the local words record which side of each conditional is
                // live in this pass. Bits above 44 in dirtyFlags and every bit in dirtyFlags_1 and
                // dirtyFlags_2 are set in this method and tested further down to decide whether an
                // operand such as notFullScreen has to be computed at all. These bits exist only
                // in the locals and are dropped when the pass ends, so they never reach the
                // fields.
                if (supportZoom) {
                        dirtyFlags_1 |= 0x100000L;
                }
                else {
                        dirtyFlags_1 |= 0x80000L;
                }
                // Mask 0x108000001001 is the zoomMultipleLayout mask. The supportZoom-true bit
                // 0x400000000000000 set here later makes notFullScreen needed for zoomPortrait.
                if ((dirtyFlags & 0x108000001001L) != 0) {
                    if (supportZoom) {
                            dirtyFlags_1 |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x200000000000000L;
                    }
                }
        }
        // Mask 0x102000000004 holds fourSelected and fourCameraFullScreen. The fourSelected-true
        // bit 0x4 in dirtyFlags_2 later decides whether !fourCameraFullScreen is computed at all,
        // since mboundView32 is selected only when fourSelected is true.
        if ((dirtyFlags & 0x102000000004L) != 0) {
                if (fourSelected) {
                        dirtyFlags_2 |= 0x4L;
                }
                else {
                        dirtyFlags_2 |= 0x2L;
                }
        }
        // The isSelfDevice-true bit 0x4000000 in dirtyFlags_1 makes notLocal get computed for
        // tvDeviceShare further down. When isSelfDevice is false the view is hidden and !isLocal
        // is never evaluated.
        if ((dirtyFlags & 0x140000000008L) != 0) {
                if (isSelfDevice) {
                        dirtyFlags_1 |= 0x4000000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000000L;
                }
        }
        // Derived locals start out false. A local stays false whenever its mask is clean, which
        // leaves views unaffected only because each view is written under the same mask that
        // computes its value.
        boolean presetVisible = false;
        boolean gunShown = false;
        if ((dirtyFlags & 0x100000000010L) != 0) {
                // gunShown drives the visibility of linLiveContent2Configurable and the selected
                // state of both small-window views.
                gunShown = !gunIsHide;
        }
        // Mask 0x100002004084 is the steeringWheelViewLand mask. The ballFullScreen-false bit 0x2
        // in dirtyFlags_1 is tested further down to mark the fourSelected branch again, since
        // ballOrFour reads fourSelected only when ballFullScreen is false.
        if ((dirtyFlags & 0x100002004084L) != 0) {
                if (ballFullScreen) {
                        dirtyFlags_1 |= 0x4L;
                }
                else {
                        dirtyFlags_1 |= 0x2L;
                }
        }
        boolean notClickPreset = false;
        if ((dirtyFlags & 0x100000000100L) != 0) {
                // rlBallPtzControl and zoomLayoutPort are always in opposite visibility states,
                // following clickPreset.
                notClickPreset = !clickPreset;
        }
        boolean notOneAndTwoMode = false;
        // Computed eagerly under the bottom-layout mask 0x100000001400, which covers fullScreen
        // and isOneAndTwoMode. Otherwise it stays false until a later block that needs it computes
        // it again.
        if ((dirtyFlags & 0x100000001400L) != 0) {
                notOneAndTwoMode = !isOneAndTwoMode;
                if (notOneAndTwoMode) {
                        dirtyFlags_2 |= 0x10L;
                }
                else {
                        dirtyFlags_2 |= 0x8L;
                }
        }
        boolean notFullScreen = false;
        // This outer mask joins the masks of the bottom, bit-rate, voice, small-window, signal,
        // low-power and volume groups. A change to any of their inputs enters here, and the nested
        // tests pick out which group's fullScreen branch to mark.
        if ((dirtyFlags & 0x144710823404L) != 0) {
                // Bit 0x1000 of dirtyFlags_1 is the controller-shown mark under the
                // linVideoController mask, set in the showMediaController block further down. The
                // copies of this bookkeeping that run after that block are the ones that can see
                // it.
                if ((dirtyFlags_1 & 0x1000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000801000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }
                // Under the small-window mask, the fullScreen-true bit 0x40000000000 in
                // dirtyFlags_1 later triggers notFourSelected, which the small windows need only
                // in full screen.
                if ((dirtyFlags & 0x100000021004L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000003000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x40000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000L;
                    }
                }
                // Under the low-power mask, the fullScreen-true bit 0x100000 in dirtyFlags_2 later
                // triggers notLocal, since mboundView32 and mboundView33 check !isLocal only in
                // full screen.
                if ((dirtyFlags & 0x140200001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x100000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x104510001400L) != 0) {
                        // notFullScreen is computed only when some live branch needs it, and
                        // otherwise stays false. It must not be read under a mask it was not
                        // computed for. Later blocks recompute it for branches that turn live
                        // after this point.
                        notFullScreen = !fullScreen;
                        if ((dirtyFlags & 0x100000001400L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_1 |= 0x400000L;
                                }
                                else {
                                        dirtyFlags_1 |= 0x200000L;
                                }
                        }
                        if ((dirtyFlags & 0x100500001000L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_1 |= 0x40000000L;
                                }
                                else {
                                        dirtyFlags_1 |= 0x20000000L;
                                }
                        }
                        if ((dirtyFlags & 0x100010001000L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_1 |= 0x400000000000L;
                                }
                                else {
                                        dirtyFlags_1 |= 0x200000000000L;
                                }
                        }
                        if ((dirtyFlags & 0x104000001000L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_2 |= 0x1000L;
                                }
                                else {
                                        dirtyFlags_2 |= 0x800L;
                                }
                        }
                }
        }
        // The gun2Overexposure-true bit 0x1000000 in dirtyFlags_1 is one of the marks that later
        // force notOneAndTwoMode to be computed. The single-mode value reads it only when the
        // overexposure flag is true.
        if ((dirtyFlags & 0x100000041400L) != 0) {
                if (gun2Overexposure) {
                        dirtyFlags_1 |= 0x1000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000L;
                }
        }
        // The supportPreset-true bit 0x40000000000000 in dirtyFlags_1 later triggers the
        // isShowFullScreen == 0 test, because the preset views look at isShowFullScreen only when
        // presets are supported.
        if ((dirtyFlags & 0x100000420000L) != 0) {
                if (supportPreset) {
                        dirtyFlags_1 |= 0x40000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000000000000L;
                }
        }
        // The gun1Overexposure-true bit 0x10000000000 in dirtyFlags_1 plays the same role for
        // linOverexposureGun that the gun2 bit plays for linOverexposureGun2.
        if ((dirtyFlags & 0x100001001400L) != 0) {
                if (gun1Overexposure) {
                        dirtyFlags_1 |= 0x10000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000000000L;
                }
        }
        // The ptzShow-true bit 0x1 in dirtyFlags_2 later decides whether !smallPtzShow is computed
        // for steeringWheelView.
        if ((dirtyFlags & 0x100002020020L) != 0) {
                if (ptzShow) {
                        dirtyFlags_2 |= 0x1L;
                }
                else {
                        dirtyFlags_1 |= 0x8000000000000000L;
                }
        }
        // The outer mask joins the controller-related masks of linVideoController, titleInclude,
        // tv4gsignal, changeUiIv, mboundView23 and mboundView26.
        if ((dirtyFlags & 0x180904223402L) != 0) {
                // Under the linVideoController mask, the controller-shown bit 0x1000 in
                // dirtyFlags_1 later triggers controllerLand and the repeated fullScreen
                // bookkeeping.
                if ((dirtyFlags & 0x180804001400L) != 0) {
                    if (showMediaController) {
                            dirtyFlags_1 |= 0x1000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x800L;
                    }
                }
                // The showMediaController-true bit 0x40 in dirtyFlags_2 later forces
                // notFullScreen, which controllerPortrait reads only when the controller is shown.
                if ((dirtyFlags & 0x180104223402L) != 0) {
                    if (showMediaController) {
                            dirtyFlags_2 |= 0x40L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x100004001000L) != 0) {
                    if (showMediaController) {
                            dirtyFlags_2 |= 0x10000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x8000L;
                    }
                }
        }
        if ((dirtyFlags & 0x108020001001L) != 0) {
                if (isShowZoom) {
                        dirtyFlags_1 |= 0x1000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000000000L;
                }
        }
        // The liveEnable-true bit 0x1000000000000000 in dirtyFlags_1 later makes notShutdown
        // needed for liveEnableNotShutdown.
        if ((dirtyFlags & 0x180100000000L) != 0) {
                if (liveEnable) {
                        dirtyFlags_1 |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000000000000L;
                }
        }
        // The ballOverexposure-true bit 0x400000000000000 is kept in dirtyFlags itself, above bit
        // 44, and later forces notOneAndTwoMode to be computed.
        if ((dirtyFlags & 0x101000001400L) != 0) {
                if (ballOverexposure) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
        }
        // The ptzShow2-true bit 0x1000000000000, also kept above bit 44 in dirtyFlags, later
        // forces notOneAndTwoMode in the same way.
        if ((dirtyFlags & 0x110000001400L) != 0) {
                if (ptzShow2) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
        }
        boolean zoomStartVisible = false;
        boolean zoomEndVisible = false;
        if ((dirtyFlags & 0x120000000000L) != 0) {
                // Example: zoomNum 1 hides both start labels and shows the end labels, and 10 does
                // the opposite. 5, or any value outside 1 to 10, shows both pairs.
                zoomStartVisible = zoomNum != 1;
                zoomEndVisible = zoomNum != 10;
        }
        boolean notShutdown = false;
        if ((dirtyFlags & 0x180000000000L) != 0) {
                // notShutdown feeds the enabled state of the preset, intercom and cruise views,
                // and gates changeUiIv and linVideoController.
                notShutdown = !isShutdown;
        }
        // Recomputes notOneAndTwoMode when any of ballOverexposure, ptzShow2, gun1Overexposure or
        // gun2Overexposure is true, since each single-mode value is that flag AND
        // !isOneAndTwoMode. Example: if only ballOverexposure changed to true, the bottom mask is
        // clean, yet this block still computes the operand for linOverexposure.
        if ((dirtyFlags & 0x401000000000000L) != 0 || (dirtyFlags_1 & 0x10001000000L) != 0) {
                notOneAndTwoMode = !isOneAndTwoMode;
                if ((dirtyFlags & 0x100000001400L) != 0) {
                        if (notOneAndTwoMode) {
                                dirtyFlags_2 |= 0x10L;
                        }
                        else {
                                dirtyFlags_2 |= 0x8L;
                        }
                }
        }
        // This repeats the fullScreen bookkeeping for branches marked live after the first pass
        // over it. Every step ORs in the same bits, so when they are already set, running it again
        // adds nothing.
        if ((dirtyFlags_1 & 0x400000000101000L) != 0 || (dirtyFlags_2 & 0x10040L) != 0) {
                if ((dirtyFlags_1 & 0x1000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000801000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x100000021004L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000003000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x40000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x140200001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x100000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x80000L;
                    }
                }
                // Bit 0x400000000000000 (supportZoom true for zoomMultipleLayout) and dirtyFlags_2
                // bit 0x40 (controller shown) mark the two chains whose next operand is
                // notFullScreen.
                if ((dirtyFlags_1 & 0x400000000000000L) != 0 || (dirtyFlags_2 & 0x40L) != 0) {
                        notFullScreen = !fullScreen;
                        if ((dirtyFlags & 0x100000001400L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_1 |= 0x400000L;
                                }
                                else {
                                        dirtyFlags_1 |= 0x200000L;
                                }
                        }
                        if ((dirtyFlags & 0x100500001000L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_1 |= 0x40000000L;
                                }
                                else {
                                        dirtyFlags_1 |= 0x20000000L;
                                }
                        }
                        if ((dirtyFlags & 0x100010001000L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_1 |= 0x400000000000L;
                                }
                                else {
                                        dirtyFlags_1 |= 0x200000000000L;
                                }
                        }
                        if ((dirtyFlags & 0x104000001000L) != 0) {
                                if (notFullScreen) {
                                        dirtyFlags_2 |= 0x1000L;
                                }
                                else {
                                        dirtyFlags_2 |= 0x800L;
                                }
                        }
                }
        }
        boolean showFullScreenZero = false;
        // Entered through the supportPreset-true mark, so isShowFullScreen is only tested when a
        // view that depends on it is live in this pass.
        if ((dirtyFlags_1 & 0x40000000000000L) != 0) {
                // isShowFullScreen is compared with 0 here and with 1 further down. No other value
                // is treated specially.
                showFullScreenZero = isShowFullScreen == 0;
                // Mask 0x40001000000000 covers the preset-true and steering-wheel marks. Example:
                // isShowFullScreen 1 gives showFullScreenZero false and sets bit 0x20000000 in
                // dirtyFlags_2, so the == 1 test later runs and yields true.
                if ((dirtyFlags_1 & 0x40001000000000L) != 0) {
                    if (showFullScreenZero) {
                            dirtyFlags_2 |= 0x40000000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000000L;
                    }
                }
        }
        boolean notLocal = false;
        // Computed only when isSelfDevice is true under the device-share mask, which is exactly
        // when deviceShareVisible reads it.
        if ((dirtyFlags_1 & 0x4000000L) != 0) {
                notLocal = !isLocal;
        }
        boolean ptzShow2Single = false;
        if ((dirtyFlags & 0x110000001400L) != 0) {
                // ptzShow2 counts only outside one-and-two mode. steeringWheelView2 also needs
                // portrait.
                ptzShow2Single = ptzShow2 ? notOneAndTwoMode : false;
                // The true mark 0x10000000000000 in dirtyFlags_1 later forces notFullScreen for
                // steeringWheel2Visible.
                if (ptzShow2Single) {
                        dirtyFlags_1 |= 0x10000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000000000000L;
                }
        }
        boolean ballOverexposureSingle = false;
        if ((dirtyFlags & 0x101000001400L) != 0) {
                // Ball overexposure is shown only outside one-and-two mode and, below, only in
                // portrait.
                ballOverexposureSingle = ballOverexposure ? notOneAndTwoMode : false;
                // The true mark 0x40000 in dirtyFlags_1 later forces notFullScreen for
                // overexposureVisible.
                if (ballOverexposureSingle) {
                        dirtyFlags_1 |= 0x40000L;
                }
                else {
                        dirtyFlags_1 |= 0x20000L;
                }
        }
        boolean zoomFullScreen = false;
        if ((dirtyFlags & 0x108020001085L) != 0) {
                // zoomFullScreen is supportZoom && fullScreen and uses the raw supportZoom.
                zoomFullScreen = supportZoom ? fullScreen : false;
                if (zoomFullScreen) {
                        dirtyFlags_1 |= 0x100000000L;
                }
                else {
                        dirtyFlags_1 |= 0x80000000L;
                }
        }
        boolean gun2OverexposureSingle = false;
        if ((dirtyFlags & 0x100000041400L) != 0) {
                // The same rule as the ball overexposure view applies to linOverexposureGun2.
                gun2OverexposureSingle = gun2Overexposure ? notOneAndTwoMode : false;
                // The true mark 0x400 in dirtyFlags_2 later forces notFullScreen for
                // gun2OverexposureVisible.
                if (gun2OverexposureSingle) {
                        dirtyFlags_2 |= 0x400L;
                }
                else {
                        dirtyFlags_2 |= 0x200L;
                }
        }
        // tvDeviceShare is shown when isSelfDevice is true and isLocal is false. Its mask
        // 0x140000000008 is the rebind-all bit plus the bits of setIsLocal (0x40000000000) and
        // setIsSelfDevice (0x8), so the view is rewritten when either of those changes.
        boolean deviceShareVisible = ((dirtyFlags & 0x140000000008L) != 0 && isSelfDevice) ? notLocal : false;
        boolean gun1OverexposureSingle = false;
        if ((dirtyFlags & 0x100001001400L) != 0) {
                // The same rule as the ball overexposure view applies to linOverexposureGun.
                gun1OverexposureSingle = gun1Overexposure ? notOneAndTwoMode : false;
                // The true mark 0x400000000 in dirtyFlags_1 later forces notFullScreen for
                // gun1OverexposureVisible.
                if (gun1OverexposureSingle) {
                        dirtyFlags_1 |= 0x400000000L;
                }
                else {
                        dirtyFlags_1 |= 0x200000000L;
                }
        }
        boolean zoomPortrait = false;
        if ((dirtyFlags & 0x108000001001L) != 0) {
                // This reads the raw supportZoom, which is overwritten further down.
                // zoomMultipleLayout therefore ignores isShowZoom, while zoomLayout takes it into
                // account.
                zoomPortrait = supportZoom ? notFullScreen : false;
                if (zoomPortrait) {
                        dirtyFlags_1 |= 0x4000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000L;
                }
        }
        boolean controllerPortrait = false;
        if ((dirtyFlags & 0x180104223402L) != 0) {
                // controllerPortrait is showMediaController && !fullScreen. It feeds tv4gsignal,
                // titleInclude, changeUiIv, tvQuality2 and mboundView23.
                controllerPortrait = showMediaController ? notFullScreen : false;
                if ((dirtyFlags & 0x100004003000L) != 0) {
                        if (controllerPortrait) {
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                }
                if ((dirtyFlags & 0x100104201002L) != 0) {
                        if (controllerPortrait) {
                                dirtyFlags |= 0x4000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000000L;
                        }
                }
                // The controllerPortrait-true mark 0x4000000000000000 in dirtyFlags_1 under the
                // changeUiIv mask later forces notOneAndTwoMode for controllerSingle.
                if ((dirtyFlags & 0x180004001400L) != 0) {
                        if (controllerPortrait) {
                                dirtyFlags_1 |= 0x4000000000000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x2000000000000000L;
                        }
                }
                if ((dirtyFlags & 0x100004021400L) != 0) {
                        if (controllerPortrait) {
                                dirtyFlags_2 |= 0x10000000L;
                        }
                        else {
                                dirtyFlags_2 |= 0x8000000L;
                        }
                }
        }
        // mboundView26 is shown only when the controller is on in full screen, which is the
        // landscape counterpart of controllerPortrait.
        boolean controllerFullScreen = ((dirtyFlags & 0x100004001000L) != 0 && showMediaController) ? fullScreen : false;
        // Consumes that mark, so notOneAndTwoMode is known before controllerSingle is formed a few
        // steps below.
        if ((dirtyFlags_1 & 0x4000000000000000L) != 0) {
                notOneAndTwoMode = !isOneAndTwoMode;
                if ((dirtyFlags & 0x100000001400L) != 0) {
                        if (notOneAndTwoMode) {
                                dirtyFlags_2 |= 0x10L;
                        }
                        else {
                                dirtyFlags_2 |= 0x8L;
                        }
                }
        }
        // Runs when any single-mode value (ptzShow2, ballOverexposure, gun1 or gun2 overexposure)
        // is true. Each visible value below is that single value AND notFullScreen, so the
        // bookkeeping is repeated and notFullScreen is computed unconditionally here.
        if ((dirtyFlags_1 & 0x10000400040000L) != 0 || (dirtyFlags_2 & 0x400L) != 0) {
                if ((dirtyFlags_1 & 0x1000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000801000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x100000021004L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000003000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x40000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x140200001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x100000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x80000L;
                    }
                }
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x100000001400L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x400000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200000L;
                        }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x40000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x20000000L;
                        }
                }
                if ((dirtyFlags & 0x100010001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200000000000L;
                        }
                }
                if ((dirtyFlags & 0x104000001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_2 |= 0x1000L;
                        }
                        else {
                                dirtyFlags_2 |= 0x800L;
                        }
                }
        }
        // tv4gsignal needs the controller shown in portrait. tv4gsignalLand uses is4gSignal
        // narrowed to full screen further down. Both depend on fullScreen and is4gSignal, so at
        // most one of the two is visible.
        boolean signalVisible = ((dirtyFlags & 0x100004003000L) != 0 && controllerPortrait) ? is4gSignal : false;
        // From here on showTitlePopWindow no longer holds the field value. It becomes
        // controllerPortrait || showTitlePopWindow, and false when its mask is clean. It is now
        // only an intermediate step toward titleVisible.
        if ((dirtyFlags & 0x100104201002L) != 0) {
                if (controllerPortrait) {
                        showTitlePopWindow = true;
                }
                if (showTitlePopWindow) {
                        dirtyFlags_2 |= 0x100L;
                }
                else {
                        dirtyFlags_2 |= 0x80L;
                }
        }
        else {
                showTitlePopWindow = false;
        }
        // zoomMultipleLayout needs supportZoom, portrait and zoomResponse. isShowZoom plays no
        // part here.
        boolean zoomMultipleVisible = ((dirtyFlags & 0x108000001001L) != 0 && zoomPortrait) ? zoomResponse : false;
        // Example: ballOverexposure true, isOneAndTwoMode false and fullScreen false give true,
        // and linOverexposure is shown. Switching fullScreen to true hides it.
        boolean overexposureVisible = ((dirtyFlags & 0x101000001400L) != 0 && ballOverexposureSingle) ? notFullScreen : false;
        boolean zoomLandResponse = false;
        if ((dirtyFlags & 0x108020001085L) != 0) {
                // zoomLandResponse is supportZoom && fullScreen && zoomResponse. It is the first
                // link of the landscape zoom chain that ends in zoomIconLayoutLand and
                // zoomLayoutLand.
                zoomLandResponse = zoomFullScreen ? zoomResponse : false;
                if (zoomLandResponse) {
                        dirtyFlags |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000000L;
                }
        }
        // The gun1 counterpart of overexposureVisible, used for linOverexposureGun.
        boolean gun1OverexposureVisible = ((dirtyFlags & 0x100001001400L) != 0 && gun1OverexposureSingle) ? notFullScreen : false;
        // steeringWheelView2 needs ptzShow2, !isOneAndTwoMode and portrait. Example: ptzShow2 true
        // in one-and-two mode hides it.
        boolean steeringWheel2Visible = ((dirtyFlags & 0x110000001400L) != 0 && ptzShow2Single) ? notFullScreen : false;
        boolean controllerSingle = false;
        if ((dirtyFlags & 0x180004001400L) != 0) {
                // controllerSingle is controllerPortrait && !isOneAndTwoMode. changeUiIv
                // additionally needs !isShutdown.
                controllerSingle = controllerPortrait ? notOneAndTwoMode : false;
                if (controllerSingle) {
                        dirtyFlags_1 |= 0x4000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000000000000L;
                }
        }
        // The gun2 counterpart of overexposureVisible, used for linOverexposureGun2.
        boolean gun2OverexposureVisible = ((dirtyFlags & 0x100000041400L) != 0 && gun2OverexposureSingle) ? notFullScreen : false;
        boolean controllerTwoMode = false;
        if ((dirtyFlags & 0x100004021400L) != 0) {
                // tvQuality2 is shown for the portrait controller only in one-and-two mode. This
                // uses isOneAndTwoMode before it is narrowed further down.
                controllerTwoMode = controllerPortrait ? isOneAndTwoMode : false;
                // The controllerTwoMode-true mark 0x10000000000000 in dirtyFlags later triggers
                // the isShowFullScreen == 0 test for mboundView23.
                if (controllerTwoMode) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
        }
        boolean notFourSelected = false;
        // Entered when zoomLandResponse is true. Only then is !fourSelected needed, as the next
        // operand of zoomLandSingle.
        if ((dirtyFlags & 0x1000000000000000L) != 0) {
                if ((dirtyFlags & 0x102000000004L) != 0) {
                    if (fourSelected) {
                            dirtyFlags_2 |= 0x4L;
                    }
                    else {
                            dirtyFlags_2 |= 0x2L;
                    }
                }
                notFourSelected = !fourSelected;
        }
        // Consumes the controllerTwoMode mark and computes the operand that qualityIconVisible
        // reads next.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
                showFullScreenZero = isShowFullScreen == 0;
                if ((dirtyFlags_1 & 0x40001000000000L) != 0) {
                    if (showFullScreenZero) {
                            dirtyFlags_2 |= 0x40000000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000000L;
                    }
                }
        }
        // Consumes the controllerSingle-true mark, because changeUiVisible takes notShutdown as
        // its last operand.
        if ((dirtyFlags_1 & 0x4000000000000L) != 0) {
                notShutdown = !isShutdown;
        }
        // mboundView23 is shown when the controller is in portrait, one-and-two mode is on and
        // isShowFullScreen is 0.
        boolean qualityIconVisible = ((dirtyFlags & 0x100004021400L) != 0 && controllerTwoMode) ? showFullScreenZero : false;
        // The same mask as zoomFullScreen and zoomLandResponse. It is saved so the two landscape
        // zoom steps below test it once.
        long zoomLandDirty = dirtyFlags & 0x108020001085L;
        boolean zoomLandSingle = false;
        if (zoomLandDirty != 0) {
                // The landscape zoom views are hidden while the four-camera selection is on.
                zoomLandSingle = zoomLandResponse ? notFourSelected : false;
                // zoomLandSingle reads notFourSelected before that local is narrowed to full
                // screen further down. Its true marks 0x4000 and 0x4000000 in dirtyFlags_2 mark
                // again the ballFullScreen and isShowZoom branches that the icon and the land
                // layout still need.
                if ((dirtyFlags & 0x108000001085L) != 0) {
                        if (zoomLandSingle) {
                                dirtyFlags_2 |= 0x4000L;
                        }
                        else {
                                dirtyFlags_2 |= 0x2000L;
                        }
                }
                if (zoomLandSingle) {
                        dirtyFlags_2 |= 0x4000000L;
                }
                else {
                        dirtyFlags_2 |= 0x2000000L;
                }
        }
        // Example: controller shown, portrait, one-and-two mode off and isShutdown false give
        // true. isShutdown true hides changeUiIv even though controllerSingle holds.
        boolean changeUiVisible = ((dirtyFlags & 0x180004001400L) != 0 && controllerSingle) ? notShutdown : false;
        // showLinOffLine is reused the same way and becomes the running OR: showLinOffLine ||
        // showTitlePopWindow || controllerPortrait. It is false when the mask is clean.
        if ((dirtyFlags & 0x100104201002L) != 0) {
                if (showTitlePopWindow) {
                        showLinOffLine = true;
                }
                if (showLinOffLine) {
                        dirtyFlags_1 |= 0x10000000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000000L;
                }
        }
        else {
                showLinOffLine = false;
        }
        // Consumes the zoomLandSingle mark for the ballFullScreen operand of zoomIconLayoutLand.
        if ((dirtyFlags_2 & 0x4000L) != 0 && (dirtyFlags & 0x100002004084L) != 0) {
                if (ballFullScreen) {
                        dirtyFlags_1 |= 0x4L;
                }
                else {
                        dirtyFlags_1 |= 0x2L;
                }
        }
        // Consumes the second zoomLandSingle mark for the isShowZoom operand of zoomLayoutLand.
        if ((dirtyFlags_2 & 0x4000000L) != 0 && (dirtyFlags & 0x108020001001L) != 0) {
                if (isShowZoom) {
                        dirtyFlags_1 |= 0x1000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000000000L;
                }
        }
        boolean notLiveEnable = false;
        // Entered when the running title OR is false (mark 0x8000000), the only case in which
        // !liveEnable is needed. Its true mark 0x400 then forces notFullScreen.
        if ((dirtyFlags_1 & 0x8000000L) != 0) {
                if ((dirtyFlags & 0x180100000000L) != 0) {
                        if (liveEnable) {
                                dirtyFlags_1 |= 0x1000000000000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x800000000000000L;
                        }
                }
                notLiveEnable = !liveEnable;
                if (notLiveEnable) {
                        dirtyFlags_1 |= 0x400L;
                }
                else {
                        dirtyFlags_1 |= 0x200L;
                }
        }
        // zoomIconLayoutLand also needs ballFullScreen, but not isShowZoom.
        boolean zoomIconVisible = ((dirtyFlags & 0x108000001085L) != 0 && zoomLandSingle) ? ballFullScreen : false;
        boolean zoomLandShown = false;
        if (zoomLandDirty != 0) {
                // zoomLayoutLand needs isShowZoom here and ballFullScreen below, on top of
                // zoomLandSingle.
                zoomLandShown = zoomLandSingle ? isShowZoom : false;
                // The zoomLandShown-true mark 0x4000000000 in dirtyFlags_1 is consumed just below
                // to mark the ballFullScreen branch.
                if (zoomLandShown) {
                        dirtyFlags_1 |= 0x4000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x2000000000L;
                }
        }
        if ((dirtyFlags_1 & 0x4000000000L) != 0 && (dirtyFlags & 0x100002004084L) != 0) {
                if (ballFullScreen) {
                        dirtyFlags_1 |= 0x4L;
                }
                else {
                        dirtyFlags_1 |= 0x2L;
                }
        }
        // Consumes the notLiveEnable mark, because the last operand of titleVisible is
        // notFullScreen.
        if ((dirtyFlags_1 & 0x400L) != 0) {
                if ((dirtyFlags_1 & 0x1000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000801000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x100000021004L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000003000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x40000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x140200001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x100000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x80000L;
                    }
                }
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x100000001400L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x400000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200000L;
                        }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x40000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x20000000L;
                        }
                }
                if ((dirtyFlags & 0x100010001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200000000000L;
                        }
                }
                if ((dirtyFlags & 0x104000001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_2 |= 0x1000L;
                        }
                        else {
                                dirtyFlags_2 |= 0x800L;
                        }
                }
        }
        // supportZoom is narrowed here to supportZoom && isShowZoom, and set to false when its
        // mask is clean. zoomFullScreen and zoomPortrait above read the raw value. Moving either
        // of them below this block would change zoomLayoutLand, zoomIconLayoutLand and
        // zoomMultipleLayout.
        if ((dirtyFlags & 0x108020001001L) != 0) {
                if (!isShowZoom) {
                        supportZoom = false;
                }
                // The true mark 0x100000000 of the narrowed supportZoom in dirtyFlags_2 leads to
                // the fullScreen block below, which computes notFullScreen for zoomLayoutShown.
                if (supportZoom) {
                        dirtyFlags_2 |= 0x100000000L;
                }
                else {
                        dirtyFlags_2 |= 0x80000000L;
                }
        }
        else {
                supportZoom = false;
        }
        // titleVisible ends up as controllerPortrait || showTitlePopWindow || showLinOffLine ||
        // (!liveEnable && !fullScreen). For example, with liveEnable false in portrait and every
        // other input false, titleInclude is still shown. notLiveEnable is only evaluated when the
        // running OR is false, because the OR already decides the result otherwise.
        boolean titleVisible = ((dirtyFlags_1 & 0x8000000L) != 0 && notLiveEnable) ? notFullScreen : false;
        // zoomLayoutLand is shown only when supportZoom, fullScreen, zoomResponse, !fourSelected,
        // isShowZoom and ballFullScreen all hold.
        boolean zoomLayoutLandVisible = ((dirtyFlags & 0x108020001085L) != 0 && zoomLandShown) ? ballFullScreen : false;
        // When the running OR is true it overrides the liveEnable part. When the title mask is
        // clean the value is forced to false, and titleInclude is not written in that case.
        if ((dirtyFlags & 0x100104201002L) != 0) {
                if (showLinOffLine) {
                        titleVisible = true;
                }
        }
        else {
                titleVisible = false;
        }
        // dirtyFlags_1 bit 0x2 is the ballFullScreen-false mark. It marks the fourSelected branch
        // again, because ballOrFour falls through to fourSelected in that case.
        if ((dirtyFlags_1 & 0x2L) != 0 && (dirtyFlags & 0x102000000004L) != 0) {
                if (fourSelected) {
                        dirtyFlags_2 |= 0x4L;
                }
                else {
                        dirtyFlags_2 |= 0x2L;
                }
        }
        // Consumes the narrowed-supportZoom mark, so notFullScreen is ready for zoomLayoutShown.
        if ((dirtyFlags_2 & 0x100000000L) != 0) {
                if ((dirtyFlags_1 & 0x1000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000801000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x100000021004L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_1 |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x100000003000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x40000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x140200001000L) != 0) {
                    if (fullScreen) {
                            dirtyFlags_2 |= 0x100000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x80000L;
                    }
                }
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x100000001400L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x400000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200000L;
                        }
                }
                if ((dirtyFlags & 0x100500001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x40000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x20000000L;
                        }
                }
                if ((dirtyFlags & 0x100010001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_1 |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200000000000L;
                        }
                }
                if ((dirtyFlags & 0x104000001000L) != 0) {
                        if (notFullScreen) {
                                dirtyFlags_2 |= 0x1000L;
                        }
                        else {
                                dirtyFlags_2 |= 0x800L;
                        }
                }
        }
        // ballOrFour is ballFullScreen || fourSelected. Its true mark 0x10000 in dirtyFlags_1 is
        // used below to mark the ptzShow branch again for ptzIconVisible.
        boolean ballOrFour = false;
        if ((dirtyFlags & 0x100002004084L) != 0) {
                ballOrFour = ballFullScreen ? true : fourSelected;
                if (ballOrFour) {
                        dirtyFlags_1 |= 0x10000L;
                }
                else {
                        dirtyFlags_1 |= 0x8000L;
                }
        }
        // The saved zoomLayout mask, used for zoomLayoutShown and again when zoomResponse is
        // narrowed.
        long zoomLayoutDirty = dirtyFlags & 0x108020001001L;
        boolean zoomLayoutShown = false;
        if (zoomLayoutDirty != 0) {
                // Because supportZoom was narrowed above, this is supportZoom && isShowZoom &&
                // !fullScreen. Example: all inputs true with fullScreen false give true, and
                // zoomLayout then still needs zoomResponse.
                zoomLayoutShown = supportZoom ? notFullScreen : false;
                if (zoomLayoutShown) {
                        dirtyFlags_1 |= 0x10L;
                }
                else {
                        dirtyFlags_1 |= 0x8L;
                }
        }
        // Consumes the small-window full-screen mark to compute notFourSelected.
        if ((dirtyFlags_1 & 0x40000000000L) != 0) {
                if ((dirtyFlags & 0x102000000004L) != 0) {
                    if (fourSelected) {
                            dirtyFlags_2 |= 0x4L;
                    }
                    else {
                            dirtyFlags_2 |= 0x2L;
                    }
                }
                notFourSelected = !fourSelected;
        }
        // dirtyFlags bit 0x20000000000000 is the controller-shown, fullScreen-false mark.
        // controllerLand then falls through to notOneAndTwoMode, so it is computed here.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
                notOneAndTwoMode = !isOneAndTwoMode;
                if ((dirtyFlags & 0x100000001400L) != 0) {
                        if (notOneAndTwoMode) {
                                dirtyFlags_2 |= 0x10L;
                        }
                        else {
                                dirtyFlags_2 |= 0x8L;
                        }
                }
        }
        // Consumes the ballOrFour mark, so the ptzShow branch is marked before ptzIconVisible is
        // formed.
        if ((dirtyFlags_1 & 0x10000L) != 0 && (dirtyFlags & 0x100002020020L) != 0) {
                if (ptzShow) {
                        dirtyFlags_2 |= 0x1L;
                }
                else {
                        dirtyFlags_1 |= 0x8000000000000000L;
                }
        }
        // Consumes the low-power full-screen mark. notLocal is computed here for mboundView32 and
        // mboundView33.
        if ((dirtyFlags_2 & 0x100000L) != 0) {
                notLocal = !isLocal;
        }
        boolean controllerLand = false;
        if ((dirtyFlags_1 & 0x1000L) != 0) {
                // controllerLand is true in full screen regardless of mode, and in portrait only
                // outside one-and-two mode.
                controllerLand = fullScreen ? true : notOneAndTwoMode;
        }
        boolean voiceIntercomVisible = false;
        // ivVoiceIntercom1 and mboundView39 are shown only in full screen when the share has voice
        // permission. linVoiceIntercom and linVoiceIntercom2 follow the permission alone.
        if ((dirtyFlags & 0x100000801000L) != 0 && fullScreen) {
                voiceIntercomVisible = isShareHasVoicePermissions;
        }
        // From here zoomResponse means supportZoom && isShowZoom && !fullScreen && zoomResponse,
        // and zoomLayout shows this value. zoomMultipleVisible and zoomLandResponse read the raw
        // field value earlier and are unaffected.
        if (zoomLayoutDirty == 0 || !zoomLayoutShown) {
                zoomResponse = false;
        }
        boolean bitRateLand = false;
        // This splits showBitRate by orientation. bitRateLand keeps it in full screen, and
        // showBitRate keeps it otherwise, so txBitRate and txBitRateLand are never both visible.
        // Both also need liveEnable. Example: showBitRate true, fullScreen true and liveEnable
        // true shows txBitRateLand and hides txBitRate.
        if ((dirtyFlags & 0x100500001000L) != 0) {
                bitRateLand = fullScreen ? showBitRate : false;
                if (!notFullScreen) {
                        showBitRate = false;
                }
                // bitRateLand true and the narrowed showBitRate true set the marks tested below,
                // which decide whether the liveEnable branch is live for the two labels.
                if (bitRateLand) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
                if (showBitRate) {
                        dirtyFlags_1 |= 0x100000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x80000000000000L;
                }
        }
        else {
                showBitRate = false;
        }
        boolean ptzIconVisible = false;
        if ((dirtyFlags & 0x100002004084L) != 0) {
                // ivPtz and mboundView35 need ptzShow together with either ballFullScreen or
                // fourSelected.
                ptzIconVisible = ballOrFour ? ptzShow : false;
                if (ptzIconVisible) {
                        dirtyFlags_2 |= 0x1000000L;
                }
                else {
                        dirtyFlags_2 |= 0x800000L;
                }
        }
        // isOneAndTwoMode is narrowed to isOneAndTwoMode && !fullScreen for clBottom.
        // controllerTwoMode and the notOneAndTwoMode flags were already taken from the raw value
        // above, so they must stay before this block.
        if ((dirtyFlags & 0x100000001400L) == 0 || !notFullScreen) {
                isOneAndTwoMode = false;
        }
        // notFourSelected is narrowed to fullScreen && !fourSelected. The small-window views then
        // also need isShowFullScreen to be 0.
        if ((dirtyFlags & 0x100000021004L) != 0) {
                if (!fullScreen) {
                        notFourSelected = false;
                }
                // notFourSelected true marks 0x400000 in dirtyFlags_2, which below triggers the
                // isShowFullScreen == 0 test for the small windows.
                if (notFourSelected) {
                        dirtyFlags_2 |= 0x400000L;
                }
                else {
                        dirtyFlags_2 |= 0x200000L;
                }
        }
        else {
                notFourSelected = false;
        }
        // linVolume is shown in portrait only, and only while volumeSelected is true.
        boolean volumeVisible = ((dirtyFlags & 0x100010001000L) != 0 && notFullScreen) ? volumeSelected : false;
        // mboundView43 and tvVolume are shown in portrait only, when the device supports volume.
        boolean supportVolumeVisible = ((dirtyFlags & 0x104000001000L) != 0 && notFullScreen) ? supportVolume : false;
        // is4gSignal is narrowed to is4gSignal && fullScreen for tv4gsignalLand. The portrait
        // signal view already read the raw value above.
        if ((dirtyFlags & 0x100000003000L) == 0 || !fullScreen) {
                is4gSignal = false;
        }
        // notLocal is narrowed to fullScreen && !isLocal. The value computed earlier for the
        // device-share view is not read again after this point.
        if ((dirtyFlags & 0x140200001000L) != 0) {
                if (!fullScreen) {
                        notLocal = false;
                }
                // notLocal true marks 0x400000000000 in dirtyFlags, which below makes
                // !lowPowerDevice get computed.
                if (notLocal) {
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
        }
        else {
                notLocal = false;
        }
        // The saved linVideoController mask, used when narrowing controllerLand, when narrowing
        // notShowLoading and when writing the view.
        long videoControllerDirty = dirtyFlags & 0x180804001400L;
        if (videoControllerDirty != 0) {
                // controllerLand becomes showMediaController && (fullScreen || !isOneAndTwoMode).
                // It is false when its mask is clean.
                if (!showMediaController) {
                        controllerLand = false;
                }
                // controllerLand true marks 0x100000000000 in dirtyFlags_1, so isShowLoading is
                // read below.
                if (controllerLand) {
                        dirtyFlags_1 |= 0x100000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x80000000000L;
                }
        }
        else {
                controllerLand = false;
        }
        // !smallPtzShow is needed only when ptzShow is true, which the dirtyFlags_2 bit 0x1 mark
        // records.
        boolean notSmallPtzShow = false;
        if ((dirtyFlags_2 & 0x1L) != 0) {
                notSmallPtzShow = !smallPtzShow;
        }
        // Consumes the notFourSelected mark, since the small windows now need isShowFullScreen ==
        // 0.
        if ((dirtyFlags_2 & 0x400000L) != 0) {
                showFullScreenZero = isShowFullScreen == 0;
                if ((dirtyFlags_1 & 0x40001000000000L) != 0) {
                    if (showFullScreenZero) {
                            dirtyFlags_2 |= 0x40000000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000000L;
                    }
                }
        }
        // notFullScreen is narrowed last, to !fullScreen && !isOneAndTwoMode, or to false when
        // this mask is clean. Every other reader of notFullScreen sits above this point. The
        // narrowed value is what bottomFunctionLayout, mboundView100 and zoomGuideIcon2 show.
        long bottomLayoutDirty = dirtyFlags & 0x100000001400L;
        if (bottomLayoutDirty == 0 || !notOneAndTwoMode) {
                notFullScreen = false;
        }
        // Entered when either bit-rate label may be shown. It marks the liveEnable branch again
        // under the liveEnable and isShutdown mask.
        if (((dirtyFlags & 0x100000000000000L) != 0 || (dirtyFlags_1 & 0x100000000000000L) != 0)
                && (dirtyFlags & 0x180100000000L) != 0) {
                if (liveEnable) {
                        dirtyFlags_1 |= 0x1000000000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000000000000L;
                }
        }
        boolean notLowPowerDevice = false;
        // Consumes the notLocal mark. The value stays false when notLocal is false, because
        // mboundView32 and mboundView33 are then hidden anyway.
        if ((dirtyFlags & 0x400000000000L) != 0) {
                notLowPowerDevice = !lowPowerDevice;
        }
        boolean notShowLoading = false;
        // Consumes the controllerLand mark, so isShowLoading is only read when the controller
        // could be visible.
        if ((dirtyFlags_1 & 0x100000000000L) != 0) {
                notShowLoading = !isShowLoading;
        }
        // mboundView32 is selected when fourSelected is true and fourCameraFullScreen is false.
        boolean notFourCameraFullScreen = (dirtyFlags_2 & 0x4L) != 0 ? !fourCameraFullScreen : false;
        long lowPowerDirty = dirtyFlags & 0x140200001000L;
        // mboundView32 and mboundView33 are shown only in full screen, when not local and not a
        // low-power device. Example: fullScreen true, isLocal false and lowPowerDevice true hides
        // both.
        if (lowPowerDirty == 0 || !notLocal) {
                notLowPowerDevice = false;
        }
        // The saved bit-rate mask. Example: showBitRate true, fullScreen false and liveEnable true
        // give bitRateVisible true and bitRateLandVisible false.
        long bitRateDirty = dirtyFlags & 0x100500001000L;
        boolean bitRateLandVisible = false;
        boolean bitRateVisible = false;
        if (bitRateDirty != 0) {
                bitRateLandVisible = bitRateLand ? liveEnable : false;
                bitRateVisible = showBitRate ? liveEnable : false;
        }
        // notShowLoading becomes controllerLand && !isShowLoading. Its true mark 0x40 in
        // dirtyFlags_1 is used below to compute notShutdown.
        if (videoControllerDirty != 0) {
                if (!controllerLand) {
                        notShowLoading = false;
                }
                if (notShowLoading) {
                        dirtyFlags_1 |= 0x40L;
                }
                else {
                        dirtyFlags_1 |= 0x20L;
                }
        }
        else {
                notShowLoading = false;
        }
        long steeringWheelDirty = dirtyFlags & 0x100002020020L;
        if (steeringWheelDirty != 0) {
                // notSmallPtzShow becomes ptzShow && !smallPtzShow. steeringWheelView further
                // needs isShowFullScreen to be 0 or 1.
                if (!ptzShow) {
                        notSmallPtzShow = false;
                }
                // The true mark 0x1000000000 in dirtyFlags_1 makes isShowFullScreen get tested
                // below for steeringWheelView.
                if (notSmallPtzShow) {
                        dirtyFlags_1 |= 0x1000000000L;
                }
                else {
                        dirtyFlags_1 |= 0x800000000L;
                }
        }
        else {
                notSmallPtzShow = false;
        }
        // The saved mask for the selected state of mboundView32. notFourCameraFullScreen becomes
        // fourSelected && !fourCameraFullScreen. Example: fourSelected true and
        // fourCameraFullScreen false give true.
        long fourSelectedDirty = dirtyFlags & 0x102000000004L;
        if (fourSelectedDirty == 0 || !fourSelected) {
                notFourCameraFullScreen = false;
        }
        long smallWindowDirty = dirtyFlags & 0x100000021004L;
        // The small-window views need full screen, no four-camera selection and isShowFullScreen
        // equal to 0.
        boolean smallWindowVisible = (smallWindowDirty != 0 && notFourSelected) ? showFullScreenZero : false;
        long steeringWheelLandDirty = dirtyFlags & 0x100002004084L;
        // steeringWheelViewLand also needs ptzSelected on top of the ptz icon condition.
        boolean steeringWheelLandVisible = (steeringWheelLandDirty != 0 && ptzIconVisible) ? ptzSelected : false;
        // Consumes the steering-wheel mark, so showFullScreenZero is ready for showFullScreenFlag.
        if ((dirtyFlags_1 & 0x1000000000L) != 0) {
                showFullScreenZero = isShowFullScreen == 0;
                if ((dirtyFlags_1 & 0x40001000000000L) != 0) {
                    if (showFullScreenZero) {
                            dirtyFlags_2 |= 0x40000000L;
                    }
                    else {
                            dirtyFlags_2 |= 0x20000000L;
                    }
                }
        }
        // Bit 0x40 is notShowLoading true and bit 0x1000000000000000 is liveEnable true. Either
        // means notShutdown is the next operand to be read.
        if ((dirtyFlags_1 & 0x1000000000000040L) != 0) {
                notShutdown = !isShutdown;
        }
        // linVideoController is shown only when showMediaController is true, fullScreen or
        // !isOneAndTwoMode holds, isShowLoading is false and isShutdown is false. Example: in
        // portrait with one-and-two mode on, it stays hidden even while the controller is shown.
        boolean videoControllerVisible = (videoControllerDirty != 0 && notShowLoading) ? notShutdown : false;
        // The saved mask for the group of views whose enabled state needs both liveEnable and
        // !isShutdown.
        long liveEnableDirty = dirtyFlags & 0x180100000000L;
        boolean liveEnableNotShutdown = false;
        if (liveEnableDirty != 0) {
                // This enables the preset, intercom and mboundView62/65 views only while live is
                // enabled and the device is not shut down.
                liveEnableNotShutdown = liveEnable ? notShutdown : false;
        }
        // showFullScreenFlag is true when isShowFullScreen is 0 or 1, and false for any other
        // value such as 2 or -1. It also ends false when neither steeringWheelView nor the preset
        // views need it in this pass. It is only read under those views' own masks, so that false
        // is never written to a view.
        boolean showFullScreenFlag = true;
        boolean showFullScreenOne = false;
        // Bit 0x20000000 in dirtyFlags_2 was set only when showFullScreenZero came out false, so
        // the == 1 test runs just for values other than 0.
        if ((dirtyFlags_2 & 0x20000000L) != 0) {
                showFullScreenOne = isShowFullScreen == 1;
        }
        // Under the preset or steering-wheel marks, a 0 keeps the flag true and any other value
        // hands over to showFullScreenOne. Example: 0 gives true, 1 gives true and 3 gives false.
        if ((dirtyFlags_1 & 0x40001000000000L) != 0) {
                if (!showFullScreenZero) {
                        showFullScreenFlag = showFullScreenOne;
                }
        }
        else {
                showFullScreenFlag = false;
        }
        // Example: ptzShow true, smallPtzShow false and isShowFullScreen 1 give true. smallPtzShow
        // true hides steeringWheelView whatever the other inputs are.
        boolean steeringWheelVisible = (steeringWheelDirty != 0 && notSmallPtzShow) ? showFullScreenFlag : false;
        // The saved preset mask, used for presetVisible and for the visibility of linPreset and
        // mboundView62.
        long presetDirty = dirtyFlags & 0x100000420000L;
        if (presetDirty != 0 && supportPreset) {
                // The preset views need supportPreset and isShowFullScreen to be 0 or 1.
                // presetVisible keeps its false start value otherwise.
                presetVisible = showFullScreenFlag;
        }

        // From here on views are written. Each property is written only when a bit in its own mask
        // is set. A view that appears in several blocks, such as mboundView32 (enabled, selected
        // and visible), therefore gets each property from its own inputs, independently of the
        // others.
        if ((dirtyFlags & 0x100004000000L) != 0) {
            // The three camera name labels follow showMediaController alone, with no orientation
            // test.
            ViewAdapter.isVisible(this.ballNameTv, showMediaController);
            ViewAdapter.isVisible(this.gun1NameTv, showMediaController);
            ViewAdapter.isVisible(this.gun2NameTv, showMediaController);
        }
        if (bottomLayoutDirty != 0) {
            // notFullScreen here means portrait and not one-and-two mode.
            ViewAdapter.isVisible(this.bottomFunctionLayout, notFullScreen);
            // isOneAndTwoMode holds isOneAndTwoMode && !fullScreen at this point.
            ViewAdapter.isVisible(this.clBottom, isOneAndTwoMode);
            ViewAdapter.isVisible(this.mboundView100, notFullScreen);
            ViewAdapter.isVisible(this.zoomGuideIcon2, notFullScreen);
        }
        if ((dirtyFlags & 0x100100000000L) != 0) {
            // All of these views are enabled or disabled together by liveEnable alone. Mask
            // 0x100100000000 is the rebind-all bit plus the bit of setLiveEnable.
            CustomBindAdapter.viewSetEnable(this.changeUiIv, liveEnable);
            CustomBindAdapter.viewSetEnable(this.flWipers, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivPtz, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom1, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView23, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView37, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView40, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView41, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView57, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView72, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView75, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView78, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView80, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView81, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView82, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView83, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView84, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView85, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvQuality, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVolume, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvWipers, liveEnable);
            CustomBindAdapter.viewSetEnable(this.wipers2, liveEnable);
        }
        if ((dirtyFlags & 0x180004001400L) != 0) {
            // changeUiVisible already combines controller shown, portrait, single mode and
            // !isShutdown.
            ViewAdapter.isVisible(this.changeUiIv, changeUiVisible);
        }
        if ((dirtyFlags & 0x100000000200L) != 0) {
            ViewAdapter.isVisible(this.imgCowelf, isCowelf);
            ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        if ((dirtyFlags & 0x100000000008L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x100008000000L) != 0) {
            ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        if ((dirtyFlags & 0x180000000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPreset, notShutdown);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom2, notShutdown);
            // The selected state follows isShutdown itself, while the other views in this block
            // take its negation as their enabled state.
            ViewAdapter.isSelectedCommand(this.linCameraSwitch1, isShutdown);
            CustomBindAdapter.viewSetEnable(this.linCruiseSet, notShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView63, notShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView64, notShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView66, notShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView67, notShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView97, notShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView98, notShutdown);
            CustomBindAdapter.viewSetEnable(this.tvPreset, notShutdown);
            CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom2, notShutdown);
        }
        // ivPtz has three bindings: selected here, enabled from liveEnable and visible from
        // ptzIconVisible.
        if ((dirtyFlags & 0x100000004000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // This mask leaves out ptzSelected, which affects only the selected state of ivPtz and
        // steeringWheelViewLand.
        if ((dirtyFlags & 0x100002000084L) != 0) {
            ViewAdapter.isVisible(this.ivPtz, ptzIconVisible);
            ViewAdapter.isVisible(this.mboundView35, ptzIconVisible);
        }
        if ((dirtyFlags & 0x100000100000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        if ((dirtyFlags & 0x100000801000L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomVisible);
            ViewAdapter.isVisible(this.mboundView39, voiceIntercomVisible);
        }
        if ((dirtyFlags & 0x100000010000L) != 0) {
            ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
            ViewAdapter.isVisible(this.mboundView56, supportCardBack);
        }
        if ((dirtyFlags & 0x100000008000L) != 0) {
            ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
            ViewAdapter.isVisible(this.mboundView55, supportCloudBack);
        }
        if ((dirtyFlags & 0x100000000800L) != 0) {
            ViewAdapter.isVisible(this.linCruiseSet, supportCruiseSet);
            ViewAdapter.isVisible(this.mboundView65, supportCruiseSet);
        }
        // gunIsHide true hides the configurable second-gun container and clears the selected state
        // of both small-window views.
        if ((dirtyFlags & 0x100000000010L) != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, gunShown);
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, gunShown);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, gunShown);
        }
        if ((dirtyFlags & 0x100000080000L) != 0) {
            ViewAdapter.isVisible(this.linMessage, supportMessage);
            ViewAdapter.isVisible(this.mboundView54, supportMessage);
        }
        if ((dirtyFlags & 0x101000001400L) != 0) {
            ViewAdapter.isVisible(this.linOverexposure, overexposureVisible);
        }
        if ((dirtyFlags & 0x100001001400L) != 0) {
            ViewAdapter.isVisible(this.linOverexposureGun, gun1OverexposureVisible);
        }
        if ((dirtyFlags & 0x100000041400L) != 0) {
            ViewAdapter.isVisible(this.linOverexposureGun2, gun2OverexposureVisible);
        }
        if (liveEnableDirty != 0) {
            // mboundView65 takes its enabled state from liveEnable && !isShutdown here, and its
            // visibility from supportCruiseSet above.
            CustomBindAdapter.viewSetEnable(this.linPreset, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView62, liveEnableNotShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView65, liveEnableNotShutdown);
        }
        // presetVisible is supportPreset combined with isShowFullScreen being 0 or 1.
        if (presetDirty != 0) {
            ViewAdapter.isVisible(this.linPreset, presetVisible);
            ViewAdapter.isVisible(this.mboundView62, presetVisible);
        }
        if ((dirtyFlags & 0x100040000000L) != 0) {
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView25, recording);
            ViewAdapter.isSelectedCommand(this.mboundView41, recording);
        }
        if ((dirtyFlags & 0x100000000040L) != 0) {
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView37, isOpenSound);
        }
        // Example: controller shown in full screen with isShowLoading false and isShutdown false
        // makes linVideoController visible.
        if (videoControllerDirty != 0) {
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        if ((dirtyFlags & 0x100000800000L) != 0) {
            ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
            ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x100010001000L) != 0) {
            ViewAdapter.isVisible(this.linVolume, volumeVisible);
        }
        // mboundView23 needs the controller in portrait, one-and-two mode and isShowFullScreen 0.
        // Its enabled state is set separately from liveEnable.
        if ((dirtyFlags & 0x100004021400L) != 0) {
            ViewAdapter.isVisible(this.mboundView23, qualityIconVisible);
        }
        if ((dirtyFlags & 0x100004001000L) != 0) {
            ViewAdapter.isVisible(this.mboundView26, controllerFullScreen);
        }
        if (fourSelectedDirty != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView32, notFourCameraFullScreen);
        }
        // Visible only when fullScreen, !isLocal and !lowPowerDevice all hold.
        if (lowPowerDirty != 0) {
            ViewAdapter.isVisible(this.mboundView32, notLowPowerDevice);
            ViewAdapter.isVisible(this.mboundView33, notLowPowerDevice);
        }
        if ((dirtyFlags & 0x104000001000L) != 0) {
            ViewAdapter.isVisible(this.mboundView43, supportVolumeVisible);
            ViewAdapter.isVisible(this.tvVolume, supportVolumeVisible);
        }
        if (smallWindowDirty != 0) {
            ViewAdapter.isVisible(this.mboundView45, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIcon, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIv, smallWindowVisible);
        }
        if ((dirtyFlags & 0x100000001000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView46, fullScreen);
        }
        if ((dirtyFlags & 0x100002000000L) != 0) {
            ViewAdapter.isVisible(this.mboundView57, ptzShow);
        }
        // The selected state of mboundView57 follows ptzShow2, while its visibility above follows
        // ptzShow.
        if ((dirtyFlags & 0x110000000000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView57, ptzShow2);
        }
        if ((dirtyFlags & 0x100010000000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView80, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x104000000000L) != 0) {
            ViewAdapter.isVisible(this.mboundView80, supportVolume);
        }
        if ((dirtyFlags & 0x100000000100L) != 0) {
            ViewAdapter.isVisible(this.rlBallPtzControl, clickPreset);
            ViewAdapter.isVisible(this.zoomLayoutPort, notClickPreset);
        }
        if ((dirtyFlags & 0x100080000000L) != 0) {
            ViewAdapter.isVisible(this.sleepLayout, isSleep);
        }
        // The three steering wheels use different inputs. This one needs ptzShow, !smallPtzShow
        // and isShowFullScreen 0 or 1. steeringWheelView2 needs ptzShow2 in single mode and
        // portrait. steeringWheelViewLand needs ptzShow, ptzSelected and ballFullScreen or
        // fourSelected.
        if (steeringWheelDirty != 0) {
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((dirtyFlags & 0x110000001400L) != 0) {
            ViewAdapter.isVisible(this.steeringWheelView2, steeringWheel2Visible);
        }
        if (steeringWheelLandDirty != 0) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringWheelLandVisible);
        }
        // titleVisible here is the full OR of controllerPortrait, showTitlePopWindow,
        // showLinOffLine and !liveEnable in portrait.
        if ((dirtyFlags & 0x100104201002L) != 0) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        if ((dirtyFlags & 0x100004003000L) != 0) {
            ViewAdapter.isVisible(this.tv4gsignal, signalVisible);
        }
        if ((dirtyFlags & 0x100000003000L) != 0) {
            // is4gSignal holds the full-screen-narrowed value at this point.
            ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        if ((dirtyFlags & 0x140000000008L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // controllerTwoMode was taken from isOneAndTwoMode before that local was narrowed to
        // portrait.
        if ((dirtyFlags & 0x100004001400L) != 0) {
            ViewAdapter.isVisible(this.tvQuality2, controllerTwoMode);
        }
        // txBitRate and txBitRateLand are written together from the split made above, so a change
        // to either label's input always rewrites both.
        if (bitRateDirty != 0) {
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        if ((dirtyFlags & 0x120000000000L) != 0) {
            // Both orientations' labels share the same two values, so the portrait and landscape
            // labels always match.
            ViewAdapter.isVisible(this.zoomEndTv, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomStartTv, zoomStartVisible);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomStartVisible);
        }
        if ((dirtyFlags & 0x108000001085L) != 0) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconVisible);
        }
        if ((dirtyFlags & 0x108020001001L) != 0) {
            // zoomResponse holds the narrowed value at this point, not the field.
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        if ((dirtyFlags & 0x108020001085L) != 0) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((dirtyFlags & 0x108000001001L) != 0) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
    }
}
