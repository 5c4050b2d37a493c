/*
 * Extends the SDK Camera and registers its own listener in the constructor, so online state and
 * the latest bitmap per channel are tracked from creation. Every TK_connect overload records uid,
 * account and password before delegating, so events and lookups use the values of the latest
 * connect. TK_disconnect clears the frame cache, and it posts a disconnect event only if a session
 * was up. The command methods send 8-byte payloads through TK_sendIOCtrlToChannel.
 */
package com.belvirex.p2p.camera;

import android.graphics.Bitmap;

import com.belvirex.p2p.bean.P2pConnectEvent;
import com.belvirex.p2p.bean.P2pDisconnectEvent;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.TUTKRegion;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's camera: a TUTK camera with its list name, the app's stream commands, the last picture of each
 * channel (for snapshots) and session events on the EventBus (P2pConnectEvent, P2pDisconnectEvent).
 */
public class P2PCamera extends Camera {

    /** IOCTRL types of the stream commands. */
    public static final int IOTYPE_SETSTREAMCTRL_REQ = 66336;
    public static final int IOTYPE_GETSTREAMCTRL_REQ = 66338;
    public static final int IOTYPE_GET_VIDEOMODE_REQ = 66418;
    public static final int IOTYPE_GETAUDIOOUTFORMAT_REQ = 810;

    /**
     * These fields are public; every TK_connect overwrites mUID, mAccount and mPassword through
     * remember.
     */
    public String mName;
    public String mUID;
    public String mAccount;
    public String mPassword;
    public int mIndex;

    /**
     * volatile so a write from the listener callback is seen by readers on any thread.
     */
    private volatile boolean online;
    /**
     * -1 means no override; see getAvSendAvIndex.
     */
    private volatile int avSendIndex = -1;

    /**
     * A ConcurrentHashMap lets callbacks write while the UI reads; it rejects null values, so the
     * listener skips null bitmaps.
     */
    private final Map<Integer, Bitmap> lastFrames = new ConcurrentHashMap<>();

    private final InterfaceCtrl.IRegisterIOTCListener selfListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            // Code 2 marks the camera online and posts the connect event, and -90 marks it
            // offline; other codes leave the flag unchanged. No disconnect event is posted from
            // here.
            if (resultCode == 2) {
                online = true;
                EventBus.getDefault().post(new P2pConnectEvent(mUID));
            } else if (resultCode == -90) {
                online = false;
            }
        }

        @Override
        public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
            if (bitmap != null) {
                // Each new bitmap replaces the channel's previous entry, so only the newest is
                // kept.
                lastFrames.put(avChannel, bitmap);
            }
        }
    };

    public P2PCamera(String name, String uid, String account, String password) {
        // The SDK camera is given only uid and password; the account is kept on this object.
        super(uid, password);
        mName = name;
        mUID = uid;
        mAccount = account;
        mPassword = password;
        // Registering here means tracking starts before any connect.
        TK_registerIOTCListener(selfListener);
    }

    public String getUUID() {
        return mUID;
    }

    /** The talk stream index as the device list keeps it; -1 lets the SDK's own index show. */
    public void setAvSendAvIndex(int avIndex) {
        avSendIndex = avIndex;
    }

    @Override
    public int getAvSendAvIndex() {
        // An override of 0 or more wins. For example, setAvSendAvIndex(3) returns 3, while -1
        // returns the SDK's own index.
        int own = super.getAvSendAvIndex();
        return avSendIndex >= 0 ? avSendIndex : own;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOnLine(boolean online) {
        // A caller may force the flag, but the next session callback can overwrite it.
        this.online = online;
    }

    public boolean isOnLine() {
        return online;
    }

    @Override
    public void TK_connect(String uid, String account, String password) {
        // The values are recorded before super, so a session callback during or after the connect
        // posts the new uid.
        remember(uid, account, password);
        super.TK_connect(uid, account, password);
    }

    @Override
    public void TK_connect(String uid, String account, String password, String authKey, TUTKRegion region) {
        remember(uid, account, password);
        super.TK_connect(uid, account, password, authKey, region);
    }

    @Override
    public void TK_connect(String uid, String account, String password, String authKey, TUTKRegion region,
                           boolean forceRelay) {
        remember(uid, account, password);
        super.TK_connect(uid, account, password, authKey, region, forceRelay);
    }

    private void remember(String uid, String account, String password) {
        mUID = uid;
        mAccount = account;
        mPassword = password;
    }

    @Override
    public void TK_disconnect() {
        // The state is read before the disconnect, so the event depends on the session that this
        // call closes.
        boolean wasConnected = TK_isSessionConnected();
        super.TK_disconnect();
        // Cleared so that getLastFrame returns null until frames arrive after a reconnect.
        lastFrames.clear();
        if (wasConnected) {
            EventBus.getDefault().post(new P2pDisconnectEvent(mUID));
        }
    }

    /** The newest picture the channel showed, or null before its first frame. */
    public Bitmap getLastFrame(int avChannel) {
        return lastFrames.get(avChannel);
    }

    /** Asks the channel's stream quality (reply 66339: int channel, byte quality @4). */
    public void commandGetQVGAWithChannel(int avChannel) {
        // ints(avChannel, 0) puts the channel at 0 and leaves byte 4 and the rest zero.
        TK_sendIOCtrlToChannel(avChannel, IOTYPE_GETSTREAMCTRL_REQ, AVIOCtrlDefine.ints(avChannel, 0));
    }

    /** Sets the channel's stream quality (reply 66337: int result). */
    public void commandSetStreamReq(int avChannel, byte quality) {
        byte[] b = AVIOCtrlDefine.ints(avChannel, 0);
        // Quality overwrites byte 4, the low byte of the second int; channel 1 and quality 3 give
        // 01 00 00 00 03 00 00 00.
        b[4] = quality;
        TK_sendIOCtrlToChannel(avChannel, IOTYPE_SETSTREAMCTRL_REQ, b);
    }

    /** Asks the channel's flip / mirror mode (reply 66419: int channel, byte mode @4). */
    public void commandGetVideoModeReq(int avChannel) {
        TK_sendIOCtrlToChannel(avChannel, IOTYPE_GET_VIDEOMODE_REQ, AVIOCtrlDefine.ints(avChannel, 0));
    }

    /** Asks the channel's audio output format (reply 811: int channel, int codec @4). */
    public void commandGetAudioOutFormatWithChannel(int avChannel) {
        TK_sendIOCtrlToChannel(avChannel, IOTYPE_GETAUDIOOUTFORMAT_REQ, AVIOCtrlDefine.ints(avChannel, 0));
    }
}
