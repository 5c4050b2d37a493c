/*
 * A view whose loading and error callbacks all do nothing when called.
 */
package com.belvirex.qiaoanzhilian.ali.view

import com.belvirex.basic.arch.mvp.IBaseView

class DefaultView :IBaseView {
    override fun showLoading() {

    }

    override fun showErrorMsg(errorMsg: String?) {

    }

    override fun showError() {

    }

}
