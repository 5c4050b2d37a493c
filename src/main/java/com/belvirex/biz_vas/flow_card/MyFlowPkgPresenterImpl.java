/*
 * A stateless presenter: each call builds its body, sends through VasRequest and reports through
 * the callback given with that call, so one instance can serve many calls. Listing sends only a
 * header; binding adds the device and the package id.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the user's data packages and binds one to a device through the server.
 */
public class MyFlowPkgPresenterImpl implements MyFlowPkgPresenter {

    public interface GetFlowPkgCallBack {
        void getFlowPkgSuccess(GetFcFlowPkgResponse response);

        void getFlowPkgFail();
    }

    public interface UseFlowPkgCallBack {
        void useFlowPkgSuccess();

        void useFlowPkgFail(String msg);
    }

    @Override
    public void getFcFlowPkg(GetFlowPkgCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // Uses the header builder that takes no device, since listing covers the user's packages,
        // not one device's.
        map.put("header", HeaderHelper.getV3Header2());
        VasRequest.send(VasRequest.api().getFcFlowPkg(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // The whole answer object, not a sub-field, is parsed into GetFcFlowPkgResponse.
                callBack.getFlowPkgSuccess(new Gson().fromJson(json, GetFcFlowPkgResponse.class));
            }

            @Override
            public void onError(String errorCode) {
                // A refusal and no answer both end here, so the caller cannot tell them apart.
                callBack.getFlowPkgFail();
            }

            @Override
            public void onFail() {
                callBack.getFlowPkgFail();
            }
        });
    }

    @Override
    public void useFlowPkg(String deviceId, String pkgId, UseFlowPkgCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("pkg_id", pkgId);
        VasRequest.send(VasRequest.api().useFlowPkg(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                callBack.useFlowPkgSuccess();
            }

            @Override
            public void onError(String errorCode) {
                // Passes the server's code as the message.
                callBack.useFlowPkgFail(errorCode);
            }

            @Override
            public void onFail() {
                // "" marks no answer.
                callBack.useFlowPkgFail("");
            }
        });
    }
}
