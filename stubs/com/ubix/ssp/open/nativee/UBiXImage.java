/*
 * Stand-in for the UBiX SSP native ad image, com.ubix.ssp.open.nativee.UBiXImage (not served).
 */
package com.ubix.ssp.open.nativee;

public class UBiXImage {
    private final String url;

    public UBiXImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
