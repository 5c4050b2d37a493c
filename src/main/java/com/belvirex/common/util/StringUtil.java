/*
 * Lenient parsing and digit checks for text that comes from input or servers.
 */
package com.belvirex.common.util;

/**
 * String checks and conversions.
 */
public class StringUtil {

    /**
     * text as an int; 0 when it is empty or not a number.
     */
    public static int convert2Int(String text) {
        try {
            // Spaces are trimmed and "+5" reads as 5. Values beyond the int range, such as
            // "3000000000", throw and give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Whether text is made of digits only (and not empty).
     */
    public static boolean isNumeric(String text) {
        // Java's \d matches ASCII digits only, so other scripts' digits and signs fail.
        return text != null && text.matches("\\d+");
    }
}
