/*
 * Shows a dialog at the bottom of the screen with the given title and a list of integer options,
 * and reports the option the user taps. LockCloseScreenTimeAdapter draws the rows and is told the
 * current value up front. Its selection callback stores the new value, passes it to the
 * LockCloseScreenListener and closes the dialog. A second public constructor accepts an
 * OnSeekProgressListener and adapts it to the same path.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockCloseScreenTimeAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

import java.util.List;

public class LockAlarmTimeSetDialog extends Dialog {

    private Context mContext;
    /**
     * The value handed to the adapter when the list is built; each selection overwrites it.
     */
    private int mDefaultTime = 0;
    private LockCloseScreenListener mListener;

    /**
     * Options shown in the list; only the constructors taking a list set it, so it is null for the
     * other two.
     */
    private List<Integer> mList ;

    private String mTitle;

    protected LockAlarmTimeSetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    public LockAlarmTimeSetDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
        initView();
    }

    public LockAlarmTimeSetDialog(Context mContext, int mTime, String title , List<Integer> list, LockCloseScreenListener listener) {
        super(mContext, R.style.WipersDialogTheme);
        this.mContext = mContext;
        this.mDefaultTime = mTime;
        this.mListener = listener;
        this.mList = list;
        this.mTitle = title;
        initView();
    }

    public LockAlarmTimeSetDialog(Context mContext, int mTime, String title, List<Integer> list, OnSeekProgressListener listener) {
        // The cast makes the method reference target LockCloseScreenListener, so this call goes to
        // the constructor above rather than back to this one. listener must not be null, because a
        // method reference on a null receiver throws NullPointerException.
        this(mContext, mTime, title, list, (LockCloseScreenListener) listener::onProgressListener);
    }

    public interface OnSeekProgressListener {
        void onProgressListener(int duration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        View datePickerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_screen_time, null);
        setContentView(datePickerView);

        // This image view only closes the dialog and sends no callback.
        AppCompatImageView cancelTv = datePickerView.findViewById(R.id.close_screen_sure_tv);
        AppCompatTextView titleTv = datePickerView.findViewById(R.id.close_screen_title_tv);
        titleTv.setText(mTitle);
        cancelTv.setOnClickListener(v -> {
            dismiss();
        });

        RecyclerView recyclerView = datePickerView.findViewById(R.id.rv_close_screen);

        // A tap stores the value, notifies the listener if one exists, then dismisses, so a single
        // choice closes the dialog.
        LockCloseScreenTimeAdapter adapter = new LockCloseScreenTimeAdapter(mContext, mList, time -> {
            mDefaultTime = time;
            if(mListener != null){
                mListener.chooseTime(time);
            }
            dismiss();
        });
        // Passes the starting value to the adapter before the adapter is attached to the
        // RecyclerView.
        adapter.seChooseTime(mDefaultTime);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置窗口从底部弹出
            this.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
