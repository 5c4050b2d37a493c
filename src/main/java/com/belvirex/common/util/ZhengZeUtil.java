/*
 * Checks and masks account text: a compiled phone pattern for validation and simple masking of a
 * bound account for display.
 */
package com.belvirex.common.util;

import java.util.regex.Pattern;

/**
 * Format rules (regular expressions) for account input.
 */
public class ZhengZeUtil {

    /**
     * Mainland mobile number: 11 digits, "1" then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String text) {
        // Matches the whole string, so spaces or a "+86" prefix make it false.
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * The account a device is bound to, masked for display: a phone keeps its first 3 and last 4
     * digits ("138****0001"), an e-mail the first 2 characters of its name ("al***@example.com").
     */
    public static String deviceBeenBound(String account) {
        if (account == null) {
            return "";
        }
        int at = account.indexOf('@');
        if (at >= 0) {
            return account.substring(0, Math.min(2, at)) + "***" + account.substring(at);
        }
        if (account.length() >= 7) {
            // Only for 7 or more characters: "13800000001" gives "138****0001"; shorter text is
            // returned unmasked.
            return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
        }
        return account;
    }
}
