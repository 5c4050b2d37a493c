/*
 * Bottom popup listing items of a BottomListBean subtype with single selection. The constructor
 * wires the close button, the RecyclerView adapter and a row click handler. That handler moves the
 * select flag from the previous row to the tapped one, refreshes both rows, then forwards the
 * click. The list is held by reference and its flags are changed in place, with preSelected
 * tracking the marked index. showAndSelect resets every flag and marks one row before showing,
 * while plain show only refreshes rows as they stand.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.EventTypeListPopupAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class SelectEventTypeListPopup<T extends BottomListBean> extends MyAutoBottomPopup {
    private List<T> mDatas;
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Index of the marked row, or -1 until a row has been marked.
     */
    private int preSelected = -1;
    private EventTypeListPopupAdapter<T> adapter;

    public SelectEventTypeListPopup(@NonNull Context context,List<T> datas) {
        super(context,R.style.MyBotDialog);
        this.mDatas = datas;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_event_type, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(v->dismiss());
        adapter = new EventTypeListPopupAdapter<>(mDatas);
        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_date);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position,bean) -> {
            // With no earlier selection the last row counts as the previous one: with five items,
            // a tap on row 2 clears row 4 and marks row 2. When the tapped row is the previous
            // one, false is written last, so its flag ends cleared.
            if (preSelected == -1) {
                preSelected = datas.size() - 1;
            }
            mDatas.get(position).setSelect(true);
            mDatas.get(preSelected).setSelect(false);
            adapter.notifyItemChanged(preSelected);
            adapter.notifyItemChanged(position);
            preSelected = position;
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, position,bean);
            }
        });
        setRadius(QMUIDisplayHelper.dp2px(context,16));
        setCanceledOnTouchOutside(true);
        addContentView(contentView);
    }

    public void showAndSelect(int position) {
        selectPosition(position);
        super.show();
    }


    /**
     * Clears every flag, then marks one; position must be a valid index or get throws
     * IndexOutOfBoundsException.
     */
    private void selectPosition(int position) {
        for (T select : mDatas) {
            select.setSelect(false);
        }
        mDatas.get(position).setSelect(true);
        preSelected = position;
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    @Override
    public void show() {
        super.show();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
