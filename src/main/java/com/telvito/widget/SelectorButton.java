/*
 * A text view whose background and text color switch between a default and a selected look on one
 * chosen view state: pressed, checked, selected or enabled. initAttr reads colors, corner radii,
 * stroke and an optional format string, and fills an unset color from its partner. setEffect must
 * run after it: it formats the text and builds the state-list background and color list.
 * setTextFormat lets callers fill the format again later.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;
import com.telvito.util.ShapeUtil;

public class SelectorButton extends AppCompatTextView {
    private int textDefColor;
    private int textSelColor;

    private int bgDefColor;
    private int bgSelColor;
    
    private int bgCornerRadius;
    private int bgLeftTopCornerRadius;
    private int bgRightTopCornerRadius;
    private int bgLeftBottomCornerRadius;
    private int bgRightBottomCornerRadius;

    private int strokeDefColor;
    private int strokeSelColor;
    private int strokeWidth;
    private int selectorType;

    private String textFormat;

    /**
     * Codes of the selectorType attribute, which setEffect maps to platform state attributes.
     */
    private final int STATE_PRESSED = 1;
    private final int STATE_CHECKED = 2;
    private final int STATE_SELECTED = 3;
    private final int STATE_ENABLED = 4;
    
    public SelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setEffect();
    }
    
    /**
     * Does nothing when no format attribute was given. Format 共%s件 with the argument 3 gives 共3件.
     */
    public void setTextFormat(String... text) {
        if (!BaseUtil.isEmpty(textFormat)) {
            Object[] objects = new Object[text.length];
            System.arraycopy(text, 0, objects, 0, text.length);
            setText(String.format(textFormat, objects));
        }
    }
    
    private void setEffect() {
        // The format is applied to the initial text only when it holds %s; format 共%s件 on text 5
        // shows 共5件.
        if (!BaseUtil.isEmpty(textFormat) && textFormat.contains("%s")) {
            setText(String.format(textFormat, getText()));
        }
        GradientDrawable defDrawable, selDrawable;
        // A nonzero uniform radius overrides the four corner radii, which are used only when it is
        // 0.
        if (bgCornerRadius != 0) {
            defDrawable = ShapeUtil.getDrawable(bgDefColor, bgCornerRadius, strokeWidth, strokeDefColor);
            selDrawable = ShapeUtil.getDrawable(bgSelColor, bgCornerRadius, strokeWidth, strokeSelColor);
        } else {
            defDrawable = ShapeUtil.getDrawable(bgDefColor, bgLeftTopCornerRadius, bgRightTopCornerRadius, bgLeftBottomCornerRadius, bgRightBottomCornerRadius, strokeWidth, strokeDefColor);
            selDrawable = ShapeUtil.getDrawable(bgSelColor, bgLeftTopCornerRadius, bgRightTopCornerRadius, bgLeftBottomCornerRadius, bgRightBottomCornerRadius, strokeWidth, strokeSelColor);
        }

        int bgEffectType = STATE_ENABLED;

        switch (selectorType) {
            case STATE_PRESSED:
                bgEffectType = android.R.attr.state_pressed;
                break;
            case STATE_CHECKED:
                bgEffectType = android.R.attr.state_checked;
                break;
            case STATE_SELECTED:
                bgEffectType = android.R.attr.state_selected;
                break;
            case STATE_ENABLED:
                bgEffectType = android.R.attr.state_enabled;
                break;
        }

        // The background and the text color key on the same state, so they change together.
        StateListDrawable bgEffect = ShapeUtil.createBgEffect(bgEffectType, defDrawable, selDrawable);
        setBackground(bgEffect);

        ColorStateList colorEffect = ShapeUtil.createColorEffect(bgEffectType, textDefColor, textSelColor);
        setTextColor(colorEffect);

    }
    
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorButton);

        textFormat = ta.getString(12);

        // Integer.MIN_VALUE + 1 marks a color attribute that was not set
        bgDefColor = ta.getColor(1, Integer.MIN_VALUE + 1);
        bgSelColor = ta.getColor(6, Integer.MIN_VALUE + 1);


        // Radii are in whole pixels; 0 means the attribute is unset.
        bgCornerRadius = ta.getDimensionPixelSize(0, 0);
        bgLeftTopCornerRadius = ta.getDimensionPixelSize(3, 0);
        bgRightTopCornerRadius = ta.getDimensionPixelSize(5, 0);

        bgLeftBottomCornerRadius = ta.getDimensionPixelSize(2, 0);
        bgRightBottomCornerRadius = ta.getDimensionPixelSize(4, 0);

        textDefColor = ta.getColor(11, Integer.MIN_VALUE + 1);
        textSelColor = ta.getColor(13, Integer.MIN_VALUE + 1);
        strokeDefColor = ta.getColor(8, Integer.MIN_VALUE + 1);
        strokeSelColor = ta.getColor(9, Integer.MIN_VALUE + 1);
        
        strokeWidth = ta.getDimensionPixelSize(10, 0);
        // Falls back to the enabled state when the attribute is absent.
        selectorType = ta.getInt(7, STATE_ENABLED);

        ta.recycle();

        // The same fill-in rule applies to the background, text and stroke pairs. If neither color
        // is set, both get a default: 0 for background and stroke, gray for text. If only one is
        // set, the other copies it. For example, setting only bgSelColor gives both states that
        // color, so the background does not change with the state.
        if (bgDefColor == Integer.MIN_VALUE + 1 && bgSelColor == Integer.MIN_VALUE + 1) {
            bgDefColor = bgSelColor = 0;
        } else if (bgDefColor == Integer.MIN_VALUE + 1 || bgSelColor == Integer.MIN_VALUE + 1){
            if (bgDefColor == Integer.MIN_VALUE + 1) {
                bgDefColor = bgSelColor;
            } else {
                bgSelColor = bgDefColor;
            }
        }

        if (textDefColor == Integer.MIN_VALUE + 1 && textSelColor == Integer.MIN_VALUE + 1) {
            textSelColor = textDefColor = Color.GRAY;
        } else if (textDefColor == Integer.MIN_VALUE + 1 || textSelColor == Integer.MIN_VALUE + 1){
            if (textDefColor == Integer.MIN_VALUE + 1) {
                textDefColor = textSelColor;
            } else {
                textSelColor = textDefColor;
            }
        }

        if (strokeDefColor == Integer.MIN_VALUE + 1 && strokeSelColor == Integer.MIN_VALUE + 1) {
            strokeSelColor = strokeDefColor = 0;
        } else if (strokeDefColor == Integer.MIN_VALUE + 1 || strokeSelColor == Integer.MIN_VALUE + 1){
            if (strokeDefColor == Integer.MIN_VALUE + 1) {
                strokeDefColor = strokeSelColor;
            } else {
                strokeSelColor = strokeDefColor;
            }
        }
    }
}
