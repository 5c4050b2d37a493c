/*
 * Binds package entries into a vertical list. Each row shows the icon (loaded with Glide), the
 * name, and an HTML line that highlights the supported-device count in a different color. Row taps
 * report the adapter position to one listener, and the activity maps it back to its own list.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.List;

public class MineIntelligentAdapter extends RecyclerView.Adapter<MineIntelligentAdapter.MyHolder> {
    private Context mContext;
    private List<MineIntelligentBean> mList;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference. Later data arrives only through setData.
     */
    public MineIntelligentAdapter(Context mContext, List<MineIntelligentBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<MineIntelligentBean> mList) {
        this.mList = mList;
        // Full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_intelligent, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MineIntelligentBean bean = mList.get(position);
        if (bean != null) {
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.nameIv);
            holder.nameTv.setText(bean.getVas_pkg_name());
            // Two grey (#666666) font segments surround the device count in red (#EF4340).
            // Html.fromHtml turns the font tags into colored spans.
            String tvDesc = "<font color='#666666'>\u60a8\u6709</font> <font color='#EF4340'>" + bean.getSupportDeviceNum() + "</font> <font color='#666666'>\u53f0\u8bbe\u5907\u53ef\u4f7f\u7528</font> ";
            holder.descTv.setText(Html.fromHtml(tvDesc));
        }
        // The listener is attached even when the bean is null, and it is read at click time. A
        // listener set after binding still receives taps.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must be non-null here, because neither the constructor nor setData checks what is
        // passed.
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView nameIv;
        TextView nameTv, descTv;

        public MyHolder(View itemView) {
            super(itemView);
            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
        }
    }
}
