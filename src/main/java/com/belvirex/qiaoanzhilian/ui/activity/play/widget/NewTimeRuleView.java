package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NewTimeRuleView extends View {
    public NewTimeRuleView(Context context) { super(context); }
    public NewTimeRuleView(Context context, AttributeSet attrs) { super(context, attrs); }
}
