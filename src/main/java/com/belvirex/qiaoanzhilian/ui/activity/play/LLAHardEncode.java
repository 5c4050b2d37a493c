/*
 * A single worker thread owns the MediaCodec from configuration to release. StartEncoderThread
 * starts it and StopThread ends it, while other threads only touch the volatile avIndex, mCameraId
 * and running fields. Each loop turn polls one frame, rotates it into NV12 with uprightNv12 and
 * queues it to the encoder. It then drains every ready output, keeps the codec-config buffer to
 * put in front of each key frame, and sends each frame with the 16-byte header from frameInfo.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.belvirex.basic.log.LogUtil;
import com.tutk.IOTC.AVAPIs;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Phone-camera side of a video call: takes the NV21 preview frames the call screen queues, turns them
 * upright (the back camera's by 90 degrees, the front camera's by 270), encodes them to H.264 with the
 * phone's hardware encoder (MediaCodec) and sends each encoded frame to the device on the call's send
 * stream (avIndex) with AVAPIs.avSendFrameData. Frames are taken off the queue all the time, which keeps
 * it short; they are encoded and sent only while the send stream is open (avIndex >= 0, set by setAvIndex
 * once talk has opened it).
 */
public class LLAHardEncode {

    private static final String TAG = "LLAHardEncode";
    private static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /** 15 frames a second at 200 kbit/s. */
    private static final int FRAME_RATE = 15;
    private static final int BIT_RATE = 200000;
    /**
     * Waits at most 10 ms for a free input buffer; if none comes, the frame is dropped.
     */
    private static final int TIMEOUT_US = 10000;
    /** TUTK frame-info codec id of H.264 and the key-frame flag. */
    private static final int CODEC_H264 = 78;
    private static final int FLAG_KEY_FRAME = 1;

    private final int width;
    private final int height;
    /**
     * uprightNv12 reads this for every frame, so a camera switch takes effect on the next frame: 1
     * means the front camera, any other value the back.
     */
    private volatile int mCameraId;
    private volatile int avIndex = -1;
    private volatile boolean running;
    /**
     * The worker that owns the codec. It is guarded by this and cleared by StopThread, or by the
     * worker itself when it ends.
     */
    private Thread thread;

