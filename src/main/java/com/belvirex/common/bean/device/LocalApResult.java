package com.belvirex.common.bean.device;

// SKELETON
public class LocalApResult implements java.io.Serializable {
}
