/*
 * Gives MVP activities a set of runtime-permission helpers that share one flow. Each has* method
 * checks a permission group through PermissionUtil and returns true if the group is held. If the
 * group is missing and its preference key still reads "0", the method shows a
 * PermissionDescriptionDialog after 300 ms and calls requestPermissions with that group's request
 * code. Otherwise it opens showDialog, which points the user to system settings.
 * onRequestPermissionsResult matches the code, dismisses that group's description dialog, and on
 * denial writes "1" so later calls take the settings route. isnNarbyDevicePermissions is set by
 * the location and bluetooth branches and by the settings dialog's confirm button.
 */
package com.belvirex.basic.arch;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belvirex.basic.R;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.arch.mvp.MVPBaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;

public abstract class BaseActivity<T extends AbstractPresenter> extends MVPBaseActivity<T> {

    /**
     * Holds the settings dialog built by the most recent showDialog call. Both button handlers
     * dismiss whatever this field refers to at click time.
     */
    private AlertDialog          dialog;
    public onClickListener listener;

    // 偏好键："0" 未拒绝过，"1" 已拒绝过
    private       String READ_AND_WRITH       = "READ_AND_WRITH";
    private       String AUDIO_PERMISSIONS    = "AUDIO_PERMISSIONS";
    private       String LOCATION_PERMISSION    = "LOCATION_PERMISSION";
    private       String READ_CONTACTS    = "READ_CONTACTS";
    private       String CAMERA_PERMISSIONS    = "CAMERA_PERMISSIONS";
    private       String BLUETOOTH_CONNECT    = "BLUETOOTH_CONNECT";
    /**
     * The description dialogs are kept in fields so onRequestPermissionsResult can dismiss the one
     * created for the matching request code. Each stays null until its has* method first reaches
     * the request branch.
     */
    public PermissionDescriptionDialog readAndwrithDialog;
    public PermissionDescriptionDialog audioDialog;
    public PermissionDescriptionDialog locationDialog;
    public PermissionDescriptionDialog readContactsDialog;
    public PermissionDescriptionDialog cameraDialog;
    public PermissionDescriptionDialog blueConnectDialog;

    /**
     * Request codes are compared by value in onRequestPermissionsResult. readAndWriteCode is
     * overwritten by both storage methods with the caller's code. If a caller passes 0x00010002,
     * storage and audio share a code, and because the storage test comes first, an audio result
     * would be handled as storage.
     */
    private int                            readAndWriteCode     = 0x00010001;
    private int                            audioCode     = 0x00010002;
    private int                            locationCode     = 0x00010003;
    private int                            readContactsCode     = 0x00010004;
    private int                            cameraCode     = 0x00010005;
    private int                            blueConnectCode     = 0x00010006;
    /**
     * Becomes true on a location grant, in the bluetooth result branch, and when the settings
     * dialog's confirm is pressed with a nearby-device or location title.
     */
    public boolean                          isnNarbyDevicePermissions    = false;

