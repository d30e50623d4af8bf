/*
 * getItemOffsets reserves dividerHeight below each row except the last, and onDraw paints the
 * drawable into that gap. Both use the same position test, so the gaps and the lines always match.
 * onDraw runs before the rows are drawn, so the line sits beneath them.
 */
package com.telvito.qyyz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable as the divider below every row of a vertical list except the last. The
 * drawable's intrinsic height is the divider height; its insets (e.g. a layer-list with side
 * margins) shape the line.
 */
public class ListDivideDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public ListDivideDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int dividerHeight() {
        // getIntrinsicHeight is -1 for a drawable without a size, such as a plain color, and the
        // minimum of 1 still gives a 1 px line. A missing drawable gives 0 and no gap.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last index is itemCount - 1; NO_POSITION marks a view being removed, which gets no
        // gap.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Lines span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin places the line below it, and translationY keeps the line
            // with a row that is animating.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
