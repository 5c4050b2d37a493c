/*
 * Warns about the log directory at PathConfig.PATH_ROOT/log. checkLogCache acts only when the
 * activity is live and the cache_setting_switch preference is on. It measures the directory with
 * FileSizeUtil (unit code 3) and offers a clear dialog when the size is 1024 or more; otherwise it
 * warns when free storage is 2 or less. Both dialogs live in static fields, built on first use and
 * reused until onDestroy drops them. Clearing runs on an IO thread and shows a success toast on
 * the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.FileSizeUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LogCacheUtils {

    private static CommonDialog1 sizeTipsDialog;
    private static CommonDialog1 clearCacheDialog;

    /**
     * 检查日志缓存大小
     * 1、超大小，弹窗提示清除
     * 2、存储空间不足，弹窗提示覆盖写入
     */
    public static void checkLogCache(Activity context) {
        if (context != null && !context.isFinishing() && !context.isDestroyed() &&
                SharedPrefsManager.getBoolean("cache_setting_switch", false)) {
            double logSize = FileSizeUtil.getFileOrFilesSize(PathConfig.PATH_ROOT + File.separator + "log", 3);
            // Return here so that an oversized log shows only the clear dialog, never both dialogs
            // in one call.
            if (logSize >= 1024) {
                showClearDialog(context);
                return;
            }
            if (FileSizeUtil.getSystemFreeStorageSize(context) <= 2) {
                showOverrideStorageSize(context);
            }
        }
    }

    private static void showOverrideStorageSize(Activity context) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        // Built once and reused: later calls show it even when a different activity is passed, so
        // its strings and owner come from the first call until onDestroy resets the field.
        if (sizeTipsDialog == null) {
            sizeTipsDialog = new CommonDialog1(context, context.getString(R.string.tips_log_storage_override_title),
                    context.getString(R.string.tips_log_storage_override), context.getString(R.string.iknow), () -> {
                sizeTipsDialog.dismiss();
            });
        }
        sizeTipsDialog.show();

    }

    private static void showClearDialog(Activity context) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        if (clearCacheDialog == null) {
            clearCacheDialog = new CommonDialog1(context,
                    context.getString(R.string.tips_log_too_large), context.getString(R.string.to_clear_log_cache),
                    context.getString(R.string.clear_log_cache), () -> {
                //清除文件

                cleaFiles(context);
                clearCacheDialog.dismiss();
            });
            // The back key and outside taps cannot cancel it, so it closes only through its own
            // controls.
            clearCacheDialog.setCancelable(false);
            clearCacheDialog.setCanceledOnTouchOutside(false);
        }
        clearCacheDialog.show();

    }

    private static void cleaFiles(Activity context) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            MyFileUtil.cleanDirectory(new File(PathConfig.PATH_ROOT + File.separator + "log"));
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(aBoolean -> ToastUtil.showToast(context.getString(R.string.clear_success)));
    }

    /**
     * Call when the host screen is destroyed: it dismisses whichever dialog is showing and nulls
     * both fields, so the next check builds fresh dialogs for the current activity.
     */
    public static void onDestroy(){
        //release the dialog
        if (sizeTipsDialog != null && sizeTipsDialog.isShowing()) {
            sizeTipsDialog.dismiss();
        }
        sizeTipsDialog = null;
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }
        clearCacheDialog = null;
    }
}
