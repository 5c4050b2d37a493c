/*
 * Keeps one process-wide manager of MQTT broker connections built on BaseMqttClient. initClient
 * uses isStartMqttList, the address list and the isAddDevice flag to choose whether
 * buildMqttClient creates one client per listed cluster, one for a newly added device, or one for
 * a single server URL. Each client gets a TLS socket factory loaded from a certificate asset and
 * the shared callback; in list mode it is then connected and tracked. The shared state is the
 * current client mBaseMqttClient, on which subscribe, unsubscribe, disconnect and isConnected act,
 * plus lists of tracked clients, their URLs and subscribed topics. getmBaseMqttClient switches the
 * current client, and close and clearClient tear that state down.
 */
package com.raldatro.lib_mqtt;

import android.app.Service;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_mqtt.base.BaseMqttClient;
import com.raldatro.lib_mqtt.base.MqttCallbackImpl;
import com.raldatro.lib_mqtt.base.SSLHandler;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;

public class MqttClient implements IMqtt {

    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first touches Inner, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class Inner {

        private static MqttClient INSTANCE = new MqttClient();
    }

    public static MqttClient getInstance() {
        return Inner.INSTANCE;
    }

    /**
     * The client that connect, subscribe, unsubscribe, disconnect, isConnected and getServerUri
     * act on. Every successful build replaces it, every failed build nulls it, and a successful
     * getmBaseMqttClient lookup replaces it.
     */
    private BaseMqttClient mBaseMqttClient;
    /**
     * One callback object per initClient call, set on every client that call builds, so all of
     * that call's brokers report through the same handler.
     */
    private MqttCallbackExtended mqttCallback;
    /**
     * Topics whose subscribe reported success. connectMqttServer empties it on every connect, so
     * it only reflects subscriptions made since the latest connect.
     */
    private List<String> subscribeList = new ArrayList<>();
    /**
     * Clients tracked in list mode, kept unique by server URI through addBaseMqttClient.
     */
    List<BaseMqttClient> baseMqttClientList = new ArrayList<>();

    List<String> mqttUrlList = new ArrayList<>();

    // true走的集团，false默认走的连接配置的mqtt地址
    public boolean isStartMqttList = true;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private MqttClient() {
    }

    /**
     * Forgets all tracked clients, URLs and topics and drops the current client, but closes none
     * of them. With empty lists, the next list-mode initClient rebuilds a client for every listed
     * address.
     */
    @Override
    public void clearClient() {
        baseMqttClientList.clear();
        mqttUrlList.clear();
        subscribeList.clear();
        mBaseMqttClient = null;
    }


    @Override
    public void initClient(Service service, String serverUrl, String userName, String passWord, boolean isLenovo, List<GetDeviceMqttAddressResponse.DeviceMqttAddress> serverUrlList, boolean isAddDevice) {
        LogUtil.i("mqtt_connect","isAddDecice = " + isAddDevice);
        // A new callback is made before any build so that every client of this call shares it.
        mqttCallback = new MqttCallbackImpl();
        // 走集团
        if (isStartMqttList) {
            // Addresses are rebuilt at startup only while fewer clients are tracked than addresses
            // are listed. A device add with a non-empty list always goes to buildMqttClient, which
            // skips a cluster already connected. Every other case falls back to the single serverUrl.
            if (serverUrlList != null && !serverUrlList.isEmpty() && baseMqttClientList.size() < serverUrlList.size() && !isAddDevice) {
                LogUtil.i("mqtt_connect", "initClient 111");
                buildMqttClient(service, serverUrl, userName, passWord, isLenovo, serverUrlList, isAddDevice);
            } else if (serverUrlList != null && !serverUrlList.isEmpty() && isAddDevice) {
                LogUtil.i("mqtt_connect", "initClient 222");
                buildMqttClient(service, serverUrl, userName, passWord, isLenovo, serverUrlList, isAddDevice);
            } else {
                LogUtil.i("mqtt_connect", "initClient 333");
                buildMqttClient(service, serverUrl, userName, passWord, isLenovo, null, isAddDevice);
            }
        } else {
            // 默认不走集团
            buildMqttClient(service, serverUrl, userName, passWord, isLenovo, null, false);
            // The non-list branch of buildMqttClient builds and registers the client without
            // connecting, so the connect happens here.
            connectMqttServer();
        }

    }

