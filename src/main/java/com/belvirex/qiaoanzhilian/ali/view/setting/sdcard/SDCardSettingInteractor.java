/*
 * Drives the SD card screen for two kinds of device. For TUTK devices it finds the P2PCamera
 * lazily and registers one IOTC listener. It sends IOCTRL requests on channel 0, and the
 * background replies are reposted to a main-looper Handler, so handleReply and every view update
 * run on the UI thread. For Aliyun devices it reads the cached storage property and invokes the
 * format service through IoTApiHelper. mFormatting links a format request to the status replies
 * that follow it, and onDestroy must be called to unregister the listener and drop queued replies
 * and the timeout.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * SD card status and formatting. Belvirex cards are read from the device-info IOCTRL reply (free
 * MB @40, total MB @44; 0 total = no card, -1 = card error) and formatted with the TUTK
 * format-storage request; Aliyun cards are read from the device's StorageStatus property and
 * formatted with the FormatStorageMedium service.
 */
public class SDCardSettingInteractor extends BaseInteractor {

    private static final String TAG = "SDCardSettingInteractor";

    /**
     * Paired request and reply IOCTRL types; handleReply matches replies by type, which travels as
     * the Message's what.
     */
    static final int IOCTRL_DEVICE_INFO_REQ = 66352;
    static final int IOCTRL_DEVICE_INFO_RESP = 66353;
    static final int IOCTRL_FORMAT_STORAGE_REQ = 896;
    static final int IOCTRL_FORMAT_STORAGE_RESP = 897;
    static final String ALI_FORMAT_SERVICE = "FormatStorageMedium";
    /** The progress dialog gives up after this long. */
    static final long FORMAT_TIMEOUT_MS = 120_000;

    private final Activity mActivity;
    private final SDCardSettingEntity mEntity;
    private final SDCardUserInterface mInterface;
    private final SDCardActivityCallback mCallback;
    /**
     * IOTC replies arrive on another thread and are reposted here, so views are touched only on
     * the UI thread; this handler also runs the format timeout.
     */
    private final Handler mHandler;
    /**
     * Supplied by the activity through setRunnable; posted only when a TUTK format with progress
     * starts, and removed along with every other pending message in onDestroy.
     */
    private Runnable mTimeout;
    /**
     * True from sending a TUTK format request until one of three things happens: a status reply
     * shows a card again, the format reply fails, or the format finishes on a device without
     * progress support.
     */
    private boolean mFormatting;

