/*
 * Shows a drop-down window whose RecyclerView lists face images through a FaceAdapter built from
 * the constructor list. Callers replace the list with setFaceInfoList, rebind a single row with
 * refreshAdapter, and register item clicks on the adapter through setOnItemClickListener. Opening
 * slides the content down from above, and tapping vTouchOutside dismisses it.
 */
package com.belvirex.lib_common_ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.adapter.FaceAdapter
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.databinding.PopupFaceBinding

/**
 * @Description: 人脸选择器窗口
 */
class FacePopup(
    val context: Context,
    faceList: List<CloudFaceImgRsp.ImageInfoBean>
) : PopupWindow(context) {

    var faceList: List<CloudFaceImgRsp.ImageInfoBean>
    /**
     * Created in init once the binding is inflated; each method below delegates to it.
     */
    lateinit var faceAdapter: FaceAdapter

    var binding: PopupFaceBinding?=null
    init {
        this.faceList = faceList
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_face,null,false)
        binding?.let {
            it.vTouchOutside.setOnClickListener { dismiss() }
            faceAdapter = FaceAdapter(this.faceList)
            it.rcyFace.adapter = faceAdapter
        }

        setBackgroundDrawable(ColorDrawable(0))
        // 设置PopupWindow是否能响应外部点击事件
        this.isOutsideTouchable = true
        // 设置PopupWindow是否能响应点击事件
        this.isFocusable = true
        // 不使用PopupWindow动画
        this.animationStyle = 0
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = binding?.root
    }

    /**
     * Keeps faceList in step with the list handed to the adapter.
     */
    fun setFaceInfoList(list: List<CloudFaceImgRsp.ImageInfoBean>){
        this.faceList = list
        faceAdapter.setList(this.faceList)
    }

    /**
     * Rebinds only the row at pos, for when one item's data changed in place without replacing the
     * list.
     */
    fun refreshAdapter(pos:Int){
        faceAdapter.notifyItemChanged(pos)
    }

    /**
     * Clicks are handled by the adapter, not the window; this passes the listener through.
     */
    fun setOnItemClickListener(onItemClickListener : OnItemClickListener<CloudFaceImgRsp.ImageInfoBean>){
        faceAdapter.setOnItemClickListener(onItemClickListener)
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        binding?.let {
            val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            val h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            // Measured with UNSPECIFIED specs to get the natural height before layout. For
            // example, a 500px panel starts at translationY -500 and slides to 0 in 200ms.
            it.linContent.measure(w, h)
            // 属性动画，从上掉下来动画
            val animIn: Animator = ObjectAnimator.ofFloat(it.linContent, "translationY", -it.linContent.measuredHeight.toFloat(), 0f)
            animIn.duration = 200
            animIn.start()
        }
    }
}
