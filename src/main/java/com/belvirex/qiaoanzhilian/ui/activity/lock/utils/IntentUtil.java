/*
 * Static helpers that each build an explicit Intent for one door-lock or device screen and start
 * it from the Activity passed in. Most of them carry the device under the "DEVICE_INFO" key, and
 * the user-enrolment flows also carry an optional user under "LOCK_DOOR_USER_INFO". Some screens
 * are opened with startActivityForResult and a fixed request code, so the result comes back to the
 * calling activity's onActivityResult. The rest use a plain startActivity. The class holds no
 * state, so the methods can be called in any order. The key strings and request codes must match
 * what the target screens and the callers read.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.AlarmFrequencyPushActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewPwdSuccessActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewTempPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewVisitorPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddUserInfoFailedActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddUserInfoSuccessActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockChooseFingerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockChooseHandActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetectionAlarmSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorLingSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputFaceIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputFingerPrintIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputForceFingerIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputPalmVeinIntroduceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputTempPwdActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockInputUserNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockIntelligentAlgorithmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockNightSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockOutDoorRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockPowerManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockScreenSettingsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputDoorCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputFaceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputFingerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockStartInputPalmVeinActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockTempPwdListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockUserDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockUserManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockVolumeSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;

/**
 * 数据交换
 */

public class IntentUtil {

    /**
     * Opens the lock player with isBindDevice set to false and request code 113.
     * enterPushAlarmFrequencyActivity also uses code 113, so a caller that can open both screens
     * gets the same code back from either one.
     */
    public static void enterLockDoorPlayerActivity(Activity activity, NewDeviceInfo deviceInfo){
        Intent intent = new Intent();
        intent.setClass(activity, LockDoorPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", false);
        activity.startActivityForResult(intent, 113);
    }

    /**
     * The device is written through a Bundle here, while enterLockDoorPlayerActivity passes it
     * straight to putExtra. Both land under "DEVICE_INFO" in the intent extras, so the target
     * reads it the same way either way. The result comes back with request code 775.
     */
    public static void enterLockDetailActivity(Activity activity, NewDeviceInfo myLockInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", myLockInfo);
        bundle.putBoolean("isLocalMonitor", false);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, LockDetailActivity.class);
        activity.startActivityForResult(intent, 775);
    }

    /**
     * Opens the user-name screen for result with code 125. The add mode goes under the literal key
     * "type" and not a LockConstant key, so the receiver must read that exact string.
     */
    public static void enterLockInputUserNameActivity(Activity activity, int lockAddType, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockInputUserNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        // A null user is left out rather than stored as null, so the receiver finds no
        // "LOCK_DOOR_USER_INFO" entry. That is how the new-user case differs from the
        // edit-existing-user case.
        if(lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        intent.putExtra("type", lockAddType);
        activity.startActivityForResult(intent, 125);
    }

    /**
     * One of two overloads that open the user detail screen. This one identifies the user by the
     * serialized user object and uses request code 126.
     */
    public static void enterLockUserDetailActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockUserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if(lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 126);
    }

