/*
 * Stand-in for the TUTK P2P SDK's global settings (com.tutk.IOTC.TUTKGlobalAPIs), which is not served.
 * The stand-in camera does not route by region; the region is only remembered.
 */
package com.tutk.IOTC;

public class TUTKGlobalAPIs {

    static volatile TUTKRegion region = TUTKRegion.REGION_CN;

    public static int TUTK_SDK_Set_Region(TUTKRegion r) {
        if (r == null) {
            return -1;
        }
        region = r;
        return 0;
    }
}
