/*
 * Besides what BaseResponseEvent carries, declares only a nested CoordinateIdBean shaped like the
 * request's: one int id, set once in the constructor and exposed by its getter.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to a preset deletion; the deleted presets are named by their coordinate ids.
 */
public class DeletePresetPositionResponseEvent extends BaseResponseEvent {

    public static class CoordinateIdBean {

        private int coordinateID;

        public CoordinateIdBean(int coordinateID) {
            this.coordinateID = coordinateID;
        }

        public int getCoordinateID() {
            return coordinateID;
        }
    }
}
