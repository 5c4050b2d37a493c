/*
 * Stand-in for AnyThink's Baidu network privacy controller,
 * com.anythink.network.baidu.BaiduATCustomController (not served).
 */
package com.anythink.network.baidu;

public class BaiduATCustomController {
    public boolean getPermissionLocation() {
        return true;
    }
}
