package com.raldatro.lib_common_data;

/**
 * Texts for Aliyun IoT replies: code 200 is success, any other code a failure.
 */
public class HttpResultUtil_Ali {

    public static String requestSuccessShow(String code, String success) {
        return "200".equals(code) ? success : HttpResultUtilV3.text(code, null, success);
    }
}
