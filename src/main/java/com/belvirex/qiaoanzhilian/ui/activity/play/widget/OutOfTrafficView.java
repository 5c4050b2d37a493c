package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OutOfTrafficView extends View {
    public OutOfTrafficView(Context context) { super(context); }
    public OutOfTrafficView(Context context, AttributeSet attrs) { super(context, attrs); }
}
