/*
 * Callbacks for a delete request: a success with the per-event results, a failure with no detail,
 * and an error carrying the server's text.
 */
package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Result of deleting cloud recordings: one result per event.
 */
public interface DeleteCloudVideoStorageView {
    void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> eventResultList);

    /**
     * No argument; used when there is no server answer to report.
     */
    void deleteCloudVideoStorageFail();

    /**
     * The server refused (its error code or message).
     */
    void deleteCloudVideoStorageError(String msg);
}
