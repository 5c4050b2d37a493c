/*
 * Stand-in for the Lenovo ID sign-in SDK logout callback,
 * com.lenovo.lsf.lenovoid.OnLogoutFinishListener (not served).
 */
package com.lenovo.lsf.lenovoid;

public interface OnLogoutFinishListener {
    void onLogoutFinish();
}
