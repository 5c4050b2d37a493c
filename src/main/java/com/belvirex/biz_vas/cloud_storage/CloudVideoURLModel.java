/*
 * A model interface holding only the callback that delivers a cloud event's play data.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.biz_vas.bean.EventVideoRsp;

/**
 * Play addresses of cloud recordings.
 */
public interface CloudVideoURLModel {

    interface URLCallback {
        /**
         * Gets the whole response, so the caller picks the main or other-lens addresses and the
         * keep flag from it.
         */
        void onGetURLSuccess(EventVideoRsp eventVideoRsp);

        /**
         * Network failure.
         */
        void onGetURLFailed();

        /**
         * The server refused (its error code).
         */
        void onGetURLFailedResult(String errorCode);
    }
}
