/*
 * Both constructors pass straight to SteeringWheelView, so this type behaves exactly like it and
 * can be named on its own in layouts.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PTZ pad of the landscape (full screen) player; it works as the portrait one.
 */
public class SteeringWheelViewLand extends SteeringWheelView {

    public SteeringWheelViewLand(Context context) {
        super(context);
    }

    public SteeringWheelViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
