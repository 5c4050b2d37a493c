/*
 * Declares one operation per package action, each taking the device and package identifiers the
 * server needs for that action.
 */
package com.belvirex.biz_vas.cloud_storage;

/**
 * Unbinds, enables or opens the user's value-added packages (cloud storage, call reminder,
 * video call, AI model).
 */
public interface MyCloudStoragePkgPresenter {
    void cloudStoragePkgUnbindDevice(String deviceId);

    void aliCloudStoragePkgEnable(String deviceId, String vasPkgId);

    /**
     * Every value, duration and expiry included, is passed as text.
     */
    void aliCloudStoragePkgOpen(String sn, String packageExpire, String duration, String orderId);

    void payCallPhoneUnbind(String sn, String vasPkgId);

    /**
     * Needs the subscription as well as the package id, unlike payCallPhoneUnbind.
     */
    void tweCallUnbind(String sn, String subscribeId, String vasPkgId);

    void aiBigModelUnbind(String deviceId);

    /**
     * Binding needs a subscription and a category; unbinding needs only the device.
     */
    void aiBigModelBind(String deviceId, String subscribeId, String categoryId);
}
