/*
 * Sends only the device header, then parses the whole answer into QueryAliCardInfoResponse for the
 * view. A refusal passes the server's code, and no answer passes "".
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the device's Telecom card; the view gets the card or the error code
 * ("" for no answer).
 */
public class QueryAliCardInfoPresenterImpl implements QueryAliCardInfoPresenter {
    private final QueryAliCardInfoView mView;

    public QueryAliCardInfoPresenterImpl(QueryAliCardInfoView view) {
        this.mView = view;
    }

    @Override
    public void queryAliCardInfo(String uid) {
        Map<String, Object> map = new HashMap<>();
        // The body is just the header; the uid in it names the device being asked about.
        map.put("header", HeaderHelper.getV3Header3(uid));
        VasRequest.send(VasRequest.api().queryAliCardInfo(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // Parses the full answer object, not a nested data field.
                mView.queryAliCardSuccess(new Gson().fromJson(json, QueryAliCardInfoResponse.class));
            }

            @Override
            public void onError(String errorCode) {
                mView.queryAliCardFail(errorCode);
            }

            @Override
            public void onFail() {
                // "" tells the view there was no server answer to show.
                mView.queryAliCardFail("");
            }
        });
    }
}
