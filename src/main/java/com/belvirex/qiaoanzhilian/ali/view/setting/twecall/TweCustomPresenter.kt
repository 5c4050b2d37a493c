/*
 * Presenter over IBaseView that adds nothing to BasePresenter beyond its constructor parameter.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import com.belvirex.basic.arch.mvp.BasePresenter
import com.belvirex.basic.arch.mvp.IBaseView

class TweCustomPresenter(callView: IBaseView) : BasePresenter<IBaseView>() {
}
