/*
 * A base view with two results: the device on success, or an error text on failure.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.basic.arch.mvp.IBaseView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Result of claiming a device's free 4G data package.
 */
public interface ClaimFlowPkgView extends IBaseView {
    void claimSuccess(NewDeviceInfo deviceInfo);

    void claimFail(String errorMsg);
}
