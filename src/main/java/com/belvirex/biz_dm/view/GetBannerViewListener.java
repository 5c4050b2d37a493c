/*
 * Two separate results: whether the banner shows, and its details. No failure callback is
 * declared.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

/**
 * Receives the main page banner switch and its details.
 */
public interface GetBannerViewListener {

    void getBannerSwitchSuccess(boolean isBannerShow);

    void getBannerDetailSuccess(GetBannerDetailResponse response);
}
