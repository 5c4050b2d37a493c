package com.raldatro.lib_mqtt.event;

/**
 * Marks a device reply that MqttCallbackImpl parses from an MQTT message and posts on EventBus.
 */
public interface ResponseEvent {
}
