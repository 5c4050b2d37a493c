package com.belvirex.common.callback;

// SKELETON
public interface OnCloudBindForDeviceList {
}
