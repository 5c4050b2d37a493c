package com.raldatro.lib_common_data.bean.v3;

import java.io.Serializable;

/**
 * Body of the v3 calls whose callers read only error_code / error_msg.
 */
public class BaseResponese implements Serializable {
}
