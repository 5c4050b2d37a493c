/*
 * Shows a fixed usage-description page for TweCall, opened from the buy screen. It makes the
 * status bar translucent with light-mode icons and closes when back is tapped. Its IBaseView error
 * callbacks have empty bodies, so errors reported to it show nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.os.Bundle
import android.view.View

import com.belvirex.basic.arch.mvp.IBaseView
import com.belvirex.basic.util.QMUIStatusBarHelper
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity

class TweCallDescribeActivity : BelvirexBaseActivity<TweCustomPresenter>(), IBaseView {
    private val mPresenter by lazy {
        TweCustomPresenter(this)
    }

    override fun getLayoutId() = R.layout.activity_twecall_describe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    fun onClickBack(view: View) {
        finish()
    }

    /**
     * Error messages are ignored because this page loads no data.
     */
    override fun showErrorMsg(errorMsg: String?) {}

    override fun showError() {}
}
