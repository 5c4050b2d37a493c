/*
 * Stand-in for the TUTK P2P SDK's region enum (com.tutk.IOTC.TUTKRegion), which is not served.
 * Only the regions the app picks are here.
 */
package com.tutk.IOTC;

public enum TUTKRegion {
    REGION_CN, REGION_EU, REGION_US, REGION_ASIA
}
