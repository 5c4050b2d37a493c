/*
 * Lists the user's automatic payment agreements and lets one be cancelled. On creation it binds
 * the views, sets up the list, subscribes to two view-model live data streams and then asks for
 * the agreement list. The query result fills the shared datas list that the inner adapter reads. A
 * cancel tap runs a confirm dialog, a waiting dialog and an unsign request, then a result dialog
 * whose dismissal runs the query again.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvirex.basic.arch.mvp.AbstractSimpleActivity
import com.belvirex.lib_common_ui.base.ViewHolder
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.CommonDialog1
import com.belvirex.lib_common_ui.dialog.NormalDialog
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay.AutoPayViewModel
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.cloud.SignBean

import java.util.ArrayList

class AutoPayManageActivity : AbstractSimpleActivity() {

    /**
     * Created on the first cancel tap and reused for every row after that; its OK listener is
     * replaced on each tap so it targets the tapped row.
     */
    private var cancelConfirmDialog: CommonDialog? = null
    /**
     * Built on the first successful cancel and shown again on later ones.
     */
    private var cancelSuccessDialog: CommonDialog1? = null
    /**
     * Backing list read directly by the adapter; only the query observer replaces its contents.
     */
    private var datas: MutableList<SignBean> = ArrayList()
    private var mAdapter: AutoPayRvAdapter? = null

    private val autoPayViewModel by lazy { ViewModelProvider(this).get(AutoPayViewModel::class.java) }

    private var tvNetError: TextView? = null
    private var tvNoData: TextView? = null
    private var rvAutoPay: RecyclerView? = null

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<TextView>(R.id.title_tv)?.text = getString(R.string.auto_pay_manage)
        tvNetError = findViewById(R.id.tv_net_error)
        tvNoData = findViewById(R.id.tv_no_data)
        rvAutoPay = findViewById(R.id.rv_auto_pay)
        // Runs before the observers are registered, so mAdapter already exists when a list result
        // arrives.
        initListener()

        // A null or empty result shows the no-data text and hides the list, leaving datas and the
        // adapter unchanged.
        autoPayViewModel.signBeanLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                tvNoData?.visibility = View.VISIBLE
                rvAutoPay?.visibility = View.GONE
                return@observe
            }
            tvNoData?.visibility = View.GONE
            rvAutoPay?.visibility = View.VISIBLE
            datas.clear()
            datas.addAll(it)
            mAdapter?.notifyDataSetChanged()
        }

        autoPayViewModel.unsignedLiveData.observe(this, Observer {
            // Closes the waiting dialog opened by the confirm OK button, whether the cancel
            // succeeded or failed.
            NormalDialog.getInstance().dismissWaitingDialog()
            if (it) {
                if (cancelSuccessDialog == null) {
                    cancelSuccessDialog =
                        DialogHelper.showCommonDialog1(this,
                            getString(R.string.auto_pay_cancel_success),
                            getString(R.string.autu_pay_cancel_success_tips),
                            getString(R.string.ok),
                            null
                        )
                } else {
                    cancelSuccessDialog?.show()
                }
                // Set after each success so that closing the dialog reloads the agreement list.
                cancelSuccessDialog?.setOnDismissListener {
                    refresh()
                }
            } else {
                Toast.makeText(this, getString(R.string.auto_pay_cancel_fail),
                    Toast.LENGTH_SHORT).show()
            }
        })

        // Same query that a successful cancel reruns through the success dialog's dismiss
        // listener.
        refresh()
    }

    private fun refresh() {
        autoPayViewModel.userAgreementQuery()
    }

    override fun getLayoutId(): Int = R.layout.activity_auto_pay_manage

    private fun initListener() {
        findViewById<View>(R.id.iv_return_back)?.setOnClickListener { finish() }

        mAdapter = AutoPayRvAdapter(this)
        rvAutoPay?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
    }

    private inner class AutoPayRvAdapter(var context: Context) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder.createViewHolder(context,
                parent,
                R.layout.item_auto_pay_list)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = datas[position]
            bean.run {
                holder.setText(R.id.tv_title, bean.productName)
                holder.setText(R.id.tv_device_value, bean.deviceName)
                holder.setText(R.id.tv_account_value, bean.account)
                holder.setText(R.id.tv_time_value, bean.singTime)
                holder.setText(R.id.tv_next_time_value, bean.nextCycleTime)
                holder.setText(R.id.tv_amount_value, bean.nextPayAmount)
                // Payment channel codes "0" and "1" map to their channel labels; any other value
                // shows an empty string.
                holder.setText(R.id.tv_pay_type_value, when (bean.payChannel) {
                    "0" -> "微信"
                    "1" -> "支付宝"
                    else -> ""
                })
                holder.setOnClickListener(R.id.tv_btn) {
                    if (cancelConfirmDialog == null) {
                        cancelConfirmDialog = CommonDialog(
                            this@AutoPayManageActivity as Context?,
                            resources.getString(R.string.tips),
                            resources.getString(R.string.auto_pay_signed_cancel_tips),
                            resources.getString(R.string.ok),
                            resources.getString(R.string.cancel),
                            true, 3, null, null, true
                        )
                    }
                    // Replaced on every tap because the dialog is shared, so the unsign request
                    // uses the deviceId of the row bound at this position.
                    cancelConfirmDialog?.setOnButtonOkListener {
                        NormalDialog.getInstance().showWaitingDialog(this@AutoPayManageActivity,
                            getString(R.string.auto_pay_canceling),
                            false)
                        // The result comes back through unsignedLiveData, whose observer closes
                        // the waiting dialog and shows the outcome.
                        autoPayViewModel.userAgreementUnsigned(bean.deviceId)
                    }
                    cancelConfirmDialog?.show()
                }
            }
        }
    }
}
