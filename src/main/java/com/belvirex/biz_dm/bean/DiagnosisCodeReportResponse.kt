package com.belvirex.biz_dm.bean

import com.raldatro.lib_common_data.bean.NewBaseHeader

/**
 * 获取设备诊断服务器地址
 */
data class DiagnosisCodeReportResponse(
   val url: String, //服务器地址
   val port: Int//服务器端口
) :NewBaseHeader()
