/*
 * Turns raw sensor degrees into three screen orientations with toOrientation and passes only
 * changes to the listener. initScreenChange must be called after construction. With a
 * lifecycle-aware activity the sensor listener follows resume and pause; otherwise it is enabled
 * once and stays on.
 */
package com.belvirex.basic.util;

import android.app.Activity;
import android.view.OrientationEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the phone's orientation sensor while the activity is resumed and reports each turn to
 * portrait (0) or to either landscape (90, 270). A turn is reported only while the listener's
 * isCanScreenChange allows it; a refused turn is reported once it is allowed.
 */
public class ScreenChangeUtil {

    private final Activity mActivity;
    private OrientationEventListener mOrientationListener;
    /**
     * Starts at 0, so reaching portrait first causes no callback; only a later change is reported.
     */
    private int mLastOrientation = 0;

    public ScreenChangeUtil(Activity activity) {
        mActivity = activity;
    }

    public void initScreenChange(final ScreenChangeListener listener) {
        mOrientationListener = new OrientationEventListener(mActivity) {
            @Override
            public void onOrientationChanged(int degrees) {
                int orientation = toOrientation(degrees);
                // Readings in the dead bands, repeats of the current orientation and readings
                // while changes are refused all return before the state is touched.
                if (orientation < 0 || orientation == mLastOrientation || !listener.isCanScreenChange()) {
                    return;
                }
                mLastOrientation = orientation;
                listener.onScreenChangeListener(orientation == 0, orientation);
            }
        };
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_RESUME && mOrientationListener.canDetectOrientation()) {
                    mOrientationListener.enable();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    mOrientationListener.disable();
                }
            });
        } else if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    /**
     * Sensor degrees to 0, 90 or 270; -1 between the bands, upside down, or when the phone lies flat.
     */
    static int toOrientation(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return -1;
        }
        // The 30-degree gaps between bands keep small wobbles near a border from flipping the
        // result; for example 350 gives 0, 100 gives 90, 45 gives -1 and 180 gives -1.
        if (degrees <= 30 || degrees >= 330) {
            return 0;
        } else if (degrees >= 60 && degrees <= 120) {
            return 90;
        } else if (degrees >= 240 && degrees <= 300) {
            return 270;
        }
        return -1;
    }

    public interface ScreenChangeListener {
        void onScreenChangeListener(boolean isPortrait, int orientation);

        boolean isCanScreenChange();
    }
}
