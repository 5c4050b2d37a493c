package com.raldatro.lib_common_data;

import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * Texts for v2 replies (error_no / error_msg), by the rules of HttpResultUtilV3.
 */
public class HttpResultUtil {

    public static String requestSuccessShow(BaseHeader header, String success) {
        if (header == null) {
            return HttpResultUtilV3.networkError();
        }
        return HttpResultUtilV3.text(header.getError_no(), header.getError_msg(), success);
    }
}
