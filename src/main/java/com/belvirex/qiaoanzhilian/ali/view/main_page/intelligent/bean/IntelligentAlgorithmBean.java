/*
 * Describes one purchasable intelligent package as parsed from the home reply's
 * payVasAiProductDefs list, with its pricing details nested in PayProductDefBean. Gson fills both
 * classes by matching JSON keys to field names, so renaming a field silently drops that value.
 * Both implement Serializable, so a bean can be written by Java serialization together with its
 * nested product.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import java.io.Serializable;

public class IntelligentAlgorithmBean implements Serializable {

    /**
     * A missing vas_pkg_id parses as 0; if that value is passed to requestMineIntelligent, 0 means
     * no package filter is sent.
     */
    private int vas_pkg_id;
    private String vas_pkg_name;
    private String vas_pkg_desc;
    /**
     * type and params are Object, so Gson picks the Java type from the JSON: a number such as 1
     * becomes Double 1.0, an object becomes a map, and a string stays a String. Callers must cast
     * accordingly.
     */
    private Object type;
    /**
     * recommend_priority is kept as text, so compared as stored, "10" orders before "9".
     */
    private String recommend_priority;
    private String vas_pkg_icon;
    private Object params;
    private String link_url;
    private PayProductDefBean payProductDef;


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

    public String getVas_pkg_desc() {
        return vas_pkg_desc;
    }

    public void setVas_pkg_desc(String vas_pkg_desc) {
        this.vas_pkg_desc = vas_pkg_desc;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getRecommend_priority() {
        return recommend_priority;
    }

    public void setRecommend_priority(String recommend_priority) {
        this.recommend_priority = recommend_priority;
    }

    public String getVas_pkg_icon() {
        return vas_pkg_icon;
    }

    public void setVas_pkg_icon(String vas_pkg_icon) {
        this.vas_pkg_icon = vas_pkg_icon;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public PayProductDefBean getPayProductDef() {
        return payProductDef;
    }

    public void setPayProductDef(PayProductDefBean payProductDef) {
        this.payProductDef = payProductDef;
    }

    /**
     * Static, so it holds no reference to an enclosing IntelligentAlgorithmBean and can be created
     * and serialized on its own.
     */
    public  static class PayProductDefBean implements Serializable {

        private int product_id;
        /**
         * vas_pkg_id repeats the outer bean's id; nothing here keeps the two in step.
         */
        private int vas_pkg_id;
        private String product_name;
        private String product_desc;
        private String product_detail;
        private String product_image_urls;
        private String price_desc;
        private String recommend_tips;
        /**
         * status and price are primitives, so a missing key reads as 0 and 0.0, the same as an
         * explicit zero.
         */
        private int status;
        /**
         * price is a double, so amounts such as 0.1 are stored inexactly; price_desc holds the
         * display text separately.
         */
        private double price;
        private String fee_type;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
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

        public String getProduct_detail() {
            return product_detail;
        }

        public void setProduct_detail(String product_detail) {
            this.product_detail = product_detail;
        }

        public String getProduct_image_urls() {
            return product_image_urls;
        }

        public void setProduct_image_urls(String product_image_urls) {
            this.product_image_urls = product_image_urls;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public void setPrice_desc(String price_desc) {
            this.price_desc = price_desc;
        }

        public String getRecommend_tips() {
            return recommend_tips;
        }

        public void setRecommend_tips(String recommend_tips) {
            this.recommend_tips = recommend_tips;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVas_pkg_id() {
            return vas_pkg_id;
        }

        public void setVas_pkg_id(int vas_pkg_id) {
            this.vas_pkg_id = vas_pkg_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getFee_type() {
            return fee_type;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }
    }
}
