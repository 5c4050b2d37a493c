/*
 * A presenter with no behaviour: attaching and detaching a view both do nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view

import com.belvirex.basic.arch.mvp.AbstractPresenter

class DefaultPresenter : AbstractPresenter<DefaultView> {
    override fun attachView(view: DefaultView?) {

    }

    override fun detachView() {

    }
}
