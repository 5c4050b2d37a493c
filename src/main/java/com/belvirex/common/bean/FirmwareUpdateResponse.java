package com.belvirex.common.bean;

// SKELETON
public class FirmwareUpdateResponse implements java.io.Serializable {
}
