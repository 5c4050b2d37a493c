/*
 * Backs the twe-call settings screen. Each query builds a JSON body holding a request header, plus
 * app, phone and device fields for the buy page. It posts the body through Retrofit on the IO
 * scheduler and handles the reply on the main thread. Replies whose error_code is "0" go to the
 * view's success callbacks, other codes go to its failure callback, and stream errors go to
 * showErrMessage. requestTweCallPkgStatus caches the first package record for getTweCallInfo, and
 * queryTweCallBuyPage turns a page reply into a Bundle that opens CloudToH5Activity.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.belvirex.basic.arch.mvp.BasePresenter
import com.belvirex.basic.arch.mvp.IBaseView
import com.belvirex.common.AccountManager
import com.belvirex.common.CommonManager
import com.belvirex.common.bean.js.PassToJsPayResultBean
import com.belvirex.common.bean.js.PayPassBean
import com.belvirex.common.bean.v2.pay.VasPageRespone
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.CommonUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5
import com.belvirex.qiaoanzhilian.ali.router.Router
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl
import com.raldatro.lib_common_data.bean.BaseResponseV2
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo
import com.raldatro.lib_common_data.constant.LocalUIConstant
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The view is held in its own nullable field, so every callback reaches it through ?. and
 * detachView can clear it; replies that arrive after that no longer reach any view.
 */
class TweCallPresenterImpl(var mTweCallView: TweCallView?) : BasePresenter<IBaseView>(), TweCallPresenter {

    companion object {
        val TAG: String? = TweCallPresenterImpl::class.simpleName
    }

    /**
     * Holds the first Data entry of the most recent successful status reply. It stays null until
     * then and is only ever replaced, never reset.
     */
    private var mTweCallStatusInfo: TweCallPkgInfo.Data? = null

