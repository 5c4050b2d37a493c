/*
 * Stand-in for the UBiX SSP privacy settings, com.ubix.ssp.open.UBiXAdPrivacyManager (not served).
 */
package com.ubix.ssp.open;

import java.util.List;

/**
 * Of the builder's values only the device OAID reaches the built manager, read back through
 * getOaid; the other setters only store their value in the builder, where nothing reads it. Every
 * can-use switch and the programmatic recommendation state default to true, and the personalized
 * state defaults to 0.
 */
public class UBiXAdPrivacyManager {
    private final String oaid;

    private UBiXAdPrivacyManager(Builder b) {
        this.oaid = b.oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public static class Builder {
        private boolean canUseLocation = true;
        private boolean canUseWifiState = true;
        private boolean canUseWriteExternal = true;
        private boolean canUseMacAddress = true;
        private boolean canUseOaid = true;
        private boolean canUsePhoneState = true;
        private boolean canGetAppList = true;
        private boolean canUseAndroidId = true;
        private double latitude;
        private double longitude;
        private List<String> appList;
        private String imei;
        private String oaid;
        private String androidId;
        private String macAddress;
        private int personalizedState;
        private boolean programmaticRecommendState = true;

        public Builder setCanUseLocation(boolean v) {
            canUseLocation = v;
            return this;
        }

        public Builder setCanUseWifiState(boolean v) {
            canUseWifiState = v;
            return this;
        }

        public Builder setCanUseWriteExternal(boolean v) {
            canUseWriteExternal = v;
            return this;
        }

        public Builder setCanUseMacAddress(boolean v) {
            canUseMacAddress = v;
            return this;
        }

        public Builder setCanUseOaid(boolean v) {
            canUseOaid = v;
            return this;
        }

        public Builder setCanUsePhoneState(boolean v) {
            canUsePhoneState = v;
            return this;
        }

        public Builder setCanGetAppList(boolean v) {
            canGetAppList = v;
            return this;
        }

        public Builder setCanUseAndroidId(boolean v) {
            canUseAndroidId = v;
            return this;
        }

        public Builder setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public Builder setAppList(List<String> appList) {
            this.appList = appList;
            return this;
        }

        public Builder setDevImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setDevOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Builder setPersonalizedState(int state) {
            this.personalizedState = state;
            return this;
        }

        public Builder setProgrammaticRecommendState(boolean state) {
            this.programmaticRecommendState = state;
            return this;
        }

        public UBiXAdPrivacyManager build() {
            return new UBiXAdPrivacyManager(this);
        }
    }
}
