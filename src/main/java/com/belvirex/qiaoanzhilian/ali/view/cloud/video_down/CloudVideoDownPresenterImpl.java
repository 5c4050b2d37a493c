/*
 * Keeps the cloud playback page's CloudVideoDownCallBack so download outcomes can be reported
 * through its three methods.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

/**
 * Download of cloud recordings to the phone, for the cloud playback pages.
 */
public class CloudVideoDownPresenterImpl {

    /** Implemented by the cloud playback pages: the outcome of downloading one recording. */
    public interface CloudVideoDownCallBack {
        /** The recording is saved at path. */
        void downCloudVieoSuccess(String path);

        /**
         * Reports a failed download; network failures have their own method below.
         */
        void downCloudVideoFail();

        void downCloudVieoNetworkError();
    }

    private final CloudVideoDownCallBack mCallBack;

    public CloudVideoDownPresenterImpl(CloudVideoDownCallBack callBack) {
        this.mCallBack = callBack;
    }
}
