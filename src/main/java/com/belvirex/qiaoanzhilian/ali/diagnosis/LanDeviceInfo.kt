package com.belvirex.qiaoanzhilian.ali.diagnosis

/**
 * Fields are mutable and nullable, so any may be unset. The free and total counts default to 0,
 * and supportDiagnosisMode defaults to false when absent.
 */
data class LanDeviceInfo(var ip: String? = null,
                         var port: Int? = null,
                         var total: Int = 0,
                         var free: Int = 0,
                         var szMacAddr: String? = null,

                         var firmware_ver: String? = null,
                         var product_name: String? = null,
                         var DeviceUID: String? = null,
                         var u32language: Int? = 0,
                         var system_model: String? = null,
                         var company_name: String? = null,
                         var ethMacAddr: String? = null,
                         var u32sensor_type: Int? = 0,
                         var software_framework: String? = null,
                         var ext_ver: String? = null,
                         var cpu_info: String? = null,
                         var json_str: String? = null,
                         var supportDiagnosisMode: Boolean = false
)
