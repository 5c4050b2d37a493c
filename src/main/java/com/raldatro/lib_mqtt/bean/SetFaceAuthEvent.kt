/*
 * Holds one response as a ResponseEvent data class; all eleven fields are nullable and default to
 * null, so any value left unset stays null.
 */
package com.raldatro.lib_mqtt.bean

import com.raldatro.lib_mqtt.event.ResponseEvent

data class SetFaceAuthEvent(
    val from_type:String? = null,
    val from_id:String? = null,
    val buz_sn:String? = null,
    val user_id:String? = null,
    val cmd: Int?= null,
    val pos:String? = null,
    val feature:String? = null,
    val status: Int? = null,
    val enable: Int? = null,
    val sensitive: Int? = null,
    val areamask: Int? = null
):ResponseEvent
