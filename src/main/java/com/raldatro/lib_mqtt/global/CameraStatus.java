package com.raldatro.lib_mqtt.global;

/**
 * The device the next MQTT command goes to. Screens set these before dispatching: commands are
 * published to MqttHelp.publishTopic + UID on the broker Config.HEAD + mMqttUri.
 */
public class CameraStatus {

    /** Device uid, the last segment of the command and reply topics. */
    public static String UID;

    /** Host and port of the device's MQTT broker, without the scheme. */
    public static String mMqttUri;

    /** P2P session id the player last received (IOCTRL 66073); sent with the commands that carry one. */
    public static int SESSION_ID;
}
