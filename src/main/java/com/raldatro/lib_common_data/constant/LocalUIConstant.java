package com.raldatro.lib_common_data.constant;

/**
 * Names shared with the H5 pages.
 */
public class LocalUIConstant {

    /**
     * Page name sent as "home_name": the purchase started from the app's home page.
     */
    public static final String HOME_NAME = "home";
}
