/*
 * Shows and edits a camera's SD card settings: parseIntent and initCameraAndDevice build an
 * SDCardSettingEntity from the DEVICE_SETTING_ENTITY extra, and the interactor made in
 * initInteractor shares that entity with this activity and calls it back through
 * SDCardActivityCallback. Formatting runs as a loop in which the interactor reports progress to
 * sdcardFormatProgress, which asks for more until it sees 100, -1 or an out-of-range value. Child
 * setting screens are opened with request codes 101 to 105 and hand back an updated NewDeviceInfo
 * in onActivityResult. The record-quality bottom sheet writes the choice onto the device, and
 * saveMode sends it over one of four routes. Back navigation and the format-success prompt leave
 * through quit, which returns the current device.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.Buglys;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.RecordModeSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan.NewRecordPlanActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * SD卡设置界面
 *
 */
public class NewSDCardActivity extends NewBaseActivity implements SDCardActivityCallback {


    /**
     * Built in initInteractor from mEntity and the UI object, so it only exists after initVariable
     * and initUI have run; onCreate uses it right after super.onCreate.
     */
    private SDCardSettingInteractor mInteractor;
    /**
     * Shared state for this screen: the wrapped DeviceSettingEntity (mSetting), the camera, the SD
     * card flags and the pending format request. The interactor reads and writes the same
     * instance.
     */
    private SDCardSettingEntity mEntity;

    public NewDeviceInfo mDevice;
    private P2PCamera mCamera = null;


    /**
     * Summary label for record quality in the main layout; the bottom sheet's confirm button
     * rewrites it with the chosen mode text.
     */
    private TextView record_mode_tv;

