/*
 * Shows a dialog pinned to the bottom of the screen at full width, listing three fixed choices
 * (10, 20, 30) in a vertical RecyclerView, and builds it in full inside each constructor through
 * initView. The defaultTime passed in reaches the adapter through seChooseTime, which marks the
 * current choice. When the adapter reports a pick through its own LockCloseScreenListener, the
 * dialog stores the value in mDefaultTime, passes it to the caller's listener if there is one, and
 * dismisses itself. The confirm image only dismisses, so the caller hears nothing unless a list
 * item is picked.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockCloseScreenTimeAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

import java.util.ArrayList;
import java.util.List;

public class LockAutoCloseScreenDialog extends Dialog {

    private Context mContext;
    private LockCloseScreenListener mListener;
    /**
     * Starts at 0 unless the three-argument constructor supplies a value; initView reads it once,
     * so it has to be assigned before initView runs.
     */
    private  int mDefaultTime = 0;

    public LockAutoCloseScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    protected LockAutoCloseScreenDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    /**
     * This is the only constructor that stores a caller listener; with the other two, mListener
     * stays null and a pick just records the value and dismisses.
     */
    public LockAutoCloseScreenDialog(@NonNull Context context, int defaultTime , LockCloseScreenListener listener){
        super(context, R.style.WipersDialogTheme);
        this.mContext = context;
        this.mDefaultTime = defaultTime;
        this.mListener = listener;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {

        // These are the choices handed to the adapter, in this order; the adapter decides how they
        // are drawn and what value it passes to chooseTime.
        List<Integer> list = new ArrayList<>();
        list.add(10);
        list.add(20);
        list.add(30);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_screen_time, null);
        setContentView(view);

        AppCompatImageView close_screen_sure_tv = view.findViewById(R.id.close_screen_sure_tv);
        close_screen_sure_tv.setOnClickListener(v -> {
            dismiss();
        });

        RecyclerView rv_close_screen = view.findViewById(R.id.rv_close_screen);

        LockCloseScreenTimeAdapter lockCloseScreenTimeAdapter = new LockCloseScreenTimeAdapter(mContext, list, new LockCloseScreenListener() {
            @Override
            public void chooseTime(int position) {
                mDefaultTime = position;

                if (mListener != null) {
                    mListener.chooseTime(position);
                }
                dismiss();
            }
        });

        // Runs after the adapter is built but before it is attached, so the marked choice is in
        // place when the list is first laid out.
        lockCloseScreenTimeAdapter.seChooseTime(mDefaultTime);

        rv_close_screen.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_close_screen.setAdapter(lockCloseScreenTimeAdapter);

        // Sizes the window to full width and content height and anchors it to the bottom edge; the
        // null check skips this when the dialog has no window.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
