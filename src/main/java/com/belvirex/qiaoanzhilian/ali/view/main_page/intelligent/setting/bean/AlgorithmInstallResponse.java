/*
 * Holds a server reply that splits algorithm packages into three lists on top of the shared
 * NewBaseHeader fields. Two lists hold per-package InstallProductBean entries and one holds
 * IntelligentAlgorithmBean recommendations. InstallProductBean carries one package's identity,
 * subscription, expiry and display data; the adapter reads its name, icon URL and status to draw a
 * row. Every member is a plain field with a getter and setter, and lists are returned as stored,
 * so callers that change them change the response itself.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

public class AlgorithmInstallResponse extends NewBaseHeader {


    /**
     * Any of the three lists stays null when never set, so callers must check before iterating or
     * handing one to the adapter, whose getItemCount does not.
     */
    private List<InstallProductBean> unInstallProduct;

    private List<IntelligentAlgorithmBean> recommendProduct;
    private List<InstallProductBean> installProduct;

    public List<InstallProductBean> getUnInstallProduct() {
        return unInstallProduct;
    }

    public void setUnInstallProduct(List<InstallProductBean> unInstallProduct) {
        this.unInstallProduct = unInstallProduct;
    }

    public List<IntelligentAlgorithmBean> getRecommendProduct() {
        return recommendProduct;
    }

    public void setRecommendProduct(List<IntelligentAlgorithmBean> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public List<InstallProductBean> getInstallProduct() {
        return installProduct;
    }

    public void setInstallProduct(List<InstallProductBean> installProduct) {
        this.installProduct = installProduct;
    }

    /**
     * Implements Serializable so a single entry can be put into an Intent or Bundle; every value
     * it holds must stay serializable for that to work, including whatever the two Object fields
     * receive.
     */
    public static class InstallProductBean implements Serializable {

        private int algorithm_id;
        private String buz_sn;
        private String device_id;
        private String expire_flag;
        /**
         * Kept as a long; this class fixes no unit for it.
         */
        private long expire_time;
        /**
         * Typed Object, so it holds whatever value is assigned, and readers must check its runtime
         * type before casting; vas_pkg_desc works the same way.
         */
        private Object explanation_information;
        private int product_id;
        private String product_image_urls;
        private String product_name;
        /**
         * Read by the adapter's switch: 0 shows the install button, 1 the progress bar and
         * countdown, 3 the finished state, and 2 the plain reset row. An unset int stays 0 and so
         * shows as not installed.
         */
        private int status;
        private String subscribe_id;
        private String user_id;
        private String vas_pkg_background_url;
        private Object vas_pkg_desc;
        private String vas_pkg_icon;
        private int vas_pkg_id;
        private String vas_pkg_name;

        public String getExpire_flag() {
            return expire_flag;
        }

        public void setExpire_flag(String expire_flag) {
            this.expire_flag = expire_flag;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getSubscribe_id() {
            return subscribe_id;
        }

        public void setSubscribe_id(String subscribe_id) {
            this.subscribe_id = subscribe_id;
        }

        public String getBuz_sn() {
            return buz_sn;
        }

        public void setBuz_sn(String buz_sn) {
            this.buz_sn = buz_sn;
        }

        public String getUser_id() {
            return user_id;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public String getVas_pkg_name() {
            return vas_pkg_name;
        }

        public void setVas_pkg_name(String vas_pkg_name) {
            this.vas_pkg_name = vas_pkg_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_image_urls() {
            return product_image_urls;
        }

        public void setProduct_image_urls(String product_image_urls) {
            this.product_image_urls = product_image_urls;
        }

        public Object getVas_pkg_desc() {
            return vas_pkg_desc;
        }

        public void setVas_pkg_desc(Object vas_pkg_desc) {
            this.vas_pkg_desc = vas_pkg_desc;
        }

        public Object getExplanation_information() {
            return explanation_information;
        }

        public void setExplanation_information(Object explanation_information) {
            this.explanation_information = explanation_information;
        }

        public int getAlgorithm_id() {
            return algorithm_id;
        }

        public void setAlgorithm_id(int algorithm_id) {
            this.algorithm_id = algorithm_id;
        }

        public String getVas_pkg_icon() {
            return vas_pkg_icon;
        }

        public void setVas_pkg_icon(String vas_pkg_icon) {
            this.vas_pkg_icon = vas_pkg_icon;
        }

        public String getVas_pkg_background_url() {
            return vas_pkg_background_url;
        }

        public void setVas_pkg_background_url(String vas_pkg_background_url) {
            this.vas_pkg_background_url = vas_pkg_background_url;
        }

        /**
         * Separate from status; the adapter's rendering reads status only, and this field defaults
         * to 0 when never set.
         */
        private int progressState;

        public int getProgressState() {
            return progressState;
        }

        public void setProgressState(int progressState) {
            this.progressState = progressState;
        }
    }


}
