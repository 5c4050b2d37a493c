/*
 * Both operations report through the callback types nested in MyFlowPkgPresenterImpl rather than a
 * view field.
 */
package com.belvirex.biz_vas.flow_card;

/**
 * The user's 4G data packages: list them and bind one to a device.
 */
public interface MyFlowPkgPresenter {
    void getFcFlowPkg(MyFlowPkgPresenterImpl.GetFlowPkgCallBack callBack);

    void useFlowPkg(String deviceId, String pkgId, MyFlowPkgPresenterImpl.UseFlowPkgCallBack callBack);
}
