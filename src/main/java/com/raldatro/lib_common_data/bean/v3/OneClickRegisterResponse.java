package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/am/register (one-click register); callers read only error_code.
 */
public class OneClickRegisterResponse extends NewBaseHeader {
}
