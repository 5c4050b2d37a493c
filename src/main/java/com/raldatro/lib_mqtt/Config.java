/*
 * Holds the two strings the MQTT layer uses to build broker addresses. Both are compile-time
 * constants, so changing them needs a rebuild.
 */
package com.raldatro.lib_mqtt;

public class Config {

    /** Scheme put in front of a device's mqtt_url to give its broker URI. */
    public static final String HEAD = "ssl://";

    /**
     * System property that points every MQTT client at one broker (for example
     * "tcp://127.0.0.1:1883"). Unset, each client connects to its own server URI.
     */
    public static final String BROKER_PROPERTY = "belvirex.mqtt";
}
