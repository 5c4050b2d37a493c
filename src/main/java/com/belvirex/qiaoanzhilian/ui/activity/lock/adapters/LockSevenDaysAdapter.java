/*
 * Shows a checklist of SevenDayBean rows, each with a name and a checkbox image taken from the
 * bean's select flag. Tapping a row flips that flag directly on the bean held in the list and
 * redraws the whole list. Nothing is reported outward, so the selections can be read only from the
 * bean objects in the list given to the constructor or to setList.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.qiaoanzhilian.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class LockSevenDaysAdapter extends RecyclerView.Adapter<LockSevenDaysAdapter.SevenDaysViewHold> {

    /**
     * This is the caller's own list, not a copy. Toggles made here change the beans the caller
     * holds.
     */
    private List<SevenDayBean> mList;
    private final LayoutInflater layoutInflater;

    public LockSevenDaysAdapter(Context mContext, List<SevenDayBean> mList) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @NonNull
    @NotNull
    @Override
    public SevenDaysViewHold onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new SevenDaysViewHold(layoutInflater.inflate(R.layout.item_seven_days, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SevenDaysViewHold holder, int position) {
        if (mList != null && !mList.isEmpty()) {
            holder.mNameTv.setText(mList.get(position).getName());
            // The image reflects the current flag each time the row is bound. Because every toggle
            // rebinds all rows, the checkbox image always follows the flag.
            if (mList.get(position).isSelect()) {
                holder.mCbImg.setImageResource(R.mipmap.lock_cb_day_selected);
            } else {
                holder.mCbImg.setImageResource(R.mipmap.lock_cb_day_normal);
            }
            holder.mParentView.setOnClickListener(v -> {
                // Flips the stored bean and then rebinds the whole list. The lambda reads the bean
                // at the position captured when this row was bound.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    /**
     * Replaces the list reference and redraws. A null or empty list yields zero rows through
     * getItemCount.
     */
    public void setList(List<SevenDayBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    static class SevenDaysViewHold extends RecyclerView.ViewHolder {
        private AppCompatTextView mNameTv;
        private AppCompatImageView mCbImg;
        private View mParentView;

        public SevenDaysViewHold(@NonNull @NotNull View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.day_name_tv);
            mCbImg = itemView.findViewById(R.id.day_name_cb);
            mParentView = itemView;
        }
    }
}
