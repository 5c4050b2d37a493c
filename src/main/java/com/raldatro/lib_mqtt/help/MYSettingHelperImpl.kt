/*
 * Keeps one MQTT client per configured server entry, connects each client and subscribes its
 * topics, and records the subscribed topics in one shared list. MY_initDeviceSetting must run
 * first. It tears down earlier clients and builds connect options and clients in the same order as
 * the settings list, so one index names the same entry in all three lists. It then connects every
 * client. A successful connect subscribes only the topics not yet recorded, and a subscribe on a
 * disconnected client triggers a reconnect of that client instead. Publishing picks the client by
 * server URI; if the matching reply topic is not recorded, it subscribes first and delays the
 * publish by one second through the Handler.
 */
package com.raldatro.lib_mqtt.help

import android.content.Context
import android.os.Handler
import com.google.gson.Gson
import com.belvirex.basic.log.LogUtil
import com.belvirex.common.AccountManager
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class MYSettingHelperImpl {

    private val TAG = "MYSDK_MYSettingHelperImpl"

    //之前存储的mqtt相关参数
    private lateinit var mDeviceSettingUrlList: List<DeviceSettingUrlBean>

    //每台设备存储的 mqttConnectOptionsList
    private val mqttConnectOptionsList = ArrayList<MqttConnectOptions>()

    //当前设备 对应的 MqttAndroidClient
    private val mqttAndroidClientList = ArrayList<MqttAndroidClient>()

    //订阅主题的回调
    private val mMqttCallback = MMqttCallback()

    //已经订阅的主题
    private val mSubscribeToTopicedList = ArrayList<String>()

    /**
     * Bound to the looper of the thread that first reads instance, because the no-argument Handler
     * constructor uses the current thread's looper; publishMessage posts onto it.
     */
    var mHandler = Handler()

    /**
     * Throws if called before MY_initDeviceSetting, because the list is lateinit.
     */
    fun getSaveDeviceSettingUrlList(): List<DeviceSettingUrlBean> {
        return mDeviceSettingUrlList
    }

    companion object {
        @JvmStatic
        val instance: MYSettingHelperImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MYSettingHelperImpl()

        }
    }

    fun MY_initDeviceSetting(context: Context,deviceSettingUrlList: List<DeviceSettingUrlBean>){
        initMqtt(context, deviceSettingUrlList)

        // Must be assigned before connectMqtt, which reads this list by the same index as the
        // option and client lists.
        mDeviceSettingUrlList = deviceSettingUrlList

        connectMqtt()
    }

    private fun connectMqtt(){
        //需要直连的设备
        mqttConnectOptionsList.size.let {
            for(i in 0 until it){
                val mqttAndroidClient = mqttAndroidClientList[i]
                val mqttConnectOptions = mqttConnectOptionsList[i]
                val subscriptionTopics = mDeviceSettingUrlList[i].subscriptionTopics
                // Each client gets its own list, so a callback gathers only its own topics.
                // Example: configured [a, b] with a already recorded subscribes only [b].
                ArrayList<String>().let { subscriptionTopicsSaveList ->
                    ///连接mqtt后再订阅主题
                    MqttHelp.mqttConnect(
                        mqttAndroidClient,
                        mqttConnectOptions
                    ) {
                        // The filter runs when the connect callback fires, so it sees topics
                        // recorded by other clients up to that moment.
                        for (st in subscriptionTopics)
                            if (!mSubscribeToTopicedList.contains(st))
                                subscriptionTopicsSaveList.add(st)

                        if (!subscriptionTopicsSaveList.isNullOrEmpty())
                            subscribeToTopic(subscriptionTopicsSaveList, mqttAndroidClient)
                        else
                            LogUtil.i(TAG, "重复主题，不订阅")
                    }
                }

            }
        }
    }

    /**
     * Reconnects only the stored client equal to the argument, using its own options and
     * configured topics; if the client is not in the list, nothing happens.
     */
    fun connectMqtt(mqttAndroidClient0: MqttAndroidClient){
        //需要直连的设备
        mqttConnectOptionsList.size.let {
            for(i in 0 until it){
                val mqttAndroidClientOther = mqttAndroidClientList[i]
                if(mqttAndroidClient0 == mqttAndroidClientOther){
                    val mqttConnectOptions = mqttConnectOptionsList[i]
                    val subscriptionTopics = mDeviceSettingUrlList[i].subscriptionTopics
                    ArrayList<String>().let { subscriptionTopicsSaveList ->
                        ///连接mqtt后再订阅主题
                        MqttHelp.mqttConnect(
                            mqttAndroidClientOther,
                            mqttConnectOptions
                        ) {
                            for (st in subscriptionTopics)
                                if (!mSubscribeToTopicedList.contains(st))
                                    subscriptionTopicsSaveList.add(st)

                            if (!subscriptionTopicsSaveList.isNullOrEmpty())
                                subscribeToTopic(subscriptionTopicsSaveList, mqttAndroidClientOther)
                            else
                                LogUtil.i(TAG, "重复主题，不订阅")
                        }
                    }
                    break
                }
            }
        }
    }

    private fun initMqtt(context: Context, deviceSettingUrlList: List<DeviceSettingUrlBean>) {
        // Old clients are disconnected only when connected, but all of them have their resources
        // unregistered before the lists are cleared.
        for (oldClient in mqttAndroidClientList) {
            if (mqttIsConnect(oldClient))
                MqttHelp.disconnect(oldClient)
            oldClient.unregisterResources()
        }
        mqttConnectOptionsList.clear()
        mqttAndroidClientList.clear()
        // The new clients have subscribed nothing yet.
        mSubscribeToTopicedList.clear()
        val userId = AccountManager.getUserId()
        val token = AccountManager.getToken()
        for (deviceSettingUrlBean in deviceSettingUrlList) {
            // The client ID is userId followed by the current time in milliseconds, so "u1" at 42
            // gives "u142".
            val serverKey = userId + System.currentTimeMillis()
            // Every entry shares the account's userId and token and differs only in its own
            // sslSocketFactory.
            val mqttConnectOptions = MqttHelp.mqttInit(
                context,
                userId,
                token,
                deviceSettingUrlBean.sslSocketFactory
            )
            val mqttAndroidClient = MqttAndroidClient(
                context,
                deviceSettingUrlBean.serverUri,
                serverKey
            )
            // Both are added in the same step, so index i in either list and in the settings list
            // refers to the same entry.
            mqttConnectOptionsList.add(mqttConnectOptions)
            mqttAndroidClientList.add(mqttAndroidClient)

            //设置监听
            mqttAndroidClient.setCallback(mMqttCallback)
        }
    }

    /**
     * 订阅主题
     */
    private fun subscribeToTopic(
        subscriptionTopics: List<String>,
        mqttAndroidClient: MqttAndroidClient
    ) {
        // The success callback records the topics only while this client is still in the list.
        if (mqttIsConnect(mqttAndroidClient))
            MqttHelp.subscribeToTopic(
                subscriptionTopics,mqttAndroidClient
            ) {
                // Topics are recorded only in the success callback. A failed subscribe leaves them
                // unrecorded, so they are retried later; a late answer to a client that has since
                // been replaced records nothing.
                if (mqttAndroidClientList.contains(mqttAndroidClient))
                    for (topic in subscriptionTopics)
                        mSubscribeToTopicedList.add(topic)
            }
        else{
            LogUtil.e(TAG,"mqtt 需要重新连接 ${mqttIsConnect(mqttAndroidClient)}")
            // The reconnect's callback subscribes this client's configured topics that are not yet
            // recorded, not the topics passed here; a single topic from addSubscribeToTopic is not
            // part of that set.
            connectMqtt(mqttAndroidClient)
        }
    }

    /**
     * 为 serverUri 对应的客户端订阅一个主题【没有在初始化时配置的主题】
     */
    fun addSubscribeToTopic(subscriptionTopic: String,serverUri: String) {
        val subscriptionTopics = ArrayList<String>()
        subscriptionTopics.add(subscriptionTopic)
        LogUtil.i(TAG,"mqttAndroidClientList = ${mqttAndroidClientList.size} ,serverUri = $serverUri")
        for (mqttAndroidClient in mqttAndroidClientList) {
            // The client is matched by its server URI, and only the first match is used; an
            // unknown URI subscribes nothing.
            if(mqttAndroidClient.serverURI == serverUri){
                //需要重新订阅的值
                subscribeToTopic(
                    subscriptionTopics,
                    mqttAndroidClient
                )
                break
            }
        }
    }

    /**
     * 重新订阅 serverUri 对应客户端下配置的所有主题
     */
    fun addSubscribeToTopics(serverUri: String) {
        // All configured topics are sent without checking the record, so topics already recorded
        // are subscribed again and added to the list again.
        for (deviceSettingUrlBean in mDeviceSettingUrlList) {
            if (deviceSettingUrlBean.serverUri == serverUri) {
                for (mqttAndroidClient in mqttAndroidClientList) {
                    if(mqttAndroidClient.serverURI == serverUri){
                        //需要重新订阅的值
                        LogUtil.i(TAG,"重新订阅该客户端下所有主题 serverUri = $serverUri ,subscriptionTopics = ${deviceSettingUrlBean.subscriptionTopics}")
                        subscribeToTopic(
                            deviceSettingUrlBean.subscriptionTopics,
                            mqttAndroidClient
                        )
                        break
                    }
                }
                break
            }
        }
    }

    /**
     * 取消所有订阅
     */
    fun unsubscribe() {
        LogUtil.i(TAG, "断开所有的订阅")
        // Only the local record is cleared; the broker is not told, and later connects or
        // publishes subscribe those topics again.
        mSubscribeToTopicedList.clear()
    }

    /**
     * 发布信息
     *
     * @param msg 发布的内容
     *
     */
    fun publishMessage(msg: String, publishTopic: String,serverUri: String) {
        // The reply topic is the MqttHelp.subscriptionTopic prefix plus the last path segment of
        // publishTopic; "dev/abc/123" gives the prefix followed by "123".
        var subscribeTopic = MqttHelp.subscriptionTopic + publishTopic.split("/").last()

        var delayTime = 0L

        // Only an unrecorded reply topic causes a subscribe and the one-second delay; a recorded
        // one publishes at once.
        if (!mSubscribeToTopicedList.contains(subscribeTopic)) {
            //添加订阅主题
            LogUtil.i(
                TAG,
                "重新订阅该主题 ，subscribeTopic = $subscribeTopic ,mSubscribeToTopicedList = ${Gson().toJson(
                    mSubscribeToTopicedList
                )}"
            )

            //因为订阅主题 后 没有真正的订阅完成，需要等待，才能发送消息
            delayTime = 1000
            addSubscribeToTopic(subscribeTopic,serverUri)
        }

        // The client is looked up when the post runs, so the publish uses whatever clients exist
        // by then; if the matching client is disconnected at that moment, the message is not sent.
        mHandler.postDelayed({
            for (mqttAndroidClient in mqttAndroidClientList) {
                if (mqttAndroidClient.serverURI == serverUri) {
                    if (mqttIsConnect(mqttAndroidClient))
                        MqttHelp.publishMessage(mqttAndroidClient, msg, publishTopic)

                    break
                }
            }
        }, delayTime)
    }

    /**
     * 断开mqttDestroy 连接
     */
    fun mqttDestroy() {
        // Clients stay in the list and remain registered; the next MY_initDeviceSetting
        // unregisters and replaces them.
        for (mqttAndroidClient in mqttAndroidClientList) {
            //确保连接后才关闭
            if (mqttIsConnect(mqttAndroidClient))
                MqttHelp.disconnect(mqttAndroidClient)
        }
        unsubscribe()
    }



    /**
     * Any exception thrown by isConnected is printed and treated as not connected.
     */
    private fun mqttIsConnect(mqttAndroidClient: MqttAndroidClient): Boolean {

        try {
            return mqttAndroidClient.isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
