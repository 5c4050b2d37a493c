/*
 * Binds product beans into item_combo_effective rows. Each row gets the icon through Glide, the
 * package name, the purchase date, and a description built from a fee label plus the part of
 * product_name after the first hyphen. The list is held by reference; setData swaps it and redraws
 * every row. Taps on the to-use text go to an optional listener with the row position.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

public class ComboEffectiveAdapter extends RecyclerView.Adapter<ComboEffectiveAdapter.MyHolder> {

    // 成员变量
    private Context mContext;
    /**
     * Held by reference and not copied; it must not be null, because getItemCount calls size on
     * it.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> mList;

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView nameIv;
        TextView nameTv;
        TextView descTv;
        TextView toUseTv;
        TextView purchaseTimeTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            toUseTv = itemView.findViewById(R.id.to_use_tv);
            purchaseTimeTv = itemView.findViewById(R.id.purchase_time_tv);
        }
    }

    public ComboEffectiveAdapter(Context mContext, List<ComboDetailsResponse.VasAiProductInfosBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list and redraws all rows. Passing the same list again simply refreshes it
     * after changes made in place.
     */
    public void setData(List<ComboDetailsResponse.VasAiProductInfosBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    private ComboEffectiveAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gets the position the row was bound at when its to-use text is tapped.
     */
    public interface OnItemClickListener {
        void toUseClick(int position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_combo_effective, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ComboDetailsResponse.VasAiProductInfosBean intelligentBean = mList.get(position);

        if (intelligentBean != null) {
            Glide.with(mContext).load(intelligentBean.getVas_pkg_icon()).into(holder.nameIv);

            holder.nameTv.setText(intelligentBean.getVas_pkg_name());

            String feeType = getFeeType(intelligentBean);
            String describe = feeType;
            // Example: product_name "AI-month card" with fee_type "0" gives "免费使用 | month card".
            // Only split index 1 is used, so in "a-b-c" the "c" part is dropped.
            if(intelligentBean.getProduct_name() != null && !TextUtils.isEmpty(intelligentBean.getProduct_name()) && intelligentBean.getProduct_name().contains("-")) {
                describe += intelligentBean.getProduct_name().split("-")[1];
            }
            holder.descTv.setText(describe);

            // The time value goes through Long.valueOf and is formatted by TimeUtil as
            // year-month-day.
            holder.purchaseTimeTv.setText(TimeUtil.timestampToString(Long.valueOf(intelligentBean.getTime()), "yyyy-MM-dd"));
        }

        // Attached on every bind, even for a null bean. The listener is looked up at tap time, so
        // one set after binding still works.
        holder.toUseTv.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.toUseClick(position);
            }
        });
    }

    /**
     * Maps fee_type "0" and "3" to a prefix ending in " | ". Any other value, or a null bean,
     * gives an empty prefix. A null fee_type would throw inside the string switch.
     */
    private String getFeeType(ComboDetailsResponse.VasAiProductInfosBean vasAiProductInfosBean) {
        if (vasAiProductInfosBean != null) {
            switch (vasAiProductInfosBean.getFee_type()) {
                case "0":
                    return "免费使用 | ";
                case "3":
                    return "0元试用 | ";
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the current list.
        return mList.size();
    }

}
