/*
 * Plain value holder whose four public fields are filled by the constructor.
 */
package com.belvirex.qiaoanzhilian.ali.original.bean;

/**
 * Value of the device property TimeZoneInfo: the phone's time zone ("GMT+08:00"), the start and
 * end of daylight saving time (empty without DST) and the zone id ("Asia/Shanghai"). The field
 * names are the property's member names.
 */
public class TimeZoneInfo {

    public String TimeZone;
    public String DstStartTime;
    public String DstEndTime;
    public String TimeZoneId;

    /**
     * Stores the arguments exactly as given. No format is checked, so an empty DST start or end
     * passes straight through.
     */
    public TimeZoneInfo(String timeZone, String dstStartTime, String dstEndTime, String timeZoneId) {
        this.TimeZone = timeZone;
        this.DstStartTime = dstStartTime;
        this.DstEndTime = dstEndTime;
        this.TimeZoneId = timeZoneId;
    }
}
