/*
 * Holds the pushed payload as raw text: getPush_mes never parses it, so for a one-touch call the
 * caller turns push_mes into a PushMes itself, whose user id, message id and key_no are then read
 * only through getters.
 */
package com.raldatro.lib_mqtt.bean.server_push;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Message the server pushes (from_type "server"). For cmd -1000, a one-touch call, push_mes is
 * the JSON text of a PushMes.
 */
public class ServerPushEvent extends BaseResponseEvent {

    private String push_mes;

    public String getPush_mes() {
        return push_mes;
    }

    public static class PushMes {

        private String user_id;

        private String message_id;

        private int key_no;

        public String getUser_id() {
            return user_id;
        }

        public String getMessage_id() {
            return message_id;
        }

        public int getKey_no() {
            return key_no;
        }
    }
}
