/*
 * Screen for filing feedback on one event message of a device, taking a description, a report type
 * and up to a few picked images or videos. `start` passes the device uid and the message in;
 * `onCreate` reads them, builds the views and, until it has been acknowledged, shows a plan dialog
 * that can also open the media picker. Picked files are checked by size and duration, then
 * appended to `mediaAdapter`, whose position 0 is always the add tile. On submit, each file first
 * gets an upload URL from the backend and is then uploaded with OkHttp. The collected URLs are
 * joined and sent with the event fields by `submitData`, while `loadingDialog`, `urls` and `count`
 * are shared across these async callbacks.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvirex.basic.net.http.okhttp.OKHttpUtil
import com.belvirex.biz.main_page.MainPageHelper
import com.belvirex.biz_dm.DMApiV2
import com.belvirex.biz_dm.bean.GetPhotoUrlRsp
import com.belvirex.common.AccountManager
import com.belvirex.common.http.HeaderHelper
import com.belvirex.common.http.RetrofitWrapper
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.NetworkUtil
import com.belvirex.common.util.PhotoFileUtil
import com.belvirex.common.util.ScreenUtils
import com.belvirex.lib_common_ui.adapter.MultiTypeCommonAdapter
import com.belvirex.lib_common_ui.dialog.CommonBottomDialog
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentEventFeedbackBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.MessageData
import com.raldatro.lib_common_data.bean.NewBaseHeader
import java.io.File
import java.io.IOException
import java.io.Serializable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

/**
 * @description 智能事件投诉页
 **/
