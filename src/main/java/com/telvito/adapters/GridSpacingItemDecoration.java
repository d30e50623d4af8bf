/*
 * Sets each cell's offsets from its adapter position alone. It takes the column as the position
 * modulo the span count, so it assumes every item fills one span and rows fill from left to right.
 */
package com.telvito.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing in pixels between the cells of a grid with a fixed span count. With includeEdge
 * the outer edges get the same spacing; without it only the gaps between cells do.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // Clamped to 1 so the modulo and the divisions never divide by zero.
        this.spanCount = Math.max(spanCount, 1);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same total width, so all columns stay equally wide.
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the left/right offsets of the columns are 30/10,
            // 20/20 and 10/30: each cell gives up 40 and every gap is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same 3 and 30: 0/20, 10/10 and 20/0, so each cell gives up 20, the inner
            // gaps are 30 and the outer edges 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
