/*
 * Builds a request body from a v3 header for the uid plus the iccid, sends it through VasRequest,
 * and maps the outcome onto the view. A success is parsed with Gson into QueryFlowPkgResponese; an
 * error code or a no-answer failure goes through retryOrFail. Each retry is a fresh full request
 * with times lowered by one, sent at once with no delay.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the card's data package; a failed attempt is repeated while tries are
 * left, then the view hears the last error code ("" for no answer).
 */
public class QueryFlowPkgPresenterImpl implements QueryFlowPkgPresenter {
    private final QueryFlowPkgView mView;

    public QueryFlowPkgPresenterImpl(QueryFlowPkgView view) {
        this.mView = view;
    }

    @Override
    public void queryFlowPkg(String uid, String iccid) {
        // One attempt only, so the first failure reaches the view.
        queryFlowPkg(uid, iccid, 1);
    }

    @Override
    public void queryFlowPkg(String uid, String iccid, int times) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(uid));
        map.put("iccid", iccid);
        VasRequest.send(VasRequest.api().queryFlowPkg(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                mView.querySuccess(new Gson().fromJson(json, QueryFlowPkgResponese.class));
            }

            @Override
            public void onError(String errorCode) {
                retryOrFail(errorCode);
            }

            @Override
            public void onFail() {
                retryOrFail("");
            }

            private void retryOrFail(String code) {
                // With times 3, up to three requests go out. With times 0 or below, the first
                // failure is reported, the same as times 1.
                if (times > 1) {
                    queryFlowPkg(uid, iccid, times - 1);
                } else {
                    mView.queryFail(code);
                }
            }
        });
    }
}
