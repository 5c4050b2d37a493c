/*
 * Wraps a single preset id in CoordinateIdBean; the id is fixed at construction, has no setter and
 * is read back only through getCoordinateID.
 */
package com.raldatro.lib_mqtt.bean.preset_position;

/**
 * Presets to delete, named by their coordinate ids.
 */
public class DeletePresetPositionParam {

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
