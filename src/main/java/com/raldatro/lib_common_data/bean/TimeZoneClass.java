package com.raldatro.lib_common_data.bean;

// SKELETON
public class TimeZoneClass implements java.io.Serializable {
}