    public LLAHardEncode(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setmCameraId(int cameraId) {
        mCameraId = cameraId;
    }

    /** The call's send stream: its index once talk has opened it, -1 while it is closed. */
    public void setAvIndex(int avIndex) {
        this.avIndex = avIndex;
    }

    /** Starts taking frames of width x height x 3/2 bytes from the queue for the stream avIndex. */
    public synchronized void StartEncoderThread(ArrayBlockingQueue<byte[]> queue, int avIndex) {
        // avIndex is updated even when a worker is already running, so a second call only
        // retargets the send stream.
        this.avIndex = avIndex;
        if (running || queue == null) {
            return;
        }
        running = true;
        thread = new Thread(() -> encode(queue), "video-call-encoder");
        thread.start();
    }

    private void encode(ArrayBlockingQueue<byte[]> queue) {
        // Y plane plus quarter-size U and V planes: 640 x 480 gives 307200 + 153600 = 460800
        // bytes.
        final int frameBytes = width * height * 3 / 2;
        MediaCodec codec = null;
        try {
            // The upright picture is height wide and width high.
            MediaFormat format = MediaFormat.createVideoFormat(MIME, height, width);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] config = null;
            while (running) {
                // The 100 ms poll keeps the loop rechecking running, and StopThread's interrupt
                // ends the wait at once through InterruptedException.
                byte[] frame = queue.poll(100, TimeUnit.MILLISECONDS);
                // Short frames are dropped because uprightNv12 reads a full frameBytes bytes.
                if (frame == null || frame.length < frameBytes || avIndex < 0) {
                    continue;
                }
                int in = codec.dequeueInputBuffer(TIMEOUT_US);
                if (in >= 0) {
                    ByteBuffer input = codec.getInputBuffer(in);
                    input.clear();
                    input.put(uprightNv12(frame));
                    codec.queueInputBuffer(in, 0, frameBytes, System.nanoTime() / 1000, 0);
                }
                int out;
                // A timeout of 0 drains only what is ready now, so the output for this frame may
                // appear on a later turn.
                while ((out = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    if (out < 0) {
                        continue; // output format or buffers changed
                    }
                    ByteBuffer output = codec.getOutputBuffer(out);
                    byte[] data = new byte[info.size];
                    output.position(info.offset);
                    output.get(data);
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        config = data; // SPS and PPS, sent ahead of each key frame
                        continue;
                    }
                    boolean key = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    if (key && config != null) {
                        // A key frame with config goes out as one send: a 30-byte config and a
                        // 5000-byte frame make 5030 bytes.
                        byte[] withConfig = new byte[config.length + data.length];
                        System.arraycopy(config, 0, withConfig, 0, config.length);
                        System.arraycopy(data, 0, withConfig, config.length, data.length);
                        data = withConfig;
                    }
                    byte[] frameInfo = frameInfo(key);
                    // A failed send is only logged, and the loop goes on with the next frame.
                    int ret = AVAPIs.avSendFrameData(avIndex, data, data.length, frameInfo, frameInfo.length);
                    if (ret < 0) {
                        LogUtil.e(TAG, "avSendFrameData ret = " + ret);
                    }
                }
            }
        } catch (InterruptedException e) {
            // StopThread
        } catch (IOException | RuntimeException e) {
            // Failures to create or configure the codec, and codec errors, end the worker after
            // logging; the finally block still stops and releases the codec.
            LogUtil.e(TAG, "encoder stopped: " + e);
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (RuntimeException ignored) {
                }
                codec.release();
            }
            synchronized (this) {
                // Only the thread still registered clears the state. After StopThread and a new
                // StartEncoderThread, an old worker that finishes late leaves the new worker's
                // running flag and thread untouched.
                if (thread == Thread.currentThread()) {
                    running = false;
                    thread = null;
                }
            }
        }
    }

    /**
     * The NV21 frame (width x height) turned upright for the camera in use, as NV12 (Y, then U and V
     * interleaved) of height x width: clockwise by 90 degrees for the back camera, by 270 for the front.
     */
    private byte[] uprightNv12(byte[] nv21) {
        // Example for the back camera, with width 4 and height 2: the pixel at x=0, y=0 goes to
        // index 0*2+1 = 1, the top right of the 2-wide upright picture. For the front camera it
        // goes to 3*2+0 = 6, the bottom left.
        byte[] out = new byte[width * height * 3 / 2];
        boolean front = mCameraId == 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int to = front ? (width - 1 - x) * height + y : x * height + (height - 1 - y);
                out[to] = nv21[y * width + x];
            }
        }
        int cw = width / 2, ch = height / 2, uv = width * height;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                // NV21 chroma holds V then U in each pair, so from is V and from + 1 is U; NV12
                // wants U first, hence the swap.
                int from = uv + y * width + 2 * x;
                // Each upright chroma row is ch pairs wide, which is height bytes; the factor 2
                // turns a pair index into a byte offset.
                int to = uv + 2 * (front ? (cw - 1 - x) * ch + y : x * ch + (ch - 1 - y));
                out[to] = nv21[from + 1];
                out[to + 1] = nv21[from];
            }
        }
        return out;
    }

    /** TUTK frame info: codec id @0, flags @2, camera index @3, online count @4, timestamp ms @12. */
    private static byte[] frameInfo(boolean key) {
        // Bytes that are not set stay 0, including the camera index and online count.
        ByteBuffer b = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(0, (short) CODEC_H264);
        b.put(2, (byte) (key ? FLAG_KEY_FRAME : 0));
        b.putInt(12, (int) System.currentTimeMillis());
        return b.array();
    }

    public synchronized void StopThread() {
        running = false;
        if (thread != null) {
            // The interrupt wakes the worker's poll so that it exits; the worker then stops and
            // releases the codec itself.
            thread.interrupt();
            thread = null;
        }
    }
}
