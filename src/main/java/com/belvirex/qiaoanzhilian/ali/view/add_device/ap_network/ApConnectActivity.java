/*
 * Collects the home Wi-Fi name and password a camera should join, then moves the phone onto the
 * camera's own access point (ap_ssid) and asks the presenter for the device identity so the
 * credentials can be sent on. The name can come from a scan list, a Wi-Fi QR code in the newest
 * gallery photo or from the camera scanner, or the extras of the previous screen; passwords are
 * remembered per SSID under "ap_wifi_pwd" plus the SSID. After validation, nextStep either
 * requests the identity directly, tries to switch to the AP, or hands over to the manual hotspot
 * screen through the myHandle messages. Identity requests retry through getUidRunnable against the
 * shared count budget until success opens SendMsgToDeviceActivity or the budget runs out. A
 * separate password-error mode, entered from a later screen, reconnects to the AP first and
 * returns to SelectCameraApActivity on failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.biz_dm.view.IApConnctView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WPAUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.TextClickableSpan;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SelectWifiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ApConnectActivity extends BelvirexBaseActivity implements IApConnctView, IAddDeviceView {
    private final String TAG = "ApConnectActivity";
    /**
     * View fields are bound by findViewById in initView, so they are null until onCreate has run
     * it.
     */
    TextView et_input_wifi_name;
    ShowAndClearEditText et_input_wifi_password;
    TextView txSelectWifi;
    ConstraintLayout clWifiName;
    TextView tvSelectWifiConnect;
    AppCompatTextView tv_not_5g;
    ImageView img_1;
    TextView title_tv;

    /**
     * Kept so onResume, which runs on every return to the screen, does not stack a second consent
     * dialog over one already showing.
     */
    private ConfirmOrCancelDialog lenovaTipdialog;
    String token;
    private AddDevicePresenter presenter;
    /**
     * Encryption table from WPAUtil; getEncryption matches its values against the scan capability
     * text and reads the first character of the matching key as a digit.
     */
    private HashMap mHashMap;
    /**
     * Created only in password-error mode by initConnectWifi, and read only on paths that first
     * check that mode.
     */
    private WifiUtil mWifiUtil;
    /**
     * Always created in initView; used for the current SSID, MAC address, AP check and scans.
     */
    private WifiUtil wifiAdmin;
    /**
     * Opens ManuallyConnectApHotspotActivity without finishing this screen; sent delayed as a
     * fallback and removed whenever an identity reply or 4G prompt makes it unnecessary.
     */
    private final static int GO_TO_MANUAL_CONNECT = 1;
    /**
     * Returns to SelectCameraApActivity with wifiChangeFail set and finishes this screen.
     */
    private final static int GO_TO_MANUAL_CONNECT_154 = 154;
    private int addType;
    /**
     * Values of the add_type extra; AP_ADD is also the default when the extra is absent.
     */
    public static final int AP_ADD = 1;
    public static final int REVERSE_SCAN_CODE = 2;
    private WifiBean mWifiBean;
    private WifiListBean mConnectWifi;
    /**
     * Static, so the cipher picked last survives into later instances; 3 is also what
     * getEncryption returns when it cannot classify a network.
     */
    private static int sNewStaCipher = 3;
    String ssid;
    private String ap_ssid;
    String wifiPwd;
    private CommonConfirmDialog close4gFlowDialolg;
    private boolean isWifiPasswordError = false;
    /**
     * Read from the intent; "Y" makes initConnectWifi reconnect to the AP at once, "N" leaves the
     * reconnect to the connect button.
     */
    private String IncorrectPasswordAudio = "N";

    @OnClick({R.id.return_back, R.id.forget_wifi_pas_tv, R.id.tv_select_wifi_connect, R.id.scan_tv})
    void onClick(View view) {
        // Bound through ButterKnife to four views; each case maps one view id to one action.
        switch (view.getId()) {
            case R.id.return_back:

                exitActivity();
                break;
            case R.id.forget_wifi_pas_tv:
                startActivity(new Intent(this, ForgetWifiDescActivity.class));
                break;
            case R.id.tv_select_wifi_connect:
                toConnectCamera();
                break;

            case R.id.scan_tv:

                //如果 6.0以下，直接跳转到 扫一扫大图的方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //如果 6.0以上 ，读写内存SD卡
                    if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {

                        readLatestPhoto();

                    }
                } else {
                    readLatestPhoto();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 读取  最近一张照片的路径 把路径 传给 二维码扫描的方法  进行扫码
     */
    private void readLatestPhoto() {
        // Sorting by DATE_ADDED descending makes the first cursor row the most recently added
        // image.
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

        if (cursor != null && cursor.moveToFirst()) {
            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            Long timestamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            cursor.close();
            Log.v(TAG, "读取到的图片  imagePath:" + imagePath + "  timestamp:" + timestamp);
            // Decodes the whole photo file in photo mode; a null bitmap or no code found falls
            // through to the camera scanner below.
            HmsScan[] options = ScanUtil.decodeWithBitmap(this, BitmapFactory.decodeFile(imagePath), new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());

            if (options != null && options.length > 0 && options[0] != null && !TextUtils.isEmpty(options[0].getOriginalValue())) {
                String value = options[0].getOriginalValue();
                // Only the first decoded code is used, and it is parsed with isScanPhoto true so a
                // non Wi-Fi code still opens the camera scanner.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "value length:" + value.length());
                        paraCode(value, true);
                    }
                });
            } else {
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera), getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(ApConnectActivity.this);
                }

            }
        } else {
            if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera), getString(R.string.str_camera_perssion_set))) {
                Router.toQrCodeCaptureOnlyActivity(ApConnectActivity.this);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns its text under "result"; a live scan is parsed with isScanPhoto
        // false, so a wrong code only shows a toast instead of reopening the scanner.
        if (requestCode == 1 && data != null) {
            String content = data.getStringExtra("result");
            paraCode(content, false);

        }
    }

    private void paraCode(String content, boolean isScanPhoto) {
        // Accepts only text holding "T:WPA", as in the standard Wi-Fi QR payload
        // "WIFI:T:WPA;S:Home;P:secret;;".
        if (content.contains("T:WPA")) {
            try {
                // Splitting that example on ";" gives "WIFI:T:WPA", "S:Home", "P:secret" and an
                // empty piece; the loop takes "Home" after "S:" and "secret" after "P:". A piece
                // holding both markers is read as the SSID because "S:" is tested first.
                String[] array = content.split(";");
                String ssis = "";
                String password = "";
                for (int i = 0; i < array.length; i++) {
                    String arrarTest = array[i];
                    if (arrarTest.contains("S:")) {
                        ssis = arrarTest.substring(arrarTest.indexOf("S:") + 2, arrarTest.length());
                    } else if (arrarTest.contains("P:")) {
                        password = arrarTest.substring(arrarTest.indexOf("P:") + 2, arrarTest.length());
                    }
                }
                // Both parts must be non-empty, so a code for an open network with no "P:" value
                // is reported as a parse failure and the scanner opens again.
                if (!TextUtils.isEmpty(ssis) && !TextUtils.isEmpty(password)) {
                    LogUtil.i("WIFI:" + ssis);
                    et_input_wifi_name.setText(ssis);
                    et_input_wifi_password.setText(password);
                } else {
                    ToastUtil.showToast("wifi账号密码解析失败");
                    if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera), getString(R.string.str_camera_perssion_set))) {
                        Router.toQrCodeCaptureOnlyActivity(ApConnectActivity.this);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera), getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(ApConnectActivity.this);
                }
            }
        } else {
            ToastUtil.showToast("请扫描正确的Wifi二维码");
            if (isScanPhoto) {
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera), getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(ApConnectActivity.this);
                }
            }

        }
    }

    @OnClick(R.id.btn_other_way)
    void btnOtherWayClick() {
        // The SSID comes from mWifiBean, which holds the last chosen or restored network, while
        // the password is taken fresh from the field.
        mWifiBean.setPwd(et_input_wifi_password.getText().toString().trim());
        WifiBean quickWifiBean = new WifiBean();
        quickWifiBean.setSsid(mWifiBean.getSsid());
        quickWifiBean.setPwd(mWifiBean.getPwd());
        quickWifiBean.setMac("wifiMac");
        Router.toAddByQrCodeActivity(this, quickWifiBean, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ap_connect_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen stays on during pairing; then initData must run before initView, which reads
        // ap_ssid, addType and the password-error extras.
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        initView();
    }

    private void initData() {
        // ap_ssid is the camera's hotspot name; its prefix decides the 2.4 GHz-only prompt text
        // and deviceIsSupport5G decides 5 GHz filtering.
        ap_ssid = getIntent().getStringExtra("ap_ssid");
        addType = getIntent().getIntExtra("add_type", AP_ADD);
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        mHashMap = WPAUtil.getEncryptTypes();
        isWifiPasswordError = getIntent().getBooleanExtra("WifiPasswordError", false);
        IncorrectPasswordAudio = getIntent().getStringExtra("IncorrectPasswordAudio");
    }

    private void initView() {
        et_input_wifi_name = findViewById(R.id.et_input_wifi_name);
        et_input_wifi_password = findViewById(R.id.et_input_wifi_password);
        txSelectWifi = findViewById(R.id.tx_select_wifi);
        clWifiName = findViewById(R.id.constraintLayout3);
        tvSelectWifiConnect = findViewById(R.id.tv_select_wifi_connect);
        tv_not_5g = (AppCompatTextView) findViewById(R.id.tv_not_5g);
        img_1 = (ImageView) findViewById(R.id.img_1);
        title_tv = findViewById(R.id.title_tv);

        // The name field is a TextView showing a prompt string until a network is chosen;
        // toConnectCamera compares the text against these same prompts to detect that nothing was
        // picked.
        if (ap_ssid != null && ap_ssid.startsWith(UIConstant.START_WITH_JA)) {
            tv_not_5g.setVisibility(View.VISIBLE);
            img_1.setVisibility(View.VISIBLE);
            et_input_wifi_name.setText(R.string.choose_2_wifi);
        } else {
            tv_not_5g.setVisibility(View.GONE);
            img_1.setVisibility(View.GONE);
            et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
        }
        if (addType == AP_ADD) {

            title_tv.setText(R.string.wifi_connect);
        }

        // Order matters: mWifiBean and wifiAdmin must exist before initConnectWifi and the list
        // dialog use them, and showSelectWifi builds the dialog once so later scans only refill
        // its lists.
        presenter = new AddDevicePresenter(this);
        wifiAdmin = new WifiUtil(this);
        mWifiBean = new WifiBean();
        mWifiBean.setMac(wifiAdmin.getWifiMacAddress());

        showSelectWifi();
        initConnectWifi();//拿到上一个界面  传递过来的连接 wifi信息
    }


    private void initConnectWifi() {
        // A network handed over by the previous screen fills both fields, using the saved password
        // for that SSID or an empty one.
        if (mConnectWifi != null && !TextUtils.isEmpty(mConnectWifi.getSsid())) {
            //拿到 有密码的 wifi的密码
            String password = SharedPrefsManager.getString("ap_wifi_pwd" + mConnectWifi.getSsid(), "");

            et_input_wifi_name.setText(mConnectWifi.getSsid());
            et_input_wifi_password.setText(password);

            mWifiBean.setSsid(mConnectWifi.getSsid());
            sNewStaCipher = mConnectWifi.getEncryption();
            // When the camera cannot use 5 GHz but the handed-over network is 5 GHz, the
            // select-network control is shown so another network can be picked.
            if (!deviceIsSupport5G() && mConnectWifi.isIs5G()) {
                txSelectWifi.setVisibility(View.VISIBLE);
                et_input_wifi_name.setClickable(true);
            } else {
                et_input_wifi_name.setClickable(false);
            }

        } else {
            if (ap_ssid != null && ap_ssid.startsWith(UIConstant.START_WITH_JA)) {
                et_input_wifi_name.setText(R.string.choose_2_wifi);
            } else {
                et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
            }

            txSelectWifi.setVisibility(View.VISIBLE);
            et_input_wifi_name.setClickable(true);
        }
        //密码错误 跳转到此页面
        if (isWifiPasswordError) {
            mWifiUtil = new WifiUtil(this);
            // The password is made visible so it can be corrected; setting the cursor is posted so
            // it runs after the restored text is laid out.
            et_input_wifi_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_input_wifi_password.setPass();
            et_input_wifi_password.requestFocus();
            et_input_wifi_password.post(new Runnable() {
                @Override
                public void run() {
                    et_input_wifi_password.setSelection(et_input_wifi_password.getText().length());
                }
            });
            // With "Y" any pending manual-connect fallback is cancelled and the phone switches to
            // the camera AP right away.
            if (IncorrectPasswordAudio.equals("Y")) {
                myHandle.removeMessages(GO_TO_MANUAL_CONNECT);
                connectToGetUid();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressedSupport() {
        // The base handling runs first and exitActivity still runs after it, so a password-error
        // exit also reopens the AP selection screen.
        super.onBackPressedSupport();

        LogUtil.e(TAG, "系统返回--isWifiPasswordError：" + isWifiPasswordError);
        exitActivity();
    }

    private void exitActivity() {
        // The flag is cleared before leaving; CLEAR_TOP brings back the existing
        // SelectCameraApActivity with the same network info instead of stacking a new one.
        if (isWifiPasswordError) {
            isWifiPasswordError = false;
            Intent intent = new Intent(ApConnectActivity.this, SelectCameraApActivity.class);
            intent.putExtra("connect_wifi_info", mConnectWifi);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {

            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stops any voice prompt still playing from an earlier step, only when the app language is
        // Chinese.
        if (CommonUtil.isZhLanguage()) {
            MediaPlayUtils.getInstance().stopPlayVoice();
        }

        // For the package matched by CommonManager the consent dialog can come back on each resume
        // until it is accepted.
        if (CommonManager.isLenovoApp(getPackageName())) {
            showLenovoTipDialog();
        }

    }

    //添加设备 选择wifi连接的接口方法


    @Override
    public void toConnectCamera() {
        // Reads both fields at tap time; these become the ssid and wifiPwd later used by
        // toConnectCamera1 and the password-error success callback.
        ssid = et_input_wifi_name.getText().toString().trim();
        wifiPwd = et_input_wifi_password.getText().toString().trim();

        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showShort(R.string.please_select_wifi);
        } else {

            if (ssid.equals(getResources().getString(R.string.choose_2_wifi)) ||
                    ssid.equals(getResources().getString(R.string.choose_2_or_5_wifi))) {
                ToastUtil.showShort(R.string.please_select_wifi);
                return;
            }

            // In password-error mode with "N", the phone must first get back onto the camera AP;
            // if it already is, the normal flow continues.
            if (isWifiPasswordError && IncorrectPasswordAudio.equals("N")) {
                if (!mWifiUtil.isBelvirexDeviceAP()) {
                    myHandle.removeMessages(GO_TO_MANUAL_CONNECT);
                    connectToGetUid();
                } else {
                    toConnectCamera1();
                }

            } else {
                toConnectCamera1();
            }

        }
    }

    private void toConnectCamera1() {
        mWifiBean.setSsid(ssid);
        mWifiBean.setPwd(wifiPwd);

        // The 5 GHz name check only applies when a network was handed over from the previous
        // screen.
        if (mConnectWifi != null && !deviceIsSupport5G() && is5GWifiName(mWifiBean.getSsid())) {
            showNotSupport5GPromptDialog();
        } else {
            // An empty password needs confirmation; that path continues to nextStep without saving
            // a password for the SSID.
            if (TextUtils.isEmpty(mWifiBean.getPwd())) {
                CommonOptionDialog optionDialog = new CommonOptionDialog(this);
                optionDialog.setContent(getResources().getString(R.string.wifi_passwd_null_tips));
                optionDialog.setNagetive(getResources().getString(R.string.no));
                optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                    @Override
                    public void okClick() {
                        optionDialog.dismissDialog();
                        nextStep(false);
                    }
                });
                optionDialog.showDialog();

            } else if (!TextUtils.isEmpty(mWifiBean.getPwd()) && mWifiBean.getPwd().length() > 31) {
                ToastUtil.showToast(getResources().getString(R.string.password_too_long_tips));
            } else {
                // Saved per SSID so initConnectWifi and the list dialog can refill the password
                // next time.
                SharedPrefsManager.putString("ap_wifi_pwd" + ssid, wifiPwd);
                nextStep(false);
            }
        }
    }

    private boolean is5GWifiName(String ssid) {
        // Only a literal "5g" or "5G" in the name counts, so "Home_5G" matches while a 5 GHz
        // network named "Home" does not.
        return ssid.indexOf("5g") != -1 || ssid.indexOf("5G") != -1;
    }

    /**
     * flag true skips showing the loading dialog, which the password-error reconnect path uses.
     */
    private void nextStep(boolean flag) {
        if (addType == AP_ADD) {
            //连接AP热点
            if (!flag)
                showLoadingDialog();

            // Already on the camera AP: the identity is requested with a budget of 3 retries and
            // no manual fallback is scheduled.
            if ((ap_ssid).equals(wifiAdmin.getCurrentSSID())) {
                //提前POST网络连接
                getDeviceUid(3);

            } else if (APUtil.targetSdkVersion30()) {
                myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 0);
            } else {
                // A started switch gets 20 retries and a 20 s fallback to the manual screen; a
                // failed switch falls back after 2 s.
                if (tryConnectAp()) {

                    getDeviceUid(20);

                    myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 20 * 1000);// 20s
                } else {
                    myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT, 2 * 1000);// 2s
                }
            }
        } else if (addType == REVERSE_SCAN_CODE) {
            Router.toAddByQrCodeActivity(this, mWifiBean, false);
        }
    }

    /**
     * 联想应用 增加用户隐私给用户同意弹框
     */
    private void showLenovoTipDialog() {
        if (lenovaTipdialog != null && lenovaTipdialog.isShowing()) {
            return;
        }
        // The preference starts true and is set false only by the right button, so accepting stops
        // further prompts while declining closes this screen.
        if (SharedPrefsManager.getBoolean("is_show_lenovo_add_dialog", true)) {
            String content = getString(R.string.distribution_network_prompt);
            String linkText = getString(R.string.lenovo_privacy_agreement);
            // If the link text is not found, indexOf gives -1 and the dialog shows plain text with
            // no clickable span.
            int intdex = content.indexOf(linkText);
            SpannableString spannableString = new SpannableString(content);
            if (intdex >= 0) {
                TextClickableSpan clickableSpan = new TextClickableSpan(this) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                    }
                };
                spannableString.setSpan(clickableSpan, intdex, intdex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            lenovaTipdialog = new ConfirmOrCancelDialog(this, getString(R.string.tips));
            lenovaTipdialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    finish();
                }

                @Override
                public void onRightBtnClick() {

                    lenovaTipdialog.dismiss();
                    SharedPrefsManager.putBoolean("is_show_lenovo_add_dialog", false);
                }

                @Override
                public void onKeyBack() {
                    finish();
                }
            });
            lenovaTipdialog.setContent(spannableString);
            lenovaTipdialog.show();

        }
    }

    @OnClick({R.id.tv_select_wifi_select, R.id.iv_select_wifi_wifi})
    void selectWiFi() {
        getWifiList();

    }

    private ListView listView;
    Dialog showSelectWifiDialog;

    public void showSelectWifi() {

        // Built once; later scans refill wifiNameList and wifiList and reopen this dialog.
        showSelectWifiDialog = new Dialog(this, R.style.DialogPlayBlackType);

        View inflate = View.inflate(this, R.layout.dialog_select_wifi, null);

        showSelectWifiDialog.setContentView(inflate);

        listView = inflate.findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long lid) {
                // The adapter shows wifiNameList, so the position is checked against wifiList
                // before use. Only the name field, cipher and the SSID in mWifiBean change here;
                // mWifiBean takes the SSID from the field again on connect.
                showSelectWifiDialog.dismiss();
                if (position < wifiList.size()) {
                    WifiListBean mScanResult = wifiList.get(position);
                    et_input_wifi_name.setText(mScanResult.getSsid());
                    mWifiBean.setSsid(mScanResult.getSsid());
                    sNewStaCipher = mScanResult.getEncryption();

                    String wifiPassword = "";
                    wifiPassword = SharedPrefsManager.getString("ap_wifi_pwd" + mScanResult.getSsid(), "");
                    et_input_wifi_password.setText(wifiPassword);
                }
            }
        });

        // The adapter reads wifiNameList, and the click listener reads the same position from
        // wifiList, so both lists must be filled in step.
        selectWifiAdapter = new SelectWifiAdapter(this, wifiNameList);

        listView.setAdapter(selectWifiAdapter);

        // Shown as a full-width sheet at the bottom; touching outside cancels it.
        Window mWindow = showSelectWifiDialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);

        mWindow.setWindowAnimations(R.style.main_menu_animStyle);

        showSelectWifiDialog.setCanceledOnTouchOutside(true);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    SelectWifiAdapter selectWifiAdapter;

    ArrayAdapter<String> mWifiListAdapter;

    /**
     * Sets the retry budget and cancels any queued retry before the first request; for example
     * getDeviceUid(3) allows the first request plus three retries, four in total, before the
     * runnable gives up.
     */
    private void getDeviceUid(int time) {
        // The token is computed once here and reused by every retry in getUidRunnable.
        token = AliHelper.getInstance().getToken(mWifiBean);
        myHandle.removeCallbacks(getUidRunnable);
        count = time;
        presenter.getDeviceUid(false, mWifiBean, token, ComponentManager.getDevDomin(this));
    }

    /**
     * Posted after each failure; it spends one unit of count per retry, and when count is 0 it
     * only closes the loading dialog so the user can try again.
     */
    Runnable getUidRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "count = " + count);
            if (count > 0) {
                count--;
                presenter.getDeviceUid(false, mWifiBean, token, ComponentManager.getDevDomin(ApConnectActivity.this));
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        }
    };

    @Override
    public void getDeviceUidSuccess(SendData2DeviceBean deviceIdBean) {
        // Presenter callbacks are moved to the UI thread because they touch dialogs and the
        // handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (deviceIdBean != null) {
                    // A reply, whatever its content, stops both the retries and the manual
                    // fallback; the id2 value is stored before routing.
                    myHandle.removeCallbacks(getUidRunnable);
                    myHandle.removeMessages(GO_TO_MANUAL_CONNECT);
                    SharedPrefsManager.putString("id2", deviceIdBean.getId2());
                    // An empty or "BELVIREX" firmware solution goes straight to the send screen. Any
                    // other value goes on only when it is "ALI" with result "success"; otherwise
                    // the page stays put with retries already cancelled.
                    if (!TextUtils.isEmpty(deviceIdBean.getFirmware_solution()) && !"BELVIREX".equalsIgnoreCase(deviceIdBean.getFirmware_solution())) {


                    } else {
                        toSendMsgActivity(deviceIdBean);
                        return;
                    }
                    if ("ALI".equalsIgnoreCase(deviceIdBean.getFirmware_solution()) && "success".equalsIgnoreCase(deviceIdBean.getResult())) {
                        //发送消息给设备页面
                        toSendMsgActivity(deviceIdBean);
                    }
                }

            }
        });
    }

    @Override
    public void getDeviceUidFailure(boolean isLastCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // On the camera AP with mobile data on, requests may leave over mobile data, so
                // retrying is replaced by a prompt to turn it off. That prompt and the cancelling
                // happen only while the loading dialog is visible.
                if (wifiAdmin.isBelvirexDeviceAP() && WifiUtil.getMobileDataState(ApConnectActivity.this, null)) {
                    LogUtil.i("xyz, isApWifi && getMobileDataState");

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        myHandle.removeMessages(GO_TO_MANUAL_CONNECT);
                        showClose4gFlowDialog();
                        myHandle.removeCallbacks(getUidRunnable);
                    }
                } else {
                    // Any other failure triggers the next retry immediately, bounded by count.
                    myHandle.postDelayed(getUidRunnable, 0);
                }

            }
        });

    }

    @Override
    public void getDeviceUidError() {

    }

    private void toSendMsgActivity(SendData2DeviceBean deviceIdBean) {
        // The send screen receives the cipher, the home network credentials and the device reply;
        // this screen is not finished, so back returns to it.
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setCipher(sNewStaCipher);
        addDeviceBean.setWifi(mWifiBean);
        addDeviceBean.setSendto(deviceIdBean);
        Intent intent = new Intent(ApConnectActivity.this, SendMsgToDeviceActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        intent.putExtra("ap_ssid", ap_ssid);
        startActivity(intent);
    }

    private void showClose4gFlowDialog() {
        // Guards stop a dialog opening on a closing activity and stop a second copy of the prompt.
        if (isFinishing()) {
            return;
        }
        if (close4gFlowDialolg != null && close4gFlowDialolg.isShowing()) {
            return;
        }
        close4gFlowDialolg = new CommonConfirmDialog(this);
        close4gFlowDialolg.setContent(getString(R.string.please_close_4g_flow));
        close4gFlowDialolg.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {

                close4gFlowDialolg.dismissDialog();
            }
        });
        close4gFlowDialolg.showDialog();
    }

    List<String> wifiNameList = new ArrayList<>();

    /**
     * Posted to myHandle, so the scan runs on the main thread; both lists are cleared first so
     * names and beans keep the same indexes.
     */
    private Runnable mGetWifiListRunnable = new Runnable() {
        public void run() {
            wifiNameList.clear();
            wifiList.clear();

            // Without location permission nothing is scanned and the cleared lists stay empty.
            if (hasLocationPermission(getString(R.string.str_location_description), getString(R.string.str_unopened_location), getString(R.string.str_location_perssion_set))) {
                List<ScanResult> scanResults = wifiAdmin.scanToGetWifiList();
                if (scanResults != null && scanResults.size() > 0) {
                    for (int i = 0; i < scanResults.size(); i++) {
                        group:
                        {
                            ScanResult wifi = scanResults.get(i);
                            // Quotes are removed from the SSID; empty names and the camera's own
                            // hotspots are skipped with the labelled block's break.
                            String name = wifi.SSID.replace("\"", "");

                            if (TextUtils.isEmpty(name)) {
                                break group;
                            }

                            if (CommonUtil.isBelvirexAp(name)) {
                                break group;
                            }

                            addWifiToList(wifi, name);
                        }
                    }
                    // An all-filtered scan shows a failure toast instead of an empty list;
                    // otherwise the entered SSID is marked in the adapter before showing it.
                    if (wifiNameList.size() <= 0) {
                        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                    } else {
                        //标记当前wifi
                        String currentSSID = et_input_wifi_name.getText().toString().trim();
                        selectWifiAdapter.currentWifi(currentSSID);
                        showSelectWifiDialog.show();
                    }
                } else {
                    ToastUtil.showToast(R.string.data_get_fail, Toast.LENGTH_SHORT);
                }
            }
        }
    };
    /**
     * Parallel to wifiNameList: entry i of both lists describes the same network.
     */
    List<WifiListBean> wifiList = new ArrayList<>();

    /**
     * Created without a looper on the main thread, so messages sent from the background connect
     * thread are still handled on the UI thread.
     */
    private Handler myHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == GO_TO_MANUAL_CONNECT) {//1
                if (!isFinishing()) {
                    // The current cipher is copied into the bean here because the manual screen
                    // receives mWifiBean itself.
                    mWifiBean.setsNewStaCipher(sNewStaCipher);
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    String title = "";
                    if (title_tv != null) {
                        title = title_tv.getText().toString();
                    }
                    Intent intent = new Intent(ApConnectActivity.this, ManuallyConnectApHotspotActivity.class);
                    intent.putExtra("connect_wifi_info", mConnectWifi);
                    intent.putExtra("ap_ssid", ap_ssid);
                    intent.putExtra("wifi", mWifiBean);
                    intent.putExtra("title_tv", title);
                    startActivity(intent);
                }
            } else if (msg.what == GO_TO_MANUAL_CONNECT_154) {
                if (!isFinishing()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Intent intent = new Intent(ApConnectActivity.this, SelectCameraApActivity.class);
                    intent.putExtra("connect_wifi_info", mConnectWifi);
                    intent.putExtra("wifiChangeFail", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }

        ;
    };
    WiFiSwitchFailDialog notSupport5GDialog;

    private void getWifiList() {
        myHandle.post(mGetWifiListRunnable);

    }

    private boolean deviceIsSupport5G() {

        // No ap_ssid means no model to check, so 5 GHz is allowed; names containing the listed
        // model codes, for example "JA-C10R-01", or starting with START_WITH_JAA also allow it,
        // and all others do not.
        if (TextUtils.isEmpty(ap_ssid)) {
            return true;

        }
        if (ap_ssid.contains("JA-C10R") || ap_ssid.contains("JA-C10C") ||
                ap_ssid.contains("JA-C10T") || ap_ssid.startsWith(UIConstant.START_WITH_JAA)) {
            return true;
        }
        return false;
    }

    private int getEncryption(ScanResult scanResult) {
        int encryptionTypeInt = 3;
        try {
            String capabilities = scanResult.capabilities;
            // Capability text such as "[WPA2-PSK-CCMP][ESS]" gives "WPA2-PSK-CCMP" from the first
            // bracket pair; text without "]" throws and the result stays 3.
            String encryptCat = capabilities.substring(1, capabilities.indexOf("]"));
            Iterator iterator = mHashMap.keySet().iterator();
            byte encryptionType = 10;
            // Every matching key is applied, so with several matches the last one in HashMap order
            // wins.
            while (iterator.hasNext()) {
                String next = (String) iterator.next();
                if (mHashMap.get(next).equals(encryptCat)) {
                    // 取键的首位数字作为加密类型，1 记为 10
                    int type = next.charAt(0) - '0';
                    if (type == 1) {
                        type = 10;
                    }
                    encryptionType = (byte) type;
                }
            }

            // Only type 2 changes the result: a matching key starting with '2' returns 2, while
            // any other match, no match or an exception returns 3.
            switch (encryptionType) {
                case 1:
                    encryptionTypeInt = 1;
                    break;
                case 2:
                    encryptionTypeInt = 2;
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
            encryptionTypeInt = 3;
        }
        return encryptionTypeInt;
    }

    private void addWifiToList(ScanResult wifi, String name) {
        // When the camera lacks 5 GHz support, 5 GHz networks are left out and the rest are marked
        // as not 5 GHz.
        if (!deviceIsSupport5G()) {
            if (!wifiAdmin.is5GWifi(wifi)) {
                WifiListBean wifiListBean = new WifiListBean(name, getEncryption(wifi), false);
                wifiNameList.add(name);
                wifiList.add(wifiListBean);
            }
        } else {
            WifiListBean wifiListBean = new WifiListBean(name, getEncryption(wifi), wifiAdmin.is5GWifi(wifi));
            wifiNameList.add(name);
            wifiList.add(wifiListBean);
        }
    }

    public void showNotSupport5GPromptDialog() {
        boolean isShowForget = false;
        // Both tests compare a fixed package string with PlatformConstant values and decide
        // whether the dialog offers the forget option.
        if ("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_MAO_YAN) || "com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_COWELF)) {
            isShowForget = true;
        }
        notSupport5GDialog = new WiFiSwitchFailDialog(ApConnectActivity.this, isShowForget);
        notSupport5GDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                notSupport5GDialog.dismissDialog();
                // Confirming resets the name field to its prompt, clears the password and rescans
                // so a 2.4 GHz network can be picked.
                if (ap_ssid != null && ap_ssid.startsWith(UIConstant.START_WITH_JA)) {
                    et_input_wifi_name.setText(R.string.choose_2_wifi);
                } else {
                    et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
                }

                et_input_wifi_password.setText("");
                getWifiList();

            }
        });
        notSupport5GDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                notSupport5GDialog.dismissDialog();
            }
        });
        notSupport5GDialog.showDialog();
    }

    /**
     * Switches to the camera AP with no callback and returns whatever findAndConnect reports,
     * which nextStep uses to pick the 20 s or 2 s fallback.
     */
    private boolean tryConnectAp() {
        WifiBean wifiBean = new WifiBean();
        wifiBean.setSsid(ap_ssid);
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(this);
        return wifiSwitchUtil.findAndConnect(wifiBean, null);
    }

    LoadingDialog loadingDialog;

    /**
     * One LoadingDialog is created lazily and reused; it is not shown while already visible or
     * while the activity is finishing.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    private void connectToGetUid() {
        // With APUtil.targetSdkVersion30 true and a known AP, the phone joins the camera AP by
        // name with an empty password through the callback API.
        if (APUtil.targetSdkVersion30() && !TextUtils.isEmpty(ap_ssid)) {
            WifiUtils.getInstance().connectWifiAfterQ(ap_ssid, "", this, new WifiSwitchUtil.WiFiNetworkCallback() {
                @Override
                public void onConnSuccess() {
                    LogUtil.i(TAG, "切换wifi 成功");

                    // A successful join resets the failure counter; only an SSID containing
                    // ap_ssid counts as really on the camera AP.
                    connectNum = 0;
                    String currentSsid = mWifiUtil.getSSID();
                    LogUtil.e(TAG, "currentSsid = " + currentSsid + " ,ap_ssid = " + ap_ssid);
                    if (currentSsid.contains(ap_ssid)) {
                        LogUtil.i(TAG, "不用跳转，可以点击下一步");

                        // In "N" mode the credentials read by toConnectCamera are saved and the
                        // flow continues without another loading dialog; in "Y" mode nothing more
                        // happens here.
                        if (isWifiPasswordError && IncorrectPasswordAudio.equals("N")) {
                            mWifiBean.setSsid(ssid);
                            mWifiBean.setPwd(wifiPwd);

                            SharedPrefsManager.putString("ap_wifi_pwd" + ssid, wifiPwd);
                            nextStep(true);
                            return;
                        }
                    } else {
                        LogUtil.i(TAG, "连接成功后自动切换wifi了");
                        // The phone moved to another network after joining, so it is disconnected
                        // and the user is sent back to the AP selection screen.
                        WifiUtils.getInstance().disconnectWife();

                        ToastUtil.showToast("连接失败，请手动切换wifi");
                        if (myHandle != null) {
                            myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 0);
                        }
                    }

                }

                @Override
                public void onConnFail() {
                    LogUtil.e(TAG, "切换wifi失败");
                    // connectNum counts failed joins; the third failure sends the user back to AP
                    // selection.
                    connectNum++;
                    if (connectNum >= 3) {
                        if (myHandle != null) {
                            myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 0);
                        }
                    }

                }
            });

        } else {
            showLoadingDialog();
            // The older switch runs on a single background thread because findAndConnect is called
            // directly there.
            ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                @Override
                public void run() {
                    // Whatever the outcome, message 154 returns to AP selection: 10 s after a
                    // started switch, 5 s after a failure, and the callback can queue the same
                    // message again.
                    if (tryConnectApNew(new WifiSwitchUtil.WiFiNetworkCallback() {

                        @Override
                        public void onConnSuccess() {
                            if (myHandle != null) {
                                myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 10000);
                            }
                        }

                        @Override
                        public void onConnFail() {
                            LogUtil.d("切换AP失败");
                            if (myHandle != null) {
                                myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 5 * 1000);
                            }
                        }
                    })) {
                        if (myHandle != null) {
                            myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 10000);
                        }
                    } else {
                        if (myHandle != null) {
                            myHandle.sendEmptyMessageDelayed(GO_TO_MANUAL_CONNECT_154, 5 * 1000);
                        }
                    }
                }
            });

        }

    }

    private boolean tryConnectApNew(WifiSwitchUtil.WiFiNetworkCallback callback) {
        WifiBean wifiBean = new WifiBean();
        wifiBean.setSsid(ap_ssid);
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(this);
        return wifiSwitchUtil.findAndConnect(wifiBean, callback);
    }

    /**
     * count is the retry budget reset by getDeviceUid; connectNum counts failed AP joins in
     * connectToGetUid.
     */
    int count = 3;
    int connectNum = 0;

}
