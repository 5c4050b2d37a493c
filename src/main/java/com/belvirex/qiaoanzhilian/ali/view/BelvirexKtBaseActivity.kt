package com.belvirex.qiaoanzhilian.ali.view

/**
 * Base for activities with no layout resource and the no-op presenter.
 */
open class BelvirexKtBaseActivity : BelvirexBaseActivity<DefaultPresenter>() {

    override fun getLayoutId(): Int {
        return 0  //不使用布局文件
    }

    override fun enableButter(): Boolean {
        return false
    }
}
