/*
 * Provides a title bar that inflates layout_title_bar into itself and sets the title text, title
 * color and back icon from XML attributes. Clicks on the back icon are forwarded to the
 * onBackPress callback, which is read at click time. showBack can later hide the icon or show it
 * and attach the click listener. Heights that are not exact are forced to 44 dp.
 */
package com.belvirex.lib_common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvirex.lib_common_ui.R

class TitleBar @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Looked up lazily; both views are first accessed in init after the inflate call, so the
     * children already exist.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }

    /**
     * While this is null, clicks on the back icon do nothing.
     */
    var onBackPress: ((View) -> Unit)? = null

    /** Kotlin callers set the back action through this, as Java callers do through the property. */
    @JvmName("putOnBackPress")
    fun setOnBackPress(action: (View) -> Unit) {
        onBackPress = action
    }

    init {
        inflate(context, R.layout.layout_title_bar, this)
        context.obtainStyledAttributes(attr, R.styleable.TitleBar).apply {
            tvTitle.apply {
                text = getString(R.styleable.TitleBar_tbTitle)
                setTextColor(getColor(R.styleable.TitleBar_tbTitleColor, resources.getColor(R.color.white)))
            }
            ivBack.apply {
                // The icon is shown unless tbBack is false, and it uses ic_return_back when no
                // tbBackResource is given.
                visibility = if (getBoolean(R.styleable.TitleBar_tbBack, true)) VISIBLE else GONE
                setImageResource(getResourceId(R.styleable.TitleBar_tbBackResource, R.drawable.ic_return_back))
            }
            // Recycled before the run block, which reads only the views and no attributes.
            recycle()
        }.run {
            // The click listener is attached here only if the icon starts out visible;
            // showBack(true) attaches it otherwise. onBackPress is read at click time, so it can
            // be set after construction.
            if (ivBack.visibility == VISIBLE) {
                ivBack.setOnClickListener{ onBackPress?.invoke(it)}
            }
        }
        // Keeps any background set in XML or a style; only a view with none gets the toolbar
        // color.
        if (background == null) setBackgroundResource(R.color.toolbar_bg)
    }

    fun showBack(show: Boolean) {
        ivBack.visibility = if (show) VISIBLE else GONE
        // Hiding the icon leaves any attached listener in place; showing it sets a new listener
        // that replaces the old one.
        if (show) ivBack.setOnClickListener{ onBackPress?.invoke(it)}
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // A wrap_content or unspecified height becomes exactly 44 dp. An exact height from the
        // parent, such as a fixed dp value, is kept unchanged.
        super.onMeasure(widthMeasureSpec, if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.dp_44), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        })
    }
}
