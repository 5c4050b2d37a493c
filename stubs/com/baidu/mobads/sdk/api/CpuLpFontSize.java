/*
 * Stand-in for the Baidu content-feed font size, com.baidu.mobads.sdk.api.CpuLpFontSize (not
 * served).
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE, XX_LARGE
}
