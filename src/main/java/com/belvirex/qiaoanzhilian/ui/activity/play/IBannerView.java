/*
 * IBannerPresenterImpl calls both callbacks on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

/**
 * A screen that shows the cloud-storage / AI banners of a device (IBannerPresenterImpl answers it).
 */
public interface IBannerView {

    /** type: the banner type that was asked for. */
    void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int type);

    /**
     * No reason is given: errors, non-"0" codes and missing data all look the same.
     */
    void onGetBannerContentFail();
}
