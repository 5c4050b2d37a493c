/*
 * A ListView adapter over AovInfo rows. Each row shows its timeTitle, and selected rows use
 * select_tv_color while the rest use color_1A1A1A. When a listener is set, a tap clears every
 * row's flag, marks the tapped row and reports its position. The adapter does not refresh itself
 * after a tap, so row colors change only on a later notifyDataSetChanged or setStringList.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.List;

public class AovAdapter extends BaseAdapter {
    private String TAG = "AovAdapter";
    private Context context;
    private List<AovInfo> stringList;
    private AovAdapter.onItemClick listener;

    public AovAdapter(Context context, List<AovInfo> stringList) {
        this.context = context;
        this.stringList = stringList;

    }

    @Override
    public int getCount() {
        // The list must not be null.
        return stringList.size();
    }

    @Override
    public Object getItem(int i) {
        return stringList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the row's position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_aov, null);
            viewHolder = new AovAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AovAdapter.ViewHolder) view.getTag();
        }

        viewHolder.item_content_tv.setText(stringList.get(i).getTimeTitle());
        if (stringList.get(i).isSelect()) {

            viewHolder.item_content_tv.setTextColor(context.getResources().getColor(R.color.select_tv_color));
        } else {

            viewHolder.item_content_tv.setTextColor(context.getResources().getColor(R.color.color_1A1A1A));
        }

        // The click listener is reset on every bind, because a recycled row may now stand for a
        // different position i.
        viewHolder.item_aov_lin.setOnClickListener(v -> {
            // With no listener set, taps leave the selection flags unchanged.
            if (listener != null) {

                for (int j = 0; j < stringList.size(); j++) {
                    stringList.get(j).setSelect(false);
                }

                stringList.get(i).setSelect(true);
                listener.onCheckClick(i);
            }
        });


        return view;
    }

    class ViewHolder {

        LinearLayout item_aov_lin;
        AppCompatTextView item_content_tv;

        public ViewHolder(View view) {
            item_aov_lin = view.findViewById(R.id.item_aov_lin);
            item_content_tv = view.findViewById(R.id.item_content_tv);
        }
    }

    public void setStringList(List<AovInfo> stringList) {
        // The list is stored by reference, so later changes the caller makes to it show up on the
        // next refresh.
        this.stringList = stringList;
        this.notifyDataSetChanged();
    }

    public List<AovInfo> getStringList() {

        return this.stringList;
    }

    public void setOnItemClick(onItemClick listener) {
        this.listener = listener;
    }

    public interface onItemClick {
        void onCheckClick(int i);
    }
}
