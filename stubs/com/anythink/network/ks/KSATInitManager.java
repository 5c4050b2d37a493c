/*
 * Stand-in for AnyThink's Kuaishou network init manager, com.anythink.network.ks.KSATInitManager
 * (not served): keeps the privacy controller.
 */
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager instance = new KSATInitManager();
    private KSATCustomController controller;

    public static KSATInitManager getInstance() {
        return instance;
    }

    public void setKSATCustomController(KSATCustomController controller) {
        this.controller = controller;
    }
}
