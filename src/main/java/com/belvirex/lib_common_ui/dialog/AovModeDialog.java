/*
 * Explains one of two modes in a dialog sized to 90% of the screen width. modeType 1 shows the
 * full-time recording text plus an extra note, and modeType 2 shows the standby text without it. A
 * tappable image toggles its selected state and writes it to a per-mode boolean preference. OK
 * calls the listener's onSure and then dismisses, while cancel only dismisses. The context must be
 * an Activity for the width calculation.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.R;

/**
 * 自定义弹窗
 */
public class AovModeDialog extends Dialog {

    private Context context;

    private OnClickListener mOnClickListener;

    /** 1：全时录像模式的提示说明弹框    2：AOV待机模式的提示说明弹框 */
    private int modeType;


    /**
     * With a modeType other than 1 or 2, the texts keep their layout defaults and toggling writes
     * no preference.
     */
    public AovModeDialog(Context context, OnClickListener onClickListener,int modeType) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOnClickListener = onClickListener;
        this.modeType = modeType;
        init();
    }

    private void init() {
        View parent = LayoutInflater.from(context).inflate(R.layout.dialog_aov_mode, null);
        setContentView(parent);

        // set content message
        AppCompatTextView titleTv = parent.findViewById(R.id.title_tv);
        AppCompatTextView descTv = parent.findViewById(R.id.desc_tv);
        AppCompatTextView pourTv = parent.findViewById(R.id.tv_aov__pour);
        AppCompatImageView selectIv = parent.findViewById(R.id.img_select);
        AppCompatTextView cancelTv = parent.findViewById(R.id.tv_cancel);
        AppCompatTextView okTv = parent.findViewById(R.id.tv_ok);


        if(modeType == 1){
            titleTv.setText(R.string.aov_full_time_1);
            descTv.setText(R.string.aov_full_time_content);
            pourTv.setVisibility(View.VISIBLE);
        }else if (modeType == 2){
            titleTv.setText(R.string.aov_standby_mode);
            descTv.setText(R.string.aov_standby_content);
            pourTv.setVisibility(View.GONE);
        }




        // The image's own selected flag is the only state. The stored preference is not read when
        // the dialog opens, so the first tap flips whatever state the layout starts with.
        selectIv.setOnClickListener(view -> {
            if(selectIv.isSelected()){
                selectIv.setImageResource(R.drawable.ic_unselect_small);
                selectIv.setSelected(false);
                if(modeType == 1){
                    // Type 1 stores under "AovMode" and type 2 under "AovStandby", so each mode
                    // keeps its own choice.
                    SharedPrefsManager.putBoolean("AovMode",false);
                }else if (modeType == 2){
                    SharedPrefsManager.putBoolean("AovStandby",false);
                }
            }else{
                selectIv.setImageResource(R.drawable.ic_select_small);
                selectIv.setSelected(true);
                if(modeType == 1){
                    SharedPrefsManager.putBoolean("AovMode",true);
                }else if (modeType == 2){
                    SharedPrefsManager.putBoolean("AovStandby",true);
                }
             }
        });

        cancelTv.setOnClickListener(view -> dismiss());

        // onSure runs before dismiss, so the callback sees the dialog still open.
        okTv.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onSure();
            }
            dismiss();
        });

        //控制宽度
        Window dialogWindow = this.getWindow();

        // The window is first set to full width and then narrowed to 90% of the display width. For
        // example, 1080 px gives (int) 972.0 = 972. The cast throws if the context is not an
        // Activity.
        WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attrs);

        WindowManager wm = ((Activity) context).getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();

        attrs.width = ((int) (screenWidth * .9));
        dialogWindow.setAttributes(attrs);
    }


    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
