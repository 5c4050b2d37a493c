/*
 * Helpers that sort, search and filter lock-user, event-image and voice-packet lists from the lock
 * screens, and check whether a device name belongs to an already bound device. Every list helper
 * reads its input list and leaves it unchanged. A lookup that finds nothing gives null, -1, false
 * or an empty list rather than throwing. The bound-device check is the only helper with outside
 * state: it reads the device list from MainPageHelper each time it is called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse

object CollectionUtil {

    /**
     * 集合进行排序
     */
    fun getPrintInfoList(list: List<LockUserListResponse.LockUserPrintInfo>
    ): List<LockUserListResponse.LockUserPrintInfo> {
        // sortedBy is stable, so entries with the same type keep their incoming order, and the
        // result is a new list.
        val compareInfoList = list.sortedBy { lockUserPrintInfo ->
            lockUserPrintInfo.type
        }
        return compareInfoList
    }


    fun getLockUserInfo(
        pwdType: Int,
        list: List<LockUserListResponse.LockUserPrintInfo>
    ): LockUserListResponse.LockUserPrintInfo? {
        // Only the first entry of that type is returned, so later duplicates are ignored; null if
        // none match.
        return list.find {
            it.type == pwdType
        }
    }


    fun findLockUserInfo(pwdType: Int, list: List<LockUserListResponse.LockUserPrintInfo>): Int {
        // Gives -1 when no entry has this type, so callers must check before indexing with it.
        return list.indexOfFirst {
            it.type == pwdType
        }
    }

    /**
     * 从集合中对事件类型进行分类
     */
    fun findEventType(
        type: Int,
        list: ArrayList<CloudThumbnailListRsp.EventImageInfo>,
    ): List<CloudThumbnailListRsp.EventImageInfo> {
        // Every matching entry is kept, in list order; no match gives an empty list.
        return list.filter {
            it.event_type == type
        }
    }

    /**
     * 从集合中找到某项
     */
    fun findCurrentVoiceId(
        voiceId: String,
        list: List<AddVoicePacketResponse.WarnVoicePacketInfo>
    ): AddVoicePacketResponse.WarnVoicePacketInfo? {
        return list.find {
            it.voice_packet_id == voiceId
        }
    }

    /**
     * 从集合中找到姓名
     */
    fun findUserNameExist(
        list: List<LockUserListResponse.LockUserInfo>,
        userName: String
    ): Boolean {
        // Name match is exact and case-sensitive; duplicates still count once as existing.
        val findFirst = list.find {
            it.userName == userName
        }

        return (findFirst != null)
    }

    /**
     * 判断当前蓝牙设备是否已经绑定
     */
    fun deviceIsHasBeenBind(deviceName: String): Boolean {
        val deviceListData = MainPageHelper.getDeviceListData()

        // A null or empty device list counts as not bound, so no name lookup happens.
        if (deviceListData.isNullOrEmpty()) {
            return false;
        } else {
            val findFirst = deviceListData.find {
                // Each device's macAddress is run through StringsUtil.getBleName and compared
                // exactly with the given name; the first hit ends the search.
                StringsUtil.getBleName(it.macAddress) == deviceName
            }

            return (findFirst != null);
        }
    }

}
