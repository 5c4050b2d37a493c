/*
 * Pairs a device (id and alias name) with a group (id and name) and adds a selection flag and a
 * device count. Every member is a plain accessor over its own field. The class is Serializable;
 * isSelect starts false and the two int fields start at 0.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

public class GroupingBean implements Serializable {

    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 设备名字
     */
    private String deviceAliasName;
    /**
     * 分组id
     */
    private int groupingId;
    /**
     * 分组名字
     */
    private String groupingName;

    /**
     * Read through isSelect and written through setSelect; the field itself is also named
     * isSelect.
     */
    private boolean isSelect;

    /**
     * Set from outside; no method here counts devices, so it can disagree with any actual list.
     */
    private int deviceCount;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }
}
