/*
 * Runs one video download at a time, for tasks taken from DownloadVideoMonitor. run() claims the
 * downloading flag, marks the task started and requests the event video URL. RunUrlCallback then
 * calls startDownload, which either streams the file directly for taskType 1 or hands the task to
 * the ts download manager. That manager's listener later calls m3u8ToMp4. Success and failure both
 * clear the flag and report to the monitor. While the flag is off, later callbacks discard their
 * files instead of finishing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.google.gson.Gson
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager
import com.yyl.ffmpeg.FFmpegUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * describe 这是下载视频的核心逻辑:
 * 取出任务，请求事件详情接口获取视频链接，然后根据下载类型进行文件下载：
 * taskType == 1 时用 JDownload 直接下载文件，
 * 否则下载 ts，再使用 ffmpeg 将 ts 文件转为 mp4，
 * 下载完成后保存到相册
 */
internal object Download : Event(null){

    //处理下载视频的管理器
    private val downloadManager: VideoGunBallDownloadManager by lazy {
        VideoGunBallDownloadManager()
    }

    /**
     * Set by UrlByEventIdObserver when the URL request subscribes, and disposed by it when the
     * request completes.
     */
    internal var disposable: Disposable? = null

    //取出的正在下载的任务
    internal var downloadTask: DownloadTask? = null
    /**
     * True while a task is in flight. The callbacks check it before each next step, so clearing it
     * stops the pipeline at that step.
     */
    internal val downloading = AtomicBoolean(false)

    internal val downLoadListener: DownLoadListener by lazy {
        DownLoadListener()
    }

    private val streamDownloadListener: StreamDownloadListenerImpl by lazy {
        StreamDownloadListenerImpl()
    }

    override fun run() {

        // While a task is running, further calls return at once and take nothing from the queue.
        if (downloading.get()){
            return
        }

        val downloadTask = DownloadVideoMonitor.takeDownLoadTask()
        if (downloadTask == null){
            downloading.set(false)
            return
        }

        downloading.set(true)
        downloadTask.status = 1
        this.downloadTask = downloadTask
        UiThreadUtil.runOnUiThread {
            DownloadVideoMonitor.downloadListener?.onStart(downloadTask)
        }
        getUrlByEventId(downloadTask, RunUrlCallback(downloadTask))
    }

    /**
     * 请求事件视频接口，获取视频链接
     */
    private fun getUrlByEventId(downloadTask: DownloadTask, urlCallback: CloudVideoURLModel.URLCallback) {

        val param = HashMap<String, Any>()
        //设备序列号
        val header = HeaderHelper.getV2Header(downloadTask.deviceID)
        param["header"] = header
        //事件id
        param["event_id"] = downloadTask.eventId ?: ""
        //bucket_name
        param["bucket_name"] = downloadTask.bucketName ?: ""
        //end_point
        param["end_point"] = downloadTask.endPoint ?: ""
        //date
        param["date"] = downloadTask.date ?: ""
        //查询类型
        param["query_type"] = if (downloadTask.taskType == 1) "1" else "0"
        // The body is the param map serialised as JSON. Its query_type is "1" only for taskType 1
        // and "0" for every other type.
        val body: RequestBody = RequestBody.create(
                MediaType.parse("application/json")
                , Gson().toJson(param))
        val service = RetrofitWrapper.getV2Instance().create(CloudApiV2::class.java)
        // The result is observed on the monitor's data handler looper, so the URL callbacks and
        // startDownload run on that thread.
        service.getEventVideo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(DownloadVideoMonitor.dataHandler.looper))
                .subscribeWith(UrlByEventIdObserver(urlCallback))
    }

    /**
     * * 下载
     * taskType 为 1 时直接下载文件，否则下载 ts
     */
    internal fun startDownload(task: DownloadTask) {
        if (task.taskType == 1){
            JDownload.downloadFile(task, streamDownloadListener)
            return
        }
        downloadTask = task
        downloadManager.startDownload(task, downLoadListener)
    }

    internal fun doOnFailure(){
        // Clearing the flag lets the next run() take a new task. The task is reported to the
        // monitor before downloadTask is set to null.
        downloading.set(false)
        downloadTask?.let {
            DownloadVideoMonitor.doSingleFailure(it)
        }
        downloadTask = null
    }

    fun stopDownload() {
      // Only clears the flag. Work already started continues, but later callbacks that check the
      // flag delete their output or return early instead of saving.
      downloading.set(false)
    }

    /**
     * 主要作用是从tsPath 中转储 mp4
     */
    internal fun m3u8ToMp4(){
        val task = downloadTask?: return
        // The ts path comes from the manager's static directory and file name, not from the task.
        val tsPath = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName
        val mp4Path = DownloadUtil.getFileName(task.url, task.time)
        if (!downloading.get()){
            MyFileUtil.deleteFile(mp4Path)
            MyFileUtil.deleteFile(tsPath)
            return
        }

        // The copy options remux the audio and video streams into an mp4 container without
        // re-encoding them.
        val result = "ffmpeg -i $tsPath -acodec copy -vcodec copy -f mp4 $mp4Path"
        FFmpegUtils.getInstance().execffmpeg(result, M3u8ToMp4Callback(tsPath, mp4Path, task))
    }

    internal fun postSuccess(){
        // Posting to the data handler moves stream-download results onto the same thread as the
        // rest of the pipeline.
        DownloadVideoMonitor.dataHandler.post{
            doSuccess()
        }
    }

    private fun doSuccess(){
        downloading.set(false)
        downloadTask?.let {
            DownloadVideoMonitor.doSingleSuccess(it)
        }
    }

    internal fun postFailure(){
        DownloadVideoMonitor.dataHandler.post{
            doOnFailure()
        }
    }

}
