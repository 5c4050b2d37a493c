/*
 * Ships structured event logs from the app to a CLS log service through two channels, monitor and
 * burned, each with its own topic, endpoint and credentials. Channel settings come from a server
 * call whose encrypted reply is decrypted with a random terminalId made once per process, then
 * cached in shared preferences as JSON with a fetch time. initialize must run first. putLog and
 * putLogV5 read the in-memory configs; while one is missing they call initialize again and drop
 * the event, and otherwise they build one producer client per channel on first use. Each event is
 * a LogItem filled with device, app, user and network fields plus the caller's values.
 */
package com.belvirex.biz_am

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log

import com.google.gson.Gson
import com.belvirex.basic.data.prefs.SharedPrefsManager
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor
import com.belvirex.common.AccountManager
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AESUtil
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.NetworkUtil
import com.raldatro.lib_common_data.OtherUtil
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse
import com.tencentcloudapi.cls.android.producer.AsyncProducerClient
import com.tencentcloudapi.cls.android.producer.AsyncProducerConfig
import com.tencentcloudapi.cls.android.producer.common.LogItem
import com.tencentcloudapi.cls.android.producer.util.NetworkUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import okhttp3.MediaType
import okhttp3.RequestBody

object ClsEventLogManager {
    /**
     * One producer client per channel, built on first use from that channel's config and then
     * reused; it is only built while null, so a config fetched later does not reach an existing
     * client.
     */
    private var monitorClient: AsyncProducerClient? = null
    /**
     * Set either from the cache in initialize or from a decrypted server reply; null means the
     * channel cannot log yet.
     */
    private var burnedConfig: ClientLogConfig? = null
    private var monitorConfig: ClientLogConfig? = null
    private var burnedClient: AsyncProducerClient? = null
    /**
     * Holds the seqno of the header sent with the latest config request.
     */
    private var seqNo: String? = null


    /**
     * Shared-preferences key under which the ClsConfig JSON is cached.
     */
    private const val LOG_CONFIG = "log_config"
    private const val APP_CARD_ID = "card_id"
    /**
     * Channel selectors for putLog and putLogV5; any other value is handled like a missing config.
     */
    const val TYPE_MONITOR = 1
    const val TYPE_BURNED = 2

    const val TAG = "CLS"

    private val gson by lazy { Gson() }

    // Random key sent to the server; the returned configs are encrypted with it
    private val terminalId: String by lazy { OtherUtil.getStringRandom(16) }
    /**
     * Read once through AppUtil and reused for every event.
     */
    private val appCardID by lazy { AppUtil.getID() }

    @JvmStatic
    fun initialize() {
        // A missing key and a stored null both become an empty string, which means no cache.
        val info = SharedPrefsManager.getString(LOG_CONFIG, "") ?: ""
        if (info.isEmpty()) {
            getConfigFromNet()
        } else {
            val clsConfig = gson.fromJson(info, ClsConfig::class.java)
            Log.d(TAG, "cached config time:${clsConfig.time}")
            // Cached config is refreshed once it is a day old
            if (System.currentTimeMillis() - clsConfig.time >= 24 * 3600 * 1000) {
                getConfigFromNet()
            } else {
                burnedConfig = clsConfig.burned
                monitorConfig = clsConfig.monitor
            }
        }

        // The listener is installed on every call, including each retry that putLog triggers while
        // a config is missing.
        JsonInterceptor.setListener(ImpReport())
    }

    @JvmStatic
    fun getConfigFromNet() {
        // The callback runs on the main thread after a successful request; when the request fails
        // it never runs.
        getClsConfig {
            it.buried?.let {
                val s = AESUtil.decryptCBC(it, terminalId)
                // Only a result starting with a brace is taken as JSON config; anything else is
                // logged and the channel keeps its previous value.
                if (s.startsWith("{")) {
                    burnedConfig = gson.fromJson(s, ClientLogConfig::class.java)
                } else {
                    Log.d(TAG, "decode String:${s}")
                }
            }
            it.monitor?.let {
                val s = AESUtil.decryptCBC(it, terminalId)
                if (s.startsWith("{")) {
                    monitorConfig = gson.fromJson(s, ClientLogConfig::class.java)
                } else {
                    Log.d(TAG, "decode String:${s}")
                }
            }
            // The cache is written only when both channels hold a config, so a reply missing one
            // channel leaves the older cache in place and the next initialize fetches again. The
            // stored time is now, which starts a new 24-hour window.
            if (monitorConfig != null && burnedConfig != null) {
                SharedPrefsManager.putString(
                    LOG_CONFIG, gson.toJson(
                        ClsConfig(monitorConfig, burnedConfig, System.currentTimeMillis())
                    )
                )
            }
        }
    }

