package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class GetBannerSwitchResponse implements java.io.Serializable {
}
