/*
 * Lists voice packets using the WarnVoicePacketInfo type from AddVoicePacketResponse.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.List;

/**
 * The lock's warning voice packets.
 */
public class VoicePacketListResponse extends NewBaseHeader {

    /**
     * Null when the list is absent.
     */
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> voice_packet_list;

    public List<AddVoicePacketResponse.WarnVoicePacketInfo> getVoice_packet_list() {
        return voice_packet_list;
    }
}
