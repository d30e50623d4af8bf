/*
 * Turns two drawables from XML into an image view that changes with state. initAttr reads the
 * default and selected drawables, a corner radius, a selector type and a src flag. setEffect then
 * wraps the pair in a StateListDrawable from ShapeUtil, installs it as the image content or the
 * background, and applies the corner radius.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.telvito.qyyz.R;
import com.telvito.util.ShapeUtil;

/**
 * 自带点击特效的 ImageView
 */

public class SelectorImageView extends ImageFilterView {

    /**
     * These are codes from the selectorType attribute, and this class adds 5 for the activated
     * state.
     */
    private final int STATE_PRESSED = 1;// 点击效果
    private final int STATE_CHECKED = 2;// 选择效果
    private final int STATE_SELECTED = 3;// 选中效果
    private final int STATE_ENABLED = 4;// 是否可用效果
    private final int STATE_ACTIVATED = 5;// 激活效果

    private Drawable defDrawable;
    private Drawable selDrawable;
    private boolean isSrc;

    private int bgCornerRadius;// 圆角半径
    private int selectorType;

    /**
     * The attributes must be read before setEffect runs, because setEffect depends entirely on
     * those fields.
     */
    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        setEffect();
    }

    private void setEffect() {
        // Both drawables are required; if either attribute is missing, no selector is installed
        // and the corner radius is not applied.
        if (defDrawable != null && selDrawable != null) {
            int effectType = STATE_ENABLED;
            switch (selectorType) {
                case STATE_PRESSED: // 点击效果
                    effectType = android.R.attr.state_pressed;
                    break;
                case STATE_CHECKED: // 选择效果
                    effectType = android.R.attr.state_checked;
                    break;
                case STATE_SELECTED: // 选中效果
                    effectType = android.R.attr.state_selected;
                    break;
                case STATE_ENABLED: // 是否可用效果
                    effectType = android.R.attr.state_enabled;
                    break;
                case STATE_ACTIVATED: // 激活效果
                    effectType = android.R.attr.state_activated;
                    break;
            }
            StateListDrawable bgEffect = ShapeUtil.createBgEffect(effectType, defDrawable, selDrawable);
            // isSrc defaults to true, so the selector replaces the image content unless the
            // attribute sets it to false, in which case the background holds it.
            if (isSrc) setImageDrawable(bgEffect);
            else setBackground(bgEffect);
            // The pixel radius from the attributes is applied through ImageFilterView's setRound,
            // and it defaults to 0.
            setRound(bgCornerRadius);
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView);
        defDrawable = ta.getDrawable(1);
        selDrawable = ta.getDrawable(2);

        bgCornerRadius = ta.getDimensionPixelSize(0, 0);

        // A missing selector type falls back to STATE_ENABLED.
        selectorType = ta.getInt(4, STATE_ENABLED);
        isSrc = ta.getBoolean(3, true);
        ta.recycle();
    }
}
