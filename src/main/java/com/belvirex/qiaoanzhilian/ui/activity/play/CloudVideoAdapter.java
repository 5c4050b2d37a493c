/*
 * Every row is a padded TextView built in code. Binding writes String.valueOf of the item, so any
 * object can be listed and a null item shows "null".
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud events of a day under a player: one row per event, shown by its text. The list is the
 * adapter's own; callers change it through getList() and then notify.
 */
public class CloudVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> mList = new ArrayList<>();

    public List<Object> getList() {
        return mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // 12 dp in pixels: at density 2.0 the padding is 24 px, and the cast drops any fraction.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(mList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
