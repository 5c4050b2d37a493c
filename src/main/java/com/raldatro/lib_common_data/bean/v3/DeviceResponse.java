/*
 * Wraps a list of label/value items with a selection flag, on top of NewBaseHeader. The list
 * getter and both string getters turn null into an empty list or an empty string and store it, so
 * callers can iterate and compare without null checks.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备防区
 */
public class DeviceResponse extends NewBaseHeader {

    private List<DeviceData> data;

    public List<DeviceData> getData() {
        if(data==null){
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DeviceData> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be built without a DeviceResponse. They can start empty or
     * come from the three-argument constructor, which also sets the selection flag.
     */
    public static class DeviceData implements Serializable {
        private String deviceLabel;
        private String deviceValue;
        private boolean isSelect = false;

        public DeviceData() {
        }

        public DeviceData(String deviceLabel, String deviceValue, boolean isSelect) {
            this.deviceLabel = deviceLabel;
            this.deviceValue = deviceValue;
            this.isSelect = isSelect;
        }

        public String getDeviceLabel() {
            // The empty string is written back, so after one read the field itself is no longer
            // null.
            if(deviceLabel==null){
                deviceLabel="";
            }
            return deviceLabel;
        }

        public void setDeviceLabel(String deviceLabel) {
            this.deviceLabel = deviceLabel;
        }

        public String getDeviceValue() {
            if(deviceValue==null){
                deviceValue="";
            }
            return deviceValue;
        }

        public void setDeviceValue(String deviceValue) {
            this.deviceValue = deviceValue;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
