/*
 * Holds the whole settings set of a device on the local network in one flat mutable bean.
 * Switches, levels and modes are ints, a few texts are Strings, and structured settings are nested
 * beans and schedules. Unset ints read as 0 and unset strings and nested objects as null, so 0 can
 * mean off or not sent. Most fields have a getter and a setter; some are read-only here and a few
 * are write-only. The class declares no serialVersionUID, so Java derives one from the class
 * shape, and adding or removing a field makes previously serialized copies unreadable.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.FixedTimeRebootBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;

import java.io.Serializable;

/**
 * Settings of a device reached on the local network (local mode), named as the device sends them.
 */
public class LocalModeDeviceProperties implements Serializable {

    /**
     * Field names are the device's keys as it sends them, mixed case and underscores included, so
     * renaming one, even to Java style, loses the match. VariableZoom and the camel-case pet and
     * cry fields keep their spelling for the same reason.
     */
    private int alarm_light_mode;
    /**
     * Schedules here are structured ScheduleBean objects, whereas AliProperties carries its plans
     * as JSON text. A missing schedule stays null, so check it before reading its week lists.
     */
    private ScheduleBean alarm_light_schedule;
    private int alarm_light_switch;
    /**
     * alarmsoundselect is an int choice kept apart from the text field sound_alarm_type, and
     * setting one does not change the other.
     */
    private int alarmsoundselect;
    private int audiosensitive;
    private int autotrack;
    private int buzzer;
    private int capacity;
    /**
     * The only double field; capacity beside it is an int. Both have getters but no setters, so
     * this class offers no way to write them.
     */
    private double chargingStatus;
    /**
     * Nested beans are held by reference. getCruise_setting returns this same object, so changing
     * its fields edits these settings without calling setCruise_setting. A null here makes
     * getCruise_setting().getWeek() throw NullPointerException.
     */
    private CruiseSettingBean cruise_setting;
    private int cryDetect;
    private int crySensitive;
    private int definition;
    private int detectType;
    /**
     * device_ip, device_mac and device_version, like definition and intelligent_linkage, have
     * getters only and cannot be changed through this class.
     */
    private String device_ip;
    private String device_mac;
    private int device_version;
    /**
     * fire_detect has a setter but no getter here, while fire_sensitivity has both, so a value set
     * through setFire_detect cannot be read back from this class.
     */
    private int fire_detect;
    private int fire_sensitivity;
    /**
     * The timed reboot arrives as a structured FixedTimeRebootBean, not as text, and is null when
     * absent.
     */
    private FixedTimeRebootBean fixed_time_reboot_setting;
    private int flipmirror;
    private int floodlight;
    private int hdr_mode;
    private int intelligent_linkage;
    /**
     * The four lcd settings are ints and lcd_wallpaper_id is text. Nothing here limits the int
     * codes.
     */
    private int lcd_auto_lock;
    private int lcd_display_type;
    private int lcd_rotation;
    private String lcd_wallpaper_id;
    private int lcd_wallpaper_type;
    private int led;
    /**
     * light_schedule is the only schedule typed as CommonScheduleBean; the others use
     * ScheduleBean, so code that handles schedules together must treat this one apart.
     */
    private CommonScheduleBean light_schedule;
    /**
     * Brightness appears twice: in this nested bean and in the top-level lighting_level and
     * lighting_mode. They are separate storage, so setLighting_level(50) leaves
     * getLighting_brightness_param().getLighting_level() at its old value. A change must go to
     * whichever copy the receiving code reads.
     */
    private LightingBrightnessParamBean lighting_brightness_param;
    private int lighting_level;
    private int lighting_mode;
    private int mdarea;
    private int mdsensitivity;
    /**
     * newflood_light_schedule, newmsg_push_schedule and newrecord_schedule share the ScheduleBean
     * shape: week lists the days, and week1 to week7 hold the periods.
     */
    private ScheduleBean newflood_light_schedule;
    private ScheduleBean newmsg_push_schedule;
    private ScheduleBean newrecord_schedule;
    private int pdarea;
    private int pdsensitivity;
    private int person_detect;
    private int person_track_enable;
    private int petArea;
    private int petDetect;
    private int petSensitive;
    /**
     * qualitymode, record_type and recordechannel are plain int codes with no range check here.
     * recordechannel keeps its spelling as the device's key.
     */
    private int qualitymode;
    private int record_type;
    private int recordechannel;
    /**
     * Holds the call targets as a ScreenBean, null when not sent.
     */
    private ScreenBean screen;
    private String solution;
    private ScheduleBean sound_alarm_schedule;
    private String sound_alarm_type;
    private String VariableZoom;
    /**
     * vdsensitivity, vehicle_area and vehicle_detect are independent ints. Turning detection off
     * does not clear the area or the sensitivity.
     */
    private int vdsensitivity;
    private int vehicle_area;
    private int vehicle_detect;
    /**
     * The four video_on_off fields are separate: enable, sta and switch are ints and the schedule
     * is a ScheduleBean, and none is derived from another here.
     */
    private int video_on_off_enable;
    private ScheduleBean video_on_off_schedule;
    private int video_on_off_sta;
    private int video_on_off_switch;
    private String video_standard_red;
    private int yellowlight;