    /**
     * 存储权限检查，仅Android 9及以下需要申请
     * */
    public boolean hasWriteExternalStoragePermission(String permissionsDescriptions,
                                                     String permissionContent,
                                                     String contentCancel,
                                                     int       redWriteCode) {
        // The caller's code is stored before any check, so result routing uses it even when this
        // call returns early with true.
        readAndWriteCode = redWriteCode;
        // Only API 28 and below check or request anything. On API 29 and above this returns true
        // with no check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (PermissionUtil.checkPermissions(this,
                    PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
                return true;
            } else {
                // The "0" default means a key that was never written counts as "never denied", so
                // the first call always tries the system request.
                if (SharedPrefsManager.getString(READ_AND_WRITH,"0").equals("0")){
                    readAndwrithDialog  = new PermissionDescriptionDialog(this,permissionsDescriptions);
                    // Handler() binds to the calling thread's looper, so this must be called on a
                    // thread with a looper. The dialog appears 300 ms later, after the
                    // requestPermissions call below has already been issued.
                    new Handler().postDelayed(() -> {
                        readAndwrithDialog.show();
                    },300);
                    ActivityCompat.requestPermissions(this, new String[] {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            readAndWriteCode);

                } else {
                    // After a recorded denial, the system request is not retried.
                    // permissionContent becomes the dialog title and contentCancel its body, with
                    // 取消 and 设置 as the buttons.
                    showDialog(permissionContent,contentCancel,"取消","设置");
                }
                // Returns false whether a request or a settings prompt was started. Any grant
                // arrives later through onRequestPermissionsResult, not through this return value.
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 获取存储的权限弹框队列Android  此处区分需要去做还是不做
     * @param readAndwritsPermissions true 时Android 10及以上也检查并申请权限
     * */
    public boolean hasWriteExternalStoragePermission(String permissionsDescriptions,
                                                     String permissionContent,
                                                     String contentCancel,
                                                     int redWriteCode,
                                                     boolean readAndwritsPermissions) {
        readAndWriteCode = redWriteCode;
        // On API 29 and above, passing true forces the check and request. On API 28 and below, the
        // flag is ignored and the check always runs. For example, on API 33 a false flag returns
        // true at once, while a true flag checks EXTERNAL_STORAGE_PERMISSIONS.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P  && !readAndwritsPermissions) {
            return true;
        }else {
            if (PermissionUtil.checkPermissions(this,
                    PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
                return true;
            } else {
                if (SharedPrefsManager.getString(READ_AND_WRITH,"0").equals("0")){
                    readAndwrithDialog  = new PermissionDescriptionDialog(this,permissionsDescriptions);
                    new Handler().postDelayed(() -> {
                        readAndwrithDialog.show();
                    },300);
                    ActivityCompat.requestPermissions(this, new String[] {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            readAndWriteCode);

                } else {
                    showDialog(permissionContent,contentCancel,"取消","设置");
                }
                return false;
            }
        }
    }

    /**
     * 获取录音权限 RECORD_AUDIO_PERMISSIONS
     * */
    public boolean hasRecordAudioPermission(String permissionsDescriptions, String permissionContent,
                                                     String contentCancel) {
        // Uses the same flow as storage but with the fixed audioCode and the AUDIO_PERMISSIONS
        // key, and with no API-level gate.
        if (PermissionUtil.checkPermissions(this,PermissionConstant.RECORD_AUDIO_PERMISSIONS)){
            return true;
        }else {
            if (SharedPrefsManager.getString(AUDIO_PERMISSIONS,"0").equals("0")){
                audioDialog  = new PermissionDescriptionDialog(this,permissionsDescriptions);
                new Handler().postDelayed(() -> {
                    audioDialog.show();
                },300);

                ActivityCompat.requestPermissions(
                        this,
                        PermissionConstant.RECORD_AUDIO_PERMISSIONS,
                        audioCode
                );
            } else {
                showDialog(permissionContent,contentCancel,"取消","设置");
            }
            return false;
        }
    }


    /**
     * 获取位置权限
     * */
    public boolean hasLocationPermission(String permissionsDescriptions, String permissionContent,
                                                     String contentCancel) {
        // Location is checked through the CONFIG_NETWORK_PERMISSIONS group but recorded under the
        // LOCATION_PERMISSION key. A grant also sets isnNarbyDevicePermissions in the result
        // handler.
        if (PermissionUtil.checkPermissions(this,PermissionConstant.CONFIG_NETWORK_PERMISSIONS)){
            return true;
        }else {
            if (SharedPrefsManager.getString(LOCATION_PERMISSION,"0").equals("0")){
                locationDialog  = new PermissionDescriptionDialog(this,permissionsDescriptions);
                new Handler().postDelayed(() -> {
                    locationDialog.show();
                },300);

                ActivityCompat.requestPermissions(
                        this,
                        PermissionConstant.CONFIG_NETWORK_PERMISSIONS,
                        locationCode
                );
            } else {
                showDialog(permissionContent,contentCancel,"取消","设置");
            }
            return false;
        }
    }

    /**
     * 获取通讯录权限
     * */
    public boolean hasReadContactsPermission(String permissionsDescriptions, String permissionContent,
                                                     String contentCancel) {
        // Uses the same flow with READ_CONTACTS as both the permission group and the preference
        // key.
        if (PermissionUtil.checkPermissions(this,PermissionConstant.READ_CONTACTS)){
            return true;
        }else {
            if (SharedPrefsManager.getString(READ_CONTACTS,"0").equals("0")){
                readContactsDialog  = new PermissionDescriptionDialog(this,permissionsDescriptions);
                new Handler().postDelayed(() -> {
                    readContactsDialog.show();
                },300);

                ActivityCompat.requestPermissions(
                        this,
                        PermissionConstant.READ_CONTACTS,
                        readContactsCode
                );
            } else {
                showDialog(permissionContent,contentCancel,"取消","设置");
            }
            return false;
        }
    }

    /**
     * 获取打开相机权限
     * */
    public boolean hasCameraPermission(String permissionsDescriptions, String permissionContent,
                                                     String contentCancel) {
        // Uses the same flow for the camera group under the CAMERA_PERMISSIONS key.
        if (PermissionUtil.checkPermissions(this,PermissionConstant.CAMERA_PERMISSIONS)){
            return true;
        }else {
            if (SharedPrefsManager.getString(CAMERA_PERMISSIONS,"0").equals("0")){
                cameraDialog  = new PermissionDescriptionDialog(this,permissionsDescriptions);
                new Handler().postDelayed(() -> {
                    cameraDialog.show();
                },300);

                ActivityCompat.requestPermissions(
                        this,
                        PermissionConstant.CAMERA_PERMISSIONS,
                        cameraCode
                );
            } else {
                showDialog(permissionContent,contentCancel,"取消","设置");
            }
            return false;
        }
    }


    /**
     * 获取蓝牙连接权限
     * */
    public boolean hasBlueConnectPermission(String permissionsDescriptions, String permissionContent,
                                                     String contentCancel) {
        // No API-level check is made here, so the ANDROID_12_BLE_PERMISSIONS group is checked and
        // requested on every version. Compare hasBlueConnectPermissionNew, which gates on API 31.
        if (PermissionUtil.checkPermissions(this,
                PermissionConstant.ANDROID_12_BLE_PERMISSIONS)){
            return true;
        } else {
            if (SharedPrefsManager.getString(BLUETOOTH_CONNECT,"0").equals("0")) {
                blueConnectDialog  = new PermissionDescriptionDialog(this, permissionsDescriptions);
                new Handler().postDelayed(() -> {
                    blueConnectDialog.show();
                }, 300);

                ActivityCompat.requestPermissions(
                        this,
                        PermissionConstant.ANDROID_12_BLE_PERMISSIONS,
                        blueConnectCode
                );
            } else {
                showDialog(permissionContent, contentCancel, "取消",
                        "设置");
            }
            return false;
        }
    }

    /**
     * 蓝牙配网新权限适配
     * */
    public boolean hasBlueConnectPermissionNew() {
        // On API 31 and above this only reports whether the Android 12 bluetooth group is held and
        // never prompts. Below API 31 it returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtil.checkPermissions(
                this, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public void setOnClickListener(onClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first, and then the if-else chain below handles at most one branch, the first
        // whose code matches.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == readAndWriteCode) {
            if (readAndwrithDialog != null){
                readAndwrithDialog.dismiss();
            }
            // Only grantResults[0] is examined, so in a multi-permission group, granting the first
            // and denying the rest still takes the granted branch. An empty array, as from an
            // interrupted request, counts as a denial and writes "1".
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("TAG","--同意申请");
            } else {
                LogUtil.i("TAG","--拒绝申请");
                // Nothing in this class writes "0" back. Later calls for this group skip the
                // system request, but a grant made in system settings is still detected because
                // checkPermissions runs first.
                SharedPrefsManager.putString(READ_AND_WRITH,"1");
            }
        }else if (requestCode == audioCode){
            if (audioDialog != null){
                audioDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("TAG","--同意申请");
            } else {
                LogUtil.i("TAG","--拒绝申请");
                SharedPrefsManager.putString(AUDIO_PERMISSIONS,"1");
            }
        }else if (requestCode == locationCode){
            if (locationDialog != null){
                locationDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("TAG","--同意申请");
                // Only the granted path sets the flag here. A denial just records "1".
                isnNarbyDevicePermissions = true;
            } else {
                LogUtil.i("TAG","--拒绝申请");
                SharedPrefsManager.putString(LOCATION_PERMISSION,"1");
            }

        }else if (requestCode == readContactsCode){
            if (readContactsDialog != null){
                readContactsDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("TAG","--同意申请");
            } else {
                LogUtil.i("TAG","--拒绝申请");
                SharedPrefsManager.putString(READ_CONTACTS,"1");
            }
        }else if (requestCode == cameraCode){
            if (cameraDialog != null){
                cameraDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("TAG","--同意申请");
            } else {
                LogUtil.i("TAG","--拒绝申请");
                SharedPrefsManager.putString(CAMERA_PERMISSIONS,"1");
            }
        }else if (requestCode == blueConnectCode){
            if (blueConnectDialog != null){
                blueConnectDialog.dismiss();
                isnNarbyDevicePermissions = true;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.i("TAG","--同意申请");
            } else {
                LogUtil.i("TAG","--拒绝申请");
                // Once this key reads "1", hasBlueConnectPermission goes straight to the settings
                // dialog on later calls.
                SharedPrefsManager.putString(BLUETOOTH_CONNECT,"1");
            }
        }
    }

    /**
     * Builds a new dialog on each call. tip is the title and content the body, and cancel and
     * confirm label the two buttons. The button behaviour depends on tip matching specific string
     * resources exactly.
     */
    public void showDialog(String tip, String content,String cancel,String confirm) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_ble_permissions, null);
        TextView titleTv = contentView.findViewById(R.id.tv_tip);
        TextView contentTv = contentView.findViewById(R.id.tx_content);
        Button cancelBT = contentView.findViewById(R.id.bt_reject);
        Button confirmBT = contentView.findViewById(R.id.bt_permit);
        titleTv.setText(tip);
        contentTv.setText(content);
        cancelBT.setText(cancel);
        confirmBT.setText(confirm);
        cancelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
                // Titles are compared by exact text, so callers must pass getString of the same
                // resource for the activity_stop flag to be written.
                if (tip.equals(getString(R.string.nearby_permissions_not_enabled)) ||
                        tip.equals(getString(R.string.str_unopened_location))){
                    SharedPrefsManager.putString("activity_stop","1");
                }

            }
        });
        confirmBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
                if (tip.equals(getString(R.string.nearby_permissions_not_enabled)) ||
                        tip.equals(getString(R.string.str_unopened_location))){
                    isnNarbyDevicePermissions = true;
                }
                // The authorize-location title opens the system location settings. Every other
                // title, including the nearby-device ones, opens this app's details page.
                if (tip.equals(getString(R.string.authorize_location_permissions))){
                    isnNarbyDevicePermissions = true;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    // NEW_TASK is added only on the app-details intent. The location-settings
                    // intent above starts without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        });
        //创建对话框
        dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK).create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is shown before setContentView. The alert installs its own layout when first
        // shown, and setting the custom view afterwards replaces that layout instead of being
        // overwritten.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The padding is 72 raw pixels on each side, not dp. With MATCH_PARENT width on a 1080 px
        // wide screen, the content ends up 936 px wide.
        window.getDecorView().setPadding(72, 0, 72, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        dialog.setContentView(contentView);
        // A touch outside dismisses the dialog without running either button handler, so no flag
        // is written and no settings page opens.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 判断是否开启GPS定位
     */
    public boolean checkGPSIsOpen() {
        boolean isOpen;
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            isOpen = false;
        } else {
            // Either provider counts as open. Network location on with GPS off returns true, and
            // only both off returns false.
            isOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return isOpen;
    }

    /**
     * 未开启GPS时弹出提示框
     */
    public void openGPSSettings(String permissionContent,
                                String contentCancel) {
        // The prompt appears only when both providers are off. The confirm button reads 开启, but it
        // opens location settings only if permissionContent equals the
        // authorize_location_permissions text; any other title opens the app details page.
        if (!checkGPSIsOpen()) {
            showDialog(permissionContent,contentCancel,"取消","开启");
        }
    }

    public interface onClickListener{
        void onReadAndWriteSuccess();
    }
}
