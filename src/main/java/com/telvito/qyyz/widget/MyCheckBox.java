/*
 * Checkbox whose mark is a fixed-size compound drawable drawn on one of four sides of the text
 * instead of the standard button. When a selector drawable is given, it is shown as-is. Otherwise
 * the checked or unchecked drawable is swapped in on every setChecked call and every accessibility
 * event. setSelector switches between these two modes at run time.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.telvito.qyyz.R;

/**
 * 以指定尺寸和方向绘制选中/未选中图标的复选框
 */
public class MyCheckBox extends AppCompatCheckBox {
    private final Drawable checkDrawable;
    private final Drawable uncheckDrawable;
    /**
     * Drawable size in pixels, defaulting to 14dp for each side.
     */
    private final int rbWidth;
    private final int rbHeight;
    /**
     * 0 left, 1 top, 2 right, 3 bottom, matching the DIRECTION_ constants.
     */
    private final int direction;
    private final int drawableSpace;
    private Drawable selector;
    private final int DIRECTION_LEFT = 0;
    private final int DIRECTION_TOP = 1;
    private final int DIRECTION_RIGHT = 2;
    private final int DIRECTION_BOTTOM = 3;


    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
        // The literal indices are positions in the MyCheckBox styleable array and must follow its
        // attribute order.
        rbWidth = ta.getDimensionPixelSize(4, dip2px(getContext(), 14));
        rbHeight = ta.getDimensionPixelSize(1, dip2px(getContext(), 14));
        checkDrawable = ta.getDrawable(0);
        uncheckDrawable = ta.getDrawable(3);
        selector = ta.getDrawable(2);
        direction = ta.getInt(5, 0);
        drawableSpace = ta.getDimensionPixelSize(6, dip2px(getContext(), 0));
        ta.recycle();

        // Runs after all fields are read, so the first real drawable is applied here.
        initUI();
    }

    private void initUI() {
        // Clears the standard button so that only the compound drawable is drawn.
        setButtonDrawable(new ColorDrawable());
        setGravity(Gravity.CENTER);
        setCompoundDrawables(null, null, null, null);
        setButtonDrawable(null);
        setCompoundDrawablePadding(drawableSpace);
        setHighlightColor(Color.TRANSPARENT);
        setBackground(null);
        if (selector != null) {
            // A selector is shown as one drawable, without the check-state swap.
            setDrawable(selector);
        } else {
            setCheckStatus();
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // Resyncs the drawable whenever an accessibility event is sent, not only on setChecked.
        super.sendAccessibilityEventUnchecked(event);
        if (selector == null) {
            setCheckStatus();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (selector == null) {
            setCheckStatus();
        }
    }

    /**
     * Passing null clears the drawable and hands control back to the check-state swap.
     */
    public void setSelector(Drawable selector) {
        this.selector = selector;
        setDrawable(selector);
    }

    private void setCheckStatus() {
        if (selector != null) return;
        setDrawable(isChecked() ? checkDrawable : uncheckDrawable);
    }

    private void setDrawable(Drawable drawable) {
        if (drawable == null) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        // Direction values outside 0–3 match no branch and leave the current drawables unchanged.
        if (direction == DIRECTION_LEFT) {
            // Bounds must be set because setCompoundDrawables draws with the drawable's existing
            // bounds.
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            setCompoundDrawables(drawable, null, null, null);
        }
        if (direction == DIRECTION_TOP) {
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            setCompoundDrawables(null, drawable, null, null);
        }
        if (direction == DIRECTION_RIGHT) {
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            setCompoundDrawables(null, null, drawable, null);
        }
        if (direction == DIRECTION_BOTTOM) {
            drawable.setBounds(0, 0, rbWidth, rbHeight);
            setCompoundDrawables(null, null, null, drawable);
        }
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 14dp at density 2.75 is 38.5 + 0.5, giving 39 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
