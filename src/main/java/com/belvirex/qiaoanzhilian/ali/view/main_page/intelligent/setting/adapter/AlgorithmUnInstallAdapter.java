/*
 * Renders a RecyclerView list of algorithm packages, each row showing a name, an icon and an
 * install control whose look follows the bean's status. Tapping install checks the network, swaps
 * the button for a spinning GIF and hands the row's position and holder to the
 * OnItemClickListener. Rows bound with status 1 start a countdown on the shared TimeDownUtil
 * instance, and the host reports progress through setProgressNum. If no progress arrives for 30
 * counts, or the countdown finishes, installFailUI restores the install button and calls
 * InstallListener.onTimeOut.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;

import java.util.List;

public class AlgorithmUnInstallAdapter extends RecyclerView.Adapter<AlgorithmUnInstallAdapter.MyHolder> {

    private String TAG = "AlgorithmUnInstallAdapter";

    private Context mContext;
    /**
     * Must be non-null before the list is attached, since getItemCount calls size() on it without
     * a check; setData replaces it wholesale and redraws every row.
     */
    private List<AlgorithmInstallResponse.InstallProductBean> mList;

    public AlgorithmUnInstallAdapter(Context context, List<AlgorithmInstallResponse.InstallProductBean> list){
        this.mContext = context;
        this.mList = list;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void setOnItemClick(int position);
        /**
         * Receives the holder as well as the position so the listener can act on that row's views
         * directly.
         */
        void setInstallClick(int position, MyHolder holder);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    private InstallListener mInstallListener;


    public interface InstallListener{
        void onTimeOut();
    }

    public void setInstallListener(InstallListener installListener) {
        this.mInstallListener = installListener;
    }

    public void setData(List<AlgorithmInstallResponse.InstallProductBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Set to true by setProgressNum and cleared on the next even tick; it is the only signal the
     * countdown uses to tell that progress moved.
     */
    private boolean tempRecordInstallState;
    /**
     * Tick value at which progress last changed; it is reset to 180 each time a countdown starts,
     * so the 30-count stall window is measured from the start.
     */
    private long tempRecordTime = 180L;

    /**
     * Only stores the value and raises the flag; nothing redraws here, so the bar picks up
     * progressNum on the next even tick of the countdown.
     */
    public void setProgressNum(int progress) {
        tempRecordInstallState = true;
        this.progressNum = progress;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_algorithm_un_install, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        AlgorithmInstallResponse.InstallProductBean bean = mList.get(position);

        if (bean != null) {

            // Every view is first reset to the not-installed layout because holders are recycled
            // and may still show another row's progress or spinner.
            holder.progressLoading.setVisibility(View.GONE);
            Glide.with(mContext).asGif().load(R.drawable.rotation_gif).into(holder.progressLoading);

            holder.progressLayout.setVisibility(View.GONE);
            holder.installTv.setVisibility(View.VISIBLE);
            holder.nameTv.setText(bean.getVas_pkg_name());
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.algorithmIv);

            // Status 2 adds nothing, so it keeps the reset layout above; status 3 falls through to
            // default, which does nothing more.
            switch (bean.getStatus()) {
                case 0: // 0-->未安装 1-->安装中
                    holder.installTv.setText(mContext.getResources().getString(R.string.install));
                    holder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff);
                    break;
                // Status 1 hides the button, shows the progress area, and starts the spinning icon
                // and the countdown.
                case 1:
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.installTv.setVisibility(View.GONE);
                    holder.progressIcon.setImageResource(R.drawable.progress_icon);
                    loadProgressBar(holder);
                    break;
                case 2:
                    break;
                case 3: // 3-->安装完成
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    // Finished rows show a full bar and stop any rotation started while the row
                    // had status 1.
                    holder.progressBar.setProgress(100);
                    holder.progressIcon.clearAnimation();
                    holder.progressIcon.setImageResource(R.drawable.progress_finish_icon);



                default:
                    break;
            }
        }

        // 点击事件
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener!=null) {
                onItemClickListener.setOnItemClick(position);
            }
        });

        // Both listeners capture the bind-time position; the spinner replaces the button before
        // the callback, so the row looks busy even when no listener is set, until a later bind or
        // installFailUI resets it.
        holder.installTv.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(mContext.getString(R.string.no_network_click));
                return;
            }
            holder.progressLoading.setVisibility(View.VISIBLE);
            holder.installTv.setVisibility(View.GONE);
            if (onItemClickListener!=null) {
                onItemClickListener.setInstallClick(position, holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        public ImageView algorithmIv;
        public TextView nameTv;
        public TextView installTv;
        public ProgressBar progressBar;
        public ImageView progressIcon;
        public RelativeLayout progressLayout;
        public ImageView progressLoading;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            algorithmIv = itemView.findViewById(R.id.algorithm_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            installTv = itemView.findViewById(R.id.install_tv);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressIcon = itemView.findViewById(R.id.progress_icon);
            progressLayout = itemView.findViewById(R.id.progress_layout);
            progressLoading = itemView.findViewById(R.id.progress_loading);

        }
    }


    /**
     * These are adapter fields, not per-item ones: one progress value, one cap and one animation
     * are shared by every row.
     */
    int progressNum = 1;
    int MAX = 99; // 模拟最大进度
    Animation animation;
    private void loadProgressBar(MyHolder myHolder) {
        animation = AnimationUtils.loadAnimation(mContext,R.anim.img_animation);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        myHolder.progressIcon.startAnimation(animation);

        myHolder.progressBar.setProgress(progressNum);
        // Ends any countdown already running on the shared instance, so only the most recently
        // bound status-1 row has a stall check running.
        TimeDownUtil.getInstance().onTimeDestroy();
        tempRecordTime = 180L;
        TimeDownUtil.getInstance().onTimeStart(180, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long l) {
                // The code reads l as counting down from 180. With progress last seen at l = 150
                // and none since, the check at l = 120 gives 150 - 120 = 30 and fails the install.
                // Odd ticks are skipped, so a stall is noticed within two counts.
                if ((int) l % 2 == 0) { // 每两秒触发一次
                    if (tempRecordInstallState) { // 代表有进度变化
                        tempRecordTime = l;
                        tempRecordInstallState = false;
                    } else { // 说明没进度变化
                        if (tempRecordTime - l >= 30) { // 超过30秒都没进度变化则直接UI处理 安装失败
                            LogUtil.e(TAG,"超过30秒还没进度变化，显示超时");
                            TimeDownUtil.getInstance().onTimeDestroy();
                            installFailUI(myHolder);
                        }

                    }
                    myHolder.progressBar.setProgress(progressNum);
                    // Clamps progressNum to 99 for later ticks; a full 100 bar is set only by
                    // binding status 3.
                    if (progressNum > MAX) progressNum = MAX; // 最多是99%
                }
            }

            @Override
            public void onTimeFinish() { // 总计时结束
                installFailUI(myHolder);
            }
        });
    }

    /**
     * The toast is skipped while the app is in the background, but the row reset and the listener
     * call happen either way.
     */
    private void installFailUI(MyHolder myHolder) {
        if (! BelvirexApplication.appInBackground){
            ToastUtil.showShort(mContext.getString(R.string.intelligent_install_timeout));
        }
        if (myHolder != null) {
            myHolder.progressLoading.setVisibility(View.GONE);
            myHolder.progressLayout.setVisibility(View.GONE);
            myHolder.installTv.setVisibility(View.VISIBLE);
            myHolder.installTv.setText(mContext.getResources().getString(R.string.install));
            myHolder.installTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff);
        }
        if (mInstallListener != null) {
            mInstallListener.onTimeOut(); // 安装结束了  主页面不用再显示安装进度条
        }
    }
}
