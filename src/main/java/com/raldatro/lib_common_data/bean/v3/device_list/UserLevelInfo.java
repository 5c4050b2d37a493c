package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * The account's level block of the device-list reply.
 */
public class UserLevelInfo implements Serializable {
}
