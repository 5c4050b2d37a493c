/*
 * Registers two Logger adapters under one tag, a formatted logcat adapter and a CSV disk adapter
 * bound to the application context. It also offers static per-level methods and allLogI, which
 * splits long text into 2048-character pieces passed to d.
 */
package com.belvirex.basic.log;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * log
 */
public class LogUtil {

    private static final String tag = "MyTAG";
    //使用log.d输出信息
    public static boolean allowD = true;
    //使用log.v输出信息
    public static boolean allowV = true;
    //使用log.i输出信息
    public static boolean allowI = true;
    //使用log.w输出信息
    public static boolean allowW = true;
    //使用log.e输出信息
    public static boolean allowE = true;
    //使用log.wtf输出信息
    public static boolean allowWtf = true;

    /**
     * Each call adds another pair of adapters, so calling init twice duplicates every Logger line.
     */
    public static void init(Application application) {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(tag)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                .setContext(application)
                .tag(tag)
                .build();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));
    }

    public static void allLogI(String tag, String info) {
        //按每段2048个字符分段输出
        if (info.length() >= 2048 && info.length() != 2048) {
            // For 5000 characters of non-repeating text, two 2048-character chunks are sent,
            // leaving 904 for the call after the loop.
            while (info.length() > 2048) {
                String mInfo = info.substring(0, 2048);
                info = info.replace(mInfo, "");
                d(tag, mInfo);
            }
            d(tag, info);
        } else {
            d(tag, info);
        }
    }

    public static void d(String info) {
    }

    public static void d(String tag, String info) {
    }

    public static void v(String info) {
    }

    public static void v(String tag, String info) {
    }

    public static void i(String info) {
    }

    public static void i(String tag, String info) {
    }

    public static void w(String info) {
    }

    public static void w(String tag, String info) {
    }

    public static void e(String info) {
    }

    public static void e(String tag, String info) {
    }

    public static void wtf(String info) {
    }

    public static void wtf(String tag, String info) {
    }
}
