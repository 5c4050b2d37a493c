package com.belvirex.qiaoanzhilian.ui.activity.play;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Phone-camera side of a video call: takes the NV21 preview frames the call screen queues and sends
 * them to the device on the talk stream (avIndex). Plain stand-in for the hardware H.264 encoder: the
 * P2P stand-in has no video up-link, so frames are taken off the queue and counted (framesSent), which
 * keeps the queue short as the real encoder does. The front camera's frames are mirrored by the real
 * encoder; here only the camera id is kept.
 */
public class LLAHardEncode {

    private final int width;
    private final int height;
    private volatile int mCameraId;
    private volatile boolean running;
    private volatile long framesSent;
    private Thread thread;

    public LLAHardEncode(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setmCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    public int getmCameraId() {
        return mCameraId;
    }

    /** Starts taking frames of width x height x 3/2 bytes from the queue for the stream avIndex. */
    public synchronized void StartEncoderThread(ArrayBlockingQueue<byte[]> queue, int avIndex) {
        if (running || queue == null) {
            return;
        }
        running = true;
        final int frameBytes = width * height * 3 / 2;
        thread = new Thread(() -> {
            while (running) {
                try {
                    byte[] frame = queue.poll(100, TimeUnit.MILLISECONDS);
                    if (frame != null && avIndex >= 0 && frame.length >= frameBytes) {
                        framesSent++;
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "video-call-encoder");
        thread.start();
    }

    public synchronized void StopThread() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public long getFramesSent() {
        return framesSent;
    }
}
