/*
 * Binds beans into item_combo_expired rows. Each row shows the icon, name, fee-label description,
 * device name, expiry date, purchase date and a state line. Status 4 is labelled 已退款 and hides the
 * device and validity blocks; any other status is labelled 已完成 and shows them. Both branches set
 * the text and both visibilities, so a recycled row does not keep the previous bean's state. The
 * list is held by reference and swapped with setData, and whole-row taps go to an optional
 * listener by position.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

public class ComboExpiredAdapter extends RecyclerView.Adapter<ComboExpiredAdapter.MyHolder> {

    // 成员变量
    private Context mContext;
    /**
     * Held by reference; it must not be null, because getItemCount calls size on it.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> mList;

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView nameIv;
        TextView nameTv;
        TextView descTv;
        TextView comboStateTv;
        LinearLayout useDeviceLayout;
        TextView useDeviceNameTv;
        LinearLayout validityLayout;
        TextView validityTv;
        TextView purchaseTimeTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            nameIv = itemView.findViewById(R.id.name_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            comboStateTv = itemView.findViewById(R.id.combo_state_tv);
            useDeviceLayout = itemView.findViewById(R.id.use_device_layout);
            useDeviceNameTv = itemView.findViewById(R.id.use_device_name_tv);
            validityLayout = itemView.findViewById(R.id.validity_layout);
            validityTv = itemView.findViewById(R.id.validity_tv);
            purchaseTimeTv = itemView.findViewById(R.id.purchase_time_tv);
        }
    }

    public ComboExpiredAdapter(Context mContext, List<ComboDetailsResponse.VasAiProductInfosBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<ComboDetailsResponse.VasAiProductInfosBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gets the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_combo_expired, parent, false);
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
            // Example: "VIP-quarter" with fee_type "3" gives "0元试用 | quarter". Without a hyphen
            // only the prefix remains, and the prefix may be empty.
            if(intelligentBean.getProduct_name() != null && !TextUtils.isEmpty(intelligentBean.getProduct_name()) && intelligentBean.getProduct_name().contains("-")) {
                describe += intelligentBean.getProduct_name().split("-")[1];
            }
            holder.descTv.setText(describe);

            // Filled even for refunded rows, whose device block is hidden just below.
            holder.useDeviceNameTv.setText(intelligentBean.getDevice_name());

            // Expiry and purchase times both go through Long.valueOf and TimeUtil with the same
            // yyyy-MM-dd pattern.
            holder.validityTv.setText(TimeUtil.timestampToString(Long.valueOf(intelligentBean.getExpire_time()), "yyyy-MM-dd"));

            holder.purchaseTimeTv.setText(TimeUtil.timestampToString(Long.valueOf(intelligentBean.getTime()), "yyyy-MM-dd"));

            // Status 4 hides the device and validity blocks. Their text is still filled above, so
            // showing them again only needs a visibility change.
            if(intelligentBean.getVasProductStatus() == 4) {
                holder.comboStateTv.setText("已退款");
                holder.useDeviceLayout.setVisibility(View.GONE);
                holder.validityLayout.setVisibility(View.GONE);
            } else {
                holder.comboStateTv.setText("已完成");
                holder.useDeviceLayout.setVisibility(View.VISIBLE);
                holder.validityLayout.setVisibility(View.VISIBLE);
            }
        }

        // The whole row is clickable. It is set on every bind, including for null beans, and does
        // nothing while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.setOnItemClick(position);
            }
        });
    }

    /**
     * Same mapping as the other adapters: "0" and "3" get labels, anything else or a null bean
     * gets an empty prefix.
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
