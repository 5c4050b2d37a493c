package com.belvirex.common.bean.v2;

// SKELETON
public class QueryWakeUpResponse implements java.io.Serializable {
}
