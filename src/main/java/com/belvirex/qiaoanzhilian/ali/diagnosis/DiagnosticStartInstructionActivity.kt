package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper

/**
 * 说明 : 诊断指示
 */
class DiagnosticStartInstructionActivity : BelvirexKtBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, lanDeviceInfo: LanDeviceInfo) {
            // Clears the shared online device info so a remote device from an earlier session does
            // not carry into this LAN session.
            DiagnosticProcessActivity.onLineDeviceInfo = null
            val intent = Intent(context, DiagnosticStartInstructionActivity::class.java)
                .putExtra("uid", lanDeviceInfo.DeviceUID)
                .putExtra("remote", false)
                .putExtra("deviceModel", lanDeviceInfo.product_name)
                .putExtra("deviceIp", lanDeviceInfo.ip)
                .putExtra("port", lanDeviceInfo.port)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, remote: Boolean, deviceInfo: BoundDeviceInfo) {
            if (remote) {
                // Only remote sessions keep the bound device info; the local path clears it, as
                // the LAN entry point does.
                DiagnosticProcessActivity.onLineDeviceInfo = deviceInfo
            } else {
                DiagnosticProcessActivity.onLineDeviceInfo = null
            }
            val intent = Intent(context, DiagnosticStartInstructionActivity::class.java)
                .putExtra("uid", deviceInfo.uid)
                .putExtra("remote", remote)
                .putExtra("deviceModel", deviceInfo.deviceModel)
                .putExtra("deviceIp", deviceInfo.deviceIp)
                .putExtra("port", deviceInfo.port)
            context.startActivity(intent)
        }
    }


    /**
     * Built on the first tap of the get-code button, then reused for later requests.
     */
    private val loadingDialog: LoadingNewDialog by lazy {
        DialogHelper.showLoadingNewDialog(this, getString(R.string.dialog_loading))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnosis_start_instruction)
        findViewById<TitleBar>(R.id.title_bar).setOnBackPress {
            onBackPressed()
        }

        findViewById<View>(R.id.tv_get_code).setOnClickListener {
            getCode()
        }

    }

    /**
     * 获取诊断码
     */
    private fun getCode() {
        // A missing uid is still sent, as an empty string.
        val uid = intent.getStringExtra("uid") ?: ""
        loadingDialog.show()
        DiagnosisDataManager.getDiagnosisCode(this, uid) { message, code ->
            loadingDialog.dismiss()
            // A null or empty code counts as failure even when the request returned, and a null
            // message gives an empty toast.
            if (!code.isNullOrEmpty()) {
                toDiagnostic(code)
            } else {
                ToastUtil.showShort(message ?: "")
            }
        }
    }

    /**
     * 跳转到诊断流程页面
     */
    private fun toDiagnostic(code: String) {
        val uid = intent.getStringExtra("uid") ?: ""
        val remote = intent.getBooleanExtra("remote", false)
        val deviceModel = intent.getStringExtra("deviceModel") ?: ""
        val deviceIp = intent.getStringExtra("deviceIp") ?: ""
        DiagnosticProcessActivity.start(this, remote, uid, deviceModel, deviceIp, code)
        // Closes this page so that going back from the diagnosis flow skips the code request
        // screen.
        finish()
    }
}
