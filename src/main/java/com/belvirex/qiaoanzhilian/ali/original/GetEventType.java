/*
 * Maps integer event-type codes to EventType constants and reads their icon, colour, description
 * and flag data for list and filter views. Every lookup goes through getEventTypeByCode, which
 * fills a shared static map on first use. Each getter returns a fixed fallback when the code is
 * unknown. The capability checks and getSensitivityType compare codes straight against the enum
 * without using the map.
 */
package com.belvirex.qiaoanzhilian.ali.original;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.noober.background.drawable.DrawableCreator;

import java.util.HashMap;
import java.util.Map;

public class GetEventType {
    public static int allEventsCode = 100;

    /**
     * Keyed by EventType.getCode(); if two constants shared a code, the later one in values()
     * order would overwrite the earlier.
     */
    private final static Map<Integer, EventType> eventTypeMap = new HashMap<>();

    /**
     * Fills the map once. The synchronized guard keeps two first callers from writing the HashMap
     * at the same time, and the isEmpty check makes later calls return without work.
     */
    private static synchronized void initEventType() {
        if (eventTypeMap.isEmpty()) {
            for (EventType eventType : EventType.values()) {
                eventTypeMap.put(eventType.getCode(), eventType);
            }
        }
    }

    /**
     * Returns null for any code with no matching constant, and each caller here checks for that
     * before reading the constant's fields.
     */
    private static EventType getEventTypeByCode(int code) {
        initEventType();
        return eventTypeMap.get(code);
    }

    /**
     * Builds an outline-only shape: a 1dp stroke in the event colour with 6dp rounded corners and
     * no fill colour set.
     */
    private static Drawable getEventBackground(Context context, int colorRes) {
        Drawable drawableCreator = new DrawableCreator.Builder()
                .setStrokeColor(ContextCompat.getColor(context, colorRes))
                .setCornersRadius(context.getResources().getDimension(R.dimen.dp_6))
                .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                .build();
        return drawableCreator;
    }

    /**
     * Yields 0 for an unknown code, which is not a valid resource id.
     */
    public static int getEventListIconByCode(int type) {
        int rc = 0;
        EventType eventType = getEventTypeByCode(type);
        if (eventType != null) {
            rc = eventType.getEventListIconRes();
        }
        return rc;
    }

    public static void setFilterData(ImageView iv, View listFilterRl, int type) {
        EventType eventType = getEventTypeByCode(type);
        if (eventType != null) {
            iv.setImageResource(eventType.getScreenIconRes());
            listFilterRl.setBackground(getEventBackground(listFilterRl.getContext(), eventType.getColorRes()));
        } else {
            // Clearing both views for an unknown code keeps a reused view from still showing the
            // previous event's icon and border.
            iv.setImageDrawable(null);
            listFilterRl.setBackground(null);
        }
    }

    public static String getStringName(int type) {
        String rc = null;
        EventType eventType = getEventTypeByCode(type);

        if (eventType != null) {
            rc = eventType.getDesc();
        }
        return rc;
    }

    /**
     * Unlike the other int getters, the fallback here is -1, not 0.
     */
    public static int getImg(int type) {
        int rc = -1;
        EventType eventType = getEventTypeByCode(type);
        if (eventType != null) {
            rc = eventType.getListIconRes();
        }
        return rc;
    }

    public static int getEventTypeColorRes(int type) {
        int rc = 0;
        EventType eventType = getEventTypeByCode(type);
        if (eventType != null) {
            rc = eventType.getColorRes();
        }
        return rc;
    }

    /**
     * 根据事件类型编码N计算2的N次方
     */
    public static int getDEC(int type) {
        int rc = -1;
        EventType eventType = getEventTypeByCode(type);
        if (eventType != null) {
            // Example: code 3 gives 2^3 = 8, a single bit for that type; a code of 31 or more
            // saturates the cast to Integer.MAX_VALUE.
            rc = (int) Math.pow(2, eventType.getCode());
        }
        return rc;
    }

    /**
     * 该事件是否支持灵敏度设置
     */
    public static boolean supportSensitivity(int type) {
        return type == EventType.PERSON_DETECTION.getCode()
                || type == EventType.VEHICLE_DETECTION.getCode()
                || type == EventType.CRY_DETECTION.getCode()
                || type == EventType.MOVE_DETECTION.getCode()
                || type == EventType.SOUND_DETECTION.getCode()
                || type == EventType.PET_DETECTION.getCode()
                || type == EventType.FACE_RECOGNITION.getCode()
                || type == EventType.FIRE_DETECTION.getCode();
    }

    /**
     * 该事件是否支持区域设置
     */
    public static boolean supportArea(int type) {
        // The same set as supportSensitivity, minus CRY_DETECTION and SOUND_DETECTION.
        return type == EventType.PERSON_DETECTION.getCode()
                || type == EventType.VEHICLE_DETECTION.getCode()
                || type == EventType.MOVE_DETECTION.getCode()
                || type == EventType.PET_DETECTION.getCode()
                || type == EventType.FACE_RECOGNITION.getCode()
                || type == EventType.FIRE_DETECTION.getCode();
    }

    /**
     * 根据事件类型找到sdk中对应检测模块类型
     */
    public static int getSensitivityType(int eventType) {
        // Starts at 0, which is also MOVE_DETECTION's value, so an unmatched code cannot be told
        // apart from motion detection. FACE_DETECTION maps to 7 even though supportSensitivity
        // excludes it, and no branch yields 8.
        int type = 0;
        if (eventType == EventType.PERSON_DETECTION.getCode()) {
            type = 1;
        } else if (eventType == EventType.VEHICLE_DETECTION.getCode()) {
            type = 2;
        } else if (eventType == EventType.CRY_DETECTION.getCode()) {
            type = 5;
        } else if (eventType == EventType.MOVE_DETECTION.getCode()) {
            type = 0;
        } else if (eventType == EventType.SOUND_DETECTION.getCode()) {
            type = 3;
        } else if (eventType == EventType.PET_DETECTION.getCode()) {
            type = 4;
        } else if (eventType == EventType.FACE_RECOGNITION.getCode()) {
            type = 6;
        } else if (eventType == EventType.FACE_DETECTION.getCode()) {
            type = 7;
        } else if (eventType == EventType.FIRE_DETECTION.getCode()) {
            type = 9;
        }
        return type;
    }


}
