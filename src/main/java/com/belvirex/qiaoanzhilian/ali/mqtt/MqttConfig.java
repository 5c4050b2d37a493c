/*
 * Holds the MQTT broker address the app connects to.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

/**
 * The app's MQTT broker address: production by default, or the broker named by the belvirex.mqtt
 * setting; ComponentManager switches it to the temporary environment's broker.
 */
public class MqttConfig {

    /**
     * Not final, so it can be reassigned. The property is read once, when the class loads.
     */
    public static String SERVER_URL = System.getProperty("belvirex.mqtt", "ssl://mqtt.vendorcloud.example:8883");

    public static String getTmpMQTTServer(boolean forTesting) {
        // The belvirex.mqtt setting wins in both cases; without it, forTesting picks the test
        // broker or else the dev broker.
        return System.getProperty("belvirex.mqtt", forTesting ? "ssl://mqtt-test.vendorcloud.example:8883" : "ssl://mqtt-dev.vendorcloud.example:8883");
    }
}
