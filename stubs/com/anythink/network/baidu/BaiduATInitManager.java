/*
 * Stand-in for AnyThink's Baidu network init manager, com.anythink.network.baidu.BaiduATInitManager
 * (not served): keeps the privacy controller.
 */
package com.anythink.network.baidu;

public class BaiduATInitManager {
    private static final BaiduATInitManager instance = new BaiduATInitManager();
    private BaiduATCustomController controller;

    public static BaiduATInitManager getInstance() {
        return instance;
    }

    public void setBaiduATCustomController(BaiduATCustomController controller) {
        this.controller = controller;
    }
}
