/*
 * Logs every answer and acts only on false; true leaves the session as it is.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import com.belvirex.basic.log.LogUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R

/**
 * Answer of the camera to SetDiagMode: on refusal (or no answer) the relay gets nothing, so the
 * session is marked disconnected and the user is told.
 */
class ReportCodeCallback(private val activity: DiagnosticProcessActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        LogUtil.d(activity.TAG, "SetDiagMode result = $result")
        if (!result) {
            // The answer may arrive on another thread, so the flag and the toast are set on the UI
            // thread.
            UiThreadUtil.runOnUiThread {
                activity.disconnected = true
                ToastUtil.showShort(R.string.diagnosis_device_refused)
            }
        }
    }
}
