/*
 * Read as getBody_info().getCs_prov_info(), each element a CsProvInfoBean. Either step returns
 * null when the reply lacks it, so check both before iterating.
 */
package com.belvirex.common.bean.v2;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the value-added service query of a device: its cloud storage packages (cs_prov_info).
 */
public class VasProvisionRspToVasList extends NewBaseHeader {

    private BodyInfo body_info;

    public BodyInfo getBody_info() {
        return body_info;
    }

    public static class BodyInfo implements Serializable {

        private List<CsProvInfoBean> cs_prov_info;

        public List<CsProvInfoBean> getCs_prov_info() {
            return cs_prov_info;
        }
    }
}
