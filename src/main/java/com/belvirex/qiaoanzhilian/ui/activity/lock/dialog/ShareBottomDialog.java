/*
 * Bottom sheet offering two share actions, WeChat sharing and copying a link, each reported
 * through ShareClickListener before the sheet dismisses itself. All three constructors build the
 * view in init, but only the three-argument one sets a listener; with the other two, a tap just
 * closes the sheet.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvirex.qiaoanzhilian.R;

public class ShareBottomDialog extends BottomSheetDialog {

    private Context mContext;
    private ShareClickListener mShareClickListener;

    public ShareBottomDialog(@NonNull Context context) {
        super(context);
        // mContext has to be assigned before init because init inflates the layout with it.
        this.mContext = context;
        init();
    }

    public ShareBottomDialog(@NonNull Context context, int themeResId,ShareClickListener shareClickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.mShareClickListener = shareClickListener;
        init();
    }

    protected ShareBottomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }


    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_pwd_bottom, null);

        setContentView(view);

        ConstraintLayout wechat_layout = view.findViewById(R.id.wechat_layout);
        ConstraintLayout copy_layout = view.findViewById(R.id.copy_layout);

        // The listener runs before dismiss, so its handler executes while the sheet is still
        // showing; a null listener is skipped rather than causing a failure.
        wechat_layout.setOnClickListener(v -> {
            if (mShareClickListener!=null){
                mShareClickListener.onWechatShare();
            }
            dismiss();
        });

        copy_layout.setOnClickListener(v -> {
            if (mShareClickListener!=null){
                mShareClickListener.onCopyUrl();
            }
            dismiss();
        });
    }


    /**
     * Each tap fires exactly one of these methods and then closes the sheet, so the same sheet
     * cannot trigger a second action without being shown again.
     */
    public interface ShareClickListener{
        void onWechatShare();
        void onCopyUrl();
    }
}
