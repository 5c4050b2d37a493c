/*
 * Embeds a WebView that loads a verification-code H5 page, hands the page a JSON parameter string
 * once it finishes loading, and relays the page's JavaScript callbacks to a
 * VerificationCodeListener. The constructor inflates the layout and configures the WebView.
 * loadWebView stores the parameters and listener, registers the JS bridge under the name "webkit",
 * loads the URL and starts a 10-second timeout. The WebViewClient callbacks and that timeout share
 * mLoadSuccess to decide whether to report a load error. The nested bridge class parses page
 * results on the WebView's thread. Once destoryWebview has run, mWebview is null and loadWebView
 * has no effect.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.belvirex.basic.log.LogUtil
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.callback.VerificationCodeListener
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.util.H5ExceptionTools
import com.belvirex.lib_common_ui.util.H5Helper
import com.raldatro.lib_common_data.HttpResultUtilV3
import com.raldatro.lib_common_data.HttpVerificationCodeUtil
import com.raldatro.lib_common_data.bean.BaseResponseV3

import org.json.JSONException
import org.json.JSONObject

/**
 * 验证码view
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG: String = "xsh"

    // 传给H5页面init_product的参数
    private var paramJson : String? = null

    //测试环境
    private val WEB_VERIFICATION_URL_TEST = "https://pay-test.vendor.example/verify_code/index.html"
    // 正式环境
    private val WEB_VERIFICATION_URL = "https://pay.vendor.example/verify_code/index.html"

    // 加载结果
    private var mLoadSuccess = false
    /**
     * Used for string resources and toasts, and passed to each JS bridge instance.
     */
    private val mContext: Context = context
    // H5页面
    private var mWebview: WebView? = null

    /**
     * Set only by loadWebView, so WebViewClient callbacks that fire before the first loadWebView
     * reach no listener.
     */
    private var mListener: VerificationCodeListener? = null
    // 创建Handler
    private var mHandler: Handler? = null

    /**
     * Order matters: the layout must be inflated before findViewById, and initWebView needs
     * mWebview to be non-null.
     */
    init {
        inflate(context, R.layout.view_verification_code_web, this)
        mWebview = findViewById(R.id.verified_code_web)
        initWebView()
        setBackgroundColor(Color.TRANSPARENT)
        // The no-argument Handler binds to the Looper of the constructing thread, so the timeout
        // runs on that thread.
        mHandler = Handler()
    }

    /**
     * 加载html页面
     */
    fun loadWebView(paramJson: String, listener: VerificationCodeListener) {
        this.paramJson = paramJson
        this.mListener = listener
        // Reset so that success on an earlier page cannot cancel the timeout armed below for the
        // new load.
        mLoadSuccess = false

        // After destoryWebview this block is skipped, but the listener and parameters above are
        // still stored.
        mWebview?.let { webView ->
            // 绑定JS处理接口
            webView.addJavascriptInterface(
                VerificationCodeJsInterface(
                    this,
                    webView,
                    listener,
                    mContext
                ), "webkit"
            )
            // 加载H5页面
            webView.loadUrl(HttpVerificationCodeUtil.getVerificationCodeUrl())
            // 队列清空置空操作
            mHandler?.removeCallbacksAndMessages(null)
            // 使用Handler的postDelayed()设置其10秒之后的延时，然后弹出提示
            mHandler?.postDelayed(object : Runnable {
                // 定义一个Runnable，并且复写该接口中的run方法
                override fun run() {

                    // Runs 10000 ms after loadUrl. The error is reported only if onPageFinished
                    // has not set the flag, or if onReceivedError has cleared it again.
                    if (mLoadSuccess) {
                        return
                    }
                    // 网页加载出错
                    mListener?.onWebReceivedError()
                    ToastUtil.showToast(mContext.getString(R.string.please_check_network))
                }

            }, 10000)// 设置延时，毫秒
        }
    }

    /**
     * 初始化
     */
    private fun initWebView() {
        // Called once from init. Runs with no cache mode, and also clears the cache at every page
        // start.
        mWebview?.let {
            val settings = it.settings
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptCanOpenWindowsAutomatically = true
            it.setBackgroundColor(Color.TRANSPARENT)
            it.webChromeClient = object : WebChromeClient() {}
            it.webViewClient = object : WebViewClient() {
                // Returning true cancels the navigation. URLs that H5Helper.verify rejects are
                // blocked and reported through showH5Ex, while accepted URLs load in this WebView.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val h5Verify: Boolean = H5Helper.verify(url)
                    LogUtil.i("TAG", "url:$url,h5Verify:$h5Verify")
                    if (!h5Verify) {
                        H5ExceptionTools.showH5Ex(mContext, url)
                    }
                    return !h5Verify
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    it.clearCache(true)
                    mListener?.onWebPageStart()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Set before the script call so the pending timeout sees the page as loaded.
                    mLoadSuccess = true

                    // paramJson is spliced into the script unquoted, so it must be a JavaScript
                    // expression. For example, {"a":1} becomes init_product({"a":1}), and a null
                    // value becomes init_product(null). The result callback only logs.
                    it.evaluateJavascript("javascript:init_product($paramJson)"
                    ) { s ->
                        LogUtil.d(TAG, " 111111" + "paramJson==> " + paramJson)
                    }
                    mListener?.onWebPageFinish()
                }

                // WebView calls this for failed subresources as well as the main page. Clearing
                // the flag means a still-pending timeout will report a second error.
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    mLoadSuccess = false

                    super.onReceivedError(view, request, error)
                    mListener?.onWebReceivedError()
                    ToastUtil.showToast(mContext.getString(R.string.please_check_network))
                }
            }
        }
    }

    /**
     * 生命周期，destroy执行后不能使用webview，故置为null
     */
    fun destoryWebview() {
        // Cache, history and form data are cleared before destroy because the WebView cannot be
        // used after destroy.
        mWebview.let {
            it?.run {
                clearCache(true)
                clearHistory()
                onPause()
                clearFormData()
                removeAllViews()
                destroy()
            }
        }
        // Nulling the field makes later loadWebView calls and callbacks that use mWebview skip
        // their work.
        mWebview = null
    }

    /**
     * 验证码JS回调
     */
    class VerificationCodeJsInterface : Any {
        private val context: Context
        private val parentView : View
        private var webView: WebView? = null

        private var listener: VerificationCodeListener? = null

        constructor(
            parentView: View,
            webView: WebView,
            listener: VerificationCodeListener?,
            context: Context
        ) : super() {
            this.parentView = parentView
            this.webView = webView
            this.listener = listener
            this.context = context
        }

        /**
         * 验证结果回调
         */
        @JavascriptInterface
        fun verifyResult(result: String) {
            // 父布局已经隐藏，不接收webview回调
            if (parentView.visibility != View.VISIBLE) {
                // This check runs on the JavaScript bridge thread before any posting. Results are
                // dropped while the view is hidden.
                return
            }
            // Bridge methods are not called on the UI thread, so parsing and listener calls are
            // posted to the WebView. webView is always set by the constructor.
            webView!!.post {

                /**
                 * {
                 *     "status": value,
                 *     "desc": xxxx,
                 *     "data":{
                 *         "captchaOutput": xxxx,
                 *         "passToken": xxxx,
                 *         "lotNumber": xxxx,
                 *         "genTime": xxxx
                 *     },
                 *     "code": value
                 * }
                 */
                if (result.isBlank()) {
                    // Blank or unparseable results are dropped without notifying the listener.
                    return@post
                }
                // 根据status 值判断当前验证结果
                val errCodeObj = try { JSONObject(result) } catch (e: JSONException) { return@post }
                // Missing or non-numeric values fall back to -1. For example, {"status":"x"} gives
                // status -1.
                var status = -1
                if (errCodeObj.has("status")) {
                    status = errCodeObj.optInt("status", -1)
                }
                var desc = ""
                if (errCodeObj.has("desc")) {
                    desc = errCodeObj.getString("desc")
                }

                var code = -1
                if (errCodeObj.has("code")) {
                    code = errCodeObj.optInt("code", -1)
                }

                // Fields absent from data, or a missing data object, are passed to the listener as
                // empty strings.
                var captchaOutput = ""
                var passToken = ""
                var lotNumber = ""
                var genTime = ""
                if (errCodeObj.has("data")) {
                    val errObj = errCodeObj.getJSONObject("data")
                    if (errObj.has("lotNumber")) {
                        lotNumber = errObj.getString("lotNumber")
                    }
                    if (errObj.has("captchaOutput")) {
                        captchaOutput = errObj.getString("captchaOutput")
                    }
                    if (errObj.has("passToken")) {
                        passToken = errObj.getString("passToken")
                    }
                    if (errObj.has("genTime")) {
                        genTime = errObj.getString("genTime")
                    }
                }
                // Called for every parsed result, whatever the status.
                listener?.cancelVerificationCode(
                    status,
                    code,
                    desc,
                    lotNumber,
                    captchaOutput,
                    passToken,
                    genTime
                )
                // A missing code defaults to -1. So {"desc":"busy"} still shows a "busy" toast,
                // while code 0 never shows one.
                if (code != 0 && desc.isNotBlank()) {
                    ToastUtil.showToast(desc)
                }
            }
        }

        /**
         * 获取验证码结果回调
         */
        @JavascriptInterface
        fun getVerifyCodeResult(result: String) {
            // Unlike verifyResult, this method does not check visibility, and it always notifies
            // the listener.
            webView?.let {
                it.post {
                    var msg: String
                    if (result.isNotBlank()) {
                        /* data: {
                                    "error_code": "0",
                                    "error_msg": "成功"
                                } */
                        val verCodeResult = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                        // With both keys present, error_code is passed through unchanged. The
                        // message is whatever HttpResultUtilV3 returns for a response holding only
                        // that code, and error_msg is only logged.
                        if (verCodeResult.has("error_code") && verCodeResult.has("error_msg")) {
                            val resultCode = verCodeResult.getString("error_code")
                            val resultDesc = verCodeResult.getString("error_msg")

                            val base: BaseResponseV3<*> = BaseResponseV3<Any>()
                            base.error_code = resultCode
                            val result: String =
                                HttpResultUtilV3.requestSuccessShow(base, "")
                            listener?.getVerificationCode(resultCode, result)
                            LogUtil.d("xsh", " resultCode--> $resultCode resultDesc--> $resultDesc")
                        } else if (verCodeResult.has("error_msg") && !TextUtils.isEmpty(
                                verCodeResult.getString(
                                    "error_msg"
                                )
                            )
                        ) {
                            // With only a non-empty error_msg present, the listener gets code "-1"
                            // and that message.
                            msg = verCodeResult.getString("error_msg")
                            LogUtil.d("xsh", " resultCode--> " + "err--> " + msg)

                            listener?.getVerificationCode("-1", msg)
                        } else {
                            // This branch is also reached when the JSON cannot be parsed, because
                            // the parse falls back to an empty JSONObject.
                            msg = context.getString(R.string.toast_get_data_failed)
                            LogUtil.d("xsh", " resultCode--> " + "err--> " + msg)

                            listener?.getVerificationCode("-1", msg)
                        }
                    } else {
                        // A blank result gives code "-1" with the generic failure string.
                        listener?.getVerificationCode(
                            "-1",
                            context.getString(R.string.toast_get_data_failed)
                        )
                    }
                }
            }
        }
    }
}
