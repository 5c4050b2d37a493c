/*
 * Bundles configuration text, reporting and monitoring addresses, a buried string and a server
 * time on top of NewBaseHeader. The strings come back null when unset, while time, being a
 * primitive long, reads 0 in that case.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class ClsConfigResponse extends NewBaseHeader {
    private String setting;//配置信息
    private String logUrl;//cls上报地址
    private String monitor;//辅助监控地址
    /**
     * Held and returned as an unparsed string, like setting.
     */
    private String buried;
    private long time;//服务器当前时间

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getBuried() {
        return buried;
    }

    public void setBuried(String buried) {
        this.buried = buried;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
