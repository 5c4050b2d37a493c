/*
 * Read-only answer of getPrivacyPolicyurl; field names match the JSON keys, and error_code is a
 * string as in the other v2 responses.
 */
package com.belvirex.biz.app_update;

import java.io.Serializable;

/**
 * Addresses of the user agreement and the privacy policy pages.
 */
public class PrivacyPolicyUrlResponse implements Serializable {
    private String error_code;
    private String agreement_url;
    private String policy_url;

    public String getError_code() {
        return error_code;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }
}
