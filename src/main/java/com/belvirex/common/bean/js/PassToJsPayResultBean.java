/*
 * Mutable data holder for a pay-result payload: a nested header made of eight string fields, plus
 * a service URL. No field is validated or defaulted, so every value stays null until its setter is
 * called. Getters return the stored references directly, so changing the HeaderBean returned by
 * getHeader also changes this bean.
 */
package com.belvirex.common.bean.js;

public class PassToJsPayResultBean {

    private HeaderBean header;
    private String serviceUrl;

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Has the same eight fields as PayPassBean.HeaderBean but is a separate class, so an instance
     * of one cannot be assigned where the other is expected. A change to one class is not
     * reflected in the other.
     */
    public static class HeaderBean {

        private String seqno;
        private String device_list;
        private String user_id;
        private String token;
        private String package_name;
        private String client_version;
        private String phone_model;
        private String language;

        public String getSeqno() {
            return seqno;
        }

        public void setSeqno(String seqno) {
            this.seqno = seqno;
        }

        public String getDevice_list() {
            return device_list;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getClient_version() {
            return client_version;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }
}