    /**
     * Connection settings for one channel, parsed from decrypted server JSON; any field may be
     * null.
     */
    data class ClientLogConfig(
        var topicId: String? = null,
        var endPoint: String? = null,
        var ak: String? = null,
        var sk: String? = null
    )

    /**
     * Cached form of both channels plus the fetch time in epoch milliseconds, which initialize
     * compares against the 24-hour limit.
     */
    data class ClsConfig(
        var monitor: ClientLogConfig? = null,
        var burned: ClientLogConfig? = null,
        var time: Long
    )

    private fun createClient(config: ClientLogConfig): AsyncProducerClient {
        /**
         * Null settings are passed as empty strings, and the device's local IP is read at the
         * moment the client is built.
         */
        val asyncProducerConfig = AsyncProducerConfig(
            AppUtil.getApplication(),
            config.endPoint ?: "",
            config.ak ?: "",
            config.sk ?: "",
            "",
            NetworkUtils.getLocalMachineIP()
        )
        return AsyncProducerClient(asyncProducerConfig)
    }

    private fun getClsConfig(callback: (ClsConfigResponse) -> Unit) {
        val dataMap = mutableMapOf<String, Any>()

        val header = HeaderHelper.getV3HeaderService()
        dataMap["header"] = header
        seqNo = header["seqno"] as String?

        dataMap["terminal"] = 2
        dataMap["terminalId"] = terminalId
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the config fields are assigned there.
        RetrofitWrapper.getV2Instance().create(AMApiV3::class.java)
            .queryClientLogConfig(
                RequestBody.create(
                    MediaType.parse("application/json"),
                    Gson().toJson(dataMap)
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : Observer<ClsConfigResponse> {
                override fun onNext(t: ClsConfigResponse?) {
                    // A null response is ignored.
                    t?.let {
                        callback(it)
                    }
                }

                override fun onComplete() {
                }

                // Errors are swallowed; the configs stay unchanged and the next putLog that finds
                // a config missing triggers another fetch through initialize.
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * Sends one event on the chosen channel without waiting for the upload; the result arrives
     * later in the putLogs callback.
     */
    fun putLog(
        type: Int,
        segNo: String, scene: String, method: String, errorCode: String?, bizMap: Map<String, Any>? = null
        ,traceId:String?
    ) {
        var client: AsyncProducerClient? = null
        val config: ClientLogConfig? = when {
            type == TYPE_MONITOR -> monitorConfig
            type == TYPE_BURNED -> burnedConfig
            else -> null
        }
        // The event is dropped, not queued; initialize only starts loading config so a later call
        // can succeed. For example, the first putLog after a fresh install returns here and fires
        // the network fetch.
        if (config == null) {
            initialize()
            return
        }
        when {
            type == TYPE_MONITOR -> {
                if (monitorClient == null)
                    monitorClient = createClient(config)
                client = monitorClient
            }
            type == TYPE_BURNED -> {
                if (burnedClient == null)
                    burnedClient = createClient(config)
                client = burnedClient
            }
            else -> null
        }
        if (client == null) {
            return
        }
        // Failures while building or submitting the event are printed and never reach the caller.
        try {
            val logItem = createLogEvent(segNo, scene, method, errorCode, bizMap,traceId)
            Log.d(TAG, "create Log Event:scene=${scene},method=${method}")
            // A missing topicId is sent as an empty string.
            client.putLogs(config.topicId ?: "", arrayListOf(logItem)) {
                Log.d(TAG, "report result:${it}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the common device, app, user and network fields, then the caller's values; the segNo
     * argument from putLog arrives here as seqNo.
     */
    private fun createLogEvent(
        seqNo: String, scene: String, method: String, errorCode: String?,
        bizMap: Map<String, Any>? = null,
        traceId:String?
    ): LogItem {
        val logItem = LogItem(System.currentTimeMillis())
        logItem.PushBack("seq_no", seqNo)
        logItem.PushBack("terminal", "Android")
        logItem.PushBack("os_name", android.os.Build.DEVICE)
        logItem.PushBack("os_version", android.os.Build.VERSION.RELEASE)
        logItem.PushBack("phone_brand", android.os.Build.MANUFACTURER)
        logItem.PushBack("phone_model", android.os.Build.MODEL)
        logItem.PushBack("user_id", AccountManager.getUserId())
        logItem.PushBack("pkg_name", AppUtil.getApplication().packageName)
        logItem.PushBack("software_version", AppUtil.getAppVersionName())
        logItem.PushBack("app_card_id", appCardID)
        val currentNetworkType = getNetworkType();
        Log.d(TAG, "networkType:${currentNetworkType}")
        logItem.PushBack("network_model", currentNetworkType)
        logItem.PushBack("carrier", NetworkUtil.carrierType(AppUtil.getApplication()))
        logItem.PushBack("ip", NetworkUtils.getLocalMachineIP())
        logItem.PushBack("scene", scene)
        logItem.PushBack("method", method)
        // This timestamp is a separate clock read from the LogItem time, so the two can differ by
        // a few milliseconds.
        logItem.PushBack("timestamp", System.currentTimeMillis().toString())

        // Optional fields are added only when present and non-empty; biz_map is serialized to one
        // JSON string, so mapOf("k" to 1) becomes {"k":1}.
        if (errorCode != null && errorCode.isNotEmpty())
            logItem.PushBack("error_code", errorCode)

        if (bizMap != null && bizMap.isNotEmpty()) {
            logItem.PushBack("biz_map", gson.toJson(bizMap))
        }
        traceId?.let {
            if (it.isNotEmpty()){
                logItem.PushBack("trace_id", it)
            }
        }
        return logItem
    }

    /**
     * Wi-Fi is checked before mobile, so a device connected to both reports WIFI; any connected
     * mobile network is reported as 4G whatever its generation.
     */
    private fun getNetworkType(): String {
        // Returns UNKNOWN when the system service is unavailable.
        val connectivityManager: ConnectivityManager? =
            AppUtil.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return "UNKNOWN"
        val wifiNetworkInfo = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected) {
            return "WIFI"
        }
        val mobileNetworkInfo = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected) {
            return "4G"
        }
        return "UNKNOWN"
    }


    /**
     * Same channel selection, missing-config retry and first-use client creation as putLog, but
     * sends the HTTP request event built by createLogEventV5.
     */
    fun putLogV5(
        type: Int,
        traceId: String, method: String?, errorCode: String?, deviceList: String, respTime: String,seqno:String
    ) {
        var client: AsyncProducerClient? = null
        val config: ClientLogConfig? = when {
            type == TYPE_MONITOR -> monitorConfig
            type == TYPE_BURNED -> burnedConfig
            else -> null
        }
        if (config == null) {
            initialize()
            return
        }
        when {
            type == TYPE_MONITOR -> {
                if (monitorClient == null)
                    monitorClient = createClient(config)
                client = monitorClient
            }
            type == TYPE_BURNED -> {
                if (burnedClient == null)
                    burnedClient = createClient(config)
                client = burnedClient
            }
            else -> null
        }
        if (client == null) {
            return
        }
        try {
            val logItem = createLogEventV5(traceId, method, errorCode, deviceList, respTime,seqno)
            Log.d(TAG, "create LogV5 Event:traceId=${traceId},method=${method}")
            client.putLogs(config.topicId ?: "", arrayListOf(logItem)) {
                Log.d(TAG, "report result-v5:${it}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Request fields come first, with scene fixed to http_req; device_list is skipped when empty,
     * while method and error_code are pushed even when null. Keys differ from createLogEvent, for
     * example seqno and X-Trace-Id instead of seq_no and trace_id.
     */
    private fun createLogEventV5(
        traceId: String,method: String?,errorCode: String?,deviceList: String,respTime:String,seqno: String
    ): LogItem {
        val logItem = LogItem(System.currentTimeMillis())
        logItem.PushBack("X-Trace-Id", traceId)
        logItem.PushBack("method", method)
        logItem.PushBack("scene", "http_req")
        if(deviceList.isNotEmpty()){
            logItem.PushBack("device_list", deviceList)
        }
        logItem.PushBack("error_code", errorCode)
        logItem.PushBack("resp_time",respTime)
        logItem.PushBack("seqno",seqno)
        logItem.PushBack("terminal", "Android")
        logItem.PushBack("os_name", android.os.Build.DEVICE)
        logItem.PushBack("os_version", android.os.Build.VERSION.RELEASE)
        logItem.PushBack("phone_brand", android.os.Build.MANUFACTURER)
        logItem.PushBack("phone_model", android.os.Build.MODEL)
        logItem.PushBack("user_id", AccountManager.getUserId())
        logItem.PushBack("pkg_name", AppUtil.getApplication().packageName)
        logItem.PushBack("software_version", AppUtil.getAppVersionName())
        logItem.PushBack("app_card_id", appCardID)
        val currentNetworkType = getNetworkType();
        Log.d(TAG, "networkType:${currentNetworkType}")
        logItem.PushBack("network_model", currentNetworkType)
        logItem.PushBack("carrier", NetworkUtil.carrierType(AppUtil.getApplication()))
        logItem.PushBack("ip", NetworkUtils.getLocalMachineIP())
        logItem.PushBack("timestamp", System.currentTimeMillis().toString())
        return logItem
    }


}
