/*
 * Shows a title and one web page named by the launching intent, and the back button closes the
 * screen. H5Helper.verify checks the url before loading. A url that fails the check is never
 * loaded, and H5ExceptionTools shows its notice instead. This includes a missing url, which
 * becomes an empty string.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.belvirex.lib_common_ui.util.H5ExceptionTools
import com.belvirex.lib_common_ui.util.H5Helper
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity

/**
 * One H5 page (extras "title" and "url") with a back button. A url outside the allowed domains is
 * not loaded; the exception notice shows instead.
 */
class CloudServerH5Activity : BelvirexKtBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cloud_server_h5)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: ""
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val url = intent.getStringExtra("url") ?: ""
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.webViewClient = WebViewClient()
        if (H5Helper.verify(url)) {
            webView.loadUrl(url)
        } else {
            H5ExceptionTools.showH5Ex(this, url)
        }
    }
}
