package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConfigurableFrameLayout extends FrameLayout {
    public ConfigurableFrameLayout(Context context) { super(context); }
    public ConfigurableFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
