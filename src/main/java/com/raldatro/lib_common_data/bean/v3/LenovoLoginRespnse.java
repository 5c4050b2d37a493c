package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Reply of /v3/am/lenovo_login; no caller reads its fields.
 */
public class LenovoLoginRespnse extends NewBaseHeader {
}
