/*
 * Sends IO-control commands to a P2P camera so that screen code can query or change device state,
 * such as storage, time zone, zoom, volume, playback lists and video calls. Each method builds a
 * payload and passes it with a fixed command code to TK_sendIOCtrlToChannel on one shared channel.
 * Nothing here waits for or reads a reply. Any call made before setChannel goes to channel 0.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;

import java.util.Calendar;

public class P2PCommander {

    /**
     * The channel that every command in this class is sent on; it starts at 0 and is replaced only
     * by setChannel.
     */
    private int firstCreateChannel = 0;

    /**
     * Set once in the constructor; every method calls through it with no null check of its own.
     */
    private final P2PCamera CAMERA;

    public P2PCommander(P2PCamera p2PCamera) {
        CAMERA = p2PCamera;
    }

    /**
     * Affects only commands sent after this call.
     */
    public void setChannel(int newSelectChannel) {
        firstCreateChannel = newSelectChannel;
    }

    //获得SD卡剩余空间
    public void getSDCardState() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66352, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());

    }

    // 获取网络状态
    public void getInternetStatus() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 327698, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
    }

    // 获取设备时区
    public void getTimeZone(NewDeviceInfo newDeviceInfo) {
        // With device info, code 5042 with four zero bytes is sent when the feature list contains
        // 2043 or the device reports DLS support; if neither holds, nothing is sent, but the 5042
        // log line still runs. Without device info, code 5024 with a time-zone struct is sent
        // instead.
        if (newDeviceInfo != null) {
            if (newDeviceInfo.getFeatureList() != null && newDeviceInfo.getFeatureList().contains(2043)) {
                CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5042, new byte[4]);
            } else if (newDeviceInfo.getSupportIsDls()) {
                CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5042, new byte[4]);
            }

            LogUtil.e("IOTCamera", "获取设备时区11:5042");
        } else {
            CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
            LogUtil.e("IOTCamera", "获取设备时区22:5024");
        }
    }

    // 获取回放录像事件列表
    public void getPlaybackList(int iChannel, long inStartTime, int recordType) {
        // 获取某个时间段的录像事件列表
        CAMERA.TK_sendIOCtrlToChannel(
                firstCreateChannel,
                66328,
                AVIOCtrlDefine.SMsgAVIoctrlListEventReq.parseConent(iChannel, inStartTime / 1000, (byte) recordType, (byte) 0));

        // The request's own channel field is iChannel, while the transport channel stays
        // firstCreateChannel. inStartTime is divided by 1000, so the request carries seconds
        // rather than milliseconds. The byte cast keeps only the low 8 bits of recordType.
        LogUtil.e("IOTCamera", "获取回放录像事件列表列表:66328");
    }

    //获取回放录像报警时间列表
    public void getAlarmRecordTimeList(int videoChannelIndex, long inStartTime) {
        // Unlike getPlaybackList, inStartTime is passed through without dividing by 1000.
        CAMERA.TK_sendIOCtrlToChannel(
                firstCreateChannel,
                327696,
                AVIOCtrlDefine.SMsgAVIoctrlAlarmRecordReq.parseContent(videoChannelIndex, inStartTime));

        LogUtil.e("IOTCamera", "获取回放录像报警时间列表:327696");

    }

    //获取变焦变倍
    public void getZoom() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel,
                69635,
                new byte[4]);
        LogUtil.e("IOTCamera", "获取变焦变倍:69635");

    }

    //获取三目变焦变倍  倍数
    public void getZoomThree() {
        LogUtil.i("IOTCamera", "获取三目变焦变倍 倍数");
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306381, new byte[4]);
    }

    //设置三目变焦变倍
    public void setZoomThree(int zoom) {
        LogUtil.i("IOTCamera", "设置三目变焦变倍");
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306383, AVIOCTRLDEFs.SMsgAVIoctrlSetZoomReq.parseContent(zoom));
    }

    //同步手机时间
    public void syncPhoneTime() {
        Calendar cal = Calendar.getInstance();//获得当前时间
        int zoneOffset = cal.getTimeZone().getOffset(cal.getTimeInMillis());//时区偏移量
        // Adds the phone's current UTC offset, which includes daylight saving, and subtracts a
        // fixed 8 hours, then converts to seconds. For example, on a phone at UTC+8 the two terms
        // cancel, so the value is plain epoch seconds. At UTC+0, 28800 is subtracted from epoch
        // seconds.
        long time = (System.currentTimeMillis() - (8 * 60 * 60 * 1000L) + zoneOffset) / 1000;

        // The value is packed as a little-endian long.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 32777, Packet.longToByteArray_Little(time));
        LogUtil.e("IOTCamera", "同步手机时间:" + time);

    }

    //获取清晰度
    public void getClarity() {
        CAMERA.commandGetQVGAWithChannel(firstCreateChannel);
    }


    //获取翻转模式
    public void getFlip() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 66418, AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq.parseContent(0));
        LogUtil.e("IOTCamera", "翻转模式:66418");

    }

    //获取侦测事件录像
    public void getDetectEventsVideoList(int channel, long timeStamp, int maxCount, NewDeviceInfo deviceInfo) {
        boolean supportTimeCursor;
        if (deviceInfo != null) {
            // The time cursor is requested only when both DeviceConfig checks pass. Null device
            // info always turns it off.
            supportTimeCursor = DeviceConfig.supportTimeCursor(deviceInfo) && DeviceConfig.supportEventEndTime(deviceInfo);
        } else {
            supportTimeCursor = false;
        }
        // timeStamp is converted from milliseconds to seconds. maxCount is passed through
        // unchanged.
        CAMERA.TK_sendIOCtrlToChannel(
                firstCreateChannel, 805306373,
                AVIOCtrlDefine.SMsgAVIoctrlEventRecordListReq.parseConent(
                        channel, timeStamp / 1000, maxCount, (byte) 0, supportTimeCursor));
        LogUtil.e("IOTCamera", "获取侦测事件录像:805306373");
    }

    //曝光
    public void getOverexposure() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 262290,
                new byte[4]);
    }

    //拍摄图片
    public void setIpCam() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306375, AVIOCTRLDEFs.SMsgAVIoctrlGetIDRFrameReq.parseContent(0));
    }

    //获取喇叭和麦克风音量
    public void getVolume() {
        CAMERA.TK_sendIOCtrlToChannel(
                firstCreateChannel,
                805306379,
                new byte[4]);

    }

    //设置音量(设置麦克风或者喇叭)
    public void setVolume(int value, int speaker) {
        // Both ints are cast to byte, so only their low 8 bits are sent. The first field is fixed
        // at 0.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306377,
                AVIOCtrlDefine.SMsgAVIoctrlSetVolumeReq.parseConent(0, (byte) value, (byte) speaker)
        );
    }

    //video call
    public void setVideoCallStart(
            int accessToken,
            int connectIndex,
            int isSupportVideoPacketPauseOrResume,
            int chatMode,
            int isSupportGetVideocallInfo,
            int isSupportSingleCall,
            int establishLinkTimeout
    ) {
        // accessToken is sent as an int. Every other argument is cast to byte, so values above 255
        // wrap.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 850, AVIOCtrlDefine.SMsgAVIoctrlGetVideoCallStartReq.parseContent(accessToken, (byte) connectIndex, (byte) isSupportVideoPacketPauseOrResume, (byte) chatMode, (byte) isSupportGetVideocallInfo, (byte) isSupportSingleCall, (byte) establishLinkTimeout));
    }

    public void setVideoCallStop() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 852, new byte[4]);
    }

    public void getOperatorsAndSignals() {
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306424, new byte[4]);
    }

    public void setLinkageReq(int alarmOutIo,int alarmDelayTime,int alarmDuration){
        // Logs the three linkage values before they are sent.
        LogUtil.i("P2PCommander","x = " + alarmOutIo + ",y = " + alarmDelayTime + ", cameraNumber = " + alarmDuration);
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 32796
                , AVIOCtrlDefine.SMsgAVIoctrlSetLinkageReq.parseContent(alarmOutIo,alarmDelayTime,alarmDuration));
    }
    public void setAppCamera(int httpsEnable){
        // The first field of the payload is fixed at 0.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel, 805306444
                , AVIOCtrlDefine.SMsgAVIoctrlCloseAppCameraReq.parseContent(0, httpsEnable));
    }

    public void getVideoCallInfo(String accessId, int accessToken, String devAccount){
        // The first field is fixed at 0. The two strings and the token are packed by the request's
        // parseContent.
        CAMERA.TK_sendIOCtrlToChannel(firstCreateChannel,
                854,
                AVIOCtrlDefine.SMsgAVIoctrlGetVideocallInfoReg.parseContent(0,accessId,accessToken,devAccount));
    }
}
