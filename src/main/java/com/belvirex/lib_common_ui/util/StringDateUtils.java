/*
 * Formats millisecond timestamps with Android's DateFormat, and rounds a timestamp up to the start
 * of the next minute in the device's default time zone.
 */
package com.belvirex.lib_common_ui.util;

import android.text.format.DateFormat;

import com.belvirex.basic.log.LogUtil;

import java.util.Calendar;

public class StringDateUtils {
    //时间戳转成日期格式
    public static String conversionTime(long date,String type) {
        return DateFormat.format(type,date).toString();
    }

    public static long getNextTime(long oldTimestamp) {
        // For example, 10:15:42.500 becomes 10:16:00.000. A time already on the minute, such as
        // 10:15:00.000, still moves on to 10:16:00.000.
        Calendar calendar = Calendar.getInstance();
        // 将原始时间戳转化为Calendar实例的毫秒数
        calendar.setTimeInMillis(oldTimestamp);
        // 将分钟数加1（进位）
        calendar.add(Calendar.MINUTE, 1);
        // 将秒、毫秒数归零
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 将Calendar实例转换为新的时间戳
        long newTimestamp = calendar.getTimeInMillis();
        LogUtil.e("下一分钟的时间戳: " + newTimestamp);
        return newTimestamp;
    }
}
