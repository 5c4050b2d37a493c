/*
 * Declares the requests the device-list main page sends to its presenter: device status,
 * properties, firmware and sub-devices, unbinding and renaming, paged and grouped device lists,
 * user habits, banners, notices, call info and sorting. Every method returns void, so results come
 * back later through a callback argument or through the view the implementation holds.
 * NewMainBaseActivity builds a NewMainPagePresenter with itself as that view.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

public interface IMainPagePresenter {
    void getAliDeviceStatus(NewDeviceInfo device);

    void getAliDeviceProperties(NewDeviceInfo device, boolean getStatus);

    void ali_unbindDevice(String uid);

    void unBindDevice(String uid);

    void modifyAliDeviceNickName(String uid, String nickName);

    void addManualUnbindDevice(String uid);

    void deleteShareDevice(String uid);

    /**
     * The view callback getV5DeviceListSuccess carries a page number back together with the data.
     */
    void getDeviceListV5(String groupId, int page);

    void getGroupDeviceList(List<GroupingBean> list);

    void addToCameraList(NewDeviceInfo deviceInfo, int typeOfDevice);

    void queryCallInfo(String uid);

    void queryUserHabits(List<String> uids);

    void setUserHabits(UserHabitInfoBean deviceInfo);

    void updateUserHabitsList(List<UserHabitInfoBean> deviceInfos);

    void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback);

    void queryDeviceDetail(String uid, NewMainPagePresenter.DeviceDetailCallback deviceDetailCallback);

    void getBannerDetails(GetBannerViewListener getBannerViewListener);

    void getBannerSwitch(GetBannerViewListener getBannerViewListener);

    void deviceListSort(DeviceListSortCallback deviceListSortCallback);

    void queryNotice();

    void getFirmware(NewDeviceInfo device);

    void getSubdeviceList(NewDeviceInfo device);

    void queryGroupingList();
}
