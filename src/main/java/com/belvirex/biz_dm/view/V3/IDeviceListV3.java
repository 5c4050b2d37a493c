/*
 * Adds the main page results to LoadDataView: device list pages, the grouping list, the result of
 * adding a manually unbound device and the call-info query.
 */
package com.belvirex.biz_dm.view.V3;

import com.belvirex.biz_dm.view.LoadDataView;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

/**
 * The device list screen as the main page presenter sees it.
 */
public interface IDeviceListV3 extends LoadDataView {

    /**
     * The group id comes with the list, so the screen knows which group the page belongs to.
     */
    void getV5DeviceListSuccess(GetDeviceListResponse response, int groupId);

    void queryGroupingListSuccess(List<GroupingBean> groupingList);

    /**
     * Success pairs the device id with the server header; the error carries only a message.
     */
    void addManualUnbindDeviceSuccess(String deviceId, NewBaseHeader header);

    void addManualUnbindDeviceError(String message);

    void queryCallInfoSuccess();
}
