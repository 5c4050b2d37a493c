/*
 * Stand-in for the Kuaishou ad SDK privacy controller, com.kwad.sdk.api.KsCustomController (not
 * served).
 */
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUseNetworkState() {
        return true;
    }
}
