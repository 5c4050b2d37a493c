/*
 * Describes one subscribed intelligent service: its package, subscription, order and validity
 * fields, plus a per-device list of VasPkgDeviceInfoVOS entries. Instances arrive through Gson as
 * elements of HomeIntelligentResponse's payVasSubscribeDefList, matched by field name. Most scalar
 * fields are Strings, so Gson stores JSON numbers in them as text, and any numeric use needs
 * parsing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import java.io.Serializable;
import java.util.List;

public class MineIntelligentBean implements Serializable {

    private String user_id;
    /**
     * product_id, vas_pkg_id, supportDeviceNum and algorithm_id are ints, so an absent key reads
     * as 0.
     */
    private int product_id;
    private int vas_pkg_id;
    private String vas_pkg_name;
    private String vas_pkg_icon;
    private String subscribe_id;
    private String mode;
    /**
     * status, mode, is_free and vas_type hold the server's value as text, e.g. JSON 1 becomes "1",
     * so compare them against strings, not ints.
     */
    private String status;
    private String order_no;
    private String duration_unit;
    private String duration;
    /**
     * expire_time here is a String while the device entries hold it as a Long; neither is
     * converted into the other.
     */
    private String expire_time;
    private String time;
    private String vas_type;
    private String is_free;
    private String device_id;
    /**
     * supportDeviceNum is stored separately from vasPkgDeviceInfoVOS; nothing here keeps it equal
     * to the list's size.
     */
    private int supportDeviceNum;
    private int algorithm_id;

    /**
     * Null when the key is absent, so iterate only after a null check; an empty JSON array gives
     * an empty list.
     */
    private List<VasPkgDeviceInfoVOS> vasPkgDeviceInfoVOS;

    public String getUser_id() {
        return user_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getVas_pkg_id() {
        return vas_pkg_id;
    }

    public void setVas_pkg_id(int vas_pkg_id) {
        this.vas_pkg_id = vas_pkg_id;
    }

    public String getVas_pkg_name() {
        return vas_pkg_name;
    }

    public void setVas_pkg_name(String vas_pkg_name) {
        this.vas_pkg_name = vas_pkg_name;
    }

    public String getVas_pkg_icon() {
        return vas_pkg_icon;
    }

    public void setVas_pkg_icon(String vas_pkg_icon) {
        this.vas_pkg_icon = vas_pkg_icon;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getDuration_unit() {
        return duration_unit;
    }

    public void setDuration_unit(String duration_unit) {
        this.duration_unit = duration_unit;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getSupportDeviceNum() {
        return supportDeviceNum;
    }

    public void setSupportDeviceNum(int supportDeviceNum) {
        this.supportDeviceNum = supportDeviceNum;
    }

    public int getAlgorithm_id() {
        return algorithm_id;
    }

    public void setAlgorithm_id(int algorithm_id) {
        this.algorithm_id = algorithm_id;
    }

    public List<VasPkgDeviceInfoVOS> getVasPkgDeviceInfoVOS() {
        return vasPkgDeviceInfoVOS;
    }

    public void setVasPkgDeviceInfoVOS(List<VasPkgDeviceInfoVOS> vasPkgDeviceInfoVOS) {
        this.vasPkgDeviceInfoVOS = vasPkgDeviceInfoVOS;
    }

    /**
     * A non-static inner class, so each instance carries a hidden reference to an enclosing
     * MineIntelligentBean. Java serialization of one entry therefore also writes whatever bean it
     * references.
     */
    public class VasPkgDeviceInfoVOS implements Serializable {
        private String buz_sn;
        private String device_id;
        private String device_alias_name;
        private String mqtt_online;
        /**
         * expire_flag, mqtt_online and installStatus are text flags; their values are not checked
         * here.
         */
        private String expire_flag;
        /**
         * A boxed Long, null when the key is missing; unboxing it to long, as in a comparison with
         * a long, then throws NullPointerException.
         */
        private Long expire_time;
        private String installStatus;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_alias_name() {
            return device_alias_name;
        }

        public void setDevice_alias_name(String device_alias_name) {
            this.device_alias_name = device_alias_name;
        }

        public String getMqtt_online() {
            return mqtt_online;
        }

        public void setMqtt_online(String mqtt_online) {
            this.mqtt_online = mqtt_online;
        }

        public Long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(Long expire_time) {
            this.expire_time = expire_time;
        }

        public String getInstallStatus() {
            return installStatus;
        }

        public void setInstallStatus(String installStatus) {
            this.installStatus = installStatus;
        }

        public String getBuz_sn() {
            return buz_sn;
        }

        public void setBuz_sn(String buz_sn) {
            this.buz_sn = buz_sn;
        }

        public String getExpire_flag() {
            return expire_flag;
        }

        public void setExpire_flag(String expire_flag) {
            this.expire_flag = expire_flag;
        }
    }
}
