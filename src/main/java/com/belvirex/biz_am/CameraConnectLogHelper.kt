/*
 * Records camera connection and live-view events as monitor logs, and groups every event of one
 * connection attempt under a shared sequence number. A start call (preTkConnect, preAliStart,
 * tkConnect, aliStart) creates that number and stores it in a map shared by all instances, keyed
 * by uid and the instance tag. Later calls look the number up and return without logging when none
 * is stored, so a start must come before them. Each event builds a field map holding the uid and
 * passes it through ClsLogger.typeMonitor and create. When a TK session callback reports code 2,
 * the stored number is also sent to the camera.
 */
package com.belvirex.biz_am

import android.util.Log
import androidx.annotation.Keep
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.util.DateUtil
import com.belvirex.p2p.camera.AVIOCtrlDefine
import com.raldatro.lib_common_data.OtherUtil
import com.tutk.IOTC.Camera

/**
 * Instances with different tags keep separate sequence numbers for the same uid. Instances with
 * the same tag, or with none, read and overwrite each other's entry.
 */
@Keep
class CameraConnectLogHelper(val tag: String? = null) {

    companion object {
        const val SCENE_PRE_CONNECT = "p2p_connect"
        const val SCENE_P2P_CONNECT = "p2p_connect"  //连接
        const val SCENE_LIVE_START = "p2p_live_start" //直播开始

        /**
         * seqNumber缓存map
         */
        private val seqNoMaps: MutableMap<String?, String> by lazy {
            // Held in the companion, so every instance shares it. The key is the uid alone when
            // tag is null or empty, and otherwise the uid followed by the tag: uid "A1" with tag
            // "live" gives "A1live". Only startConnect writes entries, and nothing in this class
            // removes them.
            mutableMapOf<String?, String>()
        }
    }

    /**
     * TJ 连接类型统计
     */

    fun tkConnectType(uid: String?, type: String) {
        uid ?: return
        val seqNo = getSeqNoByUid(uid)
        // An empty result means no start has run for this key, so the event is dropped.
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        bizMap["connect_type"] = type
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "TK_connect_type")
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * [TJ]统计当前通道的状态
     * @param errorCode 具体的状态
     */

