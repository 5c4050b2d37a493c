/*
 * Displays a loading indicator: it inflates layout_loading into itself, shows an optional label
 * from the dlvText attribute, and plays an animated GIF through Glide. It has a fixed default size
 * unless the parent gives exact sizes for both dimensions.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belvirex.lib_common_ui.R

/**
 * 默认加载动画的View
 */
class DefaultLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.layout_loading, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultLoadingView)
        // A missing attribute becomes an empty string, which hides the label below.
        val text = typedArray.getString(R.styleable.DefaultLoadingView_dlvText) ?: ""
        setBackgroundResource(R.drawable.bg_r8_000000)
        typedArray.recycle()

        findViewById<TextView>(R.id.loading_tv)!!.run {
            visibility = if (text.isNotEmpty()) VISIBLE else GONE
            this.text = text
        }

        // asGif makes Glide decode the drawable as an animated GIF rather than a still image.
        Glide.with(context)
            .asGif()
            .load(R.drawable.loading_new_icon)
            .into(findViewById<ImageView>(R.id.loading_iv))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The parent's size wins only when both dimensions are exact. For example, a match_parent
        // width with a wrap_content height still falls back to 142 by 92 dp for both sides.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val width = resources.getDimensionPixelSize(R.dimen.dp_142)
            val height = resources.getDimensionPixelSize(R.dimen.dp_92)
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
            )
        }
    }
}
