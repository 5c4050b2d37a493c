/*
 * Three loads whose results all go to the same view: one device's page, sizes for many devices,
 * and the device list.
 */
package com.belvirex.biz_vas.cloud_storage;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Loads backed-up cloud videos; results go to GetBackupCloudVideoListView.
 */
public interface GetBackupCsVideoListPresenter {
    /**
     * size is the page length and pageIndex selects the page.
     */
    void getBackupCsVideoList(NewDeviceInfo deviceBean, int size, int pageIndex);

    void getBackupCsVideoListSize(List<NewDeviceInfo> deviceList);

    /**
     * nextRowKey is the paging key passed back to get the devices after the ones already loaded.
     */
    void requestCloudDevice(String nextRowKey);
}
