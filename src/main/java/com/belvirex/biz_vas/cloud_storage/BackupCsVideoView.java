/*
 * Callbacks for keeping a video and for undoing that, each with success, server error code and
 * no-answer paths.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Result of keeping (backing up) a cloud video or of cancelling that.
 */
public interface BackupCsVideoView {
    void backupSucess();

    void backupError(String errorCode);

    void backupFail();

    /**
     * From BackupCsVideoPresenterImpl this list may be empty but is never null.
     */
    void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> resultList);

    void cancelCollectionError(String errorCode);

    void cancelCollectionFail();
}
