/*
 * A lazily created process-wide singleton whose only job here is to record the frame width and
 * height passed to initFishEyeSDK and log them. Each call overwrites the previous size.
 */
package com.belvirex.pano;

import com.belvirex.basic.log.LogUtil;

/**
 * Start-up of the fish-eye (panorama) rendering: keeps the source frame size the de-warping is set
 * up for.
 */
public class PanoManger {

    private static final String TAG = "PanoManger";

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile PanoManger instance;

    private int frameWidth;
    private int frameHeight;

    public static PanoManger getInstance() {
        if (instance == null) {
            synchronized (PanoManger.class) {
                // Checked a second time inside the lock, because two threads can both pass the
                // outer check before either one creates the instance.
                if (instance == null) {
                    instance = new PanoManger();
                }
            }
        }
        return instance;
    }

    private PanoManger() {
    }

    public void initFishEyeSDK(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        LogUtil.i(TAG, "fish-eye frame " + width + "x" + height);
    }
}
