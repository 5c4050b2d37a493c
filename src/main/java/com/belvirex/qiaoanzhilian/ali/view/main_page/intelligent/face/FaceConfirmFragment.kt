/*
 * Confirms a captured face photo and registers it on a device through a chain of steps. Pressing
 * confirm shows a loading dialog, fetches an upload path and object key, uploads the local image,
 * resolves a device-facing image URL, then dispatches a set-face-auth command with the file size
 * and MD5. The device's answer arrives as a SetFaceAuthEvent on EventBus; onFaceEventResult either
 * opens FaceCreateActivity or pops with a toast. A 30-second timeout covers a missing answer.
 * Every failure dismisses the dialog, whose dismiss listener re-enables the confirm button.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belvirex.basic.net.http.okhttp.OKHttpUtil
import com.belvirex.biz_dm.DMApiV3
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MD5Util
import com.raldatro.lib_common_data.bean.FaceUploadUrlBean
import com.raldatro.lib_common_data.bean.ImageUrlResponse
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.global.CameraStatus
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description : 人脸确认
 */
class FaceConfirmFragment : BaseFragment() {
    /**
     * Copied from the hosting FaceAddActivity in onViewCreated; under any other host they stay
     * null and "" is sent instead.
     */
    private var deviceUid: String? = null
    private var buzSn: String? = null
    /**
     * facePath comes from the fragment arguments; faceUrl and objectKey are stored by uploadImage
     * and later forwarded to FaceCreateActivity.
     */
    private var facePath: String = ""
    private var faceUrl: String = ""
    private var objectKey: String? = null
    /**
     * Set by upload() and cleared by start(), so FaceCreateActivity opens at most once per confirm
     * press even if several qualifying events arrive.
     */
    private var repeat = false

    /**
     * Created on first use; the dismiss listener is what re-enables the confirm button after every
     * success, failure or timeout path.
     */
    private val loadingNewDialog by lazy {
        DialogHelper.showLoadingNewDialog(activity, resources.getString(R.string.check_face_ing))
            .apply {
                setOnDismissListener {
                    enableClick(true)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_face_confirm, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            if (it is FaceAddActivity) {
                deviceUid = it.deviceUid
                buzSn = it.buzSn
            }
        }
        // Paired with the unregister in onDetach; SetFaceAuthEvent is delivered on the main
        // thread.
        EventBus.getDefault().register(this)

        view.findViewById<TitleBar>(R.id.title_bar).apply {
            setOnBackPress {
                pop()
            }
        }

        // An empty path is used when the argument is missing.
        facePath = arguments?.getString("facePath") ?: ""
        view.findViewById<ImageView>(R.id.iv_face).apply {
            Glide.with(this).load(facePath).into(this)
        }
        view.findViewById<View>(R.id.iv_cancel).setOnClickListener {
            pop()
        }
        view.findViewById<View>(R.id.iv_confirm).setOnClickListener {
            // When offline the button stays enabled and nothing is sent.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click)
                return@setOnClickListener
            }
            enableClick(false)
            upload()
        }
    }

    private fun enableClick(isEnabled: Boolean) {
        view?.findViewById<View>(R.id.iv_confirm)?.isEnabled = isEnabled
    }

