/*
 * Runs the camera player screen, splitting the work between a PlayerEntity of per-device state
 * built from the launch intent, a PlayerUserInterface holding the views and a PlayerInteractor
 * that drives playback and the cloud and record panels. initInteractor reads both the entity and
 * the interface, so it depends on initVariable and initUI having run first; onCreate then uses all
 * three to fill in the titles and the date and to start the players. Orientation changes, back
 * presses, activity results and the cloud refresh callback are routed back into the interactor,
 * while token errors send the user to login.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.AliBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;

import java.util.Date;

public class AliCameraPlayerActivity extends AliBaseActivity implements PlayerInteractor.TokenErrorCallback,
        PlayerInteractor.RefreshListCallback {
    private PlayerEntity mEntity;
    private PlayerInteractor mInteractor;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private Intent newIntent;

    private PlayerUserInterface mInterface;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_player;
    }

    @Override
    protected boolean initVariable(Intent intent) {
        // The entity is built from getIntent(), the intent that launched the activity; the
        // parameter is not read.
        mEntity = new PlayerEntity(getIntent());
        return true;
    }

    @Override
    protected BaseUserInterface initUI() {
        mInterface = new PlayerUserInterface();
        return mInterface;
    }

    @Override
    protected BaseInteractor initInteractor() {
        // The interactor receives its views and entity through initViews and initVars before the
        // panel, quality and ruler calls that follow.
        mInteractor = new PlayerInteractor();
        mInteractor.initViews(mInterface, this, this);
        mInteractor.initVars(mEntity, this);
        mInteractor.initCloudView();
        mInteractor.initRecordPanel();
        mInteractor.showPlayerDefaultBg();
        // The preview definition starts from the device's stored stream quality and is passed on
        // so the quality switch matches it.
        mEntity.mPreviewDefinition = mEntity.mDeviceInfo.getStreamVideoQuality();
        mInteractor.getVideoQualitySwitch(mEntity.mPreviewDefinition);
        mInteractor.initTimeRuleUtil();
        // Both rulers share one listener, so a time change on either orientation's ruler is
        // handled the same way.
        mInterface.timeRuleViewPort.setOnTimeChangedListener(mInteractor.timeChangedListener);
        mInterface.timeRuleViewLand.setOnTimeChangedListener(mInteractor.timeChangedListener);
        mInterface.setInteractor(AliCameraPlayerActivity.this, mInteractor);
        mInterface.initOutOfTrafficView(AliCameraPlayerActivity.this, mEntity);
        return mInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        mInterface.initView(this, mEntity.mCamera);
        mInterface.titleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.landscapeTitleTv.setText(mEntity.mDeviceInfo.getNickName());
        mInterface.selectedDateTv.setText(mEntity.dateFormat.format(new Date()));
        mInteractor.getStreamConnectionType();
        mInteractor.initPlayers();
        mInteractor.initFeaturesAndStatus();
        mInteractor.PopUpFrame();
        // For devices with fake PTZ control, the live texture view's existing layout params are
        // set to fill the parent, with a bottom margin of -110 pixels.
        if (DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mInterface.aliLiveTextureview.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.setMargins(0, 0, 0, -110);
        }

        // Local-mode devices get a plain title: its drawables are removed and it is disabled so it
        // stops responding.
        if (mEntity.mDeviceInfo.isLocalMode()) {
            mInterface.titleTv.setCompoundDrawables(null, null, null, null);
            mInterface.titleTv.setEnabled(false);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // The calibration helper observes this activity's lifecycle, and showPtzCalibrateDialog
        // later uses it.
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept so showPtzCalibrateDialog can use the latest delivered intent instead of the launch
        // intent.
        newIntent = intent;
    }

    public void showPtzCalibrateDialog() {
        if(mPtzCalibrateHelper != null){
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    private void initWindow() {
        try {
            final Window window = getWindow();
            // Both flag sets are added only on API 21 or later; on older versions the window is
            // left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("AliCmaear", "onResume");
         /// UI status initialize
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            mInteractor.resetPlayerBg();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The value passed in is replaced with the configuration the resources currently report
        // before the orientation is read.
        newConfig = getResources().getConfiguration();
        Log.e("AliCmaear", "cfg.orientation:" + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mInteractor.showLandPortUI(false);
            mInteractor.ailiSwitchLandAndPort();
            // The ruler position is copied from the portrait ruler to the landscape one so the
            // selected time survives the switch; the portrait branch copies it back the other way.
            mInterface.timeRuleViewLand.setCurrentTime(mInterface.timeRuleViewPort.getCurrentTime());

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mInteractor.showLandPortUI(true);
            mInteractor.ailiSwitchLandAndPort();
            mInterface.timeRuleViewPort.setCurrentTime(mInterface.timeRuleViewLand.getCurrentTime());
            // Leaving landscape also hides the speak dialog and refreshes the button states.
            mInteractor.hideSpeakDialog();
            mInteractor.updateBtnUI();

        }

    }

    @Override
    protected void screenChange(boolean isFullScreen, int Orientation) {
        // isFullScreen is the current state, so true leaves full screen and false enters it with
        // the given orientation.
        if (isFullScreen) {
            mInteractor.exitFullScreen();
        } else {
            mInteractor.fullScreen(Orientation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    @Override
    public void refreshCloudVideoList() {//刷新云存储列表
        // runOnUiThread runs the work at once if already on the UI thread and posts it otherwise,
        // so the interactor's list refresh always happens on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteractor.refreshCloudVideoList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onDestory", "AliCameraPlayerActivity");
        // Back in landscape only rotates to portrait and leaves full screen, consuming the key.
        // Back in portrait shuts down the light, the volume and live play, finishes, and still
        // passes the key to super.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) // 横屏状态
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                cancelFullScreen(this);
                return true;
            } else// 竖屏状态
            {
                ///close the light before exit
                mInteractor.closeLightSwith();
                mInteractor.restoreVolume();
                mInteractor.exitLivePlay();// 停止直播
                //local --destory
                if (mEntity != null && mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 2, the audio dialog is dismissed and a denial is recorded as "1" under
        // AUDIO_PERMISSIONS; 257 does the same with the read/write dialog and READ_AND_WRITH. An
        // empty result array counts as a denial, and a grant records nothing.
        switch (requestCode) {
            case 2:
                if (mInteractor.audioAndwrithDialog != null) {
                    mInteractor.audioAndwrithDialog.dismiss();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    SharedPrefsManager.putString("AUDIO_PERMISSIONS", "1");
                }
                break;
            case 257:
                if (mInteractor.readAndwrithDialog != null) {
                    mInteractor.readAndwrithDialog.dismiss();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    SharedPrefsManager.putString("READ_AND_WRITH", "1");
                }
                break;
        }
    }
}
