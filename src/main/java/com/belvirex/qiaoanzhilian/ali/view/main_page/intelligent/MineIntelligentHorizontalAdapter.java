/*
 * Shows the same package entries as the vertical list, but with only icon and name in a compact
 * item layout. At most the first four entries are shown. Row taps report the adapter position to a
 * single listener.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.ArrayList;
import java.util.List;

public class MineIntelligentHorizontalAdapter extends RecyclerView.Adapter<MineIntelligentHorizontalAdapter.MyHolder>{
    private Context mContext;
    /**
     * The empty list is only a starting value; the constructor always overwrites it with the
     * argument.
     */
    private List<MineIntelligentBean> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MineIntelligentHorizontalAdapter(Context mContext, List<MineIntelligentBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public interface OnItemClickListener{
        void setOnItemClick(int position);
    }

    public void setData(List<MineIntelligentBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_horizontal_intelligent, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // position is always below getItemCount, so only the first four entries are ever read.
        MineIntelligentBean bean = mList.get(position);
        if(bean != null){
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.nameIv);
            holder.nameTv.setText(bean.getVas_pkg_name());
        }
        // The listener is looked up when the row is tapped, so one registered after binding still
        // fires.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count. Six entries show 4, two show 2, and an empty list shows none.
        int maxNum = 4;
        return Math.min(mList.size(),maxNum);
    }

    class MyHolder extends RecyclerView.ViewHolder{
        ImageView nameIv;
        TextView nameTv;

        public MyHolder(View itemView) {
            super(itemView);
            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
        }
    }
}
