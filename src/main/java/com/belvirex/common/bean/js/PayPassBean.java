/*
 * Mutable data holder for a payment page payload: top-level client, page and device strings, a
 * nested HeaderBean and a nested CardTicketBean. Every field is a String or a nested bean with no
 * defaults, validation or parsing, so unset values stay null and numeric-looking values keep
 * whatever text the caller supplies. Getters return the stored references, so the nested beans are
 * shared, not copied.
 */
package com.belvirex.common.bean.js;

/**
 * header: request header
 *     seqno: sequence number of the request
 *     device_list: device list
 *     user_id: user identification
 *     token: user token
 *     package_name: app package name
 *     client_version: client version number
 *     phone_model: phone model
 *     language: language
 * card_ticket_name: card name
 * card_ticket_desc: card description
 * expire_at: expiration time
 * product_name: product name
 * product_desc: product description
 * card_ticket_discount: card ticket discount rate
 * product_duration_unit: product package duration unit
 * product_duration: product package duration
 * card_ticket_deduct_amount: deducted amount
 * vas_type: vas type
 * serviceUrl: service address
 */
public class PayPassBean {

    /**
     * Several of the fields described in the comment above, such as the card name, discount,
     * deduct amount and expiry, live inside this nested object rather than on PayPassBean, so they
     * are read through getCard_ticket() and are unavailable while it is null.
     */
    private CardTicketBean card_ticket;
    private HeaderBean header;
    private String app_version;
    /**
     * Separate from HeaderBean.phone_model; setting one does not update the other, so both must be
     * filled if both are read.
     */
    private String phone_model;
    private String system_version;
    private String phone_os_type;
    /**
     * page_tab, flag, page_type and the other fields down to iccid are plain strings; no method
     * here checks their values or links them to each other.
     */
    private String page_tab;
    private String flag;
    private String device_name;
    private String home_name;
    private String page_type;
    private String device_model;
    private String vas_type;
    private String iccid;
    /**
     * Stored as given; unlike CommonManager.getCommonProblemUrl, nothing here decides whether it
     * is a relative path or a full address.
     */
    private String serviceUrl;

    /**
     * Returns the same HeaderBean instance that is stored, so edits through it change this bean.
     */
    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public String getPage_tab() {
        return page_tab;
    }

    public void setPage_tab(String page_tab) {
        this.page_tab = page_tab;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getPhone_os_type() {
        return phone_os_type;
    }

    public void setPhone_os_type(String phone_os_type) {
        this.phone_os_type = phone_os_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * Returns the stored CardTicketBean reference, which is null until setCard_ticket is called,
     * so callers should check it before reading card fields.
     */
    public CardTicketBean getCard_ticket() {
        return card_ticket;
    }

    public void setCard_ticket(CardTicketBean card_ticket) {
        this.card_ticket = card_ticket;
    }

    public String getVas_type() {
        return vas_type;
    }

    public void setVas_type(String vas_type) {
        this.vas_type = vas_type;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Field-for-field the same as PassToJsPayResultBean.HeaderBean, but a separate type; code that
     * builds one from the other must copy each of the eight fields by hand.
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

    /**
     * Every value here is a String, including duration, discount, deduct amount and expiry.
     * Comparing them or doing arithmetic needs parsing by the caller, and the expected format is
     * not set in this class.
     */
    public static class CardTicketBean {

        private String card_ticket_type;
        /**
         * card_ticket_type, card_ticket_no, mode, card_ticket_pwd and owner_id are set only
         * through their setters and are not read anywhere in this class.
         */
        private String card_ticket_no;
        private String mode;
        private String card_ticket_pwd;
        private String owner_id;
        private String card_ticket_name;
        private String card_ticket_desc;
        private String product_name;
        private String product_desc;
        /**
         * Only meaningful together with product_duration on the next line: the unit and the amount
         * are stored separately, so a value such as duration "3" says nothing until the unit is
         * read as well.
         */
        private String product_duration_unit;
        private String product_duration;
        /**
         * Stored separately from card_ticket_deduct_amount, and nothing here derives one from the
         * other, so the caller must keep the two consistent.
         */
        private String card_ticket_discount;
        private String card_ticket_deduct_amount;
        /**
         * Kept as raw text; this class does not compare it with the current time.
         */
        private String expire_at;

        public String getCard_ticket_no() {
            return card_ticket_no;
        }

        public void setCard_ticket_no(String card_ticket_no) {
            this.card_ticket_no = card_ticket_no;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getCard_ticket_pwd() {
            return card_ticket_pwd;
        }

        public void setCard_ticket_pwd(String card_ticket_pwd) {
            this.card_ticket_pwd = card_ticket_pwd;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getCard_ticket_name() {
            return card_ticket_name;
        }

        public void setCard_ticket_name(String card_ticket_name) {
            this.card_ticket_name = card_ticket_name;
        }

        public String getCard_ticket_desc() {
            return card_ticket_desc;
        }

        public void setCard_ticket_desc(String card_ticket_desc) {
            this.card_ticket_desc = card_ticket_desc;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_desc() {
            return product_desc;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public String getProduct_duration_unit() {
            return product_duration_unit;
        }

        public void setProduct_duration_unit(String product_duration_unit) {
            this.product_duration_unit = product_duration_unit;
        }

        public String getProduct_duration() {
            return product_duration;
        }

        public void setProduct_duration(String product_duration) {
            this.product_duration = product_duration;
        }

        public String getCard_ticket_discount() {
            return card_ticket_discount;
        }

        public void setCard_ticket_discount(String card_ticket_discount) {
            this.card_ticket_discount = card_ticket_discount;
        }

        public String getCard_ticket_deduct_amount() {
            return card_ticket_deduct_amount;
        }

        public void setCard_ticket_deduct_amount(String card_ticket_deduct_amount) {
            this.card_ticket_deduct_amount = card_ticket_deduct_amount;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public String getCard_ticket_type() {
            return card_ticket_type;
        }

        public void setCard_ticket_type(String card_ticket_type) {
            this.card_ticket_type = card_ticket_type;
        }
    }
}