    /**
     * Builds one or more clients, each with a client id of userName plus the current time in
     * milliseconds, so consecutive builds differ unless they fall in the same millisecond. A build
     * needs a non-null userName, passWord and socket factory; otherwise mBaseMqttClient becomes
     * null and nothing is connected or tracked.
     */
    private void buildMqttClient(Service service, String serverUrl, String userName, String passWord, boolean isLenovo, List<GetDeviceMqttAddressResponse.DeviceMqttAddress> serverUrlList, boolean isAddDevice) {
        if (isStartMqttList) {
            try {
                SSLSocketFactory sslSocketFactory = null;
                if (isLenovo) {
                    // The isLenovo path always uses serverUrl as given, whether or not a list was
                    // passed.
                    sslSocketFactory = SSLHandler.getSSLSocket(service, "lenovo/huiyanCA.crt", "CA_PASSWORD_PLACEHOLDER");
                    if (userName != null && passWord != null && sslSocketFactory != null) {
                        BaseMqttClient baseMqttClient = new BaseMqttClient.Builder()
                                .clientId(userName + System.currentTimeMillis())
                                .userName(userName)
                                .passWord(passWord)
                                .serverUrl(serverUrl)
                                .autoReconnect(true)
                                .cleanSession(true)
                                .retained(false)
                                .timeOut(30)
                                .keepAliveInterval(60)
                                .sslSocketFactory(sslSocketFactory)
                                .build(service.getApplicationContext());
                        // Must be assigned before connectMqttServer, which connects
                        // mBaseMqttClient and not the local variable.
                        mBaseMqttClient = baseMqttClient;

                        // The callback is attached before connecting so that it is already in
                        // place for the connection's events.
                        baseMqttClient.getClient().setCallback(mqttCallback);
                        connectMqttServer();
                        mqttUrlList.add(serverUrl);
                        addBaseMqttClient(mBaseMqttClient);

                    } else {
                        mBaseMqttClient = null;
                    }

                } else {
                    try {
                        if (serverUrlList != null && !serverUrlList.isEmpty()) {
                            if (!isAddDevice) {
                                // One client per listed address, in list order. mBaseMqttClient
                                // ends as the client for the last address, or null if that last
                                // build failed, even when earlier builds succeeded.
                                for (int i = 0; i < serverUrlList.size(); i++) {
                                    // Cluster ids "0" to "5" each pick their own certificate
                                    // asset. Any other id leaves the factory from the previous
                                    // address in place, or null on the first address, in which
                                    // case no client is built for it.
                                    if (serverUrlList.get(i).getCluster_id().equals("0")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/rootCA.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(i).getCluster_id().equals("1")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/qacloudCA.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(i).getCluster_id().equals("2")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt2.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(i).getCluster_id().equals("3")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt3.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(i).getCluster_id().equals("4")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt4.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(i).getCluster_id().equals("5")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt5.crt", "CA_PASSWORD_PLACEHOLDER");
                                    }

                                    if (userName != null && passWord != null && sslSocketFactory != null) {
                                        BaseMqttClient baseMqttClient = new BaseMqttClient.Builder()
                                                .clientId(userName + System.currentTimeMillis())
                                                .userName(userName)
                                                .passWord(passWord)
                                                .serverUrl("ssl://" + serverUrlList.get(i).getUrl())
                                                .autoReconnect(true)
                                                .cleanSession(true)
                                                .retained(false)
                                                .timeOut(30)
                                                .keepAliveInterval(60)
                                                .sslSocketFactory(sslSocketFactory)
                                                .build(service.getApplicationContext());

                                        mBaseMqttClient = baseMqttClient;
                                        baseMqttClient.getClient().setCallback(mqttCallback);

                                        // Each connect also empties subscribeList, so after this
                                        // loop it only reflects subscriptions made after the last
                                        // address connected.
                                        connectMqttServer();
                                        mqttUrlList.add(serverUrlList.get(i).getUrl());
                                        addBaseMqttClient(mBaseMqttClient);

                                    } else {
                                        mBaseMqttClient = null;
                                    }
                                }
                            } else {

                                // 如果是集群里面已经存在的集群就不上线了
                                Log.e("MqttClient", "--yj--mqttUrlList:" + mqttUrlList);
                                // When adding a device, only the first entry of serverUrlList is
                                // considered.
                                if (mqttUrlList != null && mqttUrlList.size() > 0) {
                                    Log.e("MqttClient", "--yj--mqttUrlList.size():" + mqttUrlList.size());
                                    // Only the i == 0 pass does any work, so at most one client is
                                    // built. For example, with tracked URLs ["a","b"], a first
                                    // address "c" gets a client, while a first address "a" gets
                                    // none.
                                    for (int i = 0; i < mqttUrlList.size(); i++) {
                                        if (i == 0 && !mqttUrlList.contains(serverUrlList.get(0).getUrl())) {
                                            if (serverUrlList.get(0).getCluster_id().equals("0")) {
                                                sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/rootCA.crt", "CA_PASSWORD_PLACEHOLDER");
                                            } else if (serverUrlList.get(0).getCluster_id().equals("1")) {
                                                sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/qacloudCA.crt", "CA_PASSWORD_PLACEHOLDER");
                                            } else if (serverUrlList.get(0).getCluster_id().equals("2")) {
                                                sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt2.crt", "CA_PASSWORD_PLACEHOLDER");
                                            } else if (serverUrlList.get(0).getCluster_id().equals("3")) {
                                                sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt3.crt", "CA_PASSWORD_PLACEHOLDER");
                                            } else if (serverUrlList.get(0).getCluster_id().equals("4")) {
                                                sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt4.crt", "CA_PASSWORD_PLACEHOLDER");
                                            } else if (serverUrlList.get(0).getCluster_id().equals("5")) {
                                                sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt5.crt", "CA_PASSWORD_PLACEHOLDER");
                                            }

                                            if (userName != null && passWord != null && sslSocketFactory != null) {
                                                BaseMqttClient baseMqttClient = new BaseMqttClient.Builder()
                                                        .clientId(userName + System.currentTimeMillis())
                                                        .userName(userName)
                                                        .passWord(passWord)
                                                        .serverUrl("ssl://" + serverUrlList.get(0).getUrl())
                                                        .autoReconnect(true)
                                                        .cleanSession(true)
                                                        .retained(false)
                                                        .timeOut(30)
                                                        .keepAliveInterval(60)
                                                        .sslSocketFactory(sslSocketFactory)
                                                        .build(service.getApplicationContext());
                                                mBaseMqttClient = baseMqttClient;
                                                baseMqttClient.getClient().setCallback(mqttCallback);
                                                connectMqttServer();
                                                Log.e("MqttClient", "添加设备时已存在集群:" + serverUrlList.get(0).getUrl());

                                                mqttUrlList.add(serverUrlList.get(0).getUrl());
                                                addBaseMqttClient(mBaseMqttClient);
                                            } else {
                                                mBaseMqttClient = null;
                                            }


                                        }

                                    }
                                } else {
                                    // Nothing is tracked yet, so the first address is built
                                    // without a duplicate check.
                                    if (serverUrlList.get(0).getCluster_id().equals("0")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/rootCA.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(0).getCluster_id().equals("1")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/qacloudCA.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(0).getCluster_id().equals("2")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt2.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(0).getCluster_id().equals("3")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt3.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(0).getCluster_id().equals("4")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt4.crt", "CA_PASSWORD_PLACEHOLDER");
                                    } else if (serverUrlList.get(0).getCluster_id().equals("5")) {
                                        sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/jooanmqtt5.crt", "CA_PASSWORD_PLACEHOLDER");
                                    }
                                    if (userName != null && passWord != null && sslSocketFactory != null) {
                                    BaseMqttClient baseMqttClient = new BaseMqttClient.Builder()
                                            .clientId(userName + System.currentTimeMillis())
                                            .userName(userName)
                                            .passWord(passWord)
                                            .serverUrl("ssl://" + serverUrlList.get(0).getUrl())
                                            .autoReconnect(true)
                                            .cleanSession(true)
                                            .retained(false)
                                            .timeOut(30)
                                            .keepAliveInterval(60)
                                            .sslSocketFactory(sslSocketFactory)
                                            .build(service.getApplicationContext());

                                    mBaseMqttClient = baseMqttClient;
                                    baseMqttClient.getClient().setCallback(mqttCallback);

                                    connectMqttServer();
                                    Log.e("MqttClient", "--yj--添加设备时集群不存在:" + serverUrlList.get(0).getUrl());
                                        mqttUrlList.add(serverUrlList.get(0).getUrl());
                                        addBaseMqttClient(mBaseMqttClient);
                                    } else {
                                        mBaseMqttClient = null;
                                    }
                                }
                            }
                        } else {
                            // 不用地址列表的
                            sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/rootCA.crt", "CA_PASSWORD_PLACEHOLDER");
                            if (userName != null && passWord != null && sslSocketFactory != null) {
                            BaseMqttClient baseMqttClient = new BaseMqttClient.Builder()
                                    .clientId(userName + System.currentTimeMillis())
                                    .userName(userName)
                                    .passWord(passWord)
                                    .serverUrl(serverUrl)
                                    .autoReconnect(true)
                                    .cleanSession(true)
                                    .retained(false)
                                    .timeOut(30)
                                    .keepAliveInterval(60)
                                    .sslSocketFactory(sslSocketFactory)
                                    .build(service.getApplicationContext());
                            mBaseMqttClient = baseMqttClient;

                            baseMqttClient.getClient().setCallback(mqttCallback);
                                Log.e("MqttClient", "serverUrlList为null:");
                            connectMqttServer();
                            mqttUrlList.add(serverUrl);
                                addBaseMqttClient(mBaseMqttClient);
                        } else {
                            mBaseMqttClient = null;
                        }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-list mode builds and sets the current client without connecting or tracking it,
            // so close only ever closes that single client.
            try {
                SSLSocketFactory sslSocketFactory = null;
                if (isLenovo) {
                    sslSocketFactory = SSLHandler.getSSLSocket(service, "lenovo/huiyanCA.crt", "CA_PASSWORD_PLACEHOLDER");
                } else {
                    sslSocketFactory = SSLHandler.getSSLSocket(service, "mqtt/rootCA.crt", "CA_PASSWORD_PLACEHOLDER");
                }
                if (userName != null && passWord != null && sslSocketFactory != null) {
                    BaseMqttClient baseMqttClient = new BaseMqttClient.Builder()
                            .clientId(userName + System.currentTimeMillis())
                            .userName(userName)
                            .passWord(passWord)
                            .serverUrl(serverUrl)
                            .autoReconnect(true)
                            .cleanSession(true)
                            .retained(false)
                            .timeOut(30)
                            .keepAliveInterval(60)
                            .sslSocketFactory(sslSocketFactory)
                            .build(service.getApplicationContext());
                    mBaseMqttClient = baseMqttClient;

                    baseMqttClient.getClient().setCallback(mqttCallback);

                } else {
                    mBaseMqttClient = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Appends mBaseMqttClient, which is what every caller passes, only when no tracked client has
     * an equal server URI; isSameUrl ends true exactly when no such client was found.
     */
    public void addBaseMqttClient(BaseMqttClient baseMqttClient) {

        boolean isSameUrl = true;
        for (BaseMqttClient client : baseMqttClientList) {
            if (Objects.equals(client.getServerUri(), baseMqttClient.getServerUri())) {
                isSameUrl = false;
            }
        }

        if (isSameUrl) {
            baseMqttClientList.add(mBaseMqttClient);
        }

    }

    /**
     * Returns the entries of list1, in their order, whose URL equals the URL of no entry in list2;
     * duplicates in list1 are all kept. Both lists and every URL must be non-null, because
     * getUrl() is dereferenced. For example, list1 URLs [a,b,c] with list2 URLs [b] give [a,c].
     */
    public static List<GetDeviceMqttAddressResponse.DeviceMqttAddress> getDiffrent(List<GetDeviceMqttAddressResponse.DeviceMqttAddress> list1, List<GetDeviceMqttAddressResponse.DeviceMqttAddress> list2) {
        List<GetDeviceMqttAddressResponse.DeviceMqttAddress> diff = new ArrayList<>();
        if (diff.size() > 0) {
            diff.clear();
        }

        for (GetDeviceMqttAddressResponse.DeviceMqttAddress address1 : list1) {
            int containNum = 0;

            for (GetDeviceMqttAddressResponse.DeviceMqttAddress address2 : list2) {
                if (address1.getUrl().equals(address2.getUrl())) {
                    containNum++;
                }
            }
            if (containNum == 0) {
                diff.add(address1);
            }


        }

        Log.e("MQtt", "diff.size():" + diff.size());
        return diff;
    }

    /**
     * subscribeList is cleared before the null check, so it empties even when there is no client
     * to connect.
     */
    public void connectMqttServer() {
        subscribeList.clear();
        if (mBaseMqttClient == null) {
            return;
        }
        LogUtil.i("--yj--client inited, start to connect Mqtt Server.");
        mBaseMqttClient.connect();
    }

    /**
     * Lets subscribe learn of a successful subscription so that it can record the topic.
     */
    public interface SubscribeListener {
        void subscribeSuccess();
    }

    @Override
    public void subscribe(final String[] topics, final int[] qos) {
        if (mBaseMqttClient == null) {
            return;
        }
        mBaseMqttClient.subscribe(topics, qos, new SubscribeListener() {
            @Override
            public void subscribeSuccess() {
                // Only the first topic of the array is recorded, even when several topics were
                // subscribed together.
                subscribeList.add(topics[0]);
            }
        });
    }

    @Override
    public void unsubscribe(String topic) {
        LogUtil.i("unsubscribe, topics = " + topic);
        if (mBaseMqttClient == null) {
            return;
        }
        // Acts on the current client only; other tracked clients keep their subscriptions.
        mBaseMqttClient.unsubscribe(topic);
    }

    @Override
    public void close() {
        LogUtil.i("app try to close MQTT connection");

        if (mBaseMqttClient == null) {
            return;
        }
        // When the current client is null this method returns earlier, so tracked clients are then
        // not closed.
        if (isStartMqttList) {
            if (baseMqttClientList != null && baseMqttClientList.size() > 0) {
                for (BaseMqttClient client : baseMqttClientList) {
                    // The current client is skipped here so that it is closed exactly once, after
                    // the loop. In non-list mode the lists are left untouched.
                    if (client != mBaseMqttClient) {
                        client.close();
                    }
                }
                baseMqttClientList.clear();
                mqttUrlList.clear();
            }
        }
        // mBaseMqttClient still refers to the closed client afterwards, so isConnected and
        // getServerUri keep asking it.
        mBaseMqttClient.close();
    }

    @Override
    public void disconnect() {
        if (mBaseMqttClient == null) {
            return;
        }
        mBaseMqttClient.disconnect();
    }

    @Override
    public boolean isConnected() {
        if (mBaseMqttClient == null) {
            return false;
        }
        return mBaseMqttClient.isConnected();
    }

    @Override
    public void publish(String msg, String topic, int qos, boolean retained) {
        LogUtil.i("mqtt_connect","Publish msg=" + msg + ", topic=" + topic + ", qos=" + qos + ", retained=" + retained + ", CameraStatus.mMqttUri=" + CameraStatus.mMqttUri);

        // Publishing does not go through mBaseMqttClient. The message is handed to
        // MYSettingHelperImpl, with Config.HEAD plus CameraStatus.mMqttUri as its target, and qos
        // and retained are only logged.
        MYSettingHelperImpl.getInstance().publishMessage(msg, topic, Config.HEAD + CameraStatus.mMqttUri);
    }

    @Override
    public void dispatch(Executor executor) {
        // Runs the executor at once on the calling thread.
        executor.execute();
    }

    @Override
    public void connect() {
        connectMqttServer();
    }

    @Override
    public List<String> subscribeList() {
        // Returns the live list, so callers see later changes and their own changes alter the
        // manager's state.
        return subscribeList;
    }

    @Override
    public void removeSubcribeList(String topic) {
        // List.remove(Object) drops only the first occurrence, so a topic recorded twice stays
        // listed once.
        if (subscribeList != null && subscribeList.contains(topic)) {
            subscribeList.remove(topic);
        }
    }

    @Override
    public String getServerUri() {
        if (mBaseMqttClient == null) {
            return null;
        }
        return mBaseMqttClient.getServerUri();
    }

    @Override
    public List<BaseMqttClient> baseMqttClientList() {
        // A non-empty list is returned live; an empty one is replaced by a fresh list, so adding
        // to that result changes nothing here.
        if (baseMqttClientList != null && baseMqttClientList.size() > 0) {
            return baseMqttClientList;
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public void removeBaseMqttClientList(String mqttUri) {
        Log.e("mqtt_connect", "remove mqttUri = " + mqttUri);
        if (mqttUri != null) {
            if (baseMqttClientList != null && baseMqttClientList.size() > 0) {
                for (int i = 0; i < baseMqttClientList.size(); i++) {
                    if (baseMqttClientList.get(i).getServerUri().equals("ssl://" + mqttUri)) {
                        // Decrementing i keeps the element that shifts into slot i from being
                        // skipped on the next pass.
                        baseMqttClientList.remove(i--);
                        // Removes every copy of the bare URL, which is how list addresses are
                        // stored in mqttUrlList.
                        mqttUrlList.removeIf(mqttUri::equals);
                    }
                }
            }
        }
    }

    @Override
    public BaseMqttClient getmBaseMqttClient(String mqttUri) {
        if (baseMqttClientList != null && baseMqttClientList.size() > 0) {
            for (int i = 0; i < baseMqttClientList.size(); i++) {
                if (baseMqttClientList.get(i).getServerUri().equals("ssl://" + mqttUri) || baseMqttClientList.get(i).getServerUri().equals(mqttUri)) {
                    // As a side effect, the match becomes the current client, so later subscribe,
                    // unsubscribe and disconnect calls go to it. When nothing matches, the current
                    // client stays unchanged.
                    mBaseMqttClient = baseMqttClientList.get(i);
                    return baseMqttClientList.get(i);
                }
            }

        } else {
            Log.e("mqtt_connect","baseMqttClientList.get(i)111:" + null);

        }
        Log.e("mqtt_connect","baseMqttClientList is null");
        return null;
    }
}
