/*
 * Keeps one list of time stretches per colour key and draws them as horizontal bands, placed so
 * that currentTime sits on the centre line, with hour ticks and labels above. A horizontal drag
 * converts pixels to seconds using the current secondsPerWidth and moves currentTime, which is
 * clamped to the day. When scaling is on, a pinch changes secondsPerWidth between 10 minutes and a
 * full day. Every setter copies the given list and invalidates, so drawing always reads the view's
 * own copies.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Time ruler of a day's SD-card recordings (seconds 0..86400). The recordings (setTimePartList) are drawn
 * as a band; each kind of event has its own colour list on top (alarm red, gun red, green, orange, pink,
 * purple, light purple, deep red, deep blue, deep orange), shown unless the ruler is in all-video mode.
 * The centre line is the current time; dragging moves the day under it and reports onTimeChanged while
 * moving and onTimeChangeEnd on release; with scaling on, a pinch changes how many seconds the width
 * shows.
 */
public class NewTimeRuleView extends View {

    /**
     * 86400 seconds. currentTime is clamped to 0..DAY_SECONDS inclusive, so the end of the day is
     * a valid position.
     */
    public static final int DAY_SECONDS = 24 * 60 * 60;

    /** One stretch of the day, in seconds since midnight. */
    public static class TimePart {
        public int startTime;
        public int endTime;

        public TimePart() {
        }

        public TimePart(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }

    public abstract static class OnTimeChangedListener {
        /** The time under the centre line while the ruler moves (seconds of the day). */
        public void onTimeChanged(long time) {
        }

        /** The user let go of the ruler at this time. */
        public void onTimeChangeEnd(long time) {
        }

        /** Before and after the screen moves the ruler to another day. */
        public void beforeDayClick() {
        }

        public void afterDayClick() {
        }
    }

    static final String RECORDS = "records", RED = "red", GUN_RED = "gunRed", GREEN = "green",
            ORANGE = "orange", LIGHT_PURPLE = "lightPurple", DEEP_RED = "deepRed", DEEP_BLUE = "deepBlue",
            PURPLE = "purple", PINK = "pink", DEEP_ORANGE = "deepOrange";

    /**
     * Every key that put is called with has an entry here, so the colour lookup in onDraw always
     * finds a value.
     */
    private static final Map<String, Integer> COLORS = new LinkedHashMap<>();

    static {
        COLORS.put(RECORDS, Color.rgb(0x8e, 0xc5, 0xff));
        COLORS.put(RED, Color.rgb(0xf5, 0x4d, 0x4d));
        COLORS.put(GUN_RED, Color.rgb(0xd9, 0x30, 0x30));
        COLORS.put(GREEN, Color.rgb(0x3c, 0xc4, 0x6f));
        COLORS.put(ORANGE, Color.rgb(0xff, 0x9a, 0x2e));
        COLORS.put(LIGHT_PURPLE, Color.rgb(0xc4, 0x9c, 0xff));
        COLORS.put(DEEP_RED, Color.rgb(0xa8, 0x10, 0x10));
        COLORS.put(DEEP_BLUE, Color.rgb(0x1f, 0x4e, 0xc9));
        COLORS.put(PURPLE, Color.rgb(0x8a, 0x4d, 0xe0));
        COLORS.put(PINK, Color.rgb(0xff, 0x7a, 0xb6));
        COLORS.put(DEEP_ORANGE, Color.rgb(0xe0, 0x5a, 0x00));
    }

    /**
     * Key insertion order is draw order, so later lists paint over earlier ones. Putting an
     * existing key keeps its old place; only clearing it and setting it again moves it to the end.
     */
    private final Map<String, List<TimePart>> parts = new LinkedHashMap<>();
    private final Paint partPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    private OnTimeChangedListener listener;
    /**
     * Seconds since midnight shown under the centre line.
     */
    private int currentTime;
    /** Seconds the view's width shows. */
    private float secondsPerWidth = 6 * 60 * 60;
    /**
     * True by default, so event lists are stored but not drawn until setIsAllVideo(false) is
     * called.
     */
    private boolean allVideo = true;
    private boolean scaling = true;
    private boolean landscape;
    /**
     * A value of 0 lets onDraw derive the band height from the view height.
     */
    private int partHeight;
    private float lastX;
    /**
     * Set only once a drag actually changes the time, so a plain tap never produces
     * onTimeChangeEnd.
     */
    private boolean moving;

