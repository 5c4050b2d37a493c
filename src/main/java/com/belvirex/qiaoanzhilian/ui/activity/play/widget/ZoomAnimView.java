package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ZoomAnimView extends View {
    public ZoomAnimView(Context context) { super(context); }
    public ZoomAnimView(Context context, AttributeSet attrs) { super(context, attrs); }
}
