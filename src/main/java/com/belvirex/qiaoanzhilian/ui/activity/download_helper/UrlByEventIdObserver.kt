/*
 * Maps the event video response onto the URL callback. A null body or a stream error is a plain
 * failure, and error_code "0" is success. The not-logged-in code goes straight to login, and every
 * other code is passed to onGetURLFailedResult. The subscription is kept in Download.disposable.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.biz_vas.bean.EventVideoRsp
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class UrlByEventIdObserver(private val urlCallback: CloudVideoURLModel.URLCallback):Observer<EventVideoRsp> {
    override fun onSubscribe(d: Disposable) {
        Download.disposable = d
    }

    override fun onNext(rsp: EventVideoRsp?) {
        when {
            null == rsp -> {
                urlCallback.onGetURLFailed()
            }

            "0" == rsp.error_code -> {
                urlCallback.onGetURLSuccess(rsp)
            }

            "E_008_031".equals(rsp.error_code, ignoreCase = true) -> {
                // Matched ignoring case and forwarded as this fixed string, so the callback always
                // receives one spelling.
                urlCallback.onGetURLFailedResult("E_008_031")
            }
            //未登录
            "E_000_003" == rsp.error_code -> {
                DownloadVideoMonitor.toLogin()
            }
            else -> {
                urlCallback.onGetURLFailedResult(rsp.error_code)
            }
        }
    }

    override fun onError(e: Throwable) {
        urlCallback.onGetURLFailed()
    }

    override fun onComplete() {
        // Releases the subscription stored in onSubscribe once the response stream completes.
        Download.disposable?.dispose()
    }
}
