/*
 * Answers the page's script dialogs with native dialogs on the screen's Activity and cancels every
 * file request. Each JsResult is settled exactly once on every normal path, because the page's
 * script waits until confirm or cancel is called. mActivity is protected so subclasses can reach
 * it.
 */
package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the H5 purchase pages: shows the page's alert() and confirm() as dialogs and
 * declines file uploads (the pages need none). Screens override progress and title handling.
 */
public class PayWebChromeClient extends WebChromeClient {
    protected final Activity mActivity;

    public PayWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A finishing Activity can't host a new dialog window, so the result is cancelled at once
        // instead; returning true still tells WebView the call was handled.
        if (mActivity.isFinishing()) {
            result.cancel();
            return true;
        }
        // OK confirms. Back or an outside touch fires the cancel listener, so every normal
        // dismissal settles the result.
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                .setOnCancelListener(d -> result.cancel())
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (mActivity.isFinishing()) {
            result.cancel();
            return true;
        }
        // OK makes the page's confirm() return true. Cancel, back and an outside touch all make it
        // return false.
        new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (d, w) -> result.cancel())
                .setOnCancelListener(d -> result.cancel())
                .show();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A null value ends the request with no file chosen. Returning true after calling back
        // tells WebView this client handled it, so a later chooser can open again.
        filePathCallback.onReceiveValue(null);
        return true;
    }
}
