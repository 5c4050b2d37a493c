/*
 * Two static entry points for devices outside the list's regular check. checkNewFirmware asks the
 * server through FirmwarePresenterImpl.request whether the device has an upgrade task, and posts
 * the answer as a FirmWareEvent on the default EventBus. doFirmwareUpgrade sends the install
 * command over MQTT. The two meet through subscribers: a FirmWareEvent with success 1 carries the
 * FirmwareUpdateInfoBean that doFirmwareUpgrade needs later. doFirmwareUpgrade writes the shared
 * static CameraStatus fields before it builds the command.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * Firmware check and upgrade of a device whose version is unknown to the app (reported "-1").
 */
public class FirmwareUpdateUtil {

    /**
     * Asks the server for an upgrade of the device and posts a FirmWareEvent: success 0 when none
     * is needed (or the check failed), 1 with the firmware to install otherwise.
     */
    public static void checkNewFirmware(NewDeviceInfo deviceInfo, P2PCamera camera) {
        // The request carries a one-element uid list, and the version the device reported is
        // passed along unchanged.
        FirmwarePresenterImpl.request(Collections.singletonList(deviceInfo.getUId()), deviceInfo.getDeviceVersion(),
                new FirmwarePresenterImpl.Result() {
                    @Override
                    public void onResult(FirmwareUpdateResponse response) {
                        // findTask picks this device's task out of the response. A null info,
                        // whatever the cause, is posted as success 0 with no firmware.
                        FirmwareUpdateInfoBean info = FirmwarePresenterImpl.toInfo(FirmwarePresenterImpl.findTask(response, deviceInfo.getUId()));
                        EventBus.getDefault().post(new FirmWareEvent(deviceInfo, camera, info == null ? 0 : 1, info));
                    }

                    @Override
                    public void onFail() {
                        // A failed request is also posted as success 0, so subscribers can't tell
                        // a failure from a device that needs no upgrade.
                        EventBus.getDefault().post(new FirmWareEvent(deviceInfo, camera, 0, null));
                    }
                });
    }

    /**
     * Tells the camera to download and install the firmware (url, version, md5) over MQTT;
     * progress comes back as DeviceUpgradeResponseEvent / DeviceUpgradeRealProgressResponseEvent.
     */
    public static void doFirmwareUpgrade(P2PCamera camera, FirmwareUpdateInfoBean info) {
        // With no camera or no firmware, nothing is sent and no progress event follows.
        if (camera == null || info == null) {
            return;
        }
        // CameraStatus holds static, process-wide target state, so this overwrites whatever device
        // was targeted before.
        CameraStatus.UID = camera.getUID();
        // The command goes to the broker of that device, as every other dispatch from the list.
        NewDeviceInfo device = MainPageHelper.getDeviceInfoById(camera.getUID());
        // When the device isn't in the main page's list, mMqttUri keeps its previous value.
        if (device != null) {
            CameraStatus.mMqttUri = device.getMqttUrl();
        }
        CommandFactory.getFirmwareUpdateCommand(info.getUrl(), info.getVersion(), info.getMd5()).execute();
    }
}
