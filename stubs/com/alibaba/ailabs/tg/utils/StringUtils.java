/*
 * Stand-in for the Tmall Genie SDK's string helper (com.alibaba.ailabs.tg.utils.StringUtils), which is not
 * served.
 */
package com.alibaba.ailabs.tg.utils;

public class StringUtils {

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
