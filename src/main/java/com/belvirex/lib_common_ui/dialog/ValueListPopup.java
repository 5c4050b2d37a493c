/*
 * A bottom-sheet popup with a title, a close icon and a list of rows, each bound to a typed value.
 * Subclasses call setValues to fill the rows and a parallel value list. Callers register a
 * listener and open the sheet with showAndSelect, which marks the matching row. A tap is turned
 * from its row position back into the value, so rows and values must stay index-aligned.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.adapter.BottomListPopupAdapter;
import com.belvirex.lib_common_ui.bean.BottomListBean;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of labelled values (quality, speed, voice ...): the row of the current value is
 * marked, and a tap reports (row view, position, value).
 */
public class ValueListPopup<T> extends MyAutoBottomPopup {
    /**
     * The rows the adapter shows; row i belongs to entry i of mValues.
     */
    private final List<BottomListBean> mRows = new ArrayList<>();
    private final List<T> mValues = new ArrayList<>();
    /**
     * The adapter holds this same list, so the display is updated by changing mRows and calling
     * notifyDataSetChanged.
     */
    private final BottomListPopupAdapter<BottomListBean> mAdapter = new BottomListPopupAdapter<>(mRows);
    private final TextView mTitleTv;
    private OnItemClickListener<T> mOnItemClickListener;

    public ValueListPopup(Context context, String title) {
        super(context, R.style.MyBotDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_event_type, null);
        mTitleTv = contentView.findViewById(R.id.tv_title);
        mTitleTv.setText(title);
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_date);
        recyclerView.setAdapter(mAdapter);
        // Looks up the value by row position instead of reading the bean, so the listener receives
        // the typed value.
        mAdapter.setOnItemClickListener((view, position, bean) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(view, position, mValues.get(position));
            }
        });
        setRadius(QMUIDisplayHelper.dp2px(context, 16));
        setCanceledOnTouchOutside(true);
        addContentView(contentView);
    }

    /**
     * Replaces the rows: labels[i] shows values[i].
     */
    protected void setValues(List<String> labels, List<T> values) {
        // Both lists are cleared together so row i stays paired with value i; values must hold at
        // least as many entries as labels, or the loop throws.
        mRows.clear();
        mValues.clear();
        for (int i = 0; i < labels.size(); i++) {
            mRows.add(new BottomListBean(String.valueOf(values.get(i)), labels.get(i), false, i));
        }
        mValues.addAll(values);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Marks the row of the given value (none if absent) and shows the list.
     */
    public void showAndSelect(T value) {
        for (int i = 0; i < mRows.size(); i++) {
            // Every row is reset on each call, so an earlier mark never lingers; if several rows
            // hold equal values, all of them are marked.
            mRows.get(i).setSelect(mValues.get(i).equals(value));
        }
        mAdapter.notifyDataSetChanged();
        show();
    }
}
