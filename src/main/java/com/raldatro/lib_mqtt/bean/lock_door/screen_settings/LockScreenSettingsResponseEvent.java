/*
 * Holds a reply to a screen-settings command and exposes each field through a getter and setter
 * pair. Besides from_type and from_id, it carries cmd and cmd_type, the two brightness values
 * named as in LockScreenSettingsCommand, and a status code. Nothing here checks, converts or
 * ranges the values.
 */
package com.raldatro.lib_mqtt.bean.lock_door.screen_settings;

import com.raldatro.lib_mqtt.event.ResponseEvent;

public class LockScreenSettingsResponseEvent implements ResponseEvent {
    private String from_type;
    private String from_id;
    private String cmd_type;
    private int cmd;
    /**
     * The int fields default to 0, so a reply that never sets them reads back as brightness 0 and
     * duration 0.
     */
    private int dl_lcd_auto_screen_bright;
    private int dl_lcd_auto_screen_bright_duration;
    /**
     * Also 0 until set, so a 0 read back cannot by itself tell a received 0 from a value that was
     * never set.
     */
    private int status;

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDl_lcd_auto_screen_bright() {
        return dl_lcd_auto_screen_bright;
    }

    public void setDl_lcd_auto_screen_bright(int dl_lcd_auto_screen_bright) {
        this.dl_lcd_auto_screen_bright = dl_lcd_auto_screen_bright;
    }

    public int getDl_lcd_auto_screen_bright_duration() {
        return dl_lcd_auto_screen_bright_duration;
    }

    public void setDl_lcd_auto_screen_bright_duration(int dl_lcd_auto_screen_bright_duration) {
        this.dl_lcd_auto_screen_bright_duration = dl_lcd_auto_screen_bright_duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
