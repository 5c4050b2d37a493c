package com.belvirex.common.bean.v3;

import java.io.Serializable;

/**
 * Body of /v3/am/wx_authcode_login; no caller reads its fields.
 */
public class WxAuthCodeLoginResponse implements Serializable {
}
