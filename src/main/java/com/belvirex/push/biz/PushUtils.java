/*
 * Classifies a push_type string by parsing it to an int and testing fixed ranges. toInt maps empty
 * or unparsable input to Integer.MIN_VALUE, which falls outside every range, so bad input is never
 * classified as either kind.
 */
package com.belvirex.push.biz;

import android.text.TextUtils;

/**
 * Kinds of push_type a notification carries. Device alarm events use their event type number
 * (0-99); 102-109 are the 4G flow-card usage notices (LT cards); negative types are calls and
 * service notices, 101 and 200-202 name pages of their own.
 */
public class PushUtils {

    public static boolean isAlarmMessage(String pushType) {
        // For example, " 7 " trims to 7 and counts as an alarm, while "101" and "-1" do not.
        int type = toInt(pushType);
        return type >= 0 && type < 100;
    }

    public static boolean isLTFlowCardUsageMessage(String pushType) {
        int type = toInt(pushType);
        return type >= 102 && type <= 109;
    }

    private static int toInt(String pushType) {
        if (TextUtils.isEmpty(pushType)) {
            // Integer.MIN_VALUE fails type >= 0 and type >= 102 alike, so both checks return
            // false.
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(pushType.trim());
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }
}
