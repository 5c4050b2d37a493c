/*
 * Covers the whole view in a translucent colour, then erases a rounded rectangle over a target
 * view named by an XML attribute, like a spotlight. The attributes are read once in init. The
 * target is looked up and cached during onDraw, and its left, top, right and bottom become the
 * rectangle that the software layer and CLEAR paint cut out.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.belvirex.qiaoanzhilian.R

class DigHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var targetId: Int = 0
    private var targetView: View? = null
    private var radius: Float = 0F
    private var holdBackgroundColor: Int = 0

    private val rectF: RectF by lazy {
        RectF()
    }

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLUE
            isAntiAlias = true
        }
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DigHoleView)
        // Indices 2, 1 and 0 give the target id, the corner radius and the fill colour; a target
        // id of 0 cuts no hole.
        targetId = typedArray.getResourceId(2, 0)
        radius = typedArray.getDimension(1, 0F)
        holdBackgroundColor = typedArray.getColor(
            0,
            Color.parseColor("#B3101010")
        )
        typedArray.recycle()
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //先将整个控件都用背景色填满
        canvas.drawColor(holdBackgroundColor)
        //找到目标视图
        val target = targetView ?: if (targetId != 0) {
            // Searches the parent's subtree. A null result is also stored, so the search runs
            // again on each draw until the view is found.
            val target = (parent as View).findViewById<View>(targetId)
            targetView = target
            target
        } else {
            null
        }
        //目标视图存在时则画指定圆角矩形
        if (target != null) {
            // These edges are relative to the target's own parent, so the hole lines up only if
            // this view shares that coordinate space.
            rectF.left = target.left.toFloat()
            rectF.top = target.top.toFloat()
            rectF.bottom = target.bottom.toFloat()
            rectF.right = target.right.toFloat()
            canvas.apply {
                //保存canvas画布信息
                canvas.save()
                //设置清除模式
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                //在目标视图的位置挖出一个圆角矩形
                canvas.drawRoundRect(rectF, radius, radius, paint)
                paint.xfermode = null
                //恢复canvas画布信息
                canvas.restore()
            }
        }
    }
}
