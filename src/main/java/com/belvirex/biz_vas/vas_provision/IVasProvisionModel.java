/*
 * Groups the callback types of the service opening flow. The delay listener receives the queried
 * offer as a VasProvisionRspToVasList.
 */
package com.belvirex.biz_vas.vas_provision;

import com.belvirex.common.bean.v2.VasProvisionRspToVasList;

/**
 * Opening / buying a value-added service for a device.
 */
public interface IVasProvisionModel {

    /**
     * Told when the opening flow ends.
     */
    interface OnVasProvisionListener {
    }

    /**
     * Gets the device's service offer once it is known (the page opens later).
     */
    interface OnVasProvisionDelayListener {
        /**
         * The reply may lack body_info or its list, so check before reading packages.
         */
        void onVasInfo(VasProvisionRspToVasList vasList);
    }
}
