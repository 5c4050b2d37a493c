/*
 * A model interface that defines only the callback used when the package list is loaded.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.VasListResponse;

import java.util.List;

/**
 * Loads the user's value-added packages.
 */
public interface CloudStorageModel {

    /**
     * Has the same four outcomes as CloudStorageView, except the message-toast case.
     */
    interface OnInitDataCallBack {
        void onDataSuccess(List<VasListResponse.VasPackageInfo> vasList, boolean hasSign);

        void onDataFailed();

        void onTokenError();

        void onErrrorOther();
    }
}
