/*
 * Picks the data binding class for a layout of this module, checks the root view's tag and builds
 * the binding. A layout lookup runs in two steps. A static SparseIntArray turns an R.layout id
 * into a dense local id from 1 to 99, and a switch on that local id picks the binding class. Two
 * more static tables, held in nested classes, answer the reverse questions: tag string to R.layout
 * id, and binding variable id to variable name. Static initializers fill all three tables and
 * nothing writes to them later. collectDependencies adds five other mappers for layouts this one
 * does not list.
 */
package com.belvirex.qiaoanzhilian;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.databinding.ActivityAddCallDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceToGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddLockDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddLockInputCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAlgorithmInstallBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAliCloudVideoPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityBuyTwecallLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCacheSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSwitchBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityComboDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDiagnoticProcessBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellInstallStepOneBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorlockCloudPlayBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityEditGroupingNameBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityEquipmentGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceManagerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFeedBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupingSettingsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityHostSpotManagementBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsH5BindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentEventFeedbackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityBelvirexLoginActivityBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityL2CloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLightIntensityBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionFinishBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockCloudyRemaindBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorLingSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockInputPwdBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockIntelligentAlgorithmBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockNightSettingsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockOutDoorRemaindBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockPowerManagerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockUserDetailBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockVolumeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityMainDeviceListLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityMineIntelligentBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameAuthenticationBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameH5BindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRingingToneBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3PlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenRestTimeSelectionBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySearchDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestEnvironmentBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestPlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityUseRecordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityWiredPrepareBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.AddByQrCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ChangeWebLivePwdBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDaysElectricChangeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisBoundedDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOfflineDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOnlineDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisUnboundDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentFaceTakeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentHoursElectricChangeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentLoginRecordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentVisitRecordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.NextStepBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.QrCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludePlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.WebGuarderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of question: layout id to binding, tag to layout id, variable id
 * to name, or which other mappers exist. For an id that is not one of this module's, each returns
 * null or 0 instead of throwing. The class keeps no instance fields, so every instance behaves the
 * same and holds nothing per binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 99 with no gaps, one per layout in the table below. Zero is never
   * given out, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as
   * "not this module's layout". Adding a layout takes the next unused number, a put line, a switch
   * case and a tag key in InnerLayoutIdLookup; leaving out any one of the four makes that layout
   * fail at run time.
   */
  private static final int LAYOUT_ACTIVITYADDCALLDEVICE = 1;

  /**
   * The switch compares only these int values. The constant names just make the put lines and the
   * case labels readable and have no effect on dispatch.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICETOGROUPING = 3;

  private static final int LAYOUT_ACTIVITYADDGROUPING = 4;

  private static final int LAYOUT_ACTIVITYADDLOCKDEVICE = 5;

  private static final int LAYOUT_ACTIVITYADDLOCKINPUTCODE = 6;

  private static final int LAYOUT_ACTIVITYALGORITHMINSTALL = 7;

  private static final int LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER = 8;

  private static final int LAYOUT_ACTIVITYBUYTWECALLLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYCACHESETTING = 10;

  private static final int LAYOUT_ACTIVITYCAMERAPLAYERNEW = 11;

  private static final int LAYOUT_ACTIVITYCAMERASWITCH = 12;

  private static final int LAYOUT_ACTIVITYCOMBODETAILS = 13;

  private static final int LAYOUT_ACTIVITYDIAGNOTICPROCESS = 14;

  private static final int LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK = 15;

  private static final int LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION = 16;

  private static final int LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE = 17;

  private static final int LAYOUT_ACTIVITYDOORBELLPLAYER = 18;

  private static final int LAYOUT_ACTIVITYDOORLOCKCLOUDPLAYBACK = 19;

  private static final int LAYOUT_ACTIVITYEDITGROUPINGNAME = 20;

  private static final int LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL = 21;

  private static final int LAYOUT_ACTIVITYEQUIPMENTGROUPING = 22;

  private static final int LAYOUT_ACTIVITYFACEMANAGER = 23;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 24;

  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 25;

  private static final int LAYOUT_ACTIVITYGROUPINGSETTINGS = 26;

  /**
   * Local ids 27 to 37 cover eleven layouts whose names differ only in suffixes such as new,
   * three, four and sd. Each has its own tag and binding class, so any mix-up among them shows up
   * as a tag mismatch, not as a sibling's binding being built.
   */
  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEW = 27;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE = 28;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW = 29;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR = 30;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE = 31;

  private static final int LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE = 32;

  private static final int LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEW = 33;

  private static final int LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE = 34;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW = 35;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR = 36;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE = 37;

  private static final int LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT = 38;

  private static final int LAYOUT_ACTIVITYINTELLIGENTDETAILS = 39;

  private static final int LAYOUT_ACTIVITYINTELLIGENTDETAILSH5 = 40;

  private static final int LAYOUT_ACTIVITYINTELLIGENTEVENTFEEDBACK = 41;

  private static final int LAYOUT_ACTIVITYINTELLIGENTSETTING = 42;

  /**
   * This value, 43, is paired with the login layout, both in the put line and in the switch case.
   * Dispatch uses only the number, so the constant's name does not affect which layout it selects.
   */
  private static final int LAYOUT_ACTIVITYJOOANLOGINACTIVITY = 43;

  private static final int LAYOUT_ACTIVITYL2CLOUDPLAYER = 44;

  private static final int LAYOUT_ACTIVITYLIGHTINTENSITY = 45;

  private static final int LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH = 46;

  private static final int LAYOUT_ACTIVITYLINKAGECORRECTIONNEW = 47;

  private static final int LAYOUT_ACTIVITYLOCKCLOUDPLAYER = 48;

  private static final int LAYOUT_ACTIVITYLOCKCLOUDYREMAIND = 49;

  private static final int LAYOUT_ACTIVITYLOCKDOORLINGSETTING = 50;

  private static final int LAYOUT_ACTIVITYLOCKDOORPLAYER = 51;

  private static final int LAYOUT_ACTIVITYLOCKINPUTPWD = 52;

  private static final int LAYOUT_ACTIVITYLOCKINTELLIGENTALGORITHM = 53;

  private static final int LAYOUT_ACTIVITYLOCKNIGHTSETTINGS = 54;

  private static final int LAYOUT_ACTIVITYLOCKOUTDOORREMAIND = 55;

  private static final int LAYOUT_ACTIVITYLOCKPOWERMANAGER = 56;

  private static final int LAYOUT_ACTIVITYLOCKUSERDETAIL = 57;

  private static final int LAYOUT_ACTIVITYLOCKVOLUME = 58;

  /**
   * Local id 59 belongs to the main device list layout. Its case works exactly like every other
   * case: one tag string and one binding class.
   */
  private static final int LAYOUT_ACTIVITYMAINDEVICELISTLAYOUT = 59;

  private static final int LAYOUT_ACTIVITYMINEINTELLIGENT = 60;

  private static final int LAYOUT_ACTIVITYREALNAMEAUTHENTICATION = 61;

  private static final int LAYOUT_ACTIVITYREALNAMEH5 = 62;

  private static final int LAYOUT_ACTIVITYRINGINGTONE = 63;

  private static final int LAYOUT_ACTIVITYS3CARDPLAYBACK = 64;

  private static final int LAYOUT_ACTIVITYS3PLAYER = 65;

  private static final int LAYOUT_ACTIVITYSCREENRESTTIMESELECTION = 66;

  private static final int LAYOUT_ACTIVITYSCREENSETTING = 67;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 68;

  private static final int LAYOUT_ACTIVITYSIMPLECLOUDPLAYER = 69;

  /**
   * Ids 70, 71 and 72 go to three layouts whose names all begin with activity_test. Each id has
   * its own case, so each of the three keeps its own tag check.
   */
  private static final int LAYOUT_ACTIVITYTEST = 70;

  private static final int LAYOUT_ACTIVITYTESTENVIRONMENT = 71;

  private static final int LAYOUT_ACTIVITYTESTPLAY = 72;

  private static final int LAYOUT_ACTIVITYUSERECORD = 73;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 74;

  private static final int LAYOUT_ACTIVITYVIDEOCALLPLAY = 75;

  private static final int LAYOUT_ACTIVITYVIDEOCALLSETTING = 76;

  private static final int LAYOUT_ACTIVITYWIREDPREPARE = 77;

  /**
   * Ids 78 to 99 cover the layouts that are not named activity_*: the shared error page, sixteen
   * fragment layouts (79 to 94), one include and four title includes.
   */
  private static final int LAYOUT_ERRORCOMMONPAGELAYOUT = 78;

  /**
   * Local id 79 stands for fragment_add_by_qr_code. Its case builds AddByQrCodeBindingImpl, whose
   * class name differs from the layout name. When tracing this entry, search by the layout
   * resource or the tag string, not by the class name.
   */
  private static final int LAYOUT_FRAGMENTADDBYQRCODE = 79;

  /**
   * Id 80 is another entry whose binding class, ChangeWebLivePwdBindingImpl, does not share the
   * layout's name. Its tag still follows the layout name, fragment_change_weblive_pwd.
   */
  private static final int LAYOUT_FRAGMENTCHANGEWEBLIVEPWD = 80;

  private static final int LAYOUT_FRAGMENTDAYSELECTRICCHANGE = 81;

  private static final int LAYOUT_FRAGMENTDIAGNOSISBOUNDEDDEVICES = 82;

  private static final int LAYOUT_FRAGMENTDIAGNOSISOFFLINEDEVICES = 83;

  private static final int LAYOUT_FRAGMENTDIAGNOSISONLINEDEVICES = 84;

  private static final int LAYOUT_FRAGMENTDIAGNOSISUNBOUNDDEVICES = 85;

  private static final int LAYOUT_FRAGMENTFACETAKE = 86;

  private static final int LAYOUT_FRAGMENTHOURSELECTRICCHANGE = 87;

  private static final int LAYOUT_FRAGMENTLOGINRECORD = 88;

  /**
   * Id 89 pairs fragment_next_step with NextStepBindingImpl, and id 90 pairs
   * fragment_qr_code_clicked with QrCodeBindingImpl. In both cases the class name drops the
   * fragment prefix of the layout.
   */
  private static final int LAYOUT_FRAGMENTNEXTSTEP = 89;

  private static final int LAYOUT_FRAGMENTQRCODECLICKED = 90;

  private static final int LAYOUT_FRAGMENTQRCODEERROR = 91;

  private static final int LAYOUT_FRAGMENTQRCODENORMAL = 92;

  private static final int LAYOUT_FRAGMENTVISITRECORD = 93;

  /**
   * Id 94 pairs fragment_web_guard with WebGuarderBindingImpl. This is the last fragment entry
   * before the include layouts.
   */
  private static final int LAYOUT_FRAGMENTWEBGUARD = 94;

  /**
   * Include layouts get local ids just like full screens. A root inflated from
   * include_30_days_combo_guide resolves through id 95 like any other.
   */
  private static final int LAYOUT_INCLUDE30DAYSCOMBOGUIDE = 95;

  /**
   * Ids 96 to 99 cover four title include layouts with separate binding classes. Each needs its
   * own exact tag, even though the names share the title_include prefix.
   */
  private static final int LAYOUT_TITLEINCLUDENEW = 96;

  private static final int LAYOUT_TITLEINCLUDEPLAY = 97;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 98;

  /**
   * This is the highest local id. The 99 constants match the capacity of 99 given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys, and the 99 put lines in each
   * table.
   */
  private static final int LAYOUT_TITLEINCLUDEWHITENEW = 99;

  /**
   * Maps each R.layout id of this module to its local id. Any id never put here, such as another
   * module's layout or a non-layout resource, reads back as 0. getDataBinder uses that 0 to return
   * null without touching the view. The table is written only in the static block that follows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // Each put pairs one R.layout resource with one distinct local id, so each of the 99 layouts
    // appears once here. Each also has one switch case and one tag key in InnerLayoutIdLookup. If
    // the same resource were put twice, the later put would overwrite the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_call_device, LAYOUT_ACTIVITYADDCALLDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_to_grouping, LAYOUT_ACTIVITYADDDEVICETOGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_grouping, LAYOUT_ACTIVITYADDGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lock_device, LAYOUT_ACTIVITYADDLOCKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lock_input_code, LAYOUT_ACTIVITYADDLOCKINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_algorithm_install, LAYOUT_ACTIVITYALGORITHMINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ali_cloud_video_player, LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_twecall_layout, LAYOUT_ACTIVITYBUYTWECALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cache_setting, LAYOUT_ACTIVITYCACHESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_player_new, LAYOUT_ACTIVITYCAMERAPLAYERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_switch, LAYOUT_ACTIVITYCAMERASWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_combo_details, LAYOUT_ACTIVITYCOMBODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diagnotic_process, LAYOUT_ACTIVITYDIAGNOTICPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_cloud_play_back, LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_cloud_play_back_transition, LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_install_step_one, LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_player, LAYOUT_ACTIVITYDOORBELLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorlock_cloud_play_back, LAYOUT_ACTIVITYDOORLOCKCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_grouping_name, LAYOUT_ACTIVITYEDITGROUPINGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electric_manage_doorbell, LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_grouping, LAYOUT_ACTIVITYEQUIPMENTGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_manager, LAYOUT_ACTIVITYFACEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grouping_settings, LAYOUT_ACTIVITYGROUPINGSETTINGS);
    // The gun ball entries are put in the same order as their constants, 27 upward. The order of
    // the put lines does not matter, since SparseIntArray keeps its keys sorted itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_ali_new, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_ali_new_three, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new_four, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new_three, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_cloud_player_three, LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_camera_player_ali_new, LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_camera_player_ali_new_three, LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new_four, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new_three, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_spot_management, LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_details, LAYOUT_ACTIVITYINTELLIGENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_details_h5, LAYOUT_ACTIVITYINTELLIGENTDETAILSH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_event_feedback, LAYOUT_ACTIVITYINTELLIGENTEVENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_setting, LAYOUT_ACTIVITYINTELLIGENTSETTING);
    // The login layout is stored under 43, the value its switch case tests. InnerLayoutIdLookup
    // stores it under the key built from the same resource name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_belvirex_login_activity, LAYOUT_ACTIVITYJOOANLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_l2_cloud_player, LAYOUT_ACTIVITYL2CLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_intensity, LAYOUT_ACTIVITYLIGHTINTENSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_correction_finish, LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_correction_new, LAYOUT_ACTIVITYLINKAGECORRECTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_cloud_player, LAYOUT_ACTIVITYLOCKCLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_cloudy_remaind, LAYOUT_ACTIVITYLOCKCLOUDYREMAIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_door_ling_setting, LAYOUT_ACTIVITYLOCKDOORLINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_door_player, LAYOUT_ACTIVITYLOCKDOORPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_input_pwd, LAYOUT_ACTIVITYLOCKINPUTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_intelligent_algorithm, LAYOUT_ACTIVITYLOCKINTELLIGENTALGORITHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_night_settings, LAYOUT_ACTIVITYLOCKNIGHTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_out_door_remaind, LAYOUT_ACTIVITYLOCKOUTDOORREMAIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_power_manager, LAYOUT_ACTIVITYLOCKPOWERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_user_detail, LAYOUT_ACTIVITYLOCKUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_volume, LAYOUT_ACTIVITYLOCKVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_device_list_layout, LAYOUT_ACTIVITYMAINDEVICELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_intelligent, LAYOUT_ACTIVITYMINEINTELLIGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_authentication, LAYOUT_ACTIVITYREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_h5, LAYOUT_ACTIVITYREALNAMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringing_tone, LAYOUT_ACTIVITYRINGINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s3_card_playback, LAYOUT_ACTIVITYS3CARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s3_player, LAYOUT_ACTIVITYS3PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_rest_time_selection, LAYOUT_ACTIVITYSCREENRESTTIMESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_setting, LAYOUT_ACTIVITYSCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_cloud_player, LAYOUT_ACTIVITYSIMPLECLOUDPLAYER);
    // activity_test gets 70. The longer names activity_test_environment and activity_test_play get
    // their own ids on the next two lines, so the three resources never share a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_environment, LAYOUT_ACTIVITYTESTENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_play, LAYOUT_ACTIVITYTESTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_record, LAYOUT_ACTIVITYUSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_play, LAYOUT_ACTIVITYVIDEOCALLPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_setting, LAYOUT_ACTIVITYVIDEOCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wired_prepare, LAYOUT_ACTIVITYWIREDPREPARE);
    // The shared error page layout gets id 78. Its binding is built only when a root view carries
    // that layout's own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_common_page_layout, LAYOUT_ERRORCOMMONPAGELAYOUT);
    // From here on, the resource names begin with fragment_, and several map to binding classes
    // whose names leave out that prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_by_qr_code, LAYOUT_FRAGMENTADDBYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_weblive_pwd, LAYOUT_FRAGMENTCHANGEWEBLIVEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_days_electric_change, LAYOUT_FRAGMENTDAYSELECTRICCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_bounded_devices, LAYOUT_FRAGMENTDIAGNOSISBOUNDEDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_offline_devices, LAYOUT_FRAGMENTDIAGNOSISOFFLINEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_online_devices, LAYOUT_FRAGMENTDIAGNOSISONLINEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_unbound_devices, LAYOUT_FRAGMENTDIAGNOSISUNBOUNDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_take, LAYOUT_FRAGMENTFACETAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hours_electric_change, LAYOUT_FRAGMENTHOURSELECTRICCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_record, LAYOUT_FRAGMENTLOGINRECORD);
    // fragment_next_step goes to 89 and fragment_qr_code_clicked to 90. Their cases build
    // NextStepBindingImpl and QrCodeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_next_step, LAYOUT_FRAGMENTNEXTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_clicked, LAYOUT_FRAGMENTQRCODECLICKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_error, LAYOUT_FRAGMENTQRCODEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_normal, LAYOUT_FRAGMENTQRCODENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_record, LAYOUT_FRAGMENTVISITRECORD);
    // fragment_web_guard goes to 94. Its case builds WebGuarderBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_guard, LAYOUT_FRAGMENTWEBGUARD);
    // The include layout goes to 95. Its resource name has digits inside it, which makes no
    // difference to the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_30_days_combo_guide, LAYOUT_INCLUDE30DAYSCOMBOGUIDE);
    // The four title includes take 96 to 99, the last four entries of the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_new, LAYOUT_TITLEINCLUDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_play, LAYOUT_TITLEINCLUDEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white_new, LAYOUT_TITLEINCLUDEWHITENEW);
  }

  /**
   * Builds the binding for a single root view. First it maps layoutId to a local id and returns
   * null when the id is not this module's. Otherwise it requires a non-null tag and lets the
   * switch pick the binding class, whose expected tag string must equal the view's tag exactly. A
   * known id ends in one of three ways: a new binding, a RuntimeException for a missing tag, or an
   * IllegalArgumentException that names the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for ids that were never put. For example, an R.layout id from
    // another module yields 0, so localizedLayoutId is 0 exactly when this mapper has no entry for
    // the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids go on to read the view. For an unknown layout the view is never
    // dereferenced, so a call with a foreign id returns null even when view is null.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by the case that runs. Each comparison calls equals on the
      // expected string literal, so a tag that is not a String never matches and ends in the
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // An untagged root of a known layout is rejected before any case runs. No case could accept
      // a null tag, and this separate message tells a missing tag apart from a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dispatches on the local id found above. Every case below either returns a new binding or
      // throws, so none falls through into the next. Control leaves the switch only for a local id
      // that has no case.
      switch(localizedLayoutId) {
        // Example: a call with R.layout.activity_add_call_device reads local id 1 from the table
        // and enters this case. It succeeds only if the tag is the string
        // "layout/activity_add_call_device_0", and the binding is built from the same component
        // and view that were passed in.
        case  LAYOUT_ACTIVITYADDCALLDEVICE: {
          if ("layout/activity_add_call_device_0".equals(tag)) {
            return new ActivityAddCallDeviceBindingImpl(component, view);
          }
          // Any other tag ends here, for instance the same layout name with a different numeric
          // suffix, or another layout's tag string. The message appends the tag's toString, so a
          // crash log shows the value that was actually on the view.
          throw new IllegalArgumentException("The tag for activity_add_call_device is invalid. Received: " + tag);
        }
        // Local id 2. The remaining cases repeat this shape, each with its own tag string and
        // binding class. Changing how one layout's tag is written means updating both its case and
        // its key in InnerLayoutIdLookup, or getLayoutId and getDataBinder stop agreeing.
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICETOGROUPING: {
          if ("layout/activity_add_device_to_grouping_0".equals(tag)) {
            return new ActivityAddDeviceToGroupingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_to_grouping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDGROUPING: {
          if ("layout/activity_add_grouping_0".equals(tag)) {
            return new ActivityAddGroupingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_grouping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLOCKDEVICE: {
          if ("layout/activity_add_lock_device_0".equals(tag)) {
            return new ActivityAddLockDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_lock_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLOCKINPUTCODE: {
          if ("layout/activity_add_lock_input_code_0".equals(tag)) {
            return new ActivityAddLockInputCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_lock_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALGORITHMINSTALL: {
          if ("layout/activity_algorithm_install_0".equals(tag)) {
            return new ActivityAlgorithmInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_algorithm_install is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER: {
          if ("layout/activity_ali_cloud_video_player_0".equals(tag)) {
            return new ActivityAliCloudVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ali_cloud_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYTWECALLLAYOUT: {
          if ("layout/activity_buy_twecall_layout_0".equals(tag)) {
            return new ActivityBuyTwecallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_twecall_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCACHESETTING: {
          if ("layout/activity_cache_setting_0".equals(tag)) {
            return new ActivityCacheSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cache_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAPLAYERNEW: {
          if ("layout/activity_camera_player_new_0".equals(tag)) {
            return new ActivityCameraPlayerNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_player_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERASWITCH: {
          if ("layout/activity_camera_switch_0".equals(tag)) {
            return new ActivityCameraSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMBODETAILS: {
          if ("layout/activity_combo_details_0".equals(tag)) {
            return new ActivityComboDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_combo_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAGNOTICPROCESS: {
          if ("layout/activity_diagnotic_process_0".equals(tag)) {
            return new ActivityDiagnoticProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnotic_process is invalid. Received: " + tag);
        }
        // Ids 15 and 16 go to the doorbell playback layout and its transition layout. Their tag
        // strings share a start, but equals compares whole strings, so neither case accepts the
        // other's tag.
        case  LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK: {
          if ("layout/activity_doorbell_cloud_play_back_0".equals(tag)) {
            return new ActivityDoorbellCloudPlayBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doorbell_cloud_play_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION: {
          if ("layout/activity_doorbell_cloud_play_back_transition_0".equals(tag)) {
            return new ActivityDoorbellCloudPlayBackTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doorbell_cloud_play_back_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE: {
          if ("layout/activity_doorbell_install_step_one_0".equals(tag)) {
            return new ActivityDoorbellInstallStepOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doorbell_install_step_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOORBELLPLAYER: {
          if ("layout/activity_doorbell_player_0".equals(tag)) {
            return new ActivityDoorbellPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doorbell_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOORLOCKCLOUDPLAYBACK: {
          if ("layout/activity_doorlock_cloud_play_back_0".equals(tag)) {
            return new ActivityDoorlockCloudPlayBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doorlock_cloud_play_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITGROUPINGNAME: {
          if ("layout/activity_edit_grouping_name_0".equals(tag)) {
            return new ActivityEditGroupingNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_grouping_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL: {
          if ("layout/activity_electric_manage_doorbell_0".equals(tag)) {
            return new ActivityElectricManageDoorbellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electric_manage_doorbell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEQUIPMENTGROUPING: {
          if ("layout/activity_equipment_grouping_0".equals(tag)) {
            return new ActivityEquipmentGroupingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_equipment_grouping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEMANAGER: {
          if ("layout/activity_face_manager_0".equals(tag)) {
            return new ActivityFaceManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDETAILS: {
          if ("layout/activity_group_details_0".equals(tag)) {
            return new ActivityGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPINGSETTINGS: {
          if ("layout/activity_grouping_settings_0".equals(tag)) {
            return new ActivityGroupingSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grouping_settings is invalid. Received: " + tag);
        }
        // This is the first of the eleven gun ball cases, 27 to 37. If the wrong sibling's
        // R.layout id is passed for a view, the tag check here throws instead of building a
        // mismatched binding.
        case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEW: {
          if ("layout/activity_gun_ball_camera_player_ali_new_0".equals(tag)) {
            return new ActivityGunBallCameraPlayerAliNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_ali_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE: {
          if ("layout/activity_gun_ball_camera_player_ali_new_three_0".equals(tag)) {
            return new ActivityGunBallCameraPlayerAliNewThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_ali_new_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW: {
          if ("layout/activity_gun_ball_camera_player_new_0".equals(tag)) {
            return new ActivityGunBallCameraPlayerNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR: {
          if ("layout/activity_gun_ball_camera_player_new_four_0".equals(tag)) {
            return new ActivityGunBallCameraPlayerNewFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new_four is invalid. Received: " + tag);
        }
        // The three, four and ali suffixes each have separate cases. A tag ending in _new_three_0
        // fails the case for the plain _new layout because the whole string must match.
        case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE: {
          if ("layout/activity_gun_ball_camera_player_new_three_0".equals(tag)) {
            return new ActivityGunBallCameraPlayerNewThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE: {
          if ("layout/activity_gun_ball_cloud_player_three_0".equals(tag)) {
            return new ActivityGunBallCloudPlayerThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_cloud_player_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEW: {
          if ("layout/activity_gun_ball_sd_camera_player_ali_new_0".equals(tag)) {
            return new ActivityGunBallSdCameraPlayerAliNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_sd_camera_player_ali_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE: {
          if ("layout/activity_gun_ball_sd_camera_player_ali_new_three_0".equals(tag)) {
            return new ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_sd_camera_player_ali_new_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW: {
          if ("layout/activity_gun_ball_sd_playback_new_0".equals(tag)) {
            return new ActivityGunBallSdPlaybackNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR: {
          if ("layout/activity_gun_ball_sd_playback_new_four_0".equals(tag)) {
            return new ActivityGunBallSdPlaybackNewFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new_four is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE: {
          if ("layout/activity_gun_ball_sd_playback_new_three_0".equals(tag)) {
            return new ActivityGunBallSdPlaybackNewThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT: {
          if ("layout/activity_host_spot_management_0".equals(tag)) {
            return new ActivityHostSpotManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_host_spot_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTDETAILS: {
          if ("layout/activity_intelligent_details_0".equals(tag)) {
            return new ActivityIntelligentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTDETAILSH5: {
          if ("layout/activity_intelligent_details_h5_0".equals(tag)) {
            return new ActivityIntelligentDetailsH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_details_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTEVENTFEEDBACK: {
          if ("layout/activity_intelligent_event_feedback_0".equals(tag)) {
            return new ActivityIntelligentEventFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_event_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTELLIGENTSETTING: {
          if ("layout/activity_intelligent_setting_0".equals(tag)) {
            return new ActivityIntelligentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_setting is invalid. Received: " + tag);
        }
        // Case 43 handles the login layout. Its expected tag and error message use the login
        // resource name, which is also the key InnerLayoutIdLookup maps back to the same layout.
        case  LAYOUT_ACTIVITYJOOANLOGINACTIVITY: {
          if ("layout/activity_belvirex_login_activity_0".equals(tag)) {
            return new ActivityBelvirexLoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_belvirex_login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYL2CLOUDPLAYER: {
          if ("layout/activity_l2_cloud_player_0".equals(tag)) {
            return new ActivityL2CloudPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_l2_cloud_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIGHTINTENSITY: {
          if ("layout/activity_light_intensity_0".equals(tag)) {
            return new ActivityLightIntensityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_light_intensity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH: {
          if ("layout/activity_linkage_correction_finish_0".equals(tag)) {
            return new ActivityLinkageCorrectionFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_linkage_correction_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKAGECORRECTIONNEW: {
          if ("layout/activity_linkage_correction_new_0".equals(tag)) {
            return new ActivityLinkageCorrectionNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_linkage_correction_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKCLOUDPLAYER: {
          if ("layout/activity_lock_cloud_player_0".equals(tag)) {
            return new ActivityLockCloudPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_cloud_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKCLOUDYREMAIND: {
          if ("layout/activity_lock_cloudy_remaind_0".equals(tag)) {
            return new ActivityLockCloudyRemaindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_cloudy_remaind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKDOORLINGSETTING: {
          if ("layout/activity_lock_door_ling_setting_0".equals(tag)) {
            return new ActivityLockDoorLingSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_door_ling_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKDOORPLAYER: {
          if ("layout/activity_lock_door_player_0".equals(tag)) {
            return new ActivityLockDoorPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_door_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKINPUTPWD: {
          if ("layout/activity_lock_input_pwd_0".equals(tag)) {
            return new ActivityLockInputPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_input_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKINTELLIGENTALGORITHM: {
          if ("layout/activity_lock_intelligent_algorithm_0".equals(tag)) {
            return new ActivityLockIntelligentAlgorithmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_intelligent_algorithm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKNIGHTSETTINGS: {
          if ("layout/activity_lock_night_settings_0".equals(tag)) {
            return new ActivityLockNightSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_night_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKOUTDOORREMAIND: {
          if ("layout/activity_lock_out_door_remaind_0".equals(tag)) {
            return new ActivityLockOutDoorRemaindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_out_door_remaind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKPOWERMANAGER: {
          if ("layout/activity_lock_power_manager_0".equals(tag)) {
            return new ActivityLockPowerManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_power_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKUSERDETAIL: {
          if ("layout/activity_lock_user_detail_0".equals(tag)) {
            return new ActivityLockUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKVOLUME: {
          if ("layout/activity_lock_volume_0".equals(tag)) {
            return new ActivityLockVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_volume is invalid. Received: " + tag);
        }
        // Case 59 builds the main device list binding. Like every case, it takes the component and
        // view exactly as given and passes them straight to the constructor.
        case  LAYOUT_ACTIVITYMAINDEVICELISTLAYOUT: {
          if ("layout/activity_main_device_list_layout_0".equals(tag)) {
            return new ActivityMainDeviceListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_device_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEINTELLIGENT: {
          if ("layout/activity_mine_intelligent_0".equals(tag)) {
            return new ActivityMineIntelligentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_intelligent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEAUTHENTICATION: {
          if ("layout/activity_real_name_authentication_0".equals(tag)) {
            return new ActivityRealNameAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEH5: {
          if ("layout/activity_real_name_h5_0".equals(tag)) {
            return new ActivityRealNameH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGINGTONE: {
          if ("layout/activity_ringing_tone_0".equals(tag)) {
            return new ActivityRingingToneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringing_tone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYS3CARDPLAYBACK: {
          if ("layout/activity_s3_card_playback_0".equals(tag)) {
            return new ActivityS3CardPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s3_card_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYS3PLAYER: {
          if ("layout/activity_s3_player_0".equals(tag)) {
            return new ActivityS3PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_s3_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENRESTTIMESELECTION: {
          if ("layout/activity_screen_rest_time_selection_0".equals(tag)) {
            return new ActivityScreenRestTimeSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_rest_time_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENSETTING: {
          if ("layout/activity_screen_setting_0".equals(tag)) {
            return new ActivityScreenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDEVICE: {
          if ("layout/activity_search_device_0".equals(tag)) {
            return new ActivitySearchDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLECLOUDPLAYER: {
          if ("layout/activity_simple_cloud_player_0".equals(tag)) {
            return new ActivitySimpleCloudPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_cloud_player is invalid. Received: " + tag);
        }
        // activity_test, activity_test_environment and activity_test_play have tags that differ
        // only after a common start. Whole-string equality keeps "layout/activity_test_0" from
        // being accepted by the other two cases, and the reverse.
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTENVIRONMENT: {
          if ("layout/activity_test_environment_0".equals(tag)) {
            return new ActivityTestEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTPLAY: {
          if ("layout/activity_test_play_0".equals(tag)) {
            return new ActivityTestPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERECORD: {
          if ("layout/activity_use_record_0".equals(tag)) {
            return new ActivityUseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCALL: {
          if ("layout/activity_video_call_0".equals(tag)) {
            return new ActivityVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCALLPLAY: {
          if ("layout/activity_video_call_play_0".equals(tag)) {
            return new ActivityVideoCallPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCALLSETTING: {
          if ("layout/activity_video_call_setting_0".equals(tag)) {
            return new ActivityVideoCallSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIREDPREPARE: {
          if ("layout/activity_wired_prepare_0".equals(tag)) {
            return new ActivityWiredPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wired_prepare is invalid. Received: " + tag);
        }
        // The shared error page is checked like any screen. A view gets this binding only when its
        // own tag names error_common_page_layout.
        case  LAYOUT_ERRORCOMMONPAGELAYOUT: {
          if ("layout/error_common_page_layout_0".equals(tag)) {
            return new ErrorCommonPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_common_page_layout is invalid. Received: " + tag);
        }
        // From here the binding class may not match the layout name. fragment_add_by_qr_code
        // builds AddByQrCodeBindingImpl, and the change password, next step, clicked QR code and
        // web guard cases below follow the same pattern. The tag strings still follow the layout
        // names.
        case  LAYOUT_FRAGMENTADDBYQRCODE: {
          if ("layout/fragment_add_by_qr_code_0".equals(tag)) {
            return new AddByQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_by_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEWEBLIVEPWD: {
          if ("layout/fragment_change_weblive_pwd_0".equals(tag)) {
            return new ChangeWebLivePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_weblive_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAYSELECTRICCHANGE: {
          if ("layout/fragment_days_electric_change_0".equals(tag)) {
            return new FragmentDaysElectricChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_days_electric_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSISBOUNDEDDEVICES: {
          if ("layout/fragment_diagnosis_bounded_devices_0".equals(tag)) {
            return new FragmentDiagnosisBoundedDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnosis_bounded_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSISOFFLINEDEVICES: {
          if ("layout/fragment_diagnosis_offline_devices_0".equals(tag)) {
            return new FragmentDiagnosisOfflineDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnosis_offline_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSISONLINEDEVICES: {
          if ("layout/fragment_diagnosis_online_devices_0".equals(tag)) {
            return new FragmentDiagnosisOnlineDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnosis_online_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSISUNBOUNDDEVICES: {
          if ("layout/fragment_diagnosis_unbound_devices_0".equals(tag)) {
            return new FragmentDiagnosisUnboundDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnosis_unbound_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACETAKE: {
          if ("layout/fragment_face_take_0".equals(tag)) {
            return new FragmentFaceTakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_take is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOURSELECTRICCHANGE: {
          if ("layout/fragment_hours_electric_change_0".equals(tag)) {
            return new FragmentHoursElectricChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hours_electric_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINRECORD: {
          if ("layout/fragment_login_record_0".equals(tag)) {
            return new FragmentLoginRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_record is invalid. Received: " + tag);
        }
        // The tag for this case names fragment_next_step, while the object built is a
        // NextStepBindingImpl.
        case  LAYOUT_FRAGMENTNEXTSTEP: {
          if ("layout/fragment_next_step_0".equals(tag)) {
            return new NextStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_next_step is invalid. Received: " + tag);
        }
        // The tag names fragment_qr_code_clicked, while the object built is a QrCodeBindingImpl.
        // The error and normal QR layouts on the next two cases have their own Fragment-named
        // classes.
        case  LAYOUT_FRAGMENTQRCODECLICKED: {
          if ("layout/fragment_qr_code_clicked_0".equals(tag)) {
            return new QrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_clicked is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODEERROR: {
          if ("layout/fragment_qr_code_error_0".equals(tag)) {
            return new FragmentQrCodeErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODENORMAL: {
          if ("layout/fragment_qr_code_normal_0".equals(tag)) {
            return new FragmentQrCodeNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITRECORD: {
          if ("layout/fragment_visit_record_0".equals(tag)) {
            return new FragmentVisitRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visit_record is invalid. Received: " + tag);
        }
        // The tag names fragment_web_guard, while the object built is a WebGuarderBindingImpl.
        // This is the last fragment case.
        case  LAYOUT_FRAGMENTWEBGUARD: {
          if ("layout/fragment_web_guard_0".equals(tag)) {
            return new WebGuarderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_guard is invalid. Received: " + tag);
        }
        // An include is handled only when the view passed in is the include's own root and carries
        // the "layout/include_30_days_combo_guide_0" tag. A view from the screen that includes it
        // carries that screen's tag instead and is resolved under that screen's id.
        case  LAYOUT_INCLUDE30DAYSCOMBOGUIDE: {
          if ("layout/include_30_days_combo_guide_0".equals(tag)) {
            return new Include30DaysComboGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_30_days_combo_guide is invalid. Received: " + tag);
        }
        // This is the first of four title include cases, 96 to 99. Each checks its own full tag,
        // so "layout/title_include_white_0" does not satisfy the white_new case.
        case  LAYOUT_TITLEINCLUDENEW: {
          if ("layout/title_include_new_0".equals(tag)) {
            return new TitleIncludeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_new is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEINCLUDEPLAY: {
          if ("layout/title_include_play_0".equals(tag)) {
            return new TitleIncludePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_play is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEINCLUDEWHITE: {
          if ("layout/title_include_white_0".equals(tag)) {
            return new TitleIncludeWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
        }
        // This is the last case, local id 99. It matches the highest constant and the last put
        // line of both layout tables.
        case  LAYOUT_TITLEINCLUDEWHITENEW: {
          if ("layout/title_include_white_new_0".equals(tag)) {
            return new TitleIncludeWhiteNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white_new is invalid. Received: " + tag);
        }
      }
    }
    // Every case above returns or throws, so this line is reached only when
    // INTERNAL_LAYOUT_ID_LOOKUP has no entry for layoutId and the local id was 0. The null result
    // means this mapper offers no binding for that id.
    return null;
  }

  /**
   * This variant handles a layout whose root inflates into several sibling views, and reads the
   * tag only from views[0]. A null or empty array returns null at once. An unknown id also returns
   * null. A known id with an untagged first view throws. Because the switch below lists no cases,
   * a known id with a tagged first view returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] from being indexed when there is nothing to read.
    // Both null and length 0 end here, before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same SparseIntArray lookup as the single-view method, so 0 again means the
    // layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected, and
      // neither are their tags.
      final Object tag = views[0].getTag();
      // The missing-tag rule is the same as in the single-view method and throws the same
      // RuntimeException message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no layouts, so none of this module's 99 layouts is built from a view
      // array here. A known id with a tagged first view leaves the switch and reaches the final
      // return.
      switch(localizedLayoutId) {
      }
    }
    // This is reached for every input that did not throw above: null or unknown ids, and known ids
    // with a tagged first view.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. For example,
   * "layout/activity_test_0" gives R.layout.activity_test, and "layout/activity_test_1" gives 0.
   * Null and unknown tags both give 0, the same "absent" value the layout table above uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // An explicit null check returns 0 before InnerLayoutIdLookup is touched, so a null tag does
    // not trigger that class's static initialization.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a key that is not one of the 99 tag strings. For example, a tag
    // from another module's layout gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning a null Integer directly as an int would
    // throw NullPointerException instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. For example, 76 gives "item",
   * 126 gives "viewModel" and 0 gives "_all". Ids outside 0 to 131 get null from SparseArray.get,
   * and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its 132 entries. Later calls only read the
    // filled SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No default is substituted. The caller receives null for an unknown id and must handle it.
    return tmpVal;
  }

  /**
   * Returns the five other mappers this module depends on, so their layouts and variables can be
   * resolved alongside this module's. Every call builds a new list holding new mapper instances.
   * The list order is the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five add calls that follow, so the list is sized for its
    // contents.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The mapper from the androidx data binding base adapters library comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from another library comes second. The three added next come from packages under
    // this app's own package root.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    result.add(new com.belvirex.biz_dm.DataBinderMapperImpl());
    // This is the fifth and last mapper. Nothing else is added, so any layout outside this module
    // and these five mappers is not covered by this list.
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable id to name table in a nested class. Under the JVM's lazy class
   * initialization, the table is built only when convertBrIdToString first reads sKeys, and
   * getDataBinder never loads it.
   */
  private static class InnerBrLookup {
    /**
     * Holds 132 entries, ids 0 to 131 with no gaps, one name each. The names appear in ASCII
     * order, with uppercase letters and digits sorting before lowercase, and the ids count up
     * along that order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(132);

    static {
      // Id 0 is "_all", the data binding library's id that refers to every property of a binding
      // at once rather than to a single variable.
      sKeys.put(0, "_all");
      // Ids 1 and 2 are the first plain variable names. A name's id depends on where it falls in
      // the sorted order, not on any layout.
      sKeys.put(1, "ballFullScreen");
      sKeys.put(2, "ballOverexposure");
      sKeys.put(3, "bottomListBean");
      sKeys.put(4, "chargingStatus");
      sKeys.put(5, "clickPreset");
      sKeys.put(6, "dateBean");
      sKeys.put(7, "enableDelete");
      sKeys.put(8, "enableFlash");
      sKeys.put(9, "enableShot");
      sKeys.put(10, "errorShowTitle");
      sKeys.put(11, "eventBean");
      sKeys.put(12, "eventListItemClick");
      sKeys.put(13, "faceBean");
      sKeys.put(14, "fourCameraFullScreen");
      sKeys.put(15, "fourSelected");
      sKeys.put(16, "fullScreen");
      sKeys.put(17, "gun1Overexposure");
      sKeys.put(18, "gun2Overexposure");
      sKeys.put(19, "gunIsHide");
      sKeys.put(20, "hasData");
      sKeys.put(21, "hideBack");
      sKeys.put(22, "inSelect");
      sKeys.put(23, "initShowToolbar");
      sKeys.put(24, "input");
      sKeys.put(25, "intercom");
      // "is4gSignal" sorts before "isAov" because the digit 4 comes before uppercase A in ASCII,
      // which is why it takes id 26 ahead of the other is-prefixed names.
      sKeys.put(26, "is4gSignal");
      sKeys.put(27, "isAov");
      sKeys.put(28, "isBackUp");
      sKeys.put(29, "isCamera");
      sKeys.put(30, "isCheck");
      sKeys.put(31, "isCollect");
      sKeys.put(32, "isCowelf");
      sKeys.put(33, "isCustomImages");
      sKeys.put(34, "isDeviceList");
      sKeys.put(35, "isDownloadEnable");
      sKeys.put(36, "isEdit");
      sKeys.put(37, "isEditSort");
      sKeys.put(38, "isEventListMode");
      sKeys.put(39, "isFast");
      // "isFast" at 39 comes before "isFastPlayBack" at 40 because a string sorts ahead of any
      // longer string that starts with it.
      sKeys.put(40, "isFastPlayBack");
      sKeys.put(41, "isFavorite");
      sKeys.put(42, "isFourPictures");
      sKeys.put(43, "isInSpiritDevice");
      sKeys.put(44, "isInput");
      sKeys.put(45, "isL2");
      sKeys.put(46, "isLinkage");
      sKeys.put(47, "isLocal");
      sKeys.put(48, "isLockDevice");
      sKeys.put(49, "isMessageNotice");
      sKeys.put(50, "isOneAndTwoMode");
      sKeys.put(51, "isOpenSound");
      sKeys.put(52, "isPauseOrPlay");
      sKeys.put(53, "isPlackPause");
      sKeys.put(54, "isPlay");
      sKeys.put(55, "isPlayBackFast");
      sKeys.put(56, "isPlaybackState");
      sKeys.put(57, "isPowerCensus");
      sKeys.put(58, "isPowerSupply");
      sKeys.put(59, "isPrivacyHide");
      sKeys.put(60, "isQueryDevice");
      sKeys.put(61, "isS3");
      sKeys.put(62, "isScrollToTop");
      sKeys.put(63, "isSelectGroup");
      sKeys.put(64, "isSelfDevice");
      sKeys.put(65, "isShareHasVoicePermissions");
      sKeys.put(66, "isShowCollect");
      sKeys.put(67, "isShowFullScreen");
      sKeys.put(68, "isShowLoading");
      sKeys.put(69, "isShowPtz");
      sKeys.put(70, "isShowZoom");
      sKeys.put(71, "isShutdown");
      sKeys.put(72, "isSleep");
      sKeys.put(73, "isTimeAlum");
      sKeys.put(74, "isUseDefaultScreen");
      sKeys.put(75, "isVideoCall");
      sKeys.put(76, "item");
      sKeys.put(77, "liveEnable");
      sKeys.put(78, "lowPowerDevice");
      sKeys.put(79, "multipleMotorsDoubleType");
      sKeys.put(80, "multipleMotorsType");
      // Ids 81 and 82 hold names that differ only in letter case. They are two separate variables
      // with separate ids, and the lookup returns whichever spelling belongs to the id asked for.
      sKeys.put(81, "netWorkError");
      sKeys.put(82, "networkError");
      sKeys.put(83, "noData");
      sKeys.put(84, "noDevice");
      sKeys.put(85, "noVideoTime");
      sKeys.put(86, "outOffTraffic");
      sKeys.put(87, "position");
      sKeys.put(88, "powerSavingMode");
      sKeys.put(89, "ptzSelected");
      sKeys.put(90, "ptzShow");
      // "ptzShow2" follows "ptzShow" as a separate variable with its own id, 91. It is not an
      // alias of 90.
      sKeys.put(91, "ptzShow2");
      sKeys.put(92, "recording");
      sKeys.put(93, "replayIsShow");
      sKeys.put(94, "scanning");
      sKeys.put(95, "selectedOnline");
      sKeys.put(96, "showAi");
      sKeys.put(97, "showBanner");
      sKeys.put(98, "showBitRate");
      sKeys.put(99, "showCloud");
      sKeys.put(100, "showEventListSeekbar");
      sKeys.put(101, "showLinOffLine");
      sKeys.put(102, "showMediaController");
      sKeys.put(103, "showPresetPoint");
      sKeys.put(104, "showSkeleton");
      sKeys.put(105, "showTitlePopWindow");
      sKeys.put(106, "showTop");
      sKeys.put(107, "showView");
      sKeys.put(108, "smallPtzShow");
      sKeys.put(109, "smallWindows");
      sKeys.put(110, "smallWindowsStatus");
      // "smallWindowsStatus" at 110 sorts before "smallWindowsbtn" at 111 because uppercase S
      // comes before lowercase b in ASCII.
      sKeys.put(111, "smallWindowsbtn");
      sKeys.put(112, "status");
      sKeys.put(113, "step");
      sKeys.put(114, "supportArea");
      sKeys.put(115, "supportCardBack");
      sKeys.put(116, "supportCloudBack");
      sKeys.put(117, "supportCruiseSet");
      sKeys.put(118, "supportFastPlaybackMultipleList");
      sKeys.put(119, "supportMessage");
      sKeys.put(120, "supportPreset");
      sKeys.put(121, "supportSensitivity");
      sKeys.put(122, "supportVolume");
      sKeys.put(123, "supportZoom");
      sKeys.put(124, "switchOpen");
      sKeys.put(125, "toolBar");
      sKeys.put(126, "viewModel");
      sKeys.put(127, "voiceNum");
      sKeys.put(128, "volumeSelected");
      sKeys.put(129, "wifiNotConnect");
      sKeys.put(130, "zoomNum");
      // This is the last id, 131. Any higher id, and any negative id, is absent, so
      // convertBrIdToString returns null for it.
      sKeys.put(131, "zoomResponse");
    }
  }

  /**
   * Holds the tag string to R.layout id table behind getLayoutId, in a nested class so it is built
   * only on the first getLayoutId call with a non-null tag. Its 99 keys are the same strings the
   * switch cases in getDataBinder compare against. A tag accepted there therefore maps back here
   * to the layout whose id selected that case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings. The capacity of 99 is a sizing hint matching
     * the 99 puts that follow.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Each key is "layout/" plus the resource name plus "_0", and maps to that same resource.
      // For example, this key gives R.layout.activity_add_call_device, which
      // INTERNAL_LAYOUT_ID_LOOKUP then turns into local id 1.
      sKeys.put("layout/activity_add_call_device_0", R.layout.activity_add_call_device);
      sKeys.put("layout/activity_add_device_0", R.layout.activity_add_device);
      sKeys.put("layout/activity_add_device_to_grouping_0", R.layout.activity_add_device_to_grouping);
      sKeys.put("layout/activity_add_grouping_0", R.layout.activity_add_grouping);
      sKeys.put("layout/activity_add_lock_device_0", R.layout.activity_add_lock_device);
      sKeys.put("layout/activity_add_lock_input_code_0", R.layout.activity_add_lock_input_code);
      sKeys.put("layout/activity_algorithm_install_0", R.layout.activity_algorithm_install);
      sKeys.put("layout/activity_ali_cloud_video_player_0", R.layout.activity_ali_cloud_video_player);
      sKeys.put("layout/activity_buy_twecall_layout_0", R.layout.activity_buy_twecall_layout);
      sKeys.put("layout/activity_cache_setting_0", R.layout.activity_cache_setting);
      sKeys.put("layout/activity_camera_player_new_0", R.layout.activity_camera_player_new);
      sKeys.put("layout/activity_camera_switch_0", R.layout.activity_camera_switch);
      sKeys.put("layout/activity_combo_details_0", R.layout.activity_combo_details);
      sKeys.put("layout/activity_diagnotic_process_0", R.layout.activity_diagnotic_process);
      sKeys.put("layout/activity_doorbell_cloud_play_back_0", R.layout.activity_doorbell_cloud_play_back);
      sKeys.put("layout/activity_doorbell_cloud_play_back_transition_0", R.layout.activity_doorbell_cloud_play_back_transition);
      sKeys.put("layout/activity_doorbell_install_step_one_0", R.layout.activity_doorbell_install_step_one);
      sKeys.put("layout/activity_doorbell_player_0", R.layout.activity_doorbell_player);
      sKeys.put("layout/activity_doorlock_cloud_play_back_0", R.layout.activity_doorlock_cloud_play_back);
      sKeys.put("layout/activity_edit_grouping_name_0", R.layout.activity_edit_grouping_name);
      sKeys.put("layout/activity_electric_manage_doorbell_0", R.layout.activity_electric_manage_doorbell);
      sKeys.put("layout/activity_equipment_grouping_0", R.layout.activity_equipment_grouping);
      sKeys.put("layout/activity_face_manager_0", R.layout.activity_face_manager);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_group_details_0", R.layout.activity_group_details);
      sKeys.put("layout/activity_grouping_settings_0", R.layout.activity_grouping_settings);
      sKeys.put("layout/activity_gun_ball_camera_player_ali_new_0", R.layout.activity_gun_ball_camera_player_ali_new);
      sKeys.put("layout/activity_gun_ball_camera_player_ali_new_three_0", R.layout.activity_gun_ball_camera_player_ali_new_three);
      sKeys.put("layout/activity_gun_ball_camera_player_new_0", R.layout.activity_gun_ball_camera_player_new);
      sKeys.put("layout/activity_gun_ball_camera_player_new_four_0", R.layout.activity_gun_ball_camera_player_new_four);
      sKeys.put("layout/activity_gun_ball_camera_player_new_three_0", R.layout.activity_gun_ball_camera_player_new_three);
      sKeys.put("layout/activity_gun_ball_cloud_player_three_0", R.layout.activity_gun_ball_cloud_player_three);
      sKeys.put("layout/activity_gun_ball_sd_camera_player_ali_new_0", R.layout.activity_gun_ball_sd_camera_player_ali_new);
      sKeys.put("layout/activity_gun_ball_sd_camera_player_ali_new_three_0", R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_0", R.layout.activity_gun_ball_sd_playback_new);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_four_0", R.layout.activity_gun_ball_sd_playback_new_four);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_three_0", R.layout.activity_gun_ball_sd_playback_new_three);
      sKeys.put("layout/activity_host_spot_management_0", R.layout.activity_host_spot_management);
      sKeys.put("layout/activity_intelligent_details_0", R.layout.activity_intelligent_details);
      sKeys.put("layout/activity_intelligent_details_h5_0", R.layout.activity_intelligent_details_h5);
      sKeys.put("layout/activity_intelligent_event_feedback_0", R.layout.activity_intelligent_event_feedback);
      sKeys.put("layout/activity_intelligent_setting_0", R.layout.activity_intelligent_setting);
      // The login layout's key maps back to its resource. That resource leads to local id 43 in
      // the other table, closing the loop from tag to binding class.
      sKeys.put("layout/activity_belvirex_login_activity_0", R.layout.activity_belvirex_login_activity);
      sKeys.put("layout/activity_l2_cloud_player_0", R.layout.activity_l2_cloud_player);
      sKeys.put("layout/activity_light_intensity_0", R.layout.activity_light_intensity);
      sKeys.put("layout/activity_linkage_correction_finish_0", R.layout.activity_linkage_correction_finish);
      sKeys.put("layout/activity_linkage_correction_new_0", R.layout.activity_linkage_correction_new);
      sKeys.put("layout/activity_lock_cloud_player_0", R.layout.activity_lock_cloud_player);
      sKeys.put("layout/activity_lock_cloudy_remaind_0", R.layout.activity_lock_cloudy_remaind);
      sKeys.put("layout/activity_lock_door_ling_setting_0", R.layout.activity_lock_door_ling_setting);
      sKeys.put("layout/activity_lock_door_player_0", R.layout.activity_lock_door_player);
      sKeys.put("layout/activity_lock_input_pwd_0", R.layout.activity_lock_input_pwd);
      sKeys.put("layout/activity_lock_intelligent_algorithm_0", R.layout.activity_lock_intelligent_algorithm);
      sKeys.put("layout/activity_lock_night_settings_0", R.layout.activity_lock_night_settings);
      sKeys.put("layout/activity_lock_out_door_remaind_0", R.layout.activity_lock_out_door_remaind);
      sKeys.put("layout/activity_lock_power_manager_0", R.layout.activity_lock_power_manager);
      sKeys.put("layout/activity_lock_user_detail_0", R.layout.activity_lock_user_detail);
      sKeys.put("layout/activity_lock_volume_0", R.layout.activity_lock_volume);
      sKeys.put("layout/activity_main_device_list_layout_0", R.layout.activity_main_device_list_layout);
      sKeys.put("layout/activity_mine_intelligent_0", R.layout.activity_mine_intelligent);
      sKeys.put("layout/activity_real_name_authentication_0", R.layout.activity_real_name_authentication);
      sKeys.put("layout/activity_real_name_h5_0", R.layout.activity_real_name_h5);
      sKeys.put("layout/activity_ringing_tone_0", R.layout.activity_ringing_tone);
      sKeys.put("layout/activity_s3_card_playback_0", R.layout.activity_s3_card_playback);
      sKeys.put("layout/activity_s3_player_0", R.layout.activity_s3_player);
      sKeys.put("layout/activity_screen_rest_time_selection_0", R.layout.activity_screen_rest_time_selection);
      sKeys.put("layout/activity_screen_setting_0", R.layout.activity_screen_setting);
      sKeys.put("layout/activity_search_device_0", R.layout.activity_search_device);
      sKeys.put("layout/activity_simple_cloud_player_0", R.layout.activity_simple_cloud_player);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_test_environment_0", R.layout.activity_test_environment);
      sKeys.put("layout/activity_test_play_0", R.layout.activity_test_play);
      sKeys.put("layout/activity_use_record_0", R.layout.activity_use_record);
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
      sKeys.put("layout/activity_video_call_play_0", R.layout.activity_video_call_play);
      sKeys.put("layout/activity_video_call_setting_0", R.layout.activity_video_call_setting);
      sKeys.put("layout/activity_wired_prepare_0", R.layout.activity_wired_prepare);
      sKeys.put("layout/error_common_page_layout_0", R.layout.error_common_page_layout);
      // From here on, the keys are for fragment layouts. They follow the layout names even where
      // the binding classes are named differently, so AddByQrCodeBindingImpl is reached through
      // this key.
      sKeys.put("layout/fragment_add_by_qr_code_0", R.layout.fragment_add_by_qr_code);
      sKeys.put("layout/fragment_change_weblive_pwd_0", R.layout.fragment_change_weblive_pwd);
      sKeys.put("layout/fragment_days_electric_change_0", R.layout.fragment_days_electric_change);
      sKeys.put("layout/fragment_diagnosis_bounded_devices_0", R.layout.fragment_diagnosis_bounded_devices);
      sKeys.put("layout/fragment_diagnosis_offline_devices_0", R.layout.fragment_diagnosis_offline_devices);
      sKeys.put("layout/fragment_diagnosis_online_devices_0", R.layout.fragment_diagnosis_online_devices);
      sKeys.put("layout/fragment_diagnosis_unbound_devices_0", R.layout.fragment_diagnosis_unbound_devices);
      sKeys.put("layout/fragment_face_take_0", R.layout.fragment_face_take);
      sKeys.put("layout/fragment_hours_electric_change_0", R.layout.fragment_hours_electric_change);
      sKeys.put("layout/fragment_login_record_0", R.layout.fragment_login_record);
      sKeys.put("layout/fragment_next_step_0", R.layout.fragment_next_step);
      sKeys.put("layout/fragment_qr_code_clicked_0", R.layout.fragment_qr_code_clicked);
      sKeys.put("layout/fragment_qr_code_error_0", R.layout.fragment_qr_code_error);
      sKeys.put("layout/fragment_qr_code_normal_0", R.layout.fragment_qr_code_normal);
      sKeys.put("layout/fragment_visit_record_0", R.layout.fragment_visit_record);
      sKeys.put("layout/fragment_web_guard_0", R.layout.fragment_web_guard);
      // The include layout's key follows the same pattern as the screens, so getLayoutId works for
      // it exactly as it does for a full screen.
      sKeys.put("layout/include_30_days_combo_guide_0", R.layout.include_30_days_combo_guide);
      sKeys.put("layout/title_include_new_0", R.layout.title_include_new);
      sKeys.put("layout/title_include_play_0", R.layout.title_include_play);
      sKeys.put("layout/title_include_white_0", R.layout.title_include_white);
      // This is the last of the 99 keys. It matches the last put line of INTERNAL_LAYOUT_ID_LOOKUP
      // and the last switch case, local id 99.
      sKeys.put("layout/title_include_white_new_0", R.layout.title_include_white_new);
    }
  }
}
