package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class AddVoicePacketResponse implements java.io.Serializable {
    public static class WarnVoicePacketInfo implements java.io.Serializable {
    }
}