    /**
     * Horizontal 0 to 100 format progress dialog. Its isShowing state also gates progress updates,
     * the timeout toast and the failure toast.
     */
    private ProgressDialog progressDialog;
    /**
     * Format timeout handler given to the interactor through setRunnable. When it runs, it only
     * acts while the progress dialog is still up, so it is harmless after a normal finish or
     * failure has already dismissed it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ToastUtil.showLong(getString(R.string.sd_card_format_time_out));
            }
        }
    };

    /**
     * Kept in a field so that a second error report while the dialog is visible does not stack
     * another one.
     */
    private ConfirmDialog sdCardErrorDialog = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdcard_state;
    }

    @Override
    protected boolean initVariable(Intent intent) {

        // parseIntent must run first, because initCameraAndDevice reads mEntity.mSetting, which
        // parseIntent creates.
        parseIntent();
        initCameraAndDevice();
        return false;
    }

    @Override
    protected BaseUserInterface initUI() {
        return new SDCardUserInterface();
    }

    @Override
    protected BaseInteractor initInteractor() {
        // Casts mInterface to SDCardUserInterface, the type returned by initUI, so the interactor
        // can drive the screen's views directly.
        mInteractor = new SDCardSettingInteractor(this, mEntity, (SDCardUserInterface) mInterface);
        return mInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        record_mode_tv = (TextView) findViewById(R.id.record_mode_tv);

        // 界面初始化
        mInteractor.initView();
        // The timeout runnable is registered before any format starts, including the immediate
        // format below.
        mInteractor.setRunnable(runnable);
        // When the launching screen passed IsFormatSD=true, formatting starts at once, with no tap
        // on the format button.
        if (mEntity.isFormatSd) {
            mInteractor.showWaitFormatDialog();
            mInteractor.doSDCardFormat();
        }

    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The entity is wrapped into a new SDCardSettingEntity; IsFormatSD defaults to false
            // when the extra is missing.
            DeviceSettingEntity mEntity1 = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            mEntity = new SDCardSettingEntity(mEntity1);
            mEntity.isFormatSd = intent.getBooleanExtra("IsFormatSD", false);
        }
    }

    private void initCameraAndDevice() {
        // No camera is looked up for an empty uid, and mEntity.mCamera then stays as the
        // constructor left it.
        String uid = mEntity.mSetting.mDevice.getUId();
        if (!TextUtils.isEmpty(uid)) {
            mEntity.mCamera = DeviceUtil.getCamera(uid);
        }
    }

    /**
     * 打开录制模式界面
     */
    @Override
    public void gotoRecordModelActivity() {
        // Record mode here means record quality: instead of starting another activity, it opens
        // the bottom-sheet picker.
        setDialog();
    }

    public void gotoRecordTimeActivity(View v) {
        // The first supported scheduling UI wins. New time-period devices and multi-period devices
        // both use request 103; all others use the legacy plan screen with request 102.
        if (DeviceConfig.supportNewVideoTimePeriodSet(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent();
            intent.setClass(NewSDCardActivity.this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("title_name", 8);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 103);
        } else if (DeviceConfig.supportRecordMultiTimePeroidSet(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent();
            intent.setClass(NewSDCardActivity.this, TimePlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("schedule_type", 0);
            startActivityForResult(intent, 103);
        } else {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
            intent.setClass(NewSDCardActivity.this, NewRecordPlanActivity.class);

            startActivityForResult(intent, 102);
            // Pending record plan data is cleared after the legacy plan screen is launched, with
            // -1 marking no record type.
            mEntity.recordData = null;
            mEntity.recordType = -1;
        }
    }

    public void formatSDCard(View v) {
        // Order matters: while the SD card status is still being fetched, mSDCardExist is not yet
        // meaningful, so that case is reported first.
        if (!mEntity.mSDCardIsGet) {
            ToastUtil.showToast(R.string.memory_card_status_is_being_obtained, 0);
        } else if (!mEntity.mSDCardExist) {
            ToastUtil.showToast(R.string.sd_no_exist, 0);
        } else {
            Buglys.LogInString("info", "SD卡设置（2002005）", "格式化SD卡");
            // The interactor drives the rest of formatting and reports back through
            // showSdCardProgressDialog and sdcardFormatProgress.
            mInteractor.newStartFormatSDCard();

        }
    }

    @Override
    public void showSdCardProgressDialog(String message) {
        // A second call while a dialog is visible keeps the current dialog and its progress
        // instead of resetting it to 0.
        if (NewSDCardActivity.this.progressDialog != null && NewSDCardActivity.this.progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(NewSDCardActivity.this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back may cancel the dialog but an outside touch may not. Once cancelled it no longer
        // shows, so sdcardFormatProgress stops updating and asking for progress.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setProgress(0);
    }

    @Override
    public void setRecordSwitch() {

    }

    @Override
    public void setRecordMode() {
        // Low-power devices get the power-saving screen (request 105); all others get the record
        // mode screen (request 101). Both results are handled together in onActivityResult.
        if (DeviceConfig.supportLowPowerPowerSavingMode(mEntity.mSetting.mDevice)) {
            Intent i_low = new Intent(NewSDCardActivity.this, LowPowerPowerSavingModeActivity.class);
            i_low.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            startActivityForResult(i_low, 105);
        } else {
            Intent i = new Intent(NewSDCardActivity.this, RecordModeSetActivity.class);
            i.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            i.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
            startActivityForResult(i, 101);
        }
    }

    @Override
    public void showSdCardErrorDialog() {
        if (sdCardErrorDialog != null && sdCardErrorDialog.isShowing()) {
            return;
        }
        // Tapping the button or pressing back both close this activity, so the user cannot stay on
        // the screen once the error is shown.
        sdCardErrorDialog = new ConfirmDialog(NewSDCardActivity.this);
        sdCardErrorDialog.setContent(getString(R.string.please_replace_the_power_supply));
        sdCardErrorDialog.setOnClickLister(new ConfirmDialog.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }

            @Override
            public void onKeyBack() {
                finish();
            }
        });
        sdCardErrorDialog.showDialog();
        sdCardErrorDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void videoMarkRedSet() {
        Intent i = new Intent(NewSDCardActivity.this, VideoMarkRedSetActivity.class);
        i.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
        startActivityForResult(i, 104);
    }

    @Override
    public void sdcardFormatProgress(int prog, boolean isByNumber) {
        // Progress values follow a protocol: 0 to 100 is progress, -1 is failure, and anything
        // else just closes the dialog without a message. Examples: 40 updates the bar and asks
        // again; 100 dismisses it and shows the success prompt; 150 or -2 only dismiss it.
        if (prog >= 0 && prog <= 100) {
            // In-range progress is ignored once the dialog is gone, for example after a timeout or
            // a back cancel, so no further query is made and the loop ends.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(prog);
                if (prog == 100) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showSdCardFormatSuccess();
                    //格式化完成
                } else {
                    // With isByNumber the calling thread sleeps 4000 ms before the next query,
                    // which spaces out the requests. Otherwise the next query is issued at once.
                    if (isByNumber) {
                        try {
                            Thread.sleep(4000);
                            LogUtil.e("AliSDCardWrapper", "获取格式化进度--4秒查询一次");
                            mInteractor.getSDCardFormatProgress();
                        } catch (InterruptedException e) {
                            // An interrupt during the wait is rethrown unchecked, so no further
                            // progress query is made.
                            throw new RuntimeException(e);
                        }
                    } else {
                        mInteractor.getSDCardFormatProgress();
                    }
                }
            }
        } else if (prog == -1) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.showShort(R.string.sd_card_format_fail);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void sdcardFormatProgressFail() {
        // Posted to the UI thread because dialogs and toasts must be touched there. The failure
        // toast appears only when a progress dialog was actually showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ToastUtil.showShort(R.string.tips_format_sdcard_failed);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a device setting there is nothing to show, so the screen closes before any
        // query.
        if (mEntity.mSetting == null) {
            finish();
            return;
        }
        // Runs on every resume, including the return from each child screen, so the SD card state
        // is fetched again each time.
        mInteractor.querySDCard();
    }

    public void quit() {
        Intent intent = new Intent();
        // The caller gets back mDevice as it is now, with every change made by child screens and
        // the quality picker.
        intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // quit already calls finish, and the key event is still passed on to super afterwards.
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // A missing recordeQuality extra stores -1, which saveMode later treats as an
                    // unknown quality. setRecordQuality is called even when data is null.
                    int recordLevel = data.getIntExtra("recordeQuality", -1);
                    mEntity.mSetting.mDevice.setRecordQuality(recordLevel);
                }
                mInteractor.setRecordQuality();
                break;
            case 102:
                if (data != null) {
                    mEntity.mSetting.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                }
                break;
            case 101:
            case 104:
            case 105:
                if (data != null) {
                    // Record mode, video mark and power-saving results all replace the device only
                    // when one was returned, then refresh the video mark UI from it.
                    NewDeviceInfo mNewDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (mNewDeviceInfo != null) {
                        mEntity.mSetting.mDevice = mNewDeviceInfo;
                        mInteractor.setVideoMarkRedUI();
                    }
                }
                break;
            case 103:
                if (data != null) {
                    // Time plan results replace the device only when one is present; no UI refresh
                    // follows.
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (newDeviceInfo != null) {
                        mEntity.mSetting.mDevice = newDeviceInfo;
                    }
                }
                break;
        }
    }

    /**
     * 格式化成功
     */
    @Override
    public void showSdCardFormatSuccess() {
        // Can be reached from sdcardFormatProgress or the interactor on any thread, so the dialogs
        // are changed on the UI thread. Confirming the prompt leaves the screen through quit.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                NormalDialog.getInstance().promptDialog(NewSDCardActivity.this, getString(R.string.formatted_success), getString(R.string.got_it));
                NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        quit();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    public void returnBackClick() {
        quit();
    }

    @Override
    public void sdCardFormatResult() {
        // Shows a formatting toast and leaves right away, without waiting on the progress dialog.
        ToastUtil.showShort(R.string.formatting);
        quit();
    }

    /**
     * Warning dialog for the third quality option, built on first use and reused on later taps.
     */
    CommonDialog1 commonDialog1 = null;
    //存储模式弹出框
    private void setDialog() {
        Dialog mCameraDialog = new Dialog(this, R.style.Bottom_Dialog);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_mode_selection, null);
        mCameraDialog.setContentView(view);
        Window mWindow = mCameraDialog.getWindow();
        // Bottom-anchored sheet that fills the screen width. view.measure(0, 0) measures with an
        // unspecified spec, so the window height is the content's natural height.
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();

        mLayoutParams.x = 0;
        mLayoutParams.y = 0;

        mLayoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        mLayoutParams.height = view.getMeasuredHeight();

        mLayoutParams.alpha = 3.0f;
        mWindow.setAttributes(mLayoutParams);

        mCameraDialog.show();

        view.findViewById(R.id.mode_selection_false);
        view.findViewById(R.id.mode_selection_true);
        TextView TV_fhd = (TextView) view.findViewById(R.id.mode_selection_fhd);
        TextView TV_hd = (TextView) view.findViewById(R.id.mode_selection_hd);
        TextView TV_hrm = (TextView) view.findViewById(R.id.mode_selection_hrm);

        // The third option is shown only on devices that support record clarity.
        if (DeviceConfig.supportRecordClarity(mEntity.mSetting.mDevice)) {
            TV_hrm.setVisibility(View.VISIBLE);
        } else {
            TV_hrm.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so this is clarityAuto OR (clarity3 AND not pano). For
        // example, clarityAuto true on a pano device still gets the super clear and HD labels.
        if (DeviceConfig.supportClarityAuto(mEntity.mSetting.mDevice) || DeviceConfig.supportClarity3(mEntity.mSetting.mDevice) && !DeviceConfig.panoDevice(mEntity.mSetting.mDevice)) {
            TV_fhd.setText(R.string.super_clear_mode);
            TV_hd.setText(R.string.hd_mode);

        } else {
            TV_fhd.setText(R.string.hd_mode);
            TV_hd.setText(R.string.sd_mode);
        }

        // The label texts are captured after the relabelling above, so record_mode_tv later gets
        // exactly what the user saw.
        final String mode_fhd = TV_fhd.getText().toString();
        final String mode_hd = TV_hd.getText().toString();
        final String mode_hrm = TV_hrm.getText().toString();

        // A one-element array, so the click listeners can change it from inside their closures. It
        // stays null until the user taps an option.
        final String[] mode_true = new String[1];
        // Pre-highlights the stored quality (0, 1 or 2). Any other value, such as -1, leaves the
        // layout's default styling and nothing marked.
        int recodeQuality = mEntity.mSetting.mDevice.getRecordQuality();
        if (recodeQuality == 0) {
            TV_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            TV_fhd.setBackgroundResource(R.drawable.btn_gray_round1);
            TV_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);

            TV_fhd.setTextColor(getResources().getColor(R.color.textColorMain));
            TV_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            TV_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));

        }
        if (recodeQuality == 1) {
            TV_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            TV_hd.setBackgroundResource(R.drawable.btn_gray_round1);
            TV_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);

            TV_hd.setTextColor(getResources().getColor(R.color.textColorMain));
            TV_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            TV_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));

        }
        if (recodeQuality == 2) {
            TV_hrm.setBackgroundResource(R.drawable.btn_gray_round1);
            TV_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            TV_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);

            TV_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            TV_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            TV_hrm.setTextColor(getResources().getColor(R.color.textColorMain));

        }


        view.findViewById(R.id.mode_selection_false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });

        view.findViewById(R.id.mode_selection_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without tapping an option leaves quality and label as they were, but
                // saveMode still sends the current quality.
                if (mode_true[0] != null) {
                    if (mode_true[0].equals("0")) {
                        record_mode_tv.setText(mode_fhd);
                        mEntity.mSetting.mDevice.setRecordQuality(0);

                    } else if (mode_true[0].equals("1")) {
                        record_mode_tv.setText(mode_hd);
                        mEntity.mSetting.mDevice.setRecordQuality(1);
                    } else if (mode_true[0].equals("2")) {
                        record_mode_tv.setText(mode_hrm);
                        mEntity.mSetting.mDevice.setRecordQuality(2);
                    }

                }
                saveMode();
                // The sheet is dismissed after the send calls have been issued.
                mCameraDialog.dismiss();
            }
        });




        // Each option tap only restyles the three buttons and records the choice. Nothing is saved
        // until the confirm button is pressed.
        view.findViewById(R.id.mode_selection_fhd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                TV_fhd.setBackgroundResource(R.drawable.btn_gray_round1);
                TV_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);

                TV_fhd.setTextColor(getResources().getColor(R.color.textColorMain));
                TV_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                TV_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                mode_true[0] = "0";
            }
        });
        view.findViewById(R.id.mode_selection_hd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                TV_hd.setBackgroundResource(R.drawable.btn_gray_round1);
                TV_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);

                TV_hd.setTextColor(getResources().getColor(R.color.textColorMain));
                TV_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                TV_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));

                mode_true[0] = "1";
            }
        });

        view.findViewById(R.id.mode_selection_hrm).setOnClickListener(v -> {
            TV_hrm.setBackgroundResource(R.drawable.btn_gray_round1);
            TV_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            TV_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);

            TV_hrm.setTextColor(getResources().getColor(R.color.textColorMain));
            TV_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            TV_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_true[0] = "2";
            // Each tap on the third option brings the warning back if it is not already showing.
            if (commonDialog1 == null) {
                commonDialog1 = DialogHelper.showCommonDialog2(NewSDCardActivity.this, getString(R.string.tips), getString(R.string.jiqing_stuttering), getString(R.string.understatnd), new CommonDialog1.KnowListener() {
                    @Override
                    public void clickKnow() {
                        commonDialog1.dismiss();
                    }
                });
            }

            if (!commonDialog1.isShowing()) {
                commonDialog1.show();
            }

        });

    }

    /**
     * 保存录制清晰度
     */
    private void saveMode() {
        // -1 stands for a quality that is not known; nothing is sent and a toast says the mode was
        // not saved.
        if (mEntity.mSetting.mDevice.getRecordQuality() != -1) {       //  模式点击 --------------
            byte[] temp = new byte[4];
            // The camera is fetched again on each save and kept in mCamera; only the local P2P
            // branch uses it.
            mCamera = DeviceUtil.getCamera(mEntity.mSetting.mDevice.getUId());
            // Four routes exist: Belvirex local over P2P, Belvirex remote over MQTT, Ali local and Ali
            // cloud settings. A device that is neither Belvirex nor Ali sends nothing and shows no
            // toast.
            if (mEntity.mSetting.mDevice.isPlatformBelvirex()) {
                // The Belvirex branch decides local mode from mSetting.mLocalMode. The Ali branch
                // uses mDevice.isLocalMode() instead.
                if (mEntity.mSetting.mLocalMode) {
                    temp[0] = (byte) mEntity.mSetting.mDevice.getRecordQuality();
                    // Only the first of the four bytes carries the quality value; the other three
                    // stay zero.
                    mCamera.TK_sendIOCtrlToChannel(0, 327687, temp);
                } else {
                    int recordQuality = mEntity.mSetting.mDevice.getRecordQuality();
                    // The setRecordStream command is built from the quality alone. The shared
                    // static CameraStatus.UID is set to this device just before dispatch.
                    CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setRecordStream(mEntity.mSetting.mDevice.getRecordQuality()));
                }
            } else if (mEntity.mSetting.mDevice.isPlatformAli()) {
                if (mEntity.mSetting.mDevice.isLocalMode()) {
                    // In Ali local mode the waiting dialog is dismissed right after the call, with
                    // no reply awaited.
                    AliLocalModeSettingsCtrl.getInstance().setRcordClarity(mEntity.mSetting.mDevice.getRecordQuality());
                    NormalDialog.getInstance().dismissWaitingDialog();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The cloud update sends a one-entry map with key StorageRecordSelect set to
                    // the quality.
                    map.put("StorageRecordSelect", mEntity.mSetting.mDevice.getRecordQuality());
                    SettingsCtrl.getInstance().updateSettings(mEntity.mSetting.mDevice.getUId(), map);
                }
            }
        } else {
            ToastUtil.showToast(R.string.not_get_record_mode_not_save, 0);
        }
    }


}
