/*
 * Mutable Serializable holder filled through setters and read by getters, so it can travel whole
 * between screens. Every field keeps its Java default, false or null, until it is set.
 */
package com.belvirex.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A device's firmware state for the settings screen: whether a newer firmware exists, the
 * current and new versions ("a|b" when several modules update), where to fetch it, its MD5 and
 * release notes.
 */
public class FirmwareUpdateData implements Serializable {

    /**
     * A fresh instance reports no update until setHasNew(true) is called.
     */
    private boolean hasNew;
    private String currentVersion;
    /**
     * With two modules at 1.2 and 3.4 this reads "1.2|3.4".
     */
    private String newVersion;
    private String updateUrl;
    private String md5;
    /**
     * Only a setter is shown, and it stores the caller's list itself rather than a copy.
     */
    private List<String> updateLogList;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateLogList(List<String> updateLogList) {
        this.updateLogList = updateLogList;
    }
}
