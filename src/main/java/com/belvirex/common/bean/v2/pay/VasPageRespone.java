/*
 * Three read-only strings; page_url is the address to open, and any of them is null when the reply
 * omits it.
 */
package com.belvirex.common.bean.v2.pay;

import java.io.Serializable;

/**
 * Body of /v2/vas/checkVasPage: the H5 page of a value-added service, its name and title.
 */
public class VasPageRespone implements Serializable {

    private String page_url;
    private String page_name;
    private String title;

    public String getPage_url() {
        return page_url;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getTitle() {
        return title;
    }
}
