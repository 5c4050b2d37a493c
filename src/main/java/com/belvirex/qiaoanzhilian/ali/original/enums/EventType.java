/*
 * Binds each detection type to a fixed number, used both as a bit position in device masks and as
 * the event type number. Each type also has a string, a colour and a drawable resource. Only the
 * label is resolved here, via the application context; the other getters return raw resource ids
 * for the caller to resolve.
 */
package com.belvirex.qiaoanzhilian.ali.original.enums;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.qiaoanzhilian.R;

/**
 * Detection event types. The code is the bit number of the type in the devices' algorithm and
 * alarm masks (code N is bit 2^N), and the type number of its SD-card and cloud events. Each type
 * has its text, colour and icons.
 */
public enum EventType {
    /**
     * Codes are sparse: 0, 5, 7 and 9 to 13 have no type. For example, MOVE_DETECTION's code 6 is
     * mask bit 1 << 6 = 64, and PERSON_DETECTION's code 1 is 2.
     */
    PERSON_DETECTION(1, R.string.event_type_person, R.color.event_type_person,
            R.drawable.icon_event_type_people_person),
    VEHICLE_DETECTION(2, R.string.event_type_vehicle, R.color.event_type_vehicle,
            R.drawable.icon_event_type_pepople_vehicle),
    PERSON_TRACKER(3, R.string.event_type_person_tracker, R.color.event_type_person_tracker,
            R.drawable.icon_event_type_person_tracker),
    CRY_DETECTION(4, R.string.event_type_cry, R.color.event_type_cry,
            R.drawable.icon_event_type_cry),
    MOVE_DETECTION(6, R.string.event_type_move, R.color.event_type_move,
            R.drawable.icon_event_type_people_stay),
    SOUND_DETECTION(8, R.string.event_type_sound, R.color.event_type_sound,
            R.drawable.icon_event_type_people_sound),
    PET_DETECTION(14, R.string.event_type_pet, R.color.event_type_pet,
            R.drawable.icon_event_type_pet),
    FACE_RECOGNITION(15, R.string.event_type_face_recognition, R.color.event_type_face_recognition,
            R.drawable.icon_event_type_face_recognition),
    FACE_DETECTION(16, R.string.event_type_face_detection, R.color.event_type_face_detection,
            R.drawable.icon_event_type_face_detection),
    FIRE_DETECTION(17, R.string.event_type_fire, R.color.event_type_fire,
            R.drawable.icon_event_type_fire),
    CHILD_DETECTION(18, R.string.event_type_child, R.color.event_type_child,
            R.drawable.icon_event_type_children_going_out),
    PACKAGE_DETECTION(19, R.string.event_type_package, R.color.event_type_package,
            R.drawable.icon_event_type_package_at_the_door);

    /**
     * Bit position and event type number in one value, so changing it changes both meanings.
     */
    private final int code;
    private final int descRes;
    private final int colorRes;
    private final int iconRes;

    EventType(int code, int descRes, int colorRes, int iconRes) {
        this.code = code;
        this.descRes = descRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }

    public int getCode() {
        return code;
    }

    /** The type's name in the app's language. */
    public String getDesc() {
        // Looked up on every call, so the text follows the application context's current language.
        // It needs BasicApplication.getAppContext() to return a context.
        return BasicApplication.getAppContext().getString(descRes);
    }

    public int getColorRes() {
        return colorRes;
    }

    /** Icon in front of an event of this type in an event list. */
    public int getEventListIconRes() {
        // All three icon getters return the same drawable, the one given to the constant.
        return iconRes;
    }

    /** Icon of the event filter when this type is chosen. */
    public int getScreenIconRes() {
        return iconRes;
    }

    /** Icon of this type in the list of types to filter by. */
    public int getListIconRes() {
        return iconRes;
    }
}
