/*
 * One call per device; the result goes to the implementation's view.
 */
package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Claims the free 4G data package ("red envelope") waiting for a device.
 */
public interface ClaimFlowPkgPresenter {
    void claimFlowPkg(NewDeviceInfo deviceInfo);
}
