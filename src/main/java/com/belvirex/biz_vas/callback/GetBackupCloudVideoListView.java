/*
 * Callbacks for the kept-videos screens: a device's page together with that device, per-device
 * sizes, the device list result, and two error paths that differ only in whether a code is known.
 */
package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Backed-up (kept) cloud videos: the devices that have some, a device's videos, and the
 * per-device counts.
 */
public interface GetBackupCloudVideoListView {
    /**
     * The device is passed back with its images, so the view can tell which device a page belongs
     * to when several requests are out.
     */
    void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> images, NewDeviceInfo device);

    /**
     * Sizes per device (the response's sum_info).
     */
    void getBAckupListSizeSuccess(Object sumInfo);

    void getBackupListError(String errorCode);

    /**
     * No code is given, unlike getBackupListError.
     */
    void getBackupListFail();

    void getCloudBackupSuccess(CloudBackupResponse.DataBean data);

    /**
     * Carries the code; the backup list has no separate no-answer path here.
     */
    void getCloudBackupFail(String errorCode);
}
