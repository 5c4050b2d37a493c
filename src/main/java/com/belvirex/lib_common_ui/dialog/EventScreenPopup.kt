/*
 * Shows a drop-down filter panel with four choices. Each choice maps to an integer code that is
 * stored in curPosition and pushed into the binding so the layout can mark the current choice.
 * Every click updates that state and then passes the code to onItemClickListener. The click
 * handlers do not dismiss the panel; tapping vTouchOutside does. Opening slides the content in
 * from above.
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
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBinding

/**
 * @Description: 事件筛选popup
 */
class EventScreenPopup(
    val context: Context
) : PopupWindow(context) {

    /**
     * Starts at -1, the same code the fourth choice sets. The setter keeps the binding in step on
     * every assignment.
     */
    var curPosition = -1
        set(value) {
            field = value
            binding?.setPosition(field)
        }
    /**
     * Defaults to a no-op, so clicks before a listener is set only change the selection. It
     * receives 200, 201, 202 or -1.
     */
    var onItemClickListener : (Int)->Unit = {}
    var binding: PopupEventScreenBinding?=null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_event_screen,null,false)
        binding?.let {
            // Pushes the initial -1 so the layout shows the starting selection as soon as it is
            // inflated.
            it.setPosition(curPosition)
            it.linEventType1.setOnClickListener{ _ ->
                curPosition=200
                it.setPosition(curPosition)
                onItemClickListener(curPosition)
            }

            it.linEventType2.setOnClickListener { _ ->
                curPosition=201
                it.setPosition(curPosition)
                onItemClickListener(curPosition)
            }

            it.linEventType3.setOnClickListener { _ ->
                curPosition=202
                it.setPosition(curPosition)
                onItemClickListener(curPosition)
            }

            it.linEventType4.setOnClickListener { _ ->
                curPosition=-1
                it.setPosition(curPosition)
                onItemClickListener(curPosition)
            }

            it.vTouchOutside.setOnClickListener { dismiss() }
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
     * Lets callers restore a selection without triggering onItemClickListener; for example,
     * setPosition(201) marks the second choice.
     */
    fun setPosition(pos:Int){
        this.curPosition = pos
        binding?.setPosition(pos)
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        binding?.let {
            val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            val h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
            // Measured with UNSPECIFIED specs so the panel's natural height is known before
            // layout. The slide then runs from minus that height to 0 in 200ms.
            it.linContent?.measure(w, h)
            // 属性动画，从上掉下来动画
            val animIn: Animator = ObjectAnimator.ofFloat(it.linContent, "translationY", -it.linContent.measuredHeight.toFloat(), 0f)
            animIn.duration = 200
            animIn.start()
        }
    }
}
