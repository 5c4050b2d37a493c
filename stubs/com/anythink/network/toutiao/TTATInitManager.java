/*
 * Stand-in for AnyThink's Pangle (toutiao) network init manager,
 * com.anythink.network.toutiao.TTATInitManager (not served): keeps the privacy controller.
 */
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {
    private static final TTATInitManager instance = new TTATInitManager();
    private TTCustomController controller;

    public static TTATInitManager getInstance() {
        return instance;
    }

    public void setTtCustomController(TTCustomController controller) {
        this.controller = controller;
    }
}
