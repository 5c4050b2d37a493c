/*
 * Holds one firmware check reply as a mutable bean. A caller reads isHasNew first and only then
 * the version, url, md5, remark and force fields, which nothing here fills or checks. Every field
 * starts at its Java default, so an unfilled instance reports no update and null strings.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Firmware check result of a device (older P2P path): whether a newer firmware exists, and the
 * firmware to install (version, download url, md5, release notes, whether the upgrade is forced).
 */
public class FirmwareUpdateInfoBean implements Serializable {

    /**
     * False by default, so a bean whose flag was never set reads as no update available.
     */
    private boolean hasNew;
    private String version;
    private String url;
    private String md5;
    private String remark;
    private boolean force;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
