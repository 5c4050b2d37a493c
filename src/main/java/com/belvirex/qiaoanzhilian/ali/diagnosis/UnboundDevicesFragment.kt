/*
 * Shows devices found by a local network scan that are neither in the main page device list nor
 * marked bound by the server, each with a button to start diagnosis. loadLanDevice needs Wi-Fi,
 * clears the list and starts the scanner; it runs on view creation, pull-to-refresh, resume after
 * a pause and Wi-Fi changes. Each scan result passes through findUnbindDevice, then
 * checkIfBindDevice asks the server and hands unbound ones to the adapter. The binding's scanning
 * flag, set by the scanner callbacks and by these methods, keeps a second scan from starting.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.ItemMarginDecoration
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.LanDeviceScanner
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisUnboundDevicesBinding
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo

class UnboundDevicesFragment : Fragment() {
    companion object {
        const val TAG = "UnboundDevicesFragment"
    }

    private var isOnPause = false
    /**
     * Taken once, on first use, from the main page device list, and only Belvirex-platform devices.
     * Later changes to that list are not seen here.
     */
    private val deviceList: List<NewDeviceInfo> by lazy { MainPageHelper.getDeviceListData().filter { it.isPlatformBelvirex } }

    private val lanDeviceScanner by lazy {
        LanDeviceScanner().apply {
            // Runs for each scan result; the server is queried only for UIDs not already known or
            // listed, so a device seen twice is not asked about twice once listed.
            onFoundDevice = {
                if (findUnbindDevice(it)) {
                    checkIfBindDevice(it)
                }
            }
            onScanStart = {
                binding.scanning = true
                binding.noDevice = false
            }
            // The empty state is shown only if no device reached the adapter by the end of the
            // scan.
            onScanEnd = {
                binding.refreshLayout.finishRefresh()
                binding.scanning = false
                if (deviceAdapter.dataList.isNullOrEmpty()) {
                    binding.noDevice = true
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; the scanner callbacks and loadLanDevice use it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: FragmentDiagnosisUnboundDevicesBinding

    private val deviceAdapter by lazy {
        object : CommonBaseAdapter<LanDeviceInfo>() {
            override fun getLayoutId(): Int = R.layout.item_diagnosis_device

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder {
                return super.onCreateViewHolder(parent, viewType).apply {
                    getView<View>(R.id.view_btn).setOnClickListener {
                        // The holder may have no position while its item is being removed or laid
                        // out, so the click is ignored then.
                        if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        val info = dataList?.get(adapterPosition) ?: return@setOnClickListener
                        // Devices without diagnosis support get a toast instead of the instruction
                        // screen.
                        if (!info.supportDiagnosisMode) {
                            ToastUtil.showErrorIconToast(R.string.not_support_diagnosis_mode)
                            return@setOnClickListener
                        }
                        DiagnosticStartInstructionActivity.start(parent.context, info)
                    }
                }
            }

            override fun dataBinding(
                mHodler: BaseViewHolder?,
                position: Int,
                t: LanDeviceInfo?
            ) {

                mHodler?.getView<View>(R.id.tv_device_name)?.let { tv ->
                    tv as TextView
                    tv.text = getString(R.string.camera_name_holder, t?.getName() ?: "")
                }
                mHodler?.getView<View>(R.id.tv_device_id)?.let { tv ->
                    tv as TextView
                    tv.text = getString(R.string.camera_id_holder, t?.DeviceUID ?: "")
                }
                // A null item counts as unsupported; this one flag sets the button background, the
                // support text and the arrow visibility.
                val supportDiagnosisMode = t?.supportDiagnosisMode ?: false
                mHodler?.getView<View>(R.id.view_btn)
                    ?.setBackgroundResource(if (supportDiagnosisMode) R.drawable.bg_r6_theme else R.drawable.bg_r6_bcbcbc)
                mHodler?.getView<View>(R.id.tv_support)?.let { view ->
                    view as TextView
                    view.setText(if (supportDiagnosisMode) R.string.support_diagnosis_mode else R.string.not_support_diagnosis_mode)
                }
                mHodler?.getView<View>(R.id.iv_arrow)?.visibility =
                    if (supportDiagnosisMode) View.VISIBLE else View.GONE
            }

        }
    }

    /**
     * The query is only made when the host is a BelvirexBaseActivity; a null UID is sent as an
     * empty string.
     */
    fun checkIfBindDevice(lanDeviceInfo: LanDeviceInfo){
        (activity as? BelvirexBaseActivity<*>)?.let { activity ->
            DiagnosisDataManager.queryDeviceIfBound(
                activity,
                lanDeviceInfo.DeviceUID ?: ""
            ) {
                if (it?.device_bound == "true") {//如果这个设备返回已绑定，则不显示。
                } else{
                    // A null server reply is dropped, so the device is neither listed nor retried.
                    it ?: return@queryDeviceIfBound
                    deviceAdapter.setData(lanDeviceInfo)
                    // The spinner and scanning state end as soon as one unbound device is listed,
                    // without waiting for onScanEnd.
                    binding.refreshLayout.finishRefresh()
                    binding.scanning = false
                }
            }
        }
    }

    /**
     * Returns false if the UID matches a main page device's uId or any listed device. Example:
     * with main page uId "A", a found "A" gives false; "B" with an empty list gives true; "B"
     * again after it was listed gives false.
     */
    fun findUnbindDevice(lanDeviceInfo: LanDeviceInfo): Boolean {
        deviceList.forEach {
            if (it.uId == lanDeviceInfo.DeviceUID) {
                return false
            }
        }
        val notAddedDevices = deviceAdapter.dataList
        if (notAddedDevices.isNullOrEmpty()) {
            return true
        }
        notAddedDevices.forEach {
            if (TextUtils.equals(it.DeviceUID, lanDeviceInfo.DeviceUID)) {
                return false
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiagnosisUnboundDevicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDeviceList.apply {
            adapter = deviceAdapter
            val margin =
                view.context.resources.getDimensionPixelSize(R.dimen.dp_16)
            addItemDecoration(ItemMarginDecoration(margin, margin, 0, margin))
        }
        with(binding.refreshLayout) {
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadLanDevice()
            }
        }
        binding.tvOpenWifi.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
        loadLanDevice()
    }

    private fun loadLanDevice() {
        // Without Wi-Fi the refresh is finished as failed and the Wi-Fi prompt replaces the scan.
        if (!NetworkUtil.isWifiNetwork(context)) {
            binding.refreshLayout.finishRefresh(false)
            binding.wifiNotConnect = true
            binding.scanning = false
            return
        }
        binding.wifiNotConnect = false
        // While a scan is flagged as running, a repeated refresh does nothing; otherwise the old
        // results are cleared first.
        if (!binding.scanning) {
            binding.scanning = true
            deviceAdapter.clearData()
            lanDeviceScanner.startScan(10000)
        }
    }

    fun wifiChange() {
        // Ignored while hidden; a rescan happens only when nothing is listed, so existing results
        // survive a network change.
        if (!isVisible) {
            return
        }
        if (deviceAdapter.dataList.isNullOrEmpty()) {
            loadLanDevice()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag limits this to resumes after a pause, so the first resume does not repeat the
        // load started in onViewCreated.
        if (isOnPause && deviceAdapter.dataList.isNullOrEmpty()) {
            loadLanDevice()
        }
        isOnPause = false
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
    }
}
