package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PrivacyHideView extends View {
    public PrivacyHideView(Context context) { super(context); }
    public PrivacyHideView(Context context, AttributeSet attrs) { super(context, attrs); }
}
