/*
 * Bottom sheet that lists the SevenDayBean entries the caller supplies and reports the chosen ones
 * through RecycleTypeClickListener. The four-argument constructor stores the list and listener and
 * builds the view. LockSevenDaysAdapter is given the same list instance, and the confirm handler
 * reads isSelect from that instance, so it passes only the entries marked selected to onSure.
 * Cancel calls onCancel, and both buttons dismiss the sheet.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockSevenDaysAdapter;

import java.util.ArrayList;
import java.util.List;

public class LockRecycleTypeBottomDialog extends BottomSheetDialog {

    private Context mContext;
    private LockSevenDaysAdapter mAdapter;
    /**
     * This is held by reference, not copied, so the selection state the confirm handler reads is
     * whatever sits on the caller's beans at tap time.
     */
    private List<SevenDayBean> mList;
    private RecycleTypeClickListener mTypeClickListener;

    public LockRecycleTypeBottomDialog(@NonNull Context context) {
        super(context);
    }

    public LockRecycleTypeBottomDialog(@NonNull Context context, int themeResId, List<SevenDayBean> list, RecycleTypeClickListener clickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.mList = list;
        this.mTypeClickListener = clickListener;
        init();
    }

    protected LockRecycleTypeBottomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_seven_days, null);

        setContentView(view);

        AppCompatTextView recycle_type_cancel_tv = view.findViewById(R.id.recycle_type_cancel_tv);
        AppCompatTextView recycle_type_sure_tv = view.findViewById(R.id.recycle_type_sure_tv);

        RecyclerView day_rv = view.findViewById(R.id.day_rv);
        day_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter and the confirm handler share mList; replacing one list without the other
        // would make confirm report stale selections.
        mAdapter = new LockSevenDaysAdapter(mContext, mList);
        day_rv.setAdapter(mAdapter);

        recycle_type_cancel_tv.setOnClickListener(v -> {
            if (mTypeClickListener != null) {
                mTypeClickListener.onCancel();
            }
            dismiss();
        });

        recycle_type_sure_tv.setOnClickListener(v -> {
            // With a null or empty list, onSure is skipped entirely. A non-empty list with nothing
            // selected still calls onSure with an empty list. For example, three entries with only
            // the second selected produce a one-element list holding that bean.
            if (mTypeClickListener != null && mList != null && !mList.isEmpty()) {
                List<SevenDayBean> selectList = new ArrayList<>();
                for (int i =0 ;i<mList.size();i++){
                    if (mList.get(i).isSelect()){
                        selectList.add(mList.get(i));
                    }
                }
                mTypeClickListener.onSure(selectList);
            }
            dismiss();
        });
    }

    /**
     * onSure receives a new list holding references to the selected beans, in their original
     * order.
     */
    public interface RecycleTypeClickListener {
        void onSure(List<SevenDayBean> recycleType);

        void onCancel();
    }
}
