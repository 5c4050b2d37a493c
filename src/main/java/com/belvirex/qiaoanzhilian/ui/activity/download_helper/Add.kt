/*
 * An Event that registers the cloud video downloads for one device event and then posts a Download
 * event. createTask makes one DownloadTask for each non-empty URL. All tasks share the device,
 * password, event, bucket, endpoint, date, time, image and task type fields, and differ only in
 * index 0, 1 or 2 and the URL. run clears noAddTask and stores the list under the id from
 * getVideoId(deviceID, eventId). It then posts Download to DownloadVideoMonitor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

class Add(
    private val deviceID: String?,
    private var devicePwd: String?,
    private val eventId: String?,
    private val bucketName: String?,
    private val endPoint: String?,
    private val date: String?,
    private val time: String,
    private val imageUrl: String? = null,
    private var cloudUrl: String? = null,
    private var gunCloudUrl: String? = null,
    private var gun2CloudUrl: String? = null,
    private val nativeData: DownloadNativeData,
    private var taskType: Int = 0, //task 类型
) : Event(null) {

    /**
     * The URLs are checked in the order cloudUrl, gunCloudUrl, gun2CloudUrl. For example, if only
     * cloudUrl and gun2CloudUrl are set, the list holds two tasks with indices 0 and 2. If every
     * URL is null or empty, the list is empty but is still passed on in run.
     */
    private fun createTask(): MutableList<DownloadTask> {
        val tasks = mutableListOf<DownloadTask>()
        if (!cloudUrl.isNullOrEmpty()) {
            tasks.add(
                DownloadTask(
                    deviceID,
                    devicePwd,
                    eventId,
                    bucketName,
                    endPoint,
                    date,
                    time,
                    0,
                    imageUrl,
                    cloudUrl,
                    taskType = taskType
                )
            )
        }


        if (!gunCloudUrl.isNullOrEmpty()) {
            tasks.add(
                DownloadTask(
                    deviceID,
                    devicePwd,
                    eventId,
                    bucketName,
                    endPoint,
                    date,
                    time,
                    1,
                    imageUrl,
                    gunCloudUrl,
                    taskType = taskType
                )
            )
        }

        if (!gun2CloudUrl.isNullOrEmpty()) {
            tasks.add(
                DownloadTask(
                    deviceID,
                    devicePwd,
                    eventId,
                    bucketName,
                    endPoint,
                    date,
                    time,
                    2,
                    imageUrl,
                    gun2CloudUrl,
                    taskType = taskType
                )
            )
        }
        return tasks
    }

    override fun run() {
        // The flag is set false before the tasks are added and the Download event is posted.
        DownloadVideoMonitor.noAddTask.set(false)
        nativeData.addTaskInDownloadTaskList(
            getVideoId(deviceID, eventId),
            createTask()
        )
        // Download is posted only after the tasks are already in the native list.
        DownloadVideoMonitor.postEvent(Download)
    }

}
