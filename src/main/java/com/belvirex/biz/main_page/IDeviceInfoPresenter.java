/*
 * Presenter contract with one request method. It returns nothing, so results must reach the caller
 * through some other channel.
 */
package com.belvirex.biz.main_page;

/**
 * Loads one device's details by its id.
 */
public interface IDeviceInfoPresenter {
    void getDeviceInfoById(String deviceId);
}
