package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TimeRuleView extends View {
    public TimeRuleView(Context context) { super(context); }
    public TimeRuleView(Context context, AttributeSet attrs) { super(context, attrs); }
}
