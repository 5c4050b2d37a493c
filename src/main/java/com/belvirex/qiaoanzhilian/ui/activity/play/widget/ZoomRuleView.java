package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ZoomRuleView extends View {
    public ZoomRuleView(Context context) { super(context); }
    public ZoomRuleView(Context context, AttributeSet attrs) { super(context, attrs); }
}
