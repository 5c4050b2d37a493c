/*
 * Two requests on the same BackupCsData, one to keep a video and one to undo that.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.BackupCsData;

/**
 * Keeps a cloud video beyond the storage period, or stops keeping it.
 */
public interface BackupCsVideoPresenter {
    /**
     * uid comes first here but second in deleteBackupCloudVideoStorage; callers must keep each
     * order.
     */
    void backupCsVideo(String uid, BackupCsData data);

    void deleteBackupCloudVideoStorage(BackupCsData data, String uid);
}
