/*
 * Converts weekday codes into localized day names and joins them into one list string, tests
 * single bits of an int, derives a short Bluetooth name from a longer device name, and wraps
 * AES-CTR encryption and decryption. Each getWeekResult overload maps every element through
 * getWeekName or getWeekName2 and joins the results. The crypto helpers read the key and IV from
 * the LockDoorBleManager singleton on every call, so they always use whatever values it holds at
 * that moment.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.AESUtil;
import com.belvirex.qiaoanzhilian.R;

public class StringsUtil {
    /**
     * Maps "1" to Monday through "7" to Sunday using the monday..sunday string resources. Any
     * other value, such as "0" or "8", yields an empty string. A null week throws, because equals
     * is called on it.
     */
    public static String getWeekName(String week, Context context) {
        String weekTemp = "";
        if (week.equals("1")) {
            weekTemp = context.getString(R.string.monday);
        } else if (week.equals("2")) {
            weekTemp = context.getString(R.string.tuesday);
        } else if (week.equals("3")) {
            weekTemp = context.getString(R.string.wednesday);
        } else if (week.equals("4")) {
            weekTemp = context.getString(R.string.thursday);
        } else if (week.equals("5")) {
            weekTemp = context.getString(R.string.friday);
        } else if (week.equals("6")) {
            weekTemp = context.getString(R.string.saturday);
        } else if (week.equals("7")) {
            weekTemp = context.getString(R.string.sunday);
        }
        return weekTemp;
    }

    /**
     * Uses the same 1..7 mapping as getWeekName but reads the week1..week7 resources instead.
     */
    public static String getWeekName2(String week, Context context) {
        String weekTemp = "";
        if (week.equals("1")) {
            weekTemp = context.getString(R.string.week1);
        } else if (week.equals("2")) {
            weekTemp = context.getString(R.string.week2);
        } else if (week.equals("3")) {
            weekTemp = context.getString(R.string.week3);
        } else if (week.equals("4")) {
            weekTemp = context.getString(R.string.week4);
        } else if (week.equals("5")) {
            weekTemp = context.getString(R.string.week5);
        } else if (week.equals("6")) {
            weekTemp = context.getString(R.string.week6);
        } else if (week.equals("7")) {
            weekTemp = context.getString(R.string.week7);
        }
        return weekTemp;
    }

    /**
     * The separator "、" goes only between elements, so ["1","3"] gives the Monday and Wednesday
     * names joined by one "、". Unknown codes add empty names but still get separators: ["1","9"]
     * ends in a trailing "、". A null or empty array returns "".
     */
    public static String getWeekResult(String[] week, Context context) {
        String weekResult = "";
        if (week != null && week.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < week.length; i++) {
                buffer.append(getWeekName(week[i], context));
                if (i != week.length - 1) {
                    buffer.append("、");
                }
            }
            if (buffer.length() > 0) {
                weekResult = buffer.toString();
            }
        }
        return weekResult;
    }

    /**
     * Each char is one day code, so the chars of "135" give the week1, week3 and week5 names
     * joined by "、".
     */
    public static String getWeekResult(char[] week, Context context) {
        String weekResult = "";
        if (week != null && week.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < week.length; i++) {
                buffer.append(getWeekName2(String.valueOf(week[i]), context));
                if (i != week.length - 1) {
                    buffer.append("、");
                }
            }
            if (buffer.length() > 0) {
                weekResult = buffer.toString();
            }
        }
        return weekResult;
    }

    /**
     * Each int is turned into text and looked up in getWeekName2, so 0 or 8 produce empty entries
     * between separators.
     */
    public static String getWeekResult(int[] week, Context context) {
        String weekResult = "";
        if (week != null && week.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < week.length; i++) {
                buffer.append(getWeekName2(String.valueOf(week[i]), context));
                if (i != week.length - 1) {
                    buffer.append("、");
                }
            }
            if (buffer.length() > 0) {
                weekResult = buffer.toString();
            }
        }
        return weekResult;
    }

    /**
     * Returns whether bit b of d is set, using 2^b as the mask. For d=5 (binary 101) and b=2, the
     * mask is 4 and 5&4=4, so the result is true. For b=1, the mask is 2 and 5&2=0, so the result
     * is false.
     */
    public static boolean decimalConversion(int d, int b) {
        return (d & (int) Math.pow(2, b)) == (int) Math.pow(2, b);
    }

    /**
     * 获取蓝牙名
     */
    public static String getBleName(String name) {
        // A null, empty or 12-or-fewer-character name returns "". Otherwise the last five
        // characters, with colons removed, follow the fixed prefix. A name ending "AB:CD" gives
        // the prefix plus "ABCD".
        if (!TextUtils.isEmpty(name) && name.length() > 12) {
            String temp = name.substring(name.length() - 5).replace(":", "");
            return "MQA-" + temp;
        }
        return "";
    }


    /**
     * Uses the same key and IV pair as decrypt and decryptBytes, so data encrypted here can be
     * read back by them while the manager's values are unchanged.
     */
    public static String getEncrypt(String source) {
        String key = LockDoorBleManager.getInstance().getEncryptionKey();
        String iv = LockDoorBleManager.getInstance().getEncryptionIv();
        LogUtil.d("LockBle", " getEncrypt");
        return AESUtil.encryptAESCTR(source, key, iv);
    }

    /**
     * Works like decrypt, but takes raw bytes instead of a string.
     */
    public static String decryptBytes(byte[] AES_iv_data) {
        String key = LockDoorBleManager.getInstance().getEncryptionKey();
        String iv = LockDoorBleManager.getInstance().getEncryptionIv();
        LogUtil.d("LockBle", "decryptBytes");
        return AESUtil.decryptBytesAESCTR(AES_iv_data, key, iv);
    }

    public static String decrypt(String source) {

        String key = LockDoorBleManager.getInstance().getEncryptionKey();
        String iv = LockDoorBleManager.getInstance().getEncryptionIv();
        LogUtil.d("LockBle", "getDecrypt");
        return AESUtil.decryptAESCTR(source, key, iv);
    }

}
