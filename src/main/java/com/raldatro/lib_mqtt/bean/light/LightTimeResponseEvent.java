/*
 * Reply with a status and a nested object. Gson builds LightSchedule from the light_schedule JSON
 * object, and leaves it null when that key is absent.
 */
package com.raldatro.lib_mqtt.bean.light;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to the light schedule setting (cmd 66438) with the schedule in force.
 */
public class LightTimeResponseEvent extends BaseResponseEvent {

    private int status;

    private LightSchedule light_schedule;

    public int getStatus() {
        return status;
    }

    public LightSchedule getLight_schedule() {
        return light_schedule;
    }

    /**
     * Daily window ("HH:mm") and the week days it applies to.
     */
    public static class LightSchedule {

        /**
         * Start and stop times are kept as text as received. Nothing here checks the "HH:mm"
         * format.
         */
        private String start_time;

        private String stop_time;

        /**
         * Null when the reply has no week key. getWeek returns this array itself.
         */
        private int[] week;

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public int[] getWeek() {
            return week;
        }
    }
}
