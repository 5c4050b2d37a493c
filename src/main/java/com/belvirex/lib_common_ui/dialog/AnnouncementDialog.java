/*
 * Wraps an AlertDialog that shows a web page in a WebView, with an acknowledge button that is
 * locked during a 10-second countdown. showDialog inflates a fresh view, dismisses any dialog
 * still showing, and loads the URL only if H5Helper.verify accepts it. It then shows the dialog,
 * sizes its window and starts the countdown through getVerCodeSuccess. The back key is swallowed,
 * and outside touches are ignored, so the button is the way out. Pressing the button cancels the
 * timer, notifies the listener and dismisses.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.lib_common_ui.util.H5Helper;

public class AnnouncementDialog {

    /**
     * Assigned by each showDialog call. getVerCodeSuccess dereferences it, so calling that method
     * before showDialog throws NullPointerException.
     */
    AppCompatTextView tv_iknow;
    CountDownTimer mTimer;
    private Context mContext;
    private AlertDialog dialog;
    private OnClickListener listener;

    /**
     * Returns true for back-key events with repeat count 0, so a normal back press is consumed and
     * the dialog stays open. Other keys return false and are handled normally.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            // 返回 true 表示拦截返回键，不关闭Dialog
            return KeyEvent.KEYCODE_BACK == i
                    && keyEvent.getRepeatCount() == 0;

        }
    };

    public AnnouncementDialog(Context context) {
        this.mContext = context;
    }

    /**
     * flag only decides whether the acknowledge button is visible. The countdown still runs when
     * it is hidden.
     */
    public void showDialog(String url, boolean flag) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_announcement, null);
        WebView webView = view.findViewById(R.id.webview);

        tv_iknow = view.findViewById(R.id.tv_iknow);
        if (flag) {
            tv_iknow.setVisibility(View.VISIBLE);
        } else {
            tv_iknow.setVisibility(View.GONE);
        }
        // The timer is cancelled before the listener runs, so a countdown left running cannot
        // re-enable the button after it has been handled.
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelTime();
                if (listener != null) {
                    listener.onClickCanel();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // A still-visible earlier dialog is closed here before the field is replaced. Otherwise
        // the reference to it would be lost while it stays on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_DARK).create();
        // 指定支持JS的配置
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient( new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                final boolean h5Verify = H5Helper.verify(url);
                LogUtil.i("TAG", "url:" + url + ",h5Verify:" + h5Verify);
                // 白名单验证
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(mContext, url);
                }
                return !h5Verify;
            }

        });
        webView.clearCache(true);
        // The first URL gets the same check. A rejected URL is never loaded, and the page stays
        // blank.
        if (H5Helper.verify(url)) {
            webView.loadUrl(url);
        } else {
            H5ExceptionTools.showH5Ex(mContext, url);
        }

        dialog.setOnKeyListener(keylistener);

        // Showing is skipped while the Activity is finishing, but the window setup and countdown
        // below still run.
        if (!((Activity) mContext).isFinishing()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        }

        // Centers the window with 24 px of side padding and makes it fill the screen in both
        // directions. The inflated view is set as content after show().
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(24, 0, 24, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        getVerCodeSuccess();
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickCanel();
    }

    /**
     * Locks and deselects the button, then counts down 10 seconds in 1-second ticks, with labels
     * like "label 7s". The timer is built once and only restarted on later calls. Its callbacks
     * read the tv_iknow field, so after a new showDialog they update the newly inflated button.
     */
    public void getVerCodeSuccess() {
        tv_iknow.setClickable(false);
        tv_iknow.setSelected(false);
        if (mTimer == null) {
            mTimer = new CountDownTimer(10000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tv_iknow.setText(mContext.getResources().getString(R.string.iknow)
                            + " " + millisUntilFinished / 1000 + "s");
                    // A tick with less than 1000 ms left gives 999 / 1000 = 0, which unlocks the
                    // button before onFinish. onFinish then applies the same end state again.
                    if (millisUntilFinished / 1000 == 0) {
                        tv_iknow.setClickable(true);
                        tv_iknow.setSelected(true);
                        tv_iknow.setText(R.string.iknow);
                    }
                }

                @Override
                public void onFinish() {
                    tv_iknow.setClickable(true);
                    tv_iknow.setSelected(true);
                    tv_iknow.setText(R.string.iknow);
                }
            }.start();
        } else {
            mTimer.start();
        }
    }

    /**
     * This only stops the countdown. The button's text and clickable state are left as they are.
     */
    private void cancelTime(){
        if(mTimer != null){
            mTimer.cancel();
        }
    }
}