    private fun getUploadUrl() {

        val body = mutableMapOf<String, Any>()
        // The JSON body holds only a "header" entry built from the device uid.
        body["header"] = HeaderHelper.getV2Header(deviceUid ?: "")
        val dmApi = RetrofitWrapper.getV2Instance().create(DMApiV3::class.java)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(body)
        )
        // Only a success with a non-empty uploadPath continues the chain; every other outcome ends
        // it with a dismiss and a retry toast.
        RxUtils.launchObservable(this, dmApi.getFaceUploadUrl(requestBody),
            object : RxUtils.RequestResultListener<FaceUploadUrlBean> {
                override fun onSuccess(response: FaceUploadUrlBean) {
                    val uploadPath = response.uploadPath
                    if (uploadPath != null && uploadPath.isNotEmpty()) {
                        uploadImage(uploadPath, facePath, response.objectKey ?: "")
                    } else {
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                    }
                }

                override fun onFailure(code: String, msg: String?) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

                override fun onError(throwable: Throwable) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }
            })
    }

    private fun uploadImage(url: String, imagePath: String, objectKey: String) {
        faceUrl = url
        this.objectKey = objectKey

        // Both callbacks route their UI work through post.
        OKHttpUtil.getInstance().upload(url, imagePath, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                post {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                post {
                    val s = response.toString()
                    // Success is judged by matching the text of OkHttp's Response.toString(),
                    // which contains "code=<status>"; for example a 200 reply yields
                    // "...code=200...".
                    if (!TextUtils.isEmpty(s) && s.contains("code=200")) {
                        getUrlForDevice(objectKey)
                    } else {
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        view?.removeCallbacks(timeOutRunnable)
        super.onDestroyView()
    }

    override fun onDetach() {
        view?.removeCallbacks(timeOutRunnable)
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Asks FacesManager for the URL the device should download; a null response or empty imgUrl is
     * treated as a failure.
     */
    private fun getUrlForDevice(objectKey: String) {
        FacesManager.getUrlForDevice(
            this, deviceUid ?: "", objectKey, object : RxUtils.RequestResultListener<ImageUrlResponse> {
                override fun onSuccess(response: ImageUrlResponse?) {
                    val imgUrl = response?.imgUrl
                    if (imgUrl.isNullOrEmpty()) {
                        loadingNewDialog.dismiss()
                        ToastUtil.showShort(R.string.check_face_error_retry)
                        return
                    }

                    // 设置人脸
                    val fileSize = File(facePath).length()
                    val md5Str = MD5Util.getMD5Str(facePath)
                    checkFace(imgUrl, fileSize, md5Str)
                }

                override fun onFailure(code: String?, msg: String?) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }

                override fun onError(throwable: Throwable?) {
                    loadingNewDialog.dismiss()
                    ToastUtil.showShort(R.string.check_face_error_retry)
                }
            })
    }

    private fun checkFace(url: String, fileSize: Long, md5Str: String) {
        // Sets the shared CameraStatus.UID to this device before the command is dispatched.
        CameraStatus.UID = deviceUid
        DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceAuth(url, fileSize, md5Str, buzSn ?: ""))

        // Removing first keeps a single pending timeout; if no event arrives within TIME_OUT the
        // runnable dismisses, pops and toasts.
        view?.removeCallbacks(timeOutRunnable)
        view?.postDelayed(timeOutRunnable, TIME_OUT)
    }

    private fun upload() {
        // Armed before the request chain starts so a later event can open the create screen.
        repeat = true
        loadingNewDialog.show()
        getUploadUrl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceEventResult(event: SetFaceAuthEvent) {
        // Any incoming event cancels the pending timeout before its status is examined.
        view?.removeCallbacks(timeOutRunnable)
        activity?.let { activity ->
            // 人脸唯一码已存在
            if (event.status != null && event.status == 500) {
                start(event,activity)
                return@onFaceEventResult
            }
            // Status 100 returns with the dialog still showing.
            if (event.status != null && event.status == 100) {
                return@onFaceEventResult
            }

            // For every other status the dialog is dismissed and the fragment popped; the toast or
            // navigation follows in post.
            loadingNewDialog.dismiss()
            pop()
            post {
                when {
                    //提示已存在
                    event.status != null && event.status == 502 -> {
                        // For 502 the position is checked locally: a face already known there
                        // gives a toast, otherwise the create screen opens.
                        if (FacesManager.checkFaceExist(event.pos)) {
                            ToastUtil.showShort(R.string.face_has_do_not_add)
                        } else {
                            start(event,activity)
                        }
                    }
                    //提示最多
                    event.status != null && event.status == 503 -> {
                        ToastUtil.showShort(R.string.check_face_error_most)
                    }
                    else -> {
                        // Covers a null status and any code not handled above.
                        ToastUtil.showShort(R.string.check_face_error_recapture)
                    }
                }
            }
        }
    }

    private fun start(event: SetFaceAuthEvent, activity: FragmentActivity) {
        // Does nothing unless a confirm press armed repeat, then disarms it.
        if (!repeat) return
        repeat = false
        loadingNewDialog.dismiss()
        // Null pos and feature from the event become "".
        FaceCreateActivity.start(
            activity,
            deviceUid ?: "",
            faceUrl,
            facePath,
            objectKey ?: "",
            event.pos ?: "",
            event.feature ?: ""
        )
        // Finishes the hosting activity so the add flow closes behind the create screen.
        activity.finish()
    }

    /**
     * One lazily created instance is used for both postDelayed and removeCallbacks, which must
     * receive the same Runnable for removal to match.
     */
    private val timeOutRunnable by lazy {
        Runnable {
            loadingNewDialog.dismiss()
            pop()
            ToastUtil.showShort(R.string.check_face_error_recapture)
        }
    }

    companion object {

        /**
         * Stores the photo path under "facePath", the key onViewCreated reads.
         */
        fun newInstance(path: String) = FaceConfirmFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putString("facePath", path)
            }
        }

        /**
         * 30 * 1000 = 30000 ms.
         */
        const val TIME_OUT = 30 * 1000L
    }
}
