/*
 * Builds log records for ClsEventLogManager. typeMonitor and typeBurned create a Logger of type 1
 * or 2. Callers then set an optional error code, field map and trace id, and create passes every
 * field over in one call.
 */
package com.belvirex.biz_am

import androidx.annotation.Keep
import com.belvirex.basic.data.prefs.SharedPrefsManager

/**
 * CLS日志记录类，type 1 监控，type 2 埋点
 */
@Keep
object ClsLogger {

    /***
     * @param scene 业务场景
     * @param method 触发的点
     */
    fun typeMonitor(seqNo: String, scene: String, method: String) =
            Logger(1, seqNo, scene, method)

    fun typeBurned(seqNo: String, scene: String, method: String) =
            Logger(2, seqNo, scene, method)

    /**
     * As a data class, its equality and hashCode use only type, seqNo, scene and method. The field
     * map, error code and trace id are ignored.
     */
    @Keep
    data class Logger(private val type: Int, private var seqNo: String, private var scene: String,
                      private var method: String) {
        private var bizMap: MutableMap<String, Any>? = null
        private var errorCode: String? = null
        private var traceId: String? = null

        fun errorCode(errorCode: String): Logger {
            this.errorCode = errorCode
            return this
        }

        fun putBizMapValue(key: String, value: Any): Logger {
            if (bizMap == null) {
                bizMap = mutableMapOf()
            }
            bizMap!![key] = value
            return this
        }

        // Keeps the caller's map object itself and replaces any values added by putBizMapValue. It
        // returns Unit, so it cannot be chained.
        fun setBizMap(mutableMap: MutableMap<String, Any>) {
            bizMap = mutableMap
        }

        fun traceId(traceId: String): Logger {
            this.traceId = traceId
            return this
        }

        fun create() {
            ClsEventLogManager.putLog(
                    type, seqNo, scene, method, errorCode, bizMap, traceId)
        }

        // Uses only type from this Logger. The trace id, method, error code and sequence number
        // come from the parameters.
        fun createV5(traceId: String, method: String?, errorCode: String?, deviceList: String, respTime: String, seqno: String) {
            // 用户同意协议后才上报
            if (SharedPrefsManager.getBoolean("is_read_agree_protocal", false)) {
                ClsEventLogManager.putLogV5(type, traceId, method, errorCode, deviceList, respTime, seqno)
            }
        }


    }
}
