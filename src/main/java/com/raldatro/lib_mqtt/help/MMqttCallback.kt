package com.raldatro.lib_mqtt.help

import com.raldatro.lib_mqtt.base.MqttCallbackImpl

/**
 * Callback of the MqttAndroidClient connections: posts each device reply as its event, as
 * MqttCallbackImpl does for the BaseMqttClient connections.
 */
class MMqttCallback : MqttCallbackImpl()
