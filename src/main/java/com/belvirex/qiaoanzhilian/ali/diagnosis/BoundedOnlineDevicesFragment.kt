/*
 * Lists the user's online devices that have solution "BELVIREX", with each device's diagnosis
 * state, and opens the matching diagnosis screen when a row's button is tapped. Data flows getData
 * → getDeviceStatus → deviceAdapter.setDataList. A button tap calls getStatus, which queries one
 * device again, updates that row and starts either DiagnosticProcessActivity or
 * DiagnosticStartInstructionActivity. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy. While registered, onStatusUpdate redraws the row of any
 * BoundDeviceInfo that is posted.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.lib_common_ui.ItemMarginDecoration
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.diagnosis.tools.DiagnosisDataManager
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 已绑定设备列表页面
 */
class BoundedOnlineDevicesFragment : Fragment() {
    /**
     * Built on first use, then reused both by list loading and by single-device status queries, so
     * each show is paired with a dismiss on the same instance.
     */
    private val loadingDialog: LoadingNewDialog by lazy {
        DialogHelper.showLoadingNewDialog(activity, getString(R.string.dialog_loading))
    }

    private val deviceAdapter by lazy {
        object : CommonBaseAdapter<BoundDeviceInfo>(context) {
            override fun getLayoutId(): Int {
                return R.layout.item_diagnosis_device
            }

            /**
             * The tip text is chosen in order. An unsupported device shows "not supported".
             * diagnosisStatus 0, 1 or 2 shows "waiting", and 3 shows "in progress". Any other
             * value, including null, shows "supports diagnosis". For example, a supported device
             * with status 5 shows the "supports" text.
             */
            override fun dataBinding(holder: BaseViewHolder?, position: Int, data: BoundDeviceInfo?) {
                // The name and online label are set only while the fragment has a context. The
                // label is always "connected" because getDeviceStatus keeps only online devices.
                this@BoundedOnlineDevicesFragment.context?.run {
                    holder?.getView<TextView>(R.id.tv_device_name)?.text = data?.deviceName ?: ""
                    holder?.getView<TextView>(R.id.tv_offline)?.apply {
                        setText(R.string.connstus_connected)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_device_online, 0, 0, 0)
                        setTextColor(this@BoundedOnlineDevicesFragment.resources.getColor(R.color.select_tv_color))
                    }
                }
                holder?.getView<TextView>(R.id.tv_device_id)?.text = getString(R.string.camera_id_holder, data?.uid ?: "")
                val support = data?.supportDiagnosisMode ?: false
                holder?.getView<View>(R.id.view_btn)?.setBackgroundResource(if (support) R.drawable.bg_r6_theme else R.drawable.bg_r6_bcbcbc)
                val tipResId = if (!support) {
                    R.string.not_support_diagnosis_mode
                } else if (data?.diagnosisStatus in 0..2) {
                    R.string.wait_diagnostic
                } else if (data?.diagnosisStatus == 3) {
                    R.string.diagnosis_ing
                } else {
                    R.string.support_diagnosis_mode
                }
                holder?.getView<TextView>(R.id.tv_support)?.setText(tipResId)
                // The arrow is hidden, and the button is greyed, for devices that can't be
                // diagnosed.
                holder?.getView<View>(R.id.iv_arrow)?.visibility = if (!support) View.GONE else View.VISIBLE
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val holde = super.onCreateViewHolder(parent, viewType)
                // The listener is attached once per holder and reads adapterPosition at click
                // time, so a recycled holder acts on the row it currently shows.
                holde.getView<View>(R.id.view_btn).setOnClickListener {
                    val position = holde.adapterPosition
                    val data = dataList?.get(position)
                    if (data == null || !data.supportDiagnosisMode) {
                        ToastUtil.showErrorIconToast(R.string.not_support_diagnosis_mode)
                        return@setOnClickListener
                    }
                    getStatus(data, position)
                }
                return holde
            }
        }
    }

    /**
     * Copies the fresh status fields into the same BoundDeviceInfo object held in the adapter
     * list, so the list and the screen that is started see the same data.
     */
    fun getStatus(data: BoundDeviceInfo, position: Int) {
        loadingDialog.show()
        (activity as BelvirexBaseActivity<*>?)?.run {
            DiagnosisDataManager.getDiagnosisStatus(this, data.uid, object : DiagnosisDataManager.QueryResult {
                override fun onResult(status: DeviceDiagnosisStatus?) {
                    loadingDialog.dismiss()
                    data.diagnosisStatus = status?.diagnosisStatus
                    data.newDiagTimeStamp = status?.newDiagTimeStamp
                    data.authTime = status?.authTime
                    data.code = status?.authorizationCode
                    // Redraws the row before navigating, so the list is already current when the
                    // user comes back.
                    deviceAdapter.notifyItemChanged(position)

                    // A null status is never in range, so it goes to the start-instruction screen.
                    // Status 3 (in progress) goes to the process screen, just as 0–2 do.
                    if (status?.diagnosisStatus in 0..3) {
                        // Set before start so the process screen can read the full device object
                        // from this static field.
                        DiagnosticProcessActivity.onLineDeviceInfo = data
                        DiagnosticProcessActivity.start(
                            this@run, true, data.uid, data.deviceModel,
                            data.deviceIp ?: "",
                            data.code
                        )
                    } else {
                        DiagnosticStartInstructionActivity.start(this@run, true, data)
                    }
                }
            })
        }
    }

    private lateinit var binding: com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOnlineDevicesBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOnlineDevicesBinding.inflate(inflater)
        return binding.root
    }

    @Subscribe
    fun onStatusUpdate(device: BoundDeviceInfo) {
        // Finds the row through indexOf, which uses BoundDeviceInfo's equals. If the list is null
        // it redraws row 0.
        val index = deviceAdapter.dataList?.indexOf(device) ?: 0
        deviceAdapter.notifyItemChanged(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a second registration when the view is created again while this fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.rvDeviceList.adapter = deviceAdapter
        view.context.run {
            val margin = resources.getDimensionPixelSize(R.dimen.dp_16)
            binding.rvDeviceList.addItemDecoration(
                ItemMarginDecoration(
                    margin,
                    margin,
                    0,
                    margin
                )
            )
        }
        binding.refreshLayout.apply {
            // Only pull-to-refresh is used. A refresh passes false, so the loading dialog isn't
            // shown over the refresh indicator.
            setEnableLoadMore(false)
            setOnRefreshListener {
                getData(false)
            }
        }
        // The first load passes true and shows the loading dialog.
        getData(true)
    }

    private fun getData(loading: Boolean) {
        if (loading) {
            loadingDialog.show()
        }
        // A non-empty msg is treated as failure. On each path, either here or in getDeviceStatus,
        // the refresh indicator stops and the dialog is dismissed when loading is true.
        DiagnosisDataManager.getDeviceList { newDeviceList, msg ->
            if (msg.isNullOrEmpty()) {
                getDeviceStatus(loading, newDeviceList)
            } else {
                binding.refreshLayout.finishRefresh()
                if (loading) {
                    loadingDialog.dismiss()
                }
                ToastUtil.showShort(msg)
            }
        }
    }

    private fun getDeviceStatus(loading: Boolean, newDeviceList: List<SearchDeviceResponse.DataBean.RowsBean>?) {
        // Only online devices whose solution is "BELVIREX" can be diagnosed here.
        val list = newDeviceList?.filter { it.isOnline == "Y" && it.solution == "BELVIREX" }
        // Null or empty after filtering shows the empty state and skips the status query.
        if (list.isNullOrEmpty()) {
            binding.refreshLayout.finishRefresh()
            if (loading) {
                loadingDialog.dismiss()
            }
            binding.noDevice = true
            return
        }
        (activity as BelvirexBaseActivity<*>?)?.run {
            // Statuses for all filtered device IDs are requested in a single call.
            DiagnosisDataManager.queryDiagnosisStatus(this, list.map { bean -> bean.deviceId }) { infoList, msg ->
                binding.refreshLayout.finishRefresh()
                if (loading) {
                    loadingDialog.dismiss()
                }
                // On an error message the empty state is shown and the toast appears, but the
                // adapter keeps whatever rows it had before.
                if (TextUtils.isEmpty(msg)) {
                    binding.noDevice = false
                } else {
                    binding.noDevice = true
                    ToastUtil.showShort(msg)
                    return@queryDiagnosisStatus
                }
                // Rows follow the filtered list's order. Fields with no matching status keep
                // BoundDeviceInfo's defaults.
                val newDataList: MutableList<BoundDeviceInfo> = list.map { bean ->
                    BoundDeviceInfo(bean.deviceId, bean.deviceName, bean.isSupportDiagMode, bean.deviceModel)
                }.toMutableList()
                // An empty status result still lists the devices, with default status.
                if (infoList.isNullOrEmpty()) {
                    deviceAdapter.setDataList(newDataList)
                    return@queryDiagnosisStatus
                }
                // Each status is matched to rows by uid == deviceId, with null fields becoming 0.
                // If two statuses share a deviceId, the later one wins.
                infoList.forEach { status ->
                    newDataList.forEach {
                        if (it.uid == status.deviceId) {
                            it.diagnosisStatus = status.diagnosisStatus ?: 0
                            it.newDiagTimeStamp = status.newDiagTimeStamp ?: 0
                            it.authTime = status.authTime ?: 0
                            it.code = status.authorizationCode
                        }
                    }
                }
                deviceAdapter.setDataList(newDataList)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }
}
