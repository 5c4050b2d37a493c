/*
 * getBannerContent puts its arguments and the common V3 header into a map. Gson serialises the map
 * into a JSON body, which is posted through the V4 cloud API. The call runs on the io scheduler
 * and its answer comes back on the Android main thread, so the IBannerView callbacks can touch
 * views directly. Each reply or error ends in a success or a fail callback, and errors are logged
 * as well.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server which banners a device's screen shows (POST /v4/alg/model/queryUserBanner) and hands
 * the answer to the view: success with data when error_code is "0", fail otherwise or on a network error.
 */
public class IBannerPresenterImpl {

    private static final String TAG = "IBannerPresenterImpl";

    /**
     * May be null; replies are then dropped, though errors are still logged.
     */
    private final IBannerView mView;

    public IBannerPresenterImpl(IBannerView view) {
        mView = view;
    }

    /**
     * @param bannerType  1 player, 2 message list, 5 H5 banner
     * @param vasType     the device's value-added service type
     * @param csDisplay   the device's cloud-storage state (NOT_SUPPORT, UN_OPEN, EXPIRED ...)
     * @param withAlgBanner whether the AI (algorithm) banner is wanted too
     */
    public void getBannerContent(int bannerType, int vasType, String csDisplay, String devUid,
                                 boolean withAlgBanner) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("device_id", devUid);
        params.put("banner_type", bannerType);
        params.put("vas_type", vasType);
        params.put("cs_display", csDisplay);
        // Sent as the string "Y" or "N", not as a JSON boolean.
        params.put("query_alg", withAlgBanner ? "Y" : "N");
        // Gson turns the map into a single JSON object with the keys above, and the header map
        // becomes a nested object.
        RetrofitWrapper.getV2Instance().create(CloudApiV4.class)
                .queryUserBanner(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUserBannerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryUserBannerResponse response) {
                        if (mView == null) {
                            return;
                        }
                        // Success needs a reply, an error_code equal to the string "0" and a data
                        // part. A "0" reply without data counts as a failure.
                        if (response != null && "0".equals(response.getError_code()) && response.getData() != null) {
                            // bannerType is the value captured from this call, so a view that
                            // asked for several types can tell the replies apart.
                            mView.onGetBannerContentSuccess(response.getData(), bannerType);
                        } else {
                            mView.onGetBannerContentFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parsing errors all end here, and the view sees the
                        // same failure as for a non-zero error_code.
                        LogUtil.e(TAG, "queryUserBanner failed: " + e.getMessage());
                        if (mView != null) {
                            mView.onGetBannerContentFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
