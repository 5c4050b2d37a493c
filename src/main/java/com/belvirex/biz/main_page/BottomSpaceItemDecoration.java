/*
 * Item decoration that pads only the final adapter row, so the list's end gains scroll room and
 * the spacing of the other rows stays unchanged.
 */
package com.belvirex.biz.main_page;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) below the last item, so it can scroll clear of overlays at the
 * bottom of the screen.
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpace;

    public BottomSpaceItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is being removed or isn't bound yet reports NO_POSITION; such views get no
        // offset.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items only position 4 matches. With an empty adapter, getItemCount() - 1 is -1
        // and no row matches.
        if (adapter != null && position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
