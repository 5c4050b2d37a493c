/*
 * Binds a list of installed algorithm packages to RecyclerView rows showing each package's icon,
 * name and a status line. The list comes from the constructor or from setData, which replaces it
 * and redraws all rows. onBindViewHolder picks the status text from the expire flag and status
 * code, and row taps are forwarded by position to the listener when one is set.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;

import java.util.List;

public class AlgorithmInstalledAdapter extends RecyclerView.Adapter<AlgorithmInstalledAdapter.MyHolder>{

    private Context mContext;
    private List<AlgorithmInstallResponse.InstallProductBean> mList;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public AlgorithmInstalledAdapter(Context mContext, List<AlgorithmInstallResponse.InstallProductBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the new list reference and redraws every row; the list must not be null, since
     * getItemCount reads its size.
     */
    public void setData(List<AlgorithmInstallResponse.InstallProductBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_algorithm_installed, parent, false);
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // A null entry leaves the row's text and image as they were, yet the click listener below
        // is still attached.
        final AlgorithmInstallResponse.InstallProductBean installProductBean = mList.get(position);
        if (installProductBean != null) {
            holder.nameTv.setText(installProductBean.getVas_pkg_name());
            Glide.with(mContext).load(installProductBean.getVas_pkg_icon()).into(holder.algorithmIv);
            // Checks run in order: expired flag first, then status 8 (refunded text) and status 10
            // (expired2 text), each in red; only the remaining case shows the grey valid-until
            // date. For example, a row with expire_flag "Y" and status 8 shows the expire text,
            // not refunded.
            if(isExpireFlag(installProductBean)){
                holder.detailsTv.setText(mContext.getResources().getString(R.string.cloud_expire));
                holder.detailsTv.setTextColor(Color.parseColor("#FD0100"));
            }else if(installProductBean.getStatus() == 8){
                holder.detailsTv.setText(mContext.getResources().getString(R.string.refunded));
                holder.detailsTv.setTextColor(Color.parseColor("#FD0100"));
            }else if(installProductBean.getStatus() == 10){

                holder.detailsTv.setText(mContext.getResources().getString(R.string.expired2));
                holder.detailsTv.setTextColor(Color.parseColor("#FD0100"));
            }else{
                // The expiry timestamp goes through Long.valueOf and is formatted as yyyy-MM-dd
                // after the valid_until string.
                holder.detailsTv.setText(mContext.getString(R.string.valid_until) + TimeUtil.timestampToString(Long.valueOf(installProductBean.getExpire_time()),"yyyy-MM-dd"));
                holder.detailsTv.setTextColor(Color.parseColor("#999999"));
            }
        }
        // The lambda captures the position given to this bind and reports that number to the
        // listener on tap.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    /**
     * A null bean or a missing expire_flag counts as expired, so such a row shows the expire text;
     * otherwise only an exact, case-sensitive "Y" means expired.
     */
    private boolean isExpireFlag(AlgorithmInstallResponse.InstallProductBean mInstallBean){
        if (mInstallBean != null && mInstallBean.getExpire_flag() != null) {
            return mInstallBean.getExpire_flag().equals("Y");
        }
        return true;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void setOnItemClick(int  position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView algorithmIv; //套餐图片
        TextView nameTv; //套餐名称
        TextView detailsTv; //套餐过期时间

        public MyHolder(View view) {
            super(view);
            this.algorithmIv =  view.findViewById(R.id.algorithm_iv);
            this.nameTv = view.findViewById(R.id.name_tv);
            this.detailsTv = view.findViewById(R.id.details_tv);
        }
    }

}
