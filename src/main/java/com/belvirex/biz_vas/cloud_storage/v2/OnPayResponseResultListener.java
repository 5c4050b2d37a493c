/*
 * Callback contract a pay flow uses to report success or failure and to supply product parameters.
 */
package com.belvirex.biz_vas.cloud_storage.v2;

public interface OnPayResponseResultListener {
    void onPaySuccess();

    void onPayFailed();

    String getProductParams();
}
