/*
 * Builds a two-state background for a ConstraintLayout from XML attributes. The constructor reads
 * colors, corner radius, stroke width and a selector type into fields. setEffect then makes a
 * default and a selected GradientDrawable through ShapeUtil and joins them into a
 * StateListDrawable keyed on one framework state. An unset color is copied from its partner, or
 * both are zeroed when neither is given.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;
import com.telvito.util.ShapeUtil;

/**
 * 点击特效
 */

public class SelectorConstraintLayout extends ConstraintLayout {

    /**
     * These are local codes read from the selectorType attribute, which setEffect translates into
     * framework state attributes.
     */
    private final int STATE_PRESSED = 1;// 点击效果
    private final int STATE_CHECKED = 2;// 选择效果
    private final int STATE_SELECTED = 3;// 选中效果
    private final int STATE_ENABLED = 4;// 是否可用效果

    private int bgDefColor;// 默认背景色
    private int bgSelColor;// 选中背景色
    private int bgCornerRadius;// 圆角半径

    private int strokeDefColor;// 默认边框颜色
    private int strokeSelColor;// 选中边框颜色
    private int strokeWidth;// 边框宽度

    private int selectorType;

    /**
     * initAttr must run before setEffect, because setEffect only reads the fields that initAttr
     * fills.
     */
    public SelectorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setEffect();
    }

    private void setEffect() {
        GradientDrawable defDrawable = ShapeUtil.getDrawable(bgDefColor, bgCornerRadius, strokeWidth, strokeDefColor); // 默认背景
        GradientDrawable selDrawable = ShapeUtil.getDrawable(bgSelColor, bgCornerRadius, strokeWidth, strokeSelColor); // 选中背景
        // Codes 1 to 4 are replaced by the matching android.R.attr state, which is handed to
        // ShapeUtil.createBgEffect together with both drawables.
        int effectType = STATE_ENABLED;
        switch (selectorType) {
            case STATE_PRESSED:// 点击效果
                effectType = android.R.attr.state_pressed;
                break;
            case STATE_CHECKED:// 选择效果
                effectType = android.R.attr.state_checked;
                break;
            case STATE_SELECTED:// 选中效果
                effectType = android.R.attr.state_selected;
                break;
            case STATE_ENABLED:// 是否可用效果
                effectType = android.R.attr.state_enabled;
                break;
        }
        StateListDrawable bgEffect = ShapeUtil.createBgEffect(effectType, defDrawable, selDrawable);
        setBackground(bgEffect);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // The indices below are positions in the SelectorConstraintLayout styleable array, and a
        // missing corner radius or stroke width defaults to 0 pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorConstraintLayout);
        // -2147483647 表示未设置颜色
        bgDefColor = ta.getColor(1, -2147483647);
        bgSelColor = ta.getColor(2, -2147483647);
        bgCornerRadius = ta.getDimensionPixelSize(0, 0);

        strokeDefColor = ta.getColor(4, -2147483647);
        strokeSelColor = ta.getColor(5, -2147483647);
        strokeWidth = ta.getDimensionPixelSize(6, 0);

        // If the attribute is absent, the type falls back to STATE_ENABLED.
        selectorType = ta.getInt(3, STATE_ENABLED);

        // The array is recycled only after every value has been copied into fields, so nothing
        // reads it afterwards.
        ta.recycle();

        // Unset background colors are resolved here: if neither is set, both become 0; if only
        // bgSelColor is given, bgDefColor is set equal to it, so the default and selected
        // backgrounds match.
        if (bgDefColor == -2147483647 && bgSelColor == -2147483647) {
            bgSelColor = bgDefColor = 0;
        } else {
            if (bgDefColor == -2147483647 || bgSelColor == -2147483647) {
                if (bgDefColor == -2147483647) {
                    bgDefColor = bgSelColor;
                } else {
                    bgSelColor = bgDefColor;
                }
            }
        }

        // Stroke colors go through the same resolution, independently of the background result.
        if (strokeDefColor == -2147483647 && strokeSelColor == -2147483647) {
            strokeSelColor = strokeDefColor = 0;
        } else {
            if (strokeDefColor == -2147483647 || strokeSelColor == -2147483647) {
                if (strokeDefColor == -2147483647) {
                    strokeDefColor = strokeSelColor;
                } else {
                    strokeSelColor = strokeDefColor;
                }
            }
        }
    }
}
