/*
 * Lets the user choose which tiles of a grid a camera's detection alarm covers and saves that
 * choice to the device. The tile views come from the shared HumanMoveSenseAreaData list, and the
 * starting mask comes from intent extras. On older-firmware Belvirex cameras the mask instead
 * comes from a P2P query whose reply passes through iRegisterIOTCListener and handler into
 * initGridLayout. Saving takes one of three routes: a P2P IOCtrl for local or old-firmware
 * Belvirex cameras, an MQTT command for other Belvirex cameras, or the Ali settings API. On
 * success, each route's confirmation (handler, the EventBus onResponse methods or
 * iMobileMsgListener) closes the screen, and finish always hands the area back to the caller with
 * result code 101.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.HumanMoveSenseAreaData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HumanMoveSenseAreaSettingActivity extends BaseActivity {

    private static final String TAG = "HumanMoveSenseAreaSetti";
    @BindView(R.id.function_tv)
    TextView function_tv;
    @BindView(R.id.region_bg_v)
    ImageView region_bg_v;
    @BindView(R.id.save_all)
    Button save_all;
    /**
     * Tiles in screen order; tile i matches area_enable[i] and the value 2^i in maskRecord.
     */
    private ArrayList<HumanMoveSenseAreaData> moveSenseAreaDataArrayList;
    /**
     * Sum of 2^i over the selected tiles, kept in step by initGridLayout, setItemViewShow and
     * selectAllArea. The value 15 is read as all four tiles selected; for example, tiles 0 and 2
     * selected give 1 + 4 = 5.
     */
    private int maskRecord;
    /**
     * One byte per tile, 1 for selected and 0 for not. It comes from the extras or the camera
     * reply, is rewritten from the tile states on save, and goes back to the caller through quit.
     * While null, saving is refused.
     */
    private byte[] area_enable;
    /**
     * Four bytes that go ahead of the area bytes in the eight-character bit string built for MQTT
     * and Ali saves; returned to the caller as received.
     */
    private byte[] reserved;
    private NewDeviceInfo mDevice = null;
    private P2PCamera mCamera = null;
    /**
     * Starts as the "count" extra; on save it becomes the number of selected tiles and is returned
     * as "nextCount".
     */
    private int nextCount = 0;
    private boolean isLocalMonitor = false;//是否显示本地模式下的设置
    private boolean isPeopleSetting = false;//人形侦测区域参数
    private boolean isPetSetting = false;//宠物侦测区域参数
    private boolean isFireSetting = false;
    /**
     * Supplies the enable flag, sensitivity and serial that the face and fire commands resend
     * along with the new area; receives the confirmed area mask on success.
     */
    private AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    private boolean isFaceRecognitionSetting = false;
    private boolean isFaceDetectionSetting = false;


    @Override
    protected int getLayoutId() {
        return R.layout.move_sense_area_setting_human_detect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared tile list must be loaded before initView attaches click listeners and
        // initGridLayout paints it.
        moveSenseAreaDataArrayList= HumanMoveSenseAreaData.getInstance().getMoveSenseAreaDataArrayList(this);
        Log.i(TAG, "size = "+moveSenseAreaDataArrayList.size());
        // initData must run first, because initDeviceAndCamera and initView both read mDevice,
        // which only initData sets from the extras.
        initData();
        initDeviceAndCamera();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ali confirmations arrive through ChannelManager, so the listener is attached only while
        // the screen is in the foreground and is detached again in onPause.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    private void initView(){
        function_tv.setText(getString(R.string.select_all));
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.check_area_set));

        // The camera's stored snapshot serves as the grid backdrop; only the path callback is
        // used, with a placeholder shown while Glide loads it.
        MyBitmapUtil.getHeadPath(mDevice.getUId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bm) {

            }

            @Override
            public void getHeadPath(String path) {
                if (!TextUtils.isEmpty(path)) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.menu_item_large_bg);
                    Glide.with(HumanMoveSenseAreaSettingActivity.this).load(path).apply(options).into(region_bg_v);
                }
            }
        });
        for (int i=0;i<moveSenseAreaDataArrayList.size();i++){
            // finalI captures the loop index, so each listener toggles its own tile.
            int finalI = i;
            moveSenseAreaDataArrayList.get(i).getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemViewShow(finalI);
                }
            });
        }
        // Local Belvirex mode draws the grid from the extras at once, then asks the camera for its
        // area and listens for the reply.
        if (isLocalMonitor && mDevice.isPlatformBelvirex()) {
            initGridLayout();
            getSenseArea();
            if (mCamera != null) {
                mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
            }
        } else if (FirmwareUtil.isOldVersion() && mDevice.isPlatformBelvirex()) {
            if (mCamera != null) {
                mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
            }
            getSenseArea();
        } else {
            // All other cases paint the grid straight from the area_enable extra.
            initGridLayout();
        }
    }

    private void initDeviceAndCamera() {
        if (mDevice.isPlatformBelvirex()) {
            // Finds the open P2P session whose UID matches the device, ignoring case.
            for (P2PCamera m : P2PManager.mP2PCameraList) {
                if (mDevice.getUId().equalsIgnoreCase(m.getUID())) {
                    mCamera = m;
                    break;
                }
            }
            // With no matching P2P camera, a Belvirex device cannot be configured, so the screen
            // closes.
            if (mDevice == null || mCamera == null) {
                finish();
            }
        }
    }

    private void initData(){
        // Every setting comes from the launching intent; the extras bundle is dereferenced
        // directly, so the caller must always supply it.
        Bundle bundle = getIntent().getExtras();
        mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        nextCount = getIntent().getIntExtra("count", 0);
        isLocalMonitor = getIntent().getBooleanExtra("isLocalMonitor", isLocalMonitor);
        area_enable = bundle.getByteArray("area_enable");
        reserved = bundle.getByteArray("reserved");
        isPeopleSetting = getIntent().getBooleanExtra("isPeopleSetting",false);
        isPetSetting = getIntent().getBooleanExtra("pet-area-setting", false);
        isFireSetting = getIntent().getBooleanExtra("fire_area_detection", false);
        isFaceRecognitionSetting = getIntent().getBooleanExtra("face_area_recognition", false);
        isFaceDetectionSetting = getIntent().getBooleanExtra("face_area_detection", false);
        mAlgorithmInfoBean = (AlgorithmInfoResponse.AlgorithmInfoBean) bundle.getSerializable("AlgorithmInfoBean");
        // Required for both onResponse methods; it is paired with the unregister call in
        // releaseMqtt from onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.function_tv)
    void selectAllArea() {
        // Save stays disabled while every tile is repainted.
        save_all.setEnabled(false);
        // Because 15 means all tiles are selected, the button toggles: with everything selected it
        // clears all tiles, and with a partial or empty selection it selects all of them.
        if(maskRecord==15){
            for (int i=0;i<moveSenseAreaDataArrayList.size();i++){
                setFalseItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(0);
            }
            function_tv.setText(getString(R.string.select_all));
            maskRecord=0;
        }else {
            for (int i=0;i<moveSenseAreaDataArrayList.size();i++){
                setTrueItemBackground(moveSenseAreaDataArrayList.get(i).getImageView());
                moveSenseAreaDataArrayList.get(i).setShowType(1);
            }
            maskRecord=15;
            function_tv.setText(getString(R.string.totally_unselected));
        }
        save_all.setEnabled(true);

    }

    @OnClick(R.id.save_all)
    void saveAllArea() {
        saveAreaClick();
    }

    @OnClick(R.id.return_bt)
    void returnBack() {
        finish();
    }

    /**
     * Since finish() calls this, every way out, including the return button, hands back the
     * current area_enable, reserved, nextCount and device with code 101.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("area_enable", area_enable);
        intent.putExtra("reserved", reserved);
        intent.putExtra("nextCount", nextCount);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(101, intent);
    }

    @Override
    public void finish() {
        quit();
        super.finish();
    }

    private void getSenseArea() {
        if (mCamera != null) {
            if (isPetSetting) {//如果是宠物侦测区域设置，则需要单独处理
                setPetMotionArea();
                return;
            }
            // Asks the camera for its area on channel 0; handleMessage treats IOCtrl type 32795 as
            // the reply. Without a camera nothing is sent and the grid is not redrawn.
            mCamera.TK_sendIOCtrlToChannel(0, 32794, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
        }

    }



    private void saveAreaClick() {
        // Local mode talks to the camera directly, so only the cloud routes require a network.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        if (area_enable != null) {
            // An empty selection is rejected before anything is written.
            if (getSelectCount() == 0) {
                ToastUtil.showShort(R.string.please_select_detection_area);
                return;
            }
            nextCount = getSelectCount();
            // Copies the tile states into area_enable by index, which assumes the array has at
            // least one entry per tile.
            for(int i=0;i<moveSenseAreaDataArrayList.size();i++){
                area_enable[i]=((byte) moveSenseAreaDataArrayList.get(i).getShowType());
            }


            // The dialog is closed by whichever reply handler fires or by the 5-second timer.
            showToDismissDialog(getString(R.string.saving));

            // Belvirex devices need their P2P camera; Ali devices go through the settings API below.
            if (mDevice.isPlatformBelvirex() && mCamera != null) {
                if (isLocalMonitor || FirmwareUtil.isOldVersion()) {
                    // Worked trace for four tiles with tiles 0 and 2 selected: area_enable
                    // [1,0,1,0] is reversed to [0,1,0,1], and area4 is read back from index 3 down
                    // to 0, giving the string "1010" in tile order. CommonUtil.bitToByte turns
                    // that string into array2[0], and the other three bytes stay zero.
                    byte[] area4 = new byte[4];
                    byte[] tmp = new byte[area_enable.length];
                    for (int i = 0; i < tmp.length; i++) {
                        tmp[i] = area_enable[area_enable.length - i - 1];
                    }
                    // area_enable stays reversed after this; the success cases in handleMessage
                    // reverse it back before finish.
                    area_enable = tmp;
                    System.arraycopy(area_enable, 0, area4, 0, 4);
                    byte[] array2 = new byte[4];
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 3; i >= 0; i--) {
                        stringBuilder.append(area4[i]);
                    }
                    array2[0] = CommonUtil.bitToByte(stringBuilder.toString());
                    // The IOCtrl type depends on the area kind. The car area is not supported
                    // here, so only a toast appears, and the saving dialog waits for its timer.
                    if (isPetSetting) {
                        mCamera.TK_sendIOCtrlToChannel(0, 805306407, array2);//如果是宠物侦测区域的设置
                    } else if (isPeopleSetting) {
                        mCamera.TK_sendIOCtrlToChannel(0, 32792, array2);//如果是人形侦测区域的设置
                    } else {//汽车侦测区域设置
                        ToastUtil.showToast("暂不支持单机模式设置");
                    }
                } else {
                    byte[] tmp = new byte[8];
                    System.arraycopy(area_enable, 0, tmp, 0, 4);
                    System.arraycopy(reserved, 0, tmp, 4, 4);
                    char[] chars = new char[8];
                    // tmpA is reserved[0..3] followed by area_enable[0..3]. For example, reserved
                    // all zero and tiles 0 and 2 selected give the chars "00001010", which
                    // CommonUtil.binaryToInt turns into the mask sent.
                    byte[] tmpA = new byte[8];
                    System.arraycopy(reserved, 0, tmpA, 0, 4);
                    System.arraycopy(area_enable, 0, tmpA, 4, 4);
                    for (int i = 0; i < 8; i++) {
                        if (tmpA[i] == 1) {
                            chars[i] = '1';
                        } else if (tmpA[i] == 0) {
                            chars[i] = '0';
                        }
                    }
                    // mqttSenseAreaSetting decides which command this mask goes into, based on the
                    // area-kind flags.
                    mqttSenseAreaSetting(CommonUtil.binaryToInt(new String(chars)));
                }
            } else

                if (mDevice.isPlatformAli()) {
                // On Ali devices only the human-shape area can be saved; the same eight-character
                // mask is built as on the MQTT route.
                if (isPeopleSetting) {
                    byte[] tmp = new byte[8];
                    System.arraycopy(area_enable, 0, tmp, 0, 4);
                    System.arraycopy(reserved, 0, tmp, 4, 4);
                    char[] chars = new char[8];
                    byte[] tmpA = new byte[8];
                    System.arraycopy(reserved, 0, tmpA, 0, 4);
                    System.arraycopy(area_enable, 0, tmpA, 4, 4);
                    for (int i = 0; i < 8; i++) {
                        if (tmpA[i] == 1) {
                            chars[i] = '1';
                        } else if (tmpA[i] == 0) {
                            chars[i] = '0';
                        }
                    }
                    //将区域位图转为整数
                    int cbInt = CommonUtil.binaryToInt(new String(chars));
                    // Local mode writes through the local settings controller; in cloud mode the
                    // confirmation comes back as a PersonDetectArea property in
                    // iMobileMsgListener.
                    if (mDevice.isLocalMode()) {
                        AliLocalModeSettingsCtrl.getInstance().setHumanoidDetectionArea(cbInt);
                    } else {
                        Map<String, Object> param = new HashMap<>();
                        param.put("PersonDetectArea", cbInt);
                        SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), param);
                    }
                } else {
                    ToastUtil.showToast("该设备暂不支持");
                }
            }
        } else {
            // area_enable is null when no area was ever received, so there is nothing to save.
            ToastUtil.showToast(R.string.get_zone_detection_fail_unable_save, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Counts the tiles whose showType is 1, reading the tile states directly rather than
     * maskRecord.
     */
    private int getSelectCount() {
        int result = 0;
        for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
            if (moveSenseAreaDataArrayList.get(i).getShowType() == 1) {
                result++;
            }
        }
        return result;
    }

    /**
     * Repackages camera callbacks as Messages, so handleMessage does the work on the thread the
     * handler was built on. Callbacks for any camera other than mCamera are dropped.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        public void receiveSessionInfo(Camera camera, int resultCode) {
            LogUtil.i("receiveSessionInfo" + resultCode);
            if ((mCamera == camera) && (handler != null)) {
                Bundle bd = new Bundle();
                bd.putString("requestDevice", ((P2PCamera) camera).getUUID());
                Message msg = handler.obtainMessage();
                // Session and channel result codes become msg.what and share the switch with
                // IOCtrl types; their bundles carry no "data".
                msg.what = resultCode;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            LogUtil.i("receiveChannelInfo" + resultCode);
            if ((mCamera == camera) && (handler != null)) {
                Bundle bd = new Bundle();
                bd.putString("requestDevice", ((P2PCamera) camera).getUUID());
                bd.putInt("sessionChannel", avChannel);
                Message msg = handler.obtainMessage();
                msg.what = resultCode;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            LogUtil.i("receiveIOCtrlData" + avChannel);
            if ((mCamera == camera) && (handler != null)) {
                Bundle bd = new Bundle();
                bd.putInt("sessionChannel", avChannel);
                bd.putByteArray("data", data);
                Message msg = handler.obtainMessage();
                // The IOCtrl type becomes msg.what, and the payload travels under "data".
                msg.what = avIOCtrlMsgType;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

    };

    /**
     * Toggles one tile and adjusts the mask by 2^which. For example, which = 2 gives pw = 4, so
     * selecting tile 2 adds 4 and deselecting it subtracts 4; the label shows "unselect all" only
     * when the mask reaches 15.
     */
    private void setItemViewShow(int which){
        try {
            int pw= (int) Math.pow(2, which);
            if (moveSenseAreaDataArrayList.get(which).getShowType()== 1) {
                moveSenseAreaDataArrayList.get(which).setShowType(0);
                maskRecord-=pw;
            }else {
                moveSenseAreaDataArrayList.get(which).setShowType(1);
                maskRecord+=pw;
            }
            if (maskRecord==15) {
                function_tv.setText(getString(R.string.totally_unselected));
            }else {
                function_tv.setText(getString(R.string.select_all));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Repainting happens outside the try, so the tile is redrawn even if the state update
        // threw.
        setItemView(moveSenseAreaDataArrayList.get(which).getShowType(), moveSenseAreaDataArrayList.get(which).getImageView());
    }

    /**
     * Splits the reply's first byte with CommonUtil.byteToBit, takes entries 4 to 7 as the four
     * tile flags, then repaints. An empty or short payload throws, the exception is logged, and
     * the grid keeps its previous state.
     */
    private void handleHumanMotionAreaSetting(byte[] data) {
        try {
            byte value = data[0];
            byte[] area = CommonUtil.byteToBit(value);
            byte[] area_new = new byte[4];
            System.arraycopy(area, 4, area_new, 0, 4);
            area_enable =area_new;
            LogUtil.i("获取人形侦测区域：" + Arrays.toString(area_enable));
            initGridLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handlePetMotionAreaSetting(byte[] data) {
        try {
            byte value = data[0];
            byte[] area = CommonUtil.byteToBit(value);
            byte[] area_new = new byte[4];
            System.arraycopy(area, 4, area_new, 0, 4);
            area_enable = area_new;
            initGridLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The pet area is never requested from the camera; it is painted from the extras only.
     */
    private void setPetMotionArea() {
        initGridLayout();
    }

    private void setTrueItemBackground(ImageView imageview) {
        imageview.setBackgroundResource(R.color.region_red_bg);
    }

    private void setFalseItemBackground(ImageView imageview) {
        imageview.setBackgroundResource(R.color.transparent_color);
    }

    private void setItemView(int value, ImageView imageview) {
        if (value == 1) {
            setTrueItemBackground(imageview);
        } else {
            setFalseItemBackground(imageview);
        }
    }

    /**
     * Rebuilds the tile states and the mask from area_enable. For example, [1,1,0,1] gives 1 + 2 +
     * 8 = 11 and leaves the label untouched; only 15 switches it. Tiles beyond the array's length
     * keep their earlier state.
     */
    private void initGridLayout() {
        maskRecord=0;
        if (area_enable != null && area_enable.length > 0) {
            for (int i = 0; i < moveSenseAreaDataArrayList.size(); i++) {
                if (i < area_enable.length) {
                    moveSenseAreaDataArrayList.get(i).setShowType(area_enable[i]);

                    if (moveSenseAreaDataArrayList.get(i).getShowType() == 1) {
                        int pw= (int) Math.pow(2, i);
                        maskRecord+=pw;
                    }
                    setItemView(moveSenseAreaDataArrayList.get(i).getShowType(), moveSenseAreaDataArrayList.get(i).getImageView());
                }
            }
        }
        if (maskRecord==15) {
            function_tv.setText(getString(R.string.totally_unselected));
        }
    }

    /**
     * Built during field initialisation with the no-argument constructor, so it binds to the
     * looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            byte[] data = bd.getByteArray("data");
            int sessionChannel = bd.getInt("sessionChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + sessionChannel);
            switch (msg.what) {
                case 32795://获取区域（本地模式下）
                    handleHumanMotionAreaSetting(data);
                    break;
                case 32793://设置人形侦测区域（本地模式）
                    // A reply needs at least four bytes; a little-endian int of 0 in the first
                    // four means success, and any other value shows the failure toast and keeps
                    // the screen open.
                    if (data != null && data.length > 3) {
                        if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                            ToastUtil.showToast(R.string.detection_area_set_success, Toast.LENGTH_SHORT);
                            // Undoes the reversal made in saveAreaClick, so area_enable is back in
                            // tile order when finish passes it to the caller.
                            byte[] tmp = new byte[area_enable.length];
                            for (int i = 0; i < tmp.length; i++) {
                                tmp[i] = area_enable[area_enable.length - i - 1];
                            }
                            area_enable = tmp;
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.detection_area_set_fail, Toast.LENGTH_SHORT);
                        }

                    }
                    break;
                case 805306408://设置宠物侦测区域结果（本地模式）
                    if (data != null && data.length > 3) {
                        if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                            ToastUtil.showToast(R.string.detection_area_set_success, Toast.LENGTH_SHORT);
                            byte[] tmp = new byte[area_enable.length];
                            for (int i = 0; i < tmp.length; i++) {
                                tmp[i] = area_enable[area_enable.length - i - 1];
                            }
                            area_enable = tmp;
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.detection_area_set_fail, Toast.LENGTH_SHORT);
                        }

                    }
                    break;
            }
            // Runs for every message, including session and channel results, so any camera
            // callback closes the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    private void mqttSenseAreaSetting(int values) {
        // The global UID is set before dispatching, so the command is addressed to this device.
        CameraStatus.UID = mDevice.getUId();
        LogUtil.i(TAG, "values = "+values);
        LogUtil.i(TAG,"isPetSetting = " + isPetSetting + " , isPeopleSetting = " + isPeopleSetting + " ,isFaceRecognitionSetting = " + isFaceRecognitionSetting + ",isFaceDetectionSetting = " + isFaceDetectionSetting + ",isFireSetting = " + isFireSetting);
        // Flags are checked in a fixed order (pet, people, face recognition, face detection,
        // fire), and the car command is sent when none of them is set.
        if (isPetSetting) {//如果是宠物侦测区域设置，则需要单独处理
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPetMotionAreaCommand(values));
        } else if (isPeopleSetting) {//人形侦测区域参数
            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanMotionAreaCommand(values));
        } else if (isFaceRecognitionSetting) { //人脸识别
            // Without an algorithm bean nothing is sent, and the saving dialog closes only through
            // its timer.
            if (mAlgorithmInfoBean != null) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceRecognition(mAlgorithmInfoBean.getEnable(), mAlgorithmInfoBean.getSensitivity(), values, mAlgorithmInfoBean.getBuzSn()));
            }
        } else if (isFaceDetectionSetting) { //人脸侦测
            if (mAlgorithmInfoBean != null) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceDetection(mAlgorithmInfoBean.getEnable(), mAlgorithmInfoBean.getSensitivity(), values, mAlgorithmInfoBean.getBuzSn()));
            }
        } else if (isFireSetting) { //火情检测
            if (mAlgorithmInfoBean != null) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setFireDetect(mAlgorithmInfoBean.getEnable(), mAlgorithmInfoBean.getSensitivity(), values, mAlgorithmInfoBean.getBuzSn()));
            }
        } else {//汽车侦测
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCarMotionAreaCommand(values));
        }
    }

    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {

        @Override
        public void onCommand(final String topic, final String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            // UI work and finish run on the main thread through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Only "/thing/properties" messages whose items hold PersonDetectArea are
                        // handled; any other message leaves the dialog open.
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (jsonObject != null && jsonObject.containsKey("PersonDetectArea")) {
                            JSONObject valueJo = (JSONObject) jsonObject.get("PersonDetectArea");
                            if (valueJo != null) {
                                int values = (Integer) valueJo.get("value");
                                if (mDevice != null) {
                                    // The confirmed area is stored on the device before finish, so
                                    // quit returns the updated device to the caller.
                                    mDevice.setPdArea(values);
                                }
                                ToastUtil.showShort(R.string.detection_area_set_success);
                                finish();
                            } else {
                                ToastUtil.showShort(R.string.detection_area_set_fail);
                            }
                            NormalDialog.getInstance().dismissWaitingDialog();
                        }
                    }
                }
            });
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the IOTC registration from initView and the EventBus registration from initData.
        if (null != mCamera) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        releaseMqtt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents data) {
        if (data != null) {
            // On status 0 the matching device field is updated before finish, so the result
            // carries it; a non-zero status keeps the screen open for another try.
            if (66470 == data.getCmd()) {//设置人形侦测结果
                if (data.getStatus() == 0) {
                    int area = data.getValue();
                    CommonUtil.intToByteArray(area);
                    if (null != mDevice) {
                        mDevice.setPdArea(area);
                    }
                    ToastUtil.showShort(R.string.detection_area_set_success);
                    finish();
                } else {
                    ToastUtil.showShort(R.string.detection_area_set_fail);
                }
            } else if (88007 == data.getCmd()) {//汽车侦测响应
                if (data.getStatus() == 0) {
                    int area = data.getValue();
                    Log.i(TAG, "area = " + area);
                    CommonUtil.intToByteArray(area);
                    if (null != mDevice) {
                        mDevice.setVehicleArea(area);
                    }
                    ToastUtil.showShort(R.string.detection_area_set_success);
                    finish();
                } else {
                    ToastUtil.showShort(R.string.detection_area_set_fail);
                }
            } else if (66539 == data.getCmd()) {//宠物侦测响应
                if (data.getStatus() == 0) {
                    int area = data.getValue();
                    Log.i(TAG, "area=" + area);
                    CommonUtil.intToByteArray(area);
                    if (null != mDevice) {
                        mDevice.setPetArea(area);
                    }
                    ToastUtil.showShort(R.string.detection_area_set_success);
                    finish();
                } else {
                    ToastUtil.showShort(R.string.detection_area_set_fail);
                }
            }
            // Dismissed for any non-null event, including commands this screen does not handle.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetFaceAuthEvent data) {
        if (null == data) return;
        // The dialog closes first, whatever the status or command.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (data.getStatus() == 0) {
            int cmd = data.getCmd();
            // Only these three commands close the screen; the confirmed mask is stored on
            // mAlgorithmInfoBean first.
            if (66562 == cmd || 66567 == cmd || 66586 == cmd) { //算法区域设置回调
                LogUtil.i(TAG, "人脸识别/侦测回调, event = " + new Gson().toJson(data));
                int area = data.getAreamask();
                Log.i(TAG, "area=" + area + " ,nextCount = " + nextCount);
                if (mAlgorithmInfoBean != null) {
                    mAlgorithmInfoBean.setArea(area);
                }
                ToastUtil.showShort(R.string.detection_area_set_success);
                finish();
            }
        }
    }

    private void releaseMqtt() {
        // Only EventBus is released here; the IOTC listener is removed separately in onDestroy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示dialog，5秒后自动取消对话框
     *
     * @param msg
     */
    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(this, msg, true);
        // The timer closes the dialog even if no reply ever arrives; it may fire after a reply has
        // already dismissed it.
        if (null != handler) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }
}
