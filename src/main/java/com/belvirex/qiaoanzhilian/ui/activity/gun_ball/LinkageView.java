package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LinkageView extends View {
    public LinkageView(Context context) { super(context); }
    public LinkageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
