/*
 * Callbacks for the day's recording list. Loads come in two flows, load-more and fresh, and each
 * reports the built rows, the marker for the next page, the total and the raw events. Separate
 * methods cover the time album, face images, the reward package and its incentive event, and the
 * guide offer.
 */
package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.util.List;

/**
 * Screen of one day's cloud recordings: pages of the list, the day's time album, faces, and the
 * free-viewing (rewarded ad) package.
 */
public interface CloudVideoListView {
    /**
     * Next page: the grouped rows (headers and videos), the paging marker, the total count and the
     * raw events of the page.
     */
    void onGetLoadMoreDataSuccess(List<Object> items, String marker, String totalCount, List<CloudThumbnailListRsp.EventImageInfo> imageInfos);

    /**
     * Carries no code; a server refusal goes to onFailedResult instead.
     */
    void onGetLoadMoreDataFailed();

    /**
     * The same four values as onGetLoadMoreDataSuccess, for the fresh flow.
     */
    void onGetFreshDataSuccess(List<Object> items, String marker, String totalCount, List<CloudThumbnailListRsp.EventImageInfo> imageInfos);

    void onGetFreshDataFailed();

    /**
     * The server refused (its error code).
     */
    void onFailedResult(String result);

    /**
     * Kept apart from onFailedResult so the view can handle an expired token on its own path.
     */
    void onTokenError();

    /**
     * State of the time album being generated, with the album once it exists.
     */
    void generateTimeAlbumResult(String state, CloudThumbnailListRsp.EventImageInfo eventImageInfo);

    /**
     * Carries neither a state nor an album.
     */
    void generateTimeAlbumFail();

    /**
     * Delivers an album that already exists, without a generation state.
     */
    void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo);

    /**
     * purchaseSeven is passed through as the caller gives it.
     */
    void on30DaysComboGuide(boolean purchaseSeven);

    void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeans);

    void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response);

    /**
     * Takes no argument, so the view cannot tell a network failure from a refusal here.
     */
    void onGetQueryInspiritPackageFail();

    void onIncentiveEventSuccess(IncentiveEventResponse response);

    /**
     * As with the package query, the failure carries no code.
     */
    void onIncentiveEventFail();
}
