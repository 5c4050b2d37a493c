/*
 * Holds only the event id, filled in by deserialization; there is no setter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

/**
 * A message the server deleted (pushed), named by its event id.
 */
public class EventDelInfo {

    private String eid;

    public String getEid() {
        return eid;
    }
}
