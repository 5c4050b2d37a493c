/*
 * Connects native Android screens with Flutter pages shown through FlutterBoost. Assigning
 * flutterEngine sets up a method channel that answers Flutter's requests, and an event channel
 * whose sink is kept in eventSink. Answers go back as MethodChannel replies, and later notices are
 * pushed as maps through sendEvent2Flutter. processFlutter2NativeRouter turns Flutter route
 * requests into native activity launches, while rout2MessagePage and rout2AiCloudVideoPage open
 * Flutter pages with session and device parameters. After initInMainActivity, the object follows
 * the main activity's lifecycle and registers a download-finished listener between its create and
 * destroy.
 */
package com.belvirex.qiaoanzhilian.ali.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.befovy.fijkplayer.FijkPlugin
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.belvirex.basic.app.BasicApplication
import com.belvirex.basic.concurrent.ThreadPool
import com.belvirex.basic.log.LogUtil
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.config.DeviceConfig
import com.belvirex.biz_vas.utils.CloudImageLoader
import com.belvirex.common.AccountManager
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.DecryptUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.flutterboost.NativeRouter
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.AddTaskParams
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U84FlutterUtils
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.ThumbnailViewActivity
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.JvmStatic

/**
 * A single process-wide instance, so the channel, sink, engine, activity and listener fields are
 * shared by every caller.
 */
object MixStacksManager : DefaultLifecycleObserver {

    const val TAG = "MixStacksManager"

    /**
     * The Dart side must create its MethodChannel with this same name, or its calls never reach
     * the handler below.
     */
    private const val METHOD_CHANNEL = "com.belvirex.belvirex_flutter/native"

    /**
     * Names the EventChannel registered here and is also the key passed to
     * FlutterBoost.sendEventToFlutter in sendEvent2Flutter.
     */
    private const val EVENT_CHANNEL = "com.qiaoan.event_bus"

    /**
     * Stays null until an engine is assigned, and callFlutterMethodByChannel skips the call while
     * it is null.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * Set by the event channel's onListen and cleared by its onCancel, so it is non-null only
     * while a Dart listener is subscribed.
     */
    var eventSink: EventChannel.EventSink? = null

    /**
     * Assigning a non-null engine adds a FijkPlugin to it and registers both channels on its
     * binary messenger. Assigning null only clears the field and leaves the earlier methodChannel
     * in place.
     */
    var flutterEngine: FlutterEngine? = null
        set(value) {
            field = value
            if (value == null) return
            value.plugins
                .add(
                    FijkPlugin()
                )

            val messenger = value.dartExecutor.binaryMessenger
            registerFlutterChannel(messenger)
        }

