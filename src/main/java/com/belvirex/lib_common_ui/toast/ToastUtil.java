/*
 * Static helpers that show a centered custom-layout toast, either text only or an icon with text.
 * All of them share one Toast field. Each show cancels and drops the current toast, then builds a
 * new one from a freshly inflated layout, so a new message replaces the old one instead of queuing
 * behind it. init must be called with the Application before any show, since every toast and
 * layout is created from it. The showToast overloads and the error-icon helper forward to
 * showShort or showIconTextToast.
 */
package com.belvirex.lib_common_ui.toast;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.lib_common_ui.R;

import java.lang.ref.WeakReference;

/**
 * toast统一管理类
 */
public class ToastUtil {

    /**
     * The most recently shown toast, or null before the first show; cancelToast leaves it set.
     */
    private static Toast toast;
    private static Application application;

    /**
     * Must run before any show method, otherwise application is null when the toast and its layout
     * are created.
     */
    public static void init(Application application) {
        ToastUtil.application = application;
    }

    /**
     * 短时间显示Toast
     *
     * @param message 字符串
     */
    public static void showShort(String message) {
        // Cancelling the old toast first lets the new one appear at once rather than after the old
        // one ends.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);
        View layout = LayoutInflater.from(application).inflate(R.layout.toast_custom_new,
                null);
        TextView tv = (TextView) layout.findViewById(R.id.toast_message);
        tv.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 短时间显示Toast
     *
     * @param message 字符串资源
     */
    public static void showShort(int message) {
        // Overload for a string resource id, which setText resolves itself.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);
        View layout = LayoutInflater.from(application).inflate(R.layout.toast_custom_new,
                null);
        TextView tv = (TextView) layout.findViewById(R.id.toast_message);
        tv.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示Toast
     *
     * @param message 字符串
     */
    public static void showLong(String message) {
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);
        View layout = LayoutInflater.from(application)
                .inflate(R.layout.toast_custom_new, null);
        TextView tv = (TextView) layout.findViewById(R.id.toast_message);
        tv.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /***
     * 子线程中显示Toast的进行优化
     */
    public static void showMsgOnUi(Activity activity, final String msg) {
        // Returns without posting if the activity is null; otherwise showShort runs on that
        // activity's UI thread, so callers on worker threads can use it.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (weakReference.get() == null) return;
        weakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShort(msg);
            }
        });
    }

    /**
     * 显示带错误图标的TOAST
     *
     * @param msgId
     */
    public static void showErrorIconToast(int msgId) {
        showIconTextToast(R.mipmap.ic_error, msgId);
    }

    public static void showToast(String msg) {
        showShort(msg);
    }

    public static void showToast(CharSequence hint, int duration) {
        // A null hint is passed on as a null String instead of calling toString on it.
        showShort(hint == null ? null : hint.toString());
    }

    public static void showToast(String message, int length) {
        showShort(message);
    }

    public static void showToast(int message, int length) {
        showShort(message);
    }

    public static void cancelToast() {
        // Cancels without clearing the field; the next show cancels it again before replacing it.
        if (null != toast) {
            toast.cancel();
        }
    }

    /**
     * 显示带图标和文字的Toast
     *
     * @param iconId
     * @param message
     */
    public static void showIconTextToast(int iconId, int message) {
        // Resolves the string id through the Application context, then delegates to the String
        // version.
        showIconTextToast(iconId, application.getString(message));
    }

    /**
     * 显示带图标和文字的Toast
     *
     * @param iconId
     * @param message
     */
    public static void showIconTextToast(int iconId, String message) {
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(application);
        // Uses a separate layout from the text-only toasts, with its own icon and message views.
        View layout = LayoutInflater.from(application)
                .inflate(R.layout.dialog_toast, null);
        ImageView icon = (ImageView) layout.findViewById(R.id.iv_icon);
        TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
        tv.setText(message);
        icon.setImageResource(iconId);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


}
