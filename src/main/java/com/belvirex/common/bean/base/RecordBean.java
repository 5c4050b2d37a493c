package com.belvirex.common.bean.base;

// SKELETON
public class RecordBean implements java.io.Serializable {
}
