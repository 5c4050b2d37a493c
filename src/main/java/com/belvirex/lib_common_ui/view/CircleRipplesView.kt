/*
 * Draws expanding, fading concentric circles at the view's center. The alphas and spreadRadius
 * lists are parallel: index i holds one circle in both, so every add and remove must touch both
 * lists together. Each onDraw paints all circles, advances their radius and alpha, starts a new
 * circle once the newest has spread far enough, and drops finished ones. It then schedules itself
 * again after crvDelay ms, so the animation keeps running for as long as the view is drawn.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.belvirex.lib_common_ui.R

/**
 * 水波纹效果View
 *
 * 动画生成逻辑：
 * 1. 动画由多个同心圆绘制而成
 * 2. 每一帧重绘时，尚未扩散到边缘的圆会略微增大半径并降低透明度，这样就生成了动画
 * 3. 最新的圆扩散超过一定距离后，在中心创建一个新的圆
 * 4. 扩散到边缘的圆会被删除
 */
class CircleRipplesView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr) {

    //不同的alpha值列表
    private val alphas = mutableListOf<Int>()
    //不同的半径
    private val spreadRadius = mutableListOf<Int>()
    private val alphaDistance = 25  //alpha值每帧递减量
    private val initRadius: Int     //初始半径
    private val crvStartColor: Int
    private val crvRippleCount: Int
    private val crvDelay: Long
    /**
     * Built lazily on the first draw, after init has read crvStartColor. Its alpha is overwritten
     * for each circle in onDraw.
     */
    private val paint: Paint by lazy{
        Paint().apply {
            color = crvStartColor
            alpha = 255
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.CircleRipplesView, defStyleAttr, 0)
        //初始半径，默认10dp
        initRadius = typedArray.getDimensionPixelSize(
            R.styleable.CircleRipplesView_crvInitRadius,
            context.resources.getDimensionPixelSize(R.dimen.dp_10)
        )

        //初始化前景色
        crvStartColor =  typedArray.getColor(R.styleable.CircleRipplesView_crvStartColor,
            Color.parseColor("#e5f5ff"))
        //波纹数量
        crvRippleCount =  typedArray.getInteger(R.styleable.CircleRipplesView_crvRippleCount,3)
        //动画延迟时间
        crvDelay =  typedArray.getInteger(R.styleable.CircleRipplesView_crvRippleDelay,100).toLong()

        typedArray.recycle()
        // The lists start with one circle, and onDraw adds a new circle whenever the lists are
        // empty.
        alphas.add(255)
        spreadRadius.add(initRadius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2
        val centerY = height / 2
        // Each frame grows a radius by a tenth of half the width. For example, width 400 gives 20
        // px per frame, so a circle starting at 0 reaches the 200 px edge in 10 frames, while its
        // alpha drops 255, 230, … 5. With a width under 20 this is 0, and circles only fade out
        // through the alpha check.
        val radiusDelay: Int = (width / 2 / 10)

        //在帧被遍历并且圆被删除时存储索引
        val indexesToDelete: MutableList<Int> = ArrayList()

        for (i in spreadRadius.indices) {
            val alpha = alphas[i]
            paint.alpha = alpha
            val radius = spreadRadius[i]

            canvas.drawCircle(
                centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint
            )

            //更新 alpha 和半径值，扩散到边缘的圆圈记录下来待删除
            if (alpha > 0 && radius < width / 2) {
                alphas[i] = if (alpha - alphaDistance > 0) alpha - alphaDistance else 0
                // The radius is capped at half the width. A circle that reaches the cap, or whose
                // alpha reaches 0, is queued for removal.
                spreadRadius[i] = if (radius + radiusDelay < width / 2) radius + radiusDelay else width / 2
                if (spreadRadius[i] >= width / 2 || alphas[i] == 0) indexesToDelete.add(i)
            }
        }

        //最新的波纹扩散到一定距离后，添加新的波纹
        if (spreadRadius.isEmpty() || spreadRadius[spreadRadius.size - 1] > width / 2 / crvRippleCount) {
            // Appended at the end, so the last element is always the newest circle, which the
            // check above measures.
            spreadRadius.add(0)
            alphas.add(255)
        }

        //如果任何波纹到达终点，则删除它们
        if (indexesToDelete.isNotEmpty()) {
            for (index in indexesToDelete) {
                spreadRadius.removeAt(index)
                alphas.removeAt(index)
            }
            indexesToDelete.clear()
        }

        //重绘自身，延迟
        postInvalidateDelayed(crvDelay)
    }
}
