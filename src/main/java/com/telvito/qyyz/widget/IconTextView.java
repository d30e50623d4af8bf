/*
 * Row or column of a text label and an icon, both built in code from XML attributes. The
 * constructor first reads the attributes into fields, then initUI creates the TextView and
 * ImageFilterView, picks the orientation and places the icon on the chosen side with drawablePad
 * between them. After that, the public setters change the text, its color and the icon.
 * setTranslation moves the whole view using the offsets and maxima set beforehand.
 */
package com.telvito.qyyz.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

public class IconTextView extends LinearLayout {
    //region 属性
    private String text;//文本内容
    /**
     * Optional format applied to the text, e.g. "Score: %s" shows "Score: 3" for 3.
     */
    private String textFormat;//文本格式
    private int textSize;//文本大小
    private int textPadLeft;//文本左内边距
    private int textPadRight;//文本右内边距
    private int textPadTop;//文本上内边距
    private int textPadBottom;//文本下内边距
    private int textColor;//文本颜色
    private Drawable textBackground;//文本背景
    private Drawable iconDrawable;//图标
    /**
     * One of the IconDirection values: 0 and 1 give a horizontal layout, 2 and 3 a vertical one.
     */
    private int iconDirection;//图标方向
    private int iconSize;//图标大小
    /**
     * -1 means no corner rounding is applied.
     */
    private int iconCorner;//图标圆角
    private boolean iconIsCircle;//图标是否设置成圆形
    private int iconColor;//图标着色
    private int drawablePad;
    /**
     * Extra shift added after scaling; -1 is replaced by minus half the view size on first use.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Distance reached when the factor passed to setTranslation is 1.
     */
    private int maxTranslationX;
    private int maxTranslationY;
    //endregion
    private TextView tv;//文本控件
    private ImageFilterView ifvIcon;

    /**
     * 图标方位
     */
    private @interface IconDirection {
        /**
         * Plain int constants kept in an annotation type and compared directly with iconDirection.
         */
        int LEFT = 0;
        int RIGHT = 1;
        int TOP = 2;
        int BOTTOM = 3;
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initUI();
    }

    public void setTranslationOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setTranslationMax(int maxTranslationX, int maxTranslationY) {
        this.maxTranslationX = maxTranslationX;
        this.maxTranslationY = maxTranslationY;
    }

    public void setTranslation(float TranslationX, float TranslationY) {
        // Posted so that getWidth and getHeight are already measured; the -1 sentinel is
        // overwritten here, so later calls reuse the computed offset.
        post(() -> {
            if (offsetX == -1) {
                offsetX = -(int) (getWidth() * 0.5f);
            }
            if (offsetY == -1) {
                offsetY = -(int) (getHeight() * 0.5f);
            }
            // E.g. max 300, factor 0.5, width 200 and offset -1 give 150 - 100 = 50.
            float offsetXDistance = maxTranslationX * TranslationX + offsetX;
            float offsetYDistance = maxTranslationY * TranslationY + offsetY;
            ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0, offsetXDistance);
            ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, offsetYDistance);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(translationXAnim, translationYAnim);
            // Zero duration makes the move take effect at once, always starting from translation 0
            // rather than the current one.
            as.setDuration(0);
            as.start();
        });
    }

    private void initUI() {
        tv = new TextView(getContext());
        // text is null when the attribute is absent.
        tv.setText(textFormat != null ? String.format(textFormat, text) : text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(textColor);
        tv.setPadding(textPadLeft, textPadTop, textPadRight, textPadBottom);
        if (textBackground != null) {
            tv.setBackground(textBackground);
        }
        addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ifvIcon = new ImageFilterView(getContext());
        ifvIcon.setAdjustViewBounds(true);
        ifvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ifvIcon.setImageDrawable(iconDrawable);
        // 0 means no tint was given.
        if (iconColor != 0) {
            ifvIcon.setColorFilter(iconColor);
        }
        // setRound and setRoundPercent are called only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (iconCorner != -1) {
                ifvIcon.setRound(iconCorner);
            }
            if (iconIsCircle) {
                ifvIcon.setRoundPercent(1f);
            }
        }

        LayoutParams iconParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (iconDirection <= 1) {
            setOrientation(LinearLayout.HORIZONTAL);
        } else {
            setOrientation(LinearLayout.VERTICAL);
        }
        // The margin goes on the side of the icon that faces the text.
        if (getOrientation() == LinearLayout.VERTICAL) {
            if (iconDirection == IconDirection.TOP) {
                iconParam.bottomMargin = drawablePad;
            } else {
                iconParam.topMargin = drawablePad;
            }
        } else {
            if (iconDirection == IconDirection.LEFT) {
                iconParam.rightMargin = drawablePad;
            } else {
                iconParam.leftMargin = drawablePad;
            }
        }
        iconParam.width = iconSize;
        iconParam.height = iconSize;
        // LEFT and TOP insert the icon before the text, other values append it after.
        if (iconDirection == IconDirection.LEFT || iconDirection == IconDirection.TOP) {
            addView(ifvIcon, 0, iconParam);
        } else {
            addView(ifvIcon, iconParam);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attrs nothing is read, so every field keeps its zero default: icon and text size
        // are 0, and iconCorner is 0 rather than -1.
        if (attrs != null) {
            // Default text size is 14sp in pixels, truncated rather than rounded.
            int textDefSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
            // The literal indices are positions in the IconTextView styleable array, so they must
            // follow its attribute order.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
            iconSize = ta.getDimensionPixelSize(6, LayoutParams.WRAP_CONTENT);
            iconCorner = ta.getDimensionPixelSize(2, -1);
            iconIsCircle = ta.getBoolean(5, false);
            iconDrawable = ta.getDrawable(4);
            iconColor = ta.getColor(1, 0);
            iconDirection = ta.getInt(3, IconDirection.LEFT);

            text = ta.getString(7);
            textFormat = ta.getString(10);
            textSize = ta.getDimensionPixelSize(15, textDefSize);
            textColor = ta.getColor(9, Color.parseColor("#333333"));
            textBackground = ta.getDrawable(8);
            textPadLeft = ta.getDimensionPixelSize(12, 0);
            textPadRight = ta.getDimensionPixelSize(13, 0);
            textPadTop = ta.getDimensionPixelSize(14, 0);
            textPadBottom = ta.getDimensionPixelSize(11, 0);

            drawablePad = ta.getDimensionPixelSize(0, 0);
            // Releases the TypedArray; it must come after the last read.
            ta.recycle();
        }
    }

    public void setTextFormat(Object text) {
        // Uses the same textFormat as the XML text; without one, the value is shown via
        // String.valueOf.
        tv.setText(textFormat != null ? String.format(textFormat, text) : String.valueOf(text));
    }

    public void setText(Object text) {
        // Ignores textFormat.
        tv.setText(String.valueOf(text));
    }

    public void setIconURL(String URL) {
        if (ifvIcon != null) {
            // Loads the image at URL into the icon view through ImageLoader.
            ImageLoader.load(getContext(), ifvIcon, URL);
        }
    }
    public void setTextColor(int color) {
        tv.setTextColor(color);
    }
    public void setTextColorRes(int colorRes) {
        // Converts the color resource id into a color int before applying it.
        int color = ContextCompat.getColor(getContext(), colorRes);
        tv.setTextColor(color);
    }
}
