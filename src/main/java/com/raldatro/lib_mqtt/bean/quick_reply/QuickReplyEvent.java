/*
 * Holds one int, the device's status for a quick reply request, exposed through a getter.
 */
package com.raldatro.lib_mqtt.bean.quick_reply;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to sendQuickReplyState; status 0 means the device played the reply.
 */
public class QuickReplyEvent extends BaseResponseEvent {

    private int status;

    public int getStatus() {
        return status;
    }
}
