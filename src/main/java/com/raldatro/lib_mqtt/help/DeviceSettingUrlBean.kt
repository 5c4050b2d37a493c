package com.raldatro.lib_mqtt.help

import javax.net.ssl.SSLSocketFactory

/**
 * One broker connection: its URI (Config.HEAD + mqtt_url), the TLS factory for its cluster (null
 * when none could be made) and the reply topics to subscribe once connected.
 */
class DeviceSettingUrlBean(
    val serverUri: String,
    val sslSocketFactory: SSLSocketFactory?,
    val subscriptionTopics: List<String>
)
