package com.raldatro.lib_common_data;

// SKELETON
public class OtherUtil {
}
