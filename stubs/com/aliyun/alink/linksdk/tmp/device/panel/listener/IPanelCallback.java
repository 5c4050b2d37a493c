/*
 * Stand-in for the Aliyun thing-model SDK's panel callback
 * (com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback), which is not served.
 * success, and the reply (a JSON text) or the error.
 */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {

    void onComplete(boolean success, Object data);
}