class IntelligentEventFeedbackActivity : BelvirexKtBaseActivity() {
    companion object {

        const val TAG = "EventFeedback"
        /**
         * Ten minutes in milliseconds, 10 * 60 * 1000 = 600000; `onSelectedResult` rejects longer
         * videos.
         */
        const val MAX_VIDEO_DURATION_MS = 10 * 60 *1000 //最大10分钟
        /**
         * Item types in `MediaItem`: `TYPE_ADD` marks the add tile that opens the picker, and
         * `TYPE_MEDIA` marks a picked file.
         */
        const val TYPE_ADD = 0
        const val TYPE_MEDIA = 1
        /**
         * Passed as the `conversationId` of the media permission request made from the plan
         * dialog.
         */
        const val REQUEST_CODE = 100929
        @JvmStatic
        fun start(context: Context, deviceUid: String, messageData: MessageData) {
            val intent = Intent(context, IntelligentEventFeedbackActivity::class.java).apply {
                putExtra("deviceUid", deviceUid)
                putExtra("message", messageData as Serializable)
            }
            context.startActivity(intent)
        }
    }
    internal lateinit var binding: ActivityIntelligentEventFeedbackBinding
    /**
     * Upload progress counter; `uploadMedia` resets it to 0 before each submit run.
     */
    internal var count: Int = 0
    private var message: MessageData? = null
    private var reportType: Int = 0
    private var deviceUid: String = ""
    /**
     * Width of one media tile: the screen width minus `dp_90`, split three ways, so three tiles
     * fit across one row.
     */
    internal val itemWidth by lazy { (ScreenUtils.getScreenWidth(this) - resources.getDimensionPixelSize(R.dimen.dp_90)) / 3 }
    internal val itemRadius by lazy { resources.getDimensionPixelSize(R.dimen.dp_8) }
    /**
     * The dialog is created lazily on first use and then reused, so `show` and `dismiss` calls
     * from different callbacks act on the same instance.
     */
    private val loadingDialog: LoadingNewDialog by lazy { DialogHelper.showLoadingNewDialog(this, getString(R.string.submit_ing)) }
    /**
     * The dialog cannot be cancelled by back or an outside tap, so it closes only through the
     * close, read or details views.
     */
    private val planDialog by lazy {
        CommonBottomDialog(R.layout.dialog_algorithm_feed_back_plan).apply {
            isCancelable = false
            setInitView { view ->
                view?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                view?.findViewById<View>(R.id.btn_read)?.setOnClickListener {
                    // Only the read and details actions store the acknowledgement; the close
                    // button does not, so the dialog returns on the next `onCreate`.
                    dismissAllowingStateLoss()
                    AccountManager.setHadReadAlgorithmPlan()
                }
                view?.findViewById<TextView>(R.id.tv_algorithm_content)?.let {
                    it.text = planContent
                    // `LinkMovementMethod` is set so that any link spans in the text can receive
                    // taps.
                    it.movementMethod = LinkMovementMethod.getInstance()
                }
                view?.findViewById<TextView>(R.id.tv_details)?.setOnClickListener {
                    dismissAllowingStateLoss()
                    AccountManager.setHadReadAlgorithmPlan()
                    // Below Android 13 the picker is opened directly. From Android 13 on, it opens
                    // only if both `READ_MEDIA` permissions are held; otherwise they are requested
                    // and the picker is not opened here.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        getImageOrVideoRequest.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                    }else if (checkPermission(Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO)
                    ) {
                        getImageOrVideoRequest.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                    } else {
                        requestPermission(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                            ),
                            conversationId = REQUEST_CODE,
                        )
                    }
                }
            }
        }
    }
    internal fun checkPermissionOrSelectedMedia() {
        // The picker opens only when this base-class check returns true; the three strings are its
        // description, denied and permission texts.
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),0)) {
            getImageOrVideoRequest.launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        }
    }
    /**
     * Three string resources joined in order, with the details text placed between the two plan
     * parts.
     */
    internal val planContent: String by lazy {
        val normalText = getString(R.string.str_algorithm_plan_1)
        val spanText = getString(R.string.str_algorithm_plan_details)
        "$normalText$spanText${getString(R.string.str_algorithm_plan_2)}"
    }
    internal val mediaAdapter: MultiTypeCommonAdapter<MediaItem> by lazy {
        MediaItemAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                if (dataList[position].type == TYPE_ADD) {
                    checkPermissionOrSelectedMedia()
                } else {
                    //预览
                    val path = dataList[position].path
                    if (path.isNullOrEmpty()) {
                        return@setOnItemClickListener
                    }
                    val uri = PhotoFileUtil.getCompatUri(this@IntelligentEventFeedbackActivity, File(path), AppUtil.getCurrentPackageName())
                    val contentResolver = this@IntelligentEventFeedbackActivity.contentResolver
                    // The item is treated as a video when the resolver reports a MIME type
                    // starting with "video"; a null uri or unknown type falls back to the photo
                    // preview.
                    val isVideo = uri?.let { contentResolver?.getType(it)?.startsWith("video")==true } ?: false
                    val intent = Intent(
                        this@IntelligentEventFeedbackActivity,
                        if (isVideo) MainPageVideoPreviewActivity::class.java else PhotoPreviewActivity::class.java
                    )
                    if (isVideo) {
                        // The video preview receives the raw file path under "content", with
                        // sharing turned off.
                        intent.putExtra("content", path)
                        intent.putExtra("isShowShare", false)
                        startActivity(intent)
                    } else {
                        // The photo preview takes a list of paths, so the single path is wrapped
                        // in a one-element list and opened at position 0 with "isFromLocal" set.
                        val strings: MutableList<String> = ArrayList()
                        strings.add(path)
                        val intent = Intent(
                            this@IntelligentEventFeedbackActivity,
                            PhotoPreviewActivity::class.java
                        )
                        intent.putStringArrayListExtra(
                            "pathList",
                            strings as ArrayList<String?>?
                        )
                        intent.putExtra("isFromLocal", true)
                        intent.putExtra("position", 0)
                        intent.putExtra("isShowShare", false)
                        this@IntelligentEventFeedbackActivity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * 获取图片视频ActivityResult launcher
     */
    private val getImageOrVideoRequest: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()){ uri->
            onSelectedResult(uri)
        }

    private fun onSelectedResult(uri: Uri?) {
        // A null uri comes back when the user leaves the picker without choosing, so nothing is
        // added.
        uri?: return
        val mimeType = contentResolver.getType(uri)
        // The uri is turned into a file path because the upload step reads the file by path.
        val mediaPath = PhotoFileUtil.getFilePathByUri(this, uri)
        if (mediaPath.isNullOrEmpty()) {
            ToastUtil.showShort(R.string.read_file_error)
            return
        }
        if (mimeType?.startsWith("video") == true) {
            val sizeOf = PhotoFileUtil.sizeOf(mediaPath)
            // Videos must pass the size check (greater than 10 from `PhotoFileUtil.sizeOf` is
            // rejected) before their duration is read against the ten-minute limit.
            if (sizeOf > 10) {
                ToastUtil.showShort(R.string.video_out_size)
                return
            } else {
                val duration = PhotoFileUtil.getVideoDuration(mediaPath)
                if (duration > MAX_VIDEO_DURATION_MS) {
                    ToastUtil.showShort(R.string.video_out_time)
                    return
                }
            }
        }
        if (mimeType?.startsWith("image") == true) {
            // Images use a stricter bound: `sizeOf` greater than 5 is rejected.
            if (PhotoFileUtil.sizeOf(mediaPath) > 5) {
                ToastUtil.showShort(R.string.picture_out_size)
                return
            }
        }
        mediaAdapter.addData(MediaItem(uri, mediaPath))
        binding.rvMedia.scrollToPosition(mediaAdapter.itemCount - 1)
        // The count leaves out the add tile at position 0. For example, the add tile plus two
        // files gives `itemCount` 3, shown as "2/3".
        binding.tvImagesCount.text =
            String.format("%s/%s", (mediaAdapter.itemCount - 1).toString(), 3)
    }

    /**
     * Upload URLs in the order the backend issued them; `submit` joins them, and `uploadMedia`
     * clears them before each run.
     */
    internal val urls: MutableList<String> by lazy { mutableListOf() }
    private val uploadSuccess : () -> Unit by lazy {
        object : ()->Unit {
            override fun invoke() {
                if (mediaAdapter.itemCount - 2 == count) {
                    submit()
                    return
                } else {
                    postDelay({
                        val changeFileName =
                            PhotoFileUtil.getChangeFileName(
                                mediaAdapter.dataList[count+1].path, 1)
                        mediaAdapter.dataList[count+1].path?.let { path ->
                            File(path).takeIf { file -> file.exists() }?.let { file ->
                                file.renameTo(File(changeFileName))
                            }?.let { rename ->
                                if (rename) {
                                    getUploadUrl(MediaItem(path = changeFileName), this)
                                }
                            }
                        }
                        count++
                    }, 1000L)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed to portrait so the activity is not recreated by rotation during selection or
        // upload.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //设置竖屏
        deviceUid = intent.getStringExtra("deviceUid") ?: ""
        // A safe cast leaves `message` null if the extra is missing, in which case `submitData`
        // sends only the header.
        message = intent.getSerializableExtra("message") as? MessageData
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_intelligent_event_feedback)
        initView()
        if (!AccountManager.hadReadAlgorithmPlan()) {
            planDialog.show(supportFragmentManager, "planDialog")
        }
    }

    private fun initView() {
        binding.titleBar.setOnBackPress { onBackPressedSupport() }
        // Caps the description at 500 characters, which matches the "n/500" counter below.
        binding.etDescription.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val length: Int = (
                    (editable?.length) ?: 0
                    ).also { count ->
                    binding.tvFontCount.text =
                        count.toString().plus("/").plus(500)
                }
                // The selected state doubles as the submit gate: the click handler returns early
                // unless at least one character has been typed.
                binding.tvSubmit.isSelected = length > 0
            }
        })
        binding.rvMedia.run {
            addItemDecoration(MediaItemDecoration(this))
            adapter = mediaAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }

        //算法问题
        binding.tvAlgorithmicProblem.setOnClickListener {
            binding.ivAlgorithmicSel.visibility = View.VISIBLE
            binding.ivAiSel.visibility = View.INVISIBLE
            // `reportType` defaults to 0 (algorithm problem) unless the AI option is tapped, and
            // it is sent as "report_type".
            reportType = 0
        }

        //AI问题
        binding.tvAiProblem.setOnClickListener {
            binding.ivAlgorithmicSel.visibility = View.INVISIBLE
            binding.ivAiSel.visibility = View.VISIBLE
            reportType = 1
        }
        // The add tile must be the first item, because previews, the count text and the upload
        // slice all assume files start at index 1.
        mediaAdapter.addData(MediaItem(type = TYPE_ADD))
        binding.tvSubmit.setOnClickListener {
            if (!binding.tvSubmit.isSelected) {
                return@setOnClickListener
            }
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click)
                return@setOnClickListener
            }
            mediaAdapter.dataList?.let {
                // Size 1 means only the add tile is present, so the report is sent with no media
                // and `submitData` shows the loading dialog itself.
                if (it.size == 1) {
                    submitData(null, true)
                } else if (it.size > 1) {
                    // Drops the add tile and uploads only the picked files.
                    uploadMedia(it.subList(1, it.size))
                } else {
                    submitData(null, true)
                }
            } ?: submitData(null, true)
        }
    }

    /**
     * 上传投诉图片和视频
     */
    private fun uploadMedia(mediaList: List<MediaItem>) {
        // The loading dialog stays visible across all uploads; `submit` later passes false so it
        // is not shown again.
        loadingDialog.show()
        count = 0
        urls.clear()
        // Works on a copy, so removing the first item does not change the adapter's list. The
        // first file is uploaded now, and the rest are handed to `UploadMediaNext`.
        mediaList.toMutableList().let { list ->
            getUploadUrl(list.removeAt(0), UploadMediaNext(list,this))
        }
    }

    /**
     * 提交。
     */
    internal fun submit() {
        val urlSb = StringBuilder()
        urls.forEach { url ->
            urlSb.append(url)
            urlSb.append(",")
        }
        // `dropLast(1)` removes the trailing comma. For example, URLs "a" and "b" build "a,b," and
        // become "a,b".
        val urlJoin = urlSb.toString().dropLast(1)
        Log.d(TAG, "urls:$urlJoin")
        // Passes false because `uploadMedia` already showed the loading dialog.
        submitData(urlJoin, false)
    }

    /**
     * 获取上传图片url
     */
    internal fun getUploadUrl(mediaItem: MediaItem, success: ()->Unit) {
        // The request names only the file's base name, not its full path, along with app and phone
        // details.
        val params: Map<String, Any?> = mapOf(
            "header" to HeaderHelper.getV3Header2(),
            "device_id" to deviceUid,
            "file_name" to File(mediaItem.path?:"").name,
            "app_version" to AppUtil.getAppVersionCode(),
            "phone_model" to Build.MODEL,
            "system_version" to Build.VERSION.RELEASE,
        )
        val build = RetrofitWrapper.getV2Instance()
        val apiv3 = build.create(DMApiV2::class.java)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
        RxUtils.launchObservable(this, apiv3.getPhotoUploadUrl(requestBody),
            object : RxUtils.RequestResultListener<GetPhotoUrlRsp> {
                override fun onSuccess(result: GetPhotoUrlRsp) {
                    val uploadUrl = result.upload_url
                    if (!uploadUrl.isNullOrEmpty()) {
                        // The URL is recorded before the upload finishes, so a run that fails
                        // midway keeps it until the next `uploadMedia` clears the list.
                        urls.add(uploadUrl)
                        uploadImage(uploadUrl, mediaItem.path?:"", success)
                    } else {
                        loadingDialog.dismiss()
                        ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    loadingDialog.dismiss()
                    // This error code shows a limit-reached message instead of the generic
                    // failure.
                    if (TextUtils.equals(code, "E_007_012")) {
                        ToastUtil.showIconTextToast(
                            R.mipmap.ic_error,
                            R.string.images_reach_limit_sum
                        )
                        return
                    }
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                }

                override fun onError(e: Throwable?) {
                    loadingDialog.dismiss()
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                }
            })
    }

    /**
     * 上传图片
     */
    private fun uploadImage(url: String, imagePath: String, success: () -> Unit) {
        Log.d(TAG, "url:$url ,imagePath:$imagePath")
        // OkHttp callbacks run off the main thread, so every dialog or toast change and the
        // `success` callback go through `runOnUiThread`.
        OKHttpUtil.getInstance().upload(url, imagePath, object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                e?.printStackTrace()
                runOnUiThread {
                    Log.d(TAG, " upload error")
                    loadingDialog.dismiss()
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                }
            }

            override fun onResponse(call: Call?, response: Response?) {
                val result = response.toString()
                Log.d(TAG, " upload  success result:$result")
                // Success is judged from OkHttp's `Response.toString()`, which contains the status
                // as "code=NNN", so only HTTP 200 counts.
                if (!TextUtils.isEmpty(result) && result.contains("code=200")) {
                    runOnUiThread {
                        success()
                    }
                } else {
                    runOnUiThread {
                        Log.d(TAG, " upload error")
                        loadingDialog.dismiss()
                        ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                    }
                }
            }
        })
    }

    /**
     * 提交投诉
     */
    internal fun submitData(suggestUrls: String?, isShowDialog: Boolean) {
        // The loading dialog is shown here only on the paths with no media; the upload path has
        // already shown it.
        if (isShowDialog){
            loadingDialog.show()
        }
        val deviceInfoById = MainPageHelper.getDeviceInfoById(deviceUid)
        val baseInfo: MutableMap<String, Any> = mutableMapOf()
        baseInfo["header"] = HeaderHelper.getV2Header(deviceUid)
        // Event fields are added only when a message was passed in; otherwise the body holds just
        // the header.
        message?.let { messageData->
            val eventParams = mutableMapOf<String, Any>()
            eventParams["event_id"] = messageData.event_id
            eventParams["event_date"] = messageData.event_date
            eventParams["event_type"] = messageData.eventType
            eventParams["event_file_url"] = messageData.imageUrl
            eventParams["bucket_name"] = messageData.bucket_name
            eventParams["end_point"] = messageData.end_point
            eventParams["eid"] = messageData.eid
            eventParams["device_id"] = deviceUid
            eventParams["device_model"] = deviceInfoById?.deviceModel?:""
            eventParams["device_version"] = deviceInfoById?.deviceVersion?:""
            eventParams["suggest_type"] = 0
            // The description is trimmed, so leading and trailing whitespace is not sent.
            eventParams["suggest_desc"] = binding.etDescription.text.toString().trim()
            eventParams["suggest_url"] = suggestUrls ?: ""
            eventParams["report_type"] = reportType
            baseInfo["eventSuggestInfo"] = eventParams
        }
        val submitApi = RetrofitWrapper.getV2Instance().create(CloudApiV2::class.java)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            GsonBuilder().disableHtmlEscaping().create().toJson(baseInfo)
        )
        RxUtils.launchObservable(this, submitApi.submitEventWarnSuggest(requestBody),
            object : RxUtils.RequestResultListener<NewBaseHeader?> {
                override fun onSuccess(result: NewBaseHeader?) {
                    loadingDialog.dismiss()
                    // The activity finishes first, and the success toast is posted 500 ms later
                    // through a view's handler.
                    finish()
                    binding.rvMedia.postDelayed({
                        ToastUtil.showIconTextToast(
                            R.mipmap.ic_success_white,
                            R.string.submit_success_thanks
                        )
                    }, 500L)
                }

                override fun onFailure(code: String?, msg: String?) {
                    loadingDialog.dismiss()
                    // This code shows a submit-limit message in place of the generic failure.
                    if (code == "E_009_002") {
                        ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_limit_one)
                        return
                    }
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                }

                override fun onError(e: Throwable?) {
                    loadingDialog.dismiss()
                    ToastUtil.showIconTextToast(R.mipmap.ic_error, R.string.submit_failure)
                }
            })
    }
    /**
     * `path` is what gets previewed and uploaded; the add tile is built with `type = TYPE_ADD` and
     * no path.
     */
    data class MediaItem(var uri: Uri? = null, val path: String? = null,val type: Int = TYPE_MEDIA)
}
