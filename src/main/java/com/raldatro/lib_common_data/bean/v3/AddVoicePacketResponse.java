/*
 * Only defines the packet record type. The response adds no fields to NewBaseHeader, and
 * VoicePacketListResponse reuses WarnVoicePacketInfo for its list, so both replies share one
 * record shape.
 */
package com.raldatro.lib_common_data.bean.v3;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;

/**
 * Reply of adding a lock warning voice packet; WarnVoicePacketInfo describes one packet.
 */
public class AddVoicePacketResponse extends NewBaseHeader {

    /**
     * A voice packet: its id (the device's alarm sound number), name and file.
     */
    public static class WarnVoicePacketInfo implements Serializable {

        /**
         * Kept as text, not a number. There are no setters, so every value comes only from the
         * parsed reply.
         */
        private String voice_packet_id;
        private String alias;
        private String download_url;

        public String getVoice_packet_id() {
            return voice_packet_id;
        }

        public String getAlias() {
            return alias;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
