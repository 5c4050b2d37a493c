/*
 * Sends the auto-pay agreement query and unsign requests through VASApiV3 on the V2 Retrofit
 * instance. Each method builds a JSON body that holds only a "header" entry and hands the result
 * to the caller's Observer. The repository keeps no state, so the caller handles every result and
 * error.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.auto_pay

import com.google.gson.Gson
import com.belvirex.biz_vas.VASApiV3
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class AutoPayRepository {

    /**
     * 签约查询
     */
    fun userAgreementQuery(observe: Observer<UserAgreementQueryResp>) {
        // The query header comes from getV3Header2 with no device; the unsign header comes from
        // getV3Header3 and carries the device id.
        val v3Header = HeaderHelper.getV3Header2()
        val paramsMap = HashMap<String, Any>()
        paramsMap["header"] = v3Header

        // Gson turns the map into {"header": ...} and sends it as the application/json request
        // body.
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(paramsMap)
        )
        // The network call runs on the IO scheduler. The observer's callbacks are delivered on the
        // Android main thread.
        RetrofitWrapper.getV2Instance().create(VASApiV3::class.java).userAgreementQuery(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }

    /**
     * 解除签约
     */
    fun userAgreementUnsigned(deviceId: String, observe: Observer<NewBaseHeader>) {
        val v3Header = HeaderHelper.getV3Header3(deviceId)
        val paramsMap = HashMap<String, Any>()
        paramsMap["header"] = v3Header

        val body = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(paramsMap)
        )
        RetrofitWrapper.getV2Instance().create(VASApiV3::class.java).userAgreementUnsign(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observe)
    }
}
