/*
 * Decides whether to show an update prompt and converts version numbers between dotted strings and
 * packed four-byte ints. isNeedPopUpWindow reads and updates the last prompt time and version held
 * by AccountManager, so for the daily, weekly and per-version modes a true result also records
 * that the prompt was shown. compare orders dotted numeric versions part by part, versionFormat
 * turns an int into a dotted string byte by byte, and versionFormatInt packs a dotted string into
 * four bytes.
 */
package com.belvirex.common.util;

import android.text.TextUtils;

import com.belvirex.common.AccountManager;
import com.belvirex.p2p.camera.P2PPacket;
import com.tutk.IOTC.Packet;

public class VersionCompareUtil {
    /**
     * @param currentVersion   服务器传过来的 version
     * @param isForceUpdate    更新类型
     */
    public static boolean isNeedPopUpWindow(String currentVersion, int isForceUpdate, int remindUpdateType) {
        boolean isNeed = false;// 是否需要弹窗
        // Unlisted update types and unlisted reminder types leave the result false.
        switch (isForceUpdate) {
            case 1:// 强制更新
                isNeed = true;
                break;
            case 2:// 提示更新
                switch (remindUpdateType) {
                    case 0:// 每次
                        isNeed = true;
                        break;
                    case 1:// 每天
                        // The time is saved only when the prompt is due, so the interval counts
                        // from the last shown prompt rather than the last check.
                        if (System.currentTimeMillis() - AccountManager.getLastUpWindowTime() > ONE_DAY_TIME) {
                            isNeed = true;
                            AccountManager.saveLastUpWindowTime(System.currentTimeMillis());
                        }
                        break;
                    case 2:// 每周
                        if (System.currentTimeMillis() - AccountManager.getLastUpWindowTime() > ONE_WEEK_TIME) {
                            isNeed = true;
                            AccountManager.saveLastUpWindowTime(System.currentTimeMillis());
                        }
                        break;
                    case 3:// 版本号不同
                        // currentVersion must not be null here; the prompt shows once for each
                        // version that differs from the stored one.
                        if (!currentVersion.equals(AccountManager.getLastUpWindowVersion())) {
                            isNeed = true;
                            AccountManager.saveLastUpWindowVersion(currentVersion);
                        }
                        break;
                }
                break;
            case 3:// 静默更新
                isNeed = true;
                break;
        }
        return isNeed;
    }

    /**
     * Millisecond intervals of 86,400,000 per day and 604,800,000 per week; both products fit in
     * int before widening to long.
     */
    private static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    private static final long ONE_WEEK_TIME = 7 * 24 * 60 * 60 * 1000;

    /**
     * 比较版本号，后者大于前者时返回true
     */
    public static boolean compare(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return false;
        }
        if (version1.equals(version2)) {
            return false;
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);// 取最小长度值
        int diff = 0;
        // Skips equal leading parts; diff holds the first nonzero difference or stays 0. For
        // "1.2.10" vs "1.3", 1 equals 1, then 2 minus 3 is -1, so the result is true.
        while (idx < minLength
                && (diff = Integer.parseInt(versionArr1[idx]) - Integer.parseInt(versionArr2[idx])) == 0) {
            ++idx;
        }
        // With an equal common prefix the extra parts decide: "1.2" vs "1.2.0" is false, "1.2" vs
        // "1.2.1" is true, "1.2.1" vs "1.2" is false. A non-numeric part throws
        // NumberFormatException.
        if (diff == 0) {// 公共部分相同时比较剩余部分
            for (int i = idx; i < versionArr1.length; i++) {
                if (Integer.parseInt(versionArr1[i]) > 0) {
                    return false;
                }
            }
            for (int i = idx; i < versionArr2.length; i++) {
                if (Integer.parseInt(versionArr2[i]) > 0) {
                    return true;
                }
            }
            return false;
        } else {
            return diff < 0;
        }
    }

    /**
     * Passes through the decimal string so both overloads share one parsing path.
     */
    public static String versionFormat(int data) {
        return versionFormat("" + data);
    }

    /**
     * 版本号格式化（按字节拆分为以点分隔的版本号字符串）
     **/
    public static String versionFormat(String str) {
        // Input that does not parse as an int, including values beyond int range, returns "0".
        int data = 0;
        try {
            data = Integer.parseInt(str);
            byte[] tmp = P2PPacket.intToByteArray_Big(data);
            StringBuffer version = new StringBuffer();
            if (data >= 16777216) {
                long cid = Long.parseLong(str);
                //第一字节
                int s0 = (int) ((cid >> 24) & 0xFF);
                //第二字节
                int s1 = (int) ((cid >> 16) & 0xFF);
                //第三字节
                int s2 = (int) ((cid >> 8) & 0xFF);
                //第四字节
                int s3 = (int) (cid & 0xFF);
                if (s3 > 99) {
                    return String.format("%02d.%02d.%02d.%02d", s0, s1, s2, s3);
                } else {
                    return String.format("%02d.%02d.%02d.%02d", s0, s1, s2, s3);
                }
            } else {
                // The first two bytes of tmp are appended unpadded with no dot between them, then
                // the third, then the fourth padded to two digits, so bytes 0, 3, 5, 7 give
                // "03.5.07".
                version.append(tmp[0] & 0xFF).append(tmp[1] & 0xFF).append('.')
                        .append(tmp[2] & 0xFF).append('.');
                if ((tmp[3] & 0xFF) < 10) {
                    version.append("0");
                    version.append(tmp[3] & 0xFF);
                } else {
                    version.append(tmp[3] & 0xFF);
                }
                return version.toString();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0";
        }


    }

    /**
     * 版本号格式化为int
     *
     **/
    public static int versionFormatInt(String str) {
        try {
            //14.07.85.11   03.103.07.01
            String[] split = str.split("\\.");
            byte[] buf = new byte[4];
            if (split.length >= 4) {
                buf[0] = (byte) Integer.parseInt(split[0]);
                buf[1] = (byte) Integer.parseInt(split[1]);
                buf[2] = (byte) Integer.parseInt(split[2]);
                buf[3] = (byte) Integer.parseInt(split[3]);
            } else if (split.length >= 3) {
                buf[0] = (byte) Integer.parseInt(split[0].substring(0, 1));
                buf[1] = (byte) Integer.parseInt(split[0].substring(1, split[0].length()));
                buf[2] = (byte) Integer.parseInt(split[1]);
                buf[3] = (byte) Integer.parseInt(split[2]);
            }
            // Fewer than three parts leave all four bytes 0. A part above 127 wraps when cast to
            // byte, e.g. 200 becomes -56, and any parse failure returns 0.
            return Packet.byteArrayToInt_Big(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
