/*
 * Holds the result of a combo-details lookup. On top of the header fields it inherits from
 * NewBaseHeader, it carries a list of VasAiProductInfosBean entries, and each entry is a flat
 * record of one package's product, subscription, order, device and timing values. Both classes are
 * plain holders with paired getters and setters and no validation or cross-field checks, so
 * whatever is set is returned unchanged. Several entry fields are typed Object or List<?>, so
 * readers get no compile-time type and must test and cast before use.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

public class ComboDetailsResponse extends NewBaseHeader {


    /**
     * Null until set. The setter stores the list reference it is given, so later changes made to
     * that list elsewhere are seen here too.
     */
    private List<VasAiProductInfosBean> vasAiProductInfos;

    public List<VasAiProductInfosBean> getVasAiProductInfos() {
        return vasAiProductInfos;
    }

    public void setVasAiProductInfos(List<VasAiProductInfosBean> vasAiProductInfos) {
        this.vasAiProductInfos = vasAiProductInfos;
    }

    /**
     * Each field has one getter and one setter. Primitive fields read 0 and object fields read
     * null when never set.
     */
    public static class VasAiProductInfosBean {

        private int product_id;
        private int vas_pkg_id;
        private String vas_pkg_name;
        private String vas_pkg_icon;
        private int vas_type;
        private String product_name;
        private String subscribe_id;
        /**
         * Kept as a String, unlike the int type and status codes around it, so comparisons against
         * it must be made on text.
         */
        private String fee_type;
        private int mode;
        /**
         * duration and duration_unit are stored apart, and nothing here combines them, so any span
         * of time must be worked out by the caller from both.
         */
        private int duration;
        private int duration_unit;
        private int status;
        /**
         * algorithm_id, card_pwd, device_id, user_id and ext_params are untyped, so their runtime
         * type depends entirely on whatever fills them.
         */
        private Object algorithm_id;
        private String order_no;
        private Object card_pwd;
        private Object device_id;
        private Object user_id;
        private int is_free;
        private Object ext_params;
        private String device_name;
        /**
         * Held separately from status, and this class keeps no link between the two.
         */
        private int vasProductStatus;
        /**
         * Elements are untyped, so they can only be read as Object. supportDeviceNum below is a
         * separate count that nothing here keeps equal to this list's size.
         */
        private List<?> vasPkgDeviceInfoVOS;
        private int supportDeviceNum;
        /**
         * expire_time and time are long, unlike the other numeric fields, so values beyond the int
         * range fit.
         */
        private long expire_time;
        private long time;
        private int cur_pkg_deducted;


        public String getSubscribe_id() {
            return subscribe_id;
        }

        public void setSubscribe_id(String subscribe_id) {
            this.subscribe_id = subscribe_id;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }



        public int getVas_pkg_id() {
            return vas_pkg_id;
        }

        public void setVas_pkg_id(int vas_pkg_id) {
            this.vas_pkg_id = vas_pkg_id;
        }

        public String getVas_pkg_icon() {
            return vas_pkg_icon;
        }

        public void setVas_pkg_icon(String vas_pkg_icon) {
            this.vas_pkg_icon = vas_pkg_icon;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public Object getCard_pwd() {
            return card_pwd;
        }

        public void setCard_pwd(Object card_pwd) {
            this.card_pwd = card_pwd;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getDuration_unit() {
            return duration_unit;
        }

        public void setDuration_unit(int duration_unit) {
            this.duration_unit = duration_unit;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getCur_pkg_deducted() {
            return cur_pkg_deducted;
        }

        public void setCur_pkg_deducted(int cur_pkg_deducted) {
            this.cur_pkg_deducted = cur_pkg_deducted;
        }

        public int getVas_type() {
            return vas_type;
        }

        public void setVas_type(int vas_type) {
            this.vas_type = vas_type;
        }

        public Object getParams() {
            return params;
        }

        public void setParams(Object params) {
            this.params = params;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        /**
         * Declared after its accessors, which Java allows because field order does not affect
         * method access. It is separate from ext_params, and neither setter touches the other.
         */
        private Object params;

        public Object getExt_params() {
            return ext_params;
        }

        public void setExt_params(Object ext_params) {
            this.ext_params = ext_params;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public void setVas_pkg_name(String vas_pkg_name) {
            this.vas_pkg_name = vas_pkg_name;
        }

        public Object getDevice_id() {
            return device_id;
        }

        public void setDevice_id(Object device_id) {
            this.device_id = device_id;
        }

        public int getSupportDeviceNum() {
            return supportDeviceNum;
        }

        public void setSupportDeviceNum(int supportDeviceNum) {
            this.supportDeviceNum = supportDeviceNum;
        }

        public Object getAlgorithm_id() {
            return algorithm_id;
        }

        public void setAlgorithm_id(Object algorithm_id) {
            this.algorithm_id = algorithm_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFee_type() {
            return fee_type;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public int getVasProductStatus() {
            return vasProductStatus;
        }

        public void setVasProductStatus(int vasProductStatus) {
            this.vasProductStatus = vasProductStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result show up
         * in this entry.
         */
        public List<?> getVasPkgDeviceInfoVOS() {
            return vasPkgDeviceInfoVOS;
        }

        public void setVasPkgDeviceInfoVOS(List<?> vasPkgDeviceInfoVOS) {
            this.vasPkgDeviceInfoVOS = vasPkgDeviceInfoVOS;
        }
    }
}
