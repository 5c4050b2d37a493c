package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 阿里枪球机
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    public PlayLoadingView mPlayerLoadingView;
    public OutOfTrafficView outOfTrafficView;
    private Activity mActivity;//上下文
    protected WeakReferenceHandler mLocalHandler;
    private boolean mIpcStatus;

    //球机播放器
    private LVLivePlayer mLiveBallPlayer;
    //枪机1播放器
    private LVLivePlayer mLiveGun1Player;
    //枪机2播放器
    private LVLivePlayer mLiveGun2Player;

    private LVLiveIntercom mInterComV2;
    public long gun2time;
    public Runnable gun2TimeRunnable;
    private Timer timer;
    private TextView tvQuality2;
    private Runnable queryFlowPkgRunnable;
    Runnable stopRemoveRunnable;

    private boolean mIsLiveRecording;//是否正在直播录像
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private Bitmap mPlayerBgBitmap;
    private Bitmap mGunPlayerBgBitmap;
    private Bitmap mGun2PlayerBgBitmap;



    //枪机播放器状态
    public void onLivePlayStateChange(LVPlayerState state) {
        LogUtil.i(TAG, "枪机播放器状态：" + state + " ,softMonitorPrepare2 = " + softMonitorPrepare2);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2)
                    liveReadyUI();
                //初始化双摄相机按钮
                setUpPlayBtnUi(1, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare2 = false;
                setupIdleUI();
                setUpPlayBtnUi(1, false);
                if (mIsLiveRecording)
                    aliLiveVideo();
                break;
            default:
                break;
        }
    }

    //球机播放器状态
    public void onBallLivePlayStateChange(LVPlayerState state) {
        LogUtil.i(TAG, "球机播放器状态：" + state + " ,softMonitorPrepare = " + softMonitorPrepare);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare = true;
                if (softMonitorPrepare)
                    liveReadyUI();
                //初始化双摄相机按钮
                setUpPlayBtnUi(0, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare = false;
                setUpPlayBtnUi(0, false);
                break;
            default:
                break;
        }

    }

    /**
     * Latest timestamp from the second gun player. The timer in setGun2Time reads it each tick.
     */
    public void onLiveTimeStamp(long gun2time) {
        this.gun2time = gun2time;
    }

    //通知主页面更新
    public void updateMainBg() {
        // Broadcast with action "changeMainBitmap" so the main page reloads its snapshot.
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }


    /**
     * 0 is fluent, 1 HD and 2 super clear. Any other value falls back to fluent, so both labels
     * always show something.
     */
    public void getVideoQualitySwitch(int definition) {
        Log.i(TAG, "definition = " + definition);
        switch (definition) {
            case 0:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 1:
                //高清
                binding.tvQuality.setText(R.string.hd);
                tvQuality2.setText(getString(R.string.hd));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 2:
                //超清
                binding.tvQuality.setText(R.string.super_clear);
                tvQuality2.setText(getString(R.string.super_clear));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            default:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
        }

    }

    private void setDefinitionSwitchVisible(boolean b) {
        binding.tvQuality.setVisibility(b ? View.VISIBLE : View.GONE);

    }


    Runnable runnable;
    private Handler handler;

    /**
     * Polls once a second, starting after one second, on the Timer's own thread. UI work is handed
     * to mLocalHandler or runOnUiThread. A positive gun2time runs gun2TimeRunnable. Otherwise the
     * gun-2 time label is blanked.
     */
    public void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (mActivity.isDestroyed()) {
                    return;
                }
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null) {
                                binding.tvGun2Time.setText("");
                            }
                        }
                    });
                    gun2time = 0L;
                }
            }
        }, 1000, 1000);
    }


    /**
     * Only READY matters, to close the waiting dialog opened for cloud playback.
     */
    public void onCloudPLayStateChange(LVPlayerState state) {
        switch (state) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            default:
                break;
        }
    }


    //开启直播
    public void startLivePlay() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        // The traffic check comes before the online check, so a 4G device with no flow shows the
        // out-of-traffic view even when offline.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {//4G设备流量是否用完
            hideVideoControlBar();
            binding.setLiveEnable(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);
            outOfTrafficView.bringToFront();
            return;
        }

        if (!mDeviceInfo.isDeviceOnline()) {
            setOfflineTime();
            binding.setLiveEnable(false);
            hideVideoControlBar();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.VISIBLE);
            // Bringing the offline layout to front is posted so it runs after the visibility
            // change has been laid out.
            binding.linOffLine.post(new Runnable() {
                @Override
                public void run() {
                    binding.linOffLine.bringToFront();
                }
            });
            return;
        }
        binding.linOffLine.setVisibility(View.GONE);


        // A camera turned off by the user stops here, before layers are sorted or the loading
        // widget is set up.
        if ((DeviceConfig.supportVideoOnOff(mDeviceInfo)) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsShutdown(true);
            return;
        }

        sortLayers();

        binding.setShowMediaController(false);
        setupLoadingWidget();
        setDefinitionSwitchVisible(true);

        // Needs at least two iotids. With fewer, no player gets a source or starts, but the
        // 1-second runnable below is still posted.
        if (mDeviceInfo.getAliIpcIotid() != null && mDeviceInfo.getAliIpcIotid().size() > 1) {
            // mIpcStatus swaps which iotid feeds the ball view. Both gun players always get the
            // same iotid, the one the ball player does not use.
            if (!mIpcStatus) {
                mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);

            } else {
                mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);

            }

            LogUtil.e(TAG, "播放器播放状态：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
            // Starts only the side that is not yet READY, so a running stream is not restarted.
            // The loading view goes to the matching container: 0 for both, 1 for the ball only, 2
            // for the guns only.
            if (!softMonitorPrepare && !softMonitorPrepare2) {//分别监测球机和枪机的播放状态
                mLiveBallPlayer.start();
                mLiveGun1Player.start();
                mLiveGun2Player.start();
                removeLoading(0);
            } else if (!softMonitorPrepare) {
                mLiveBallPlayer.start();
                binding.playBtnLayout1.setVisibility(View.GONE);
                removeLoading(1);
            } else if (!softMonitorPrepare2) {
                mLiveGun1Player.start();
                mLiveGun2Player.start();
                binding.playBtnLayout2.setVisibility(View.GONE);
                removeLoading(2);
            }
            mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
            mStartLiveConnectTime = System.currentTimeMillis();
        }
        // Removing first keeps only one pending copy of runnable when startLivePlay is called
        // again.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);


    }

    /**
     * Detaches the loading view from every container before adding it to one, because a View can
     * have only one parent. A pos other than 0–2 just hides it.
     */
    private void removeLoading(int pos) {
        if (mPlayerLoadingView != null) {
            binding.liveMonitorLayout.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if (pos == 0) {
            binding.liveMonitorLayout.addView(mPlayerLoadingView);
        }
        if (pos == 1) {
            binding.configLive.addView(mPlayerLoadingView);
        }
        if (pos == 2) {
            binding.configLiveGun2.addView(mPlayerLoadingView);
        }

    }


    private void setOfflineTime() {
        // An offline time of 0 shows the generic disconnected text. If formatting throws, the
        // label keeps its previous text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String time = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }


    public void startLiveError() {
        setupIdleUI();
    }

    /*
     * 展示码率
     *
     * @param netSpeed
     */
    public void onBitRate(int netSpeed) {
        // Integer division truncates, e.g. 819200 / 1024 / 8 = 100, shown as "100KB/S".
        binding.txBitRate.setText((netSpeed / 1024 / 8) + "KB/S");
    }

    /**
     * Does nothing when outOfTrafficView is null. Otherwise it shows the traffic view and
     * reinitialises the players.
     */
    public void on4gDataRunsOut() {
        //流量用完，显示流量用完界面
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }


    private boolean isPLaying;

    public void onLivePlayFirstFrame() {
        // isPLaying keeps this to the first frame only. stopRemoveRunnable is re-armed once, for
        // 900000 ms (15 minutes).
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            //15分钟后执行
            mLocalHandler.postDelayed(stopRemoveRunnable, 900000L);
        }

        // The intercom starts only after video is flowing. The flag is cleared so later frames do
        // not start it again.
        if (isOnTouchCall) {//首次进入讲话
            setLiveMute(false);
            updateVolumeUI();
            binding.setIntercom(true);
            interCommStart();
            isOnTouchCall = false;
        }
    }

    private void setLiveMute(boolean mute) {
        // Audio focus and mute apply to the ball player only. Gun players are never unmuted here.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(mute);
    }

    public void interCommStart() {
        if (mInterComV2 != null) {
            // The intercom always targets the first iotid, whatever mIpcStatus says. The UId is
            // the fallback when the list is null.
            if (mDeviceInfo.getAliIpcIotid() != null) {
                mInterComV2.start(mDeviceInfo.getAliIpcIotid().get(0));
            } else {
                mInterComV2.start(mDeviceInfo.getUId());
            }
            //log
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 1);
        }

    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response != null) {
            if (mDeviceInfo != null) {
                if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
                    String rest_of_flow = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                    // Rest of flow is compared as the exact string "0.0". Only network type "2"
                    // stops playback. Polling by queryFlowPkgRunnable is then cancelled.
                    if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType())) {
                        mDeviceInfo.setLeftUsage(rest_of_flow);
                        stopLivePlay();
                        setupPlayingUI();
                        if (outOfTrafficView != null) {
                            outOfTrafficView.setVisibility(View.VISIBLE);
                        }
                        mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                    } else {

                        // Recovery runs only while the out-of-traffic view is showing. Any value
                        // other than "0.0" counts as flow left, and play and flow polling restart.
                        if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                            if (!"0.0".equals(rest_of_flow)) {

                                try {
                                    mDeviceInfo.setLeftUsage(rest_of_flow);
                                    outOfTrafficView.setVisibility(View.GONE);
                                    startPlayClick();
                                    queryFlowPkg();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String code) {
        if (!TextUtils.isEmpty(code)) {
            // This error code sends the user back to login. Other codes are ignored.
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * 显示备用图或默认图
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        // Bitmaps load through callbacks. A null result falls back to the default drawable for
        // that view.
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mPlayerBgBitmap = headBitmap;
                if (binding.imgBallBg != null) {
                    if (mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mGunPlayerBgBitmap = headBitmap;
                if (binding.imgGunBg != null) {
                    if (mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        // Gun 2 loads the same snapshot path as gun 1, which matches both gun players sharing one
        // iotid.
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mGun2PlayerBgBitmap = headBitmap;
                if (binding.imgGun2Bg != null) {
                    if (mGun2PlayerBgBitmap != null) {
                        binding.imgGun2Bg.setBackground(new BitmapDrawable(mGun2PlayerBgBitmap));
                    } else {
                        binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        // All three backgrounds are made visible right away, before the callbacks may have set
        // their images.
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
    }


}
