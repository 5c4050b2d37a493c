/*
 * Generic view holder for an inflated row, with helpers that look up a child of itemView by id on
 * every call and either set its text or return it cast to the caller's expected view type.
 */
package com.belvirex.lib_common_ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setText(int viewId, String text){
        TextView tv = itemView.findViewById(viewId);
        tv.setText(text);
    }

    public void setText(int viewId, int resId){
        TextView tv = itemView.findViewById(viewId);
        tv.setText(resId);
    }


    public <T extends View> T findViewById( int id ) {
        return itemView.findViewById(id);
    }
}
