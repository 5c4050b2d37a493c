/*
 * Wraps its children in a FrameLayout and prepares a shimmer band: a horizontal
 * transparent-to-white-to-transparent gradient whose bounds a repeating animator slides from left
 * to right. The rectangle, the drawable and the animator are all lazy. The rectangle and the
 * animator read measuredHeight and measuredWidth on first access, so their extents are fixed by
 * the size the view has at that moment.
 */
package com.belvirex.lib_common_ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.belvirex.lib_common_ui.R
import com.noober.background.drawable.DrawableCreator

class SkeletonAnimWrapperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The band is 200 px wide. It reaches 200 px above the view and 400 px past its measured
     * height, so it covers the view vertically.
     */
    private val adminRect:Rect by lazy { Rect(0, -200, 200, measuredHeight + 400) }

    private val drawable by lazy {
        // The later setCornersRadius(0f) call sets the radius to 0, so the band has square
        // corners.
        DrawableCreator.Builder()
            .setCornersRadius(context.resources.getDimension(R.dimen.dp_5))
            .setCornersRadius(0f)
            .setGradientColor(
                Color.parseColor("#00000000"),
                Color.parseColor("#88FFFFFF"),
                Color.parseColor("#00000000"),
            )
            .build()
    }

    private val anim by lazy {
        // Moves the band's left edge from -200 to the measured width plus 400 every 800 ms,
        // restarting at -200 forever. For example, width 300 gives -200 to 700.
        ValueAnimator.ofInt(-200, measuredWidth + 400).apply {
            interpolator = DecelerateInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 800
            addUpdateListener {
                val pos = it.animatedValue as Int
                // A value of exactly 0 leaves the previous bounds in place for that frame.
                if (pos != 0) {
                    adminRect.left = pos
                    adminRect.right = adminRect.left + 200
                    drawable.bounds = adminRect
                    invalidate()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }
}
