/*
 * Shows a full-width date picker as a drop-down window under an anchor view, with its content
 * sliding in from above. A day click is passed on to onItemClickListener, tapping the
 * vTouchOutside view dismisses the window, and setSelectDay can move the selection after creation.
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
import com.belvirex.lib_common_ui.callback.OnItemClickListener
import com.belvirex.lib_common_ui.databinding.PopupDatePickerBinding
import com.belvirex.lib_common_ui.view.datepicker.DayInfo

/**
 * @Description: 时间选择器弹窗
 */
class DatePickerPopup(
    val context: Context,
    date:String
) : PopupWindow(context) {

    val date: String

    var onItemClickListener : OnItemClickListener<DayInfo>?=null

    var binding: PopupDatePickerBinding?=null
    init {
        this.date = date
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_date_picker,null,false)
        binding?.let {
            it.vTouchOutside.setOnClickListener { dismiss() }
            // The listener is read at click time, so assigning onItemClickListener after
            // construction still takes effect.
            it.datePicker.setOnItemClickListener{view, position, t ->
                onItemClickListener?.onClick(view,position,t)
            }

            it.datePicker.setSelectDay(date)
        }

        // Color 0 is fully transparent, so only the inflated layout is visible.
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

    fun setSelectDay(day: String){
        binding?.let {
            it.datePicker.setSelectDay(day)
        }
    }

    /**
     * The window is shown first, and only then is its content animated.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        binding?.let {
            // Measuring with UNSPECIFIED specs gives linContent its natural height before layout
            // has run; without it, measuredHeight could still be 0 and the slide would not move.
            // For example, a 400px panel starts at translationY -400 and reaches 0 after 200ms.
            val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            val h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            it.linContent?.measure(w, h)
            // 属性动画，从上掉下来动画
            val animIn: Animator = ObjectAnimator.ofFloat(it.linContent, "translationY", -it.linContent.measuredHeight.toFloat(), 0f)
            animIn.duration = 200
            animIn.start()
        }
    }
}
