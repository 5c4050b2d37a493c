package com.belvirex.basic.data.prefs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic
import okhttp3.Request

object EnvironmentConfig {
    /**
     * Preference keys; each getter/setter pair below reads and writes one of them.
     */
    private const val SELECTED_ENVIRONMENT: String = "current_selected_environment"
    private const val ENVIRONMENT_ENABLED = "environment_enabled"
    private const val T_LOG = "t_log"

    /**
     * 添加头部
     */
    private const val HEADERS = "test_headers"

    @JvmStatic
    var SERVER_DOMAIN_V1 = ""

    /** The chosen environment's address (nothing assigns it; "" while none is chosen). */
    @JvmStatic
    var SERVER_DOMAIN_V2 = ""
        get() = if (field.isNotEmpty() || getCurrentUrl().isEmpty()) field else "https://" + getCurrentUrl()

    private val gson: Gson by lazy { Gson() }

    /**
     * 返回当前的环境
     */
    @JvmStatic
    fun getCurrentEnvironment(): String {
        // Defaults to an empty name when none is stored; configs has no such key, so getCurrentUrl
        // then returns an empty string.
        return SharedPrefsManager.getString(SELECTED_ENVIRONMENT, "")
    }

    /**
     * 返回到接品URL
     */
    @JvmStatic
    fun getCurrentUrl() = configs[getCurrentEnvironment()] ?: ""

    /**
     * 返回url
     */
    fun getUrlByName(name: String) = configs[name] ?: ""

    /**
     * Stores the name as given; a name not in configs is accepted and later resolves to an empty
     * URL.
     */
    fun setCurrentEnvironment(server: String) {
        SharedPrefsManager.putString(SELECTED_ENVIRONMENT, server)
    }

    /**
     * 是否允许使用
     */
    @JvmStatic
    fun getEnabled(): Boolean = SharedPrefsManager.getBoolean(ENVIRONMENT_ENABLED, false)

    fun setEnable(enable: Boolean) {
        SharedPrefsManager.putBoolean(ENVIRONMENT_ENABLED, enable)
    }

    /**
     * Built once from configs in insertion order, so its first pair is the test host entry.
     */
    val dataList: List<Pair<String, String>> by lazy {
        val temp = ArrayList<Pair<String, String>>()
        configs.forEach {
            temp.add(Pair(it.key, it.value))
        }
        temp
    }


    private val configs: Map<String, String> by lazy {
        linkedMapOf<String, String>().apply {
            put("测试环境", "qacloudapi-test.vendor.example")
            put("现网环境", "qacloudapi.vendor.example")
            put("现网环境", "qacloudapi.vendor.example")
            put("新架构测试环境", "newarch-test.vendor.example")
            put("新架构现网环境", "newarch-api.vendor.example")
        }
    }

    fun setTLog(tLog: Boolean) {
        SharedPrefsManager.putBoolean(T_LOG, tLog)
    }

    @JvmStatic
    fun getTLog() = SharedPrefsManager.getBoolean(T_LOG, false)


    /**
     * 添加测试用的header
     */
    val headers: MutableList<Pair<String, String>> by lazy {
        val headerStr = SharedPrefsManager.getString(HEADERS, "")!!
        if (headerStr.isEmpty()) {
            arrayListOf()
        } else {
            // TypeToken keeps the generic element type, which a plain class literal would lose
            // through erasure.
            val collectionType = object : TypeToken<List<Pair<String, String>>>() {}.type
            // Read from prefs only on first access; later saveHeader writes are not reloaded here.
            gson.fromJson<MutableList<Pair<String, String>>>(headerStr, collectionType)!!
        }
    }

    fun saveHeader(data: List<Pair<String, String>>?) {
        if (data == null || data.isEmpty()) {
            // Touching headers forces its lazy load before clearing, so both memory and prefs end
            // up empty.
            headers.clear()
            SharedPrefsManager.remove(HEADERS)
        } else {
            // Only prefs change in this branch; an already-loaded headers list keeps its old
            // contents.
            val headerStr = gson.toJson(data)
            SharedPrefsManager.putString(HEADERS, headerStr)
        }
    }

    @JvmStatic
    fun addHeaderForRequest(header: MutableMap<String, Any>) {
    }

    @JvmStatic
    fun addHeaderForOkhttp(requestBuild: Request.Builder) {
    }
}
