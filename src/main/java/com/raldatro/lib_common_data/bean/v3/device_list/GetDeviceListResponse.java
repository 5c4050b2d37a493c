/*
 * Holds a device-list reply: the header members inherited from NewBaseHeader plus count, user
 * level info, the list of DeviceInfo entries, a string policy map, list version, share_page_from,
 * nextStartRowKey and groupId. Every member is a plain getter/setter pair with no defaults, so a
 * getter returns null for object fields and 0 for int fields when the field was never set.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;
import java.util.Map;

public class GetDeviceListResponse extends NewBaseHeader {

    private String showAlgo;

    /**
     * Stored apart from device_info_list, and nothing here keeps the two equal: a list of 3
     * entries with count left unset still reports 0.
     */
    private int count;// 设备数量
    UserLevelInfo user_level_info;
    /**
     * Can be null, so callers must check before iterating, unlike DeviceInfo.getDeviceFeatures,
     * which supplies an empty map.
     */
    List<DeviceInfo> device_info_list;
    Map<String, String> gray_policys;
    String device_list_version;
    int share_page_from;
    /**
     * Plain String passed through unchanged; this class neither reads nor builds it.
     */
    private String nextStartRowKey;
    private int groupId;

    public String getShowAlgo() {
        return showAlgo;
    }

    public void setShowAlgo(String showAlgo) {
        this.showAlgo = showAlgo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public UserLevelInfo getUser_level_info() {
        return user_level_info;
    }

    public void setUser_level_info(UserLevelInfo user_level_info) {
        this.user_level_info = user_level_info;
    }

    public List<DeviceInfo> getDevice_info_list() {
        return device_info_list;
    }

    public void setDevice_info_list(List<DeviceInfo> device_info_list) {
        this.device_info_list = device_info_list;
    }

    public Map<String, String> getGray_policys() {
        return gray_policys;
    }

    public void setGray_policys(Map<String, String> gray_policys) {
        this.gray_policys = gray_policys;
    }

    public String getDevice_list_version() {
        return device_list_version;
    }

    public void setDevice_list_version(String device_list_version) {
        this.device_list_version = device_list_version;
    }

    public int getShare_page_from() {
        return share_page_from;
    }

    public void setShare_page_from(int share_page_from) {
        this.share_page_from = share_page_from;
    }

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
