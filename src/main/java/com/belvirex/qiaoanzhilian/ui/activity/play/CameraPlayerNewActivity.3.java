package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.List;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {


    private ActivityCameraPlayerNewBinding binding;
    private TextView tvQuality2;

    public String mDevUID;
    public Handler mP2PHandler;
    public boolean mSpeaking;
    protected boolean mRecording;
    boolean isShowLandPtz;
    private boolean isOnTouchCall;
    private int l2DeviceOnline;

    private Boolean isTalkSimplex;
    private boolean panoDevice; // 是否是全景设备
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    //四画面
    int fourAvChannel;
    int fourSinglePos;
    FourCameraBean singleFourCameraBean;
    boolean fourCameraFullScreen;
    boolean fourSelected;

    private Intent newIntent;

    /**
     * Treats 0 as online and any other value as not online.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        initHandler();
        initView();
        showPlayerDefaultBg();//显示播放器默认封面背景
        initData(false);
        initEvent();
        initSoftMonitor();
        initCamera();

        /**
         * 查询用户设备列表信息
         */
        searchDevice(2, mDeviceInfo.getUId());

        // The turned-off dialog shows only when all three hold: the screen was opened by a touch
        // call, the device supports video on/off, and the camera is currently off.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo)
                && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(true);
        }

        panoDevice = DeviceConfig.panoDevice(mDeviceInfo);


        initAdapter();
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Posted so the guide runs only after onCreate has returned.
        tvQuality2.post(this::showGuide);

    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // Uses newIntent once it has been set; until then it falls back to the launch intent.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }


    private void initAdapter() {
        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                LogUtil.i("CameraPlayerNewActivity", "单击：" + pos);
                // Ongoing events are stopped only when a different tile is clicked. Clicking the
                // current tile again just toggles the controller at the bottom.
                if (fourSinglePos != pos) {

                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    //有声音、录像或对讲时延迟切换
                    mP2PHandler.postDelayed(() -> {
                        // fourSinglePos changes only inside this posted runnable. A posted
                        // runnable never runs synchronously, even with a 0 ms delay, so the check
                        // below still compares against the previously selected tile.
                        fourSinglePos = pos;
                        singleFourCameraBean = mCameraList.get(pos);

                        // A null entry is an empty slot. The position is recorded anyway, but no
                        // camera is bound to it.
                        if (singleFourCameraBean == null) return;

                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        //注册 p2p 取流连接 事件监听
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        // Format and echo-cancel commands always go to channel 0, whatever
                        // fourAvChannel the tile uses.
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();

                        NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (newDeviceBean == null) return;
                        fourPtzUI(newDeviceBean);
                        isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);

                    }, binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }

                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean cameraBean = mCameraList.get(i);
                    if (cameraBean != null && cameraBean.viewSelect) {
                        cameraBean.viewSelect = false;
                        LogUtil.i("CameraPlayerNewActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                // Empty slots (null) get no title and no selection highlight.
                FourCameraBean cameraBean = mCameraList.get(pos);
                if (cameraBean != null) {
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }

                if (fourSinglePos != pos) {
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("CameraPlayerNewActivity", "双击：" + pos);
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> doubleFullScreen(pos), binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }
            }

            @Override
            public void setOnItemLongClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("CameraPlayerNewActivity", "长按：" + pos);
                // Slot 0 always holds the main device, so long-pressing it only shows a toast.
                if (pos == 0) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }

                FourCameraBean cameraBean = mCameraList.get(pos);

                if (cameraBean == null) return;

                if (deleteFourDialog.dialogIsShow()) return;

                deleteFourDialog.setButtonOkListener(() -> {
                    // The entry is read again when the user confirms, but the device-list flags
                    // and the saved list are matched by the uid captured at long-press.
                    FourCameraBean shouldDelCamera = mCameraList.get(pos);
                    fourAdapter.deleteCameraByUid(shouldDelCamera.p2PCamera.getUID());

                    for (SearchDeviceResponse.DataBean.RowsBean bean : CameraPlayerNewActivity.this.allDeviceInfoList) {
                        if (bean.getDeviceId().equals(cameraBean.p2PCamera.getUID())) {
                            bean.setFourSelect(false);
                        }
                    }

                    if (CameraPlayerNewActivity.this.popupWindowRight != null) {
                        CameraPlayerNewActivity.this.popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }

                    FourPictureHelper.deleteFourCameraList(cameraBean.p2PCamera.getUID());
                    hideMediaController();//隐藏控制条

                });
                deleteFourDialog.showUnattendedDialog(CameraPlayerNewActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });

    }


    private void getPtzRotationState() {
        if (mDeviceInfo == null) return;
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }


    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo) ;
    }

    private boolean isSupportPtzRotation(NewDeviceInfo mDeviceInfo) {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private void fourPtzUI(NewDeviceInfo newDeviceBean) {
        // PTZ controls appear only for channel 0 of a device that FourPictureHelper reports as
        // PTZ-capable.
        if (FourPictureHelper.isShowPtz(newDeviceBean) && fourAvChannel == 0) { // 支持云台
            LogUtil.i("CameraPlayerNewActivity", "显示云台");
            binding.setPtzShow(true);
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);

            if (isSupportPtzRotation(newDeviceBean)) {//支持旋转云台
                // The global CameraStatus target is switched to this device before the
                // rotation-state query is dispatched, so the query goes to this device and not the
                // previous one.
                CameraStatus.UID = newDeviceBean.getUId();
                CameraStatus.mMqttUri = newDeviceBean.getMqttUrl();
                if (singleFourCameraBean != null) {
                    singleFourCameraBean.showPtz = false;
                }
                ptzDirect = 0;
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
            }

        } else {
            LogUtil.i("CameraPlayerNewActivity", "隐藏云台");
            binding.setPtzShow(false);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
        }
    }

    private void doubleFullScreen(int pos) {
        // The flag is set before the offline check, so it stays true even when an offline tile
        // returns early.
        fourCameraFullScreen = true;//已经是全屏了。。。

        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss(); // 弹窗消失
        }
        // Nulling the popup forces it to be rebuilt the next time it is opened.
        popupWindowRight = null;

        FourCameraBean cameraBean = mCameraList.get(pos);

        if (cameraBean != null) {
            if (cameraBean.isOffline) return;

            singleFourCameraBean = cameraBean;
            fourSinglePos = pos;

            fourAvChannel = cameraBean.avChannel;

            // The tile's grid connection is dropped and the listener is registered before the 500
            // ms delay. The same P2PCamera is then restarted for the single full-screen view.
            fourAdapter.disconnectByUid(cameraBean.p2PCamera.getUID());//是集合里的 camera 所需要 断开连接
            cameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);//注册播放视频 监听事件
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    //强制全屏 隐藏图标
                    binding.fourRecycler.setVisibility(View.GONE);
                    binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                    setFourPictureUI(false);
                    mCamera = cameraBean.p2PCamera;
                    mDevUID = cameraBean.p2PCamera.getUID();
                    mCamera.commandGetQVGAWithChannel(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.TK_startAcousticEchoCanceler();

                    NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);

                    LogUtil.i("CameraPlayerNewActivity", "avChannel = " + cameraBean.avChannel);
                    // For channel 1 or 2 of a four-camera device, YUV streams 0 to 2 are all
                    // started. For any other device only channel 0 is started here.
                    if (cameraBean.avChannel == 1 || cameraBean.avChannel == 2) {
                        if (DeviceConfig.FourCamera(newDeviceBean)) {
                            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
                            mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);
                        } else {
                            mCamera.TK_startShow(0, true, isRunSoft, false);
                        }
                    }
                    // This always runs. A four-camera device gets YUV channel 0 started again, and
                    // other devices get the tile's own channel.
                    if (DeviceConfig.FourCamera(newDeviceBean)) {
                        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                    } else {
                        mCamera.TK_startShow(cameraBean.avChannel, true, isRunSoft, false);
                    }
                    // The monitor shows the tile's channel, not necessarily channel 0.
                    binding.softMonitor.TK_attachCamera(mCamera, cameraBean.avChannel);
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());

                    fourPtzUI(newDeviceBean);

                    for (int i = 0; i < mCameraList.size(); i++) {
                        FourCameraBean tempCameraBean = mCameraList.get(i);
                        if (tempCameraBean != null && tempCameraBean.viewSelect) {
                            tempCameraBean.viewSelect = false;
                            fourAdapter.notifyItemChanged(i, "updateSelect");
                        }
                    }
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }, 500);
            }
        }
    }

    public void fourClick(View view) {
        hideMediaController();//隐藏
        mDevUID = mDeviceInfo.getUId();
        // When a tile is in full screen, this returns to the grid and hands the camera back to the
        // adapter instead of leaving four-picture mode.
        if (fourCameraFullScreen) {//已经是全屏了。。。
            fourCameraFullScreen = false;
            setFourPictureUI(true);

            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());

            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            fourPtzUI(newDeviceBean);

            return;
        }

        // Recording is stopped before the view layout changes in either direction.
        if (mRecording) {
            initRecord(false);
        }

        // Entering four-picture mode: the single-view stream is stopped and the grid is built.
        if (fourSelected == false) {
            fourSelected = true;

            binding.linVideoController.setVisibility(View.GONE);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);

            setFourPictureUI(true);

            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                // Clears every pending post on the handler, including tile switches that are still
                // waiting out their 1000 ms delay.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            searchDevice(6, "");
            getFourListData();
            hideMediaController();//隐藏
        } else {

            if (popupWindowRight != null && popupWindowRight.isShowing()) {
                popupWindowRight.dismiss(); // 弹窗消失
            }
            popupWindowRight = null;
            fourCameraFullScreen = false;
            fourSelected = false;
            setFourPictureUI(false);

            // Leaving four-picture mode: all tile connections are closed, then the main device is
            // restored as the global MQTT target and reattached on channel 0.
            fourAdapter.disConnect(false);
            //强制全屏
            binding.fourRecycler.setVisibility(View.GONE);

            mDevUID = mDeviceInfo.getUId();
            findDeviceAndCameraById();

            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();

            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            fourPtzUI(mDeviceInfo);

            setupLoadingWidget();

            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();

            binding.softMonitor.TK_attachCamera(mCamera, 0);
            mCamera.TK_startShow(0, true, isRunSoft, false);
        }
    }

    /**
     * Builds the fixed four-slot list. Slot 0 is the main device, and null marks an empty slot.
     * Saved devices fill slots 1 to 3 after 800 ms.
     */
    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();

        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        getFourCameraList(mDeviceInfo.getUId(), new GetSaveFourListener() {
            @Override
            public void onSaveFourIdList(List<String> savedIdList) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        // With nothing saved, slots 1 to 3 stay empty.
                        if (savedIdList.isEmpty()) return;
                        LogUtil.i("CameraPlayerNewActivity", "四画面有保存集合：" + savedIdList);
                        String lastUid = "";
                        int size = savedIdList.size();
                        // forSize is the next free slot, from 1 to 3. The slots left to fill are 4
                        // - forSize.
                        int forSize = 1;
                        for (int i = 0; i < size; i++) {
                            String uid = savedIdList.get(i);
                            // The main device already occupies slot 0.
                            if (uid.equals(mDevUID)) continue;
                            P2PCamera p2PCamera = FourPictureHelper.getP2pCamera(uid);
                            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(uid);
                            if (p2PCamera == null || newDeviceBean == null) {
                                continue;
                            }
                            int sameNum = FourPictureHelper.getSameUidNum(savedIdList, uid);
                            // A uid saved three times takes slots 1 to 3 as channels 0, 1 and 2,
                            // then the loop ends. Example: with the list [A, B, B, B], A goes to
                            // slot 1. At B, forSize is 2, and 2 free slots is less than 3, so B
                            // overwrites slots 1 to 3.
                            if (sameNum == 3 && (4 - forSize) < sameNum) {
                                FourCameraBean cameraBean0 = new FourCameraBean(0, p2PCamera, newDeviceBean, true);
                                FourCameraBean cameraBean1 = new FourCameraBean(1, p2PCamera, newDeviceBean, true);
                                FourCameraBean cameraBean2 = new FourCameraBean(2, p2PCamera, newDeviceBean, true);
                                //连续三个位置都放上去
                                mCameraList.set(1, cameraBean0);
                                mCameraList.set(2, cameraBean1);
                                mCameraList.set(3, cameraBean2);
                                fourAdapter.updateData(cameraBean0, 1);
                                fourAdapter.updateData(cameraBean1, 2);
                                fourAdapter.updateData(cameraBean2, 3);
                                //显示保存的数据
                                return;
                            } else if ((4 - forSize) < sameNum) {
                                // A device needing more channels than the free slots is skipped at
                                // its first occurrence. Because lastUid is not updated on a skip,
                                // its later occurrences are skipped too.
                                if (!lastUid.equals(uid)) {
                                    LogUtil.e("CameraPlayerNewActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                    continue;
                                }
                            }
                            FourCameraBean cameraBean;
                            // A uid repeated right after itself becomes channel 1. Otherwise the
                            // entry is channel 0.
                            if (uid.equals(lastUid)) {
                                cameraBean = new FourCameraBean(1, p2PCamera, newDeviceBean);
                            } else {
                                cameraBean = new FourCameraBean(0, p2PCamera, newDeviceBean);
                            }
                            mCameraList.set(forSize, cameraBean);
                            fourAdapter.updateData(cameraBean, forSize);
                            forSize = forSize + 1;
                            lastUid = uid;
                            // At most slots 1 to 3 are filled, because the list holds exactly four
                            // entries.
                            if (forSize >= 4) {
                                //4的时候 防止溢出
                                return;
                            }
                        }

                    }, 800);
                }
            }
        });
    }

    private void setFourPictureUI(boolean isOpen) {
        binding.ivFourPictures.setSelected(isOpen);
    }

}
