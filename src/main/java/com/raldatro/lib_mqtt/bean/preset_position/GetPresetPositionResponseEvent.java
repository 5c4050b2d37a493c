/*
 * Read-only holder of a preset list reply: the outer fields have no setters or constructor, so
 * they keep Java defaults (0, 0, null) until filled from the reply, and the getters hand them back
 * unchanged.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

import java.util.List;

/**
 * Answer to getPresetPosition / getMultiplePresetPosition: the saved PTZ presets of the motor
 * mot_index (0 the first, 1 the second of a two-motor device).
 */
public class GetPresetPositionResponseEvent extends BaseResponseEvent {

    private int status;

    private int mot_index;

    /**
     * Each entry pairs a coordinate id with its display name; the getter returns this same list,
     * not a copy, and it stays null unless filled.
     */
    private List<PtzCoordinateBean> ptz_coordinate;

    public int getStatus() {
        return status;
    }

    public int getMot_index() {
        return mot_index;
    }

    public List<PtzCoordinateBean> getPtz_coordinate() {
        return ptz_coordinate;
    }

    public static class PtzCoordinateBean {

        private int coordinateID;

        private String name;

        public PtzCoordinateBean(int coordinateID, String name) {
            this.coordinateID = coordinateID;
            this.name = name;
        }

        public int getCoordinateID() {
            return coordinateID;
        }

        public String getName() {
            return name;
        }
    }
}
