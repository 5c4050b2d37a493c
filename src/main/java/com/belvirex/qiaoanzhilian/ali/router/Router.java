/*
 * Static navigation helper. Each method builds an Intent and starts a screen from the caller's
 * Context or Activity. Device screens are chosen by branching on the device: Ali-platform devices
 * get Ali activities. Other devices are split by DeviceConfig checks and by getAlgOpenStatus(),
 * where values 1 and 3 go through MixStacksManager instead of an Intent. Device screens started
 * through an Intent get the NewDeviceInfo under the key DEVICE_INFO. Some methods start for a
 * result, so the caller's onActivityResult must match the request codes used here.
 */
package com.belvirex.qiaoanzhilian.ali.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_list.AliCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallBuyActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;

public class Router {

    /**
     * 进入设备首页
     */
    public static void toMainDeviceListActivity(Context context){
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing device list in the task
        // rather than adding another copy on top; OnRefresh goes along as an extra for the target
        // to read.
        Intent intent = new Intent(context, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        context.startActivity(intent);
    }

    /**
     * 进入摄像机详情页
     */
    public static void toCameraDetailActivity(Activity context, NewDeviceInfo deviceInfo) {
        // The uid is sent both on its own and inside the full device object, with
        // GUARD_FIRMWARE_UPDATE set to true; the result comes back to the caller's
        // onActivityResult under request code 3.
        Intent intent = new Intent();
        intent.putExtra("dev_uid", deviceInfo.getUId());
        intent.putExtra("GUARD_FIRMWARE_UPDATE", true);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.setClass(context, NewCameraDetailActivity.class);
        context.startActivityForResult(intent, 3);
    }

    /**
     * 以指定参数和请求码启动页面
     */
    public static void toStartActivityForResult(Activity context, Class clazz, Bundle bundle, int requsetCode) {
        // The whole bundle is copied into the intent's extras, and the result reaches the caller's
        // onActivityResult under requsetCode.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, clazz);
        context.startActivityForResult(intent,requsetCode);
    }

    /**
     * 进入消息列表页
     */
    public static void toMsgListActivity(Activity context, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) return;

        Intent intent = new Intent();
        intent.putExtra("dev_uid", deviceInfo.getUId());
        intent.putExtra("DEVICE_INFO", deviceInfo);

        // Ali devices always open the Ali list. For other devices, getAlgOpenStatus() of 1 or 3
        // routes through MixStacksManager, and any other value opens MessageListActivity; for
        // example, a non-Ali device with status 2 reaches MessageListActivity.
        if (deviceInfo.isPlatformAli()) {
            intent.setClass(context, AliMessageListActivity.class);
            context.startActivity(intent);
        } else {
            if (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3){
                //ai消息列表页面
                MixStacksManager.rout2MessagePage(deviceInfo);
            }else{
                intent.setClass(context, MessageListActivity.class);
                context.startActivity(intent);
            }
        }
    }

