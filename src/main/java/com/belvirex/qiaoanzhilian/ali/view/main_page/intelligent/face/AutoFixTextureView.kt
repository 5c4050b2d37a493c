/*
 * A TextureView that, once given a width:height ratio, shrinks one side of its measured size so
 * the view keeps that ratio inside the size the parent offers; until a non-zero ratio is set it
 * takes the offered size unchanged.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * Description : 自适应TextureView
 */
class AutoFixTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0,
) : TextureView(context, attrs, defaultStyle) {
    private var radioWidth = 0
    private var radioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        // 传入的是设备请求到的比例
        radioWidth = width
        radioHeight = height
        // 显示区域的大小由父布局和声明的参数共同决定，所以，为了让宽高比有作用需要再次请求
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取所有宽高方面的尺寸
        var selWidth = MeasureSpec.getSize(widthMeasureSpec)
        var selHeight = MeasureSpec.getSize(heightMeasureSpec)

        // 未设置比例的话直接返回
        if (radioWidth == 0 || radioHeight == 0) {
            setMeasuredDimension(selWidth, selHeight)
            return
        }
        // Example: offered 1080x1920 with ratio 3:4, 1920*3/4=1440 exceeds 1080, so height becomes
        // 1080*4/3=1440, giving 1080x1440; integer division truncates.
        if (selWidth < selHeight * radioWidth / radioHeight) {
            // 以真实宽度计算高度
            selHeight = selWidth * radioHeight / radioWidth
        } else {
            // 以真实高度计算宽度
            selWidth = selHeight * radioWidth / radioHeight
        }
        setMeasuredDimension(selWidth, selHeight)
    }
}
