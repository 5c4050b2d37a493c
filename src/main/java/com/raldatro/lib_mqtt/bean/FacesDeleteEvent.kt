/*
 * Holds one response as a ResponseEvent data class; every field defaults to null, so callers may
 * supply any subset.
 */
package com.raldatro.lib_mqtt.bean

import com.raldatro.lib_mqtt.event.ResponseEvent

data class FacesDeleteEvent(
    val from_type:String? = null,
    val from_id:String? = null,
    val cmdType:String? = null,
    val cmd: Int?= null,
    val face_id: List<Int>? = null,
    val status: Int? = null,
    val face_num: Int? = null
):ResponseEvent
