/*
 * A text view that restyles part of its own text with a TextAppearanceSpan (color, size,
 * typeface), chosen by index range, by substring, by a list of substrings or by the text left
 * after removing a fixed string. The chosen selection, color, size and typeface are kept in
 * fields, and initStyle reapplies them each time the text is set through the format and setText2
 * helpers. XML attributes seed those fields and also set strike-through or underline, a vertical
 * text gradient, auto-sizing bounds and a default format pattern. Further helpers set compound
 * icons in dp, colors from hex or resources, an inner vertical scroll that works inside scrolling
 * parents, and a clickable hyperlink span.
 */
package com.telvito.qyyz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;

import java.util.ArrayList;
import java.util.Locale;

public class StyleTextView extends AppCompatTextView {
    /**
     * The size is kept in sp and the typeface as a Typeface style constant; setStyle converts the
     * size back to px when it builds the span.
     */
    private int stvChangeColor, stvChangeSize, stvChangeTypeface;
    /**
     * When set from XML, this color list takes the place of the per-call color in every span that
     * setStyle builds.
     */
    private ColorStateList stvChangeColorSelector;
    private String stvFixText, stvTextFormat;
    /**
     * Auto-size values are in px and are passed on to the platform with unit 0, which is
     * COMPLEX_UNIT_PX.
     */
    private int stvAutoSizeMin, stvAutoSizeMax, stvAutoSizeStepGranularity;
    private CharSequence[] gradientColorArray;
    private String changeStr;
    private ArrayList<String> changeStrList;
    /**
     * Either an Integer color or a hex String, with or without a leading "#"; null or Integer 0
     * means the current text color.
     */
    private Object changeColor;
    /**
     * Each may be an Integer position or a String to search for; the four type pairings are
     * resolved in setStyle.
     */
    private Object startIndex, endIndex;
    /**
     * Added to the span's start and exclusive end. They persist, so they also affect later
     * restyling done by initStyle.
     */
    private int startOffset = 0, endOffset = 0;
    private boolean isVerScroll;
    private View.OnClickListener onClickListener;
    /**
     * Touch-down point, used by the scroll touch listener to tell a tap from a drag.
     */
    private float downX, downY;

    public StyleTextView(@NonNull Context context) {
        this(context, null);
    }

