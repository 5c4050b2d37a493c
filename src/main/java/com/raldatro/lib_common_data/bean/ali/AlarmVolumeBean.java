/*
 * Holds the two alarm settings under the capitalised keys that fastjson maps through @JSONField;
 * they are read-only after construction.
 */
package com.raldatro.lib_common_data.bean.ali;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Value of the Aliyun CameraAlarmVolume property: the alarm volume and the alarm mode.
 */
public class AlarmVolumeBean implements Serializable {

    /**
     * The annotation makes fastjson read and write the key AlarmVolume instead of the Java field
     * name alarmVolume, and AlarmMode works the same way.
     */
    @JSONField(name = "AlarmVolume")
    private int alarmVolume;
    @JSONField(name = "AlarmMode")
    private int alarmMode;

    public AlarmVolumeBean() {
    }

    public AlarmVolumeBean(int alarmVolume, int alarmMode) {
        this.alarmVolume = alarmVolume;
        this.alarmMode = alarmMode;
    }

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public int getAlarmMode() {
        return alarmMode;
    }
}
