/*
 * Shows a debug page where the user picks a server environment, turns an environment switch on or
 * off, edits a list of key/value headers and toggles logging and video-write flags. The
 * environment choice goes through a bottom dialog, which keeps a pending selection
 * (dialogSelectedServer) that is copied into selectedServer only on confirm. Headers are added
 * through a centre dialog and removed through per-row clear icons, all acting on headerAdapter's
 * list. The environment, switch and headers reach EnvironmentConfig only in doSave, which then
 * relaunches the app and kills this process. The logging and video flags apply as soon as they are
 * tapped.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.basic.data.prefs.EnvironmentConfig
import com.belvirex.biz_am.launcher.SplashActivity
import com.belvirex.common.ali.SDKInitHelper
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.dialog.CommonBottomDialog
import com.belvirex.lib_common_ui.dialog.CommonCenterDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.CameraVideoUtils
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityTestEnvironmentBinding
import com.tutk.utils.LogUtils

class TestEnvironmentActivity : BelvirexKtBaseActivity() {

    companion object {
        /**
         * Fragment tags under which the two dialogs are shown through supportFragmentManager.
         */
        const val DIALOG_TAG = "dialog_tag"
        const val HEADER_TAG = "header_dialog_tag"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TestEnvironmentActivity::class.java))
        }
    }

    lateinit var binding: ActivityTestEnvironmentBinding
    /**
     * When true, every header row shows its clear icon; tvEdit flips it and rebinds all rows.
     */
    var edit: Boolean = false
    /**
     * Held only in memory until doSave writes it to EnvironmentConfig.
     */
    private var enable: Boolean = false
    /**
     * Committed environment name shown on the page and saved by doSave.
     */
    var selectedServer = ""
    /**
     * Pending choice inside the bottom dialog; the row whose name equals it is drawn in the main
     * colour.
     */
    var dialogSelectedServer = ""
    /**
     * Row highlighted before the latest click, so it can be redrawn; e.g. picking row 2 after row
     * 0 rebinds both rows, and row 0 returns to the default colour.
     */
    var lastPosition = 0

    private val adapter by lazy {
        object : CommonAdapter<Pair<String, String>>(R.layout.item_server) {
            override fun bindData2ViewHolder(
                data: Pair<String, String>,
                position: Int,
                viewHolder: CommonViewHolder
            ) {
                val view = viewHolder.findViewById<TextView>(R.id.tv_server)
                // Each row shows name and URL joined by a colon, taken from the pair's first and
                // second values.
                view.text = "${data.first}:${data.second}"
                view.setTextColor(
                    view.resources.getColor(
                        if (data.first == dialogSelectedServer)
                            R.color.color_main else R.color.color_101010
                    )
                )

            }
        }.apply {
            onItemClickListener = { position, data, _ ->
                dialogSelectedServer = data.first
                notifyItemChanged(position)
                notifyItemChanged(lastPosition)
                lastPosition = position
            }
        }
    }

    private val headerAdapter by lazy {
        object : CommonAdapter<Pair<String, String>>(R.layout.item_header) {
            override fun bindData2ViewHolder(
                data: Pair<String, String>,
                position: Int,
                viewHolder: CommonViewHolder
            ) {
                viewHolder.findViewById<TextView>(R.id.tv_key_name).text = data.first
                viewHolder.findViewById<TextView>(R.id.tv_value_text).text = data.second
                viewHolder.findViewById<ImageView>(R.id.iv_clear).visibility =
                    if (edit) View.VISIBLE else View.GONE

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
                val viewHolder = super.onCreateViewHolder(parent, viewType)
                viewHolder.findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
                    // Reads the holder's current position at click time, because earlier removals
                    // shift rows. It is NO_POSITION while the row is being removed, so a second
                    // tap does nothing.
                    val position = viewHolder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    dataList?.removeAt(position)
                    notifyItemRemoved(position)
                }
                return viewHolder
            }
        }
    }

    private val bottomEnvironmentDialog by lazy {
        CommonBottomDialog(R.layout.dialog_bottom_list).apply {
            setInitView { view ->
                view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    dismiss()
                }
                view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                    // With no pending choice, confirm leaves the dialog open and changes nothing.
                    if (dialogSelectedServer.isEmpty()) {
                        return@setOnClickListener
                    }
                    dismiss()
                    // Only the page texts change here; nothing is stored until doSave.
                    if (!TextUtils.equals(dialogSelectedServer, selectedServer)) {
                        selectedServer = dialogSelectedServer
                        binding.tvEnvironmentName.text = selectedServer
                        binding.tvDomainText.text = EnvironmentConfig.getUrlByName(selectedServer)
                    }
                }
                view.findViewById<RecyclerView>(R.id.riv_data).adapter = adapter
            }
        }
    }

    private val addHeaderDialog by lazy {
        CommonCenterDialog(R.layout.dialog_add_header) { view, dialog ->
            view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
                val key = view.findViewById<EditText>(R.id.et_key).text.toString()
                val value = view.findViewById<EditText>(R.id.et_value).text.toString()
                // Both fields are required; if either is empty, a toast appears and the dialog
                // stays open for correction.
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    headerAdapter.addData(Pair(key, value))
                } else {
                    ToastUtil.showShort("请输入key和value，缺一不可")
                    return@setOnClickListener
                }
                dialog.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_test_environment)

        binding.titleBar.onBackPress = {
            finish()
        }
        binding.ivSwitch.setOnClickListener {
            enableOrDisable()
        }
        binding.tvSwitch.setOnClickListener {
            showBottomDialog()
        }
        binding.btnTLog.setOnClickListener {
            ToastUtil.showShort("设置成功")
            // Flips the button first, then passes the same new state to the config, the log
            // utility and the SDK helper.
            binding.btnTLog.isSelected = !binding.btnTLog.isSelected
            EnvironmentConfig.setTLog(binding.btnTLog.isSelected)
            LogUtils.setDebugMode(binding.btnTLog.isSelected)
            SDKInitHelper.setDebug(binding.btnTLog.isSelected)
        }
        binding.nakedFlowIv.setOnClickListener {
            ToastUtil.showShort("设置成功")
            // Reads the selection before flipping it, so isOpenWriteVideo ends equal to the
            // button's new selected state.
            CameraVideoUtils.isOpenWriteVideo = !binding.nakedFlowIv.isSelected
            binding.nakedFlowIv.isSelected = !binding.nakedFlowIv.isSelected
        }
        binding.tvSave.setOnClickListener {
            doSave()
        }
        binding.tvEdit.setOnClickListener {
            edit = !edit
            headerAdapter.notifyDataSetChanged()
        }
        binding.tvAdd.setOnClickListener {
            showAddHeaderDialog()
        }

        // Falls back to the first configured environment when none is stored; first() throws if
        // dataList is empty.
        selectedServer = EnvironmentConfig.getCurrentEnvironment()
        if (selectedServer.isEmpty()) {
            selectedServer = EnvironmentConfig.dataList.first().first
        }

        binding.rlvHeader.adapter = headerAdapter
        // The header list from EnvironmentConfig becomes the adapter's data, so additions and
        // removals act on it, and doSave passes it back.
        headerAdapter.dataList = EnvironmentConfig.headers
        enable = EnvironmentConfig.getEnabled()
        binding.tvEnvironmentName.text = selectedServer
        binding.tvDomainText.text = EnvironmentConfig.getUrlByName(selectedServer)
        binding.ivSwitch.setImageResource(
            if (enable) R.drawable.icon_turn_on_blue else R.drawable.icon_turn_off_blue
        )
        binding.btnTLog.isSelected = EnvironmentConfig.getTLog()
        binding.nakedFlowIv.isSelected = CameraVideoUtils.isOpenWriteVideo
    }

    private fun doSave() {
        // Writes environment, switch state and headers, then restarts so they take effect.
        EnvironmentConfig.setCurrentEnvironment(selectedServer)
        EnvironmentConfig.setEnable(enable)
        EnvironmentConfig.saveHeader(headerAdapter.dataList)
        restartByKillProcess()
    }

    private fun enableOrDisable() {
        enable = !enable
        binding.ivSwitch.setImageResource(
            if (enable) R.drawable.icon_turn_on_blue else R.drawable.icon_turn_off_blue
        )
    }

    private fun showAddHeaderDialog() {
        // Skips showing while the dialog is already visible, so the same fragment is not shown
        // twice.
        if (addHeaderDialog.isVisible) {
            return
        }
        addHeaderDialog.show(supportFragmentManager, HEADER_TAG)
    }

    private fun showBottomDialog() {
        if (bottomEnvironmentDialog.isVisible) {
            return
        }
        // Reloads a fresh copy of the environment list on each open. The pending choice is reset
        // to the committed one, so the current server is highlighted.
        adapter.dataList = EnvironmentConfig.dataList.toMutableList()
        dialogSelectedServer = selectedServer
        bottomEnvironmentDialog.show(supportFragmentManager, DIALOG_TAG)
    }

    private fun restartByKillProcess() {
        ToastUtil.showShort("APP即将重启,配置生效")
        // Waits 1000 ms so the toast can appear, starts the splash screen in a new task, then
        // kills this process so startup runs again with the saved settings.
        binding.titleBar.postDelayed({
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            Process.killProcess(Process.myPid())
        }, 1000L)
    }
}
