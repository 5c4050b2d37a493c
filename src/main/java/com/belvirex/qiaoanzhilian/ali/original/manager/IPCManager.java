/*
 * Keeps one IPCDevice per iotId for the life of the process, creating each on first request.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the panel of each Aliyun camera by its iotId; one panel per device.
 */
public class IPCManager {

    private static volatile IPCManager instance;

    /**
     * Entries are never removed, so a panel lives as long as the process.
     */
    private final Map<String, IPCDevice> devices = new ConcurrentHashMap<>();

    public static IPCManager getInstance() {
        if (instance == null) {
            synchronized (IPCManager.class) {
                if (instance == null) {
                    instance = new IPCManager();
                }
            }
        }
        return instance;
    }

    private IPCManager() {
    }

    public IPCDevice getDevice(String iotId) {
        // computeIfAbsent on a ConcurrentHashMap, so two threads asking for a new id together get
        // the same panel. Every null iotId maps to the "" key and shares one panel.
        return devices.computeIfAbsent(iotId == null ? "" : iotId, IPCDevice::new);
    }
}
