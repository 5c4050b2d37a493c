/*
 * Stand-in for the Pangle (bytedance) ad SDK privacy controller,
 * com.bytedance.sdk.openadsdk.TTCustomController (not served).
 */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    /** Whether the SDK may read the installed-app list. */
    public boolean alist() {
        return true;
    }
}
