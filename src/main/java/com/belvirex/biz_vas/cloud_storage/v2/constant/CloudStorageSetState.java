/*
 * Each constant carries the exact text the server uses, read back through getValue.
 */
package com.belvirex.biz_vas.cloud_storage.v2.constant;

/**
 * Status of a value-added package as the server writes it.
 */
public enum CloudStorageSetState {
    EXPIRED("EXPIRED"),
    REFUND("REFUND"),
    /**
     * Bought and bound but not started.
     */
    USEDNOTACTIVE("USEDNOTACTIVE");

    /**
     * Here each value matches its constant's name, so getValue and name() give the same text.
     */
    private final String value;

    CloudStorageSetState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