    public NewTimeRuleView(Context context) {
        this(context, null);
    }

    public NewTimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0x2d, 0x8c, 0xf0));
        linePaint.setStrokeWidth(4f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(24f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Dividing by the scale factor zooms in when the fingers spread: a factor of 2
                // turns 21600 s per width into 10800. The result is clamped to 600..86400.
                secondsPerWidth = Math.max(10 * 60, Math.min(DAY_SECONDS,
                        secondsPerWidth / detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    // ---------------------------------------------------------------- time

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long seconds) {
        // Values outside the day are pinned: -5 becomes 0 and 90000 becomes 86400.
        currentTime = (int) Math.max(0, Math.min(DAY_SECONDS, seconds));
        invalidate();
    }

    public void setTimePartListAndCurrentTime(List<? extends TimePart> list, long currentSeconds) {
        setTimePartList(list);
        setCurrentTime(currentSeconds);
    }

    // ---------------------------------------------------------------- lists

    private void put(String key, List<? extends TimePart> list) {
        // Stores a copy, so later changes to the caller's list do not show until the list is set
        // again; the TimePart objects themselves are shared. Null stores an empty list.
        parts.put(key, list == null ? new ArrayList<>() : new ArrayList<TimePart>(list));
        invalidate();
    }

    private void clear(String key) {
        parts.remove(key);
        invalidate();
    }

    public List<TimePart> getTimePartList() {
        List<TimePart> l = parts.get(RECORDS);
        // Returns a read-only view over the stored copy, or an empty list when no recordings were
        // set.
        return l == null ? Collections.emptyList() : Collections.unmodifiableList(l);
    }

    public void setTimePartList(List<? extends TimePart> list) {
        put(RECORDS, list);
    }

    public void clearTimePartLists() {
        clear(RECORDS);
    }

    public void setTimePartRedList(List<? extends TimePart> list) {
        put(RED, list);
    }

    public void setTimePartGunRedList(List<? extends TimePart> list) {
        put(GUN_RED, list);
    }

    public void clearTimeGunRedPartLists() {
        clear(GUN_RED);
    }

    public void setTimePartGreenList(List<? extends TimePart> list) {
        put(GREEN, list);
    }

    public void clearTimeGreenPartLists() {
        clear(GREEN);
    }

    public void setTimePartOrangeList(List<? extends TimePart> list) {
        put(ORANGE, list);
    }

    public void clearTimeOrangePartLists() {
        clear(ORANGE);
    }

    public void setTimePartLightPurpleList(List<? extends TimePart> list) {
        put(LIGHT_PURPLE, list);
    }

    public void clearTimeLightPurpleList() {
        clear(LIGHT_PURPLE);
    }

    public void setTimePartDeepRedList(List<? extends TimePart> list) {
        put(DEEP_RED, list);
    }

    public void clearTimePartDeepRedList() {
        clear(DEEP_RED);
    }

    public void setTimePartDeepBlueList(List<? extends TimePart> list) {
        put(DEEP_BLUE, list);
    }

    public void clearTimeDeepBlueList() {
        clear(DEEP_BLUE);
    }

    public void setTimePartPurpleList(List<? extends TimePart> list) {
        put(PURPLE, list);
    }

    public void clearTimePurplePartLists() {
        clear(PURPLE);
    }

    public void setTimePartPinkList(List<? extends TimePart> list) {
        put(PINK, list);
    }

    public void clearTimePinkPartLists() {
        clear(PINK);
    }

    public void setTimePartDeepOrangeList(List<? extends TimePart> list) {
        put(DEEP_ORANGE, list);
    }

    /** Removes every event list (the recordings stay). */
    public void clearAllDetectionEvent() {
        // Removing keys through keySet also removes their lists from parts.
        parts.keySet().retainAll(Collections.singleton(RECORDS));
        invalidate();
    }

    // ---------------------------------------------------------------- look

    /** All-video mode shows the recordings only, without event marks. */
    public void setIsAllVideo(boolean allVideo) {
        this.allVideo = allVideo;
        invalidate();
    }

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        invalidate();
    }

    public void setPartHeight(int partHeight) {
        this.partHeight = partHeight;
        invalidate();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaling) {
            // The scale detector sees every event first. During a pinch the switch below still
            // runs, but it ignores moves with more than one pointer.
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                moving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && getWidth() > 0) {
                    float dx = event.getX() - lastX;
                    lastX = event.getX();
                    // Converts pixels to seconds: a width of 1080 at 21600 s per width is 20 s per
                    // pixel, so a 54 px drag to the right moves the time 1080 s earlier. The cast
                    // truncates toward zero.
                    int t = (int) (currentTime - dx * secondsPerWidth / getWidth());
                    // Only a real change reports onTimeChanged, and the listener receives the
                    // clamped currentTime rather than t.
                    if (t != currentTime) {
                        moving = true;
                        setCurrentTime(t);
                        if (listener != null) {
                            listener.onTimeChanged(currentTime);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, lastX jumps to the remaining finger so the next
                // move does not count the gap between them as a drag.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a release, so every drag that changed the time ends with
                // onTimeChangeEnd.
                if (moving && listener != null) {
                    listener.onTimeChangeEnd(currentTime);
                }
                moving = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float perSecond = w / secondsPerWidth;
        // Shifts the day so currentTime lands on the centre. With width 1080 and 21600 s per width
        // there are 0.05 px per second; at 43200 s the origin is 540 - 2160 = -1620, and 43200 s
        // is drawn at x 540.
        float originX = w / 2 - currentTime * perSecond;
        // An explicit partHeight is capped at the view height. Otherwise the band takes 50% of the
        // height in landscape and 60% in portrait, centred vertically.
        float band = partHeight > 0 ? Math.min(partHeight, h) : h * (landscape ? 0.5f : 0.6f);
        float top = (h - band) / 2;
        for (Map.Entry<String, List<TimePart>> e : parts.entrySet()) {
            // In all-video mode only the recordings band is drawn.
            if (allVideo && !RECORDS.equals(e.getKey())) {
                continue;
            }
            partPaint.setColor(COLORS.get(e.getKey()));
            for (TimePart p : e.getValue()) {
                float l = originX + p.startTime * perSecond;
                // A stretch whose end is not after its start is still drawn one second wide.
                float r = originX + Math.max(p.endTime, p.startTime + 1) * perSecond;
                // Bands lying entirely off screen are skipped.
                if (r >= 0 && l <= w) {
                    canvas.drawRect(l, top, r, top + band, partPaint);
                }
            }
        }
        // Tick spacing follows the zoom: one hour above 4 hours per width, half an hour above 1
        // hour, otherwise 10 minutes.
        int step = secondsPerWidth > 4 * 3600 ? 3600 : secondsPerWidth > 3600 ? 1800 : 600;
        for (int s = 0; s <= DAY_SECONDS; s += step) {
            float x = originX + s * perSecond;
            if (x >= 0 && x <= w) {
                // Tick lines use textPaint and reach 60% of the way down to the band top. Labels
                // sit at the top edge, and the last one, at 86400, reads 24:00.
                canvas.drawLine(x, 0, x, top * 0.6f, textPaint);
                canvas.drawText(String.format(Locale.ENGLISH, "%02d:%02d", s / 3600, s % 3600 / 60), x + 4,
                        textPaint.getTextSize(), textPaint);
            }
        }
        // The centre line is drawn last so it stays on top of the bands and ticks.
        canvas.drawLine(w / 2, 0, w / 2, h, linePaint);
    }
}
