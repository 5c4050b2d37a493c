/*
 * Declares the operations of an MQTT connection manager, which MqttClient implements. The
 * operations cover building and connecting one or more broker clients, subscribing, publishing and
 * closing, and tracking the current client, the known clients and the subscribed topics.
 */
package com.raldatro.lib_mqtt;

import android.app.Service;

import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_mqtt.base.BaseMqttClient;
import com.raldatro.lib_mqtt.command.Executor;

import java.util.List;

public interface IMqtt {

    void clearClient();

    /**
     * serverUrlList and isAddDevice decide whether one client is built per listed broker address,
     * only for the first one, or only for serverUrl.
     */
    void initClient(Service service, String serverUrl, String userName, String passWord, boolean isLenovo, List<GetDeviceMqttAddressResponse.DeviceMqttAddress> serverUrlList, boolean isAddDevice);

    void subscribe(String[] topics, int[] qos);

    void unsubscribe(String topic);

    void close();

    void disconnect();

    boolean isConnected();

    void publish(String msg, String topic, int qos, boolean retained);

    void dispatch(Executor executor);

    void connect();

    List<String> subscribeList();

    void removeSubcribeList(String topic);

    String getServerUri();

    List<BaseMqttClient> baseMqttClientList();

    void removeBaseMqttClientList(String mqttUri);

    BaseMqttClient getmBaseMqttClient(String ip);
}
