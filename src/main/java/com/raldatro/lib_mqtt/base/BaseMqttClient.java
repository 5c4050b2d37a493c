/*
 * Wraps a Paho MqttAsyncClient together with the connect options it was built with, giving callers
 * one object per broker connection. The nested Builder collects credentials, server URL, socket
 * factory and timing. build() turns these into options through MqttHelp.mqttInit and then creates
 * the client with in-memory persistence. After build, connect() starts the asynchronous connect,
 * subscribe, unsubscribe and disconnect act on the same client, and close() disconnects before
 * releasing it. Every MqttException after build is caught and logged, so callers see failures only
 * in the log, through isConnected(), or through the callback set on the client.
 */
package com.raldatro.lib_mqtt.base;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.help.MqttHelp;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import javax.net.ssl.SSLSocketFactory;

/**
 * One connection to one broker (Paho async client). Failures are logged, not thrown.
 */
public class BaseMqttClient {

    /**
     * The same tag is used by MqttCallbackImpl and SSLHandler, so one log filter shows
     * certificate, connection and message problems together.
     */
    private static final String TAG = "mqtt_connect";

    /**
     * Fixed at build time, and every connect() reuses these same options. Changed credentials or
     * timing need a new instance from Builder.
     */
    private final MqttAsyncClient client;
    private final MqttConnectOptions options;

    /**
     * Private, so instances come only from Builder.build, whose options have always passed through
     * MqttHelp.mqttInit.
     */
    private BaseMqttClient(MqttAsyncClient client, MqttConnectOptions options) {
        this.client = client;
        this.options = options;
    }

    /**
     * Exposes the raw client for calls this class does not wrap, such as setting the callback or
     * publishing. Those calls skip the logging used here.
     */
    public MqttAsyncClient getClient() {
        return client;
    }

    public void connect() {
        try {
            // Returns at once. The result arrives later through the callback set on the client,
            // and only errors raised before the attempt starts land in the catch.
            client.connect(options);
        } catch (MqttException e) {
            // The server URI is logged so that failures of several clients can be told apart.
            LogUtil.e(TAG, "connect " + client.getServerURI() + ": " + e);
        }
    }

    /**
     * The listener hears only of success.
     */
    public void subscribe(String[] topics, int[] qos, MqttClient.SubscribeListener listener) {
        try {
            // topics and qos are parallel arrays: qos[i] applies to topics[i], so both must have
            // the same length. The user context is null because the listener is captured directly.
            client.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // listener may be null. The subscription still goes ahead, but its success is
                    // not reported.
                    if (listener != null) {
                        listener.subscribeSuccess();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Asynchronous refusals, for example from the broker, reach only this log
                    // line.
                    LogUtil.e(TAG, "subscribe failed: " + exception);
                }
            });
        } catch (MqttException e) {
            // Errors raised before the request is sent land here rather than in onFailure.
            LogUtil.e(TAG, "subscribe: " + e);
        }
    }

    public void unsubscribe(String topic) {
        try {
            // No listener is attached, so completion is never observed and only synchronous errors
            // are logged.
            client.unsubscribe(topic);
        } catch (MqttException e) {
            LogUtil.e(TAG, "unsubscribe: " + e);
        }
    }

    public void disconnect() {
        try {
            // The check makes a second disconnect, or one made before any connect, do nothing.
            if (client.isConnected()) {
                // Asynchronous: this returns before the connection is actually down.
                client.disconnect();
            }
        } catch (MqttException e) {
            LogUtil.e(TAG, "disconnect: " + e);
        }
    }

    public void close() {
        // Disconnect comes first because Paho will not close a client that is still connected.
        // Once closed, the wrapped client cannot connect again, so build a new instance.
        disconnect();
        try {
            client.close();
        } catch (MqttException e) {
            LogUtil.e(TAG, "close: " + e);
        }
    }

    /**
     * Live state of the Paho client, which automatic reconnect can change at any moment.
     */
    public boolean isConnected() {
        return client.isConnected();
    }

    /**
     * The URI that was given to Builder.serverUrl when the client was created.
     */
    public String getServerUri() {
        return client.getServerURI();
    }

    /**
     * Fields left unset keep Java defaults: null strings, false flags and zero ints. build()
     * applies all four of its timing and session setters whether or not they were set.
     */
    public static class Builder {
        /**
         * clientId and serverUrl go straight to the MqttAsyncClient constructor, which validates
         * them.
         */
        private String clientId;
        private String userName;
        private String passWord;
        private String serverUrl;
        private boolean autoReconnect;
        private boolean cleanSession;
        private boolean retained;
        private int timeOut;
        private int keepAliveInterval;
        /**
         * May be null, for example when SSLHandler.getSSLSocket could not read its CA. It is
         * passed to MqttHelp.mqttInit unchanged.
         */
        private SSLSocketFactory sslSocketFactory;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder passWord(String passWord) {
            this.passWord = passWord;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder autoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder cleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        /** Whether published messages are kept by the broker; publishing goes through MYSettingHelperImpl. */
        public Builder retained(boolean retained) {
            this.retained = retained;
            return this;
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder keepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        /**
         * The client keeps serverUrl as its server URI; the address it connects to follows
         * MqttHelp.mqttInit (Config.BROKER_PROPERTY when set).
         */
        public BaseMqttClient build(Context context) throws MqttException {
            // mqttInit runs first, so the four setters below override whatever it chose for
            // reconnect, session, timeout and keep-alive.
            MqttConnectOptions options = MqttHelp.mqttInit(context, userName, passWord, sslSocketFactory);
            // With this on, Paho retries after connectionLost and then calls connectComplete with
            // reconnect = true.
            options.setAutomaticReconnect(autoReconnect);
            // With false, the broker keeps this client id's subscriptions and queued messages
            // between connections.
            options.setCleanSession(cleanSession);
            // In seconds; 0 waits without limit.
            options.setConnectionTimeout(timeOut);
            // Seconds between pings; 0 turns keep-alive off.
            options.setKeepAliveInterval(keepAliveInterval);
            // MemoryPersistence keeps in-flight QoS 1 and 2 messages only in memory, so they are
            // lost with the process. Unlike the other methods, build lets MqttException reach its
            // caller.
            return new BaseMqttClient(new MqttAsyncClient(serverUrl, clientId, new MemoryPersistence()), options);
        }
    }
}
