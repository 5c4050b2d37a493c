package com.raldatro.lib_common_data.bean.v3.device_list;

// SKELETON
public class UserHabitsResponse implements java.io.Serializable {
}
