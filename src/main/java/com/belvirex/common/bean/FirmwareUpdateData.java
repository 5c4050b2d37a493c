package com.belvirex.common.bean;

// SKELETON
public class FirmwareUpdateData implements java.io.Serializable {
}
