/*
 * Builds its whole UI in code: a RecyclerView of check boxes above a row of cancel and OK text
 * buttons, in a popup 240dp wide with the given height. Each box reads and writes the fourSelect
 * flag of its row object directly, so the caller's list changes as the user ticks. Confirm hands
 * back that same list object, and cancel itself undoes no tick. The row whose device id equals the
 * watched device's UId gets a disabled box, so its flag keeps whatever value it had.
 */
package com.belvirex.qiaoanzhilian.ui.activity.four_picture;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.List;

/**
 * Four-picture mode: a panel at the right edge listing the user's cameras with a check box each,
 * to pick which ones the grid shows. The camera being watched stays checked. Confirm hands back
 * the list with the new choices.
 */
public class PopupWindowRight extends PopupWindow {

    /**
     * Called from the button clicks; with no listener set, both buttons do nothing.
     */
    public interface onClickListener {
        void setOnCancel();

        void setOnComfirm(List<SearchDeviceResponse.DataBean.RowsBean> dataBeanList);
    }

    /**
     * Held by reference and not copied: the adapter and confirm both work on the caller's list. A
     * null list shows no rows.
     */
    private final List<SearchDeviceResponse.DataBean.RowsBean> mList;
    private final NewDeviceInfo mDeviceInfo;
    private onClickListener mListener;
    /**
     * Calling notify on this adapter after changing rows redraws the boxes from the rows' current
     * fourSelect flags.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> choiceDeviceListRecyclerAdapter;

    public PopupWindowRight(Activity activity, int height, List<SearchDeviceResponse.DataBean.RowsBean> list,
                            NewDeviceInfo deviceInfo) {
        super(activity);
        mList = list;
        mDeviceInfo = deviceInfo;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        choiceDeviceListRecyclerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A bare CheckBox is the whole item view, which is why bind casts holder.itemView
                // back to it.
                CheckBox box = new CheckBox(parent.getContext());
                box.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
                return new RecyclerView.ViewHolder(box) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                SearchDeviceResponse.DataBean.RowsBean row = mList.get(position);
                CheckBox box = (CheckBox) holder.itemView;
                // A recycled box still carries the previous row's listener. Without clearing it,
                // setChecked below would fire it and copy this row's state onto the row it showed
                // before.
                box.setOnCheckedChangeListener(null);
                box.setText(row.getDeviceName());
                box.setChecked(row.isFourSelect());
                // With no device info, or a row without an id, every box stays enabled.
                boolean current = mDeviceInfo != null && row.getDeviceId() != null
                        && row.getDeviceId().equals(mDeviceInfo.getUId());
                box.setEnabled(!current);
                box.setOnCheckedChangeListener((b, checked) -> row.setFourSelect(checked));
            }

            @Override
            public int getItemCount() {
                return mList == null ? 0 : mList.size();
            }
        };
        rv.setAdapter(choiceDeviceListRecyclerAdapter);
        // Height 0 with weight 1 lets the list take only the space the buttons leave, so the
        // buttons stay on screen however many rows there are.
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(button(activity, R.string.cancel, v -> {
            if (mListener != null) {
                mListener.setOnCancel();
            }
        }));
        buttons.addView(button(activity, R.string.ok, v -> {
            if (mListener != null) {
                mListener.setOnComfirm(mList);
            }
        }));
        root.addView(buttons);
        setContentView(root);
        setWidth(dp2px(240));
        setHeight(height);
        // Focusable plus outside-touchable with a background set lets a touch outside or the back
        // key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static TextView button(Activity activity, int text, View.OnClickListener l) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setPadding(dp2px(16), dp2px(12), dp2px(16), dp2px(12));
        tv.setOnClickListener(l);
        return tv;
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    public static int dp2px(float dp) {
        // Uses the system display metrics, not the activity's, and adds 0.5 to round to the
        // nearest pixel. For example, 12dp at density 2.625 is 31.5, which becomes 32.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
