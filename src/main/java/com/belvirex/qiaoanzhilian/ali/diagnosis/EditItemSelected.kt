/*
 * Invoked with the wheel's index. It writes duration into the activity and refreshes the time
 * shown.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.widget.TextView
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager

/**
 * The hour wheel's choice (index 0 = 2 hours ... 6 = 8 hours) becomes the diagnosis duration, in
 * seconds, and is shown at once.
 */
class EditItemSelected(private val activity: DiagnosticProcessActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Index 3 gives (3 + 2) × 3600 = 18000 seconds, five hours.
        activity.duration = (index + 2) * 3600L
        // If tv_time is absent, only duration changes.
        activity.findViewById<TextView>(R.id.tv_time)?.text = DiagnosisDataManager.formatTime(activity.duration)
    }
}
