/*
 * Adds no behaviour to NewTimeRuleView. Its TimePart subclass only reuses the base constructors,
 * and its instances fit the base ruler's List<? extends TimePart> setters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older day ruler; it works as NewTimeRuleView, whose lists also take its TimeParts.
 */
public class TimeRuleView extends NewTimeRuleView {

    public static class TimePart extends NewTimeRuleView.TimePart {
        public TimePart() {
        }

        public TimePart(int startTime, int endTime) {
            super(startTime, endTime);
        }
    }

    public TimeRuleView(Context context) {
        super(context);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
