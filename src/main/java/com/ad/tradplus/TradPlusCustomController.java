package com.ad.tradplus;

import android.content.Context;

/**
 * Device identifiers the app hands to the TradPlus SDK in place of the SDK's own collection;
 * override the getters to supply them. A null value is not passed on, so by default the SDK gets
 * none of them.
 */
public class TradPlusCustomController {
    public TradPlusCustomController() {
    }

    public String getIMEI(Context context) {
        return null;
    }

    public String getAndroidId(Context context) {
        return null;
    }

    public String getOAID(Context context) {
        return null;
    }

    public String getUserAgent(Context context) {
        return null;
    }

    public boolean isDebugMode() {
        return false;
    }
}
