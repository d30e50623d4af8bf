/*
 * Property wrapper for ObjectAnimator. Each setter reads the target's current layout params,
 * changes one field and sets them back, which requests a new layout on every animation frame. The
 * target must already have layout params, which it has once it is added to a parent.
 */
package com.telvito.qyyz.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Exposes a view's layout size and start margin as int properties, so ObjectAnimator can animate
 * them by name ("width", "height", "marginStart").
 */
public class WrapperView {

    private final View target;

    public WrapperView(View target) {
        this.target = target;
    }

    /**
     * Values are pixels. ObjectAnimator.ofInt(wrapper, "width", from, to) calls this once per
     * frame.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.width = width;
        target.setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.height = height;
        target.setLayoutParams(lp);
    }

    /**
     * Needs margin layout params (any ViewGroup that supports margins); otherwise nothing moves.
     */
    public void setMarginStart(int marginStart) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMarginStart(marginStart);
            target.setLayoutParams(lp);
        }
    }
}
