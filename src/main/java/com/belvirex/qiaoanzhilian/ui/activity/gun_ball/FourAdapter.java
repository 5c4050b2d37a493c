/*
 * Shows up to four live camera tiles in a RecyclerView, each backed by a FourCameraBean in a
 * shared list where a null slot means an empty tile with an add button. A full bind stops the
 * tile's stream and either shows a blocking overlay (data used up, device off, privacy cover) or
 * restarts the stream and attaches it to the tile's SoftMonitor. Payload binds ("updateSelect",
 * "updateTry", "disconnect", "ptzView") change only part of a tile. connect() opens a session and
 * registers one shared listener whose messages reach P2PHandler, which marks beans online or
 * offline by UID.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 四分屏适配器
 */
public class FourAdapter extends RecyclerView.Adapter<FourAdapter.MyHolder> {
    private String TAG = "FourAdapter";

    private Context mContext;
    /**
     * Slots may be null for empty tiles; getItemCount shows only the first four, but the
     * disconnect, delete and handler loops walk the whole list.
     */
    private List<FourCameraBean> list;
    /**
     * Passed as the third argument of every start call here; nothing in this class changes it from
     * false.
     */
    private boolean isRunSoft = false;
    private OnItemClickListener onItemClickListener;
    /**
     * A single instance is registered on every connected camera, so all their events go to
     * mHandler; unregistering by this reference is how a camera is detached from the adapter.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the adapter must be
     * built on a Looper thread such as the main thread.
     */
    private Handler mHandler = new P2PHandler();