    //进入门铃云存储播放列表
    public static void toDoorbellCloudPlayBackActivity(Activity context,String dev_id){
        // The device is looked up by id through MainPageHelper rather than passed in; if no device
        // matches, nothing is started.
        final NewDeviceInfo baseCameraDevice = MainPageHelper.getDeviceInfoById(dev_id);
        if (baseCameraDevice!=null){
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", baseCameraDevice);
            intent.setClass(context, DoorbellCloudPlayBackActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到回放列表页
     */
    public static void toCloudVideoListActivity(Activity context, NewDeviceInfo deviceInfo) {

        if(deviceInfo==null){
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // Checks run in order: platform, then DeviceConfig.isLing, then getAlgOpenStatus(). So a
        // non-Ali device for which isLing is true opens DoorbellCloudPlayBackActivity whatever its
        // status, and only the remaining non-Ali devices with status 1 or 3 reach
        // MixStacksManager.
        if (deviceInfo.isPlatformAli()) {
            intent.setClass(context, AliCloudVideoListActivity.class);
            context.startActivity(intent);
        } else {
            if(com.belvirex.biz_dm.config.DeviceConfig.isLing(deviceInfo)){
                //直接去云存储列表
                intent.setClass(context, DoorbellCloudPlayBackActivity.class);
                intent.putExtra("DEVICE_INFO",deviceInfo);
                context.startActivity(intent);
            }else{
                if (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3){
                    //ai回放列表页面
                    MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
                }else{
                    intent.setClass(context, CloudVideoListActivity.class);
                    intent.putExtra("activity", "DeviceMain");
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 跳转到指定时间回放列表页
     * @param context
     * @param deviceInfo
     */
    public static void toCloudVideoListActivityWithTime(Activity context, NewDeviceInfo deviceInfo,long timeInMillis,int position) {
        // Unlike toCloudVideoListActivity, this checks neither the platform nor isLing; status 1
        // or 3 diverts to MixStacksManager, and timeInMillis and position are then not passed on.
        // A null device skips the status test and takes the intent branch.
        if (deviceInfo!=null && (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3)){
            MixStacksManager.rout2AiCloudVideoPage(deviceInfo);
        }else{
            Intent intent = new Intent();
            intent.putExtra("TIMEINMILLIS", timeInMillis);
            intent.setClass(context, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            intent.putExtra("activity", "DeviceMain");
            intent.putExtra("position", position);
            // Request code 1210 comes back to the caller's onActivityResult.
            context.startActivityForResult(intent,1210);
        }
    }

    /**
     * token 失效，提示并跳转登录
     */
    public static void tokenErrorToLogin(final Context context) {
        // The whole sequence is handed to UiThreadUtil.runOnUiThread, since the toast and
        // startActivity belong on the main thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(context.getResources().getString(R.string.error_str_430));

                //如果登录token失效，登出阿里账号
                AliAccountHelper.logout();

                // After the Ali logout, the saved login token and user id are overwritten with
                // empty strings, before the login screen opens.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");

                Intent intent = new Intent(context, LoginActivity.class);
                // When CommonManager's package-name check passes, the other login activity
                // replaces LoginActivity.
                if (CommonManager.isLenovoApp(context.getPackageName())) {
                    intent.setClass(context, LenovoLoginActivity.class);
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity
                // context; from an Activity, CLEAR_TOP is used instead.
                if (context instanceof Activity) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // The login screen is requested before the tracked activities are finished.
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }


    /**
     * 跳转到二维码添加设备界面
     * @param activity Context
     */
    public static void toAddByQrCodeActivity(Activity activity, WifiBean bean, boolean is4GAdd) {
        Intent intent = new Intent(activity, AddByQrCodeActivity.class);
        intent.putExtra("WIFI_BEAN", bean);
        intent.putExtra("is4GAdd", is4GAdd);
        activity.startActivity(intent);
    }

    /**
     * 跳转到二维码扫描界面
     * @param activity Context
     */
    public static void toQrCodeCaptureActivity(Activity activity) {
        // Request code 1 is shared with toQrCodeCaptureOnlyActivity, so onActivityResult cannot
        // tell the two apart by request code alone.
        activity.startActivityForResult(new Intent(activity, QrCodeCaptureActivity.class), 1);
    }

    /**
     * 跳转到二维码扫描界面
     * 只做扫码使用,不需跳转下步界面
     * @param activity Context
     */
    public static void toQrCodeCaptureOnlyActivity(Activity activity){
        Intent intent = new Intent(activity, QrCodeCaptureActivity.class);
        // IsOnlyScan set to true is the only difference from toQrCodeCaptureActivity.
        intent.putExtra("IsOnlyScan",true);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 跳转购买云存储套餐
     */
    public static void toBuyCloudActivity(Context context, NewDeviceInfo deviceInfo,boolean red_pkg) {
        // The flag rule matches tokenErrorToLogin: CLEAR_TOP from an Activity, NEW_TASK from any
        // other context.
        Intent intent = new Intent(context, com.belvirex.qiaoanzhilian.ali.view.cloud.buy.NewBuyCloud_l2Activity.class);
        intent.putExtra("red_pkg", red_pkg);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        if(context instanceof Activity){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到购买通话服务
     */
    public static void toBuyTweCallActivity(Context context, NewDeviceInfo deviceInfo,boolean red_pkg) {
        // Same extras and flag choice as toBuyCloudActivity, but the target is TweCallBuyActivity.
        Intent intent = new Intent(context, TweCallBuyActivity.class);
        intent.putExtra("red_pkg", red_pkg);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        if(context instanceof Activity){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到摄像机预览页面
     */
    public static void apModeToCameraPlayerActivity(Activity context, NewDeviceInfo info) {

        // The uid is written into the static CameraStatus.UID before launching;
        // aliApModeToAliCameraPlayerActivity does not do this.
        CameraStatus.UID = info.getUId();
        Intent intent = new Intent();
        intent.putExtra("dev_uid", info.getUId());
        intent.putExtra("gotoAp", true);
        intent.putExtra("DEVICE_INFO", info);
        // With BinocularLensType true, ThreeCamera is tested before FourCamera. A device matching
        // both gets GunBallCameraPlayerNewThreeActivity, and one matching neither gets
        // GunBallCameraPlayerNewActivity; all other devices use CameraPlayerNewActivity.
        if (com.belvirex.biz_dm.config.DeviceConfig.BinocularLensType(info)){
            if (com.belvirex.biz_dm.config.DeviceConfig.ThreeCamera(info)) {
                intent.setClass(context, GunBallCameraPlayerNewThreeActivity.class);
            } else if (com.belvirex.biz_dm.config.DeviceConfig.FourCamera(info)){
                intent.setClass(context, GunBallCameraPlayerNewFourActivity.class);
            } else {
                intent.setClass(context, GunBallCameraPlayerNewActivity.class);
            }
        } else {
            intent.setClass(context, CameraPlayerNewActivity.class);
        }

        context.startActivity(intent);
    }

    /**
     *  阿里摄像机预览
     */
    public static void aliApModeToAliCameraPlayerActivity(Activity context, NewDeviceInfo info) {
        // Only DEVICE_INFO is passed here: no uid, no gotoAp flag and no CameraStatus update,
        // unlike apModeToCameraPlayerActivity.
        Intent intent = new Intent(context, AliCameraPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", info);
        context.startActivity(intent);
    }
}
