/*
 * Success carries the whole response; failure carries only a code string, with no message.
 */
package com.belvirex.biz_dm.view;

import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

/**
 * Receives the alarm voice packets a device model can play.
 */
public interface GetVoicePacketListView {

    void getVoicePacketListSuccess(VoicePacketListResponse response);

    void getVoicePacketListFail(String code);
}
