/*
 * Holds the name prefixes that CommonUtil.isBelvirexAp matches to spot a camera's own hotspot.
 */
package com.belvirex.common.constant;

/**
 * Names of the cameras' own Wi-Fi hotspots: "JA-<model>..." (2.4 GHz only) and "JAA-..." (models
 * that also take 5 GHz networks).
 */
public class UIConstant {

    public static final String START_WITH_JA = "JA-";

    public static final String START_WITH_JAA = "JAA-";
}