    private fun registerFlutterChannel(binaryMessenger: BinaryMessenger) {

        methodChannel =
            MethodChannel(binaryMessenger, METHOD_CHANNEL).apply {
                // A MethodChannel call may be answered at most once. Replies from background work
                // are posted back to the UI thread before they are sent.
                setMethodCallHandler { call, result ->
                    LogUtil.i(
                        TAG,
                        "call method name: ${call.method} and argument:${call.arguments}"
                    )
                    // A method name not listed here falls to the empty else branch and gets no
                    // reply.
                    when (call.method) {
                        "enable_screen_change" -> {
                            // The reply is always true, even when the top activity is not a
                            // BelvirexFlutterBoostActivity and nothing changes. A null or non-true
                            // argument turns screen change off.
                            val topActivity = FlutterBoost.instance().currentActivity()
                            if (topActivity is BelvirexFlutterBoostActivity) {
                                topActivity.setEnableScreenChange(
                                    call.arguments as Boolean? == true
                                )
                            }
                            result.success(true)
                        }

                        "play_enc_cloud" -> {
                            // A null argument returns from the handler without sending any reply.
                            val args =
                                call.arguments ?: return@setMethodCallHandler
                            try {
                                // Turning the decoded channel map into JSON and parsing it back
                                // gives a typed PlayArgument. A payload that cannot be converted
                                // throws and is answered with -2.
                                val json = gson.toJson(args)
                                val playParam =
                                    gson.fromJson(
                                        json,
                                        PlayArgument::class.java
                                    )
                                // playCloudVideoDes sends the reply itself, both for failed checks
                                // and once playback preparation has started.
                                playCloudVideoDes(playParam, result)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // -2 marks an exception during conversion or processing, which is
                                // kept apart from the -1 that the validation steps return.
                                result.success(-2)
                            }

                        }

                        "download" -> {
                            val args =
                                call.arguments ?: return@setMethodCallHandler

                            try {
                                val json = gson.toJson(args)
                                val downloadParams =
                                    gson.fromJson(
                                        json,
                                        DownloadArgument::class.java
                                    )

                                // The key is deviceId followed directly by eventId; for example,
                                // "dev1" and "ev9" give "dev1ev9", and a null value adds the text
                                // "null". The download is queued only when the callback gives
                                // true. Otherwise Flutter gets DOWNLOAD_ERROR with the localized
                                // please-wait text.
                                DownloadVideoMonitor.checkTaskIfDownloading(
                                    "${downloadParams.deviceId}${downloadParams.eventId}"
                                ) {
                                    if (it) {
                                        downloadCloudVideo(downloadParams, result)
                                    } else {
                                        result.error(
                                            "DOWNLOAD_ERROR",
                                            FlutterBoost.instance().currentActivity()
                                                .getString(R.string.download_please_wait),
                                            ""
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                result.success(-2)
                            }
                        }

                        "get_download_status" -> {
                            // Replies -1 when the arguments or taskId are null. Otherwise it
                            // replies 1 or 0, based on the value that the monitor's callback gives
                            // for that id.
                            val args = call.arguments as MutableMap<String, Any?>?
                            val taskId = args?.get("taskId") as String?
                            if (taskId == null) {
                                result.success(-1)
                                return@setMethodCallHandler
                            }
                            DownloadVideoMonitor.checkTaskIfDownloading(taskId) {
                                result.success(if (it) 1 else 0)
                            }
                        }

                        "get_thumbnail_decrypt" -> {
                            // A null argument map or a missing key gives null for that value, and
                            // that null is used further down.
                            val url = (call.arguments as MutableMap<String, Any?>?)
                                ?.get("thumbnail_url") as String?
                            val deviceId = (call.arguments as MutableMap<String, Any?>?)
                                ?.get("deviceId") as String?
                            val devicePwd = (call.arguments as MutableMap<String, Any?>?)
                                ?.get("devicePwd") as String?
                            ThreadPool.Builder
                                .single()
                                .setImmediatelyShutdown(true)
                                .builder()
                                .execute {
                                    // Glide's asFile gives a cached file for the URL. That file's
                                    // absolute path is the one decryptData works on and the one
                                    // returned to Flutter.
                                    val futureTarget = Glide.with(
                                        BasicApplication.getAppContext()
                                    )
                                        .asFile()
                                        .load(url)
                                        .submit()
                                    try {
                                        val file = futureTarget.get()
                                        val decryptUtil = DecryptUtil()
                                        val timeString =
                                            CloudImageLoader.getTimeString(url)
                                        // The digest input joins deviceId, devicePwd, a fixed
                                        // segment and the time string taken from the URL, with '&'
                                        // between each. A null id or password becomes the text
                                        // "null" through string templating. decryptData gets the
                                        // whole digest plus its first 16 characters as the key.
                                        val md5 = decryptUtil.md5(
                                            "$deviceId&$devicePwd&Acme&$timeString"
                                        )
                                        val decryptKey = md5.substring(0, 16)
                                        decryptUtil.decryptData(
                                            file.absolutePath, md5, decryptKey
                                        )
                                        // MethodChannel results must be delivered on the platform
                                        // thread. If the fetch or decryption throws, the error is
                                        // printed and an error reply is sent.
                                        UiThreadUtil.runOnUiThread {
                                            result.success(file.absolutePath)
                                        }
                                    } catch (ignore: Exception) {
                                        ignore.printStackTrace()
                                        UiThreadUtil.runOnUiThread {
                                            result.error(
                                                "THUMBNAIL_ERROR",
                                                ignore.message,
                                                null
                                            )
                                        }
                                    }
                                }
                        }

                        "open_album" -> {
                            PopupwindowHelper.toAlbum(
                                FlutterBoost.instance().currentActivity()
                            )
                        }

                        "get_network_status" -> {
                            // The integer codes are explained on getNetworkType.
                            result.success(getNetworkType())
                        }

                        else -> {}
                    }
                }
            }

        EventChannel(binaryMessenger, EVENT_CHANNEL).setStreamHandler(
            object : EventChannel.StreamHandler {
                // Only the latest subscription's sink is kept, and any cancel clears it.
                override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
                    MixStacksManager.eventSink = eventSink
                }

                override fun onCancel(arguments: Any?) {
                    MixStacksManager.eventSink = null
                }
            }
        )
    }


    /**
     * Turns connectivity into a code for Flutter: 1 when NetworkUtil reports no network, 3 for a
     * connected Wi-Fi network, 2 for connected mobile data, and 0 otherwise. Wi-Fi is tested
     * before mobile, so a device with both connected reports 3.
     */
    fun getNetworkType(): Int {
        val available = NetworkUtil.isAvailable()
        if (!available) {
            return 1
        }
        // If the system service is null, both lookups give null and the method falls through to 0.
        val connectivityManager =
            AppUtil.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        if (info != null && info.isConnected) {
            return 3
        }
        val netWorkInfo = connectivityManager?.getNetworkInfo(
            ConnectivityManager.TYPE_MOBILE
        )
        if (
            netWorkInfo != null && netWorkInfo.isConnected
        ) {
            return 2
        }

        return 0
    }


    /**
     * Checks the Flutter download request in order and answers -1 at the first missing value:
     * cloudPlayUrl, eventId, date, bucketName, endPoint, isTimeAlbum, then deviceId. devicePwd,
     * imageUrl and the two gun URLs may be absent, and a null password is passed on as an empty
     * string. After the task is queued it answers 0 at once, and the outcome arrives later as a
     * download event from downloadFinishedListener.
     */
    fun downloadCloudVideo(
        downloadParams: DownloadArgument,
        result: MethodChannel.Result
    ) {
        val url = downloadParams.cloudPlayUrl
        if (url.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val eventId = downloadParams.eventId
        if (eventId.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val eventDate = downloadParams.date
        if (eventDate.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val bucketName = downloadParams.bucketName
        if (bucketName.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val endPoint = downloadParams.endPoint
        if (endPoint.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        // Unlike the strings, this value is checked only for null, so false passes.
        val isTimeAlbumVideo =
            downloadParams.isTimeAlbum ?: run {
                result.success(-1)
                return
            }
        val deviceId = downloadParams.deviceId
        if (deviceId.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val devicePwd = downloadParams.devicePwd
        val imageUrl = downloadParams.imageUrl
        val gunOneUrl = downloadParams.gun1CloudPlayUrl
        val guTwoUrl = downloadParams.gun2CloudPlayUrl
        // AddTaskParams takes eventId, bucketName, endPoint, eventDate and imageUrl by position,
        // in that order.
        val addTaskParams =
            AddTaskParams(
                eventId,
                bucketName,
                endPoint,
                eventDate,
                imageUrl
            )
        DownloadVideoMonitor.addDownloadTask(
            deviceId,
            devicePwd ?: "",
            addTaskParams,
            url,
            isTimeAlbumVideo,
            gunOneUrl,
            guTwoUrl
        )
        result.success(0)
    }

    /**
     * Handles FlutterBoost routes that Flutter asks native code to open, chosen by page name.
     * Unknown names do nothing, and most branches return quietly when a needed argument is
     * missing. Every launch starts from FlutterBoost's current activity.
     */
    @JvmStatic
    fun processFlutter2NativeRouter(option: FlutterBoostRouteOptions) {
        val pageName = option.pageName()
        val argument = option.arguments()

        LogUtil.i(
            TAG,
            "option pageName:$pageName argument:$argument"
        )


        when (pageName) {
            "message_detail" -> {
                // index and uid are cast without null checks, so this route needs both, as an Int
                // and a String; a missing one throws.
                val arg = argument ?: return
                val index = arg["index"] as Int
                val messageListData =
                    arg["messageList"]

                val deviceId = arg["uid"] as String
                // messageList arrives as generic decoded lists and maps. Turning it into JSON and
                // parsing it with a TypeToken rebuilds it as a typed List<DeviceWarnMsg>.
                val json = gson.toJson(messageListData)

                val deviceMsgList =
                    gson.fromJson<List<DeviceWarnMsg>>(
                        json,
                        object :
                            TypeToken<List<DeviceWarnMsg>>() {

                        }.type
                    )

                // Each warning is turned into MessageData and given its action by
                // MessageListActivity's helpers. The order is kept, so index still points at the
                // same entry.
                val msgList =
                    deviceMsgList.map {
                        val messageData =
                            MessageListActivity.createMessageData(it)
                        MessageListActivity.setMessageAction(
                            messageData, it
                        )
                        messageData
                    }

                if (msgList.isEmpty()) return


                // An index out of range ends the route; for example, index 3 with three messages,
                // where only 0 to 2 are valid.
                if (index < 0 || index >= msgList.size) return


                val msg = msgList[index]

                val deviceInfo =
                    MainPageHelper.getDeviceInfoById(deviceId)

                // The read state is updated through MessageManager and also set on the local
                // object, so the message in the intent and in the wrapper lists already carries
                // status 1.
                MessageManager.updateReadStatus(deviceId, msg)

                msg.status = 1

                val intent = Intent(
                    FlutterBoost.instance().currentActivity(), ThumbnailViewActivity::class.java
                )
                intent.putExtra("DEVICE_INFO", deviceInfo)
                intent.putExtra("MessageData", msg)

                // The intent carries only the chosen message and its position, while the whole
                // list is stored in both wrappers' mMsgList fields.
                MessageListWrapper.mMsgList = msgList
                MessagePictureBelvirexWrapper.mMsgList = msgList

                intent.putExtra("position", index)
                FlutterBoost.instance().currentActivity()
                    .startActivity(intent)

            }

            "open_h5" -> {
                val arg = argument ?: return
                val h5Url = arg["url"] as String? ?: return
                val deviceId = arg["deviceId"] as String? ?: return
                // An index of 1 opens the link through BannerHelp, with the AI-analysis title and
                // fixed banner identifiers. Any other value, including a missing one, goes to
                // toBuyCloudActivity.
                val type = arg["index"] as Int?
                when (type) {
                    1 -> {
                        val activity =
                            FlutterBoost.instance().currentActivity()
                        BannerHelp.clickBannerEvent(
                            activity,
                            activity.resources.getString(
                                R.string.ai_analysis
                            ),
                            h5Url,
                            "cloud_banner",
                            "cloud_banner_id",
                            1,
                            deviceId
                        )
                    }

                    else -> {
                        toBuyCloudActivity(deviceId, h5Url)
                    }

                }
            }

            "to_collect_list" -> {
                val arg = argument ?: return
                val deviceId = arg["deviceId"] as String? ?: return
                // An unknown device id ends the route without opening anything.
                val deviceInfo =
                    MainPageHelper.getDeviceInfoById(deviceId)
                        ?: return

                val ac =
                    FlutterBoost.instance().currentActivity()
                ac
                    .startActivity(
                        Intent(
                            ac,
                            BackupCloudVideoListActivity::class.java
                        ).putExtra("DEVICE_INFO", deviceInfo)
                    )
            }

            "to_download_list" -> {
                val arg = argument ?: return
                val taskId = arg["taskId"] as String? ?: return
                // LocalVideoActivity opens in both cases. The page_key extra is added only when
                // the monitor's callback gives true for this task id.
                DownloadVideoMonitor.checkTaskIfDownloading(taskId) {
                    val ac =
                        FlutterBoost.instance().currentActivity()
                    val intent =
                        Intent(ac, LocalVideoActivity::class.java)
                    if (it) {
                        intent.putExtra(
                            "page_key",
                            "to_loading_page"
                        )
                    }
                    ac.startActivity(intent)
                }
            }
        }
    }

    /**
     * Opens the cloud-service purchase flow for a device, and does nothing when the device is
     * unknown or its CS display value is empty. A CS type equal to OLD_CS, ignoring case, opens
     * CloudCardActivity with page_type "2". Any other type goes through Router.toBuyCloudActivity.
     */
    private fun toBuyCloudActivity(deviceId: String, h5Url: String) {
        val info = MainPageHelper.getDeviceInfoById(deviceId) ?: return
        val csDisplay = info.getCSDisplay()
        val activity
                : Activity
                = FlutterBoost.instance().currentActivity()

        if (TextUtils.isEmpty(csDisplay)) {
            return
        }

        if (
            "OLD_CS"
                .equals(info.getCSType(), true)
        ) {
            val intent =
                Intent(activity, CloudCardActivity::class.java)
            val bundle = Bundle()
            bundle.putString("page_type", "2")
            bundle.putSerializable("DEVICE_INFO", info)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        } else {
            Intent()
                .putExtra("DEVICE_INFO", info)
            // csBuyGuide is set to OPEN on this device info object before it is handed to Router.
            info.csBuyGuide = "OPEN"
            Router.toBuyCloudActivity(activity, info, false)
        }
    }

    /**
     * Prepares cloud playback for Flutter in two stages. The direct reply is -1 for a missing
     * device id, stored device password or play URL, and 0 after M3U84FlutterUtils.isEncrypt has
     * been called. The playable paths arrive later as a play_enc_cloud event. The password is read
     * from the stored device info, not from the Flutter arguments.
     */
    private fun playCloudVideoDes(
        args: PlayArgument?,
        result: MethodChannel.Result
    ) {
        Log.d(TAG, "playCloudVideoDes")
        args ?: return
        val deviceId = args.deviceId
        if (deviceId.isNullOrEmpty()) {
            result.success(-1)
            return
        }
        val devicePwd =
            MainPageHelper.getDeviceInfoById(deviceId)
                .getDevicePasswd()
        if (devicePwd.isNullOrEmpty()) {
            result.success(-1)
            return
        }


        val url = args.cloudPlayUrl
        if (url.isNullOrEmpty()) {
            result.success(-1)
            return
        }

        val gunOneUrl = args.gun1CloudPlayUrl
        val guTwoUrl = args.gun2CloudPlayUrl


        // If the callback gives true, local M3U8 files are created and their paths are sent. If it
        // gives false, each video's savePath is simply its own URL.
        M3U84FlutterUtils.isEncrypt(url) {
            if (it == null) {
                result.success(-1)
                return@isEncrypt
            }
            val map =
                mutableMapOf<String, Any?>()
            map["type"] = "play_enc_cloud"
            map["action"] = "complete"
            // taskId is deviceId joined to eventId with nothing between. A missing eventId counts
            // as empty, so "dev1" with no event gives "dev1".
            map["taskId"] =
                deviceId + (args.eventId ?: "")

            if (it) {
                M3U84FlutterUtils.createM3U8File4Flutter(
                    deviceId,
                    devicePwd,
                    url,
                    gunOneUrl,
                    guTwoUrl,
                ) { originPath, gunOnePath, gunTwoPath ->
                    val videoList: MutableList<Map<String, String?>> = mutableListOf()
                    // The main stream always comes first. The gun one and gun two entries follow
                    // only when their URLs are non-empty, and a null created path becomes an empty
                    // savePath.
                    videoList.add(
                        mutableMapOf(
                            "url" to url,
                            "savePath" to (originPath ?: "")
                        )
                    )
                    if (!gunOneUrl.isNullOrEmpty()) {
                        videoList.add(
                            mutableMapOf(
                                "url" to gunOneUrl,
                                "savePath" to (gunOnePath ?: "")
                            )
                        )
                    }
                    if (!guTwoUrl.isNullOrEmpty()) {
                        videoList.add(
                            mutableMapOf(
                                "url" to guTwoUrl,
                                "savePath" to (gunTwoPath ?: "")
                            )
                        )
                    }
                    map["videos"] = videoList
                    Log.d(TAG, "sendEvent2Flutter")
                    sendEvent2Flutter(map)
                }
            } else {
                Log.d(TAG, "sendEvent2Flutter3333")
                val videoList: MutableList<Map<String, String?>> = mutableListOf()
                videoList.add(
                    mutableMapOf(
                        "url" to url,
                        "savePath" to url
                    )
                )
                if (!gunOneUrl.isNullOrEmpty()) {
                    videoList.add(
                        mutableMapOf(
                            "url" to gunOneUrl,
                            "savePath" to gunOneUrl
                        )
                    )
                }
                if (!guTwoUrl.isNullOrEmpty()) {
                    videoList.add(
                        mutableMapOf(
                            "url" to guTwoUrl,
                            "savePath" to guTwoUrl
                        )
                    )
                }
                map["videos"] = videoList
                sendEvent2Flutter(map)
            }
        }
        result.success(0)
    }

    data class VideoResult(
        val urls: String, val path: String
    )


    /**
     * No result callback is passed, so any reply or error from Dart is ignored.
     */
    private fun callFlutterMethodByChannel(
        methodName: String,
        argument: Any?
    ) {
        methodChannel?.invokeMethod(methodName, argument)
    }


    /**
     * Created on first use and shared by every JSON conversion in this object.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Pushes an event_accurate_update event of type notification, carrying the device id, the
     * event id and that message's event_accurate value.
     */
    @JvmStatic
    fun updateEventAccurate(
        deviceId: String,
        message: MessageData
    ) {

        val map = mutableMapOf<String, Any?>()
        map["action"] = "event_accurate_update"
        map["device_id"] = deviceId
        map["type"] = "notification"
        map["event_id"] = message.event_id
        map["event_accurate"] = message.event_accurate

        sendEvent2Flutter(map)

    }


    /**
     * 下载完成Listener
     */
    private val downloadFinishedListener: DownloadVideoMonitor.FinishedListener by lazy {
        // Sends each download outcome to Flutter as a download event with action complete or
        // error, while onRemove sends nothing. Only the first hyphen of the task id is changed to
        // an underscore; for example, "a-b-c" becomes "a_b-c".
        object :
            DownloadVideoMonitor.FinishedListener {

            override fun onSuccess(taskId: String) {
                val map =
                    mutableMapOf<String, Any?>()
                map["type"] = "download"
                map["action"] = "complete"
                map["taskId"] =
                    taskId.replaceFirst("-", "_")
                sendEvent2Flutter(map)
            }

            override fun onFailure(taskId: String) {
                val map =
                    mutableMapOf<String, Any?>()
                map["type"] = "download"
                map["action"] = "error"
                map["taskId"] =
                    taskId.replaceFirst("-", "_")
                sendEvent2Flutter(map)
            }

            override fun onRemove(taskId: String) {
            }
        }
    }


    /**
     * Sends through FlutterBoost.sendEventToFlutter with EVENT_CHANNEL as the key, rather than
     * writing to eventSink.
     */
    @JvmStatic
    fun sendEvent2Flutter(params: Map<String, Any?>) {
        FlutterBoost
            .instance()
            .sendEventToFlutter(EVENT_CHANNEL, params)
    }

    /**
     * The lifecycle owner being observed, kept so that onDestroy can remove this observer from it.
     */
    private var activity: AppCompatActivity? = null

    /**
     * Must be called from the main activity for downloadFinishedListener to be registered. If that
     * activity is already past creation, the lifecycle replays onCreate to the new observer.
     */
    @JvmStatic
    fun initInMainActivity(activity: AppCompatActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    /**
     * Because registration follows the observed activity, download events reach Flutter only
     * between its create and destroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        DownloadVideoMonitor.registerFinishListener(
            downloadFinishedListener
        )
    }

    /**
     * The listener is unregistered and the observer removed, so a later initInMainActivity call
     * can attach and register again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        DownloadVideoMonitor.unRegisterFinishListener(
            downloadFinishedListener
        )
        activity?.lifecycle?.removeObserver(this)
    }


    /**
     * Opens the Flutter ai_message page with the session token, user id and device fields.
     * isShared is the negation of selfDevice. tag adds the current time in milliseconds, so each
     * opening gets a new value.
     */
    @JvmStatic
    fun rout2MessagePage(newDeviceInfo: NewDeviceInfo) {
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        params["deviceId"] = newDeviceInfo.uId
        params["algOpenStatus"] =
            newDeviceInfo.algOpenStatus
        params["deviceName"] =
            newDeviceInfo.nickName
        params["msgPushEnable"] =
            newDeviceInfo.msgPushEnable
        params["csVasType"] = newDeviceInfo.vasType
        params["isShared"] =
            !newDeviceInfo.selfDevice()
        params["csDisplay"] =
            newDeviceInfo.getCSDisplay()
        params["tag"] =
            "message${System.currentTimeMillis()}"
        NativeRouter.openFlutterPage(
            "ai_message",
            params
        )
    }

    /**
     * Returns a new mutable map on each call, holding baseUrl as the server domain with a trailing
     * slash. Callers can therefore add keys without affecting one another.
     */
    private fun createBaseParams():
            MutableMap<String, Any?> = mutableMapOf(
        Pair(
            "baseUrl",
            HttpURLConfig.SERVER_DOMAIN_V2 + "/"
        )
    )

    @JvmStatic
    @JvmOverloads
    fun rout2AiCloudVideoPage(
        newDeviceInfo: NewDeviceInfo,
        message: MessageData? = null
    ) {
        val params = createBaseParams()
        params["token"] = AccountManager.getToken()
        params["userId"] = AccountManager.getUserId()
        params["deviceId"] = newDeviceInfo.uId
        params["algOpenStatus"] =
            newDeviceInfo.algOpenStatus
        params["deviceName"] =
            newDeviceInfo.nickName
        params["devicePwd"] =
            newDeviceInfo.getDevicePasswd()
        params["msgPushEnable"] =
            newDeviceInfo.msgPushEnable
        params["isShared"] =
            !newDeviceInfo.selfDevice()
        params["csVasType"] = newDeviceInfo.vasType
        params["csDisplay"] =
            newDeviceInfo.getCSDisplay()

        message?.let {
            params["event_id"] = it.event_id
            params["event_date"] =
                it.event_date
            params["bucket_name"] =
                it.bucket_name
            params["end_point"] =
                it.end_point
            params["event_file_url"] =
                it.imageUrl
            params["eid"] = it.eid
            params["mark"] = it.mark
        }

        params["videoCount"] =
            DeviceConfig.getPlayerDeviceVideoCount(
                newDeviceInfo
            )

        NativeRouter.openFlutterPage(
            "ai_cloud",
            params
        )
    }


    /**
     * Parsed from the play_enc_cloud arguments. Any field can be null, and playCloudVideoDes
     * checks the ones it needs.
     */
    data class PlayArgument(
        val deviceId: String? = null,
        val eventId: String? = null,
        val cloudPlayUrl: String? = null,
        val gun1CloudPlayUrl: String? = null,
        val gun2CloudPlayUrl: String?
    )


    /**
     * Parsed from the download arguments. downloadCloudVideo answers -1 when any field other than
     * devicePwd, imageUrl or the gun URLs is missing.
     */
    data class DownloadArgument(
        val cloudPlayUrl: String? = null,
        val eventId: String? = null,
        val date: String? = null,
        val bucketName: String? = null,
        val endPoint: String? = null,
        val isTimeAlbum: Boolean? = false,
        val deviceId: String? = null,
        val devicePwd: String? = null,
        val imageUrl: String? = null,
        val gun1CloudPlayUrl: String? = null,
        val gun2CloudPlayUrl: String? = null
    )
}
