/*
 * Each public method builds a map with the V3 header, the group id and, for removal, the device
 * ids. It turns the map into a JSON body and passes the CloudApiV3 call to call(), which runs it
 * on the io scheduler and reports on the main thread. AddDeviceToGroupingActivity uses body() too.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Removes devices from a group and deletes a group; results come on the main thread. A failure
 * hands the view the error code and the message to show.
 */
public class GroupDetailsPresenterImpl {
    private final AddGroupDetailsPresenter mView;

    public GroupDetailsPresenterImpl(AddGroupDetailsPresenter view) {
        mView = view;
    }

    public void getRemoveDeviceGroupling(List<String> deviceIds, int groupingId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("groupingId", groupingId);
        map.put("deviceIds", deviceIds);
        call(RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getRemoveDeviceGroupling(body(map)),
                h -> mView.removeDeviceGrouplingSuccess(), mView::removeDeviceGrouplingFail);
    }

    public void getDeleteGroupling(int groupingId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("groupingId", groupingId);
        call(RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getDeleteGroupling(body(map)),
                h -> mView.deleteGrouplingSuccess(), mView::deleteGrouplingFail);
    }

    /**
     * Lets the view's two-argument failure methods be passed as method references.
     */
    interface Fail {
        void onFail(String code, String msg);
    }

    static RequestBody body(Map<String, Object> map) {
        // Gson writes the map as a JSON object, so groupingId becomes a number and deviceIds an
        // array of strings.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    private static void call(Observable<NewBaseHeader> observable, Consumer<NewBaseHeader> ok, Fail fail) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h -> {
                    // Only "0" is success; any other code, including null, goes to fail with that
                    // code.
                    if ("0".equals(h.getError_code())) {
                        ok.accept(h);
                    } else {
                        fail.onFail(h.getError_code(), HttpResultUtilV3.requestSuccessShow(h, ""));
                    }
                }, e -> fail.onFail("", HttpResultUtilV3.networkError()));
    }
}
