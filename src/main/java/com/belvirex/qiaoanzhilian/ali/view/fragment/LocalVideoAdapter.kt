/*
 * Binds RecordBean items to a list row that shows a thumbnail, name, size, duration and an
 * optional selection icon, and forwards taps to LocalVideoCallback. isShowSelect decides whether
 * the selection icon shows, and the item's isSelect picks the icon's image. isInEditPage decides
 * whether a row tap selects the item or plays it. Long presses go to onButtonOkListener with the
 * row position.
 */
package com.belvirex.qiaoanzhilian.ali.view.fragment

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belvirex.biz.local_file.LocalVideoCallback
import com.belvirex.common.bean.base.RecordBean
import com.belvirex.lib_common_ui.adapter.BaseViewHolder
import com.belvirex.lib_common_ui.adapter.CommonBaseAdapter
import com.belvirex.qiaoanzhilian.R

import java.math.BigDecimal
import java.text.DecimalFormat

class LocalVideoAdapter(context: Context) : CommonBaseAdapter<RecordBean>(context) {

    var isShowSelect: Boolean = false
    var onButtonOkListener: ((position: Int) -> Unit)? = null //长按回调

    var localVideoCallback: LocalVideoCallback? = null
    /**
     * When true, a row tap selects the item the same way the selection icon does; when false, the
     * tap plays the video.
     */
    var isInEditPage: Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.record_local_belvirex_item_adapter
    }

    override fun dataBinding(mHodler: BaseViewHolder?, position: Int, recordBean: RecordBean?) {
        val recordImagePicture: ImageView = mHodler!!.getView(R.id.iv_record_picture)
        val recordName: TextView = mHodler.getView(R.id.tv_reord_name)
        val recordFileSize: TextView = mHodler.getView(R.id.tv_reord_filesize)
        val recordLong: TextView = mHodler.getView(R.id.tv_reord_long)
        val itemRl: RelativeLayout = mHodler.getView(R.id.all_video_item_rl)
        val recordSelect: ImageView = mHodler.getView(R.id.select_all_video_iv)
        if (isShowSelect) {
            recordSelect.visibility = View.VISIBLE
        } else {
            recordSelect.visibility = View.GONE
        }
        Glide.with(recordImagePicture)
                .load(recordBean?.filePath)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.image_place_holder)
                .into(recordImagePicture)
        // A null bean and a null or empty name both fall back to the unknown string.
        if (!recordBean?.name.isNullOrEmpty()) {//没有文件名时显示未知
            recordName.text = recordBean?.name
        } else {
            recordName.setText(recordName.resources.getString(R.string.unknown))
        }
        // size is treated as KB: under 1024 shows KB, from 1024 up to 1024*1024 shows mb, and
        // above that shows gb. The three ranges don't overlap, so exactly one branch sets the
        // text.
        val videoSize = recordBean?.size.toString().toDouble()
        val decimalFormat = DecimalFormat("0.#") //格式化小数，最多保留一位
        if (videoSize >= 1024 * 1024) {
            // Example: 1572864 / 1048576 = 1.5, rounded half up to two places, shows as 1.5gb.
            val videoSize1 = BigDecimal(videoSize / (1024 * 1024).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble() //四舍五入保留两位小数
            recordFileSize.text = recordFileSize.resources.getString(R.string.video_size) + videoSize1 + "gb"
        }
        if (videoSize >= 1024 && videoSize < 1024 * 1024) {
            // Example: 1536 / 1024 = 1.5 shows as 1.5mb. The Double is appended directly, so 2048
            // shows as 2.0mb.
            val videoSize1 = BigDecimal(videoSize / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble() //四舍五入保留两位小数
            recordFileSize.text = recordFileSize.resources.getString(R.string.video_size) + videoSize1 + "mb"
        }
        if (videoSize < 1024) {
            // Example: 100.56 formats as 100.6, and 512.0 formats as 512.
            val filSize = decimalFormat.format(videoSize)//返回的是String类型
            recordFileSize.text = recordFileSize.resources.getString(R.string.video_size) + filSize + "KB"
        }
        try {
            // A null duration is passed as 0. A missing string resource only prints the stack
            // trace and leaves the text unchanged.
            recordLong.text = recordLong.resources.getString(R.string.duration) + com.belvirex.biz.local_file.LocalVideoAdapter.convertDuration(recordBean?.duration ?: 0L) + "s"
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        if (recordBean?.isSelect() == true) {
            recordSelect.setImageResource(R.drawable.icon_list_true)
        } else {
            recordSelect.setImageResource(R.drawable.icon_list_false)
        }
        // A selection change goes to selectDeleteVideo first, and then onIsSelectVideo is
        // notified.
        recordSelect.setOnClickListener {
            localVideoCallback?.selectDeleteVideo(recordBean, recordSelect, position)
            localVideoCallback?.onIsSelectVideo()
        }
        //点击事件
        itemRl.setOnClickListener {
            val path: String = recordBean?.filePath ?: ""
            // Rows without a file path ignore taps in both modes.
            if (TextUtils.isEmpty(path)) {
                return@setOnClickListener
            }
            if (isInEditPage) {
                localVideoCallback?.selectDeleteVideo(recordBean, recordSelect, position)
                localVideoCallback?.onIsSelectVideo()
            } else {
                localVideoCallback?.videoPlay(path)
            }
        }
        // 长按事件
        itemRl.setOnLongClickListener {
            onButtonOkListener?.invoke(position)
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }
    }
}
