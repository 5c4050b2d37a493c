/*
 * Wraps the Paho Android client: mqttInit builds connect options, mqttConnect opens a connection
 * and hands control to a callback on success, subscribeToTopic registers reply topics,
 * publishMessage sends command text, and disconnect closes the client. The object holds no state;
 * the client, options and topics are passed in on every call. Every call catches and only logs its
 * failures, so callers learn of success only through the callbacks and never hear of a failure.
 */
package com.raldatro.lib_mqtt.help

import android.content.Context
import com.belvirex.basic.log.LogUtil
import com.raldatro.lib_mqtt.Config
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import javax.net.ssl.SSLSocketFactory

/**
 * Topics and Paho calls of the MQTT layer.
 *
 * Commands go to publishTopic + device uid; the device answers on subscriptionTopic + uid, so the
 * reply topic of a command is subscriptionTopic followed by the last segment of its topic.
 */
object MqttHelp {

    private const val TAG = "MqttHelp"

    const val publishTopic = "device/request/"

    const val subscriptionTopic = "device/response/"

    /**
     * Login is the account's user id and token. Clients reconnect by themselves, start clean
     * sessions, wait 30 s for a connection and keep it alive every 60 s.
     *
     * With the system property Config.BROKER_PROPERTY set (e.g. "tcp://127.0.0.1:1883") every
     * client connects there instead of to its own server URI; the TLS factory is used only for an
     * ssl:// address.
     */
    @JvmStatic
    fun mqttInit(
        context: Context?,
        userName: String?,
        passWord: String?,
        sslSocketFactory: SSLSocketFactory?
    ): MqttConnectOptions {
        val options = MqttConnectOptions()
        options.isAutomaticReconnect = true
        // A clean session keeps no subscriptions across connections, so topics must be subscribed
        // again after every connect, automatic reconnects included.
        options.isCleanSession = true
        options.connectionTimeout = 30
        options.keepAliveInterval = 60
        // A null user name or password leaves that credential unset instead of failing.
        if (userName != null) options.userName = userName
        if (passWord != null) options.password = passWord.toCharArray()
        val broker = System.getProperty(Config.BROKER_PROPERTY)
        // Replaces the client's own URI for every connection using these options; a missing or
        // empty property keeps it.
        if (!broker.isNullOrEmpty()) options.serverURIs = arrayOf(broker)
        if (sslSocketFactory != null && (broker.isNullOrEmpty() || broker.startsWith("ssl"))) {
            options.socketFactory = sslSocketFactory
        }
        return options
    }

    /**
     * Calls onConnected once the connection is up; a failure is only logged.
     */
    @JvmStatic
    fun mqttConnect(client: MqttAndroidClient, options: MqttConnectOptions, onConnected: () -> Unit) {
        try {
            client.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    LogUtil.i(TAG, "connected ${client.serverURI}")
                    onConnected()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogUtil.e(TAG, "connect ${client.serverURI} failed: $exception")
                }
            })
        } catch (e: Exception) {
            // A synchronous throw from connect is caught here as well, so neither callback runs
            // and nothing reaches the caller.
            LogUtil.e(TAG, "connect ${client.serverURI}: $e")
        }
    }

    /**
     * Subscribes all topics at qos 1 and calls onSubscribed when the broker has granted them.
     */
    @JvmStatic
    fun subscribeToTopic(topics: List<String>, client: MqttAndroidClient, onSubscribed: () -> Unit) {
        try {
            // One qos entry of 1 per topic keeps the two arrays equal in length.
            client.subscribe(topics.toTypedArray(), IntArray(topics.size) { 1 }, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    LogUtil.i(TAG, "subscribed $topics")
                    onSubscribed()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogUtil.e(TAG, "subscribe $topics failed: $exception")
                }
            })
        } catch (e: Exception) {
            LogUtil.e(TAG, "subscribe $topics: $e")
        }
    }

    @JvmStatic
    fun publishMessage(client: MqttAndroidClient, msg: String, topic: String) {
        try {
            // The JSON text is encoded as UTF-8 so non-ASCII values arrive intact.
            val message = MqttMessage(msg.toByteArray(Charsets.UTF_8))
            message.qos = 1
            // Not retained, so the broker keeps no copy to hand to later subscribers.
            message.isRetained = false
            client.publish(topic, message)
        } catch (e: Exception) {
            // Publish errors are logged and swallowed, so callers cannot tell a failed send from a
            // sent one.
            LogUtil.e(TAG, "publish $topic: $e")
        }
    }

    @JvmStatic
    fun disconnect(client: MqttAndroidClient) {
        try {
            client.disconnect()
        } catch (e: Exception) {
            LogUtil.e(TAG, "disconnect ${client.serverURI}: $e")
        }
    }
}
