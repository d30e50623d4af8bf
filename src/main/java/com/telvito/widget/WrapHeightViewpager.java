/*
 * Sizes a ViewPager to the height of the child at index current instead of filling its parent.
 * onMeasure measures that child with an unbounded height and forces its own height to the result,
 * falling back to minHeight when the result is 0. resetHeight changes which child is used and
 * writes the last stored height into the layout params to request a new layout.
 */
package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapHeightViewpager extends ViewPager {
    private int current;
    private int height = 0;
    private int minHeight = 0;

    public WrapHeightViewpager(Context context) {
        super(context);
    }

    public WrapHeightViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the index is out of range, the previously stored height is kept.
        if (getChildCount() > current) {
            // 以当前页child的高度作为自身高度
            View child = getChildAt(current);
            // UNSPECIFIED lets the child report its full content height rather than a height
            // capped by the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        if (height == 0) {
            height = minHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * The height is not remeasured here; onMeasure picks up the new index on the next layout pass.
     */
    public void resetHeight(int current) {
        this.current = current;
        if (getChildCount() > current) {
            if (height == 0) {
                height = minHeight;
            }
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }
}
