/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATAdInfo (not served): what a shown ad
 * reports to the app's listeners.
 */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ATAdInfo {
    private final String showId;
    private final String placementId;
    private final String networkName;
    private final Map<String, Object> localExtra;
    private final String showCustomExt;
    private int dismissType;

    public ATAdInfo(String placementId, String networkName, Map<String, Object> localExtra, String showCustomExt) {
        this.showId = UUID.randomUUID().toString().replace("-", "");
        this.placementId = placementId;
        this.networkName = networkName;
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
        this.showCustomExt = showCustomExt;
    }

    public String getShowId() {
        return showId;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    public String getShowCustomExt() {
        return showCustomExt;
    }

    public int getDismissType() {
        return dismissType;
    }

    public void setDismissType(int dismissType) {
        this.dismissType = dismissType;
    }

    public String getAdNetworkType() {
        return "Network";
    }

    @Override
    public String toString() {
        // Gives JSON with only these four fields; TopOn's ATAdInfo.toString returns a larger JSON
        // that also holds revenue and ad source details.
        return "{\"id\":\"" + showId + "\",\"placement_id\":\"" + placementId + "\",\"network_name\":\""
                + networkName + "\",\"show_custom_ext\":" + (showCustomExt == null ? "null" : "\"" + showCustomExt + "\"") + "}";
    }
}
