/*
 * Describes one download: the fixed source (device, event, storage location, lens type, url) plus
 * the status, progress and save path that the queue and the downloaders change as it runs.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * One file to download: the video of one lens (type 0 ball, 1 first gun, 2 second gun) of a cloud
 * event, or a time album (taskType 1). status: 0 waiting, 1 downloading, 2 failed, 3 done.
 */
class DownloadTask(
    val deviceID: String?,
    val devicePwd: String?,
    val eventId: String?,
    val bucketName: String?,
    val endPoint: String?,
    val date: String?,
    val time: String,
    val type: Int,
    val imageUrl: String? = null,
    var url: String? = null,
    var taskType: Int = 0
) {
    var status: Int = 0
    var progress: Int = 0
    /**
     * Taken from device and event id at construction, for example device "A" and event "7" give
     * "A_7". A null part becomes empty, and addTaskInDownloadTaskList overwrites this value with
     * the id it is given.
     */
    var videoId: String = getVideoId(deviceID, eventId)
    /** Where a time album (taskType 1) is written. */
    var timeFilePath: String? = null
}
