/*
 * Stand-in for the TUTK SDK's log switch (com.tutk.utils.LogUtils), which is not served.
 */
package com.tutk.utils;

public class LogUtils {

    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
