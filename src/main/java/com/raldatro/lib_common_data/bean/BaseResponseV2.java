package com.raldatro.lib_common_data.bean;

/**
 * Reply of the v2 API: the common header, the same code as "errorCode", and the call's
 * "body_info".
 */
public class BaseResponseV2<T> extends NewBaseHeader {

    private String errorCode;
    private T body_info;

    public String getErrorCode() {
        return errorCode;
    }

    public T getBody_info() {
        return body_info;
    }

    public T getBodyInfo() {
        return body_info;
    }
}
