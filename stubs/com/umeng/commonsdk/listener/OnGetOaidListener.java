/*
 * Stand-in for the Umeng OAID callback, com.umeng.commonsdk.listener.OnGetOaidListener (not served).
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
