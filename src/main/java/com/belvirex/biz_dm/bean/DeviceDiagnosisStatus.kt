package com.belvirex.biz_dm.bean

import java.io.Serializable

/**
 * 设备诊断状态与诊断码
 */
data class DeviceDiagnosisStatus(
    val deviceId: String? = null,    //设备id
    val diagnosisStatus: Int? = null,    //诊断状态
    val newDiagTimeStamp: Long? = null,  //诊断状态改变时间
    val authorizationCode: String? = null, //诊断码
    val authTime: Long? = null, //诊断码授权时间戳
    val repeat: Boolean? = null, //该设备是否已申请过诊断码
) :Serializable
