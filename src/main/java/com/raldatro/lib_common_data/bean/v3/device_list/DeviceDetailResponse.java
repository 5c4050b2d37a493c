/*
 * Returns a list of per-device detail records, each gathering parts that other responses deliver
 * alone. A record holds a RowsBean for the device list entry, an FcInfoResponse.DataBean, a
 * CsInfoResponse.DataBean and a DeviceSettingResponse.DataBean. It also holds user habit entries,
 * a list of feature name/value pairs and a supportWheelControlPtz string. Neither the outer list
 * nor any part is created lazily, so each getter returns null when that part was not set.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

import java.util.List;

public class DeviceDetailResponse extends NewBaseHeader {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be built without an enclosing response. It holds references to
     * the part objects rather than copies, so changes made through a getter show in every holder
     * of the same object.
     */
    public static class DataBean {

        private RowsBean deviceListInfo;
        private FcInfoResponse.DataBean fcPkgInfo;
        private CsInfoResponse.DataBean csPkgInfo;
        private List<UserHabitInfoBean> userHabitsList;
        private DeviceSettingResponse.DataBean deviceSettingsInfo;
        private List<FeatureListBean> featureList;
        /**
         * Kept as a String, not a boolean, so callers test it by comparing text.
         */
        private String supportWheelControlPtz;

        public String getSupportWheelControlPtz() {
            return supportWheelControlPtz;
        }

        public void setSupportWheelControlPtz(String supportWheelControlPtz) {
            this.supportWheelControlPtz = supportWheelControlPtz;
        }





        public List<FeatureListBean> getFeatureList() {
            return featureList;
        }

        public void setFeatureList(List<FeatureListBean> featureList) {
            this.featureList = featureList;
        }

        /**
         * A feature is a free-form name/value string pair. Finding one by name means scanning
         * featureList, and nothing here stops the same name appearing twice.
         */
        public static class FeatureListBean{
            private String featureName;
            private String featureValue;

            public String getFeatureName() {
                return featureName;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            public String getFeatureValue() {
                return featureValue;
            }

            public void setFeatureValue(String featureValue) {
                this.featureValue = featureValue;
            }
        }

        public DeviceSettingResponse.DataBean getDeviceSettingsInfo() {
            return deviceSettingsInfo;
        }

        public void setDeviceSettingsInfo(DeviceSettingResponse.DataBean deviceSettingsInfo) {
            this.deviceSettingsInfo = deviceSettingsInfo;
        }




        public List<UserHabitInfoBean> getUserHabitsList() {
            return userHabitsList;
        }

        public void setUserHabitsList(List<UserHabitInfoBean> userHabitsList) {
            this.userHabitsList = userHabitsList;
        }




        public RowsBean getDeviceListInfo() {
            return deviceListInfo;
        }

        public void setDeviceListInfo(RowsBean deviceListInfo) {
            this.deviceListInfo = deviceListInfo;
        }

        public FcInfoResponse.DataBean getFcPkgInfo() {
            return fcPkgInfo;
        }

        public void setFcPkgInfo(FcInfoResponse.DataBean fcPkgInfo) {
            this.fcPkgInfo = fcPkgInfo;
        }

        public CsInfoResponse.DataBean getCsPkgInfo() {
            return csPkgInfo;
        }

        public void setCsPkgInfo(CsInfoResponse.DataBean csPkgInfo) {
            this.csPkgInfo = csPkgInfo;
        }
    }
}
