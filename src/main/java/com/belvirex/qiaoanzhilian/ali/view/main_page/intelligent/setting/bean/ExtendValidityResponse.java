/*
 * Holds the reply to extending a package's validity: the NewBaseHeader fields plus a business
 * number and a subscription id as plain strings, with getters and setters and no logic.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class ExtendValidityResponse extends NewBaseHeader {

    private String buz_no;
    private String subscribe_id;

    public String getBuz_no() {
        return buz_no;
    }

    public void setBuz_no(String buz_no) {
        this.buz_no = buz_no;
    }

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }
}
