/*
 * Holds the address of the call-package terms page and opens any H5 address in
 * CloudServerH5Activity. twecallUrl stays empty until getCloudServerUrl runs, so a screen must
 * call it before using the address.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.buy

import android.content.Context
import android.content.Intent
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig

/**
 * Addresses of the H5 pages that the value-added service screens link to, on the service domain
 * the H5 pages are handed (HttpURLConfig.getServiceUrlInit), and the in-app page that shows them.
 */
object CloudServerUrlHelp {

    /** The call-package (TweCall) terms; set by getCloudServerUrl. */
    @JvmStatic
    var twecallUrl: String = ""
        private set

    /** Takes the current service domain; a screen calls this before it links to a page. */
    @JvmStatic
    fun getCloudServerUrl(context: Context) {
        // trimEnd strips every trailing slash from the domain, so a domain that ends with "/" or
        // "//" still gets exactly one slash before "h5".
        twecallUrl = HttpURLConfig.getServiceUrlInit().trimEnd('/') + "/h5/twecall/clause"
    }

    @JvmStatic
    fun toH5Page(context: Context, title: String, url: String) {
        val intent = Intent(context, CloudServerH5Activity::class.java)
            .putExtra("title", title)
            .putExtra("url", url)
        // Starting an activity from a context that is not an Activity needs a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
