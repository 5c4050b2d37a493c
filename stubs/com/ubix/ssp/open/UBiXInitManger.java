/*
 * Stand-in for the UBiX SSP SDK entry point, com.ubix.ssp.open.UBiXInitManger (not served).
 */
package com.ubix.ssp.open;

import android.content.Context;

import com.ubix.ssp.open.manager.InitManager;

public class UBiXInitManger {
    public static InitManager getInstance(Context context) {
        return InitManager.get(context);
    }
}
