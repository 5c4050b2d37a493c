package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements QueryFlowPkgView, QueryAliCardInfoView , View.OnTouchListener {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private OutOfTrafficView outOfTrafficView;
    private boolean isPullDown = false;
    private String mDevUID;
    private int playerHeight;
    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;
     private StatusManager mStatusManager;
    private DelayHandler mDelayHandler;
    private P2PCommander mP2PCommander;
    private PlayLoadingView mPlayerLoadingView;
    private boolean isLocalMonitor;
    Runnable signalRunnable;

    private Handler mP2PHandler;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    //语音对讲
    private Boolean isTalkSimplex;
    //语音输入输出
    private int aiVolume;
    private int aoVolume;


    private void doubleGun2UI() {
        initCameraShowProportion();
        //取消两个大屏切换
        if(binding.getIsShowFullScreen() == 3) {
            binding.setIsShowFullScreen(0);
            //恢复为基础的ui显示
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            param.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(param);
        } else {
            initRateUI();
            binding.setIsShowFullScreen(3);
            //实现两个大屏切换
            int doubleScreenHeight = (int) (playerHeight * 0.83 * 2);
            binding.cameraLayout.getLayoutParams().height = doubleScreenHeight;
            binding.cameraTotalLayout.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = doubleScreenHeight;
            binding.playBtnLayout.getLayoutParams().height = doubleScreenHeight;
            //去除控制面板
            hideMediaController();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            // The label sits at 40 dp in the stacked layout and at 19 dp in the base layout.
            param.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(param);
            closeTitlePopWindow();
        }
    }

    private void initIntercomUI() {
        //语音对讲按钮选择UI
        boolean isShowIntercom = DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        // isTalkSimplex is a Boolean, so it must be set before this runs; unboxing null throws.
        if (isTalkSimplex) {
            if (isShowIntercom) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
            }
        } else {
            if (isShowIntercom) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            }
        }

        if (binding.getIntercom()) { //正在通话
            LogUtil.i("GunBallNewThreeActivity","isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);//松开结束
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);//松开结束
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);//停止通话
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);//停止通话
            }
        } else {
            if (isTalkSimplex) {
                if (isShowIntercom) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);//按住对讲
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);//按住对讲
            } else {
                if (isShowIntercom) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);//开始通话
                binding.tvVoiceIntercom2.setText(R.string.start_phone);//开始通话
            }
        }
    }


    //---------------------------------音量大小---------------------------------
    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aoVolume:" + aoVolume);
                if(mStatusManager.getLivingStatus()) {
                    aiVolume = sb.getProgress();
                    // setVolume always takes both levels, so the cached speaker level is sent
                    // again with the new microphone level. The cache is updated only when the
                    // device is live.
                    mP2PCommander.setVolume(sb.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(sb.getProgress() + "%");
                }else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aiVolume:" + aiVolume);
                if(mStatusManager.getLivingStatus()){
                    aoVolume = sb.getProgress();
                    // Sends the cached microphone level with the new speaker level. The bar itself
                    // is not reset when the device is offline.
                    mP2PCommander.setVolume(aiVolume, sb.getProgress());
                    binding.tvSpeakerValue.setText(sb.getProgress() + "%");
                }else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    //获取到设备声音大小的回调
    private void getDeviceVolume(byte[] bs) {
        // Reads bs[0] and bs[4], so at least five bytes are needed; shorter replies are ignored.
        // bs[0] is the microphone level and bs[4] the speaker level, both shown directly as
        // percent.
        if (bs.length > 4) {
            LogUtil.i("GunBallNewThreeActivity", "获取音量大小回调:   麦克风音量：" + bs[0] + "  喇叭音量：" + bs[4]);
            binding.sbRadio.setProgress(bs[0]);//麦克风音量
            binding.tvRadioValue.setText(bs[0] + "%");
            aiVolume = bs[0];
            binding.sbSpeaker.setProgress(bs[4]);//喇叭音量
            binding.tvSpeakerValue.setText(bs[4] + "%");
            aoVolume = bs[4];
        }
    }

    //成功设置设备的音量大小回调
    private void setDeviceVolume(byte[] bs) {
        // A non-zero first byte resets both bars to the cached aiVolume and aoVolume. An empty or
        // zero reply leaves them unchanged.
        if (bs.length > 0) {
            if (bs[0] != 0) {
                binding.sbRadio.setProgress(aiVolume);
                binding.tvRadioValue.setText(aiVolume + "%");

                binding.sbSpeaker.setProgress(aoVolume);
                binding.tvSpeakerValue.setText(aoVolume + "%");
            }
        }
    }

    /**
     * 获取运营商和信号强度
     *
     * @param bs
     */
    private void getOperatorsSignals(byte[] bs) {
        //获取成功之后，显示出来
        binding.setIs4gSignal(true);
        Drawable drawable = null;
        // Codes 1 to 4 set the carrier name. Any other code leaves the previous text in place.
        if (bs[0] == 1) {//中国移动
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (bs[0] == 2) {//中国联通
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (bs[0] == 3) {//中国电信
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (bs[0] == 4) {//广电网络
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        LogUtil.e("GunBallNewThreeActivity", "信号值signal_csq:" + bs[1]);
        //设置信号图片
        if (bs[1] == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (bs[1] > 0 && bs[1] <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (bs[1] > 6 && bs[1] <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (bs[1] > 12 && bs[1] <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (bs[1] > 18 && bs[1] <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (bs[1] > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }

        //必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        //当设备是在线状态时，再次刷新获取信号值相关回调
        if (binding.getLiveEnable()) {
            //1分钟后再次发送获取运营商和信号强度的命令
            if (mP2PHandler != null) {
                // Each reply schedules the next query after 60 s while live is enabled, so polling
                // continues only as long as replies keep arriving.
                mP2PHandler.postDelayed(signalRunnable, 60000);
            }
        }
    }

    //初始化仿真云台
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }


            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.steeringWheelView2.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {

                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }


            @Override
            public void MTurn() {

            }
        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }


            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {

                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                // This wheel calls setPtzUpTurn without checking getLivingStatus first.
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });

        binding.ivPtz.setOnClickListener(view -> {
            binding.setPtzSelected(!binding.getPtzSelected());
            // Only when the control is switched off while the position view is showing are pending
            // delayed messages cleared and message 1 sent at once.
            if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                if (mDelayHandler != null) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void setPtzUpTurn() {
        LogUtil.e("GunBallNewThreeActivity", "upTurn");
        // Cancels the repeating direction task before the command below is sent, so no late tick
        // follows it.
        stopAddOrSubtract();
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
    }

    /**
     * Codes from the wheels: 501 left, 502 right, 503 upper, 504 lower. Only these four are
     * removed again in stopAddOrSubtract.
     */
    private void updateAddOrSubtract(int type) {
        if(!mStatusManager.getLivingStatus()){
            return;
        }
        if (binding.getIsShutdown()) {//摄像头已关闭
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!isTaskRunning) {
            isTaskRunning = true;
            // Fires at once and then every 300 ms until stopAddOrSubtract runs. The isTaskRunning
            // guard keeps one repeating task at a time, so a second direction pressed while one
            // runs is ignored. Every tick also logs the direction and uploads a record.
            scheduledExecutor.scheduleAtFixedRate(() -> {
                Message message = new Message();
                message.what = type;
                mP2PHandler.sendMessage(message);

                mCameraConnectLogHelper.tkGimbalDirection(mDevUID,type);
                uploadRecord(mDeviceInfo.getUId(),"5");

            }, 0, 300, TimeUnit.MILLISECONDS);
        }
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null && isTaskRunning) {
            isTaskRunning = false;
            // An executor that has been shut down cannot take new tasks, so a fresh one replaces
            // it below. awaitTermination blocks the calling thread for up to one second.
            scheduledExecutor.shutdownNow();
            try {
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the catch cleared, so callers can still see the
                // interrupt.
                Thread.currentThread().interrupt();
            }
            scheduledExecutor = Executors.newScheduledThreadPool(1);
        }
        // Ticks already queued on the handler would keep moving the view after the task is
        // cancelled, so all four direction codes are dropped here.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * 设置仿真云台控制协议
     *
     * @param type
     */
    public void setFakePTZControl(int type) {
        // Only 503 and 504 are mapped, to 1 and 2; any other type does nothing.
        if (type == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (type == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 标题栏点击
     * @param view
     */
    public void titleClick(View view) {
        // The title does nothing in local monitor mode. Otherwise isPullDown decides whether the
        // click opens or closes the popup.
        if (isLocalMonitor) return;
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);

            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        // A new popup and adapter are built on every open from the current switchNewDeviceInfo
        // list.
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {

            @Override
            public void onItemClick(NewDeviceInfo deviceBeen) {
                // A null item only closes the popup.
                if (deviceBeen == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                isPullDown = false;
                String uid = deviceBeen.getUId();
                LogUtil.e("GunBallNewThreeActivity", "uid--pos:" + uid);
                // mDevUID must be non-null here. Picking the current device only closes the popup.
                if (!mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = deviceBeen;
                    binding.setShowTitlePopWindow(false);
                    outOfTrafficView.setVisibility(View.GONE);
                    //隐藏控制按钮
                    hideMediaController();
                    // The checks run one after another, not else-if, so a handler that changes the
                    // mode can let a later check run too. In mode 3, doubleGun2UI leaves the
                    // stacked layout before the device switch.
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2) {
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3) {
                        doubleGun2UI();
                    }
                    setElectronicZoom();
                    binding.setClickPreset(false);

                    //设备切换之后，刷新设备信息
                    updateDeviceInfo();
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        spinnerPopWindow.setHeight(this,binding.titleInclude);// 设置弹出窗口的显示区域大小
        spinnerPopWindow.showAsDropDown(binding.titleInclude);

    }
}
