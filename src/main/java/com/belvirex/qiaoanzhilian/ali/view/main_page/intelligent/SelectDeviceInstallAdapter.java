/*
 * Renders one row per device of a package, styled by the online flag and the install status. For
 * status 0 it runs a countdown on the shared TimeDownUtil that watches for progress pushed through
 * setProgressNum. A stall of 30 ticks or the end of the countdown resets the row to the apply
 * button and calls InstallListener.onTimeOut. Taps on online rows go to OnItemClickListener:
 * status 1 goes to settings, and status 0 or 2 goes to install after a network check. Progress is
 * kept in adapter fields, so only one install is tracked at a time.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.List;
import java.util.Random;

public class SelectDeviceInstallAdapter extends RecyclerView.Adapter<SelectDeviceInstallAdapter.MyHolder> {
    private Context mContext;
    private List<MineIntelligentBean.VasPkgDeviceInfoVOS> mList;
    private OnItemClickListener onItemClickListener;
    private InstallListener mInstallListener;
    private String TAG = SelectDeviceInstallAdapter.class.getSimpleName();
    private Animation animation;
    /**
     * The tick at which progress was last seen. It starts at the countdown length of 180, so with
     * no update the stall check first fails at tick 150.
     */
    private long tempRecordTime = 180;
    /**
     * Set by setProgressNum and consumed by the next even tick, which moves tempRecordTime to that
     * tick.
     */
    private boolean tempRecordInstallState;
    /**
     * One progress value for all rows. loadProgressBar resets it to 1, and the callers of
     * setProgressNum drive it upward.
     */
    int progressNum = 1;
    /**
     * Upper bound that progressNum is clamped to after each displayed tick.
     */
    int MAX = 99;
    private Random rand = new Random();

    public SelectDeviceInstallAdapter(Context mContext, List<MineIntelligentBean.VasPkgDeviceInfoVOS> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public interface OnItemClickListener{
        void toInstallClick(int position,MyHolder myHolder);
        void toSettingClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setInstallListener(InstallListener installListener){
        mInstallListener = installListener;
    }

    public void setData(List<MineIntelligentBean.VasPkgDeviceInfoVOS> mList){
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    /**
     * Besides storing the value, raising the flag makes the next even tick restart the 30-tick
     * stall window.
     */
    public void setProgressNum(int progressNum) {
        tempRecordInstallState = true;
        this.progressNum = progressNum;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_device_install, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MineIntelligentBean.VasPkgDeviceInfoVOS vos = mList.get(position);
        // A null entry skips all binding, including the click listener, so a recycled holder keeps
        // its previous content.
        if(vos == null){
            return;
        }
        holder.nameTv.setText(vos.getDevice_alias_name());
        // An online row first resets the spinner, the progress layout and the button visibility,
        // because recycled holders may carry another row's state.
        if(getDeviceIsOnline(vos)){ holder.deviceIv.setImageResource(R.drawable.intelligent_device_online_icon);
            holder.installTv.setTextColor(mContext.getResources().getColor(R.color.select_tv_color));
            Glide.with(mContext).asGif().load(R.drawable.rotation_gif).into(holder.progressLoading);
            holder.progressLoading.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.installTv.setVisibility(View.VISIBLE);
            switch (getDeviceInstallState(vos)){
                // Status 0 hides the button and shows the rotating progress icon. Every bind of
                // such a row restarts the shared countdown and sets progress back to 1.
                case 0:
                    holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressIcon.setImageResource(R.drawable.progress_icon);
                    holder.installTv.setVisibility(View.GONE);
                    loadProgressBar(holder);
                    break;
                case 1:
                    // With no expire_time, a status-1 row sets no text or button here. Otherwise
                    // it shows either expired or a yyyy-MM-dd date built from the timestamp.
                    if(vos.getExpire_time() != null){
                        if (isExpireFlag(vos)){
                            holder.detailsTv.setText(mContext.getString(R.string.expired));
                        }else{
                            holder.detailsTv.setText(mContext.getString(R.string.valid_until)+ TimeUtil.timestampToString(vos.getExpire_time(),"yyyy-MM-dd"));
                        }
                        holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        holder.installTv.setText(mContext.getResources().getString(R.string.to_setting));
                        holder.installTv.setBackgroundResource(R.drawable.stroke_r30_0099ff);
                    }
                    break;
                // Status 2 also covers a null status and any unknown value, as mapped by
                // getDeviceInstallState.
                case 2:
                    holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                    holder.installTv.setText(mContext.getResources().getString(R.string.apply));
                    holder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
                    break;
                // Status 3 shows a full bar at 100, stops the icon rotation, shows the finish icon
                // and hides the button.
                case 3:
                    holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(100);
                    holder.progressIcon.clearAnimation();
                    holder.progressIcon.setImageResource(R.drawable.progress_finish_icon);
                    break;
            }
        }else{
            // Offline rows get a grey button that the click handler ignores. Installed rows still
            // show their expiry, and all others show the not-applied text.
            holder.deviceIv.setImageResource(R.drawable.intelligent_device_offline_icon);
            holder.installTv.setBackgroundResource(R.drawable.bg_r30_eeeeee);
            holder.installTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            if(getDeviceInstallState(vos) == 1){
                if(vos.getExpire_time() != null){
                    if(isExpireFlag(vos)){
                        holder.detailsTv.setText(mContext.getString(R.string.expired));
                    }else{
                        holder.detailsTv.setText(mContext.getString(R.string.valid_until)+ TimeUtil.timestampToString(vos.getExpire_time(),"yyyy-MM-dd"));
                    }
                    holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    holder.installTv.setText(mContext.getResources().getString(R.string.to_setting));
                }
            }else{
                holder.detailsTv.setText(mContext.getResources().getString(R.string.no_apply));
                holder.detailsTv.setTextColor(mContext.getResources().getColor(R.color.ff9900));
                holder.installTv.setText(mContext.getResources().getString(R.string.apply));
            }
        }
        // Only online devices react to the install / setting button
        holder.installTv.setOnClickListener(view -> {
            // Status 3 matches no case, so tapping a finished row does nothing.
            if(onItemClickListener != null && getDeviceIsOnline(vos)){
                switch (getDeviceInstallState(vos)){
                    case 1:
                        onItemClickListener.toSettingClick(position);
                        break;
                    case 0:
                    case 2:
                        // Network is checked before the spinner appears, so a rejected tap leaves
                        // the button in place.
                        if(!NetworkUtil.isAvailable()){
                            ToastUtil.showToast(mContext.getString(R.string.no_network_click));
                            return;
                        }
                        // The spinner replaces the button before the callback. The holder is
                        // passed on with the position.
                        holder.progressLoading.setVisibility(View.VISIBLE);
                        holder.installTv.setVisibility(View.GONE);
                        onItemClickListener.toInstallClick(position,holder);
                        break;
                }
            }
        });
    }

    /**
     * A missing flag counts as expired. Only the exact, case-sensitive "Y" counts as expired when
     * the flag is present.
     */
    private boolean isExpireFlag(MineIntelligentBean.VasPkgDeviceInfoVOS vos){
        if(vos != null && vos.getExpire_flag() != null){
            return vos.getExpire_flag().equals("Y");
        }
        return true;
    }

    /**
     * Only an exact "Y" means online. A null entry or a null flag is treated as offline.
     */
    private boolean getDeviceIsOnline(MineIntelligentBean.VasPkgDeviceInfoVOS vos){
        if(vos != null && vos.getMqtt_online() != null){
            return vos.getMqtt_online().equals("Y");
        }
        return false;
    }

    /**
     * "0", "1" and "3" map to the same int. Null, "2" and any other string all become 2.
     */
    private int getDeviceInstallState(MineIntelligentBean.VasPkgDeviceInfoVOS vos){
        int temp = 2;
        if(vos == null || vos.getInstallStatus() == null){
            return temp;
        }
        String tempStr  = vos.getInstallStatus();
        switch (tempStr){
            case "0":
                temp = 0;
                break;
            case "1":
                temp = 1;
                break;
            case "3":
                temp = 3;
                break;
            default:
                temp = 2;
                break;
        }
        return temp;
    }

    /**
     * Starts the rotating icon and a 180-tick countdown that advances the bar and detects stalls.
     * Only one countdown runs at a time because the timer is a shared singleton.
     */
    private void loadProgressBar(MyHolder myHolder){
        progressNum = 1;
        animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        myHolder.progressIcon.startAnimation(animation);
        // Any countdown already running for another row is destroyed before the new one starts.
        TimeDownUtil.getInstance().onTimeDestroy();
        TimeDownUtil.getInstance().onTimeStart(180, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                // Only even ticks act. With no setProgressNum call, tempRecordTime stays 180, and
                // at tick 150 the gap reaches 30, so the row fails. A progress call recorded at
                // tick 170 moves that deadline to tick 140.
                if((int)millisUntilFinished % 2 == 0){
                    if(tempRecordInstallState){
                        tempRecordTime = millisUntilFinished;
                        tempRecordInstallState = false;
                    }else{
                        // No progress update for 30 ticks counts as a timeout
                        if(tempRecordTime - millisUntilFinished >= 30){
                            LogUtil.e(TAG,"\u8d85\u8fc730\u79d2\u8fd8\u6ca1\u8fdb\u5ea6\u53d8\u5316\uff0c\u663e\u793a\u8d85\u65f6");
                            TimeDownUtil.getInstance().onTimeDestroy();
                            installFailUI(myHolder);
                        }
                    }
                    // The bar shows the current value first, and the clamp applies afterwards. A
                    // value above 99 is therefore drawn once, and later ticks show 99 until
                    // setProgressNum changes it.
                    myHolder.progressBar.setProgress(progressNum);
                    if(progressNum > MAX){
                        progressNum = MAX;
                    }
                }
            }

            @Override
            public void onTimeFinish() {
                // Running out the whole countdown is handled the same as a stall.
                installFailUI(myHolder);
            }
        });
    }

    /**
     * Resets the row to the apply button and notifies the listener. The toast is skipped while the
     * app is in the background, and the listener is still notified when the holder is null.
     */
    private void installFailUI(MyHolder myHolder){
        if(!BelvirexApplication.appInBackground){
            ToastUtil.showShort(mContext.getString(R.string.intelligent_install_timeout));
        }
        if(myHolder != null){
            myHolder.progressLoading.setVisibility(View.GONE);
            myHolder.progressLayout.setVisibility(View.GONE);
            myHolder.installTv.setVisibility(View.VISIBLE);
            myHolder.installTv.setText(mContext.getResources().getString(R.string.apply));
            myHolder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
        }
        if(mInstallListener != null){
            mInstallListener.onTimeOut();
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since setData stores whatever is passed.
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView deviceIv;
        TextView nameTv,detailsTv,installTv;
        ImageView progressLoading,progressIcon;
        RelativeLayout progressLayout;
        ProgressBar progressBar;

        public MyHolder(View itemView) {
            super(itemView);
            deviceIv = itemView.findViewById(R.id.device_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            detailsTv = itemView.findViewById(R.id.details_tv);
            installTv = itemView.findViewById(R.id.install_tv);
            progressLoading = itemView.findViewById(R.id.progress_loading);
            progressLayout = itemView.findViewById(R.id.progress_layout);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressIcon = itemView.findViewById(R.id.progress_icon);
        }
    }

    public interface InstallListener{
        void onTimeOut();
    }
}
