package com.raldatro.lib_common_data.bean

/**
 * 人脸更新数据事件类
 *
 * data class：提供equals、hashCode、toString等实现
 */
data class FaceUpdateEvent(
    val faceItem: FaceItem? = null
)
