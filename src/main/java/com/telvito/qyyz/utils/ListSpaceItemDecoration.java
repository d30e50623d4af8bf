/*
 * RecyclerView item decoration that adds a fixed dp gap after each item of a linear list, vertical
 * or horizontal. setShowSpace chooses whether the first item also gets a leading gap and whether
 * the last item keeps its trailing gap. getItemOffsets converts the dp value to pixels on each
 * call and finds the first and last items by comparing the view with what the layout manager holds
 * at positions 0 and itemCount - 1. It remembers the adapter count between calls to notice that
 * the count has changed.
 */
package com.telvito.qyyz.utils;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @brief RecyclerView间隔设置
 */
public class ListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in dp, converted to pixels on each offset call, so it follows the current display
     * density.
     */
    private int spaceDp;
    /**
     * Adapter count seen by the previous call; it starts at 0.
     */
    private int lastItemCount;
    /**
     * begin and end stay false until setShowSpace is called.
     */
    private boolean begin;
    private boolean end;

    public ListSpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    /**
     * @param begin 第一条是否要有间距
     * @param end   最后一条是否要有间距
     */
    public ListSpaceItemDecoration setShowSpace(boolean begin, boolean end) {
        // Returns this so the call can be chained onto the constructor.
        this.begin = begin;
        this.end = end;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adding 0.5 before the cast rounds to the nearest pixel; 5 dp at density 1.5 is 7.5,
        // which becomes 8.
        int space = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, parent.getResources().getDisplayMetrics()) + 0.5F);
        // Other layout managers get no offset; outRect is left as RecyclerView passed it.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (layoutManager == null || adapter == null) {
            return;
        }
        int orientation = layoutManager.getOrientation();
        int itemCount = adapter.getItemCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // 竖直排列
            if (layoutManager.findViewByPosition(0) == view) {
                // 第一位
                if (begin) {
                    outRect.set(0, space, 0, space);
                } else {
                    outRect.set(0, 0, 0, space);
                }
            } else if (layoutManager.findViewByPosition(itemCount - 1) == view) {
                // 最后一位
                if (end) {
                    outRect.set(0, 0, 0, space);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            } else {
                // Because lastItemCount is overwritten at the end of every call, only the first
                // call after the count changes can take the extra top gap, and only if that call
                // is for a middle item.
                if (lastItemCount == itemCount) {
                    // 没有变
                    outRect.set(0, 0, 0, space);
                } else {
                    // 发生了增加
                    outRect.set(0, space, 0, space);
                }
            }
        } else {
            // The horizontal branch puts the gaps on the left and right and has no check for a
            // changed count.
            if (layoutManager.findViewByPosition(0) == view) {
                // 第一位
                if (begin) {
                    outRect.set(space, 0, space, 0);
                } else {
                    outRect.set(0, 0, space, 0);
                }
            } else if (layoutManager.findViewByPosition(itemCount - 1) == view) {
                // 最后一位
                if (end) {
                    outRect.set(0, 0, space, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            } else {
                outRect.set(0, 0, space, 0);
            }
        }
        // Updated after every call, whichever branch ran.
        lastItemCount = itemCount;
    }
}
