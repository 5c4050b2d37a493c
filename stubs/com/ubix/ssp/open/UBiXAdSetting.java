/*
 * Stand-in for the UBiX SSP SDK settings, com.ubix.ssp.open.UBiXAdSetting (not served).
 */
package com.ubix.ssp.open;

/**
 * Only the privacy manager reaches the built setting, by default one with every can-use switch on;
 * other builder values are never read.
 */
public class UBiXAdSetting {

    public enum Gender {
        Male, Female, Unknown
    }

    private final UBiXAdPrivacyManager privacyManager;

    private UBiXAdSetting(Builder b) {
        this.privacyManager = b.privacyManager;
    }

    public UBiXAdPrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public static class Builder {
        private boolean useTextureView = true;
        private String userId;
        private int age;
        private String publisherId;
        private UBiXAdPrivacyManager privacyManager = new UBiXAdPrivacyManager.Builder().build();

        public Builder setUseTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setAge(int age) {
            this.age = age;
            return this;
        }

        public Builder setPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder setPrivacyManager(UBiXAdPrivacyManager privacyManager) {
            this.privacyManager = privacyManager;
            return this;
        }

        public UBiXAdSetting build() {
            return new UBiXAdSetting(this);
        }
    }
}
