/*
 * Only the left offset is set, so tiles get no top, right or bottom spacing. With tile width w and
 * gap g, three tiles start at 0, w + g and 2w + 2g.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvirex.qiaoanzhilian.R

/**
 * Gap between the complaint screen's tiles: the first tile sits at the start, every later tile is
 * dp_10 after the one before it.
 */
class MediaItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val gap = recyclerView.resources.getDimensionPixelSize(R.dimen.dp_10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildLayoutPosition(view) == 0) 0 else gap
    }
}
