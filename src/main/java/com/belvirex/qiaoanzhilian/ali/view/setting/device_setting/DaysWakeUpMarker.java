/*
 * A chart marker that shows the date and wake-up count of the touched entry. It reuses the battery
 * marker's layout, writing the count into tv_battery_level. Its placement rule matches
 * DaysBatterLevelMarker.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.qiaoanzhilian.R;

public class DaysWakeUpMarker extends MarkerView {

    public final static  int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10f;
    private static final float STOKE_WIDTH = 5f;

    private TextView wakeTV;
    private TextView timeTV;

    public DaysWakeUpMarker(Context context) {
        super(context, R.layout.layout_days_battery_level_marker);

        wakeTV = findViewById(R.id.tv_battery_level);
        timeTV = findViewById(R.id.tv_time);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder batteryText = new StringBuilder(getContext().getString(R.string.wake_up_time));
        StringBuilder timeText = new StringBuilder(getContext().getString(R.string.battery_time));

        QueryWakeUpResponse.Response.Data userData = (QueryWakeUpResponse.Response.Data) e.getData();
        if (userData != null) {
            // With data, the line shows the count from getData() and the date followed by "日".
            // Without data, the raw y and x floats are shown and no "日" is added.
            batteryText.append(userData.getData());
            timeText.append(userData.getTime());
            timeText.append("日");
        } else {
            batteryText.append(e.getY());
            timeText.append(e.getX());
        }
        // The times suffix is added in both branches.
        batteryText.append(getContext().getString(R.string.times));
        wakeTV.setText(batteryText);
        timeTV.setText(timeText);
        // The super call re-measures the marker after the new text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF mOffset2 = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float heigh = getHeight();
        // A point near the top gets the popup 40 below it, and other points get it above at
        // -height-45. The x offset is -width near the right edge, -width/2 past half the marker's
        // width, and 0 otherwise.
        if (posY <= heigh + ARROW_SIZE) {
            mOffset2.y = ARROW_SIZE;
        } else {
            mOffset2.y = -heigh - ARROW_SIZE - STOKE_WIDTH;
        }
        if (posX > chart.getWidth() - width) {
            mOffset2.x = -width;
        } else {
            mOffset2.x = 0;
            float margin = width / 2;
            if (posX > margin) {
                mOffset2.x = -margin;
            }
        }
        return mOffset2;
    }
}
