/*
 * Popup for a 24-hour wake-up chart, built like the battery popup. The text shows the wake count
 * from the entry's payload, or its y value, followed by a times suffix. The time range comes from
 * the setEntries list, where the next entry's time ends the period. getOffsetForDrawingAtPoint
 * keeps the popup inside the chart.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 私人定制 24 小时图表唤醒数显示
 */
public class HoursWakeUpMarker extends MarkerView {
    public static final int ARROW_SIZE = 40;
    private static final float STOKE_WIDTH = 5.0F;
    private static final float CIRCLE_OFFSET = 10.0F;
    private List<Entry> mEntries;
    private TextView wakeTV;
    private TextView timeTV;

    public HoursWakeUpMarker(Context context) {
        // Reuses the battery popup layout, so tv_battery_level holds the wake count here.
        super(context, R.layout.layout_hours_battery_level_marker);
        this.mEntries = new ArrayList<>();
        wakeTV = findViewById(R.id.tv_battery_level);
        timeTV = findViewById(R.id.tv_time);
    }

    public void setEntries(List<Entry> entries) {
        // Null becomes an empty list, which makes indexOf return -1 and fall back to the x value.
        mEntries = entries;
        if (entries == null) {
            mEntries = new ArrayList<>();
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        StringBuilder wakeValueSb = new StringBuilder(getContext().getString(R.string.wake_up_time));
        StringBuilder timeBuilder = new StringBuilder(getContext().getString(R.string.battery_time));
        QueryWakeUpResponse.Response.Data data = (QueryWakeUpResponse.Response.Data) e.getData();
        // Unlike the battery popup, mEntries is not checked for emptiness: an empty list simply
        // gives index -1.
        if (data != null) {
            // The wake count comes from the payload, not from the entry's y.
            wakeValueSb.append(data.getData());//唤醒信息
            int index = mEntries.indexOf(e);
            if (index < 0 || index >= mEntries.size()) {//超出了实体类所携带的原始时间点,不能精确显示唤醒时间点
                timeBuilder.append(e.getX());
            } else {//根据高亮点精确拿到对应时间点
                String beginTimeStr = data.getTime();
                timeBuilder.append(beginTimeStr);//时间起点
                if (index < mEntries.size() - 1) {//不是最后一个点.如果是最后一个点,就不要加上终端时间
                    Entry endEntry = mEntries.get(index + 1);
                    // The following entry must also carry a wake-up Data payload.
                    QueryWakeUpResponse.Response.Data endData = (QueryWakeUpResponse.Response.Data) endEntry.getData();
                    String endTimeStr = endData.getTime();
                    timeBuilder.append("~");
                    timeBuilder.append(endTimeStr);
                }
            }
        } else {
            // Without a payload, both fields fall back to the plotted coordinates.
            float y = e.getY();
            wakeValueSb.append(y);
            timeBuilder.append(e.getX());//没有原始数据时直接显示坐标值
        }
        // The suffix is added in both branches.
        wakeValueSb.append(getContext().getString(R.string.times));
        wakeTV.setText(wakeValueSb);
        timeTV.setText(timeBuilder);
        super.refreshContent(e, highlight);
    }

    @Override//根据高亮点位置计算 MarkerView 的偏移量
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {//当前值对应在图表上的位置
        MPPointF offset = getOffset();
        Chart chart = getChartView();//自定义的chart图层可以从该方法获取
        float width = getWidth();
        float height = getHeight();
        // Same placement as the battery popup: below the point near the top of the chart,
        // otherwise above it.
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // Popups near the right edge shift left by their full width; past half a width from the
        // left edge, they center on the point.
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            float middleX = width / 2;
            if (posX > middleX) {
                offset.x = -middleX;
            }
        }
        return offset;
    }
}
