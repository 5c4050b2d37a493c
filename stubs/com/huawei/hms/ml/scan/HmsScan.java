/*
 * Stand-in for the Huawei ScanKit result, com.huawei.hms.ml.scan.HmsScan (not served): the text a
 * code holds.
 */
package com.huawei.hms.ml.scan;

/**
 * Holds only the text, where ScanKit's HmsScan also reports the code's format and position.
 */
public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
