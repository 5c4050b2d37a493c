/*
 * Shows IntelligentAlgorithmBean entries in a RecyclerView, one row each, with a Glide-loaded
 * icon, a name, a description and a fee label. The caller supplies the list through the
 * constructor or setData and registers an OnItemClickListener. Taps on the row and taps on the fee
 * label are reported back by position through separate callbacks. The list is held by reference
 * and must not be null, since getItemCount reads its size.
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;

import java.util.List;

public class IntelligentAlgorithmAdapter extends RecyclerView.Adapter<IntelligentAlgorithmAdapter.MyHolder> {

    private Context mContext;
    private List<IntelligentAlgorithmBean> mList;

    public IntelligentAlgorithmAdapter(Context context, List<IntelligentAlgorithmBean> list) {
        mContext = context;
        mList = list;
    }

    private IntelligentAlgorithmAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(IntelligentAlgorithmAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps in the new list reference and redraws every row, since no per-item change is computed.
     */
    public void setData(List<IntelligentAlgorithmBean> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public IntelligentAlgorithmAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intelligent_algorithm, parent, false);
        return new IntelligentAlgorithmAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(IntelligentAlgorithmAdapter.MyHolder holder, final int position) {
        // A null entry leaves the recycled holder's views showing whatever was bound last; only
        // the click listeners below are still reset.
        IntelligentAlgorithmBean bean = mList.get(position);
        if (bean != null) {
            Glide.with(mContext).load(bean.getVas_pkg_icon()).into(holder.nameIv);
            holder.nameTv.setText(bean.getVas_pkg_name());
            holder.descTv.setText(bean.getVas_pkg_desc());
            holder.useTypeTv.setText(getFeeType(bean));
            // The divider is hidden only on the final row: with 3 entries, position 2 hides it
            // while positions 0 and 1 show it. The else branch is needed because a recycled holder
            // may arrive with the divider hidden.
            if (position == (mList.size() - 1)) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemClick(position);
                }
            }
        });

        // The fee label has its own handler. Taps it consumes go to setStateClick and do not also
        // reach the row's handler; with no listener set, either tap does nothing.
        holder.useTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.setStateClick(position);
                }
            }
        });
    }

    /**
     * Maps fee_type codes to label text: "0" gives free use, "1" gives the price after a yuan sign
     * (price 9.9 gives "￥9.9"), "2" gives coming soon and "3" gives a zero-yuan trial. A null
     * bean, product definition or code, and any other code, give an empty label.
     */
    private String getFeeType(IntelligentAlgorithmBean bean) {
        if (bean == null || bean.getPayProductDef() == null) return "";
        String feeType = bean.getPayProductDef().getFee_type();
        if (feeType == null) return "";
        switch (feeType) {
            case "0":
                return "免费使用";
            case "1":
                return "￥" + bean.getPayProductDef().getPrice();
            case "2":
                return "敬请期待";
            case "3":
                return "0元试用";
            default:
                return "";
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView nameIv;
        TextView nameTv;
        TextView descTv;
        TextView useTypeTv;
        View lineView;


        public MyHolder(View itemView) {
            super(itemView);
            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            useTypeTv = itemView.findViewById(R.id.use_type_tv);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClick(int position);
        void setStateClick(int position);
    }
}
