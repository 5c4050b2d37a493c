/*
 * Runs one device diagnosis session screen, either remote or local depending on the "remote"
 * extra. In local mode it needs Wi-Fi. It reports the code, starts TcpProxyServer toward the
 * returned url and port, and asks the device to connect, and status changes then arrive through
 * proxy callbacks. In remote mode it reports the code and then polls
 * DiagnosisDataManager.getDiagnosisStatus every 2 seconds. Both paths feed
 * onDiagnosisStatusChange, which drives binding.status, the countdown and the dialogs, and posts
 * the shared onLineDeviceInfo on EventBus. Ending goes through closeDiagnostic, and onDestroy
 * clears the proxy and countdown callbacks.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.belvirex.basic.util.StatusBarUtil
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.CommonDialog1
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tcp.TcpProxyServer
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.CountDownTrigger
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.HourSelectedDialog
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityDiagnoticProcessBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper

import org.greenrobot.eventbus.EventBus

class DiagnosticProcessActivity: BelvirexKtBaseActivity() {

    companion object {
        /**
         * Shared static device info that initStatus reads to resume a remote session. Whenever the
         * status changes, this activity writes into it and posts it on EventBus, so subscribers
         * see the same object.
         */
        var onLineDeviceInfo : BoundDeviceInfo? = null

        @JvmStatic
        fun start(context: Context, remote: Boolean, uid: String, deviceModel: String, ip: String, code: String? = null) {
            val intent = Intent(context, DiagnosticProcessActivity::class.java)
                .putExtra("remote", remote).putExtra("uid", uid).putExtra("deviceModel", deviceModel).putExtra("deviceIp", ip)
            if (!code.isNullOrEmpty()) {
                intent.putExtra("code", code)
            }
            context.startActivity(intent)
        }

        /**
         * These three are the screen states held in binding.status. The server status numbers
         * handled in onDiagnosisStatusChange use another scale, where 3 means running, 4 to 6 mean
         * ended and 7 means timeout.
         */
        const val DIAGNOSIS_STATUS_DIAGNOSTIC = 2
        const val DIAGNOSIS_STATUS_WAITING = 1
        const val DIAGNOSIS_STATUS_READY = 0
    }

    val TAG = "DPA"

    private lateinit var binding: ActivityDiagnoticProcessBinding

    /**
     * Set true in onStop and read in onResume, so a return from the background can be told apart
     * from the first resume.
     */
    private var isOnBackground = false

    var remote = false

    /**
     * Deduplicates status reports. Because it starts at 0, a first report of 0 is ignored.
     */
    private var lastStatus = 0

    var screenOff = false

    /**
     * Shown digit by digit by setCode, which needs at least six characters.
     */
    private var code = ""

    /**
     * Session length in seconds; 7200 is two hours. It is overwritten from authTime when a remote
     * session is resumed.
     */
    var duration = 7200L

    private var uid = ""

    private var deviceModel = ""

    private var deviceIp = ""

    /**
     * Set only by the TCP proxy disconnect callbacks. The interrupt dialog reads it to decide
     * whether closing ends the screen.
     */
    var disconnected = false

    private val countDownTrigger: CountDownTrigger by lazy { CountDownTrigger() }

    private val loadingDialog : LoadingNewDialog by lazy { DialogHelper.showLoadingNewDialog(this, getString(R.string.dialog_loading)) }

    private val eventBroadcastReceiver : EventBroadcastReceiver by lazy { EventBroadcastReceiver(this) }

    private val intentFilter : IntentFilter by lazy { buildIntentFilter() }

    /**
     * Confirming reports status 5 through closeDiagnostic. Both leave dialogs below use the same
     * status, so closing and leaving end the session the same way on the server.
     */
    private val closeDialog by lazy {
        CommonDialog(
            this,
            getString(R.string.ready_to_close),
            getString(R.string.close_diagnosis_tips),
            getString(R.string.confirm),
            getString(R.string.cancel),
            false,
            0,
            NormalDialog.OnButtonCancelListener {}, NormalDialog.OnButtonOkListener {
                closeDiagnostic(5)
            },true)

    }

    private val offlineLivingDialog by lazy {
        CommonDialog(
            this,
            getString(R.string.ready_to_leave),
            getString(R.string.leave_tips),
            getString(R.string.confirm),
            getString(R.string.cancel),
            false,
            0,
            NormalDialog.OnButtonCancelListener {}, NormalDialog.OnButtonOkListener {
                closeDiagnostic(5)
            },true)

    }

    private val offlineDiagnosticLivingDialog by lazy {
        CommonDialog(
            this,
            getString(R.string.ready_to_leave),
            getString(R.string.leave_diagnostic_tips),
            getString(R.string.confirm),
            getString(R.string.cancel),
            false,
            0,
            NormalDialog.OnButtonCancelListener {}, NormalDialog.OnButtonOkListener {
                closeDiagnostic(5)
            },true)
    }

    /**
     * Cannot be cancelled. It is shown when the local countdown finishes or when the server
     * reports 7, and closing it reports status 7.
     */
    private val timeOutDialog by lazy {
        val commonDialog = CommonDialog1(this,
            getString(R.string.remind_timeout),
            getString(R.string.remind_timeout_tips),
            getString(R.string.close),
            CommonDialog1.KnowListener {
                closeDiagnostic(7)
            })
        commonDialog.setCancelable(false)
        commonDialog
    }

    /**
     * Closing only finishes the screen without reporting anything, since this dialog follows a
     * server status that already ends the session.
     */
    private val diagnosticFinishDialog by lazy {
        val commonDialog = CommonDialog1(this,
            getString(R.string.diagnosis_finish),
            getString(R.string.diagnosis_finish_tips),
            getString(R.string.close),
            CommonDialog1.KnowListener {
                finish()
            })
        commonDialog.setCancelable(false)
        commonDialog
    }

    private val diagnosticInterruptDialog by lazy {
        val commonDialog = CommonDialog1(this,
            getString(R.string.diagnostic_interrupt),
            getString(R.string.diagnostic_interrupt_tips),
            getString(R.string.close),
            CommonDialog1.KnowListener {
                // If no disconnect has been reported, the listener does nothing, so the session
                // screen stays open.
                if (disconnected) finish()
            })
        commonDialog.setCancelable(false)
        commonDialog
    }

    private val editDialog : HourSelectedDialog by lazy {
        val editDialog =  HourSelectedDialog()
        // The hour choice is handled by EditItemSelected, which gets this activity.
        editDialog.onItemSelected = EditItemSelected(this)
        editDialog
    }

    /**
     * The remote flag must be read first because it decides receiver registration. The binding
     * must exist before setTime and initStatus write into its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setStatusBarTextColorBlack(this)
        remote = intent.getBooleanExtra("remote", false)
        if (!remote) {
            // The receiver is registered only in local mode, and onDestroy unregisters it under
            // the same condition, so the two checks must stay matched.
            TcpProxyServer.checkPort()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(eventBroadcastReceiver,intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(eventBroadcastReceiver,intentFilter)
            }
        }
        uid = intent.getStringExtra("uid") ?: ""
        deviceModel = intent.getStringExtra("deviceModel") ?: ""
        deviceIp = intent.getStringExtra("deviceIp") ?: ""
        binding = DataBindingUtil.setContentView(this,R.layout.activity_diagnotic_process)
        binding.titleBar.onBackPress = {
            onBackPressed()
        }

        binding.bgDuration.setOnClickListener {
            editDialog.show(supportFragmentManager, "tag")
        }

        binding.tvOpenDiagnosis.setOnClickListener {
            startDiagnosis()
        }
        val builder = Glide.with(this).asGif().load(R.drawable.ic_diagnosis_waiting)
        builder.into(binding.ivWaiting as ImageView)

        binding.tvCloseDiagnosis.setOnClickListener {
            closeDialog.show()
        }

        // Each tick writes the formatted text given by the trigger, and the end of the count shows
        // the timeout dialog.
        countDownTrigger.onTimerTrigger = {
            binding.tvTime.text = it
        }
        countDownTrigger.onFinish = {
            timeOutDialog.show()
        }
        setTime()
        initStatus()
    }

    private fun startDiagnosis() {
        // The loading dialog appears before the Wi-Fi check, so the early return has to dismiss it
        // itself.
        loadingDialog.show()
        if (remote) {
            reportCode()
        } else {
            if (!NetworkUtil.isWifiNetwork(this)) {
                loadingDialog.dismiss()
                ToastUtil.showShort(R.string.wifi_not_open_tips1)
                return
            }
            reportCode()

        }
    }

    private fun reportCode() {
        // On success in remote mode, the screen switches to waiting, the shared info is reset to
        // ready and posted, and polling starts. In local mode, both url and port must be present.
        // Callbacks are registered before the proxy starts so no early status is missed. Loading
        // is then shown again while letDevice2Connected runs with ReportCodeCallback. If url or
        // port is missing, nothing else happens.
        DiagnosisDataManager.reportDiagnosisCode(this, remote,uid, deviceModel, duration ,code) { error, response ->
            loadingDialog.dismiss()
            if (error.isNullOrEmpty()) {
                if (remote) {
                    binding.status = DIAGNOSIS_STATUS_WAITING
                    setRemoteTipsAndIllustrate()
                    onLineDeviceInfo?.diagnosisStatus = DIAGNOSIS_STATUS_READY
                    onLineDeviceInfo?.let { EventBus.getDefault().post(it) }
                    queryStatusLoop()
                } else {
                    val url = response?.url
                    val port = response?.port
                    if (!url.isNullOrEmpty() && port != null) {
                        registerTcpServer()
                        TcpProxyServer.start(url, port)
                        loadingDialog.show()
                        DiagnosisDataManager.letDevice2Connected(true, deviceIp, code,  duration ,ReportCodeCallback(this))
                    }
                }

            } else {
                // A repeated code closes the screen, while any other error only shows a toast and
                // leaves the screen usable.
                if (response?.error_code == "E_000_011") {
                    ToastUtil.showShort(R.string.code_is_repeat)
                    finish()
                } else {
                    ToastUtil.showShort(error)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a local session that was waiting or diagnosing (status 1 or 2) warns on return,
        // because the proxy runs inside this app.
        if (isOnBackground && !remote) {
            if (binding.status in 1..2) {
                diagnosticInterruptDialog.show()
            }
        }
        isOnBackground = false
    }

    override fun onStop() {
        super.onStop()
        isOnBackground = true
    }

    private fun registerTcpServer() {
        // These callbacks live on a static object, so unRegisterTcpServer must clear them when the
        // screen is destroyed, or they would keep calling into a dead activity.
        TcpProxyServer.onStatusChange = { status ->
            onDiagnosisStatusChange(status)
        }
        TcpProxyServer.onPlatformDisconnect = {
            disconnected = true
        }
        TcpProxyServer.onDeviceDisconnect = {
            disconnected = true
        }
    }

    private fun unRegisterTcpServer() {
        TcpProxyServer.onStatusChange = null
        TcpProxyServer.onPlatformDisconnect = null
        TcpProxyServer.onDeviceDisconnect = null
    }

    /**
     * Example: if the poll reports 3 twice, the second call returns at once. The first switches to
     * diagnostic, turns the time red and counts down from duration. Statuses 4, 5 and 6 stop the
     * count, grey the time and show the finish dialog. Other values, such as 0 to 2, only update
     * the shared info and the tips.
     */
    private fun onDiagnosisStatusChange(status: Int) {
        if (lastStatus == status) return
        lastStatus = status
        onLineDeviceInfo?.diagnosisStatus = status
        onLineDeviceInfo?.let { EventBus.getDefault().post(it) }
        when (status) {
            3 -> {
                binding.status = DIAGNOSIS_STATUS_DIAGNOSTIC
                binding.tvTime.setTextColor(Color.parseColor("#FF3B38"))
                countDownTrigger.startCountDown(duration)
            }
            5, 6, 4 -> {
                countDownTrigger.cancel()
                binding.tvTime.setTextColor(Color.parseColor("#666666"))
                diagnosticFinishDialog.show()
            }
            7 -> {
                timeOutDialog.show()
            }
        }
        setRemoteTipsAndIllustrate()
    }

    private fun initStatus() {
        code = intent.getStringExtra("code") ?: ""
        if (remote) {
            // A null onLineDeviceInfo fails both checks, so a fresh session falls through to the
            // ready layout.
            if (onLineDeviceInfo?.diagnosisStatus in 0..2) {
                duration = onLineDeviceInfo?.authTime ?: 7200
                setTime()
                setCode()
                binding.status = DIAGNOSIS_STATUS_WAITING
                queryStatusLoop()
                setRemoteTipsAndIllustrate()
                return
            }
            if (onLineDeviceInfo?.diagnosisStatus == 3) {
                binding.status = DIAGNOSIS_STATUS_DIAGNOSTIC
                setCode()
                // Remaining time is authTime minus the seconds since newDiagTimeStamp. For
                // example, with authTime 7200 and a start 1000 seconds ago, the countdown resumes
                // at 6200. If the result is not positive, no countdown starts and the time text is
                // left unchanged.
                val nowTime = System.currentTimeMillis() / 1000
                val exceedTime = nowTime - (onLineDeviceInfo?.newDiagTimeStamp?:0)
                duration = (onLineDeviceInfo?.authTime ?: 0) - exceedTime
                if (duration > 0) {
                    setTime()
                    binding.tvTime.setTextColor(Color.parseColor("#FF3B38"))
                    countDownTrigger.startCountDown(duration)
                }
                queryStatusLoop()
                setRemoteTipsAndIllustrate()
                return
            }
        }
        setRemoteTipsAndIllustrate()
        setCode()
    }

    /**
     * The ready state only sets the illustration text. Waiting and diagnostic each pick a remote
     * or local pair of tip and illustration strings.
     */
    private fun setRemoteTipsAndIllustrate() {
        if (binding.status == DIAGNOSIS_STATUS_READY) {
            binding.tvIllustrateDetail.setText(R.string.illustrate_detail)
            return
        }
        if (binding.status == DIAGNOSIS_STATUS_WAITING) {
            if (remote) {
                binding.tvWaitingTips.setText(R.string.waiting_diagnosis_close_not_interrupt)
                binding.tvIllustrateDetail.setText(R.string.illustrate_remote_wait_connected)
            } else {
                binding.tvWaitingTips.setText(R.string.waiting_diagnosis_close_interrupt)
                binding.tvIllustrateDetail.setText(R.string.illustrate_local_wait_connected)
            }
        }
        if (binding.status == DIAGNOSIS_STATUS_DIAGNOSTIC) {
            if (remote) {
                binding.tvDiagnosisTip.setText(R.string.diagnosis_ing)
                binding.tvIllustrateDetail.setText(R.string.illustrate_detail_diagnosis_remote)
            } else {
                binding.tvDiagnosisTip.setText(R.string.diagnostic_not_live_and_change_network)
                binding.tvIllustrateDetail.setText(R.string.illustrate_detail_diagnosis_local)
            }

        }
    }

    private fun setTime() {
        binding.tvTime.text = DiagnosisDataManager.formatTime(duration)
    }

    private fun setCode() {
        // With fewer than six characters the code fields stay as laid out, and any characters
        // after the sixth are not shown.
        if (code.length < 6) return
        binding.tvCode1.text = code.elementAt(0).toString()
        binding.tvCode2.text = code.elementAt(1).toString()
        binding.tvCode3.text = code.elementAt(2).toString()
        binding.tvCode4.text = code.elementAt(3).toString()
        binding.tvCode5.text = code.elementAt(4).toString()
        binding.tvCode6.text = code.elementAt(5).toString()
    }

    private fun queryStatusLoop() {
        // The same listener object is passed again for each repeat, so one loop is one chain of
        // requests. It stops when the activity is destroyed or finishing, or when the status goes
        // above 3. A null status counts as 0 and keeps the loop going. Each result also copies the
        // timing fields and code into the shared info.
        DiagnosisDataManager.getDiagnosisStatus(this, uid, object : DiagnosisDataManager.QueryResult{
            override fun onResult(status: DeviceDiagnosisStatus?) {
                if (isDestroyed || this@DiagnosticProcessActivity.isFinishing) return
                status?.diagnosisStatus?.let {
                    onDiagnosisStatusChange(it)
                    onLineDeviceInfo?.newDiagTimeStamp = status.newDiagTimeStamp
                    onLineDeviceInfo?.authTime = status.authTime
                    onLineDeviceInfo?.code = status.authorizationCode
                }
                // keep polling every 2 seconds until the diagnosis has ended
                val state = status?.diagnosisStatus ?: 0
                if (state <= 3) {
                    binding.titleBar.postDelayed({DiagnosisDataManager.getDiagnosisStatus(this@DiagnosticProcessActivity, uid, this)}, 2000)
                }
            }

        })
    }

    override fun onBackPressedSupport() {
        // A local session that is waiting or diagnosing asks for confirmation before leaving.
        // Every other case uses the default back handling.
        if (!remote && binding.status in 1..2) {
            if (binding.status == DIAGNOSIS_STATUS_WAITING) {
                offlineLivingDialog.show()
            } else if (binding.status == DIAGNOSIS_STATUS_DIAGNOSTIC) {
                offlineDiagnosticLivingDialog.show()
            }
        } else super.onBackPressedSupport()
    }

    private fun closeDiagnostic(status: Int) {
        loadingDialog.show()
        // The server is told first, and local cleanup happens only on success. In local mode, the
        // finish data is sent and the proxy is stopped 2 seconds later, which gives the message
        // time to go out. In remote mode, the shared info is marked 5 and posted. On failure a
        // toast is shown and the screen stays.
        DiagnosisDataManager.modifyDiagnosticInformation(this, uid, status, code) { error ->
            loadingDialog.dismiss()
            if (error.isNullOrEmpty()) {
                countDownTrigger.cancel()
                if (!remote) {
                    TcpProxyServer.sendFinishedData(uid, code)
                    binding.titleBar.postDelayed({
                        TcpProxyServer.stop()
                    }, 2000)
                } else {
                    onLineDeviceInfo?.diagnosisStatus = 5
                    onLineDeviceInfo?.let { EventBus.getDefault().post(it) }
                }
                finish()
            } else {
                ToastUtil.showShort(error)
            }
        }
    }

    override fun onDestroy() {
        // This matches the local-only registration in onCreate. The countdown and proxy callbacks
        // are then cleared so nothing updates this activity after destruction.
        if (!remote) unregisterReceiver(eventBroadcastReceiver)
        countDownTrigger.cancel()
        countDownTrigger.onTimerTrigger = null
        countDownTrigger.onFinish = null
        unRegisterTcpServer()
        super.onDestroy()
    }


}
