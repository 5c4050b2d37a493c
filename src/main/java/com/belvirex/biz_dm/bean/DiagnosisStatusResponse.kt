package com.belvirex.biz_dm.bean

import com.raldatro.lib_common_data.bean.NewBaseHeader

/**
 * 获取设备诊断状态和诊断码
 */
data class DiagnosisStatusResponse(
    val diagnosisStatuses: List<DeviceDiagnosisStatus>,
) :NewBaseHeader()
