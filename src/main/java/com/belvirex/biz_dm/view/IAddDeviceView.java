package com.belvirex.biz_dm.view;

import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;

/**
 * Screens that ask the camera on its hotspot who it is (AddDevicePresenter.getDeviceUid).
 */
public interface IAddDeviceView {

    /** The camera answered with its ids and firmware solution. */
    void getDeviceUidSuccess(SendData2DeviceBean deviceIdBean);

    /** The camera could not be reached (not on its hotspot yet, or mobile data took the route). */
    void getDeviceUidFailure(boolean isLastCount);

    /** The camera answered something that is not its ids. */
    void getDeviceUidError();
}
