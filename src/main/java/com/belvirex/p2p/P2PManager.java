/*
 * Provides a lazily created singleton that sets the SDK up once, plus static lists shared by the
 * whole process: cameras, channel entries and device infos. createCamera builds a camera, but
 * getCameraByUid finds it only after the caller adds it to mP2PCameraList. The lists are
 * CopyOnWriteArrayList, so one thread can iterate while others add or remove, and each loop sees a
 * snapshot.
 */
package com.belvirex.p2p;

import android.content.Context;

import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's cameras, one P2PCamera per device uid, and sets up the P2P SDK.
 */
public class P2PManager {

    /**
     * These lists are public and static, so any code may change them; writes copy the whole array,
     * and reads need no lock.
     */
    public static List<P2PCamera> mP2PCameraList = new CopyOnWriteArrayList<>();
    public static List<ChannelInfo> mAllChannelArrayList = new CopyOnWriteArrayList<>();
    public static List<NewDeviceInfo> mDeviceInfoList = new CopyOnWriteArrayList<>();

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile P2PManager instance;

    private volatile boolean initialized;
    private String appKey;

    /** One channel of a device, as the device list shows it. */
    public static class ChannelInfo {
        public String devUid;
        public int channel;
        public String name;

        public ChannelInfo(String devUid, int channel, String name) {
            this.devUid = devUid;
            this.channel = channel;
            this.name = name;
        }
    }

    public static P2PManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from making two instances.
        if (instance == null) {
            synchronized (P2PManager.class) {
                if (instance == null) {
                    instance = new P2PManager();
                }
            }
        }
        return instance;
    }

    /** Sets up the P2P SDK once for the app (appKey names the app to the SDK). */
    public synchronized void initSDK(Context context, String appKey) {
        // Later calls are ignored, even with a different appKey, so the first key stays.
        if (initialized) {
            return;
        }
        this.appKey = appKey;
        // Sets the SDK's session alive timeout to 30 before any camera connects.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        // Set last, under the lock, so isInitialized turns true only after setup has finished.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** A new camera for the device; the caller adds it to mP2PCameraList. */
    public P2PCamera createCamera(int index, String name, String uid, String account, String password) {
        P2PCamera camera = new P2PCamera(name, uid, account, password);
        // The index is stored on the camera as given; nothing here checks it.
        camera.mIndex = index;
        return camera;
    }

    public P2PCamera getCameraByUid(String uid) {
        // A null uid finds nothing rather than throwing.
        if (uid == null) {
            return null;
        }
        for (P2PCamera camera : mP2PCameraList) {
            // The match ignores case and skips null entries; if a uid appears twice, the first
            // wins.
            if (camera != null && uid.equalsIgnoreCase(camera.getUID())) {
                return camera;
            }
        }
        return null;
    }
}
