/*
 * Carries its own error_code and error_msg strings instead of extending NewBaseHeader, plus a list
 * of device id to alias name pairs. The list getter and the pair getters replace null with an
 * empty value and store it, so those reads never return null.
 */
package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AliasNameResponse implements Serializable {

    private String error_code;
    private String error_msg;
    private List<AliasName> deviceAliasNameList ;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Creates and stores an empty ArrayList on first read when none was set, so items a caller
     * adds to the returned list stay in this response.
     */
    public List<AliasName> getDeviceAliasNameList() {
        if(deviceAliasNameList==null){
            deviceAliasNameList = new ArrayList<>();
        }
        return deviceAliasNameList;
    }

    public void setDeviceAliasNameList(List<AliasName> deviceAliasNameList) {
        this.deviceAliasNameList = deviceAliasNameList;
    }

    public static class AliasName{
        private String deviceId;
        private String aliasName;
        /**
         * Starts false; nothing in this class changes it except setSelect.
         */
        private boolean isSelect = false;

        public String getDeviceId() {
            if(deviceId==null){
                deviceId = "";
            }
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAliasName() {
            if(aliasName==null){
                aliasName="";
            }
            return aliasName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
