/*
 * AliSettingWrapper calls one of the two per firmware request, and calls the failure method when
 * the request fails, returns a non-success code or returns no data.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import com.belvirex.common.bean.FirmwareUpdateData;

/**
 * Result of a firmware check for one device: the current and newest versions, or a failure.
 */
public interface GetFirmwareCallback {

    void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData);

    void getFirmwareFailed();
}
