/*
 * Writes each report twice: to the local log through LogUtil and to Bugly, which also uploads
 * thrown exceptions as caught crashes.
 */
package com.belvirex.common.util;

import com.belvirex.basic.log.LogUtil;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports to Bugly: a log line, or a caught exception, tagged with the screen or request it came
 * from.
 */
public class Buglys {

    /**
     * level "info", "Error" ...; where names the screen or request.
     */
    public static void LogInString(String level, String where, String message) {
        LogUtil.i("Buglys", level + " " + where + ": " + message);
        // The level only goes into the message text; the Bugly line is always logged at info level
        // under the where tag.
        BuglyLog.i(where, level + ": " + message);
    }

    public static void LogInThrowable(String level, String where, Throwable throwable) {
        LogUtil.e("Buglys", level + " " + where + ": " + throwable);
        BuglyLog.e(where, level, throwable);
        CrashReport.postCatchedException(throwable);
    }
}