    public StyleTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint paint = getPaint();
        paint.setAntiAlias(true);
        if (attrs != null) {
            // Attributes are read by position in the styleable array; the order must match the
            // declared StyleTextView attributes.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StyleTextView);
            boolean isStrike = typedArray.getBoolean(8, false);
            boolean isUnderline = typedArray.getBoolean(9, false);
            stvFixText = typedArray.getString(7);
            stvTextFormat = typedArray.getString(11);
            stvChangeColor = typedArray.getColor(3, 0);
            stvChangeColorSelector = typedArray.getColorStateList(4);
            // The dimension is stored in sp, e.g. 42px at scaledDensity 3.0 becomes 14.
            stvChangeSize = px2sp(getContext(), typedArray.getDimensionPixelSize(5, 0));
            stvChangeTypeface = typedArray.getInt(6, Typeface.NORMAL);
            stvAutoSizeMin = typedArray.getDimensionPixelSize(1, 0);
            stvAutoSizeMax = typedArray.getDimensionPixelSize(0, 0);
            stvAutoSizeStepGranularity = typedArray.getDimensionPixelSize(2, 0);
            gradientColorArray = typedArray.getTextArray(10);
            typedArray.recycle();

            if (isStrike) {
                setStrike();
            }
            if (isUnderline) {
                setUnderline();
            }
            // changeColor is seeded only when attributes are present; without them it stays null
            // and setStyle falls back to the current text color.
            changeColor = stvChangeColor;
        }
        // initStyle runs first, then setFormatText applies stvTextFormat to the inflated text
        // (when a format is set) and restyles again.
        initStyle();
        setFormatText(getText());
        autoSizeConfig();
    }

    /**
     * Unlike the setFormatText variants, this does not call initStyle, so any remembered style is
     * not reapplied to the new text.
     */
    public void setStvText(String text) {
        if (!BaseUtil.isEmpty(stvTextFormat)) {
            super.setText(String.format(Locale.getDefault(), stvTextFormat, text));
        } else {
            super.setText(text);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only recomputed when the bounds change, because the gradient's height depends on
        // getHeight().
        if (changed) {
            if (gradientColorArray != null) {
                // Each entry must be a color string that Color.parseColor accepts, otherwise it
                // throws. LinearGradient also needs at least two colors.
                int itemColors[] = new int[gradientColorArray.length];
                for (int i = 0; i < gradientColorArray.length; i++) {
                    CharSequence charSequence = gradientColorArray[i];
                    itemColors[i] = Color.parseColor(charSequence.toString());
                }
                // Null positions spread the colors evenly from the top to the bottom of the view;
                // CLAMP repeats the edge colors beyond that range.
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), itemColors, null, Shader.TileMode.CLAMP);// 就是在这个位置执行了渐变效果
                getPaint().setShader(linearGradient);
            }
        }
    }

    /**
     * Reapplies the remembered style after the text changes. A non-empty fixed text turns the
     * remaining text into the target, e.g. text "Total: 5" with fix "Total: " gives changeStr "5".
     * A stored list takes precedence, then a substring, then an index pair.
     */
    private void initStyle() {
        if (!BaseUtil.isEmpty(stvFixText)) {
            String string = getText().toString();
            changeStr = string.replace(stvFixText, "");
        }
        if (BaseUtil.isEmpty(changeStrList)) {
            if (!BaseUtil.isEmpty(changeStr)) {
                setStyle(changeStr, changeColor, stvChangeSize, stvChangeTypeface);
            } else if (startIndex != null && endIndex != null) {
                setStyle(startIndex, endIndex, changeColor, stvChangeSize, stvChangeTypeface);
            }
        } else {
            setStyle(changeStrList, changeColor, stvChangeSize, stvChangeTypeface);
        }
    }

    private void autoSizeConfig() {
        // Auto-size is enabled only when both bounds are non-zero. A missing step defaults to 2sp
        // in px, e.g. 6px at scaledDensity 3.0.
        if ((stvAutoSizeMin != 0) && (stvAutoSizeMax != 0)) {
            if (stvAutoSizeStepGranularity == 0) {
                stvAutoSizeStepGranularity = sp2px(2);
            }
            setAutoSizeTextTypeWithDefaults(AUTO_SIZE_TEXT_TYPE_UNIFORM);
            setAutoSizeTextTypeUniformWithConfiguration(stvAutoSizeMin, stvAutoSizeMax, stvAutoSizeStepGranularity, 0);
        }
    }

    public StyleTextView setStrike() {
        // setFlags replaces the whole flag set with this single flag, so a prior underline is
        // removed.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }

    public StyleTextView setUnderline() {
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        return this;
    }

    public StyleTextView clearLine() {
        // Zero flags removes both strike-through and underline.
        getPaint().setFlags(0);
        return this;
    }

    public StyleTextView setFixText(String fixText) {
        this.stvFixText = fixText;
        initStyle();
        return this;
    }

    /**
     * Passes an empty format so the text is formatted with stvTextFormat, if any, using arg as the
     * only argument.
     */
    public StyleTextView setFormatText(Object arg) {
        setFormatText("", arg);
        return this;
    }

    public StyleTextView setFormatText(String format, Object... arg) {
        // An explicit format wins over stvTextFormat; with neither, the text is left as it is and
        // only restyled.
        if (!BaseUtil.isEmpty(format)) {
            super.setText(String.format(Locale.getDefault(), format, arg));
        } else if (!BaseUtil.isEmpty(stvTextFormat)) {
            super.setText(String.format(Locale.getDefault(), stvTextFormat, arg));
        }
        initStyle();
        return this;
    }

    public StyleTextView setFormatText2(String format, String defStr, Object... arg) {
        // Null or empty arguments are replaced in the passed array itself before formatting, e.g.
        // ("%s km", "--", null) shows "-- km".
        for (int i = 0; i < arg.length; i++) {
            Object o = arg[i];
            if (BaseUtil.isEmpty(o)) {
                arg[i] = defStr;
            }
        }
        super.setText(String.format(Locale.getDefault(), format, arg));
        initStyle();
        return this;
    }

    public void setText2(CharSequence text, CharSequence defText) {
        // When both are empty the view is cleared and initStyle is skipped.
        if (BaseUtil.isEmpty(text) && BaseUtil.isEmpty(defText)) {
            super.setText("");
            return;
        }
        if (BaseUtil.isEmpty(text)) {
            super.setText(defText);
        } else {
            super.setText(text);
        }
        initStyle();
    }

    public void setSizeByPX(float px) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setColorByHex(String hex) {
        // A missing "#" is added, so "FF0000" becomes "#FF0000". Only 7 or 9 characters (RGB or
        // ARGB) are applied; any other length is ignored.
        if (!hex.startsWith("#")) {
            hex = String.format("#%s", hex);
        }
        if (hex.length() == 7 || hex.length() == 9) {
            super.setTextColor(Color.parseColor(hex));
        }
    }

    public void setColorByRes(@ColorRes int colorRes) {
        super.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBold(boolean isBold) {
        TextPaint paint = getPaint();
        paint.setFakeBoldText(isBold);
    }

    public void setLeftIcon(@DrawableRes int icon, int width, int height, @ColorInt int color) {
        // width and height are in dp. Each icon setter works the same way; color 0 means no tint,
        // and setCompoundDrawables clears the other three sides.
        int wDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        int hDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        if (drawable == null) {
            return;
        }
        if (color != 0) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        drawable.setBounds(0, 0, wDP, hDP);
        setCompoundDrawables(drawable, null, null, null);
    }

    public void setTopIcon(@DrawableRes int icon, int width, int height, @ColorInt int color) {
        // Same as setLeftIcon, but the icon goes on top.
        int wDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        int hDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        if (drawable == null) {
            return;
        }
        if (color != 0) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        drawable.setBounds(0, 0, wDP, hDP);
        setCompoundDrawables(null, drawable, null, null);
    }

    public void setRightIcon(@DrawableRes int icon, int width, int height, @ColorInt int color) {
        // Same as setLeftIcon, but the icon goes on the right.
        int wDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        int hDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        if (drawable == null) {
            return;
        }
        if (color != 0) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        drawable.setBounds(0, 0, wDP, hDP);
        setCompoundDrawables(null, null, drawable, null);
    }

    public void setBottomIcon(@DrawableRes int icon, int width, int height, @ColorInt int color) {
        // Same as setLeftIcon, but the icon goes at the bottom.
        int wDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        int hDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        if (drawable == null) {
            return;
        }
        if (color != 0) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        drawable.setBounds(0, 0, wDP, hDP);
        setCompoundDrawables(null, null, null, drawable);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setVerScroll(ScrollView parentScrollView, RecyclerView parentRecyclerView) {
        // The flag makes setOnClickListener only store listeners from now on, since clicks are
        // then detected here.
        this.isVerScroll = true;
        setVerticalScrollBarEnabled(true);
        setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down, the parents are told not to intercept, so the drag scrolls this
        // text instead of the outer list. Returning false lets ScrollingMovementMethod still
        // handle the events.
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    if (parentScrollView != null) {
                        parentScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    if (parentRecyclerView != null) {
                        parentRecyclerView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (parentScrollView != null) {
                        parentScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    if (parentRecyclerView != null) {
                        parentRecyclerView.requestDisallowInterceptTouchEvent(false);
                    }
                    // A release within 5px of the down point on both axes counts as a tap and goes
                    // to the stored click listener.
                    if (Math.abs(downX - event.getX()) < 5 && Math.abs(downY - event.getY()) < 5) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                            return true;
                        }
                    }
                    break;
            }
            return false;
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
        if (!isVerScroll) {
            super.setOnClickListener(l);
        }
    }

    /**
     * Colors the inclusive range [start, end] of the current text and stores every argument so
     * initStyle can repeat it. Clearing stvFixText stops initStyle from recomputing changeStr from
     * a fixed text.
     */
    public StyleTextView setStyle(Object startIndex, Object endIndex, Object color, int size, int typeface) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        changeColor = color;
        stvChangeSize = size;
        stvChangeTypeface = typeface;
        stvFixText = "";

        int originSize = px2sp(getContext(), getTextSize());
        // A null or empty color, or an Integer 0, falls back to the current text color; a size of
        // 0 keeps the view's own size in sp.
        color = BaseUtil.isEmpty(color) || color instanceof Integer && (Integer) color == 0 ? getCurrentTextColor() : color;
        size = size == 0 ? originSize : size;

        String text = getText().toString();
        if (!BaseUtil.isEmpty(text)) {
            // -2 marks an unresolved bound; if either stays -2, nothing is styled.
            int start = -2, end = -2;
            if (startIndex instanceof Integer && endIndex instanceof Integer) {
                // An Integer pair needs endIndex below the text length. An endIndex of -1 passes
                // this check and means the last character.
                if ((int) endIndex < getText().length()) {
                    start = (int) startIndex;
                    // end is inclusive, so -1 means the last character
                    end = (int) endIndex == -1 ? text.length() - 1 : (int) endIndex;
                }
            } else if (startIndex instanceof Integer && endIndex instanceof String) {
                // With an Integer start and a String end, the range runs from start to the first
                // match of the end string at or after it, e.g. in "ab:cd" with (0, ":") characters
                // 0 to 2.
                if (text.indexOf((String) endIndex, (int) startIndex) >= 0) {
                    start = (int) startIndex;
                    end = text.indexOf((String) endIndex, start);
                }
            } else if (startIndex instanceof String && endIndex instanceof String) {
                // With two Strings, the range runs from the first match of startIndex to the first
                // match of endIndex at or after it; a match of the same text gives a one-character
                // range.
                if (text.contains((String) startIndex) && text.indexOf((String) endIndex, text.indexOf((String) startIndex)) >= 0) {
                    start = text.indexOf((String) startIndex);
                    end = text.indexOf((String) endIndex, start);
                }
            } else if (startIndex instanceof String && endIndex instanceof Integer) {
                // An Integer end is a distance from the first match of startIndex, e.g. in "Price:
                // 10" with ("Price", 4) characters 0 to 4; -1 runs to the end.
                if (text.contains((String) startIndex) && ((int) endIndex == -1 || text.indexOf((String) startIndex) + (int) endIndex < text.length())) {
                    start = text.indexOf((String) startIndex);
                    end = (int) endIndex == -1 ? text.length() - 1 : start + (int) endIndex;
                }
            }
            if (start != -2 && end != -2) {
                int fE = 0;
                if (color instanceof Integer) {
                    fE = (int) color;
                } else if (color instanceof String) {
                    String fs = (String) color;
                    if (!fs.startsWith("#")) {
                        fs = String.format("#%s", fs);
                    }
                    // A String color is parsed after adding a missing "#"; an unparsable value
                    // makes parseColor throw.
                    fE = Color.parseColor(fs);
                }
                // A resolved color of 0, which is transparent, leaves the text unstyled.
                if (fE != 0) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(getText());

                    ColorStateList c = stvChangeColorSelector == null ? ColorStateList.valueOf(fE) : stvChangeColorSelector;

                    // The size in sp is turned back into px for the span, e.g. 14sp at
                    // scaledDensity 3.0 gives 42px.
                    TextAppearanceSpan span =
                            new TextAppearanceSpan(null, typeface, sp2px(size), c, null);
                    // The stored end is inclusive, so 1 is added to get the span's exclusive end,
                    // plus any offsets.
                    spannableString.setSpan(span, start + startOffset, end + 1 + endOffset, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    setText(spannableString);
                }
            }
        }
        return this;
    }

    /**
     * Styles only the first match of changeStr, turned into an inclusive range, e.g. "10" in
     * "Price: 10" gives 7 to 8. With no text or no match, only the fields are updated.
     */
    public StyleTextView setStyle(String changeStr, Object color, int size, int typeface) {
        this.changeStr = changeStr;
        changeColor = color;
        stvChangeSize = size;
        stvChangeTypeface = typeface;
        stvFixText = "";
        if (!BaseUtil.isEmpty(getText())) {
            if (!BaseUtil.isEmpty(changeStr)) {
                if (getText().toString().contains(changeStr)) {
                    String text = getText().toString();
                    int indexOf = text.indexOf(changeStr);
                    int start = indexOf;
                    int end = indexOf + changeStr.length() - 1;
                    return setStyle(start, end, color, size, typeface);
                }
            }
        }
        return this;
    }

    /**
     * The offsets are stored before delegating and remain in effect for later calls.
     */
    public StyleTextView setStyle(Object startIndex, Object endIndex, Object color, int size, int typeface, int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        return setStyle(startIndex, endIndex, color, size, typeface);
    }

    public StyleTextView setStyle(String changeStr, Object color, int size, int typeface, int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        return setStyle(changeStr, color, size, typeface);
    }

    /**
     * Each string is styled in turn on the text produced by the previous call, so earlier spans
     * are kept. The list is stored so initStyle reapplies all of it.
     */
    public void setStyle(ArrayList<String> changeStrList, Object color, int size, int typeface) {
        this.changeStrList = changeStrList;
        for (String changeStr : changeStrList) {
            setStyle(changeStr, color, size, typeface);
        }
    }

    /**
     * Makes the first match of hyperlink clickable and colored. Here the end is exclusive, unlike
     * setStyle. A color of 0 or a type other than Integer or String uses the current text color.
     */
    public void setHyperlink(String hyperlink, Object color, int typeface, HyperlinkListener hyperlinkListener) {
        if (!BaseUtil.isEmpty(getText())) {
            if (!BaseUtil.isEmpty(hyperlink)) {
                if (getText().toString().contains(hyperlink)) {
                    String text = getText().toString();
                    int indexOf = text.indexOf(hyperlink);
                    int start = indexOf;
                    int end = indexOf + hyperlink.length();
                    if (start >= 0) {
                        int fE = 0;
                        if (color instanceof Integer) {
                            fE = (int) color;
                        } else if (color instanceof String) {
                            String fs = (String) color;
                            if (!fs.startsWith("#")) {
                                fs = String.format("#%s", fs);
                            }
                            fE = Color.parseColor(fs);
                        }
                        fE = fE == 0 ? getCurrentTextColor() : fE;
                        if (fE != 0) {
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(getText());
                            ColorStateList c = ColorStateList.valueOf(fE);
                            TextAppearanceSpan span =
                                    new TextAppearanceSpan(null, typeface, (int) getTextSize(), c, null);
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (hyperlinkListener != null) {
                                        hyperlinkListener.onClick(widget);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint paint) {
                                    super.updateDrawState(paint);
                                    // The default underline of a clickable span is removed before
                                    // the listener gets to change the paint.
                                    paint.setUnderlineText(false);
                                    if (hyperlinkListener != null) {
                                        hyperlinkListener.updateDrawState(paint);
                                    }
                                }
                            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            setText(spannableString);
                            // LinkMovementMethod is needed for ClickableSpan to get taps; it
                            // replaces any scrolling movement method set earlier. A highlight
                            // color of 0 hides the tap highlight.
                            setMovementMethod(LinkMovementMethod.getInstance());
                            setHighlightColor(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rounds to the nearest px, e.g. 14sp at scaledDensity 2.0 gives 28.5, truncated to 28.
     */
    private int sp2px(float sp) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Rounds to the nearest sp, e.g. 43px at scaledDensity 3.0 gives 14.83, truncated to 14.
     */
    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Receives hyperlink taps and may adjust the link's paint after the underline is removed.
     */
    public interface HyperlinkListener {
        void onClick(View widget);

        void updateDrawState(TextPaint paint);
    }
}