    /**
     * This overload identifies the entry by password type, password id and finger index instead of
     * a user object, and returns with request code 34. The three ints go in before putExtras, but
     * their keys differ from "DEVICE_INFO", so the merge order makes no difference.
     */
    public static void enterLockUserDetailActivity(Activity activity, NewDeviceInfo deviceInfo, int lockPwdType, int lockPwdId, int whichFinger){
        Intent intent = new Intent(activity, LockUserDetailActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the other overload, this one tolerates a null device and simply omits the key.
        if(deviceInfo != null){
            bundle.putSerializable("DEVICE_INFO", deviceInfo);
        }
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE, lockPwdType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_ID, lockPwdId);
        intent.putExtra(LockConstant.INTENT_WHICH_FINGER, whichFinger);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 34);
    }

    /**
     * Starts the password-input screen without requesting a result. Any outcome has to reach the
     * caller by some other route, since onActivityResult is never triggered.
     */
    public static void enterLockInputPwd(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockInputPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if(lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Short form of the success screen. It carries only text, the success type and the password
     * identity, with no device or finger data.
     */
    public static void enterAddUserInfoSuccessActivity(Activity activity, String title, String content, String type, int pwdType, int pwdId){
        Intent intent = new Intent(activity, LockAddUserInfoSuccessActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT, content);
        intent.putExtra(LockConstant.INTENT_ADD_USER_SUCCESS_TYPE, type);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE, pwdType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_ID, pwdId);
        activity.startActivity(intent);
    }

    /**
     * Full form of the success screen. The force flag is always written. Because the flag is a
     * primitive, the receiver gets false, not a missing extra, for a normal fingerprint.
     */
    public static void enterAddUserInfoSuccessActivity(Activity activity, String title, String content, String type, boolean isForce, NewDeviceInfo deviceInfo, int pwdType, int pwdId, int whichFinger){
        Intent intent = new Intent(activity, LockAddUserInfoSuccessActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT, content);
        intent.putExtra(LockConstant.INTENT_ADD_USER_SUCCESS_TYPE, type);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER, isForce);
        // The device is attached only for a forced-finger enrolment. In the false case the
        // receiver finds no "DEVICE_INFO" even when a device was passed in.
        if (isForce){
            intent.putExtra("DEVICE_INFO", deviceInfo);

        }
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE, pwdType);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_ID, pwdId);
        intent.putExtra(LockConstant.INTENT_WHICH_FINGER, whichFinger);
        activity.startActivity(intent);
    }

    /**
     * Because the type parameter is a boxed Boolean, Java overload resolution chooses
     * putExtra(String, Serializable) over the boolean overload. A null value is therefore stored
     * as null instead of throwing during unboxing.
     */
    public static void enterAddUserInfoFailedActivity(Activity activity, String title, String content, Boolean type, int pwdType){
        Intent intent = new Intent(activity, LockAddUserInfoFailedActivity.class);
        intent.putExtra(LockConstant.INTENT_TITLE, title);
        intent.putExtra(LockConstant.INTENT_CONTENT, content);
        intent.putExtra(LockConstant.INTENT_LOCK_ADD_RESULT_TYPE, type);
        intent.putExtra(LockConstant.INTENT_LOCK_PWD_TYPE, pwdType);
        activity.startActivity(intent);
    }

    /**
     * This and the other enrolment-step helpers below all follow the same pattern: the device is
     * always serialized, and the user is serialized only when it is non-null. That way an existing
     * user's identity is passed along the whole chain of enrolment screens.
     */
    public static void enterFingerPrintIntroduceActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockInputFingerPrintIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the hand-selection step. The forced-finger flag is passed as a plain extra so that it
     * survives into enterChooseFingerActivity.
     */
    public static void enterChooseHandActivity(Activity activity, boolean isForce, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockChooseHandActivity.class);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER, isForce);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * INTENT_WHICH_HAND holds a boolean, where true means the left hand. The receiver must read it
     * as a boolean even though the constant's name suggests a choice.
     */
    public static void enterChooseFingerActivity(Activity activity, boolean isLeft, boolean isForced, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockChooseFingerActivity.class);
        intent.putExtra(LockConstant.INTENT_WHICH_HAND, isLeft);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER, isForced);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The last step before fingerprint capture, carrying the finger index, the hand boolean and
     * the force flag. The parameter order (whichFinger, isForce, whichHand) differs from the put
     * order, so callers must pass the two booleans in signature order.
     */
    public static void enterStartInputFingerActivity(Activity activity, int whichFinger, boolean isForce, boolean whichHand, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockStartInputFingerActivity.class);
        intent.putExtra(LockConstant.INTENT_WHICH_FINGER, whichFinger);
        intent.putExtra(LockConstant.INTENT_WHICH_HAND, whichHand);
        intent.putExtra(LockConstant.INTENT_FORCE_FINGER, isForce);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the face-enrolment introduction, and it carries the same device and optional user as
     * the fingerprint path.
     */
    public static void enterInputFaceIntroduceActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockInputFaceIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the face capture step with the same payload as its introduction screen.
     */
    public static void enterStartInputFaceActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockStartInputFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the palm-vein introduction, and like the other enrolment intros it starts without
     * requesting a result.
     */
    public static void enterInputPalmVeinIntroduceActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockInputPalmVeinIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the palm-vein capture step with the same device and optional-user payload.
     */
    public static void enterStartInputPalmVeinActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockStartInputPalmVeinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens door-card enrolment directly, with no separate introduction helper in this class.
     */
    public static void enterStartInputDoorCardActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockStartInputDoorCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the forced-finger introduction. The force flag is not set here, so the target screen
     * has to set it itself when it moves on to hand or finger selection.
     */
    public static void enterInputForceFingerIntroduceActivity(Activity activity, NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo lockUserInfo){
        Intent intent = new Intent(activity, LockInputForceFingerIntroduceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        if (lockUserInfo != null){
            bundle.putSerializable("LOCK_DOOR_USER_INFO", lockUserInfo);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the temporary-password list for a device. A null device is serialized as a null entry
     * under the key.
     */
    public static void enterTempPwdListActivity(Activity activity, NewDeviceInfo deviceInfo){
        Intent intent = new Intent(activity, LockTempPwdListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Unlike most helpers, this one creates no Bundle at all when the device is null, so the
     * target gets an intent with no extras.
     */
    public static void enterAddNewTempPwdActivity(Activity activity, NewDeviceInfo deviceInfo){
        Intent intent = new Intent(activity, LockAddNewTempPwdActivity.class);
        if (deviceInfo != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", deviceInfo);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the temp-password input screen with only the device and the password type. The
     * time-window extras set by enterAddVisitorPwdActivity are absent here, so the receiver gets
     * null for them.
     */
    public static void enterAddOneTimePwdActivity(Activity activity, NewDeviceInfo deviceInfo, int pwdType){
        Intent intent = new Intent(activity, LockInputTempPwdActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE, pwdType);
        activity.startActivity(intent);
    }

    /**
     * Opens the same input screen as enterAddOneTimePwdActivity but adds five String extras for
     * the validity window and the weekly schedule. Each one is passed through unchanged, nulls
     * included, and nothing here checks or converts their format.
     */
    public static void enterAddVisitorPwdActivity(Activity activity, NewDeviceInfo deviceInfo, int pwdType, String effectiveTime, String expiredTime, String week, String startTime, String endTime){
        Intent intent = new Intent(activity, LockInputTempPwdActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE, pwdType);
        intent.putExtra(LockConstant.INTENT_PWD_EFFECTIVE_TIME, effectiveTime);
        intent.putExtra(LockConstant.INTENT_PWD_EXPIRED_TIME, expiredTime);
        intent.putExtra(LockConstant.INTENT_PWD_WEEK, week);
        intent.putExtra(LockConstant.INTENT_PWD_START_TIME, startTime);
        intent.putExtra(LockConstant.INTENT_PWD_END_TIME, endTime);
        activity.startActivity(intent);
    }

    /**
     * Opens the visitor-password setup screen, which is separate from the input screen the two
     * helpers above open.
     */
    public static void enterAddNewVisitorPwdActivity(Activity activity, NewDeviceInfo deviceInfo, int pwdType){
        Intent intent = new Intent(activity, LockAddNewVisitorPwdActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE, pwdType);
        activity.startActivity(intent);
    }

    /**
     * The response event is serialized whole under INTENT_PWD_INFO, so it must stay Serializable
     * for this call to compile. The password type goes in as a separate int extra after the bundle
     * merge.
     */
    public static void enterNewAddPwdSuccessActivity(Activity activity, LockAddTempPwdResponseEvent addPwdInfo, NewDeviceInfo deviceInfo, int pwdType){
        Intent intent = new Intent(activity, LockAddNewPwdSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LockConstant.INTENT_PWD_INFO, addPwdInfo);
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        intent.putExtra(LockConstant.INTENT_PWD_TYPE, pwdType);
        activity.startActivity(intent);
    }

    /**
     * Opens device settings for result with code 25, and it builds the intent with setClass after
     * putExtras, which works the same way as the two-argument Intent constructor.
     */
    public static void enterNewDeviceSettingActivity(Activity activity, NewDeviceInfo myLockInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", myLockInfo);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, NewDeviceSettingActivity.class);
        activity.startActivityForResult(intent, 25);
    }

    /**
     * Opens user management without requesting a result, so changes made there do not reach the
     * caller through onActivityResult.
     */
    public static void enterLockUserManagerActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, LockUserManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the detection-alarm settings screen and expects a result back with request code 21.
     */
    public static void enterDetectionAlarmSettingsActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockDetectionAlarmSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Returns with request code 113, the same code enterLockDoorPlayerActivity uses, so a shared
     * onActivityResult cannot tell the two apart by code alone.
     */
    public static void enterPushAlarmFrequencyActivity(Activity activity, NewDeviceInfo deviceInfo) {
          Intent  intent = new Intent();
          intent.setClass(activity, AlarmFrequencyPushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 113);
    }

    /**
     * Opens the schedule screen with fixed ints under "title_name" (10) and "type" (3) and request
     * code 103. The receiver gives these numbers their meaning, and it must read them as ints.
     */
    public static void enterTimePeriodPlanSetActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("title_name", 10);
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent, 103);
    }

    /**
     * This target reads the device under "DEVICE_SETTING_ENTITY", not "DEVICE_INFO". It also gets
     * a fixed detectionType of 8 and a title taken from the caller's resources, so the string
     * follows the caller's locale. The result comes back with code 123.
     */
    public static void enterNewMotionDetectSenseActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent miIntent = new Intent(activity, NewMotionDetectSenseActivity.class);
        miIntent.putExtra("DEVICE_SETTING_ENTITY", deviceInfo);
        miIntent.putExtra("isLocalMonitor", false);
        miIntent.putExtra("detectionType", 8);
        miIntent.putExtra("title", activity.getResources().getString(R.string.lock_detection_sensitivity));
        activity.startActivityForResult(miIntent, 123);
    }

    /**
     * The lock settings screens from here down each send only the device and return with their own
     * request code. For this screen that code is 35.
     */
    public static void enterLockScreenSettingsActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockScreenSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 35);
    }
    /**
     * Night settings returns with request code 22.
     */
    public static void enterLockNightSettingsActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockNightSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 22);
    }

    /**
     * Intelligent algorithm settings return with request code 18.
     */
    public static void enterLockIntelligentAlgorithmActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockIntelligentAlgorithmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 18);
    }

    /**
     * Volume settings return with request code 24.
     */
    public static void enterLockVolumeSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockVolumeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 24);
    }

    /**
     * Doorbell settings return with request code 33.
     */
    public static void enterLockDoorLingSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockDoorLingSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 33);
    }

    /**
     * Out-door reminder settings return with request code 32.
     */
    public static void enterLockOutDoorRemindActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockOutDoorRemindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 32);
    }

    /**
     * Power management returns with request code 23.
     */
    public static void enterLockPowerManagerActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockPowerManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 23);
    }

    /**
     * Cloud playback is started without a result and gets only the device.
     */
    public static void enterLockDoorCloudPlayBackActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockDoorCloudPlayBackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Reads getUId() before building the bundle, so a null device throws NullPointerException here
     * and no activity is started. The uid is also sent on its own under "dev_uid" next to the full
     * device.
     */
    public static void enterMessageList(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("dev_uid", deviceInfo.getUId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The caller is finished right after the add-device screen is launched, so pressing back there
     * does not return to it. Finish is called on the caller, not the new screen, so the order of
     * the two calls only affects the caller.
     */
    public static void enterAddDeviceActivity(Activity activity){
        activity.startActivity(new Intent(activity, AddDeviceActivity.class));
        activity.finish();
    }
}
