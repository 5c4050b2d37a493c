package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.bean.cloud.BackupCsData

/**
 * A step of the download queue; steps run one after another on the download thread.
 */
abstract class Event(val data: Any? = null) : Runnable

/**
 * What a download of a cloud event needs from the list item it was started from.
 */
data class AddTaskParams(
    val eventId: String?,
    val bucketName: String?,
    val endPoint: String?,
    val date: String?,
    val imageUrl: String?
)

/** The source event of a (collected) cloud video. */
fun convertAddParams(content: BackupCsData): AddTaskParams = AddTaskParams(
    content.source_event_id_list,
    content.source_bucket_name,
    content.source_endpoint,
    content.source_date,
    content.image_url
)

/** Id of the video of an event of a device: all lens tasks of it share it. */
fun getVideoId(deviceId: String?, eventId: String?): String = "${deviceId ?: ""}_${eventId ?: ""}"
