/*
 * Callback contract for the twe-call screen. The success methods receive the idle-package reply or
 * a single status record, and the failure methods carry no details.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import com.belvirex.biz_dm.view.LoadDataView
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo

interface TweCallView : LoadDataView {

    fun getIdleTweCallPkgSuccess(mResponse: TweCallIdlePkgInfo?)

    fun getIdleTweCallPkgFailed()

    fun getTweCallPkgStatusSuccess(mResponse: TweCallPkgInfo.Data?)

    fun getTweCallPkgStatusFailed()
}
