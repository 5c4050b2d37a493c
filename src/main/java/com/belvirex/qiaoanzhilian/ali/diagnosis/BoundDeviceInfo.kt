/*
 * Holds one bound device's name, model, diagnosis support flag and optional diagnosis,
 * authorization and network details, Serializable so it can be passed whole.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import java.io.Serializable

data class BoundDeviceInfo (
    val uid:String,
    val deviceName: String,
    /**
     * 是否支持故障检测的标志，默认没有
     * */
    val supportDiagnosisMode: Boolean = false,
    val deviceModel: String,
    var newDiagTimeStamp: Long? = null,
    var diagnosisStatus: Int? = null,
    var authTime: Long? = null,
    var deviceIp: String? = null,
    var port:Int?=null,
    var code:String?=null
) :Serializable {

}
