package com.raldatro.lib_common_data.bean;

/**
 * Reply of the v3 account API: the common header and the call's "body".
 */
public class BaseResponseV3<T> extends NewBaseHeader {

    private T body;

    public T getBody() {
        return body;
    }
}
