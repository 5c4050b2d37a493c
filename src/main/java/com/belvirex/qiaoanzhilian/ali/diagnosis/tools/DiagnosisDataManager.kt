/*
 * Runs remote-diagnosis sessions: it asks the cloud service for an authorization code, reports or
 * changes a device's diagnosis state, queries that state, and tells a device on the local network
 * to enter or leave diagnosis mode. Each cloud call builds a map, turns it into a JSON body with
 * Gson, runs the Retrofit call on the io scheduler and delivers the result to a caller lambda on
 * the Android main thread. Every cloud callback except the device-list ones checks for error code
 * E_000_003 and, on a match, calls the activity's tokenErrorToLogin instead of the caller's
 * lambda. The device command goes over plain HTTP through OKHttpUtil rather than Retrofit. The
 * object holds no mutable state, so calls can come in any order.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.belvirex.basic.log.LogUtil
import com.belvirex.basic.net.http.okhttp.OKHttpUtil
import com.belvirex.biz_am.AMManager
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.biz_dm.Netty
import com.belvirex.biz_dm.add_device.LanSearchPresenter
import com.belvirex.biz_dm.bean.DeviceDiagnosisStatus
import com.belvirex.biz_dm.bean.DiagnosisCodeReportResponse
import com.belvirex.biz_dm.bean.DiagnosisCodeResponse
import com.belvirex.biz_dm.bean.DiagnosisStatusResponse
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.Buglys
import com.belvirex.common.util.CommonUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3
import com.belvirex.qiaoanzhilian.ali.diagnosis.tcp.TcpProxyServer
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 诊断数据管理
 */
object DiagnosisDataManager {
    /**
     * Log tag used by this object's own log lines; the owner-query completion log uses
     * LanSearchPresenter's tag instead.
     */
    const val TAG = "DDM"


    /**
     * 未连接服务器
     */
    const val STATUS_NOT_CONNECTED = 0

    /**
     * The status values are plain Int constants that no code in this object reads. Only the
     * numbers carry meaning, so changing one changes what every comparison against it matches.
     * Values 4 and 5 are declared out of numeric order.
     */
    const val STATUS_DEVICE_CONNECTED = 1 //连接到设备

    const val STATUS_PLATFORM_CONNECTED = 2 //连接到平台

    /**
     * 所有设备都连接
     */
    const val STATUS_ALL_CONNECTED = 3

    /**
     * 已连接服务器，未连接APP
     */
    const val STATUS_APP_DISCONNECTED = 5

    /**
     * 已连接设备，未连接服务器
     */
    const val STATUS_PLATFORM_DISCONNECTED = 4

    /**
     * TCP未连接
     */
    const val STATUS_TCP_DISCONNECTED = 6

    /**
     * 超时断开
     */
    const val STATUS_TIMEOUT_DISCONNECTED = 7

    /**
     * 超时，授权码失效
     */
    const val STATUS_TIMEOUT_AUTH_CODE_INVALID = 8


    /**
     * Turns a count of seconds into a zero-padded HH:mm:ss string. Hours wrap modulo 24. For
     * example, 3725 gives hour 1, minute 125/60 = 2 and second 5, so the result is "01:02:05".
     * 90000 gives 25 % 24 = 1 hour, so the result is "01:00:00".
     */
    @JvmStatic
    fun formatTime(timeValue: Long): String {
        //得到小时
        val hour = timeValue / 3600 % 24
        //得到分钟
        val minute = timeValue % 3600 / 60
        //得到秒
        val second = timeValue % 60

        // Each field gets a leading "0" only when it is below 10. Values are never cut, so every
        // part has at least two digits.
        return StringBuilder().apply {
            if (hour < 10) {
                append("0")
            }
            append(hour)
            append(":")
            if (minute < 10) {
                append("0")
            }
            append(minute)
            append(":")
            if (second < 10) {
                append("0")
            }
            append(second)
        }.toString()
    }

