/*
 * Shows the faces stored for one device in a three-column grid, lets the user rename a face, and
 * in edit mode lets them select faces and delete them. The list comes from
 * FacesManager.getFaceList at launch, on pull-to-refresh, on retry and when a FaceUpdateEvent
 * without a face item arrives. Deleting takes two steps: a delete command is dispatched to the
 * device, and only when a matching FacesDeleteEvent comes back through the event bus are the
 * matched faces deleted on the server and removed from the adapter. One loadingDialog field is
 * shared by every request, and a ten-second runnable posted on the title bar ends a delete that
 * gets no reply.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belvirex.common.util.NetworkUtil
import com.belvirex.lib_common_ui.adapter.CommonAdapter
import com.belvirex.lib_common_ui.adapter.CommonViewHolder
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog
import com.belvirex.lib_common_ui.toast.ToastUtil
import com.belvirex.qiaoanzhilian.R
import com.belvirex.qiaoanzhilian.RxUtils
import com.belvirex.qiaoanzhilian.ali.view.BelvirexKtBaseActivity
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceManagerBinding
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper
import com.raldatro.lib_common_data.bean.FaceItem
import com.raldatro.lib_common_data.bean.FaceUpdateEvent
import com.raldatro.lib_common_data.bean.NewBaseHeader
import com.raldatro.lib_mqtt.bean.FacesDeleteEvent
import com.raldatro.lib_mqtt.command.CommandFactory
import com.raldatro.lib_mqtt.global.CameraStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description:人脸
 */
class FaceManagerActivity : BelvirexKtBaseActivity() {
    /**
     * Read from the starting Intent extras in onCreate; requests get an empty string when deviceId
     * is null.
     */
    private var deviceId: String? = null
    private var buzSn: String? = null
    /**
     * Only the latest delete confirmation is kept; an earlier one is dismissed before a new one is
     * built.
     */
    private var deleteDialog: Dialog? = null
    /**
     * Shared by loading, renaming and deleting: each new request dismisses the current dialog
     * before showing its own, and whichever callback finishes dismisses whatever dialog is
     * current.
     */
    private var loadingDialog: LoadingNewDialog? = null
    lateinit var binding: ActivityFaceManagerBinding

    /**
     * Grid offsets used by the item decoration: edgeMargin on the outer side of the first and
     * third columns, firstMarginTop above the first row and marginTop above every later row.
     */
    private val edgeMargin by lazy { resources.getDimensionPixelOffset(R.dimen.dp_30) }
    private val firstMarginTop by lazy { resources.getDimensionPixelOffset(R.dimen.dp_20) }
    private val marginTop by lazy { resources.getDimensionPixelOffset(R.dimen.dp_38) }
    /**
     * The face being renamed; set by an item tap outside edit mode and read by the rename dialog
     * and doModify.
     */
    var editFaceItem: FaceItem? = null

