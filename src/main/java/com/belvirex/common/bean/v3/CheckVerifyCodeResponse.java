package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Body of /v3/am/check_verify_code; the caller reads only the reply's error_code.
 */
public class CheckVerifyCodeResponse implements Serializable {
}
