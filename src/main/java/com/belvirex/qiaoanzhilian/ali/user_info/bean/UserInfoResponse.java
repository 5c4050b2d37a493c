/*
 * Response bean for the user info query: the error code read by the presenter is inherited from
 * NewBaseHeader, and data holds the account plus the wxBind and iosBind flags.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class UserInfoResponse extends NewBaseHeader {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload; the boolean flags read false unless something sets them, because Java's
     * default for a boolean field is false.
     */
    public static class DataBean {

        private String account;
        private boolean wxBind;
        private boolean iosBind;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public boolean isWxBind() {
            return wxBind;
        }

        public void setWxBind(boolean wxBind) {
            this.wxBind = wxBind;
        }

        public boolean isIosBind() {
            return iosBind;
        }

        public void setIosBind(boolean iosBind) {
            this.iosBind = iosBind;
        }
    }
}