    /**
     * Sends only the V2 header for the device. Whatever the outcome, the view's judgeToken sees
     * the reply's error_code before the success or failure branch runs.
     */
    override fun getIdleTweCallPkg(deviceId: String) {
        val map = HashMap<String, Any>()
        map["header"] = HeaderHelper.getV2Header(deviceId)
        RetrofitWrapper.getV2Instance().create(CloudApiV5::class.java)
            .queryOneUnusedTweCall(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    Gson().toJson(map)
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<TweCallIdlePkgInfo> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                }

                override fun onNext(response: TweCallIdlePkgInfo?) {
                    // Runs for every reply, failed ones included, and may pass a null code when
                    // the response itself is null.
                    mTweCallView?.judgeToken(response?.error_code)
                    // Putting the literal first makes a null response or a null code simply fail
                    // the match, so either case takes the failure branch instead of throwing.
                    if ("0".equals(response?.error_code, ignoreCase = true)) {
                        mTweCallView?.getIdleTweCallPkgSuccess(response)
                    } else {
                        mTweCallView?.getTweCallPkgStatusFailed()
                    }
                }

                override fun onError(e: Throwable) {
                    mTweCallView?.showErrMessage(e)
                }
            })
    }

    /**
     * Uses the V3 header variant, unlike the other two requests, but goes through the same V2
     * Retrofit instance.
     */
    override fun requestTweCallPkgStatus(deviceId: String) {
        val map = HashMap<String, Any>()
        map["header"] = HeaderHelper.getV3Header3(deviceId)
        RetrofitWrapper.getV2Instance().create(CloudApiV5::class.java)
            .queryTweCallPkgStatus(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    Gson().toJson(map)
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<TweCallPkgInfo> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                }

                override fun onNext(response: TweCallPkgInfo?) {
                    mTweCallView?.judgeToken(response?.error_code)
                    if ("0".equals(response?.error_code, ignoreCase = true)) {
                        // A success code with a null or empty data list still counts as failure,
                        // so the data[0] reads below never see an empty list.
                        if (response?.data == null || response.data.isEmpty()) {
                            mTweCallView?.getTweCallPkgStatusFailed()
                        } else {
                            // Only the first record is cached and shown; any further entries in
                            // the list are ignored.
                            mTweCallStatusInfo = response.data[0]
                            mTweCallView?.getTweCallPkgStatusSuccess(response.data[0])
                        }
                    } else {
                        mTweCallView?.getTweCallPkgStatusFailed()
                    }
                }

                override fun onError(e: Throwable) {
                    mTweCallView?.showErrMessage(e)
                }
            })
    }

    /**
     * A null deviceInfo returns before any request is made, so the view gets no callback at all.
     * isFirst only affects the page type placed in the bundle.
     */
    override fun queryTweCallBuyPage(mContext: Context, deviceInfo: NewDeviceInfo?, isFirst: Boolean) {
        if(deviceInfo == null) return;
        val map = HashMap<String, Any>()
        map["header"] = HeaderHelper.getV2Header(deviceInfo.uId)
        // The same "22" is passed again to getBundle below, so the request and the opened page
        // carry the same vas_type.
        map["vas_type"] = "22"
        map["app_version"] = AppUtil.getAppVersionName()
        map["phone_model"] = AppUtil.getPhoneModel()
        map["device_model"] = deviceInfo.deviceModel
        map["system_version"] = AppUtil.getSystemVersion()
        RetrofitWrapper.getV2Instance().create(CloudApiV2::class.java)
            .checkVasPage(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    Gson().toJson(map)
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<BaseResponseV2<VasPageRespone>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: BaseResponseV2<VasPageRespone>) {
                    Log.i(TAG, "params:" + Gson().toJson(response))
                    // With no body, only the code E_000_003 triggers anything, a redirect to
                    // login. Any other code ends here with no view callback.
                    if (response.bodyInfo == null) {
                        if ("E_000_003".equals(response.errorCode, ignoreCase = true)) {
                            Router.tokenErrorToLogin(mContext)
                        }
                    } else {
                        val pageUrl = response.bodyInfo.page_url
                        Log.i(TAG, "pageUrl = $pageUrl")
                        val pageName = response.bodyInfo.page_name
                        // Both the URL and the name must be non-empty; if either is empty, the
                        // view receives a request_fail message instead of a page.
                        if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(pageName)) {
                            // isFirst true gives page type "0", false gives "1". The nick name
                            // fills both the device-name and nick-name slots, and pageTab 0 leaves
                            // the page tab unset.
                            val bundle = VasProvisionModelImpl.getBundle(
                                deviceInfo,
                                deviceInfo.nickName,
                                deviceInfo.nickName,
                                mContext.resources.getString(R.string.cloud_storage_buy),
                                deviceInfo.uId,
                                if (isFirst) "0" else "1",
                                deviceInfo.deviceModel, "22", 0
                            )
                            // The page fields are added after the helper builds the bundle, so the
                            // activity receives them alongside the payment parameters.
                            bundle.putString("page_url", pageUrl)
                            bundle.putString("page_name", pageName)
                            bundle.putString("page_title", response.body_info.title)
                            toH5ValueAddPage(bundle, mContext)
                        } else {
                            mTweCallView?.showErrMessage(Throwable(mContext.getString(R.string.request_fail)))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Fills a PayPassBean and a smaller PassToJsPayResultBean header with the same user, token,
     * device id and app data. Each header asks CommonUtil.getSeqno separately. The second bean is
     * turned into JSON, and both go to setupBundle.
     */
    fun getBundle(
        deviceInfo: NewDeviceInfo,
        deviceName: String?,
        nickName: String,
        textConfirm: String,
        uid: String,
        pageType: String,
        deviceModel: String,
        vas_type: String,
        pageTab: Int
    ): Bundle {
        val payPassBean = PayPassBean()
        val header = PayPassBean.HeaderBean()
        header.user_id = AccountManager.getUserId()
        header.token = AccountManager.getToken()
        header.device_list = uid
        header.seqno = CommonUtil.getSeqno()
        header.package_name = CommonManager.sAppId
        header.setClient_version(AppUtil.getAppVersionName())
        header.phone_model = Build.MODEL
        header.language = CommonUtil.getLanguge()
        payPassBean.header = header
        payPassBean.home_name = LocalUIConstant.HOME_NAME
        payPassBean.page_type = pageType
        payPassBean.phone_os_type = "Android"
        payPassBean.app_version = AppUtil.getAppVersionCode()
        payPassBean.phone_model = AppUtil.getPhoneModel()
        payPassBean.system_version = AppUtil.getSystemVersion()
        payPassBean.device_model = deviceModel
        payPassBean.device_name = deviceName
        payPassBean.card_ticket = PayPassBean.CardTicketBean()
        payPassBean.vas_type = vas_type
        // Zero means no tab, so page_tab stays unset; a pageTab of 3 gives the string "3".
        if (pageTab != 0) {
            payPassBean.page_tab = pageTab.toString()
        }
        payPassBean.flag = "1"
        payPassBean.serviceUrl = HttpURLConfig.getServiceUrlInit()

        // 初始化跳转js的参数
        val toJsRequestBean = PassToJsPayResultBean()
        val headerBean = PassToJsPayResultBean.HeaderBean()
        headerBean.device_list = uid
        headerBean.seqno = CommonUtil.getSeqno()
        headerBean.token = AccountManager.getToken()
        headerBean.user_id = AccountManager.getUserId()
        headerBean.package_name = CommonManager.sAppId
        headerBean.setClient_version(AppUtil.getAppVersionName())
        headerBean.phone_model = Build.MODEL
        headerBean.language = CommonUtil.getLanguge()
        toJsRequestBean.header = headerBean
        val toJsParam = Gson().toJson(toJsRequestBean)
        return setupBundle(deviceInfo, payPassBean, toJsParam, uid, deviceModel, nickName,
            textConfirm, pageType, vas_type)
    }

    /**
     * Everything goes in as string extras except the device info. payPassBean is serialized with
     * Gson here, while str arrives already as JSON.
     */
    private fun setupBundle(
        deviceInfo: NewDeviceInfo,
        payPassBean: PayPassBean,
        str: String,
        mDevUid: String,
        deviceModel: String,
        nickName: String,
        tv_Confirm: String,
        pageType: String,
        vas_type: String
    ): Bundle {
        val bundle = Bundle()
        bundle.putString("dev_uid", mDevUid)
        bundle.putString("payPassBean", Gson().toJson(payPassBean))
        bundle.putString("toJsParam", str)
        bundle.putString("VAS_TYPE_CLOUD", vas_type)
        bundle.putString("confirm_button_text", tv_Confirm)
        bundle.putString("device_model", deviceModel)
        bundle.putString("mPageType", pageType)
        bundle.putString("nick_name", nickName)
        // The cast needs NewDeviceInfo to implement Serializable at runtime; otherwise it throws
        // ClassCastException.
        bundle.putSerializable("DEVICE_INFO", deviceInfo as Serializable)
        return bundle
    }

    /**
     * An Activity context starts the page for a result with request code 4. Any other context
     * cannot start an activity in its own task, so FLAG_ACTIVITY_NEW_TASK is set and no result
     * comes back.
     */
    private fun toH5ValueAddPage(bundle: Bundle, context: Context) {
        val intent = Intent(context, CloudToH5Activity::class.java)
        intent.putExtras(bundle)
        if (context is Activity) {
            context.startActivityForResult(intent, 4)
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Never returns null. Before any successful status reply it returns a freshly built empty
     * Data, and a new one on each call.
     */
    override fun getTweCallInfo(): TweCallPkgInfo.Data {
        return if (mTweCallStatusInfo == null) {
            TweCallPkgInfo.Data()
        } else {
            mTweCallStatusInfo!!
        }
    }

    /**
     * The base detach runs first; clearing the view afterwards turns every pending callback into a
     * no-op.
     */
    override fun detachView() {
        super.detachView()
        mTweCallView = null
    }
}
