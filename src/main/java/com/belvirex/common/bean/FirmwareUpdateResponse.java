package com.belvirex.common.bean;

// SKELETON
public class FirmwareUpdateResponse implements java.io.Serializable {
    public static class UpgradeTaskBean implements java.io.Serializable {
    }
}
