/*
 * Stand-in for Paho's Android MQTT service client (org.eclipse.paho.android.service.MqttAndroidClient), which
 * is not served. It hands everything on to the served org.eclipse.paho.client.mqttv3.MqttAsyncClient (same
 * connect/subscribe/publish calls, tokens and MqttCallback), with in-memory persistence in place of the
 * Android service.
 */
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Extends MqttAsyncClient here, whereas Paho's class is a BroadcastReceiver implementing
 * IMqttAsyncClient.
 */
public class MqttAndroidClient extends MqttAsyncClient {

    public MqttAndroidClient(Context context, String serverURI, String clientId) throws MqttException {
        super(serverURI, clientId, new MemoryPersistence());
    }

    /** Stops handing this client's messages and events to its callback, as the Android client does when it unregisters from the service. */
    public void unregisterResources() {
        setCallback(null);
    }
}
