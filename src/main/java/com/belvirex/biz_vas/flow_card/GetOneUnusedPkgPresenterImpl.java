/*
 * Finds an idle package for a device, then binds it by one of four paths picked by the caller from
 * what was found. getOneUnusedPkg parses data.fc_pkg_info and data.vas_pkg_info; at least one must
 * be present for success. The bind methods either send directly (enable and open, reusing
 * FlowCardSecretExchangePresenterImpl.body) or wrap another presenter and forward its result.
 * Every outcome of every method goes to the one callback passed in, so a single listener has to
 * handle all of them.
 */
package com.belvirex.biz_vas.flow_card;

import com.belvirex.biz_vas.VasRequest;
import com.belvirex.common.http.HeaderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers an idle package to a device: finds one the user owns (a data package or a value-added
 * package) and binds it the way its kind needs (enable, open, card key, data package). Every
 * result goes to the one callback.
 */
public class GetOneUnusedPkgPresenterImpl {

    /**
     * Must be implemented in full even by a caller that uses one path; every path reports through
     * this one type.
     */
    public interface GetOneUnusedPkgCallBack {
        /**
         * The idle package found: a data package or a value-added one (the other is null), and
         * whether the device's own service has expired.
         */
        void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo, String isExpire);

        void getOneUnusedPkgFail();

        void aliCloudStoragePkgEnableSuccess();

        void aliCloudStoragePkgEnableFail(String msg);

        void flowCardSecretPkgUseSuccess();

        void flowCardSecretPkgUseFail(String retCode, String msg);

        void useFlowPkgSuccess();

        void useFlowPkgFail(String msg);

        /**
         * Gets the server's code when vasOpenV2 is refused for any reason other than the token.
         */
        void onBindResultOther(String retCode);

        /**
         * vasOpenV2 passes the uid here, not a message.
         */
        void onBindSuccess(String msg);

        void onBindFailed();

        void onTokenError();
    }

    /**
     * The lookup needs both the device header and the ICCID; either package kind may come back.
     */
    public void getOneUnusedPkg(String deviceId, String iccid, GetOneUnusedPkgCallBack callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("iccid", iccid);
        VasRequest.send(VasRequest.api().getOneUnusedPkg(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // When data is missing or not an object, an empty object is used, so both lookups
                // below give null and the call ends in getOneUnusedPkgFail.
                JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
                Gson gson = new Gson();
                // A JSON null counts as absent. For example,
                // {"data":{"fc_pkg_info":null,"vas_pkg_info":{...}}} yields fc null and vas
                // parsed, which is reported as success.
                GetOneUnusedPkgResponse.FcUserPkgInfo fc = element(data, "fc_pkg_info") == null ? null
                        : gson.fromJson(element(data, "fc_pkg_info"), GetOneUnusedPkgResponse.FcUserPkgInfo.class);
                GetOneUnusedPkgResponse.VasPkgInfo vas = element(data, "vas_pkg_info") == null ? null
                        : gson.fromJson(element(data, "vas_pkg_info"), GetOneUnusedPkgResponse.VasPkgInfo.class);
                // Success only needs one of the two; with neither present the server's success is
                // reported as a failure.
                if (fc == null && vas == null) {
                    callback.getOneUnusedPkgFail();
                } else {
                    // is_expire is passed on as text.
                    callback.getOneUnusedPkgSuccess(fc, vas, VasRequest.string(data, "is_expire"));
                }
            }

            @Override
            public void onError(String errorCode) {
                // The server's code is dropped; the view sees the same failure as with no answer.
                callback.getOneUnusedPkgFail();
            }

            @Override
            public void onFail() {
                callback.getOneUnusedPkgFail();
            }
        });
    }

    /**
     * Sends the same device-plus-subscription body as the card-key path, only to the enable
     * endpoint.
     */
    public void aliCloudStoragePkgEnable(String deviceId, String subscribeId, GetOneUnusedPkgCallBack callback) {
        VasRequest.send(VasRequest.api().aliCloudStorageEnable(VasRequest.body(FlowCardSecretExchangePresenterImpl.body(deviceId, subscribeId))),
                new VasRequest.Callback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        callback.aliCloudStoragePkgEnableSuccess();
                    }

                    @Override
                    public void onError(String errorCode) {
                        callback.aliCloudStoragePkgEnableFail(errorCode);
                    }

                    @Override
                    public void onFail() {
                        // "" marks no answer, as in the other presenters.
                        callback.aliCloudStoragePkgEnableFail("");
                    }
                });
    }

    /**
     * Opens (binds) a cloud package on the device; isTransfer: the package may move between
     * devices.
     */
    public void vasOpenV2(String uid, String subscribeId, boolean isTransfer, GetOneUnusedPkgCallBack callback) {
        // A fresh map from the shared builder, so adding is_transfer does not touch other
        // requests.
        Map<String, Object> map = FlowCardSecretExchangePresenterImpl.body(uid, subscribeId);
        map.put("is_transfer", isTransfer);
        VasRequest.send(VasRequest.api().vasOpen(VasRequest.body(map)), new VasRequest.Callback() {
            @Override
            public void onSuccess(JsonObject json) {
                // Reports the uid it was called with, not anything from the response.
                callback.onBindSuccess(uid);
            }

            @Override
            public void onError(String errorCode) {
                // Only the token error code is split off; every other code goes to
                // onBindResultOther.
                if (VasRequest.TOKEN_ERROR.equals(errorCode)) {
                    callback.onTokenError();
                } else {
                    callback.onBindResultOther(errorCode);
                }
            }

            @Override
            public void onFail() {
                callback.onBindFailed();
            }
        });
    }

    /**
     * A new FlowCardSecretExchangePresenterImpl is made per call, and an adapter view forwards
     * both results to the callback unchanged.
     */
    public void useFlowCardPkg(String uid, String subscribeId, GetOneUnusedPkgCallBack callback) {
        new FlowCardSecretExchangePresenterImpl(new FlowCardSecretPkgUseView() {
            @Override
            public void flowCardSecretPkgUseSuccess() {
                callback.flowCardSecretPkgUseSuccess();
            }

            @Override
            public void flowCardSecretPkgUseFail(String errorCode, String msg) {
                callback.flowCardSecretPkgUseFail(errorCode, msg);
            }
        }).useFlowCardPkg(uid, subscribeId);
    }

    /**
     * A new MyFlowPkgPresenterImpl is made per call; both of its results are forwarded as they
     * come.
     */
    public void useFlowPkg(String uid, String pkgId, GetOneUnusedPkgCallBack callback) {
        new MyFlowPkgPresenterImpl().useFlowPkg(uid, pkgId, new MyFlowPkgPresenterImpl.UseFlowPkgCallBack() {
            @Override
            public void useFlowPkgSuccess() {
                callback.useFlowPkgSuccess();
            }

            @Override
            public void useFlowPkgFail(String msg) {
                callback.useFlowPkgFail(msg);
            }
        });
    }

    /**
     * Turns a JSON null into Java null, so one null check covers both a missing key and an
     * explicit null.
     */
    private static JsonElement element(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }
}
