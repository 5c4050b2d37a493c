/*
 * Stand-in for the Tencent GDT ad SDK settings, com.qq.e.comm.managers.setting.GlobalSetting (not
 * served): keeps the conversion-optimisation switches.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> convOptimizeInfo = new HashMap<>();

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        synchronized (convOptimizeInfo) {
            convOptimizeInfo.clear();
            if (info != null) {
                convOptimizeInfo.putAll(info);
            }
        }
    }
}
