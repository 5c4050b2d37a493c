/*
 * Callbacks for the package-list screen: the list with the agreement flag on success, and separate
 * paths for a plain failure, a message toast, other errors and an expired token.
 */
package com.belvirex.biz_vas.callback;

import com.belvirex.biz_vas.bean.VasListResponse;

import java.util.List;

/**
 * The user's value-added packages ("my packages").
 */
public interface CloudStorageView {
    /**
     * hasSign is passed as its own argument, not inside the list.
     */
    void onInitDataSuccess(List<VasListResponse.VasPackageInfo> vasList, boolean hasSign);

    void onInitDataFailed();

    void onResultToastShow(String msg);

    void onErrrorOther();

    void onTokenError();
}