    fun tkChannelStatus(uid: String?, channel:Int,errorCode: Int) {
        // isNullOrBlank also rejects an empty or whitespace-only uid, where tkConnectType returns
        // only on null.
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        bizMap["channel_value"] = channel.toString()
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "receiveChannelInfo")
        logger.errorCode(errorCode.toString())
        logger.setBizMap(bizMap)
        logger.create()
    }
    /**
     * 预连接
     */
    fun preTkConnect(uid: String?) {
        uid ?: return
        startConnect(SCENE_PRE_CONNECT, uid, "TK_connect")
    }

    fun preTkDisconnect(uid: String?) {
        uid ?: return
        // The number is read before disconnect is called. An empty result makes disconnect return
        // without logging, and the map entry is left in place.
        disconnect(SCENE_PRE_CONNECT, getSeqNoByUid(uid), "TK_disconnect", uid)
    }

    /**
     * 预连接建立后的回调
     */
    fun preTkOnConnected(uid: String?, camera: Camera?, errorCode: Int) {
        uid ?: return
        onConnect(SCENE_PRE_CONNECT, uid, "receiveSessionInfo", errorCode.toString())
        // Only error code 2 sends the sequence number to the camera; other codes are just logged.
        if (errorCode == 2) {
            tkSentConnectedMessage2Camera(uid, camera)
        }
    }

    fun preAliStart(uid: String?) {
        startConnect(SCENE_PRE_CONNECT, uid, "start")
    }

    fun preAliStop(uid: String?) {
        // Builds the same key as getSeqNoByUid but reads the map directly, so the debug log is
        // skipped. The empty check repeats the one inside disconnect.
        val realKey = if (tag.isNullOrEmpty()) uid else uid + tag
        val seqNo = seqNoMaps[realKey] ?: ""
        if (seqNo.isNotEmpty()) {
            disconnect(SCENE_PRE_CONNECT, seqNo, "stop", uid)
        }
    }

    /**
     * 通用方法，成功否
     */
    fun preAliOnConnected(uid: String?, method: String, errorCode: String) {
        onConnect(SCENE_PRE_CONNECT, uid, method, errorCode)
    }


    fun tkConnect(uid: String?) {
        startConnect(SCENE_P2P_CONNECT, uid, "TK_connect")
    }

    //预览的连接时长
    fun tkConnectSpendTime(uid: String?, startConnectTime: Long) {
        if (uid.isNullOrBlank() || startConnectTime <= 0) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        // Elapsed milliseconds from the caller's start time to now. With a start of 1000 and a
        // current time of 1750, "750" is logged. A start time of zero or less is rejected above,
        // so unset times produce no log.
        val connectTime = System.currentTimeMillis() - startConnectTime
        bizMap["connect_time"] = connectTime.toString()
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "TK_connect_spend_time")
        logger.setBizMap(bizMap)
        logger.create()
    }

    fun aliConnectSpendTime(uid: String?, startConnectTime: Long) {
        if (uid.isNullOrBlank() || startConnectTime <= 0) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        val connectTime = System.currentTimeMillis() - startConnectTime
        bizMap["connect_time"] = connectTime.toString()
        LogUtil.d("xsh", " connectTime==> $connectTime")
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "ali_connect_spend_time")
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * 调用call 的返回
     */
    fun tkCallStatus(uid: String?, errorCode: Int) {
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        // Logged under the live-start scene, but still keyed by the sequence number of the connect
        // attempt.
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_LIVE_START, "tk_call_status")
        logger.errorCode(errorCode.toString())
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * 阿里的调用 call 的返回
     */
    fun aliCallStatus(uid: String?, errorCode: Int) {
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_LIVE_START, "ali_call_status")
        logger.errorCode(errorCode.toString())
        logger.setBizMap(bizMap)
        logger.create()
    }

    fun tkOnConnect(uid: String?, camera: Camera?, errorCode: Int) {
        // Goes through the public onConnect, so the tag is prefixed to the method name.
        // preTkOnConnected calls the private overload directly and gets no prefix.
        onConnect(uid, "receiveSessionInfo", errorCode.toString())
        if (errorCode == 2) {
            tkSentConnectedMessage2Camera(uid, camera)
        }
    }

    /**
     * tk和ali共用
     */
    fun onConnect(uid: String?, method: String, errorCode: String) {
        LogUtil.d("CLS", "onConnect uid $uid")
        uid ?: return
        var methodName = method
        // The tag is joined to the method with a space: tag "live" and method "receiveSessionInfo"
        // give "live receiveSessionInfo". A null or empty tag leaves the name unchanged.
        if (tag != null && tag.isNotEmpty()) {
            methodName = "$tag $method"
        }
        onConnect(SCENE_P2P_CONNECT, uid, methodName, errorCode)
    }

    fun tkDisconnect(uid: String?) {
        uid ?: return
        disconnect(SCENE_P2P_CONNECT, getSeqNoByUid(uid), "TK_disconnect", uid)
    }

    /**
     * 把建联日志的seq_no发送给设备
     */
    fun tkSentConnectedMessage2Camera(uid: String?, camera: Camera?) {
        camera ?: return
        uid ?: return
        // There is no empty check here. If no start has run for this key, the camera receives the
        // empty string returned by the lookup.
        val currentSeqNumber = getSeqNoByUid(uid)
        // Sent on channel 0, with a payload that SMsgAVIoctrlSendClientInfoReq.parseContent builds
        // from the sequence number.
        camera.TK_sendIOCtrlToChannel(
            0,
            805306430,
            AVIOCtrlDefine.SMsgAVIoctrlSendClientInfoReq.parseContent(
                currentSeqNumber
            )
        )
        Log.d("CLS", "发送p2p建联日志：seq_no:$currentSeqNumber")
    }

    fun aliStart(uid: String?) {
        startConnect(SCENE_P2P_CONNECT, uid, "start $tag")
    }

    fun aliStop(uid: String?) {
        val realKey = if (tag.isNullOrEmpty()) uid else uid + tag
        val seqNo = seqNoMaps[realKey] ?: ""
        // The lookup result goes straight to disconnect, which drops the event when it is empty.
        disconnect(SCENE_P2P_CONNECT, seqNo, "stop $tag", uid)
    }

    /**
     * [TJ]云台方向旋转触发的时间点
     */
    fun tkGimbalDirection(uid: String?, direction: Int) {
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        bizMap["direction"] = direction.toString()
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_LIVE_START, "tk_gimbal_direction")
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * [TJ]最终选中的连接模式
     */
    fun tkConnectMode(uid: String?, mode: Int) {
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        bizMap["connect_mode"] = mode.toString()
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "tk_connect_mode")
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * 开始连接
     * @param scene 大场景，预览，通话等
     * @param uid 当前设备uid
     * @param method 方法类型
     */
    private fun startConnect(scene: String, uid: String?, method: String) {
        uid ?: return
        // Each start makes a fresh number and overwrites any earlier one for the key, so every
        // event logged afterwards belongs to the new attempt.
        val seqNo = generateSeqNo()
        val realKey = if (tag.isNullOrEmpty()) uid else uid + tag
        seqNoMaps[realKey] = seqNo
        LogUtil.d("CLS", "startConnect:$realKey seqNo:$seqNo")
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        val logger = ClsLogger.typeMonitor(seqNo, scene, method)
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * 连接回调，算是一个通用得
     * @param scene 大场景，预览，通话等
     * @param method 方法类型
     * @param uid 当前设备uid
     * @param errorCode 错误码
     */
    private fun onConnect(scene: String, uid: String?, method: String, errorCode: String) {
        uid ?: return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        val logger = ClsLogger.typeMonitor(seqNo, scene, method)
        logger.errorCode(errorCode)
        logger.setBizMap(bizMap)
        logger.create()
    }


    /**
     * 断开连接
     * @param scene 大场景，预览，通话等
     * @param method 方法类型
     * @param seqN0 请求序列号
     * @param uid 当前设备uid
     */
    private fun disconnect(scene: String, seqN0: String, method: String, uid: String?) {
        // The sequence number arrives as a parameter instead of being looked up here. An empty
        // number or a blank uid cancels the log.
        if (seqN0.isEmpty()) return
        if (uid.isNullOrBlank()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        val logger = ClsLogger.typeMonitor(seqN0, scene, method)
        logger.setBizMap(bizMap)
        logger.create()
    }

    /**
     * 生成seq number
     */
    private fun generateSeqNo(): String {
        //时间戳+3位随机数
        return DateUtil.getDayMillSecond() + OtherUtil.getNumberRandom(3)
    }

    private fun getSeqNoByUid(uid: String?): String {
        // A missing entry comes back as an empty string. Every caller except
        // tkSentConnectedMessage2Camera treats that as the signal to skip logging.
        val realKey = if (tag.isNullOrEmpty()) uid else uid + tag
        val seqNo = seqNoMaps[realKey] ?: ""
        LogUtil.d("CLS", "key:$uid ,get seq number :$seqNo")
        return seqNo
    }

    /**
     * 直播帧延迟
     */
    fun frameDelay(uid: String?, delay: Int) {
        if (uid.isNullOrBlank()) return
        val seqNo = getSeqNoByUid(uid)
        if (seqNo.isEmpty()) return
        val bizMap = mutableMapOf<String, Any>()
        bizMap["uid"] = uid
        // The delay is stored as its decimal string; its unit is whatever the caller passes.
        bizMap["live_frame_delay"] = "$delay"
        val logger = ClsLogger.typeMonitor(seqNo, SCENE_P2P_CONNECT, "live_frame_delay")
        logger.setBizMap(bizMap)
        logger.create()
    }

}
