/*
 * Callbacks that the presenter calls on the main page, mostly in success and failure pairs; the
 * device-list and sharing callbacks come from IDeviceListV3 and ShareDeviceView. Most failures
 * carry no detail. Both unbind successes hand back the device's id, and the property call reports
 * the online state beside the device info.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDeviceView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import java.util.List;

/**
 * The main page as NewMainPagePresenter sees it: the device list, plus the Aliyun device calls,
 * unbinding, the system notice, firmware info and removing a device shared with the user.
 */
public interface IMainPageViewV3 extends IDeviceListV3, ShareDeviceView {

    /** Aliyun sub-device list refused: the error code. */
    void ali_GetDeviceListError(String msg);

    /**
     * The counterpart of ali_GetDeviceListError, with no detail at all.
     */
    void ali_GetDeviceListFail();

    /** Device lists of every group, in the order asked. */
    void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> list);

    void unbindDeviceSuccess(String deviceId);

    void unbindDeviceFail();

    void aliUnbindDeviceSuccess(String deviceId);

    void aliUnbindDeviceFail();

    void getAliDeviceStatusSuccess(NewDeviceInfo deviceInfo);

    void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceInfo, boolean isOnline);

    void aliGetDevicePropertiesFail();

    void queryNoticeSuccess(Notice notice);

    void getFirmwareSuccess(NewDeviceInfo deviceInfo);
}
