/*
 * Paints the whole view in one solid colour, then erases a circle at its centre with a CLEAR
 * paint, leaving a round transparent window whose diameter is the shorter side. The software layer
 * gives the view an offscreen bitmap for CLEAR to erase from.
 */
package com.belvirex.qiaoanzhilian.ui.activity.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class CenterCircleHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 外部背景色
     */
    private var outBackgroundColor: Int = Color.parseColor("#FFFFFF")

    /**
     * 画笔
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLUE
            isAntiAlias = true
        }
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(outBackgroundColor)
        // The radius is half the shorter side, so a 300 by 200 view gets a radius of 100.
        val radius = if (width > height) height / 2F else width / 2F
        canvas.apply {
            //保存canvas画布信息
            canvas.save()
            //设置清除模式
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            //在中心挖出一个以较短边为直径的圆形
            canvas.drawCircle(width / 2F, height / 2F, radius, paint)
            // Reset so the shared lazy paint stops erasing on later draws.
            paint.xfermode = null
            //恢复canvas画布信息
            canvas.restore()
        }
    }
}
