/*
 * Installed once through init as the process-wide default handler. On a crash it writes a text
 * report under the app's files directory, then hands the same thread and throwable to the handler
 * it replaced.
 */
package com.belvirex.biz.crash_handler;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a crash log (files/crash/crash_<time>.txt) with the app and
 * device versions, then lets the previous handler end the app as usual.
 */
public class CrashAppHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashAppHandler";
    private static final CrashAppHandler INSTANCE = new CrashAppHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Application mApp;

    private CrashAppHandler() {
    }

    public static CrashAppHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // A second init returns early; otherwise mDefaultHandler could become this object and the
        // handoff would call itself.
        if (mApp != null) {
            return;
        }
        mApp = application;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            File dir = new File(mApp.getFilesDir(), "crash");
            // Files go only where the directory exists or can be created; otherwise nothing is
            // written and the handoff still happens.
            if (dir.exists() || dir.mkdirs()) {
                // Names have one-second resolution and FileWriter overwrites, so two crashes in
                // the same second share one file.
                String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
                    pw.println("time: " + time);
                    pw.println("app: " + mApp.getPackageManager().getPackageInfo(mApp.getPackageName(), 0).versionName);
                    pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
                    pw.println("thread: " + t.getName());
                    e.printStackTrace(pw);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "crash log not written", ex);
        }
        // Failures while writing are only logged, so the previous handler is always reached;
        // without one, this method just returns.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
