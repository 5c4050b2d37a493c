package com.belvirex.common.bean.v2;

// SKELETON
public class QueryBatteryResponse implements java.io.Serializable {
}
