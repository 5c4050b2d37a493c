/*
 * Returns a list of per-device MQTT address entries, each tying a cluster id and a device id to a
 * URL string, alongside the NewBaseHeader fields.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class GetDeviceMqttAddressResponse extends NewBaseHeader {
    /**
     * Package-private rather than private, so other classes in this package can read or replace it
     * directly. The getter does no lazy creation and can return null.
     */
    List<DeviceMqttAddress> device_mqtt_address;


    public List<DeviceMqttAddress> getDevice_mqtt_address() {
        return device_mqtt_address;
    }

    public void setDevice_mqtt_address(List<DeviceMqttAddress> device_mqtt_address) {
        this.device_mqtt_address = device_mqtt_address;
    }

    public static class DeviceMqttAddress implements Serializable {
        private String cluster_id;
        private String device_id;
        private String url;

        public String getCluster_id() {
            return cluster_id;
        }

        public void setCluster_id(String cluster_id) {
            this.cluster_id = cluster_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
