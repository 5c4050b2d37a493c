/*
 * Screen for naming a newly captured face before saving it to a device's face list. start() passes
 * the face data as intent extras, and onCreate reads them back, shows the image and checks the
 * remark as it is typed. On save, the face group id is fetched first if FacesManager has none,
 * then submitData sends SaveFaceData. Success closes the screen and posts a face update. Backing
 * out asks for confirmation, and confirming dispatches a delete command for faceID before closing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belvirex.lib_common_ui.dialog.CommonDialog
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.lib_common_ui.view.TitleBar
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_common_data.bean.SaveFaceData
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.global.CameraStatus

class FaceCreateActivity : BelvirexKtBaseActivity() {

    private val ivFace by lazy { findViewById<ImageView>(R.id.iv_face) }
    private val etRemark by lazy { findViewById<EditText>(R.id.et_remark) }
    private val ivClear by lazy { findViewById<ImageView>(R.id.iv_clear) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val tvWarmMsg by lazy { findViewById<TextView>(R.id.tv_warm_message) }

    private var faceUrl = ""
    private var deviceUid = ""

    private var facePath = ""
    /**
     * Must be numeric for the exit delete command, since it goes through toInt().
     */
    private var faceID = ""
    private var faceValue = ""

    private var objectKey = ""

    /**
     * Lazily built once and shared by both request paths, which dismiss it before showing it
     * again.
     */
    private val loadingDialog: LoadingNewDialog by lazy {
        DialogHelper.showLoadingNewDialog(this, getString(R.string.submit_ing))
    }

    private val exitDialog by lazy {
        CommonDialog(
            this,
            getString(R.string.confirm_exit),
            getString(R.string.exit_not_save),
            getString(R.string.confirm),
            getString(R.string.cancel),
            true,
            { },
            {
                // Sets the global CameraStatus.UID to this screen's device before dispatching the
                // delete. An empty or non-numeric faceID makes toInt throw; that is caught, so the
                // screen still closes.
                try {
                    CameraStatus.UID = deviceUid
                    DeviceListUtil.getInstance()
                        .dispatch(
                            CommandFactory.delFaceAuth(mutableListOf(faceID.toInt()))
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Calls the base implementation directly, because the override below would only
                // show this dialog again.
                super.onBackPressedSupport()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_face_create)

        findViewById<TitleBar>(R.id.title_bar).setOnBackPress {
            onBackPressed()
        }

        etRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so the clear icon, the save highlight and the warning follow
                // the text live. The text is untrimmed here, so "   " passes now but fails the
                // trimmed check on save.
                ivClear.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
                tvSave.isSelected = s != null && s.isNotEmpty()
                checkText(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // 拿到人脸的 图片以及数据
        intent?.let {
            faceUrl = it.getStringExtra("faceUrl") ?: ""
            facePath = it.getStringExtra("facePath") ?: ""
            faceID = it.getStringExtra("faceID") ?: ""
            faceValue = it.getStringExtra("faceValue") ?: ""
            deviceUid = it.getStringExtra("deviceUid") ?: ""
            objectKey = it.getStringExtra("objectKey") ?: ""
        }

        // Loads the preview from the local facePath extra.
        Glide.with(this).load(facePath).into(ivFace)

        tvSave.setOnClickListener {
            // Returns early when CommonUiHelper.interruptOverClick() reports false.
            if (!CommonUiHelper.interruptOverClick()) {
                return@setOnClickListener
            }
            if (checkText(etRemark.text.toString().trim())) {
                // With no cached group id, getFaceGroupId fetches it and then calls submitData.
                if (null == FacesManager.getGroupId()) {
                    getFaceGroupId()
                } else {
                    submitData()
                }
            }
        }
        ivClear.setOnClickListener { etRemark.setText("") }
    }

    /**
     * Returns true only for 1 to 30 characters: a 30-character remark passes and a 31-character
     * one fails. Each failure shows its warning and marks the field selected. The empty case
     * changes the warning text but not its visibility.
     */
    private fun checkText(text: String): Boolean {
        when {
            text.isEmpty() -> {
                tvWarmMsg.setText(R.string.input_face_remark)
                etRemark.isSelected = true
                return false
            }
            text.length > 30 -> {
                // 人脸备注超过 30字符长度
                tvWarmMsg.setText(R.string.more_than_30_letters)
                tvWarmMsg.visibility = View.VISIBLE
                etRemark.isSelected = true
                return false
            }
            else -> {
                etRemark.isSelected = false
                tvWarmMsg.visibility = View.GONE
                return true
            }
        }
    }

    //查询人脸组id
    private fun getFaceGroupId() {
        loadingDialog.dismiss()
        loadingDialog.show()
        FacesManager.getFaceList(this, deviceUid) { data, errorMsg ->
            if (data != null && data.groupId != null || TextUtils.isEmpty(errorMsg)) {
                submitData()
            } else {
                disMissLoading()
                ToastUtil.showShort(R.string.submit_failure_try_later)
            }
        }
    }

    private fun submitData() {
        loadingDialog.dismiss()
        loadingDialog.show()
        // Uses the trimmed remark and whatever group id FacesManager holds at this moment,
        // including one just fetched.
        val data = SaveFaceData(
            faceValue,
            etRemark.text.toString().trim(),
            faceID,
            objectKey,
            FacesManager.getGroupId()
        )
        FacesManager.saveFaceFeatureInfo(
            this,
            deviceUid,
            data,
            object : RxUtils.RequestResultListener<NewBaseHeader> {
                override fun onSuccess(t: NewBaseHeader) {
                    loadingDialog.dismiss()
                    ToastUtil.showShort(R.string.face_add_success)
                    // The face update is posted after finish(), so other screens are told once the
                    // save has succeeded.
                    finish()
                    // 通知人脸更新
                    FacesManager.postUpdateFace()
                }

                override fun onFailure(code: String?, errorMsg: String?) {
                    loadingDialog.dismiss()
                    when (code) {
                        "E_006_085" -> {       //人脸名称重复
                            ToastUtil.showShort(R.string.name_same_try_other)
                        }
                        else -> ToastUtil.showShort(errorMsg ?: "")
                    }
                }

                override fun onError(throwable: Throwable) {
                    loadingDialog.dismiss()
                    showErrMessage(throwable)
                }

            })
    }

    /**
     * Both the title bar back button and system back end here, so leaving always goes through the
     * confirmation dialog.
     */
    override fun onBackPressedSupport() {
        // 弹出提示框是否退出
        exitDialog.show()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            deviceUid: String,
            faceUrl: String,
            facePath: String,
            objectKey: String,
            faceID: String,
            faceValue: String
        ) {
            // These extra keys must match the ones onCreate reads; a missing key becomes an empty
            // string there.
            context.startActivity(
                Intent(context, FaceCreateActivity::class.java)
                    .putExtra("faceUrl", faceUrl)
                    .putExtra("facePath", facePath)
                    .putExtra("faceID", faceID)
                    .putExtra("faceValue", faceValue)
                    .putExtra("deviceUid", deviceUid)
                    .putExtra("objectKey", objectKey)
            )
        }
    }
}
