/*
 * Shows a dialog pinned to the bottom of the screen whose sheet slides up from off screen when
 * shown and slides down before the dialog closes. The layout is inflated in a property
 * initializer, which also wires up mRootView, the sheet that later receives content views, the
 * radius and both animations. The init block then installs the layout as the dialog's content.
 * Tapping outside goes through the animated dismiss, while dismiss1 closes at once.
 */
package com.belvirex.lib_common_ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.belvirex.lib_common_ui.R
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog

open class MyAutoBottomPopup(
    mContext: Context,
    styleRes: Int = R.style.MyBotDialog
) : QMUIBaseDialog(mContext, styleRes) {

    /**
     * Inflated with no parent, so its size comes from the layout params passed to setContentView
     * in init. The apply block assigns mRootView while this property initializes, which happens
     * before init runs. The lateinit declaration below has no initializer, so that assignment is
     * kept.
     */
    private val rootView = (layoutInflater.inflate(R.layout.dialog_my_bottom_sheet, null) as ViewGroup).apply {
        mRootView = findViewById(R.id.bottom_sheet)
        findViewById<View>(R.id.touch_outside).setOnClickListener {
            dismiss()
        }
    }

    private lateinit var mRootView: QMUILinearLayout

    init {

        setContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stretches the window across the screen and pins it to the bottom edge, so the sheet
        // rests there whatever its content height.
        window!!.attributes = window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        ViewCompat.requestApplyInsets(mRootView)
    }

    fun setRadius(radius: Int) {
        mRootView.setRadius(radius, 3)
    }

    // 自动收回
    override fun dismiss() {
        // Slides the sheet down by its own measured height, for example 600 px, which moves it
        // fully below its resting place. The base dismiss only runs when the 200 ms animation
        // ends.
        val animator = ObjectAnimator.ofFloat(mRootView, "translationY", 0f, mRootView.measuredHeight.toFloat())
        animator.duration = 200
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@MyAutoBottomPopup.dismiss()
            }
        })
    }

    // 手动
    fun dismiss1(){
        // Closes immediately, without the slide-out animation of dismiss.
        super.dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val maxWidth = mRootView.measuredWidth
            val maxHeight = mRootView.measuredHeight
        }
    }

    override fun show() {
        super.show()
        // Starts the sheet a full screen height below its resting place, so it enters from off
        // screen whatever its own height, and brings it to 0 over 300 ms.
        val animator = ObjectAnimator.ofFloat(mRootView, "translationY", QMUIDisplayHelper.getScreenHeight(context).toFloat(), 0f)
        animator.duration = 300 // 设置动画持续时间
        animator.start()
    }

    fun addContentView(view: View, layoutParams: QMUIPriorityLinearLayout.LayoutParams) {
        mRootView.addView(view, layoutParams)
    }

    fun addContentView(view: View) {
        val layoutParams = QMUIPriorityLinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setPriority(1)
        // Fills the width and wraps the height; callers needing other params use the overload
        // above.
        mRootView.addView(view, layoutParams)
    }
}
