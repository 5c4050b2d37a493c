/*
 * Takes the chosen videos and the device uid in one call.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.belvirex.common.bean.cloud.CloudVideoData;

import java.util.List;

/**
 * Deletes cloud recordings of a device; the result goes to DeleteCloudVideoStorageView.
 */
public interface DeleteCloudVideoStoragePresenter {
    void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> videos, String uid);
}
