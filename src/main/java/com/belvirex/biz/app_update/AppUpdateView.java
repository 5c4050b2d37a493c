/*
 * Callbacks the presenter invokes on the main thread after the check.
 */
package com.belvirex.biz.app_update;

/**
 * Result of the app update check.
 */
public interface AppUpdateView {
    void onAppUpdateSuccess(AppUpdateResponse appUpdateResponse);

    void onAppUpdateFailed(String message);
}
