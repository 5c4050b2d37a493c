/*
 * Sets the calls the TweCall screens make. Status and idle-package requests are keyed by device
 * id, queryTweCallBuyPage opens buying from a Context, and getTweCallInfo may return null.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.content.Context

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo

interface TweCallPresenter {
    fun requestTweCallPkgStatus(deviceId: String)
    fun queryTweCallBuyPage(mContext: Context, deviceInfo: NewDeviceInfo?, isFirst: Boolean)
    fun getIdleTweCallPkg(deviceId: String)
    fun getTweCallInfo():TweCallPkgInfo.Data?
}
