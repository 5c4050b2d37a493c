/*
 * Copies this process's logcat output into a file named by the time it started, on a background
 * thread. start creates a thread that runs logcat for this pid and copies lines until that process
 * ends. stop clears the thread reference and destroys the process, which ends the read loop. Both
 * mThread and mProcess are guarded by the singleton's monitor, so a stop that arrives while logcat
 * is still being spawned is not lost.
 */
package com.belvirex.qiaoanzhilian;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地日志：把本进程的 logcat 输出写到 PATH_ROOT/log 下的文件（设置里打开缓存日志时）。
 * One file per start, named by the start time; stop ends the capture.
 */
public class LogcatHelper {

    private static final String TAG = "LogcatHelper";

    private static LogcatHelper sInstance;

    private final String mLogDir;
    private Thread mThread;
    private volatile Process mProcess;

    private LogcatHelper(Context context) {
        // When PathConfig.PATH_ROOT is null, the log directory falls back to the app's internal
        // files directory.
        String root = PathConfig.PATH_ROOT != null ? PathConfig.PATH_ROOT : context.getFilesDir().getAbsolutePath();
        mLogDir = root + File.separator + "log";
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogcatHelper(context);
        }
        return sInstance;
    }

    /**
     * Starts the capture unless it already runs.
     */
    public synchronized void start() {
        // A live thread means a capture is already running, so a second start creates no new file.
        if (mThread != null && mThread.isAlive()) {
            return;
        }
        File dir = new File(mLogDir);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e(TAG, "cannot create " + mLogDir);
            return;
        }
        // The name has one-second resolution: two starts in the same second pick the same file,
        // and dump opens it in append mode.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
        final File file = new File(dir, name);
        mThread = new Thread(() -> dump(file), TAG);
        mThread.start();
    }

    public synchronized void stop() {
        // Clearing mThread first lets a dump thread that has not yet published its process see
        // that it is stale, through the check further down.
        mThread = null;
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
    }

    private void dump(File file) {
        String cmd = "logcat -v time --pid=" + android.os.Process.myPid();
        try (OutputStream out = new FileOutputStream(file, true)) {
            Process process = Runtime.getRuntime().exec(cmd);
            synchronized (this) {
                // If stop or a newer start ran while exec was spawning, this thread is no longer
                // mThread. The new process is then destroyed here instead of being published where
                // nothing would stop it.
                if (mThread != Thread.currentThread()) {
                    process.destroy();
                    return;
                }
                mProcess = process;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null once the process is destroyed or logcat exits, which ends the
            // loop and closes the file through try-with-resources.
            while ((line = reader.readLine()) != null) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "logcat capture stopped: " + e);
        }
    }
}
