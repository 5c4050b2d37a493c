/*
 * Stand-in for com.ingenic.zalive.ZALIVEIngenicHandler (Ingenic keep-alive / wake-up client, native; not
 * served), a plain stand-in for the wake-up service of low-power cameras. It asks the stand-in server for the
 * device under the wake-up uid the app passes (standin.server.StandInServer.device(uid)): unknown or not
 * "online" -> dev_offline, "crisis" set -> dev_crisis_status, "sleeping" set -> dev_sleep_time, else
 * dev_run_time. Wake-up succeeds for a known, online device and clears its "sleeping" flag.
 */
package com.ingenic.zalive;

import java.util.Map;

import standin.server.StandInServer;

public class ZALIVEIngenicHandler {

    public MsgEntity.DevState ZALIVE_CLI_Query_Dev_online(String uid) {
        Map<String, Object> dev = uid == null ? null : StandInServer.device(uid);
        if (dev == null || !flag(dev, "online", true)) {
            return MsgEntity.DevState.dev_offline;
        }
        if (flag(dev, "crisis", false)) {
            return MsgEntity.DevState.dev_crisis_status;
        }
        if (flag(dev, "sleeping", false)) {
            return MsgEntity.DevState.dev_sleep_time;
        }
        return MsgEntity.DevState.dev_run_time;
    }

    public boolean ZALIVE_CLI_Wakeup(String uid) {
        Map<String, Object> dev = uid == null ? null : StandInServer.device(uid);
        if (dev == null || !flag(dev, "online", true)) {
            return false;
        }
        if (flag(dev, "sleeping", false)) {
            try {
                dev.put("sleeping", false);
            } catch (UnsupportedOperationException e) {
                return false;
            }
        }
        return true;
    }

    private static boolean flag(Map<String, Object> dev, String key, boolean absent) {
        Object v = dev.get(key);
        if (v == null) {
            return absent;
        }
        return Boolean.TRUE.equals(v) || "1".equals(String.valueOf(v)) || "true".equalsIgnoreCase(String.valueOf(v));
    }
}
