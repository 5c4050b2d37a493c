/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATAdAppInfo (not served): app details of a
 * download ad, filled by custom native adapters.
 */
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getPublisher();

    public abstract String getAppVersion();

    public abstract String getAppPrivacyUrl();

    public abstract String getAppPermissonUrl();

    public abstract long getAppSize();

    public abstract String getAppName();

    public abstract String getAppPackageName();

    public abstract String getDownloadCount();
}
