/*
 * Lists the user's bound cameras that the server reports offline but that still answer on the
 * current Wi‑Fi LAN, so one can be opened in diagnosis mode. startScan checks Wi‑Fi, fetches the
 * account's device list through DiagnosisDataManager, keeps the offline candidates in
 * offLineDevices, and then runs the LAN scanner. Each LAN hit is matched by UID in isOfflineDevice
 * before it reaches the adapter. The binding flags scanning, noDevice and wifiNotConnect drive the
 * progress and empty states. Pull-to-refresh, a Wi‑Fi change and a resume with an empty list all
 * restart the same sequence.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.ItemMarginDecoration
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOfflineDevicesBinding
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse

class BoundedOfflineDevicesFragment : BaseFragment() {
    lateinit var binding: FragmentDiagnosisOfflineDevicesBinding
    private val TAG = "BoundOffline"
    /**
     * Refilled by startScan before the LAN scan begins and read by isOfflineDevice from the
     * scanner callback, so a match only ever sees candidates from the latest device-list fetch.
     */
    private val offLineDevices by lazy { ArrayList<SearchDeviceResponse.DataBean.RowsBean>() }

    /**
     * Created lazily on the first successful device-list fetch; its three callbacks keep the
     * refresh spinner and the binding flags in step with the scan.
     */
    private val lanDeviceScanner: LanDeviceScanner by lazy {
        LanDeviceScanner().apply {
            onFoundDevice = {
                val offLineDevice = isOfflineDevice(it)
                if (offLineDevice != null) {
                    // The first match ends the refresh spinner and clears scanning straight away,
                    // although the scan itself runs on until onScanEnd.
                    deviceAdapter.setData(offLineDevice)
                    binding.refreshLayout.finishRefresh()
                    binding.scanning = false
                }
            }
            onScanStart = {
                binding.scanning = true
                binding.noDevice = false
            }
            // noDevice is raised only when the whole scan produced no matched device.
            onScanEnd = {
                binding.refreshLayout.finishRefresh()
                binding.scanning = false
                if (deviceAdapter?.dataList.isNullOrEmpty()) {
                    //没有发现设备
                    binding.noDevice = true
                }
            }

        }
    }

    private val deviceAdapter: CommonBaseAdapter<BoundDeviceInfo> by lazy {
        object : CommonBaseAdapter<BoundDeviceInfo>(context) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder {
                val baseViewHolder = super.onCreateViewHolder(parent, viewType)
                baseViewHolder.getView<View>(R.id.view_btn).setOnClickListener {
                    // Clicks that arrive while the row has no adapter position are ignored, so
                    // dataList is never indexed with -1.
                    if (baseViewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val mmDeviceInfo = dataList?.get(baseViewHolder.adapterPosition)
                    if (mmDeviceInfo != null) {
                        // A device without diagnosis support only gets an error toast; no screen
                        // is opened.
                        if (!mmDeviceInfo.supportDiagnosisMode) {
                            ToastUtil.showErrorIconToast(R.string.not_support_diagnosis_mode)
                        } else {
                            DiagnosticStartInstructionActivity.start(parent.context, false, mmDeviceInfo)
                        }
                    }
                }
                return baseViewHolder
            }

            override fun getLayoutId(): Int {
                return R.layout.item_diagnosis_device
            }

            /**
             * A single support flag sets three things together: the button background, the label
             * text and the arrow's visibility.
             */
            override fun dataBinding(mHodler: BaseViewHolder?, position: Int, deviceInfo: BoundDeviceInfo?) {
                context?.let {
                    mHodler?.getView<TextView>(R.id.tv_device_name)
                        ?.apply { text = deviceInfo?.deviceName ?: "" }
                }
                mHodler?.getView<TextView>(R.id.tv_device_id)?.apply {
                    text = getString(R.string.camera_id_holder, deviceInfo?.uid ?: "")
                }

                // A null item counts as unsupported, so it is drawn grey and without an arrow.
                val supportDiagnosis = deviceInfo?.supportDiagnosisMode ?: false
                mHodler?.getView<View>(R.id.view_btn)
                    ?.setBackgroundResource(if (supportDiagnosis) R.drawable.bg_r6_theme else R.drawable.bg_r6_bcbcbc)
                mHodler?.getView<TextView>(R.id.tv_support)
                    ?.apply { setText(if (supportDiagnosis) R.string.support_diagnosis_mode else R.string.not_support_diagnosis_mode) }
                mHodler?.getView<View>(R.id.iv_arrow)
                    ?.apply { visibility = if (supportDiagnosis) View.VISIBLE else View.GONE }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiagnosisOfflineDevicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDeviceList.adapter = deviceAdapter
        // The 16dp size is used for three of the four margins; the remaining margin is 0.
        val dimensionPixelSize = view.context.resources.getDimensionPixelSize(R.dimen.dp_16)
        binding.rvDeviceList.addItemDecoration(
            ItemMarginDecoration(
                dimensionPixelSize,
                dimensionPixelSize,
                0,
                dimensionPixelSize
            )
        )
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            startScan()
        }

        // FLAG_ACTIVITY_NEW_TASK is added so the system Wi‑Fi settings open as their own task.
        binding.tvOpenWifi.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        startScan()
    }

    private fun startScan() {
        val wifiNetwork = NetworkUtil.isWifiNetwork(context)
        if (!wifiNetwork) {
            binding.wifiNotConnect = true
            // Passing false ends the refresh as unsuccessful, and the scan is skipped while
            // wifiNotConnect shows the prompt.
            binding.refreshLayout.finishRefresh(false)
            return
        }

        binding.scanning = true
        binding.wifiNotConnect = false
        binding.noDevice = false
        DiagnosisDataManager.getDeviceList { list, errorCode ->
            if (TextUtils.isEmpty(errorCode)) {
                // Clearing first stops devices from an earlier fetch from being matched after they
                // come back online.
                offLineDevices.clear()
                // Only offline devices whose solution is "BELVIREX" are kept as candidates to match
                // against LAN scan results.
                val offLine = list?.filter { it.isOnline == "N" && it.solution == "BELVIREX" }
                // The candidate list is left empty when the server returns no offline devices that
                // pass the filter.
                if (!offLine.isNullOrEmpty()) offLineDevices.addAll(offLine)

                // Emptying the adapter before scanning also resets the duplicate check in
                // isOfflineDevice.
                deviceAdapter.clearData()
                // The scan runs for 10000 ms, which is 10 seconds.
                lanDeviceScanner.startScan(10000)
            } else if (TextUtils.equals(errorCode, "E_000_003")) {
                // 登陆过期
                tokenErrorToLogin()
            } else {
                // This failure path resets the same state that onScanEnd resets, because no scan
                // will start to do it.
                onEnd()
                ToastUtil.showShort(R.string.net_error_try_again_later)
            }
        }
    }

    private fun onEnd() {
        binding.refreshLayout.finishRefresh()
        binding.scanning = false
        if (deviceAdapter?.dataList.isNullOrEmpty()) {
            //没有发现设备
            binding.noDevice = true
        }
    }

    /**
     * Set in onPause and read in onResume, so the rescan in onResume happens only after a real
     * pause and not on the first resume.
     */
    private var isOnPause = false
    override fun onResume() {
        super.onResume()
        //此时有可能从后台切换回来，
        if (isOnPause) {
            // A list that already holds results is kept as it is; only an empty list starts a new
            // scan.
            if (deviceAdapter?.dataList.isNullOrEmpty())
                startScan()
        }
        isOnPause = false
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
    }

    /**
     * Searches the candidates in order and stops at the first whose deviceId equals the LAN UID.
     * It then builds a BoundDeviceInfo from the server data plus the LAN ip and port. Example: a
     * hit whose UID matches a candidate while the adapter already shows that uid returns null, so
     * onFoundDevice adds nothing.
     */
    private fun isOfflineDevice(lanDeviceInfo: LanDeviceInfo): BoundDeviceInfo? {
        var deviceInfo: BoundDeviceInfo? = null
        for (bean in offLineDevices) {
            if (TextUtils.equals(lanDeviceInfo.DeviceUID, bean.deviceId)) {
                Log.d(TAG, "found offline device")
                deviceInfo = BoundDeviceInfo(
                    bean.deviceId,
                    bean.deviceName,
                    bean.isSupportDiagMode,
                    bean.deviceModel,
                    deviceIp = lanDeviceInfo.ip,
                    port = lanDeviceInfo.port
                )
                break
            }
        }
        // 列表中已有该设备时不再重复返回
        if (deviceAdapter?.dataList.isNullOrEmpty()) return deviceInfo
        val firstOrNull = deviceAdapter?.dataList?.firstOrNull { it.uid == deviceInfo?.uid }
        if (firstOrNull == null) return deviceInfo
        return null
    }

    /**
     * Public entry that reruns the full sequence, starting with the Wi‑Fi check.
     */
    fun wifiChange() {
        startScan()
    }

}
