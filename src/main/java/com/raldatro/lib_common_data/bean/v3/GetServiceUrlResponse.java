/*
 * Holds the service domain answer with getters and setters, so the object can be built or changed
 * locally as well as parsed.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * Reply of /v3/am/getServiceUrl: the service domain to use, its IP, until when it holds (epoch ms)
 * and the domains H5 pages may load.
 */
public class GetServiceUrlResponse extends NewBaseHeader {
    private String serviceUrl;
    private String serverIp;
    /**
     * Epoch milliseconds, so compare it with System.currentTimeMillis() to see whether the answer
     * still holds. It is 0 when absent, which is always in the past.
     */
    private long expireTime;
    /**
     * Null when the reply has no domainList.
     */
    private List<String> domainList;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public List<String> getDomainList() {
        return domainList;
    }

    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }
}