    /**
     * 诊断上报
     * v2版本
     */
    fun reportDiagnosisCode(activity: BelvirexBaseActivity<*>, isRemote: Boolean, deviceId: String, deviceModel: String, authTime: Long, authCode: String, result: (resultStr: String, data: DiagnosisCodeReportResponse?) -> Unit) {
        // Sends a diagnosis report to the Netty Retrofit service and hands the caller a display
        // string plus the raw response. On a network error the response is null.
        HashMap<String, Any>().apply {
            val header = HeaderHelper.getV2Header(deviceId)
            put("header", header)
            // Remote diagnosis is sent as 2 and local diagnosis as 1.
            put("diagnosisType", if (isRemote) 2 else 1) //诊断类型，远程为2
            put("deviceModel", deviceModel) //设备型号
            // The start time and the latest time both come from the current clock in epoch
            // seconds, sent as strings. A fresh report therefore has the two values equal, or one
            // second apart if the clock ticks between the two reads.
            put("startDiagnosisTime", (System.currentTimeMillis() / 1000).toString()) // 诊断开始时间
            put("newDiagnosisTime", (System.currentTimeMillis() / 1000).toString()) //诊断中最新时间
            put("authorizationTime", authTime.toString()) //授权时间
            put("authorizationCode", authCode) //授权码
        }.run {
            // The same chain shape repeats in every request below: run turns the map into a JSON
            // RequestBody, then apply uses that body to start the call.
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
        }.apply {
            RetrofitWrapper.getNettyInstance().create(Netty::class.java).reportDiagnosisCode(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<DiagnosisCodeReportResponse> {
                    // The Disposable is not kept, so nothing in this object can cancel the request
                    // once it starts.
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: DiagnosisCodeReportResponse?) {
                        // A null response fails this test and goes to the else branch, so the
                        // caller still gets requestSuccessShow's text for a null response.
                        if ("E_000_003" == t?.error_code) {
                            activity.tokenErrorToLogin()
                        } else {
                            result.invoke(HttpResultUtilV3.requestSuccessShow(t), t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        result.invoke(HttpResultUtilV3.networkError(), null)
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    /**
     * 查询诊断状态
     * v2版本
     */
    fun queryDiagnosisStatus(activity: BelvirexBaseActivity<*>, deviceId: List<String>, result: (statusData: List<DeviceDiagnosisStatus>?, resultStr: String?) -> Unit) {
        // Queries the diagnosis state of several devices in one request. Only the header, built
        // from the device id list, goes into the body. The caller gets the status list or null,
        // plus a display string.
        HashMap<String, Any>().apply {
            val header = HeaderHelper.getV2Header(deviceId)
            put("header", header)
        }.run {
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
        }.apply {
            RetrofitWrapper.getNettyInstance().create(Netty::class.java).queryDiagnosisStatus(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<DiagnosisStatusResponse> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: DiagnosisStatusResponse?) {
                        if ("E_000_003" == t?.error_code) {
                            activity.tokenErrorToLogin()
                        } else {
                            // The status list is forwarded as it arrives, so it may be null or
                            // empty. getDiagnosisStatus handles both of those cases.
                            result.invoke(t?.diagnosisStatuses, HttpResultUtilV3.requestSuccessShow(t))
                        }

                    }

                    override fun onError(e: Throwable) {
                        result.invoke(null, HttpResultUtilV3.networkError())
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    /**
     * Changes the diagnosis state stored on the server. Each optional argument is sent only when
     * it is given, so a call can update any subset of the status, the code and the time.
     */
    fun modifyDiagnosticInformation(activity: BelvirexBaseActivity<*>, deviceId: String, diagnosisStatus: Int? = null, authorizationCode: String? = null, authorizationTime: Long? = null, result: (resultStr: String) -> Unit) {
        HashMap<String, Any>().apply {
            val header = HeaderHelper.getV2Header(deviceId)
            if (diagnosisStatus != null) {
                put("diagnosisStatus", diagnosisStatus)
            }

            // An empty authorization code is left out just like a null one, so this method cannot
            // clear a code by sending "".
            if (!authorizationCode.isNullOrEmpty()) {
                put("authorizationCode", authorizationCode)
            }

            if (authorizationTime != null) {
                put("authorizationTime", authorizationTime)
            }

            // The header is added last and unconditionally. The !! throws if getV2Header returns
            // null.
            put("header", header!!)
        }.run {
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
        }.apply {
            RetrofitWrapper.getNettyInstance().create(Netty::class.java).modifyDiagnosticInformation(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<NewBaseHeader> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: NewBaseHeader?) {
                        if ("E_000_003" == t?.error_code) {
                            activity.tokenErrorToLogin()
                        } else {
                            result.invoke(HttpResultUtilV3.requestSuccessShow(t))
                        }
                    }

                    override fun onError(e: Throwable) {
                        result.invoke(HttpResultUtilV3.networkError())
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    /**
     * 通知设备开启/关闭诊断模式
     */
    fun letDevice2Connected(enable: Boolean, deviceIp: String, authCode: String? = null, authTime: Long? = null, listener: ((result: Boolean) -> Unit)? = null) {
        // Builds ordered query parameters for the device's SetDiagMode command. Enabling adds the
        // authorization data, while disabling sends only the flag and the credentials.
        LinkedHashMap<String, String>().apply {
            put("singleCMD", "SetDiagMode")
            put("enable", if (enable) "1" else "0")
            if (enable) {
                // A missing code or time is sent as an empty string or 0 rather than being left
                // out, so the device always receives these keys when enabling.
                put("authcode", authCode ?: "")
                put("authtime", (authTime ?: 0L).toString())
                // The phone's own Wi-Fi IP and the TcpProxyServer native port are sent as the auth
                // server address. If no Wi-Fi IP is found, the value is empty.
                put("authserverip", NetworkUtil.getWifiIP(AppUtil.getApplication()) ?: "")
                put("authserverport", TcpProxyServer.NATIVE_SERVER_PORT.toString())
            }
            // Every command carries the fixed user id and the MD5 of a fixed key.
            put("userid", "admin")
            put("userkey", CommonUtil.md5("admin123"))
        }.apply {
            val deviceUrl = "http://${deviceIp}/goform/SingleHandlebyCommand"
            // The command goes straight to the device IP over plain HTTP on the goform
            // SingleHandlebyCommand path.
            OKHttpUtil.getInstance().RequestGetNonSync(deviceUrl, this, object : Callback {
                // A transport failure reports false to the listener, if one was given.
                override fun onFailure(call: Call, e: IOException) {
                    LogUtil.e(TAG, "SetDiagMode onFailure")
                    e.printStackTrace()
                    listener?.invoke(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val result = response.body()?.string()
                        LogUtil.d(TAG, "SetDiagMode : $result")
                        // The command counts as successful only when the body text contains
                        // "success". A missing body counts as false.
                        listener?.invoke(result?.contains("success") ?: false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Asks the server to generate an authorization code for one device. The caller gets a display
     * string and the code; the code is null on a network error or when the response lacks one.
     */
    fun getDiagnosisCode(activity: BelvirexBaseActivity<*>, deviceId: String, result: (resultCode: String, code: String?) -> Unit) {
        LinkedHashMap<String, Any>().apply {
            val header = HeaderHelper.getV2Header(deviceId)
            put("header", header)
        }.run {
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
        }.apply {
            RetrofitWrapper.getNettyInstance().create(Netty::class.java).generateAuthorizationCode(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<DiagnosisCodeResponse> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: DiagnosisCodeResponse?) {
                        if ("E_000_003" == t?.error_code) {
                            activity.tokenErrorToLogin()
                        } else {
                            result(HttpResultUtilV3.requestSuccessShow(t), t?.authorizationCode)
                        }
                    }

                    override fun onError(e: Throwable) {
                        result(HttpResultUtilV3.networkError(), null)
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    /**
     * Single-device wrapper around queryDiagnosisStatus for callers that implement QueryResult.
     * The display string is ignored. A null list, an empty list and a network error all give
     * onResult(null); otherwise the first status is returned.
     */
    fun getDiagnosisStatus(activity: BelvirexBaseActivity<*>, deviceId: String, result: QueryResult) {
        queryDiagnosisStatus(activity, mutableListOf(deviceId)) { t, resultStr ->
            if (t.isNullOrEmpty()) {
                result.onResult(null)
            } else {
                result.onResult(t[0])
            }
        }
    }

    /**
     * Looks up the owner of one device through the V3 API. The caller gets the first owner entry,
     * or null in every case except a token error.
     */
    fun queryDeviceIfBound(activity: BelvirexBaseActivity<*>, deviceId: String, result: (ownerInfo: QueryDeviceOwnerResponse.DeviceOwnerInfo?) -> Unit) {
        HashMap<String, Any>().apply {
            val header = HeaderHelper.getV3Header2()
            put("header", header)
            put("device_id_list", mutableListOf(deviceId))
        }.run {
            Log.d(TAG, "deviceID:$deviceId")
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
        }.apply {
            RetrofitWrapper.getV2Instance().create(DMApiV3::class.java).queryDeviceOwner(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<QueryDeviceOwnerResponse> {
                    override fun onSubscribe(d: Disposable) {
                        LogUtil.i(TAG, "checkBelvirexDeviceOwner onSubscribe")
                    }

                    override fun onNext(response: QueryDeviceOwnerResponse?) {
                        // A null response or an empty error_code is treated as no owner.
                        if (response == null || TextUtils.isEmpty(response.error_code)) {
                            result(null)
                        } else {
                            LogUtil.i(TAG, "checkBelvirexDeviceOwner onNext error_code=" + response.error_code)

                            // Error code "0" with at least one owner entry returns the first
                            // entry. An empty owner list falls through and ends with result(null).
                            if ("0" == response.error_code) {
                                val ownerInfo = response.owner_info
                                if (!ownerInfo.isEmpty()) {
                                    result(response.owner_info[0])
                                    return
                                }
                            }

                            // A token error leaves the caller's lambda uncalled. Code waiting on
                            // this result must not depend on it always arriving.
                            if ("E_000_003" == response.error_code) {
                                activity.tokenErrorToLogin()
                            } else {
                                result(null)
                            }
                        }
                    }

                    // A network error also reports null, so callers cannot tell a failed request
                    // from an unbound device.
                    override fun onError(e: Throwable) {
                        LogUtil.i(TAG, "checkBelvirexDeviceOwner onError")
                        result(null)
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                        LogUtil.d(LanSearchPresenter.TAG, "checkDeviceOwner onComplete")
                    }
                })
        }
    }

    /**
     * Lists devices through SearchDevicePresenterImpl, passing 7 and an empty string. Exactly one
     * of the two lambda arguments is non-null: the list on success, or the error code on failure.
     */
    fun getDeviceList(onResult: (resultList: List<SearchDeviceResponse.DataBean.RowsBean>?, errorCode: String?) -> Unit) {
        SearchDevicePresenterImpl().searchDevice(7, "", object : SearchDevicePresenterImpl.SearchDeviceCallBack {
            override fun getDeviceListSuccess(deviceList: MutableList<SearchDeviceResponse.DataBean.RowsBean>) {
                onResult.invoke(deviceList, null)
            }

            override fun getDeviceListFail(errorCode: String) {
                onResult.invoke(null, errorCode)
            }
        })
    }

    /**
     * Older device-list request to the CloudApiV3 service. It sends the app key, the force-bind
     * flag as "Y" or "N", the app version, the phone model and the package name, and maps the
     * results to NewDeviceInfo.
     */
    @Deprecated("")
    fun getDeviceList(isForceQueryBind: Boolean, onResult: (resultList: List<NewDeviceInfo>?, errorCode: String?) -> Unit) {
        HashMap<String, Any>().apply {
            val header = HeaderHelper.getV3Header2()
            put("header", header)
            put("open_id_app_key", AMManager.sAliAppKey)
            if (isForceQueryBind) {
                put("force_query_bind", "Y")
            } else {
                put("force_query_bind", "N")
            }

            put("app_version", AppUtil.getAppVersionName())
            put("phone_model", Build.MODEL)
            put("package_name", AppUtil.getApplication().packageName)
        }.run {
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(this))
        }.apply {
            RetrofitWrapper.getV2Instance().create(CloudApiV3::class.java).getDeviceList(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : Observer<GetDeviceListResponse> {
                    override fun onSubscribe(d: Disposable) {
                        LogUtil.d(TAG, "onSubscribe")
                    }

                    override fun onNext(t: GetDeviceListResponse) {
                        LogUtil.i(TAG, Gson().toJson(t))

                        // The success check ignores case. If device_info_list is null, onResult
                        // gets null for both the list and the error, which the caller must handle.
                        if ("0".equals(t.error_code, true)) {
                            onResult(t.device_info_list?.map { NewDeviceInfo(it) }, null)
                        } else {
                            // Any other code gives the caller requestSuccessShow's text as the
                            // error string, called with an empty second argument.
                            onResult(null, HttpResultUtilV3.requestSuccessShow(t, ""))
                        }
                    }

                    // A network failure is logged to Buglys and turned into the app's localized
                    // network error string, so the caller always gets a non-null message here.
                    override fun onError(e: Throwable) {
                        LogUtil.d(TAG, "onError -> ${e.stackTrace}")
                        e.printStackTrace()
                        Buglys.LogInThrowable("Error", "设备列表（2001）", e)
                        onResult(null, AppUtil.getApplication().getString(R.string.network_error_str))
                    }

                    override fun onComplete() {
                        LogUtil.d(TAG, "onComplete")
                    }
                })
        }
    }

    /**
     * Callback interface for getDiagnosisStatus, so that callers which cannot pass a Kotlin lambda
     * can receive one nullable status.
     */
    interface QueryResult {
        fun onResult(status: DeviceDiagnosisStatus?)
    }
}
