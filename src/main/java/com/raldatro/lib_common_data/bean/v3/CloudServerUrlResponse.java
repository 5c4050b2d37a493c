/*
 * Adds three URL strings to the shared NewBaseHeader fields: one for the policy, one for the
 * agreement and a separate wx agreement. No getter substitutes a default, so each returns null
 * when the value was never set.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

public class CloudServerUrlResponse extends NewBaseHeader {
    private String policy_url;
    private String agreement_url;
    private String wx_agreement_url;

    public String getPolicy_url() {
        return policy_url;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getWx_agreement_url() {
        return wx_agreement_url;
    }

    public void setWx_agreement_url(String wx_agreement_url) {
        this.wx_agreement_url = wx_agreement_url;
    }
}