    /**
     * Getters return stored values directly, with no defaults substituted: an unset int comes back
     * as 0 and an unset schedule as null.
     */
    public int getAlarm_light_mode() {
        return alarm_light_mode;
    }

    public void setAlarm_light_mode(int alarm_light_mode) {
        this.alarm_light_mode = alarm_light_mode;
    }

    public ScheduleBean getAlarm_light_schedule() {
        return alarm_light_schedule;
    }

    public void setAlarm_light_schedule(ScheduleBean alarm_light_schedule) {
        this.alarm_light_schedule = alarm_light_schedule;
    }

    public int getAlarm_light_switch() {
        return alarm_light_switch;
    }

    public void setAlarm_light_switch(int alarm_light_switch) {
        this.alarm_light_switch = alarm_light_switch;
    }

    public int getAlarmsoundselect() {
        return alarmsoundselect;
    }

    public void setAlarmsoundselect(int alarmsoundselect) {
        this.alarmsoundselect = alarmsoundselect;
    }

    public int getAudiosensitive() {
        return audiosensitive;
    }

    public void setAudiosensitive(int audiosensitive) {
        this.audiosensitive = audiosensitive;
    }

    public int getAutotrack() {
        return autotrack;
    }

    public void setAutotrack(int autotrack) {
        this.autotrack = autotrack;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getCapacity() {
        return capacity;
    }

    public double getChargingStatus() {
        return chargingStatus;
    }

    public CruiseSettingBean getCruise_setting() {
        return cruise_setting;
    }

    public void setCruise_setting(CruiseSettingBean cruise_setting) {
        this.cruise_setting = cruise_setting;
    }

    public int getCryDetect() {
        return cryDetect;
    }

    public void setCryDetect(int cryDetect) {
        this.cryDetect = cryDetect;
    }

    public int getCrySensitive() {
        return crySensitive;
    }

    public void setCrySensitive(int crySensitive) {
        this.crySensitive = crySensitive;
    }

    public int getDefinition() {
        return definition;
    }

    public int getDetectType() {
        return detectType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public int getDevice_version() {
        return device_version;
    }

    public void setFire_detect(int fire_detect) {
        this.fire_detect = fire_detect;
    }

    public int getFire_sensitivity() {
        return fire_sensitivity;
    }

    public void setFire_sensitivity(int fire_sensitivity) {
        this.fire_sensitivity = fire_sensitivity;
    }

    public FixedTimeRebootBean getFixed_time_reboot_setting() {
        return fixed_time_reboot_setting;
    }

    /**
     * Stores the caller's bean itself, not a copy, so later changes to that bean show through
     * here.
     */
    public void setFixed_time_reboot_setting(FixedTimeRebootBean fixed_time_reboot_setting) {
        this.fixed_time_reboot_setting = fixed_time_reboot_setting;
    }

    public int getFlipmirror() {
        return flipmirror;
    }

    public void setFlipmirror(int flipmirror) {
        this.flipmirror = flipmirror;
    }

    public int getFloodlight() {
        return floodlight;
    }

    public void setFloodlight(int floodlight) {
        this.floodlight = floodlight;
    }

    public int getHdr_mode() {
        return hdr_mode;
    }

    public void setHdr_mode(int hdr_mode) {
        this.hdr_mode = hdr_mode;
    }

    public int getIntelligent_linkage() {
        return intelligent_linkage;
    }

    public int getLcd_auto_lock() {
        return lcd_auto_lock;
    }

    public void setLcd_auto_lock(int lcd_auto_lock) {
        this.lcd_auto_lock = lcd_auto_lock;
    }

    public int getLcd_display_type() {
        return lcd_display_type;
    }

    public void setLcd_display_type(int lcd_display_type) {
        this.lcd_display_type = lcd_display_type;
    }

    public int getLcd_rotation() {
        return lcd_rotation;
    }

    public void setLcd_rotation(int lcd_rotation) {
        this.lcd_rotation = lcd_rotation;
    }

    public String getLcd_wallpaper_id() {
        return lcd_wallpaper_id;
    }

    public void setLcd_wallpaper_id(String lcd_wallpaper_id) {
        this.lcd_wallpaper_id = lcd_wallpaper_id;
    }

    public int getLcd_wallpaper_type() {
        return lcd_wallpaper_type;
    }

    public void setLcd_wallpaper_type(int lcd_wallpaper_type) {
        this.lcd_wallpaper_type = lcd_wallpaper_type;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public CommonScheduleBean getLight_schedule() {
        return light_schedule;
    }

    /**
     * Accepts only a CommonScheduleBean; a ScheduleBean cannot be passed here.
     */
    public void setLight_schedule(CommonScheduleBean light_schedule) {
        this.light_schedule = light_schedule;
    }

    public LightingBrightnessParamBean getLighting_brightness_param() {
        return lighting_brightness_param;
    }

    /**
     * Replaces only the nested brightness bean; the top-level lighting_level and lighting_mode
     * keep their values.
     */
    public void setLighting_brightness_param(LightingBrightnessParamBean lighting_brightness_param) {
        this.lighting_brightness_param = lighting_brightness_param;
    }

    public int getLighting_level() {
        return lighting_level;
    }

    public void setLighting_level(int lighting_level) {
        this.lighting_level = lighting_level;
    }

    public int getLighting_mode() {
        return lighting_mode;
    }

    public void setLighting_mode(int lighting_mode) {
        this.lighting_mode = lighting_mode;
    }

    public int getMdarea() {
        return mdarea;
    }

    public void setMdarea(int mdarea) {
        this.mdarea = mdarea;
    }

    public int getMdsensitivity() {
        return mdsensitivity;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public ScheduleBean getNewflood_light_schedule() {
        return newflood_light_schedule;
    }

    public void setNewflood_light_schedule(ScheduleBean newflood_light_schedule) {
        this.newflood_light_schedule = newflood_light_schedule;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }

    public void setNewmsg_push_schedule(ScheduleBean newmsg_push_schedule) {
        this.newmsg_push_schedule = newmsg_push_schedule;
    }

    public ScheduleBean getNewrecord_schedule() {
        return newrecord_schedule;
    }

    public void setNewrecord_schedule(ScheduleBean newrecord_schedule) {
        this.newrecord_schedule = newrecord_schedule;
    }

    public int getPdarea() {
        return pdarea;
    }

    public void setPdarea(int pdarea) {
        this.pdarea = pdarea;
    }

    public int getPdsensitivity() {
        return pdsensitivity;
    }

    public void setPdsensitivity(int pdsensitivity) {
        this.pdsensitivity = pdsensitivity;
    }

    public int getPerson_detect() {
        return person_detect;
    }

    public void setPerson_detect(int person_detect) {
        this.person_detect = person_detect;
    }

    public int getPerson_track_enable() {
        return person_track_enable;
    }

    public void setPerson_track_enable(int person_track_enable) {
        this.person_track_enable = person_track_enable;
    }

    public int getPetArea() {
        return petArea;
    }

    public int getPetDetect() {
        return petDetect;
    }

    public void setPetDetect(int petDetect) {
        this.petDetect = petDetect;
    }

    public int getPetSensitive() {
        return petSensitive;
    }

    public void setPetSensitive(int petSensitive) {
        this.petSensitive = petSensitive;
    }

    public int getQualitymode() {
        return qualitymode;
    }

    public void setQualitymode(int qualitymode) {
        this.qualitymode = qualitymode;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getRecordechannel() {
        return recordechannel;
    }

    public void setRecordechannel(int recordechannel) {
        this.recordechannel = recordechannel;
    }

    public ScreenBean getScreen() {
        return screen;
    }

    /**
     * Stores the given ScreenBean by reference, and passing null clears the call targets held
     * here.
     */
    public void setScreen(ScreenBean screen) {
        this.screen = screen;
    }

    /**
     * "ALI" for a device on the Aliyun firmware.
     */
    public String getSolution() {
        return solution;
    }

    public ScheduleBean getSound_alarm_schedule() {
        return sound_alarm_schedule;
    }

    public void setSound_alarm_schedule(ScheduleBean sound_alarm_schedule) {
        this.sound_alarm_schedule = sound_alarm_schedule;
    }

    public String getSound_alarm_type() {
        return sound_alarm_type;
    }

    public String getVariableZoom() {
        return VariableZoom;
    }

    /**
     * VariableZoom is a String, not a number, and is stored as given.
     */
    public void setVariableZoom(String variableZoom) {
        this.VariableZoom = variableZoom;
    }

    public int getVdsensitivity() {
        return vdsensitivity;
    }

    public void setVdsensitivity(int vdsensitivity) {
        this.vdsensitivity = vdsensitivity;
    }

    public int getVehicle_area() {
        return vehicle_area;
    }

    public void setVehicle_area(int vehicle_area) {
        this.vehicle_area = vehicle_area;
    }

    public int getVehicle_detect() {
        return vehicle_detect;
    }

    public void setVehicle_detect(int vehicle_detect) {
        this.vehicle_detect = vehicle_detect;
    }

    public int getVideo_on_off_enable() {
        return video_on_off_enable;
    }

    public void setVideo_on_off_enable(int video_on_off_enable) {
        this.video_on_off_enable = video_on_off_enable;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public int getVideo_on_off_sta() {
        return video_on_off_sta;
    }

    public void setVideo_on_off_sta(int video_on_off_sta) {
        this.video_on_off_sta = video_on_off_sta;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    /**
     * The only writer for video_standard_red; no getter exists in this class.
     */
    public void setVideo_standard_red(String video_standard_red) {
        this.video_standard_red = video_standard_red;
    }

    public int getYellowlight() {
        return yellowlight;
    }

    /**
     * yellowlight is stored as given, with no range check.
     */
    public void setYellowlight(int yellowlight) {
        this.yellowlight = yellowlight;
    }
}
