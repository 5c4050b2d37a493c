/*
 * Stand-in for AnyThink's Kuaishou network privacy controller,
 * com.anythink.network.ks.KSATCustomController (not served).
 */
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public class KSATCustomController {
    public boolean getCanReadMacAddress() {
        return true;
    }

    public boolean getCanReadNearbyWifiList() {
        return true;
    }

    public boolean getCanReadICCID() {
        return true;
    }

    public KsCustomController getKsCustomeController() {
        return null;
    }
}
