/*
 * Builds local mp4 files from up to three HLS playlists of one recording and reports their paths
 * together through one callback. createM3U8File4Flutter reuses a cached directory keyed by the
 * first URL's MD5 when the expected mp4 files are present; otherwise download starts createMp4File
 * for each given stream and waits for every stream to report. Each stream's segments are fetched,
 * decrypted when their name marks them as encrypted, merged into one .ts file and remuxed to mp4
 * by FFmpeg on a shared single background thread. isEncrypt separately checks whether a playlist's
 * first segment is encrypted.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8

import com.aliyun.iot.aep.sdk.framework.utils.MD5Utils
import com.hdl.m3u8.M3U8InfoManger
import com.hdl.m3u8.bean.M3U8
import com.hdl.m3u8.bean.M3U8Ts
import com.hdl.m3u8.bean.OnM3U8InfoListener
import com.hdl.m3u8.utils.MUtils
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.config.PathConfig
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import com.yyl.ffmpeg.FFmpegUtils
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

object M3U84FlutterUtils {

    const val TAG = "M3U84FlutterUtils"

    /**
     * Root folder for all cached recordings; each recording gets its own subfolder beneath it.
     */
    val cloudDir by lazy { PathConfig.PATH_RECORD + "cloudFile" }

    /**
     * With a single thread, the streams of one request, and of separate requests, are processed
     * one after another in submission order.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * One shared instance serves every segment download and decryption, all of which run on the
     * executor thread.
     */
    private val decryptInputStream by lazy { DecryptInputStream() }

    fun createM3U8File4Flutter(
        uid: String,
        pwd: String,
        m3u8Url1: String,
        m3u8Url2: String?,
        m3u8Url3: String?,
        result: (String?, String?, String?) -> Unit
    ) {
        // The same first URL always maps to the same folder, so a repeated request can reuse the
        // files built earlier.
        val tempDir = cloudDir + File.separator + MD5Utils.parseMd5(m3u8Url1)
        val dir = File(tempDir)
        if (dir.exists()) {
            val path1 = tempDir + File.separator + "ball_video.mp4"
            val path2 = tempDir + File.separator + "gun1_video.mp4"
            val path3 = tempDir + File.separator + "gun2_video.mp4"
            // A file counts only if it exists and is non-empty, and streams whose URL is null or
            // empty are not checked, so the callback still receives paths for them.
            var fileExist = checkFileExist(path1)
            if (!m3u8Url2.isNullOrEmpty()) {
                fileExist = fileExist && checkFileExist(path2)
            }
            if (!m3u8Url3.isNullOrEmpty()) {
                fileExist = fileExist && checkFileExist(path3)
            }
            if (fileExist) {
                // 三个都存在
                result(path1, path2, path3)
            } else {
                // 有遗漏，重新生成
                download(tempDir, uid, pwd, m3u8Url1, m3u8Url2, m3u8Url3, result)
            }
        } else {
            // 目录不存在
            dir.mkdirs()
            // The folder is created before any background work, because segment files and outputs
            // are written straight into it.
            download(tempDir, uid, pwd, m3u8Url1, m3u8Url2, m3u8Url3, result)
        }
    }

    private fun checkFileExist(path: String): Boolean {
        val file = File(path)
        return file.exists() && file.length() > 0
    }

    private fun requireInsideDir(dir: String, path: String) {
        val base = File(dir).canonicalFile
        val target = File(path).canonicalFile
        if (!target.path.startsWith(base.path + File.separator)) {
            throw IllegalArgumentException("ts file outside of directory: $path")
        }
    }

    private fun download(
        tempDir: String,
        uid: String,
        pwd: String,
        m3u8Url1: String,
        m3u8Url2: String?,
        m3u8Url3: String?,
        result: (String?, String?, String?) -> Unit
    ) {
        // temp counts the streams started and counter counts those finished; with URLs 1 and 3
        // given, temp becomes 2 and the result fires on the second completion.
        var temp = 1
        var counter = 0
        var path1: String? = null
        var path2: String? = null
        var path3: String? = null
        // 按各自的流记录路径，全部完成后统一回调
        val listener: (String?) -> Unit = {
            counter++

            if (counter == temp) {
                // A failed stream reports null, yet still counts as finished, so the caller gets
                // null in that slot.
                result(path1, path2, path3)
            }
        }
        createMp4File(tempDir, uid, pwd, m3u8Url1, "ball_video") { path1 = it; listener(it) }
        if (!m3u8Url2.isNullOrEmpty()) {
            temp++
            createMp4File(tempDir, uid, pwd, m3u8Url2, "gun1_video") { path2 = it; listener(it) }
        }
        if (!m3u8Url3.isNullOrEmpty()) {
            temp++
            createMp4File(tempDir, uid, pwd, m3u8Url3, "gun2_video") { path3 = it; listener(it) }
        }
    }

    private fun createMp4File(
        tempDir: String,
        uid: String,
        devicePwd: String,
        m3u8Url: String,
        tempFileName: String,
        result: (String?) -> Unit
    ) {
        val mp4Path = tempDir + File.separator + tempFileName + ".mp4"
        val tempSaveFile = tempDir + File.separator + tempFileName + ".ts"
        executor.execute {
            try {
                val saveFile = File(tempSaveFile)
                // Output left from an earlier attempt is removed before the segments are merged
                // again into this file.
                if (saveFile.exists()) {
                    // 如果文件存在则删除该文件
                    saveFile.delete()
                }
                val index = MUtils.parseIndex(m3u8Url)
                if (index != null) {
                    val listFiles: MutableList<File> = mutableListOf()
                    index.tsList.forEach { ts: M3U8Ts ->
                        val fileName: String = ts.fileName
                        val tsFilePath = "${tempDir}${File.separator}${fileName}"
                        // Canonical paths resolve segment names such as "../x.ts" to a location
                        // outside tempDir; the exception thrown then lands in the catch below and
                        // the stream reports null.
                        requireInsideDir(tempDir, tsFilePath)
                        val createFile =
                            decryptInputStream.createFile(tsFilePath, URL(ts.file).openStream())
                        listFiles.add(createFile)
                        // Segments without the suffix are merged as downloaded, while encrypted
                        // ones are decrypted in place after they are saved.
                        if (fileName.contains(M3U8Utils.getInstance().encryptionSuffix)) {
                            LogUtil.i(TAG, "需要的解密ts, 文件名 = $fileName")
                            // Takes the ten characters after the last '-', so "cam-1234567890.ts"
                            // yields "1234567890"; shorter names throw and fail the whole stream.
                            val fileNameTime =
                                fileName.substring(fileName.lastIndexOf('-') + 1, fileName.lastIndexOf('-') + 11)
                            //加密ts文件解密
                            val oriKey = uid + "&" + devicePwd + "&Belvirex&" + fileNameTime
                            val decryptKey = decryptInputStream.md5(oriKey)
                            // 取md5的前16位作为iv
                            decryptInputStream.decryptData(createFile.absolutePath, decryptKey, decryptKey.substring(0, 16))
                        }
                    }
                    MUtils.merge(listFiles, tempSaveFile)
                    // Stream copy changes only the container without re-encoding, and -y
                    // overwrites an existing mp4 at this path.
                    val result1: String = "ffmpeg -y -i $tempSaveFile -acodec copy -vcodec copy -f mp4 $mp4Path"
                    FFmpegUtils.getInstance()
                        .execffmpeg(result1, object : FFmpegCallBackImpl() {
                            override fun onSuccess() {
                                // FFmpeg outcomes are posted back to the UI thread so the caller's
                                // counter and callback run there.
                                UiThreadUtil.runOnUiThread {
                                    result.invoke(mp4Path)
                                }
                            }

                            override fun onFailure(code: Int) {
                                LogUtil.e(TAG, "ts转mp4失败, onFailure: result = $code")
                                UiThreadUtil.runOnUiThread {
                                    result.invoke(null)
                                }
                            }
                        })
                } else {
                    result.invoke(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UiThreadUtil.runOnUiThread {
                    result.invoke(null)
                }
            }
        }
    }

    /**
     * Reports true or false from the first segment's name only, and null when the playlist cannot
     * be fetched or has no segments.
     */
    fun isEncrypt(url: String, listener: (Boolean?) -> Unit) {
        M3U8InfoManger.getInstance().getM3U8Info(url, object : OnM3U8InfoListener{
            override fun onStart() {}
            override fun onError(errorMsg: Throwable) {
                listener.invoke(null)
            }

            override fun onSuccess(m3U8: M3U8) {
                try {
                    val next = m3U8.tsList[0] as M3U8Ts
                    listener.invoke(next.fileName.contains(M3U8Utils.getInstance().encryptionSuffix))
                } catch (e:Exception) {
                    listener.invoke(null)
                }
            }
        })

    }
}