    private final InterfaceCtrl.SimpleIRegisterIOTCListener mListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int type, byte[] data) {
            // The listener sees replies for every registered camera, so anything not from the
            // entity's current camera is dropped.
            if (camera != mEntity.mCamera) {
                return;
            }
            Message msg = mHandler.obtainMessage(type);
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    public SDCardSettingInteractor(Activity activity, SDCardSettingEntity entity, SDCardUserInterface userInterface) {
        mActivity = activity;
        mEntity = entity;
        mInterface = userInterface;
        // The activity must implement SDCardActivityCallback, or this cast throws
        // ClassCastException.
        mCallback = (SDCardActivityCallback) activity;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleReply(msg.what, msg.getData().getByteArray("data"));
            }
        };
        // If the entity already holds a camera, the listener is registered now; otherwise
        // querySDCard or doSDCardFormat registers it after finding one.
        if (mEntity.mCamera != null) {
            mEntity.mCamera.TK_registerIOTCListener(mListener);
        }
    }

    @Override
    protected BasePlatformAdapter initAdapter() {
        return null;
    }

    private NewDeviceInfo device() {
        return mEntity.mSetting.mDevice;
    }

    public void setRunnable(Runnable runnable) {
        mTimeout = runnable;
    }

    public void initView() {
        mInterface.titleTv.setText(R.string.sd_card_setting);
        mInterface.sdStatusTv.setText(R.string.memory_card_status_is_being_obtained);
        setRecordQuality();
        // The power-mode row appears only for devices that support the low-power saving mode.
        mInterface.recordPowerModeRl.setVisibility(DeviceConfig.supportLowPowerPowerSavingMode(device()) ? View.VISIBLE : View.GONE);
        setVideoMarkRedUI();
    }

    /**
     * The recording quality row: 0 high, 1 standard, 2 the third (smooth) mode; -1 not read yet.
     */
    public void setRecordQuality() {
        int quality = device().getRecordQuality();
        if (quality == 0) {
            mInterface.recordModeTv.setText(R.string.hd_mode);
        } else if (quality == 1) {
            mInterface.recordModeTv.setText(R.string.sd_mode);
        } else if (quality == 2) {
            mInterface.recordModeTv.setText(R.string.smooth_mode);
        } else {
            mInterface.recordModeTv.setText("");
        }
    }

    public void setVideoMarkRedUI() {
        if (!DeviceConfig.isSupportVideoMarkRed(device())) {
            mInterface.videoMarkRedRl.setVisibility(View.GONE);
            return;
        }
        mInterface.videoMarkRedRl.setVisibility(View.VISIBLE);
        mInterface.videoMarkRedTv.setText(DeviceConfig.isVideoMarkRed(device()) ? R.string.open : R.string.close);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Status
    ///////////////////////////////////////////////////////////////////////////

    public void querySDCard() {
        NewDeviceInfo device = device();
        // Aliyun devices are not queried; the cached StorageStatus property goes straight to
        // showStatus with unknown sizes.
        if (device.isPlatformAli()) {
            // 0 normal, 1 no card, 2 abnormal, 3 not formatted, 4 formatting
            int status = device.getStorageStatus();
            // Mapping: -1 becomes -2 (unknown, still shown as being obtained), 1 becomes 0 (no
            // card), 0 becomes 1 (present), and 2, 3 or 4 become -1 (error text and error dialog).
            showStatus(status == -1 ? -2 : (status == 1 ? 0 : (status == 0 ? 1 : -1)), -1, -1);
            return;
        }
        // The camera is looked up once by UID and registered with the listener before the first
        // request, so its reply is not missed.
        if (mEntity.mCamera == null) {
            mEntity.mCamera = DeviceUtil.getCamera(device.getUId());
            if (mEntity.mCamera == null) {
                mInterface.sdStatusTv.setText(R.string.get_device_param_failed);
                return;
            }
            mEntity.mCamera.TK_registerIOTCListener(mListener);
        }
        sendIOCtrl(IOCTRL_DEVICE_INFO_REQ, new byte[8]);
    }

    private void sendIOCtrl(int type, byte[] data) {
        // A dropped session is reconnected first, as "user" in local mode and "admin" otherwise;
        // the request is then sent at once, without waiting for the connect result.
        if (!mEntity.mCamera.TK_isSessionConnected()) {
            mEntity.mCamera.TK_connect(mEntity.mCamera.getUID(), mEntity.mSetting.mLocalMode ? "user" : "admin",
                    mEntity.mCamera.getPassword());
        }
        mEntity.mCamera.TK_sendIOCtrlToChannel(0, type, data);
    }

    /**
     * @param card 1 present, 0 absent, -1 error, -2 unknown
     */
    private void showStatus(int card, int totalMB, int freeMB) {
        // Only -2 leaves the status marked as not yet read; every other value counts as read, an
        // error included.
        mEntity.mSDCardIsGet = card != -2;
        mEntity.mSDCardExist = card == 1;
        mEntity.mTotalMB = totalMB;
        mEntity.mFreeMB = freeMB;
        if (card == 1) {
            mInterface.sdStatusTv.setText(R.string.sd_normal);
        } else if (card == 0) {
            mInterface.sdStatusTv.setText(R.string.sd_no_exist);
        } else if (card == -1) {
            mInterface.sdStatusTv.setText(R.string.sd_error);
            mCallback.showSdCardErrorDialog();
        } else {
            mInterface.sdStatusTv.setText(R.string.memory_card_status_is_being_obtained);
        }
        // Sizes print only when the total is positive, and the free size must also be
        // non-negative, so no card (0) and error (-1) both show "--".
        mInterface.sdTotalTv.setText(totalMB > 0 ? formatMB(totalMB) : "--");
        mInterface.sdFreeTv.setText(totalMB > 0 && freeMB >= 0 ? formatMB(freeMB) : "--");
    }

    /**
     * Below 1024 MB the value stays in megabytes (512 -> "512M"); from 1024 up it is divided by
     * 1024 with one decimal (1536 -> "1.5G", 2048 -> "2.0G"). Locale.ENGLISH keeps the decimal
     * separator a dot.
     */
    static String formatMB(int mb) {
        if (mb >= 1024) {
            return String.format(java.util.Locale.ENGLISH, "%.1fG", mb / 1024f);
        }
        return mb + "M";
    }

    private void handleReply(int type, byte[] data) {
        if (type == IOCTRL_DEVICE_INFO_RESP) {
            // The total is read at offset 44, so at least 48 bytes are needed; shorter or missing
            // payloads are ignored and the screen keeps its last state.
            if (data == null || data.length < 48) {
                return;
            }
            int free = P2PPacket.byteArrayToInt_Little(data, 40);
            int total = P2PPacket.byteArrayToInt_Little(data, 44);
            // A zero total means no card and a negative total an error; for example, total 30436
            // with free 12000 shows "29.7G" and "11.7G".
            int card = total == 0 ? 0 : (total < 0 ? -1 : 1);
            showStatus(card, total, free);
            if (mFormatting) {
                // The card answers again once formatting is over.
                mFormatting = card != 1;
                // When the card is present again, progress is reported as 100 and the flag is
                // cleared; otherwise it is reported as 50 and the flag stays set.
                mCallback.sdcardFormatProgress(card == 1 ? 100 : 50, true);
            }
        } else if (type == IOCTRL_FORMAT_STORAGE_RESP) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // A null payload or one under 4 bytes counts as -1, so it takes the failure branch
            // like any non-zero result.
            int result = data != null && data.length >= 4 ? P2PPacket.byteArrayToInt_Little(data, 0) : -1;
            if (result != 0) {
                mFormatting = false;
                mCallback.sdcardFormatProgressFail();
                ToastUtil.showShort(R.string.tips_format_sdcard_failed);
                return;
            }
            // With progress support the result is not final yet: the status is requested again,
            // and its reply, handled while mFormatting is still set, reports the progress;
            // otherwise formatting ends here.
            if (device().getSupportSdcardFormattingProg()) {
                getSDCardFormatProgress();
            } else {
                mFormatting = false;
                mCallback.sdCardFormatResult();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Format
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Asks for confirmation, then formats.
     */
    public void newStartFormatSDCard() {
        // OK shows the waiting dialog first and then formats; cancel does nothing further.
        NormalDialog dialog = NormalDialog.getInstance();
        dialog.showFunctionDialog(mActivity, mActivity.getString(R.string.sure_to_format_sd_card),
                mActivity.getString(R.string.ok), mActivity.getString(R.string.cancel), null, true);
        dialog.setOnButtonOkListener(() -> {
            showWaitFormatDialog();
            doSDCardFormat();
        });
    }

    public void showWaitFormatDialog() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.formatting), true);
    }

    public void doSDCardFormat() {
        NewDeviceInfo device = device();
        if (device.isPlatformAli()) {
            // The Aliyun path invokes the format service by iotId with an empty argument map; it
            // does not touch mFormatting, the progress dialog or the timeout.
            Map<String, Object> params = new HashMap<>();
            params.put("iotId", device.getUId());
            params.put("identifier", ALI_FORMAT_SERVICE);
            params.put("args", new HashMap<String, Object>());
            // The callback is moved to the UI thread before it touches dialogs; success needs both
            // that the request was sent and that the code equals CODE_SUCCESS.
            IoTApiHelper.send("/thing/service/invoke", params, (sent, code, data, message) -> mActivity.runOnUiThread(() -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (sent && code == IoTApiHelper.CODE_SUCCESS) {
                    mCallback.sdCardFormatResult();
                } else {
                    LogUtil.e(TAG, "format failed: " + code + " " + message);
                    ToastUtil.showShort(R.string.tips_format_sdcard_failed);
                }
            }));
            return;
        }
        // Same lazy camera lookup as querySDCard; without a camera, the waiting dialog is closed
        // and the failure toast is shown.
        if (mEntity.mCamera == null) {
            mEntity.mCamera = DeviceUtil.getCamera(device.getUId());
            if (mEntity.mCamera == null) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.tips_format_sdcard_failed);
                return;
            }
            mEntity.mCamera.TK_registerIOTCListener(mListener);
        }
        // Set before sending, so status replies that arrive afterwards are treated as format
        // progress.
        mFormatting = true;
        // Only devices with format progress get the progress dialog and the timeout, which fires
        // on the main handler after FORMAT_TIMEOUT_MS unless onDestroy removes it first.
        if (device.getSupportSdcardFormattingProg()) {
            mCallback.showSdCardProgressDialog(mActivity.getString(R.string.formatting));
            if (mTimeout != null) {
                mHandler.postDelayed(mTimeout, FORMAT_TIMEOUT_MS);
            }
        }
        // SMsgAVIoctrlFormatExtStorageReq: int storage (0 = the SD card) and 4 reserved bytes.
        sendIOCtrl(IOCTRL_FORMAT_STORAGE_REQ, new byte[8]);
    }

    /**
     * Asks the device again; the device-info reply reports the card back once formatting is over.
     */
    public void getSDCardFormatProgress() {
        if (mEntity.mCamera == null) {
            mCallback.sdcardFormatProgressFail();
            return;
        }
        sendIOCtrl(IOCTRL_DEVICE_INFO_REQ, new byte[8]);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further replies for this screen, and clearing the handler drops
        // queued replies and the pending timeout, so nothing runs once the screen is gone.
        if (mEntity.mCamera != null) {
            mEntity.mCamera.TK_unregisterIOTCListener(mListener);
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
