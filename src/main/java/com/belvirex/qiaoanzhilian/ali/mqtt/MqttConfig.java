package com.belvirex.qiaoanzhilian.ali.mqtt;

/**
 * The app's default MQTT broker (host:port; the client puts its scheme before it), used until the
 * device list names a cluster. The system property belvirex.mqtt, when set, points it elsewhere.
 */
public class MqttConfig {

    public static String SERVER_URL = server("mqtt.vendorcloud.example:8883");

    /** The broker of the test environment; forTesting picks the test-team one. */
    public static String getTmpMQTTServer(boolean forTesting) {
        return server(forTesting ? "mqtttest.vendorcloud.example:8883" : "mqttdev.vendorcloud.example:8883");
    }

    private static String server(String defaultServer) {
        String url = System.getProperty("belvirex.mqtt");
        return url == null ? defaultServer : url.replaceFirst("^[a-z]+://", "");
    }
}
