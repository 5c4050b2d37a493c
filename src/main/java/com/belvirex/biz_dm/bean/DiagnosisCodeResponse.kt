package com.belvirex.biz_dm.bean

import com.raldatro.lib_common_data.bean.NewBaseHeader

/**
 * 生成设备诊断码
 */
data class DiagnosisCodeResponse(
    val authorizationCode: String, //诊断码
) :NewBaseHeader()
