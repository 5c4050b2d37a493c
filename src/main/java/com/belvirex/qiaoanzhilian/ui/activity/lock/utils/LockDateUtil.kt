/*
 * Turns a date-time string into epoch milliseconds, choosing a parser by Android version. On API
 * 26 and up, java.time parses it and applies a fixed UTC+8 offset. Older versions use
 * SimpleDateFormat with the device's default time zone, and return 0 when parsing fails.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object LockDateUtil {

    //字符串转时间戳
    fun conversionTime(time: String, format: String = "yyyy-MM-dd HH:mm:ss"): Long {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pattern = DateTimeFormatter.ofPattern(format)
            // A string that does not match the pattern throws here; it is not caught, unlike the
            // older path.
            val dateTime = LocalDateTime.parse(time, pattern)
            // 按东八区计算
            return dateTime.toInstant(ZoneOffset.ofHours(8)).toEpochMilli()
        } else {
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
            try
            {
                val date: Date? = simpleDateFormat.parse(time)
                // A null parse result also maps to 0.
                return date?.time ?: 0L
            }
            catch (e: ParseException)
            {
                e.printStackTrace()
            }
        }

        return 0
    }
}
