package com.belvirex.biz_vas.flow_card;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Result of claiming a device's free 4G data package.
 */
public interface ClaimFlowPkgView {
    void claimSuccess(NewDeviceInfo deviceInfo);

    void claimFail(String errorMsg);
}
