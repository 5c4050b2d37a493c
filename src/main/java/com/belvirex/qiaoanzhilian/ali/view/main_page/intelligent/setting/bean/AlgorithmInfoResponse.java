/*
 * Response of one algorithm's settings, holding the algorithm's own values and the package they
 * belong to. The package reuses the install list's product type, so both replies share one shape
 * for packages. The inner bean is Serializable, so it can be put into an Intent or a Bundle, and
 * its setters allow a screen to edit the values before sending them back.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * requestIntelligentSettingInfo: the settings of one installed algorithm (algorithm_info) and the
 * package it belongs to (product).
 */
public class AlgorithmInfoResponse extends NewBaseHeader {

    private AlgorithmInfoBean algorithm_info;
    private AlgorithmInstallResponse.InstallProductBean product;

    public AlgorithmInfoBean getAlgorithm_info() {
        return algorithm_info;
    }

    public AlgorithmInstallResponse.InstallProductBean getProduct() {
        return product;
    }

    /**
     * One algorithm on the device: switch (enable 1 on), sensitivity, detection area mask, the
     * install's business number (buzSn) and the algorithm version.
     */
    public static class AlgorithmInfoBean implements Serializable {
        /**
         * Boxed so a missing value stays null. getEnable reports null as 0.
         */
        private Integer enable;
        private int sensitivity;
        private int area;
        private String buzSn;
        /**
         * Read-only: unlike the other fields, it has no setter.
         */
        private int ver;

        public Integer getEnable() {
            // Never returns null: an absent switch counts as 0, off.
            return enable == null ? 0 : enable;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getBuzSn() {
            return buzSn;
        }

        public void setBuzSn(String buzSn) {
            this.buzSn = buzSn;
        }

        public int getVer() {
            return ver;
        }
    }
}
