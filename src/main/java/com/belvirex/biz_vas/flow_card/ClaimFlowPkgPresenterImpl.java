/*
 * Builds a body of the device's header and its ICCID, sends the claim and reports once to the
 * view. Any server answer other than success gives the error code; no answer gives "".
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims the package for the device's data card (its ICCID); the view gets the device back on
 * success, the error code otherwise ("" when there was no answer).
 */
public class ClaimFlowPkgPresenterImpl implements ClaimFlowPkgPresenter {
    private final ClaimFlowPkgView mView;

    public ClaimFlowPkgPresenterImpl(ClaimFlowPkgView view) {
        this.mView = view;
    }

    @Override
    public void claimFlowPkg(NewDeviceInfo deviceInfo) {
        Map<String, Object> map = new HashMap<>();
        // The header is built from the device's uid, so it names the device as well as the user.
        map.put("header", HeaderHelper.getV3Header3(deviceInfo.getUId()));
        map.put("iccid", deviceInfo.getICCID());
        VasRequest.send(VasRequest.api().claimFlowPkg(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // The same deviceInfo object the caller passed in is handed back, so the view
                // knows which device's claim succeeded.
                mView.claimSuccess(deviceInfo);
            }

            @Override
            public void onError(String errorCode) {
                mView.claimFail(errorCode);
            }

            @Override
            public void onFail() {
                // "" marks "no answer", to tell it apart from a server code.
                mView.claimFail("");
            }
        });
    }
}
