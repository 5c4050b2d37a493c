/*
 * A popup marker for an MPAndroidChart chart that shows the date and battery range of the touched
 * entry. refreshContent builds the two text lines from the QueryBatteryResponse data attached to
 * the entry. getOffsetForDrawingAtPoint then places the popup below or above the point and shifts
 * it left so it stays inside the chart.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.qiaoanzhilian.R;

import java.text.DecimalFormat;

public class DaysBatterLevelMarker extends MarkerView {

    public final static  int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10f;
    private static final float STOKE_WIDTH = 5f;

    private DecimalFormat format;

    private TextView batteryTV;
    private TextView timeTV;

    public DaysBatterLevelMarker(Context context) {
        super(context, R.layout.layout_days_battery_level_marker);

        // The "0" pattern prints whole numbers, so a range of "20 - 85.4" is shown as "20%~85%".
        format = new DecimalFormat("0");
        batteryTV = findViewById(R.id.tv_battery_level);
        timeTV = findViewById(R.id.tv_time);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder batteryText = new StringBuilder(getContext().getString(R.string.battery_level));
        StringBuilder timeText = new StringBuilder(getContext().getString(R.string.battery_time));

        QueryBatteryResponse.Response.Data userData = (QueryBatteryResponse.Response.Data) e.getData();
        // An entry with no data attached shows its raw floats, for example y 80.0 becomes "80.0%".
        if (userData == null) {
            timeText.append(e.getX());
            batteryText.append(e.getY());
            batteryText.append("%");
        } else {
            timeText.append(userData.getTime());
            timeText.append("日");

            // range has the form "min - max"
            String range = userData.getTimeRange();
            // If the range has no " - " or does not split into exactly two parts, the battery line
            // shows only its label.
            if (range.contains(" - ")) {
                String[] rangeArray = range.split(" - ");
                if (rangeArray != null && rangeArray.length == 2) {
                    batteryText.append(format.format(Float.parseFloat(rangeArray[0])));
                    batteryText.append("%");
                    batteryText.append("~");
                    batteryText.append(format.format(Float.parseFloat(rangeArray[1])));
                    batteryText.append("%");
                }
            }
        }

        batteryTV.setText(batteryText);
        timeTV.setText(timeText);
        // The super call re-measures the marker, so it must come after the new text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF mOffset2 = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float heigh = getHeight();
        // A point within height + 40 of the top puts the popup 40 below it. Otherwise the popup
        // goes above it, at -height-45. For example, with height 100, posY 120 gives +40 and posY
        // 300 gives -145.
        if (posY <= heigh + ARROW_SIZE) {
            mOffset2.y = ARROW_SIZE;
        } else {
            mOffset2.y = -heigh - ARROW_SIZE - STOKE_WIDTH;
        }
        // With width 200 on a 1000-wide chart, posX 900 gives -200 (right edge on the point), posX
        // 500 gives -100 (centered) and posX 50 gives 0.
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
