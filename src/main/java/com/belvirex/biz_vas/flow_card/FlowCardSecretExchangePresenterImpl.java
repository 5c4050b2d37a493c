/*
 * Sends the device header and the subscription, and reports success or failure with a code and
 * message to one view. The body builder is shared with GetOneUnusedPkgPresenterImpl, which sends
 * the same two fields to other endpoints.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the subscription to the device through the server.
 */
public class FlowCardSecretExchangePresenterImpl implements FlowCardSecretExchangePresenter {
    private final FlowCardSecretPkgUseView mView;

    public FlowCardSecretExchangePresenterImpl(FlowCardSecretPkgUseView view) {
        this.mView = view;
    }

    @Override
    public void useFlowCardPkg(String deviceId, String subscribeId) {
        VasRequest.send(VasRequest.api().useFlowCardPkg(VasRequest.body(body(deviceId, subscribeId))), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                mView.flowCardSecretPkgUseSuccess();
            }

            @Override
            public void onError(String errorCode) {
                // msg is always "" here; only the code carries the server's answer.
                mView.flowCardSecretPkgUseFail(errorCode, "");
            }

            @Override
            public void onFail() {
                // Both arguments are "" when there is no answer, so a caller tells this case by
                // the empty code.
                mView.flowCardSecretPkgUseFail("", "");
            }
        });
    }

    /**
     * Package-private and static so the other presenter can reuse it. It returns a new mutable
     * HashMap on each call, so a caller may add keys, as vasOpenV2 adds is_transfer, without
     * touching another request's body.
     */
    static Map<String, Object> body(String deviceId, String subscribeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("subscribe_id", subscribeId);
        return map;
    }
}
