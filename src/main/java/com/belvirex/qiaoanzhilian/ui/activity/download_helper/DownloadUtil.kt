/*
 * Builds the local mp4 path from the record folder, the requested time and the first 8 characters
 * of the url's MD5 string. A null time or url is treated as empty text.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.config.PathConfig
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util

object DownloadUtil {

    /** The mp4 a downloaded video is saved as: one name per url and time it was asked for. */
    @JvmStatic
    fun getFileName(url: String?, time: String?): String =
        PathConfig.PATH_RECORD + (time ?: "") + "_" + MD5Util.getMD5Str(url ?: "").take(8) + ".mp4"
}
