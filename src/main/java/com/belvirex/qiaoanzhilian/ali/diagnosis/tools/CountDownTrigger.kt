/*
 * Runs a whole-second countdown on an Android CountDownTimer, sending each remaining time as an
 * HH:MM:SS string to onTimerTrigger and calling onFinish when it ends. Only one timer is held at a
 * time: startCountDown and cancel() both stop the previous one.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.os.CountDownTimer
import com.belvirex.basic.log.LogUtil

class CountDownTrigger {

    var onTimerTrigger: ((String) -> Unit)? = null

    var onFinish: (() -> Unit)? = null

    private var countdownTimer: CountDownTimer? = null

    fun cancel() {
        countdownTimer?.cancel()
    }

    // 倒计时逻辑
    fun startCountDown(times: Long) {
        // Stops the old timer before the reference is replaced, so two countdowns never feed the
        // callbacks at once.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(times * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 4999 ms left shows 00:00:04.
                val timeStr = formatTime(millisUntilFinished / 1000)
                LogUtil.d("CDT", timeStr)
                onTimerTrigger?.invoke(timeStr)
            }

            override fun onFinish() {
                onFinish?.invoke()
            }
        }.start()
    }

    // 格式化时间
    private fun formatTime(time: Long): String {
        // Hours wrap at 24: 90061 seconds gives h 1, m 1, s 1 and formats as 01:01:01.
        val h_num = time / 3600 % 24
        val mu_hum = time % 3600 / 60
        val s_hum = time % 60
        return StringBuilder().apply {
            if (h_num < 10) this.append("0")
            append(h_num).append(":")
            if (mu_hum < 10) append("0")
            append(mu_hum).append(":")
            if (s_hum < 10) append("0")
            append(s_hum)
        }.toString()
    }
}
