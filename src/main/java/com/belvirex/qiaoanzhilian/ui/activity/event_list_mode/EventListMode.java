/*
 * Turns a day's event records into hour groups for the adapter. Null records are dropped and the
 * rest sorted newest start first. Each run of records with the same startTime/3600 then becomes
 * one EventListInfo headed "HH:00", holding that hour's events newest first. clearData only
 * empties the adapter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.event_list_mode;

import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Event-list mode of SD playback: shows a day's events (seconds of the day) grouped by the hour
 * they start in, latest hour first, in the given adapter.
 */
public class EventListMode {

    private final EventListRecycleAdapter mAdapter;

    public EventListMode(EventListRecycleAdapter adapter) {
        mAdapter = adapter;
    }

    public void setEventListData(List<AlarmRecordTimeBean> events) {
        // Works on a copy, so the caller's list is not reordered. A null or empty input still
        // reaches setData as an empty list and clears the view.
        List<AlarmRecordTimeBean> sorted = new ArrayList<>();
        if (events != null) {
            for (AlarmRecordTimeBean b : events) {
                if (b != null) {
                    sorted.add(b);
                }
            }
        }
        Collections.sort(sorted, (a, b) -> Long.compare(b.startTime, a.startTime));
        List<EventListInfo> hours = new ArrayList<>();
        EventListInfo current = null;
        long currentHour = -1;
        for (AlarmRecordTimeBean b : sorted) {
            // Example: startTime 45296 (12:34:56) gives 45296/3600 = 12, so the header is "12:00".
            // The sort makes each hour one unbroken run, so every hour gets exactly one group.
            long hour = b.startTime / 3600;
            if (current == null || hour != currentHour) {
                currentHour = hour;
                current = new EventListInfo(String.format(Locale.ENGLISH, "%02d:00", hour));
                hours.add(current);
            }
            current.videoContents.add(new EventListInfo.VideoContent(b.startTime, b.endTime, b.type, b.date));
        }
        mAdapter.setData(hours);
    }

    public void clearData() {
        mAdapter.clearData();
    }
}
