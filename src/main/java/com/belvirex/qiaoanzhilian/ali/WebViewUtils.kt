/*
 * Provides two WebView extension functions that apply the same settings: JavaScript and popup
 * windows enabled, zoom, DOM storage and geolocation on, file and content access off, and no
 * cache. initWithClient also installs a WebViewClient that keeps every navigation inside the same
 * WebView.
 */
package com.belvirex.qiaoanzhilian.ali

import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Changes settings only. Any WebViewClient already set is left in place.
 */
fun WebView.init() {
    this.settings.apply {
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        allowFileAccess = false // 禁用文件访问
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        setSupportZoom(true)
        builtInZoomControls = true
        useWideViewPort = true
        setSupportMultipleWindows(true) //多窗口
        domStorageEnabled = true //DOM 存储 API
        savePassword = false
        allowContentAccess = false // 禁用内容访问
        setGeolocationEnabled(true) // 地理位置
        pluginState = WebSettings.PluginState.ON_DEMAND //支持插件
        cacheMode = WebSettings.LOAD_NO_CACHE // 不加载缓存内容
    }
}

fun WebView.initWithClient() {
    this.settings.apply {
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        allowFileAccess = false // 禁用文件访问
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        setSupportZoom(true)
        builtInZoomControls = true
        useWideViewPort = true
        setSupportMultipleWindows(true) //多窗口
        domStorageEnabled = true //DOM 存储 API
        savePassword = false
        allowContentAccess = false // 禁用内容访问
        setGeolocationEnabled(true) // 地理位置
        pluginState = WebSettings.PluginState.ON_DEMAND //支持插件
        cacheMode = WebSettings.LOAD_NO_CACHE // 不加载缓存内容
    }

    // Loads each requested URL itself and returns true, so links never leave this WebView. A null
    // request or URL makes it load an empty string.
    this.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url?.toString() ?: "")
            return true
        }
    }
}