    public FourAdapter(Context mContext, List<FourCameraBean> list) {
        this.mContext = mContext;
        this.list = list;
        // The context is cast to Activity here and again in the monitor-ready callback, so the
        // adapter must be constructed with an Activity.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mHandler, (Activity) mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller's later changes to it
     * show up here; every tile is redrawn.
     */
    public void setDefaultData(List<FourCameraBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     */
    public void updateData(FourCameraBean camera, int pos) {
        if (camera == null)
            return;
        // Out-of-range positions are dropped instead of throwing.
        if (pos < 0 || pos >= list.size()) {
            return;
        }
        list.set(pos, camera);
        LogUtil.i(TAG, "camera.isOffline : " + camera.isOffline + " camera = " + camera.p2PCamera + " pos = " + pos);
        // Opens the session and registers the shared listener; the full re-bind queued next
        // restarts the stream, and P2PHandler later sets isOffline by UID.
        connect(camera);
        notifyItemChanged(pos);
    }

    /**
     * 重新注册监听，更新位置
     */
    public void updateDataByUid(String uid) {
        LogUtil.i(TAG, "更新位置 uid = " + uid);
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean camera = list.get(i);
            if (camera == null) continue;
            // The same UID can fill more than one slot, so the loop does not stop at the first
            // match.
            if (camera.p2PCamera.getUID().equals(uid)) {
                LogUtil.i(TAG, "更新位置 i = " + i);
                camera.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 断开指定uid的设备画面，并更新其位置
     */
    public void disconnectByUid(String uid) {
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean camera = list.get(i);
            if (camera == null) continue;
            if (camera.p2PCamera.getUID().equals(uid)) {
                LogUtil.e(TAG, " 断开位置为i = " + i);
                // The payload makes the partial bind stop and detach this tile without restarting
                // it, whereas a full bind would restart the stream.
                notifyItemChanged(i, "disconnect");
            }
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_four_camera_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position, List<Object> payloads) {
        // Skips positions past the end of the list after it shrank or was replaced.
        if(position >= list.size()){
            return;
        }
        // No payload means a full bind; otherwise only the first payload is read, so any later
        // payloads merged into the same bind are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = payloads.get(0).toString();
            if ("updateSelect".equals(payload)) {
                FourCameraBean cameraBean = list.get(position);
                if (cameraBean != null) {
                    if (cameraBean.viewSelect) {
                        holder.viewSelect.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewSelect.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if ("updateTry".equals(payload)) {
                FourCameraBean cameraBean = list.get(position);
                if (cameraBean != null) {
                    if (cameraBean.isOffline) {
                        LogUtil.e(TAG, "离线设备 name = " + cameraBean.newDeviceInfo.getNickName());
                        //手机卡流量耗尽、设备关机、隐私遮蔽
                        if (!(holder.linOutOfTraffic.getVisibility() == View.VISIBLE || holder.tvCameraTurnedOff.getVisibility() == View.VISIBLE || holder.linPrivacyHide.getVisibility() == View.VISIBLE)) {
                            holder.retryBtn.setVisibility(View.VISIBLE);
                        }
                        holder.addImg.setVisibility(View.GONE);
                        holder.mPlayLoadingView.setVisibility(View.GONE);
                    } else {
                        holder.retryBtn.setVisibility(View.GONE);
                        holder.addImg.setVisibility(View.GONE);
                        holder.softMonitor.setVisibility(View.VISIBLE);
                        // Only attaches; the stream itself is started by P2PHandler's connected
                        // case or by a full bind.
                        holder.softMonitor.TK_attachCamera(cameraBean.p2PCamera, cameraBean.avChannel);
                    }
                }
            }
            if ("disconnect".equals(payload)) {
                LogUtil.i(TAG, "disconnect~ 进来啦");
                FourCameraBean camera = list.get(position);
                if (camera != null) {
                    // Uses the no-argument TK_stopShow and never calls TK_disconnect, so the P2P
                    // session stays open.
                    camera.p2PCamera.TK_stopShow();
                    holder.softMonitor.TK_deattachCamera();
                }
            }

            if (payload.equals("ptzView")) {
                FourCameraBean fourCameraBean = list.get(position);
                boolean showPtz = fourCameraBean.showPtz;
                // INVISIBLE rather than GONE keeps the tile's layout unchanged while the marker is
                // hidden.
                holder.ptzPositionView.setVisibility(showPtz ? View.VISIBLE : View.INVISIBLE);

                //当前云台是否是第一次进行方向等属性设置的
                boolean initPtz = fourCameraBean.isInitPtz;
                // isInitPtz picks setPosition for a first placement and updatePosition, which also
                // takes direction, once the head has moved.
                if(initPtz){
                    //画面翻转时按翻转后的坐标绘制云台位置
                    if(!DeviceConfig.notSupportImageFlip(fourCameraBean.newDeviceInfo) && fourCameraBean.newDeviceInfo.getFlipMirror()  != 0){
                        // With a flipped image both axes are mirrored: for example maxX 100 and
                        // curX 30 draw the marker at x 70, matching the flipped picture.
                        holder.ptzPositionView.setPosition(fourCameraBean.maxX - fourCameraBean.curX, fourCameraBean.maxY - fourCameraBean.curY, fourCameraBean.maxX,fourCameraBean.maxY);
                    } else {
                        holder.ptzPositionView.setPosition(fourCameraBean.curX, fourCameraBean.curY, fourCameraBean.maxX,fourCameraBean.maxY);
                    }
                } else {
                    //画面翻转时按翻转后的坐标绘制云台位置
                    if(!DeviceConfig.notSupportImageFlip(fourCameraBean.newDeviceInfo) && fourCameraBean.newDeviceInfo.getFlipMirror()  != 0){
                        holder.ptzPositionView.updatePosition(fourCameraBean.maxX - fourCameraBean.curX, fourCameraBean.maxY - fourCameraBean.curY, fourCameraBean.maxX,fourCameraBean.maxY, fourCameraBean.direction);
                    } else {
                        holder.ptzPositionView.updatePosition(fourCameraBean.curX, fourCameraBean.curY, fourCameraBean.maxX,fourCameraBean.maxY, fourCameraBean.direction);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if(position >= list.size()){
            return;
        }
        FourCameraBean camera = list.get(position);
        // Both flags are set before any branch, so every tile, empty or not, runs the monitor in
        // four-picture mode.
        holder.softMonitor.setFourPicture(true);
        holder.softMonitor.setFourPictureStatus(true);
        // A null slot, or a bean without device info, renders as an empty tile with only the add
        // button visible.
        if (camera == null || camera.newDeviceInfo == null) {
            holder.softMonitor.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);
            holder.retryBtn.setVisibility(View.GONE);
            holder.bgCameraIv.setVisibility(View.GONE);
            holder.viewSelect.setVisibility(View.INVISIBLE);
            holder.mPlayLoadingView.setVisibility(View.GONE);
            /*云台*/
            holder.ptzPositionView.setVisibility(View.INVISIBLE);
        } else {
            holder.softMonitor.setVisibility(View.VISIBLE);
            holder.addImg.setVisibility(View.GONE);
            holder.bgCameraIv.setVisibility(View.VISIBLE);//显示背景图片
            holder.linOutOfTraffic.setVisibility(View.GONE);//手机卡流量耗尽
            holder.linPrivacyHide.setVisibility(View.GONE);//隐私遮蔽
            holder.tvCameraTurnedOff.setVisibility(View.GONE);//设备关机
            holder.mPlayLoadingView.setStart(mContext, camera.p2PCamera); //加载动画

            //手机卡流量耗尽
            if (DeviceConfig.is4GDataRunsOut(camera.newDeviceInfo)) {
                holder.retryBtn.setVisibility(View.GONE);
                holder.linOutOfTraffic.setVisibility(View.VISIBLE);
                // The early return skips the monitor's long-click listener, so the overlay
                // forwards long presses to onItemClickListener itself.
                holder.linOutOfTraffic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemLongClick(position, holder.softMonitor);
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                camera.p2PCamera.TK_stopShow(camera.avChannel);
                holder.softMonitor.TK_deattachCamera();
                return;
            }
            //设备关机
            if (DeviceConfig.isCameraTurnedOff(camera.newDeviceInfo)) {
                // No long-click listener is set for this overlay, so a turned-off tile forwards no
                // presses on this bind.
                holder.retryBtn.setVisibility(View.GONE);
                holder.tvCameraTurnedOff.setVisibility(View.VISIBLE);
                camera.p2PCamera.TK_stopShow(camera.avChannel);
                holder.softMonitor.TK_deattachCamera();
                return;
            }
            //隐私遮蔽
            if (camera.newDeviceInfo.getPtzCoverState() == 1) {
                holder.retryBtn.setVisibility(View.GONE);
                holder.linPrivacyHide.setVisibility(View.VISIBLE);
                holder.linPrivacyHide.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemLongClick(position, holder.softMonitor);
                        }
                        return false;
                    }
                });
                camera.p2PCamera.TK_stopShow(camera.avChannel);
                holder.softMonitor.TK_deattachCamera();
                return;
            }
            // Online beans show the loader, which offers retry on timeout; offline beans show
            // retry at once, yet the stream is still restarted below in both cases.
            if (!camera.isOffline) {
                showLoading(holder); //正在连接
                holder.retryBtn.setVisibility(View.GONE);
            } else {
                holder.retryBtn.setVisibility(View.VISIBLE);
            }
            // Stopping and detaching first makes every full bind a fresh start on this bean's
            // channel, whatever the holder showed before.
            camera.p2PCamera.TK_stopShow(camera.avChannel);
            holder.softMonitor.TK_deattachCamera();
            LogUtil.i(TAG, "isYuv : " + camera.isYuv);
            // isYuv selects the YUV start call with the same other arguments; P2PHandler's
            // connected case always uses the non-YUV TK_startShow.
            if(camera.isYuv) {
                camera.p2PCamera.TK_startShowWithYUV(camera.avChannel,true, isRunSoft, false);
            } else {
                camera.p2PCamera.TK_startShow(camera.avChannel,true, isRunSoft, false);
            }
            holder.softMonitor.TK_attachCamera(camera.p2PCamera, camera.avChannel);
            if (camera.viewSelect) {
                holder.viewSelect.setVisibility(View.VISIBLE);
            } else {
                holder.viewSelect.setVisibility(View.INVISIBLE);
            }
        }

        // These listeners are set again on each full bind that reaches here and capture this
        // bind's position, so a callback reports the index the tile had when it was last fully
        // bound.
        holder.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                LogUtil.i(TAG, "准备完毕，channel = " + channel);
                ((Activity) mContext).runOnUiThread(() -> {
                    holder.mPlayLoadingView.setVisibility(View.GONE);
                    holder.retryBtn.setVisibility(View.GONE);
                });
            }
        });

        // Each touch is passed to the monitor's own onTouch and then consumed, so no parent view
        // receives it.
        holder.softMonitor.setOnTouchListener((v, event) -> {
            holder.softMonitor.onTouch(v, event);
            return true;
        });

        holder.softMonitor.OnSingleClickListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });

        holder.softMonitor.OnLongClickDeleteListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemLongClick(position, holder.softMonitor);
            }
        });

        holder.softMonitor.OnDoubleClickListener(() -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemDoubleClick(position, holder.softMonitor);
            }
        });

        holder.addImg.setOnClickListener(view -> {
            LogUtil.i(TAG, "增加camera");
            if (onItemClickListener != null) {
                onItemClickListener.addCameraClick();
            }
        });

        // Order matters: the shared listener is unregistered first so connect() adds it back once,
        // isOffline is cleared so the "updateTry" bind hides retry and attaches the monitor, then
        // connect() reopens the session.
        holder.retryBtn.setOnClickListener(view -> {
            if (camera != null) {
                LogUtil.i(TAG, "重试");
                camera.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                camera.isOffline = false;
                showLoading(holder);
                notifyItemChanged(position, "updateTry");
                connect(camera);
            }
        });

    }

    /**
     * When the loader's own timeout fires it hides itself and offers retry unless a blocking
     * overlay is visible; monitorIsReady hides both if video arrives first.
     */
    private void showLoading(MyHolder holder) {
        holder.mPlayLoadingView.setSelfControlTimeout(new PlayLoadingView.TimeOutListener() {
            @Override
            public void onTimeOut() {
                LogUtil.i(TAG,"加载超时 timeout");
                holder.mPlayLoadingView.setVisibility(View.GONE);
                //手机卡流量耗尽、设备关机、隐私遮蔽
                if (!(holder.linOutOfTraffic.getVisibility() == View.VISIBLE || holder.tvCameraTurnedOff.getVisibility() == View.VISIBLE || holder.linPrivacyHide.getVisibility() == View.VISIBLE)) {
                    holder.retryBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.mPlayLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four tiles; entries past index 3 are never drawn.
        return Math.min(list.size(), 4);
    }

    /**
     * Caches the tile's views and sets the tile height to half of ComponentManager.mWidth, for
     * example 1080 gives 540.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        SoftMonitor softMonitor;
        ImageView addImg;
        View viewSelect;
        AppCompatImageView retryBtn;
        ImageView bgCameraIv;
        PlayLoadingView mPlayLoadingView;//加载动画
        LinearLayout linOutOfTraffic;//流量耗尽
        AppCompatTextView tvCameraTurnedOff; //设备关机
        LinearLayout linPrivacyHide;//隐私遮蔽
        SmallPtzPositionView ptzPositionView;//云台位置

        public MyHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            softMonitor = itemView.findViewById(R.id.soft_monitor);
            addImg = itemView.findViewById(R.id.add_img);
            viewSelect = itemView.findViewById(R.id.view_select);
            retryBtn = itemView.findViewById(R.id.retry_btn);
            bgCameraIv = itemView.findViewById(R.id.bg_camera_iv);
            mPlayLoadingView = itemView.findViewById(R.id.play_load_view);
            linOutOfTraffic = itemView.findViewById(R.id.lin_out_of_traffic);
            tvCameraTurnedOff = itemView.findViewById(R.id.tv_camera_turned_off);
            linPrivacyHide = itemView.findViewById(R.id.lin_privacy_hide);
            ptzPositionView = itemView.findViewById(R.id.ptzPositionView);

            itemLayout.getLayoutParams().height = ComponentManager.mWidth / 2;
        }
    }

    /**
     * Positions passed here come from the tile's last full bind; the double and long-click
     * callbacks also get that tile's monitor.
     */
    public interface OnItemClickListener {
        void setOnItemClick(int pos);

        void setOnItemDoubleClick(int pos, SoftMonitor softMonitor);

        void setOnItemLongClick(int pos, SoftMonitor softMonitor);

        void addCameraClick();
    }


    /**
     * Returns true when any non-null slot holds this UID.
     */
    private boolean icContainCamera(String uid) {
        for (FourCameraBean cameraBean : list) {
            if (null != cameraBean && cameraBean.p2PCamera.getUID().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private void connect(FourCameraBean fourCameraBean) {
        if (fourCameraBean == null) return;

        int avChannel = fourCameraBean.avChannel;
        NewDeviceInfo deviceInfo = fourCameraBean.newDeviceInfo;

        // The session alive timeout (30 seconds) and auto wake-up setting go through static
        // IOTCAPIs calls made before each connect.
        int timeout = 30; // 单位：秒
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(timeout);
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);

        // p2P连接设备
        if (DeviceConfig.isLowPowerDevice((fourCameraBean.newDeviceInfo))) {
            String sonParam = fourCameraBean.newDeviceInfo.getDevicePasswd().substring(0, 8);
            fourCameraBean.p2PCamera.TK_connect(deviceInfo.getUId(), "admin", deviceInfo.getDevicePasswd(), sonParam, AccountManager.getTutkRegion());
        } else {
            fourCameraBean.p2PCamera.TK_connect(deviceInfo.getUId(), "admin", deviceInfo.getDevicePasswd());
        }
        // The AV channel is started and then the shared listener registered, so connection and
        // offline events for this camera reach P2PHandler.
        fourCameraBean.p2PCamera.TK_start(avChannel);
        fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
    }

    /**
     * 判断是否保留前两个bean
     *
     * @param isKeepTwo true保留前两个，false只保留第一个
     */
    public void disConnect(boolean isKeepTwo) {
        // Slot 0, and slot 1 too when isKeepTwo, stay connected; every later non-null slot is
        // stopped, disconnected and unregistered, e.g. isKeepTwo with four cameras tears down
        // indices 2 and 3.
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean == null) continue;
            if (isKeepTwo) {
                if (i > 1) {
                    bean.p2PCamera.TK_stopShow();
                    bean.p2PCamera.TK_disconnect();
                    bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                }
            } else {
                if (i > 0) {
                    bean.p2PCamera.TK_stopShow();
                    bean.p2PCamera.TK_disconnect();
                    bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                }
            }
        }
        // Pending messages are discarded and the field nulled, so on a second call the null check
        // skips this step.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 断开超过3个的
     */
    public void disConnectIsThree() {
        // Keeps slots 0 to 2 and tears down index 3 onward; unlike disConnect(boolean) it leaves
        // mHandler alone and notifies no tile.
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean == null) continue;
            if (i > 2) {
                bean.p2PCamera.TK_stopShow();
                bean.p2PCamera.TK_disconnect();
                bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            }
        }
    }

    /**
     * 删除其中一个位置的监控
     *
     * @param pos 位置
     */
    public void disConnect(int pos) {
        LogUtil.i(TAG, "pos = " + pos);
        // Slots are matched by P2PCamera reference, not UID, so every tile sharing this instance
        // is emptied before the camera is unregistered, stopped and disconnected once.
        P2PCamera p2PCamera = list.get(pos).p2PCamera;
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            if (bean.p2PCamera == p2PCamera) {
                // notifyItemChanged only schedules the bind, so the bind sees the null set on the
                // next line and draws an empty tile.
                notifyItemChanged(i);
                list.set(i, null);
            }
        }
        p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        p2PCamera.TK_stopShow();
        p2PCamera.TK_disconnect();

    }

    public void deleteCameraByUid(String uid) {
        // Records the first matching index; it also stays 0 when nothing matches, in which case
        // every tile is redrawn.
        int deleteUidPos = 0;
        List<FourCameraBean> tempList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            FourCameraBean bean = list.get(j);
            if (bean == null) continue;
            if (bean.p2PCamera.getUID().equals(uid)) {
                if (deleteUidPos == 0) {
                    deleteUidPos = j;
                }
            } else {
                // Non-matching beans are kept in order, dropping both the deleted UID and null
                // gaps.
                tempList.add(bean);
            }
        }
        LogUtil.i(TAG, "deleteUidPos = " + deleteUidPos + "tempList = " + tempList.size());
        // Rewrites the list compacted: slots [A, B, null, C] with B deleted become [A, C, null,
        // null] and tiles from index 1 onward are redrawn; the removed camera is not stopped or
        // disconnected here.
        for (int i = 0; i < list.size(); i++) {
            if (i < tempList.size()) {
                list.set(i, tempList.get(i));
            } else {
                list.set(i, null);
            }
            if (i >= deleteUidPos) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Unlike deleteCameraByUid, matching slots are emptied in place without shifting other tiles,
     * and each matching camera is unregistered, stopped and disconnected.
     */
    public void deleteByUid(String uid) {
        for (int i = 0; i < list.size(); i++) {
            FourCameraBean bean = list.get(i);
            if (bean == null) continue;
            if (bean.p2PCamera.getUID().equals(uid)) {
                notifyItemChanged(i);
                list.set(i, null);
                bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                bean.p2PCamera.TK_stopShow();
                bean.p2PCamera.TK_disconnect();
            }
        }
    }

    /**
     * Only uid and isTKStart decide what happens, and beans are matched by UID across the whole
     * list, not by channel.
     */
    private class P2PHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            int avChannel = bd.getInt("avChannel");
            String uid = bd.getString("uid");
            boolean isTKStart = bd.getBoolean("isTKStart"); //p2P连接类型

            byte[] data = bd.getByteArray("data"); // 视频数据
            switch (msg.what) {
                case 2:
                    LogUtil.e(TAG, "P2P连接上了... avChannel = " + avChannel + " uid = " + uid);
                    // A connect message restarts streams only when isTKStart is set; each matching
                    // slot not blocked by used-up data or power-off is marked online, started with
                    // the non-YUV call and given "updateTry" to attach its monitor.
                    if (isTKStart) {
                        for (int i = 0; i < list.size(); i++) {
                            FourCameraBean camera = list.get(i);
                            if (camera == null) continue;
                            if (camera.p2PCamera.getUID().equals(uid)) {
                                LogUtil.i(TAG, "P2P连接上了 i = " + i);
                                //手机卡流量耗尽、设备关机
                                boolean is4GDataRunOut = DeviceConfig.is4GDataRunsOut(camera.newDeviceInfo);
                                boolean isCameraTurnOff = DeviceConfig.isCameraTurnedOff(camera.newDeviceInfo);
                                if (!is4GDataRunOut && !isCameraTurnOff) {
                                    camera.isOffline = false;
                                    camera.p2PCamera.TK_startShow(camera.avChannel, true, isRunSoft, false);
                                    notifyItemChanged(i, "updateTry");
                                }
                            }
                        }
                    }
                    break;
                // Code 6, logged as a timeout, has no break and falls through into the offline
                // handling of 4 and 8.
                case 6:
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                    // 超时后同样按离线处理
                case 4:
                case 8:
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what + ", uid = " + uid);
                    // Each slot with this UID is marked offline and gets the "updateTry" bind,
                    // which shows retry unless a blocking overlay is visible.
                    for (int i = 0; i < list.size(); i++) {
                        FourCameraBean camera = list.get(i);
                        if (camera == null) continue;
                        if (camera.p2PCamera.getUID().equals(uid)) {
                            camera.isOffline = true;
                            notifyItemChanged(i, "updateTry");
                        }
                    }
                    break;
            }
        }
    }
}
