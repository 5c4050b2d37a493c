/*
 * Every camera SDK callback builds an optional Bundle and goes through send(), which adds
 * avChannel, drops the message when there is no handler or the activity is finishing or destroyed,
 * and queues it to the handler. The only shared state is firstFrameSent. It lets only the first
 * frame of each channel through. A state change on a channel re-arms that channel, and a session
 * state other than connected re-arms all of them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns a camera's SDK callbacks (on the SDK's thread) into messages for a player's Handler.
 * msg.what and the bundle ("avChannel" always):
 * <ul>
 *   <li>session state 1 connecting, 3 disconnected, 4 unknown device, 5 wrong password, 6 timeout,
 *   8 connect failed, -90 offline, -92 asleep, and any other code the SDK gives, as it is; a connected
 *   session (2) sends nothing itself, the connected channels do;</li>
 *   <li>channel state: the code, with the channel; a connected channel (2) also sends 95;</li>
 *   <li>IOCTRL reply or device report: its type, with "data";</li>
 *   <li>96 listen started ("listenRet"), 97 talk started ("ret", the send index, negative on failure);</li>
 *   <li>99 and 130 stream figures ("bitRate" kbit/s);</li>
 *   <li>128, 129, 131: first frame of channel 0, 1, 2 after the channel connected.</li>
 * </ul>
 * Nothing is sent once the activity given is finishing or destroyed.
 */
public class SimpleIRegisterIOTCListener extends InterfaceCtrl.SimpleIRegisterIOTCListener {

    public static final int MSG_CHANNEL_STARTED = 95;
    public static final int MSG_LISTEN_RESULT = 96;
    public static final int MSG_SPEAK_RESULT = 97;
    public static final int MSG_BIT_RATE = 99;
    public static final int MSG_CHANNEL_BIT_RATE = 130;

    private final Handler mHandler;
    private final Activity mActivity;
    /**
     * A concurrent set, so the add, remove and clear calls made from callbacks need no outside
     * lock.
     */
    private final Set<Integer> firstFrameSent = ConcurrentHashMap.newKeySet();

    public SimpleIRegisterIOTCListener(Handler handler, Activity activity) {
        mHandler = handler;
        mActivity = activity;
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        // A connected session returns before the clear, so the first-frame markers of channels
        // already showing are kept.
        if (resultCode == 2) {
            return;
        }
        // Any other session state clears every channel, so the first frame after reconnecting
        // sends its message again.
        firstFrameSent.clear();
        send(resultCode, 0, null);
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        // Any state change on a channel re-arms that channel's first-frame message.
        firstFrameSent.remove(avChannel);
        send(resultCode, avChannel, null);
        if (resultCode == 2) {
            // A connected channel therefore sends 2 and then 95.
            send(MSG_CHANNEL_STARTED, avChannel, null);
        }
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        Bundle b = new Bundle();
        // A null payload becomes an empty array, so the handler can always read "data".
        b.putByteArray("data", data == null ? new byte[0] : data);
        send(avIOCtrlMsgType, avChannel, b);
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
        // Set.add returns false when the channel is already present, so only the first frame since
        // it was re-armed gets through; the bitmap itself is never forwarded.
        if (!firstFrameSent.add(avChannel)) {
            return;
        }
        int what = firstFrameMessage(avChannel);
        // Channels above 2 send nothing but stay in the set.
        if (what != 0) {
            send(what, avChannel, null);
        }
    }

    /** 128, 129, 131 for channels 0, 1, 2; other channels have none. */
    static int firstFrameMessage(int avChannel) {
        switch (avChannel) {
            case 0:
                return 128;
            case 1:
                return 129;
            case 2:
                return 131;
            default:
                return 0;
        }
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                                 int frameCount, int incompleteFrameCount) {
        // The same bit rate goes out twice, as 99 and as 130, each in its own bundle because each
        // message keeps the bundle it is given.
        Bundle b = new Bundle();
        b.putLong("bitRate", bitRate);
        send(MSG_BIT_RATE, avChannel, b);
        Bundle b2 = new Bundle();
        b2.putLong("bitRate", bitRate);
        send(MSG_CHANNEL_BIT_RATE, avChannel, b2);
    }

    @Override
    public void retStartListen(Camera camera, int avChannel, Boolean success) {
        Bundle b = new Bundle();
        // A null success counts as a failure.
        b.putBoolean("listenRet", Boolean.TRUE.equals(success));
        send(MSG_LISTEN_RESULT, avChannel, b);
    }

    @Override
    public void retStartSpeak(Camera camera, int avChannel, int ret) {
        Bundle b = new Bundle();
        b.putInt("ret", ret);
        send(MSG_SPEAK_RESULT, avChannel, b);
    }

    private void send(int what, int avChannel, Bundle b) {
        if (mHandler == null) {
            return;
        }
        // Messages for a finishing or destroyed activity are dropped; with a null activity this
        // check is skipped.
        if (mActivity != null && (mActivity.isFinishing() || mActivity.isDestroyed())) {
            return;
        }
        if (b == null) {
            b = new Bundle();
        }
        b.putInt("avChannel", avChannel);
        // obtainMessage takes a pooled Message aimed at this handler, and sendMessage queues it on
        // the handler's looper thread.
        Message msg = mHandler.obtainMessage(what);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }
}
