/*
 * Adds only protocol_url, the agreement page address, to the base header. It is null when absent.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/am/getServiceProtocolurl: the service agreement page.
 */
public class GetServiceProtocolurlResponse extends NewBaseHeader {

    private String protocol_url;

    public String getProtocol_url() {
        return protocol_url;
    }
}
