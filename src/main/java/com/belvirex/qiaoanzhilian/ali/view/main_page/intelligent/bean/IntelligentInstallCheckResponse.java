/*
 * Carries the reply to the algorithm install check: the upgrade package, the business number
 * buz_no, and the subscription and algorithm ids, plus the inherited error code.
 * IntelligentPresenterImpl passes the whole object to the view on success. On failure it reads
 * only the error code, message and buz_no from it. The nested AlgorithmUpgradePkgBean lists the
 * package's name, version, vendor, download URL and checksum along with other package fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class IntelligentInstallCheckResponse extends NewBaseHeader {

    /**
     * Null when the reply lacks this key; reading its fields then throws NullPointerException.
     */
    private AlgorithmUpgradePkgBean algorithmUpgradePkg;
    /**
     * buz_no is read even on failure and is the value updateInstallResult accepts as buzNo.
     */
    private String buz_no;
    /**
     * 订阅ID
     */
    private String subscribe_id;
    /**
     * 算法id
     */
    private String algorithm_id;

    public AlgorithmUpgradePkgBean getAlgorithmUpgradePkg() {
        return algorithmUpgradePkg;
    }

    public void setAlgorithmUpgradePkg(AlgorithmUpgradePkgBean algorithmUpgradePkg) {
        this.algorithmUpgradePkg = algorithmUpgradePkg;
    }

    public String getBuz_no() {
        return buz_no;
    }

    public void setBuz_no(String buz_no) {
        this.buz_no = buz_no;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getAlgorithm_id() {
        return algorithm_id;
    }

    public void setAlgorithm_id(String algorithm_id) {
        this.algorithm_id = algorithm_id;
    }

    /**
     * Unlike the other beans here it does not implement Serializable, so Java serialization of any
     * object graph reaching a non-null instance throws NotSerializableException.
     */
    public static class AlgorithmUpgradePkgBean {

        /**
         * id and the flag and time fields are Object: Gson turns a JSON number such as 1 into
         * Double 1.0. As a result, equals(1) with an Integer is false, and a numeric check needs
         * ((Number) x).intValue().
         */
        private Object id;
        private String algorithm_name;
        private String algorithm_version;
        private String algorithm_vendor;
        private String package_flash;
        private String package_ram;
        private String download_url;
        /**
         * package_md5 is the checksum text as sent; nothing here compares it with downloaded data.
         */
        private String package_md5;
        private Object latest_flag;
        private Object forced_upgrade_flag;
        private String upgrade_version;
        /**
         * A missing product_id reads as 0.
         */
        private int product_id;
        private Object create_time;
        private Object last_modify_time;
        private Object create_user_id;
        /**
         * Holds the algorithm id again as a String, separate from the response's top-level
         * algorithm_id; nothing here checks that they match.
         */
        private String algorithm_id;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getAlgorithm_name() {
            return algorithm_name;
        }

        public void setAlgorithm_name(String algorithm_name) {
            this.algorithm_name = algorithm_name;
        }

        public String getAlgorithm_version() {
            return algorithm_version;
        }

        public void setAlgorithm_version(String algorithm_version) {
            this.algorithm_version = algorithm_version;
        }

        public String getAlgorithm_vendor() {
            return algorithm_vendor;
        }

        public void setAlgorithm_vendor(String algorithm_vendor) {
            this.algorithm_vendor = algorithm_vendor;
        }

        public String getPackage_flash() {
            return package_flash;
        }

        public void setPackage_flash(String package_flash) {
            this.package_flash = package_flash;
        }

        public String getPackage_ram() {
            return package_ram;
        }

        public void setPackage_ram(String package_ram) {
            this.package_ram = package_ram;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getPackage_md5() {
            return package_md5;
        }

        public void setPackage_md5(String package_md5) {
            this.package_md5 = package_md5;
        }

        public Object getLatest_flag() {
            return latest_flag;
        }

        public void setLatest_flag(Object latest_flag) {
            this.latest_flag = latest_flag;
        }

        public Object getForced_upgrade_flag() {
            return forced_upgrade_flag;
        }

        public void setForced_upgrade_flag(Object forced_upgrade_flag) {
            this.forced_upgrade_flag = forced_upgrade_flag;
        }

        public String getUpgrade_version() {
            return upgrade_version;
        }

        public void setUpgrade_version(String upgrade_version) {
            this.upgrade_version = upgrade_version;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(Object create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getAlgorithm_id() {
            return algorithm_id;
        }

        public void setAlgorithm_id(String algorithm_id) {
            this.algorithm_id = algorithm_id;
        }
    }
}
