/*
 * A radio button whose own button graphic is hidden and replaced by a checked or unchecked
 * drawable placed on one side of its text, sized from attributes. Text size, a color state list
 * and a typeface style for each state also come from attributes. The constructor reads every
 * attribute once into fields, applies the text settings and calls setCheckStatus. setChecked and
 * sendAccessibilityEventUnchecked call it again, so the drawable and typeface follow each state
 * change.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.telvito.qyyz.R;
import com.telvito.util.ShapeUtil;

public class MyRadioButton extends AppCompatRadioButton {
    /**
     * Values of the direction attribute that choose which side of the text holds the state
     * drawable; any other value places no drawable.
     */
    private final int DIRECTION_LEFT = 0;
    private final int DIRECTION_TOP = 1;
    private final int DIRECTION_RIGHT = 2;
    private final int DIRECTION_BOTTOM = 3;
    /**
     * Codes read from the two text style attributes; code 3 is matched in createTextStyle through
     * Typeface.BOLD_ITALIC.
     */
    private final int TEXT_STYLE_NORMAL = 0;
    private final int TEXT_STYLE_ITALIC = 1;
    private final int TEXT_STYLE_BOLD = 2;
    
    private final int rbWidth;
    private final int rbHeight;
    private final int textSize;
    private ColorStateList textColor;
    private final int textDefStyle;
    private final int textSelStyle;
    private final Drawable checkDrawable;
    private final Drawable uncheckDrawable;
    private final int direction;
    
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        /**
         * 1、rb宽度
         * 2、rb高度
         * 3、字体大小
         * 4、字体默认颜色，字体选中颜色
         * 5、选中图片，未选中图片
         * 6、与字体的间隔
         * 7、图片在字体的左右上下
         * **/
        rbWidth = ta.getDimensionPixelSize(3, dip2px(getContext(), 14));

        rbHeight = ta.getDimensionPixelSize(1, dip2px(getContext(), 14));

        textSize = ta.getDimensionPixelSize(11, dip2px(getContext(), 14));
        
        // An explicit color state list attribute wins; the two plain colors below are used only
        // when it is absent.
        textColor = ta.getColorStateList(6);
        int textDefColor = ta.getColor(7, 0xff888888);
        int textSelColor = ta.getColor(9, 0xff00ffff);

        textDefStyle = ta.getInt(8, 0);
        textSelStyle = ta.getColor(10, 0);

        checkDrawable = ta.getDrawable(0);
        uncheckDrawable = ta.getDrawable(2);

        direction = ta.getInt(4, DIRECTION_LEFT);
        
        int drawablePadding = ta.getDimensionPixelSize(5, dip2px(getContext(), 0));

        ta.recycle();
        
        // Builds the text colors from the default and selected colors, keyed on state_checked.
        if (textColor == null) {
            textColor = ShapeUtil.createColorEffect(android.R.attr.state_checked, textDefColor, textSelColor);
        }
        
        // An empty ColorDrawable hides the platform radio circle, so only the compound drawable
        // shows the state.
        setButtonDrawable(new ColorDrawable());
        setGravity(Gravity.CENTER);
        setCompoundDrawables(null, null, null, null);
        setCompoundDrawablePadding(drawablePadding);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColor);
        // Applies the drawable and typeface for whatever checked state the view has after
        // construction.
        setCheckStatus();
    }
    
    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(event);
        // Re-applies the drawable and typeface after the accessibility event is sent, keeping them
        // in step with the checked state.
        setCheckStatus();
    }
    
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setCheckStatus();
    }
    
    /**
     * Maps a style code to a style on the default typeface; an unknown code leaves the current
     * typeface unchanged.
     */
    private void createTextStyle(int textStyle) {
        switch (textStyle) {
            case TEXT_STYLE_NORMAL:
                setTypeface(null, Typeface.NORMAL);
                break;
            case TEXT_STYLE_ITALIC:
                setTypeface(null, Typeface.ITALIC);
                break;
            case TEXT_STYLE_BOLD:
                setTypeface(null, Typeface.BOLD);
                break;
            case Typeface.BOLD_ITALIC:
                setTypeface(null, Typeface.BOLD_ITALIC);
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Picks the drawable and style for the current state, sizes the drawable to rbWidth by
     * rbHeight pixels and sets it as the only compound drawable on the side given by direction. A
     * null drawable for the current state returns after the typeface change, leaving any compound
     * drawable set earlier in place.
     */
    private void setCheckStatus() {
        Drawable drawable;
        if (isChecked()) {
            drawable = checkDrawable;
            createTextStyle(textSelStyle);
        } else {
            drawable = uncheckDrawable;
            createTextStyle(textDefStyle);
        }
        
        if (drawable == null) {
            return;
        }
        
        if (direction == DIRECTION_LEFT) {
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
    
    /**
     * Converts dp to px, rounding to nearest: 14dp at density 2.75 gives 14 * 2.75 + 0.5 = 39.0,
     * cast to 39.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