    // Dialog for editing the name of a face
    private val dialogEditName by lazy {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.input_up_camera_name_dialog)
        dialog.findViewById<TextView>(R.id.tv_name).setText(R.string.edit_name)
        dialog.findViewById<View>(R.id.cancel_tv).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.sure_tv).setOnClickListener {
            dialog.apply {
                val newName = findViewById<TextView>(R.id.input_up_camera_name_et).text.toString().trim()
                val old = editFaceItem?.faceName
                // The name is trimmed before comparing, so an unchanged name closes the dialog
                // without a request.
                if (newName == old) {
                    dismiss()
                    return@apply
                }
                // An invalid name leaves the dialog open so the user can correct it.
                if (!checkText(newName)) return@apply
                doModify(newName)
            }
        }
        // The clear button starts hidden and is shown by the TextWatcher below once the text is
        // non-blank.
        val clearIv = dialog.findViewById<View>(R.id.delete_iv).apply {
            visibility = View.GONE
            setOnClickListener { dialog.findViewById<TextView>(R.id.input_up_camera_name_et).text = "" }
        }
        dialog.findViewById<EditText>(R.id.input_up_camera_name_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(text: Editable?) {
                val editable = text?.toString()?.trim()
                // Whitespace-only text counts as empty, so "  " keeps the clear button hidden.
                clearIv.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        dialog
    }

    /**
     * Sends editFaceItem's id, or 0 when there is none, with the new name; on success the item is
     * changed in place rather than reloading the whole list.
     */
    private fun doModify(newName: String) {
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this@FaceManagerActivity, resources.getString(R.string.modification))
        loadingDialog?.show()
        FacesManager.updateFaceRemark(this@FaceManagerActivity, deviceId ?: "", editFaceItem?.id ?: 0, newName, object : RxUtils.RequestResultListener<NewBaseHeader> {
            override fun onSuccess(data: NewBaseHeader?) {
                loadingDialog?.dismiss()
                dialogEditName.dismiss()
                editFaceItem?.run {
                    faceName = newName
                    // The row index comes from indexOf on the adapter list; 0 is used only when
                    // that list is null.
                    faceAdapter.notifyItemChanged(faceAdapter.dataList?.indexOf(this) ?: 0)
                    FacesManager.postUpdateName(this)
                }
                ToastUtil.showShort(R.string.modify_success)
            }

            override fun onFailure(code: String?, msg: String?) {
                loadingDialog?.dismiss()
                // This error code gets its own "name taken" message; every other failure shows the
                // generic retry message.
                if ("E_006_085" == code) {
                    ToastUtil.showShort(R.string.name_same_try_other)
                    return
                }
                ToastUtil.showShort(R.string.modify_error_try_again)
            }

            override fun onError(error: Throwable?) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(R.string.modify_error_try_again)
            }
        })
    }

    /**
     * Accepts names of 1 to 30 characters, showing a toast before returning false; for example, a
     * 31-character name is rejected with the length message.
     */
    private fun checkText(s: String): Boolean {
        if (s.isEmpty()) {
            ToastUtil.showShort(R.string.input_face_remark)
            return false
        } else if (s.length > 30) {
            ToastUtil.showShort(R.string.more_than_30_letters)
            return false
        }
        return true
    }

    /**
     * Each row shows the edit marker only in edit mode, with its selected state mirroring
     * FaceItem.isSelected, so selection changes need a notify to redraw.
     */
    private val faceAdapter by lazy {
        object : CommonAdapter<FaceItem>(R.layout.item_face_with_edit) {
            override fun bindData2ViewHolder(data: FaceItem, position: Int, viewHolder: CommonViewHolder) {
                viewHolder.findViewById<View>(R.id.iv_edit).apply {
                    visibility = if (binding.isEdit) View.VISIBLE else View.GONE
                    isSelected = data.isSelected
                }
                viewHolder.findViewById<TextView>(R.id.tv_name).apply {
                    text = data.faceName ?: ""
                }
                viewHolder.findViewById<ImageView>(R.id.iv_face).apply {
                    Glide.with(this@FaceManagerActivity).load(data.imgPath).into(this)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
                return super.onCreateViewHolder(parent, viewType)
            }
        }.apply {
            // In edit mode a tap toggles that face's selection and updates the delete button and
            // the select-all label; otherwise it opens the rename dialog.
            setOnItemClickListener { position, data, _ ->
                if (binding.isEdit) {
                    data.isSelected = !data.isSelected
                    notifyItemChanged(position)
                    checkDeleteEnable()
                    checkAllSelected()
                } else {
                    try {
                        editFaceItem = dataList?.get(position)
                        // The text is filled only when the dialog is not already showing, so a
                        // second tap cannot overwrite what the user is typing.
                        if (!dialogEditName.isShowing) {
                            dialogEditName.findViewById<EditText>(R.id.input_up_camera_name_et).setText(editFaceItem?.faceName ?: "")
                            dialogEditName.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * Runs 10 seconds after a delete command if no matching FacesDeleteEvent has cancelled it; it
     * skips UI work once the activity is finishing or destroyed.
     */
    private val deleteTimeoutRunnable by lazy {
        Runnable {
            if (!this@FaceManagerActivity.isFinishing && !this@FaceManagerActivity.isDestroyed) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(R.string.request_fail_name)
            }
        }
    }

    /**
     * Flips the label to totally_unselected when it reads select_all and every item is selected;
     * for example, 3 of 3 selected flips it, 2 of 3 does not. An empty list never flips it.
     */
    fun checkAllSelected() {
        if (TextUtils.equals(binding.tvAll.text, resources.getString(R.string.select_all))) {
            faceAdapter.dataList?.run {
                if (isNotEmpty() && count { it.isSelected } == size) {
                    binding.tvAll.setText(R.string.totally_unselected)
                }
            }
        }
    }

    /**
     * Delete is enabled when at least one face is selected; when none are and the label reads
     * totally_unselected, it goes back to select_all.
     */
    fun checkDeleteEnable() {
        binding.enableDelete = faceAdapter.dataList?.firstOrNull { it.isSelected } != null
        if (TextUtils.equals(binding.tvAll.text, resources.getString(R.string.totally_unselected))) {
            if (faceAdapter.dataList?.firstOrNull { it.isSelected } == null) {
                binding.tvAll.setText(R.string.select_all)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        buzSn = intent.getStringExtra("buzSn")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_manager)
        binding.apply {
            titleBar.setOnBackPress { onBackPressed() }
            rvFace.run {
                adapter = faceAdapter
                // Three columns; the item decoration below assumes column indexes 0 to 2.
                layoutManager = GridLayoutManager(this@FaceManagerActivity, 3, RecyclerView.VERTICAL, false)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        if (parent.layoutManager is GridLayoutManager) {
                            val gridLayoutManager = parent.layoutManager as GridLayoutManager
                            val position = parent.getChildLayoutPosition(view)
                            // Positions 0 to 2 form the first row and get firstMarginTop; position
                            // 3 and later get marginTop.
                            if (position < gridLayoutManager.spanCount) {
                                outRect.top = firstMarginTop
                            } else {
                                outRect.top = marginTop
                            }
                            // Column is position % 3: position 3 is column 0 and gets a left edge
                            // margin, position 5 is column 2 and gets a right one, and position 4
                            // gets no side offset.
                            when (position % gridLayoutManager.spanCount) {
                                0 -> {
                                    outRect.left = edgeMargin
                                }
                                2 -> {
                                    outRect.right = edgeMargin
                                }
                                else -> {
                                }
                            }
                        }
                    }
                })
            }
            refresh.run {
                setEnableRefresh(true)
                setEnableLoadMore(false)
                // Pull-to-refresh passes true so no loading dialog appears; the refresh header
                // shows progress instead.
                setOnRefreshListener { getFaceList(true) }
            }
            ivEdit.setOnClickListener {
                // The back button is hidden while in edit mode, and every row is redrawn to show
                // or hide its edit marker. Selections survive this toggle; only ivClose clears
                // them.
                binding.isEdit = !binding.isEdit
                binding.titleBar.showBack(!binding.isEdit)
                faceAdapter.notifyDataSetChanged()
            }
            // Leaving edit mode clears every selection and resets both labels.
            ivClose.setOnClickListener {
                binding.isEdit = false
                binding.titleBar.showBack(true)
                faceAdapter.dataList?.forEach {
                    it.isSelected = false
                }
                binding.tvAll.setText(R.string.select_all)
                binding.tvAddFace.setText(R.string.add_face)
                faceAdapter.notifyDataSetChanged()
            }
            tvAll.setOnClickListener {
                // The label text is the select-all state: if it reads select_all, a tap selects
                // everything and flips the label, otherwise it clears everything.
                val toSelectAll = TextUtils.equals(binding.tvAll.text, resources.getString(R.string.select_all))
                if (toSelectAll) binding.tvAll.setText(R.string.totally_unselected) else binding.tvAll.setText(R.string.select_all)
                faceAdapter.dataList?.forEach {
                    it.isSelected = toSelectAll
                }
                faceAdapter.notifyDataSetChanged()
                checkDeleteEnable()
            }
            tvAddFace.setOnClickListener {
                // FaceAddActivity opens only when hasCameraPermission returns true.
                if (this@FaceManagerActivity.hasCameraPermission(getString(R.string.take_face_permission), getString(R.string.str_unopened_camera), getString(R.string.take_face_permission_tips))) {
                    FaceAddActivity.start(this@FaceManagerActivity, deviceId ?: "", buzSn ?: "")
                }
            }
            layoutDelete.setOnClickListener {
                // The selected faces are captured when the dialog is built, and that list is what
                // gets deleted on confirm.
                val needDeleteList = faceAdapter.dataList?.filter { it.isSelected }
                if (needDeleteList.isNullOrEmpty()) {
                    ToastUtil.showShort(R.string.pls_selected_face_for_delete)
                    return@setOnClickListener
                }
                deleteDialog?.dismiss()
                deleteDialog = DialogHelper.deleteCommonDialog(this@FaceManagerActivity, getString(R.string.ask_confirm_delete), getString(R.string.delete_face_tips)) {
                    deleteFaces(needDeleteList)
                }.apply {
                    setSureText(R.string.delete)
                }
            }
            refreshPageTv.setOnClickListener {
                // Retry hides the error view and reloads with the loading dialog.
                binding.networkError = false
                getFaceList(false)
            }
            // The first load runs only when a network is available; otherwise the network error
            // view is shown.
            if (NetworkUtil.isAvailable()) {
                getFaceList(false)
            } else {
                binding.networkError = true
            }
        }
    }

    /**
     * With isRefresh false a loading dialog is shown. An empty or null msg in the callback means
     * success; the refresh finishes with that result and the adapter takes the returned list even
     * on failure. A msg equal to request_fail_name switches to the network error view, and any
     * other msg is shown as a toast. noData is updated only on success.
     */
    private fun getFaceList(isRefresh: Boolean) {
        if (!isRefresh) {
            loadingDialog?.dismiss()
            loadingDialog = DialogHelper.showLoadingNewDialog(this@FaceManagerActivity, resources.getString(R.string.loading))
            loadingDialog?.show()
        }
        FacesManager.getFaceList(this@FaceManagerActivity, deviceId ?: "") { faceListBean, msg ->
            loadingDialog?.dismiss()
            binding.refresh.finishRefresh(msg.isNullOrEmpty())
            faceAdapter.setDataList(faceListBean?.faceFeatureInfoDTOList)
            if (msg.isNullOrEmpty()) {
                binding.noData = faceListBean?.faceFeatureInfoDTOList.isNullOrEmpty()
            } else {
                if (TextUtils.equals(msg, getString(R.string.request_fail_name))) {
                    binding.networkError = true
                } else {
                    ToastUtil.showShort(msg)
                }
            }
        }
    }

    /**
     * Checks the network first, then shows a cancelable loading dialog and sends the faceNo of
     * each chosen face to the device; faces with a null faceNo are left out.
     */
    private fun deleteFaces(faces: List<FaceItem>) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click)
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = DialogHelper.showLoadingNewDialog(this@FaceManagerActivity, resources.getString(R.string.vsaas_txt_deleting))
        loadingDialog?.setCancelable(true)
        loadingDialog?.show()
        try {
            // CameraStatus.UID is set to this device before the command is dispatched.
            CameraStatus.UID = deviceId ?: ""
            val ids = faces.mapNotNull { it.faceNo }
            // Marks the next FacesDeleteEvent as a reply to this screen's command.
            isMyDeleteMqtt = true
            // Removing before posting keeps only one pending timeout when deletes are repeated.
            binding.titleBar.removeCallbacks(deleteTimeoutRunnable)
            binding.titleBar.postDelayed(deleteTimeoutRunnable, 10000)
            DeviceListUtil.getInstance().dispatch(CommandFactory.delFaceAuth(ids))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes on the server the faces the device confirmed; on success they are removed from the
     * adapter, and an empty list leaves edit mode and shows the empty state.
     */
    private fun deleteFaceFromServer(faces: List<FaceItem>) {
        FacesManager.deleteFaceList(this@FaceManagerActivity, deviceId ?: "", faces, object : RxUtils.RequestResultListener<NewBaseHeader> {
            override fun onSuccess(data: NewBaseHeader?) {
                loadingDialog?.dismiss()
                faceAdapter.dataList?.removeAll(faces)
                faceAdapter.notifyDataSetChanged()
                FacesManager.postUpdateFace()
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful)
                if (faceAdapter.dataList.isNullOrEmpty()) {
                    binding.enableDelete = false
                    binding.noData = true
                    binding.isEdit = false
                    binding.titleBar.showBack(!binding.isEdit)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                loadingDialog?.dismiss()
                ToastUtil.showShort(msg ?: "")
            }

            override fun onError(error: Throwable?) {
                loadingDialog?.dismiss()
                showErrMessage(error);
            }
        })
    }

    /**
     * Reloads the list only for events without a face item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFaceList(faceUpdateEvent: FaceUpdateEvent) {
        if (faceUpdateEvent.faceItem == null) {
            getFaceList(true)
        }
    }

    /**
     * True only from dispatching a delete here until the first FacesDeleteEvent that follows;
     * events arriving at other times are ignored.
     */
    private var isMyDeleteMqtt = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteEventMqtt(faceDeleteEvent: FacesDeleteEvent) {
        if (!isMyDeleteMqtt) return
        // A reply cancels the timeout and clears the flag before its ids are checked.
        binding.titleBar.removeCallbacks(deleteTimeoutRunnable)
        isMyDeleteMqtt = false
        val faceListIds = faceDeleteEvent.face_id
        // An empty id list ends the delete without any server call.
        if (faceListIds.isNullOrEmpty()) {
            loadingDialog?.dismiss()
            return
        }
        val mutableList = mutableListOf<FaceItem>()
        val dataList = faceAdapter.dataList ?: return
        dataList.forEach {
            // Only items whose faceNo is in the reply are deleted; for example, sending a, b and c
            // and getting back a and c deletes a and c, and b stays selected.
            if (faceListIds.any { deleteId -> it.faceNo == deleteId }) {
                mutableList.add(it)
            }
        }
        if (mutableList.isEmpty()) {
            loadingDialog?.dismiss()
            return
        }
        deleteFaceFromServer(mutableList)
    }

    override fun useEvenusetBus(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: String?, buzSn: String?) {
            // Puts the two extras that onCreate reads; @JvmStatic lets Java callers use
            // FaceManagerActivity.start directly.
            Intent(context, FaceManagerActivity::class.java).run {
                putExtra("deviceId", deviceId)
                putExtra("buzSn", buzSn)
                context.startActivity(this)
            }
        }
    }
}
