/*
 * Shows a list of device cards in a RecyclerView, with an optional header view before the items
 * and an optional footer view after them, so adapter positions and list indexes differ by one when
 * a header is set. Binding fills each card with a name, a thumbnail, lock Wi-Fi icons from
 * LockWifiBleUtil maps, battery icons and the bottom action buttons, and hands clicks and some
 * visibility decisions to OnListener. Timestamps stored in AccountManager drive two countdowns: a
 * per-card reboot countdown, and a data-card switch countdown held in adapter-wide timers that
 * every card shares. setOnListener must be called before the first bind, and cancelTimer stops the
 * shared timers.
 */
package com.belvirex.biz.main_page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.R;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.view.CountDownTextView;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<DeviceListRecyclerAdapter.MyHolder> {

    /**
     * View-type codes returned by getItemViewType; only the header and footer codes change which
     * view onCreateViewHolder uses.
     */
    private final int ITEM_TYPE_NORMAL = 0;

    private final int ITEM_TYPE_HEADER = 1;

    private final int ITEM_TYPE_FOOTER = 2;

    /**
     * When set, this view takes adapter position 0 and pushes every list item down by one.
     */
    private View mHeaderView;

    private View mFooterView;

    private Context context;

    /**
     * The caller's list is kept by reference, not copied, so addLists and removePos change the
     * caller's list too.
     */
    private List<NewDeviceInfo> mList;

    /**
     * Dereferenced throughout binding without a null check.
     */
    private OnListener mOnListener;

    public static final String TAG = "DeviceListAdapter";

    /**
     * Data-card switch timer shared by all cards; starting a switch countdown for one card cancels
     * the one running for another.
     */
    CountDownTimer mTimer;

    /**
     * Second phase of the data-card switch, started when mTimer finishes.
     */
    CountDownTimer mDowmTimer;

    /**
     * 4 × 60 × 1000 = 240,000 ms; past this, an offline rebooted device gets no new countdown and
     * its reboot record is dropped.
     */
    public static final long MAX_WAIT_TIME = 4 * 60 * 1000;//4分钟，设备倒计时最长时间

    /**
     * Callbacks for card clicks and for visibility choices that bind leaves to the host; each
     * position passed out is a list index, not an adapter position.
     */
    public interface OnListener {

        void onItemClick(NewDeviceInfo item, int position);

        void onItemLongClick(View v, NewDeviceInfo item, int position);

        void onShowMoreClick(View v, NewDeviceInfo item, int position);

        void onCloudShow(HorizontalTextImgView v, NewDeviceInfo item);

        void showShareDevice(HorizontalTextImgView v, NewDeviceInfo item);

        void showPhoneReminder(HorizontalTextImgView v, NewDeviceInfo item);

        void onCloudImgClick(View v, NewDeviceInfo item);

        void phoneReminder(View v, NewDeviceInfo item);

        void dataCardRecharge(View v, NewDeviceInfo item);

        void upCameraName(NewDeviceInfo item, int position);

        /**
         * Called during every bind with the card's play-status view as the first argument.
         */
        void onPlayStatusShow(View viewMask, TextView tv_show, NewDeviceInfo mModel, TextView mTvOfflineHelp);

        void warmingClick(String uid, NewDeviceInfo mModel);

        /**
         * Fires when the reboot countdown or the second data-card switch phase ends.
         */
        void countDownFinish(int position);

        /**
         * Called from the first data-card switch phase when 90, 60, 30 or 0 whole seconds remain.
         */
        void countDownDataCardAwitch(NewDeviceInfo item, String uid, int position);

        void clickToPowerOn(NewDeviceInfo item);
    }

    /**
     * context is also cast to Activity in the thumbnail callback, so it must be an Activity.
     */
    public DeviceListRecyclerAdapter(Context context, List<NewDeviceInfo> mList, int nowPage) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * 删除某个数据
     *
     * @param pos
     */
    public void removePos(int pos) {
        // pos is a list index; the adapter position is one higher when a header is present.
        mList.remove(pos);
        int adapterPos = (mHeaderView != null) ? pos + 1 : pos;
        notifyItemRemoved(adapterPos);
        // Rebinding every item from the removed slot on refreshes the positions captured by the
        // click lambdas, which would otherwise point one item too far.
        notifyItemRangeChanged(adapterPos, getItemCount());
    }

    public void setOnListener(OnListener listener) {
        mOnListener = listener;
    }

    /**
     * Keeps the new reference and redraws every row, header and footer included.
     */
    public void setmList(List<NewDeviceInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addLists(List<NewDeviceInfo> deviceList) {
        // mList must be non-null and allow addAll.
        int startPosition = mList.size();
        mList.addAll(deviceList);
        // The inserted range starts at the list size before the add, shifted past the header if any.
        notifyItemRangeInserted((mHeaderView != null) ? startPosition + 1 : startPosition, deviceList.size());
    }

    /**
     * Takes a list index, not an adapter position, and returns null for a null list or an
     * out-of-range index.
     */
    public NewDeviceInfo getItem(int position) {
        if (mList == null) {
            return null;
        }
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already includes the new footer, so getItemCount() - 1 is the footer's own
        // position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 取消定时
     */
    public void cancelTimer() {
        // Only the shared data-card timers stop here; reboot countdowns run inside each card's
        // CountDownTextView.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mDowmTimer != null) {
            mDowmTimer.cancel();
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            // The header and footer views are used as given, so findViewById in MyHolder may leave
            // their fields null; onBindViewHolder returns before touching them.
            return new MyHolder(mHeaderView);
        }
        if (viewType == ITEM_TYPE_FOOTER) {
            return new MyHolder(mFooterView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.activity_device_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER) {
            return;
        }
        // Converts the adapter position to a list index, e.g. with a header, adapter position 3
        // reads mList.get(2).
        position = getRealItemPosition(position);
        NewDeviceInfo mInfo = mList.get(position);
        if (mInfo == null) {
            return;
        }
        // The click lambdas and timers below capture this list index for the callbacks.
        final int finalPosition = position;
        //设备名称
        String nickName = mInfo.getNickName();
        // When the lens type equals 0x10, an empty name or one starting with the camera string is
        // replaced with the lock string plus four characters from OtherUtil.getStringRandom; any
        // other device is renamed only when empty.
        if (mInfo.getDeviceInfo().getBinocularLensType() == 0x10) {
            if (TextUtils.isEmpty(nickName) || nickName.startsWith(context.getString(R.string.camera))) {
                nickName = context.getResources().getString(R.string.lock_intelligent) + OtherUtil.getStringRandom(4);
            }
        } else {
            if (TextUtils.isEmpty(nickName)) {
                nickName = context.getResources().getString(R.string.camera) + OtherUtil.getStringRandom(4);
            }
        }
        holder.deviceName.setText(nickName);
        // Writing the name back keeps the random suffix fixed on later binds instead of making a
        // new one each time.
        mInfo.setNickName(nickName);
        holder.editNameLayout.setOnClickListener(v -> {
            // Renaming is offered only for the user's own devices.
            if (mInfo.selfDevice()) {
                mOnListener.upCameraName(mInfo, finalPosition);
            }
        });
        //填充设备缩略图
        MyBitmapUtil.getHeadPath(mInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
                // The path may arrive after the screen is gone, and Glide must not load into a
                // destroyed Activity.
                if (context == null || ((Activity) context).isDestroyed()) {
                    return;
                }
                holder.imgOfflineBg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(path)) {
                    if (mInfo.getDeviceInfo().getBinocularLensType() == 0x10) {
                        holder.itemBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        holder.itemBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    //离线设备只显示离线背景
                    if (!mInfo.isDeviceOnline() && !mInfo.isLowPowerDevice()) {
                        holder.imgOfflineBg.setVisibility(View.VISIBLE);
                    } else {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.menu_item_large_bg_new);
                        requestOptions.error(R.drawable.menu_item_large_bg_new);
                        requestOptions.dontAnimate();
                        Glide.with(context).load(path).apply(requestOptions).into(holder.itemBg);
                    }
                } else {
                    //这里需要被记载默认图片
                    Glide.with(context).clear(holder.itemBg);
                    holder.itemBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.itemBg.setBackgroundResource(R.drawable.menu_item_large_bg_new);
                }
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {

            }
        });
        holder.itemBg.setTag(R.id.roundiv_bg, position);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.itemBg.getLayoutParams();
        // Sets a 16:9 height from the screen width less 52dp; e.g. 1080 px wide at density 3 gives
        // (1080 − 156) × 9 / 16 = 519 px.
        linearParams.height = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 52)) * 9 / 16;
        if (mInfo.getMsgPushEnable()) {
            holder.warming.setVisibility(View.VISIBLE);
        } else {
            holder.warming.setVisibility(View.GONE);
        }
        // Lock cards show the Bluetooth and Wi-Fi icons and always hide the alarm icon, whatever
        // the push setting.
        if (DeviceConfig.isLockDoor(mInfo)) {
            holder.bleIcon.setVisibility(View.VISIBLE);
            holder.wifiIcon.setVisibility(View.VISIBLE);
            holder.warming.setVisibility(View.GONE);
        } else {
            holder.bleIcon.setVisibility(View.GONE);
            holder.wifiIcon.setVisibility(View.GONE);
        }
        //wifi图标显示
        String bleName = getBleName(mInfo.getMacAddress());
        if (mInfo.isDeviceOnline()) {
            // A stored level of -60 or more is strong, -61 to -74 is medium and -75 or less is
            // weak, e.g. -70 picks wifi_singal_2; a missing entry shows the strong icon.
            if (LockWifiBleUtil.wifiMap.containsKey(bleName) && LockWifiBleUtil.wifiMap.get(bleName) != null) {
                int level = (int) LockWifiBleUtil.wifiMap.get(bleName);
                if (level >= -60) {
                    holder.wifiIcon.setImageResource(R.mipmap.wifi_singal_1);
                } else if (level < -60 && level > -75) {// [-75 ，-60） 中等
                    holder.wifiIcon.setImageResource(R.mipmap.wifi_singal_2);
                } else {// （-75,-100] 差
                    holder.wifiIcon.setImageResource(R.mipmap.wifi_singal_3);
                }
            } else {
                holder.wifiIcon.setImageResource(R.mipmap.wifi_singal_1);
            }
        } else {
            holder.wifiIcon.setImageResource(R.mipmap.wifi_disconnect);
        }
        //蓝牙图标显示
        if (LockWifiBleUtil.bleMap != null && LockWifiBleUtil.bleMap.containsKey(bleName) && Boolean.TRUE.equals(LockWifiBleUtil.bleMap.get(bleName))) {
            holder.bleIcon.setImageResource(R.mipmap.lock_main_disconnect_icon);
        } else {
            holder.bleIcon.setImageResource(R.mipmap.lock_main_disconnect_icon);
        }
        mOnListener.onPlayStatusShow(holder.tv_show_play_status, holder.tv_show, mInfo, holder.mTvOfflineHelp);
        // A stored reboot time marks a device as rebooting.
        if (isRebootDevice(mInfo)) {
            long firstTime = AccountManager.getDeviceRebootTime(mInfo.getDeviceid());//重启首次执行时间
            long diffTime = System.currentTimeMillis() - firstTime;
            Log.d(TAG, "diffTime:" + diffTime);
            // Within the first minute the countdown always runs; after that it stops once the
            // device is online or low-power, and otherwise continues until MAX_WAIT_TIME.
            if (diffTime < 60 * 1000) {
                startCountDown(holder, mInfo, finalPosition);
            } else {
                if (mInfo.isDeviceOnline() || mInfo.isLowPowerDevice()) {
                    holder.linOffLine.setVisibility(View.GONE);
                    holder.tv_show_play_status.setVisibility(View.VISIBLE);
                    holder.rebootLine.setVisibility(View.GONE);
                    removeRebootInfo(mInfo);
                } else {
                    //重启1分钟未上线
                    if (diffTime < MAX_WAIT_TIME) {
                        startCountDown(holder, mInfo, finalPosition);
                    } else {
                        removeRebootInfo(mInfo);
                    }
                }
            }
        } else {
            //离线
            if (!mInfo.isDeviceOnline() && !mInfo.isLowPowerDevice()) {
                // A recycled holder may still have a reboot countdown running from another card,
                // so it is stopped here.
                holder.rebootTimeTv.stopCountDown();
                holder.rebootLine.setVisibility(View.GONE);
                holder.linOffLine.setVisibility(View.VISIBLE);
                holder.tv_show_play_status.setVisibility(View.GONE);
            } else {
                holder.linOffLine.setVisibility(View.GONE);
                holder.tv_show_play_status.setVisibility(View.VISIBLE);
                holder.rebootLine.setVisibility(View.GONE);

            }
        }

        // The switch countdown starts within two minutes of the recorded switch time, or at any
        // later time while the device is still offline; startCountDownDataCardAwitch then handles
        // records older than four minutes.
        if (isDataCardSwitchDevice(mInfo)) {
            long firstTime = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(mInfo.getDeviceid());//切换首次执行时间
            long diffTime = System.currentTimeMillis() - firstTime;
            if (diffTime > 0 && diffTime < 2 * 60 * 1000) {
                LogUtil.e("TAG", "倒计时11");
                startCountDownDataCardAwitch(holder, mInfo, finalPosition);
            } else {
                if (mInfo.isDeviceOnline() || mInfo.isLowPowerDevice()) {
                    holder.linOffLine.setVisibility(View.GONE);
                    holder.tv_show_play_status.setVisibility(View.VISIBLE);
                    holder.rebootLine.setVisibility(View.GONE);
                    holder.linDataCardSwitching.setVisibility(View.GONE);
                    removeDataCardSwitchInfo(mInfo);
                } else {
                    LogUtil.e("TAG", "倒计时22");
                    startCountDownDataCardAwitch(holder, mInfo, finalPosition);
                }
                holder.linDataCardSwitching.setVisibility(View.GONE);
            }
        } else {
            holder.linDataCardSwitching.setVisibility(View.GONE);
        }

        // Corner radius 15dp, shadow elevation 8dp, shadow alpha 0.2.
        holder.lin_device.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 8), 0.2f);
        holder.itemBg.setOnClickListener(v -> mOnListener.onItemClick(mInfo, finalPosition));
        holder.itemBg.setOnLongClickListener(v -> {
            mOnListener.onItemLongClick(v, mInfo, finalPosition);
            return true;
        });
        if (DeviceConfig.isLockDoor(mInfo)) {
            holder.mLockCapacity.setImageResource(MainPageHelper.getPowerIcon(mInfo.getCapacity()));
            holder.lockIconLayout.setVisibility(View.VISIBLE);
        } else {
            holder.lockIconLayout.setVisibility(View.GONE);
        }
        // The battery icon shows only for low-power or A7B-battery devices that are not locks;
        // locks show their level in lockIconLayout instead.
        if (!mInfo.isLowPowerDevice() && !DeviceConfig.isA7BBattery(mInfo, false)) {
            holder.iv_capacity.setVisibility(View.GONE);
        } else {
            if (DeviceConfig.isLockDoor(mInfo)) {
                holder.iv_capacity.setVisibility(View.GONE);
            } else {
                holder.iv_capacity.setVisibility(View.VISIBLE);
            }
            holder.iv_capacity.setImageResource(MainPageHelper.getPowerIcon(mInfo.getCapacity()));
        }
        //云存入口
        if (!CommonManager.isOpenCloudStorage()) {
            holder.cloudLayout.setVisibility(View.GONE);
        } else {
            // With cloud storage on, the listener decides whether cloudLayout is shown.
            mOnListener.onCloudShow(holder.cloudLayout, mInfo);
        }
        //4G 图标
        if (mInfo.isFlow()) {
            holder.layout4g.setVisibility(View.VISIBLE);
        } else {
            holder.layout4g.setVisibility(View.GONE);
        }
        //分享
        mOnListener.showShareDevice(holder.moreLayout, mInfo);
        //呼叫
        mOnListener.showPhoneReminder(holder.callLayout, mInfo);
        //更多
        holder.moreLayout.setOnClickListener(v -> mOnListener.onShowMoreClick(v, mInfo, finalPosition));
        //4G
        holder.layout4g.setOnClickListener(v -> mOnListener.dataCardRecharge(v, mInfo));
        //呼叫
        holder.callLayout.setOnClickListener(v -> mOnListener.phoneReminder(v, mInfo));
        //云存储
        holder.cloudLayout.setOnClickListener(v -> mOnListener.onCloudImgClick(v, mInfo));
        //防盗推送/开关
        holder.warming.setOnClickListener(v -> {
            mOnListener.warmingClick(mInfo.getUId(), mInfo);
        });
        int fcPakcageStatus = mInfo.getFcPakcageStatus();
        // Values other than 1, 2 and 4 leave whatever icon the recycled view already had.
        switch (fcPakcageStatus) {
            case 1:
                holder.layout4g.setImageResource(R.drawable.icon_4g);
                break;
            case 2:
                holder.layout4g.setImageResource(R.drawable.icon_4g_expire);
                break;
            case 4:
                holder.layout4g.setImageResource(R.drawable.icon_4g_exhaust);
                break;
        }
        if (DeviceConfig.supportVideoOnOff(mInfo)) {
            // With the power switch on, the prompt depends on
            // DeviceConfig.getVideoOnOffTimeStatus; with it off, the prompt always shows; other
            // values leave the visibility unchanged.
            if (mInfo.getVideoOnOffEnable() == 1) {
                //开
                if (DeviceConfig.getVideoOnOffTimeStatus(mInfo)) {
                    holder.linPowerOnPrompt.setVisibility(View.VISIBLE);
                } else {
                    holder.linPowerOnPrompt.setVisibility(View.GONE);
                }
            } else if (mInfo.getVideoOnOffEnable() == 0) {
                //关
                holder.linPowerOnPrompt.setVisibility(View.VISIBLE);
            }
        } else {
            holder.linPowerOnPrompt.setVisibility(View.GONE);
        }
        holder.tvCameraSwitchTitle.setOnClickListener(v -> mOnListener.clickToPowerOn(mInfo));
        //判断四个View 靠哪个在最右边
        if (isShow(holder.layout4g) || isShow(holder.callLayout) || isShow(holder.cloudLayout) || isShow(holder.moreLayout)) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        holder.emptyView.setVisibility(View.GONE);
        holder.emptyView2.setVisibility(View.GONE);
        // The two spacers appear when exactly one of the four action views is visible, e.g. only
        // cloudLayout.
        if ((!isShow(holder.layout4g) && !isShow(holder.callLayout) && isShow(holder.cloudLayout) && !isShow(holder.moreLayout))
                || (!isShow(holder.layout4g) && !isShow(holder.callLayout) && !isShow(holder.cloudLayout) && isShow(holder.moreLayout))
                || (isShow(holder.layout4g) && !isShow(holder.callLayout) && !isShow(holder.cloudLayout) && !isShow(holder.moreLayout))
                || (!isShow(holder.layout4g) && isShow(holder.callLayout) && !isShow(holder.cloudLayout) && !isShow(holder.moreLayout))) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.emptyView2.setVisibility(View.VISIBLE);
        }
    }

    private boolean isShow(View view) {
        // INVISIBLE and GONE both count as hidden.
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * 设备是否重启
     *
     * @param mInfo
     * @return
     */
    private boolean isRebootDevice(NewDeviceInfo mInfo) {
        // Looks up the reboot time by UId, while removeRebootInfo and startCountDown use
        // getDeviceid.
        return AccountManager.getDeviceRebootTime(mInfo.getUId()) > 0;
    }

    /**
     * 移除重启
     *
     * @param mInfo
     */
    private void removeRebootInfo(NewDeviceInfo mInfo) {
        AccountManager.removeDeviceRebootTime(mInfo.getDeviceid());
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(MyHolder holder, NewDeviceInfo mInfo, int finalPosition) {
        //需要重置
        long firstTime = AccountManager.getDeviceRebootTime(mInfo.getDeviceid());//重启首次执行时间
        // The countdown runs to the next full minute after the reboot time, e.g. 75,000 ms elapsed
        // gives 75,000 % 60,000 = 15,000 and a 45,000 ms countdown.
        long diffTime = System.currentTimeMillis() - firstTime;//时间差
        long aa = diffTime % (60 * 1000);
        long diffTime2 = 60 * 1000 - aa;
        holder.rebootLine.setVisibility(View.VISIBLE);
        holder.linOffLine.setVisibility(View.GONE);

        // Stopping first keeps a rebind from starting a second countdown on the same view.
        if (holder.rebootTimeTv.isCountDown()) {
            holder.rebootTimeTv.stopCountDown();
        }
        holder.rebootTimeTv.startCountDown(diffTime2, new CountDownTextView.CountDownListener() {
            @Override
            public void onCountDownFinishListener() {
                mOnListener.countDownFinish(finalPosition);
            }
        });
    }

    private boolean isDataCardSwitchDevice(NewDeviceInfo mInfo) {
        // A device counts as switching only when the value stored under its id equals its own id.
        String doubleFlowCardSoftSwitch = AccountManager.getDoubleFlowCardSoftSwitch(mInfo.getDeviceid());
        return !TextUtils.isEmpty(doubleFlowCardSoftSwitch) && mInfo.getDeviceid().equals(doubleFlowCardSoftSwitch);
    }

    /**
     * 移除流量卡切换信息
     *
     * @param mInfo
     */
    private void removeDataCardSwitchInfo(NewDeviceInfo mInfo) {
        // Clears the switch flag and its time together, and only when the flag is set.
        if (isDataCardSwitchDevice(mInfo)) {
            AccountManager.removeDoubleFlowCardSoftSwitch(mInfo.getDeviceid());
            AccountManager.removeDoubleFlowCardSoftSwitchTime(mInfo.getDeviceid());
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDownDataCardAwitch(MyHolder holder, NewDeviceInfo mInfo, int finalPosition) {
        holder.linDataCardSwitching.setVisibility(View.VISIBLE);
        holder.linOffLine.setVisibility(View.GONE);
        // Only one switch countdown runs at a time across all cards.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Default length is two minutes; with 50,000 ms elapsed the timer runs for the remaining
        // 70,000 ms, and past two minutes it runs the full two minutes.
        long timerInitialTime = 1000 * 60 * 2;
        long firstTime = AccountManager.getDeviceDoubleFlowCardSoftSwitchTime(mInfo.getDeviceid());//切换首次执行时间
        long secondDiffTime = System.currentTimeMillis() - firstTime;
        if (secondDiffTime > 2 * 60 * 1000 && secondDiffTime <= 4 * 60 * 1000) {
        } else {
            if (secondDiffTime > 4 * 60 * 1000) {
                // Older than four minutes, the record is removed but the two-minute timer below
                // still starts.
                removeDataCardSwitchInfo(mInfo);
            } else {//小于2分钟
                timerInitialTime = 60 * 1000 * 2 - secondDiffTime;
            }
        }

        holder.tv_switch_traffic.setText(R.string.switching_in_progress);
        mTimer = new CountDownTimer(timerInitialTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long intTime = millisUntilFinished / 1000;
                // Polls the listener when the remaining whole seconds read 90, 60, 30 or 0.
                if (intTime == 0 || intTime == 30 || intTime == 60 || intTime == 90) {
                    mOnListener.countDownDataCardAwitch(mInfo, mInfo.getUId(), finalPosition);
                }
            }

            @Override
            public void onFinish() {
                LogUtil.e("TAG", "倒计时33");
                if (mDowmTimer != null) {
                    mDowmTimer.cancel();
                }
                holder.tv_switch_traffic.setText(R.string.switching_in_progress_1);
                // Starts a second phase of 180,000 ms, three minutes, with different text.
                downTimer(180_000, finalPosition);
            }
        }.start();
    }

    private void downTimer(long totalTime, int position) {
        // Stored in mDowmTimer so cancelTimer and the next first-phase finish can stop it; only
        // onFinish does anything.
        mDowmTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mOnListener.countDownFinish(position);
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // A null or empty list adds nothing, so a header and footer alone give a count of 2.
        if (mList != null && mList.size() > 0) {
            itemCount += mList.size();
        }
        if (mHeaderView != null) {
            itemCount++;
        }
        if (mFooterView != null) {
            itemCount++;
        }
        return itemCount;
    }

    //修正position
    private int getRealItemPosition(int position) {
        // Inverse of the shift used in removePos and addLists.
        return (mHeaderView != null) ? position - 1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and three items the count is 5: 0 is the header, 4 the footer,
        // and 1 to 3 map to list indexes 0 to 2.
        if (mHeaderView != null && position == 0) {// 位置在第一个，且有添加HeaderView
            return ITEM_TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {// 位置在footer
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_NORMAL; //中间的都算普通的item
    }


    /**
     * Looks up every card view by id; for header or footer views the missing ids leave these
     * fields null.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView deviceName;

        LinearLayout editNameLayout;

        RoundedImageView itemBg;

        LinearLayoutCompat linOffLine;

        ImageView warming;

        AppCompatImageView bleIcon;

        AppCompatImageView wifiIcon;

        TextView tv_show_play_status;

        TextView tv_show;

        TextView mTvOfflineHelp;

        TextView tx_online_status;

        QMUILinearLayout lin_device;

        ImageView iv_capacity;

        HorizontalTextImgView callLayout, cloudLayout, layout4g, moreLayout;

        LinearLayout bottomLayout;

        View bottomView;

        View emptyView;

        View emptyView2;

        LinearLayoutCompat depletedBattery;

        LinearLayoutCompat rebootLine;

        CountDownTextView rebootTimeTv;

        LinearLayoutCompat linDataCardSwitching;

        AppCompatTextView tv_switch_traffic;

        LinearLayoutCompat linPowerOnPrompt;

        AppCompatTextView tvCameraSwitchTitle;

        AppCompatImageView imgOfflineBg,mLockCapacity;

        ConstraintLayout lockIconLayout;

        public MyHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.tv_camera_name);
            editNameLayout = itemView.findViewById(R.id.edit_name_layout);
            itemBg = itemView.findViewById(R.id.roundiv_bg);
            linOffLine = itemView.findViewById(R.id.linOffLine);
            warming = itemView.findViewById(R.id.iv_warm);
            bleIcon = itemView.findViewById(R.id.lock_blue_icon);
            wifiIcon = itemView.findViewById(R.id.lock_wifi_icon);
            tv_show_play_status = itemView.findViewById(R.id.tv_show_play_status);
            tv_show = itemView.findViewById(R.id.tv_show_update);
            mTvOfflineHelp = itemView.findViewById(R.id.tv_offline_help);
            tx_online_status = itemView.findViewById(R.id.tx_online_status);
            lin_device = itemView.findViewById(R.id.qmui_device);
            iv_capacity = itemView.findViewById(R.id.iv_capacity);
            callLayout = itemView.findViewById(R.id.call_layout);
            cloudLayout = itemView.findViewById(R.id.cloud_layout);
            layout4g = itemView.findViewById(R.id.layout_4g);
            moreLayout = itemView.findViewById(R.id.more_layout);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            bottomView = itemView.findViewById(R.id.bottom_view);
            emptyView = itemView.findViewById(R.id.empty_view);
            emptyView2 = itemView.findViewById(R.id.empty_view2);
            depletedBattery = itemView.findViewById(R.id.depletedBattery);
            rebootLine = itemView.findViewById(R.id.reboot);
            rebootTimeTv = itemView.findViewById(R.id.reboot_time_text);
            linDataCardSwitching = itemView.findViewById(R.id.lin_data_card_switching);
            tv_switch_traffic = itemView.findViewById(R.id.tv_switch_traffic);
            linPowerOnPrompt = itemView.findViewById(R.id.lin_power_on_prompt);
            tvCameraSwitchTitle = itemView.findViewById(R.id.tv_camera_switch_title);
            imgOfflineBg=itemView.findViewById(R.id.img_offline_bg);
            mLockCapacity=itemView.findViewById(R.id.lock_iv_capacity);
            lockIconLayout=itemView.findViewById(R.id.lock_icon_layout);
        }
    }

    /**
     * 获取蓝牙的名称
     *
     * @param mac
     * @return
     */
    private String getBleName(String mac) {
        // A MAC longer than 12 characters becomes "MQA-" plus its last five characters with colons
        // removed, e.g. "AA:BB:CC:DD:EE:FF" gives "MQA-EEFF"; other input returns an empty string.
        if (!TextUtils.isEmpty(mac)) {
            if (mac.length() > 12) {
                return "MQA-" + mac.substring(mac.length() - 5).replace(":", "");
            }
        }
        return "";
    }
}
