/*
 * A singleton that coordinates video downloads. Public calls wrap each request in an Event and
 * post it to one background HandlerThread, where the events run in order against a shared
 * DownloadNativeData. Results go back through UiThreadUtil.runOnUiThread to a single
 * DownloadListener and to a list of FinishedListeners. doSingleSuccess and doSingleFailure mark a
 * task 3 or 2, update the data, report the whole video's outcome, and then queue Download again.
 * The dialog helpers show a ToastLikeDialog that opens LocalVideoActivity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread

import com.belvirex.basic.component.ActivityManager
import com.belvirex.common.bean.cloud.BackupCsData
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

object DownloadVideoMonitor {

    private const val THREAD_ID = "download_thread"

    // All download events run one after another on this background thread
    internal val dataHandler: Handler by lazy {
        val thread = HandlerThread(THREAD_ID)
        thread.start()
        Handler(thread.looper)
    }
    private val downloadNativeData: DownloadNativeData by lazy { DownloadNativeData() }
    /**
     * Duplicates are kept out by registerFinishListener. The list is read inside UI-thread
     * runnables.
     */
    private val finishListeners: MutableList<FinishedListener> by lazy { mutableListOf<FinishedListener>() }

    /**
     * Only one listener is held at a time, and registering a new one replaces the old one.
     */
    var downloadListener: DownloadListener? = null

    @JvmStatic
    var noAddTask = AtomicBoolean(true)

    @JvmStatic
    fun clearData() {
        downloadNativeData.clearData()
    }

    internal fun postEvent(event: Event) {
        dataHandler.post(event)
    }

    /**
     * Removes the finished task before checking its video, so checkEventAllVideoDownload sees the
     * list without it. It then queues Download after the listeners have been scheduled.
     */
    internal fun doSingleSuccess(task: DownloadTask) {
        task.status = 3
        UiThreadUtil.runOnUiThread {
            downloadListener?.onSuccess(task)
        }
        downloadNativeData.removeTasks(mutableListOf(task))
        val vid = task.videoId
        postVideoFinished(vid, downloadNativeData.checkEventAllVideoDownload(vid))
        postEvent(Download)
    }

    /**
     * The failed task stays in the data. Only its video's failure status is saved before the whole
     * video is checked.
     */
    internal fun doSingleFailure(task: DownloadTask) {
        task.status = 2
        UiThreadUtil.runOnUiThread {
            downloadListener?.onFailure(task)
        }
        val vid = task.videoId
        downloadNativeData.saveFailureStatus(vid)
        postVideoFinished(vid, downloadNativeData.checkEventAllVideoDownload(vid))
        postEvent(Download)
    }

    @JvmStatic
    fun checkTaskIfDownloading(id: String, onResult: ((Boolean) -> Unit)?) {
        postEvent(CheckDownloading(id, downloadNativeData, onResult))
    }


    // result: 2 = failed, 3 = succeeded
    private fun postVideoFinished(vid: String, result: Int) {
        if (finishListeners.isEmpty()) return
        UiThreadUtil.runOnUiThread {
            finishListeners.forEach {
                when (result) {
                    2 -> it.onFailure(vid)
                    3 -> it.onSuccess(vid)
                }
            }
        }
    }

    internal fun videoRemoved(id: String) {
        if (finishListeners.isEmpty()) return
        UiThreadUtil.runOnUiThread {
            finishListeners.forEach {
                it.onRemove(id)
            }
        }
    }

    @JvmStatic
    fun getDownloadTasks(onResult: ((List<DownloadTask>) -> Unit)?) {
        postEvent(GetTaskList(downloadNativeData, onResult))
    }

    @JvmStatic
    fun removeTask(taskList: DownloadTask) {
        postEvent(RemoveTaskList(downloadNativeData, mutableListOf(taskList)))
    }

    @JvmStatic
    fun retryDownload(task: DownloadTask, onResult: ((List<DownloadTask>) -> Unit)?) {
        postEvent(RetryDownload(task, downloadNativeData, onResult))
    }

    @JvmStatic
    fun removeTasks(taskList: List<DownloadTask>) {
        postEvent(RemoveTaskList(downloadNativeData, taskList))
    }


    @JvmStatic
    @JvmOverloads
    fun addDownloadTask(
            activity: Activity,
            deviceId: String,
            devicePwd: String,
            content: BackupCsData,
            cloudUrl: String,
            isTimeAlum: Boolean,
            gunCloudUrl: String? = null,
            gun2CloudUrl: String? = null,
            showDialog: Boolean = true
    ): ToastLikeDialog {
        val toastLikeDialog = getToastLikeDialog(activity, showDialog)
        addDownloadTask(deviceId, devicePwd, convertAddParams(content), cloudUrl, isTimeAlum, gunCloudUrl, gun2CloudUrl)

        return toastLikeDialog
    }

    public fun getToastLikeDialog(
            activity: Activity,
            showDialog: Boolean = true
    ): ToastLikeDialog {
        // The button adds the page_key extra only while the title still equals the
        // video_downloading string. Otherwise LocalVideoActivity opens without it.
        val toastLikeDialog: ToastLikeDialog =
                ToastLikeDialog(activity, activity.getString(R.string.video_downloading), activity.getString(R.string.str_click_view), R.drawable.icon_downloading, object : ToastLikeDialog.OnReactiveListener {

                    override fun onAction(dialog: ToastLikeDialog) {
                        dialog.dismiss()
                        val intent = Intent(activity, LocalVideoActivity::class.java)
                        if (dialog.getTitleString() == activity.getString(R.string.video_downloading)) {
                            intent.putExtra("page_key", "to_loading_page")
                        }
                        activity.startActivity(intent)
                    }

                    override fun onBack() {
                    }
                })
        if (showDialog) {
            toastLikeDialog.showDialog()
        }
        return toastLikeDialog
    }

    @JvmStatic
    fun updateDialogStatus(activity: Activity, dialog: ToastLikeDialog?, success: Boolean) {
        // A null dialog is replaced by a new one, which getToastLikeDialog already shows. The
        // isShowing check covers dialogs that were created with showDialog set to false.
        val toastLikeDialog = dialog ?: getToastLikeDialog(activity)
        // For example, success = true picks the video_downloading_dialog icon and the success
        // string, and passes false as the third argument. Failure picks the failure icon and
        // string and passes true.
        toastLikeDialog.updateTips(
                if (success) R.drawable.video_downloading_dialog else R.drawable.icon_download_failure,
                if (success) R.string.video_download_success else R.string.video_download_failure,
                !success
        )
        if (!toastLikeDialog.isShowing) {
            toastLikeDialog.showDialog()
        }
        toastLikeDialog.lazyDismiss()
    }

    /**
     * Each field of content is copied into Add here, on the caller's thread. The time in
     * milliseconds is taken at posting, and isTimeAlum becomes 1 or 0.
     */
    fun addDownloadTask(
            deviceId: String,
            devicePwd: String,
            content: AddTaskParams,
            cloudUrl: String,
            isTimeAlum: Boolean = false,
            gunCloudUrl: String? = null,
            gun2CloudUrl: String? = null
    ) {
        dataHandler.post(
                Add(
                        deviceId,
                        devicePwd,
                        content.eventId,
                        content.bucketName,
                        content.endPoint,
                        content.date,
                        System.currentTimeMillis().toString(),
                        content.imageUrl,
                        cloudUrl,
                        gunCloudUrl,
                        gun2CloudUrl,
                        downloadNativeData,
                        if (isTimeAlum) 1 else 0
                )
        )
    }

    @JvmStatic
    fun registerDownloadListener(listener: DownloadListener) {
        this.downloadListener = listener
    }

    /**
     * Clears whatever listener is set, whatever argument is passed.
     */
    @JvmStatic
    fun unRegisterDownLoadListener(listener: DownloadListener) {
        downloadListener = null
    }

    @JvmStatic
    fun registerFinishListener(listener: FinishedListener) {
        if (!finishListeners.contains(listener)) {
            finishListeners.add(listener)
        }
    }

    @JvmStatic
    fun unRegisterFinishListener(listener: FinishedListener) {
        finishListeners.remove(listener)
    }

    @JvmStatic
    fun postDownload() {
        postEvent(Download)
    }

    fun toLogin() {
        // Runs on the UI thread, because it reads the current top activity and may start a login
        // flow.
        UiThreadUtil.runOnUiThread {
            val top = ActivityManager.getInstance().topActivity
            // If the top activity is not a BelvirexBaseActivity, nothing happens.
            if (top is BelvirexBaseActivity<*>) {
                top.tokenErrorToLogin()
            }
        }
    }

    /**
     * Unlike the other calls, this is not posted. It reads downloadNativeData directly on the
     * caller's thread.
     */
    fun takeDownLoadTask(): DownloadTask? {
        return downloadNativeData.takeDownLoadTask()
    }

    interface DownloadListener {
        fun onStart(downloadTask: DownloadTask)

        fun onProgress(downloadTask: DownloadTask)

        fun onNewTask(downloadTask: MutableList<DownloadTask>)

        fun onRemove(downloadTask: List<DownloadTask>)

        fun onSuccess(downloadTask: DownloadTask)

        fun onFailure(downloadTask: DownloadTask)
    }

    interface FinishedListener {
        fun onSuccess(vid: String)

        fun onFailure(vid: String)

        fun onRemove(vid: String)
    }
}
