/*
 * Keeps one process-wide CameraConnectLogHelper: each set call replaces it, and get returns null
 * before any set.
 */
package com.belvirex.biz_am.tracer

import com.belvirex.biz_am.CameraConnectLogHelper

object CameraLogManager {
    private var mLogHelper: CameraConnectLogHelper? = null

    fun setCameraConnectLogHelper(logHelper: CameraConnectLogHelper) {
        mLogHelper = logHelper
    }

    fun getCameraConnectLogHelper(): CameraConnectLogHelper? = mLogHelper
}
