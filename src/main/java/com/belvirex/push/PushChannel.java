/*
 * Each constant's name() becomes part of a token preference key in PushHelper, so renaming a
 * constant strands the tokens stored under it.
 */
package com.belvirex.push;

/**
 * Push services a device token can come from.
 */
public enum PushChannel {
    /** Aliyun mobile push (the IoT platform's own channel). */
    A_LI,
    HUAWEI,
    HONOR,
    XIAOMI,
    OPPO,
    VIVO
}
