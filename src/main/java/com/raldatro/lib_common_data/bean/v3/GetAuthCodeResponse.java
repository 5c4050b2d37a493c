package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/oauth2/code; no caller reads its fields.
 */
public class GetAuthCodeResponse extends NewBaseHeader {
}
