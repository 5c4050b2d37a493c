/*
 * Turns device data into values the diagnosis screens use. parseDeviceInfo slices a LAN reply of
 * at least 2368 bytes into fixed-offset fields. It decodes little-endian integers with P2PPacket
 * and text with the NUL-terminated getString helper. It reads the trailing 2048-byte JSON block to
 * set supportDiagnosisMode. The getName extensions pick display names, falling back to random
 * four-character text from OtherUtil. createBoundDeviceInfo wraps a NewDeviceInfo with such a name
 * and NewDeviceConfig's diagnosis flag.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis

import android.content.Context
import com.belvirex.biz_dm.config.NewDeviceConfig
import com.belvirex.common.util.AppUtil
import com.belvirex.p2p.camera.P2PPacket
import com.belvirex.qiaoanzhilian.R
import com.raldatro.lib_common_data.OtherUtil
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import org.json.JSONObject

/**
 * parseDeviceInfo fills most fields by position, so the order of these parameters decides which
 * byte range lands in which property.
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

fun NewDeviceInfo.createBoundDeviceInfo(): BoundDeviceInfo {
    /**
     * Values are passed by position in this order: uid, display name from the application context,
     * diagnosis flag, model.
     */
    return BoundDeviceInfo(
        uId,
        getName(AppUtil.getApplication()),
        NewDeviceConfig.supportDiagnosisMode(this),
        deviceModel
    )
}

/**
 * Reads the bytes as a NUL-terminated string.
 */
fun ByteArray.getString(): String {
    return buildString {
        this@getString.forEach {
            // Returning from buildString stops at the first zero byte, so padding after the text
            // is dropped; with no zero byte every byte is kept. Each byte becomes a char through
            // its numeric value.
            if (it.toInt() == 0) return@buildString
            append(it.toChar())
        }
    }
}

fun LanDeviceInfo?.getName(): String {
    return when {
        this == null -> {
            OtherUtil.getStringRandom(4)
        }
        // Null and empty UIDs both fall back to random text.
        DeviceUID.isNullOrEmpty() -> {
            OtherUtil.getStringRandom(4)
        }
        else -> {
            // Otherwise the name is the first four characters of the UID, e.g. "ABCD1234" gives
            // "ABCD".
            DeviceUID?.substring(0, 4) ?: ""
        }
    }
}


fun NewDeviceInfo?.getName(context: Context): String {
    return when {
        this == null -> {
            context.getString(R.string.camera_name_holder, OtherUtil.getStringRandom(4))
        }
        nickName.isNullOrEmpty() -> {
            // Without a nickname the MAC is used. For example, substring(12) of
            // "AA:BB:CC:DD:EE:FF" is "EE:FF", which becomes "EEFF" inside the camera_name_holder
            // text.
            if (macAddress.isNullOrEmpty()) {
                context.getString(R.string.camera_name_holder, OtherUtil.getStringRandom(4))
            } else {
                context.getString(R.string.camera_name_holder, macAddress?.run{
                    substring(12).replace(":", "")
                } ?: "")
            }
        }
        else -> {
            nickName?: ""
        }
    }
}

fun supportDiagnosisMode(data: String): Boolean {
    return try {
        val json = JSONObject(data)
        // JSONObject throws on bad text, and getInt throws when the key is missing or not numeric.
        // Both cases end in the catch and give false; only the value 1 enables the mode.
        val supportCodePush = json.getInt("support_diag_mode")
        supportCodePush == 1
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun parseDeviceInfo(data: ByteArray, ip: String, port: Int): LanDeviceInfo? {
    // The last block ends at 320 + 2048 = 2368, so shorter replies return null before any copy
    // could run past the end.
    if (data.size < 2368) return null
    val productKeyArray = ByteArray(4)
    // Each block starts where the previous one ends, e.g. 8 + 24 = 32 for the block after the
    // version bytes.
    System.arraycopy(data, 0, productKeyArray, 0, 4)

    val dmKeyArray = ByteArray(4)
    System.arraycopy(data, 4, dmKeyArray, 0, 4)

    val versionArray = ByteArray(24)
    System.arraycopy(data, 8, versionArray, 0, 24)

    val studentIDArray = ByteArray(24)
    System.arraycopy(data, 32, studentIDArray, 0, 24)

    val cpuArray = ByteArray(64)
    System.arraycopy(data, 56, cpuArray, 0, 64)

    val cpuArray2 = ByteArray(64)
    System.arraycopy(data, 120, cpuArray2, 0, 64)

    val functionMaskArray = ByteArray(4)
    System.arraycopy(data, 184, functionMaskArray, 0, 4)

    val deviceModelArray = ByteArray(16)
    System.arraycopy(data, 188, deviceModelArray, 0, 16)

    val productNameArray = ByteArray(24)
    System.arraycopy(data, 204, productNameArray, 0, 24)

    val familyNameArray = ByteArray(24)
    System.arraycopy(data, 228, familyNameArray, 0, 24)

    val memoryArray = ByteArray(4)
    System.arraycopy(data, 252, memoryArray, 0, 4)

    val deviceClassArray = ByteArray(16)
    System.arraycopy(data, 256, deviceClassArray, 0, 16)

    val subFamilyNameArray = ByteArray(24)
    System.arraycopy(data, 272, subFamilyNameArray, 0, 24)

    val extModelNameArray = ByteArray(24)
    System.arraycopy(data, 296, extModelNameArray, 0, 24)

    val devicePublicInfo = ByteArray(2048)
    System.arraycopy(data, 320, devicePublicInfo, 0, 2048)

    // The 2048-byte block is cut at its first NUL before JSON parsing, so trailing zero padding
    // never reaches JSONObject.
    val devicePublicInfoString = devicePublicInfo.getString()
    // Arguments after ip and port are positional. The productKey integer goes into total, dmKey
    // into free, and so on, so the bytes at offset 120 (cpuArray2) land in DeviceUID. Only
    // json_str and the flag are named.
    return LanDeviceInfo(
        ip,
        port,
        P2PPacket.byteArrayToInt_Little(productKeyArray),
        P2PPacket.byteArrayToInt_Little(dmKeyArray),
        versionArray.getString(),
        studentIDArray.getString(),
        cpuArray.getString(),
        cpuArray2.getString(),
        P2PPacket.byteArrayToInt_Little(functionMaskArray),
        deviceModelArray.getString(),
        productNameArray.getString(),
        familyNameArray.getString(),
        P2PPacket.byteArrayToInt_Little(memoryArray),
        deviceClassArray.getString(),
        subFamilyNameArray.getString(),
        extModelNameArray.getString(),
        json_str = devicePublicInfoString,
        supportDiagnosisMode = supportDiagnosisMode(devicePublicInfoString)
    )
}
