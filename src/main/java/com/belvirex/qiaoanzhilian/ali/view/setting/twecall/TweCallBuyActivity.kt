/*
 * Shows the TweCall purchase page for one device. It reads the device from the launching Intent,
 * shows its name and a camera image chosen by DeviceConfig.isLing, and asks the presenter for the
 * package status. The presenter answers through the TweCallView callbacks, which relabel the page
 * as not opened or as opened with continue-recharge. Confirming reaches the presenter's buy page
 * only after the agree switch is selected. Coming back with request code 4 asks for the status
 * again so the labels refresh, and the presenter is detached in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.buy.CloudServerUrlHelp
import com.belvirex.qiaoanzhilian.databinding.ActivityBuyTwecallLayoutBinding
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo

class TweCallBuyActivity : BelvirexBaseActivity<TweCallPresenterImpl>(), TweCallView {
    private lateinit var binding: ActivityBuyTwecallLayoutBinding
    private var mDeviceInfo: NewDeviceInfo? = null//设备信息
    private var mRedPkg: Boolean = false //红色包:true,正常包:false
    /**
     * The presenter is built on first use with this activity as its view.
     */
    private val mTweCallPresenter: TweCallPresenterImpl by lazy {
        TweCallPresenterImpl(this)
    }

    override fun getLayoutId() = R.layout.activity_buy_twecall_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy_twecall_layout)
        mRedPkg = intent.getBooleanExtra("red_pkg", false)
        // If the extra is missing, the cast yields null and the name and id lookups below fall
        // back to null and "".
        mDeviceInfo = intent.getSerializableExtra("DEVICE_INFO") as NewDeviceInfo?
        binding.tvBuyTwecallDeviceName.text = mDeviceInfo?.nickName

        val ling = DeviceConfig.isLing(mDeviceInfo)
        if (ling)
            binding.cameraIv.setImageResource(R.drawable.icon_camera_l2)
        else
            binding.cameraIv.setImageResource(R.drawable.icon_camera1)
        binding.tvBuyTwecallDeviceName.text = mDeviceInfo?.nickName

        //初始化
        CloudServerUrlHelp.getCloudServerUrl(this)
        // If there is no device or uId, an empty id is sent.
        mTweCallPresenter.requestTweCallPkgStatus(mDeviceInfo?.uId ?: "")
    }


    /**确认开通传统呼事件*/
    fun onConfirmTweCall(view: View) {
        if (isAgree())
            // The true argument is passed as isFirst.
            mTweCallPresenter.queryTweCallBuyPage(this, mDeviceInfo, true)
        else
            ToastUtil.showToast(R.string.twecall_agree, 0)
    }

    /**点击退出*/
    fun onClickBack(view: View) {
        finish()
    }

    /**使用说明*/
    fun toUseDescribe(view: View) {
        val intent = Intent(this, TweCallDescribeActivity::class.java)
        startActivity(intent)
    }

    /**同意开关*/
    fun onClickAgreeSwitch(view: View) {
        // Logs the state before it is flipped.
        LogUtil.e(if (binding.agreeSwitchView.isSelected) "true" else "false")
        // The selected state of this view is the only record of agreement, and isAgree reads it.
        binding.agreeSwitchView.isSelected = !binding.agreeSwitchView.isSelected
    }

    /**传统呼叫条款*/
    fun onTweCallClause(view: View) {
        CloudServerUrlHelp.toH5Page(
            this,
            getString(R.string.twecall_clause_title),
            CloudServerUrlHelp.twecallUrl
        )
    }

    private fun isAgree(): Boolean {
        return binding.agreeSwitchView.isSelected
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4 triggers a status refresh, and other results are ignored.
        if (requestCode == 4)
            mTweCallPresenter.requestTweCallPkgStatus(mDeviceInfo?.uId ?: "")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops the presenter from calling back into a destroyed activity.
        mTweCallPresenter.detachView()
    }

    override fun getTweCallPkgStatusSuccess(mResponse: TweCallPkgInfo.Data?) {
        if (mResponse == null) return
        // Status "0" or "2" counts as not opened, and any other value, including null, counts as
        // opened. For example, "1" shows opened and sets both buttons to continue recharge.
        if (mResponse.status == "0" || mResponse.status == "2") {
            binding.textView3.text = this.getString(R.string.twecall_not_open)
        } else {
            binding.textView3.text = this.getString(R.string.twecall_opened)
            binding.btnBuyTv.text = this.getString(R.string.continue_recharge)
            binding.tvBuyTwecallConfirm.text = this.getString(R.string.continue_recharge)
        }
    }

    /**
     * On failure the labels keep their layout defaults.
     */
    override fun getTweCallPkgStatusFailed() {

    }

    override fun getIdleTweCallPkgSuccess(mResponse: TweCallIdlePkgInfo?) {

    }

    override fun getIdleTweCallPkgFailed() {
    }


}
