/*
 * Shows a price as an optional label, a currency symbol, an integer part, a decimal part and an
 * optional original price. The constructor reads colours, sizes, bold flags, font names, prefix
 * and orientation from the MoneyView attributes, styles the five child views with them, shows a
 * placeholder price and then repositions the original-price view by orientation. Each public
 * setText overload splits its price strings with FormatUtil.toMoney and ends in the five-argument
 * setText, which also stores the label that the shorter overloads reuse.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.util.ScreenUtil;

/**
 * 钱控件
 */
public class MoneyView extends ConstraintLayout {
    private TextView tvLabelAfterCouponPrice, tvPriceSymbol, tvSellPriceInt, tvSellPriceDecimal;
    private StyleTextView stvOriginalPrice;
    /**
     * Starts as ￥, but initAttrs overwrites it with attribute 9, which is null when that attribute
     * is absent.
     */
    private String originalPricePrefixText = "￥";
    private int mvSellOriginalPriceSpace;
    private String labelText;
    /**
     * Colour state lists are what the views receive; the plain int colours only build a fallback
     * list when no state list was given, and labelColor is applied directly.
     */
    private ColorStateList cslSymbol, cslSellPriceInt, cslSellPriceDecimal, cslOriginalPrice;
    private int labelColor, symbolColor, sellPriceIntColor, sellPriceDecimalColor, originalPriceIntColor;
    private int labelSize, symbolSize, sellPriceIntSize, sellPriceDecimalSize, originalPriceIntSize;
    private boolean labelIsBold, symbolIsBold, sellPriceIntIsBold, sellPriceDecimalIsBold, originalPriceIntIsBold;
    /**
     * Font resource ids; 0 means no font was named and the typeface set earlier stays.
     */
    private int labelFont, symbolFont, sellPriceIntFont, sellPriceDecimalFont, originalPriceIntFont;
    private int orientation;
    private static final int VERTICAL = 1;

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_money, this);
        initView();
        // Attributes are read before any styling below, since every setter there uses the fields
        // initAttrs fills.
        initAttrs(context, attrs);

        tvLabelAfterCouponPrice.setTextColor(labelColor);
        tvLabelAfterCouponPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        tvLabelAfterCouponPrice.setTypeface(Typeface.DEFAULT, labelIsBold ? Typeface.BOLD : Typeface.NORMAL);

        tvPriceSymbol.setTextColor(cslSymbol);
        tvPriceSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolSize);
        tvPriceSymbol.setTypeface(Typeface.DEFAULT, symbolIsBold ? Typeface.BOLD : Typeface.NORMAL);

        tvSellPriceInt.setTextColor(cslSellPriceInt);
        tvSellPriceInt.setTextSize(TypedValue.COMPLEX_UNIT_PX, sellPriceIntSize);
        tvSellPriceInt.setTypeface(Typeface.DEFAULT, sellPriceIntIsBold ? Typeface.BOLD : Typeface.NORMAL);

        tvSellPriceDecimal.setTextColor(cslSellPriceDecimal);
        tvSellPriceDecimal.setTextSize(TypedValue.COMPLEX_UNIT_PX, sellPriceDecimalSize);
        tvSellPriceDecimal.setTypeface(Typeface.DEFAULT, sellPriceDecimalIsBold ? Typeface.BOLD : Typeface.NORMAL);

        stvOriginalPrice.setTextColor(cslOriginalPrice);
        stvOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalPriceIntSize);
        stvOriginalPrice.setTypeface(Typeface.DEFAULT, originalPriceIntIsBold ? Typeface.BOLD : Typeface.NORMAL);

        // originalPriceIntSize is 0 when its attribute is missing; the placeholder then passes an
        // empty original price so that view is hidden, otherwise it shows the prefix and 00. Both
        // cases show the sell price as ￥, 00 and .00.
        if (originalPriceIntSize == 0) {
            this.setText(labelText, "￥", "00", "00", "");
        } else {
            this.setText(labelText, "￥", "00", "00", "00");
        }

        // Resources.getFont(int) needs API 26, so older devices keep Typeface.DEFAULT. Each view
        // keeps the bold or normal style set above by passing its current style. All five lookups
        // share one try, so a missing font skips the ones after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                if (labelFont != 0) {
                    tvLabelAfterCouponPrice.setTypeface(getResources().getFont(labelFont), tvLabelAfterCouponPrice.getTypeface().getStyle());
                }
                if (symbolFont != 0) {
                    tvPriceSymbol.setTypeface(getResources().getFont(symbolFont), tvPriceSymbol.getTypeface().getStyle());
                }
                if (sellPriceIntFont != 0) {
                    tvSellPriceInt.setTypeface(getResources().getFont(sellPriceIntFont), tvSellPriceInt.getTypeface().getStyle());
                }
                if (sellPriceDecimalFont != 0) {
                    tvSellPriceDecimal.setTypeface(getResources().getFont(sellPriceDecimalFont), tvSellPriceDecimal.getTypeface().getStyle());
                }
                if (originalPriceIntFont != 0) {
                    stvOriginalPrice.setTypeface(getResources().getFont(originalPriceIntFont), stvOriginalPrice.getTypeface().getStyle());
                }
            } catch (Resources.NotFoundException e) { e.printStackTrace(); }
        }

        // With orientation 1 the XML constraints stay and only the original price's start margin
        // is set; otherwise its baseline and start links are dropped and it is placed under the
        // label, aligned to the label's start, with the same spacing as a top margin.
        if (orientation == VERTICAL) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.setMargin(R.id.stv_original_price, ConstraintSet.START, mvSellOriginalPriceSpace);
            set.applyTo(this);
        } else {
            ConstraintSet set = new ConstraintSet();
            set.clone(this);

            set.clear(R.id.stv_original_price, ConstraintSet.BASELINE);
            set.clear(R.id.stv_original_price, ConstraintSet.START);
            set.connect(R.id.stv_original_price, ConstraintSet.START, R.id.tv_label_after_coupon_price, ConstraintSet.START);
            set.connect(R.id.stv_original_price, ConstraintSet.TOP, R.id.tv_label_after_coupon_price, ConstraintSet.BOTTOM);
            set.setMargin(R.id.stv_original_price, ConstraintSet.TOP, mvSellOriginalPriceSpace);
            set.applyTo(this);
        }
    }

    public View getChildView(int viewId) {
        return this.getChildAt(viewId);
    }

    /**
     * Reuses the label last stored by any setText and hides the original price.
     */
    public void setText(String sellPrice) {
        String[] sellPriceStr = FormatUtil.toMoney(sellPrice);
        setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], "");
    }

    public void setText(String sellPrice, boolean isInt) {
        String[] sellPriceStr = FormatUtil.toMoney(sellPrice, isInt);
        setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], "");
    }

    public void setText(String sellPrice, String originalPrice) {
        String[] sellPriceStr = FormatUtil.toMoney(sellPrice);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceStr = FormatUtil.toMoney(originalPrice);

            // The original price shown is element 2 of its toMoney result, not the integer and
            // decimal pair.
            setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], originalPriceStr[2]);
        } else {
            setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], "");
        }
    }

    public void setTextByOriginalInt(String sellPrice, String originalPrice) {
        String[] sellPriceStr = FormatUtil.toMoney(sellPrice);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceStr = FormatUtil.toMoney(originalPrice);

            // Same as the two-string setText except the original price shown is element 0 of its
            // toMoney result.
            setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], originalPriceStr[0]);
        } else {
            setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], "");
        }
    }

    public void setText(String couponAfterLabel, String sellPrice, String originalPrice) {
        String[] sellPriceStr = FormatUtil.toMoney(sellPrice);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceStr = FormatUtil.toMoney(originalPrice);
            // A sell price equal to 0 per BaseUtil.math drops the label and shows the original
            // price's parts in the sell-price slots, with no separate original price; the stored
            // label becomes empty.
            if (!BaseUtil.math(sellPrice, "0").equal()) {
                setText(couponAfterLabel, "￥", sellPriceStr[0], sellPriceStr[1], originalPriceStr[2]);
            } else {
                setText("", "￥", originalPriceStr[0], originalPriceStr[1], "");
            }
        } else {
            setText(couponAfterLabel, "￥", sellPriceStr[0], sellPriceStr[1], "");
        }
    }

    public void setText(String sellPrice, String originalPrice, boolean isInt) {
        String[] sellPriceStr = FormatUtil.toMoney(sellPrice, isInt);
        if (!BaseUtil.isEmpty(originalPrice)) {
            String[] originalPriceStr = FormatUtil.toMoney(originalPrice, isInt);
            setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], originalPriceStr[2]);
        } else {
            setText(labelText, "￥", sellPriceStr[0], sellPriceStr[1], "");
        }
    }

    public void setText(String couponAfterLabel, String symbol, String sellPriceInt, String sellPriceDecimal, String originalPrice) {
        // Stored so later overloads reuse it; a label that BaseUtil.isEmpty reports empty sets the
        // view GONE, removing its space from the layout.
        this.labelText = couponAfterLabel;
        if (!BaseUtil.isEmpty(couponAfterLabel)) {
            tvLabelAfterCouponPrice.setText(couponAfterLabel);
            tvLabelAfterCouponPrice.setVisibility(VISIBLE);
        } else {
            tvLabelAfterCouponPrice.setVisibility(GONE);
        }
        tvPriceSymbol.setText(symbol);
        tvSellPriceInt.setText(sellPriceInt);
        // The dot is always added, so an empty decimal shows a lone dot; for example 12 and 50
        // show as 12 and .50 in separate views.
        tvSellPriceDecimal.setText(String.format(".%s", sellPriceDecimal));

        if (!BaseUtil.isEmpty(originalPrice)) {
            // The prefix can be null after initAttrs; without this, String.format would print the
            // word null before the price.
            if (BaseUtil.isEmpty(originalPricePrefixText)) originalPricePrefixText = "";
            stvOriginalPrice.setText(String.format("%s%s", originalPricePrefixText, originalPrice));
            stvOriginalPrice.setVisibility(VISIBLE);
        } else {
            stvOriginalPrice.setVisibility(GONE);
        }
    }

    /**
     * The numeric indices stand for entries of R.styleable.MoneyView and must match the order of
     * that generated array; editing the styleable can shift them.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MoneyView);
        labelText = typedArray.getString(4);

        labelColor = typedArray.getColor(0, Color.GRAY);
        // Indices 20, 16, 12 and 5 are read twice: as a state list here, and below as a single
        // colour with a gray default for the fallback.
        cslSymbol = typedArray.getColorStateList(20);
        cslSellPriceInt = typedArray.getColorStateList(16);
        cslSellPriceDecimal = typedArray.getColorStateList(12);
        cslOriginalPrice = typedArray.getColorStateList(5);

        symbolColor = typedArray.getColor(20, Color.GRAY);
        sellPriceIntColor = typedArray.getColor(16, Color.GRAY);
        sellPriceDecimalColor = typedArray.getColor(12, Color.GRAY);
        originalPriceIntColor = typedArray.getColor(5, Color.GRAY);

        if (cslSymbol == null) cslSymbol = ColorStateList.valueOf(symbolColor);
        if (cslSellPriceInt == null) cslSellPriceInt = ColorStateList.valueOf(sellPriceIntColor);
        if (cslSellPriceDecimal == null) cslSellPriceDecimal = ColorStateList.valueOf(sellPriceDecimalColor);
        if (cslOriginalPrice == null) cslOriginalPrice = ColorStateList.valueOf(originalPriceIntColor);

        int textSize14 = ScreenUtil.dip2px(context, 14);

        labelSize = typedArray.getDimensionPixelSize(3, textSize14);
        symbolSize = typedArray.getDimensionPixelSize(23, textSize14);
        sellPriceIntSize = typedArray.getDimensionPixelSize(19, textSize14);
        sellPriceDecimalSize = typedArray.getDimensionPixelSize(15, textSize14);
        // Defaults to 0 rather than 14dp; the constructor uses that 0 to pick its placeholder.
        originalPriceIntSize = typedArray.getDimensionPixelSize(8, 0);
        mvSellOriginalPriceSpace = typedArray.getDimensionPixelSize(11, textSize14);

        labelIsBold = typedArray.getBoolean(2, false);
        symbolIsBold = typedArray.getBoolean(22, false);
        sellPriceIntIsBold = typedArray.getBoolean(18, false);
        sellPriceDecimalIsBold = typedArray.getBoolean(14, false);
        originalPriceIntIsBold = typedArray.getBoolean(7, false);

        labelFont = getFont(typedArray.getString(1));
        symbolFont = getFont(typedArray.getString(21));
        sellPriceIntFont = getFont(typedArray.getString(17));
        sellPriceDecimalFont = getFont(typedArray.getString(13));
        originalPriceIntFont = getFont(typedArray.getString(6));

        originalPricePrefixText = typedArray.getString(9);

        orientation = typedArray.getInt(10, VERTICAL);

        // Recycled only after every read; the array must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * Expects a value such as font/price: the part after the slash is the resource name and the
     * part before it the type, giving that resource's id or 0 if none is found. An empty value
     * returns 0; a non-empty value without a slash throws.
     */
    private int getFont(String font) {
        if (BaseUtil.isEmpty(font)) return 0;
        return getResources().getIdentifier(font.split("/")[1], font.split("/")[0], getContext().getPackageName());
    }

    /**
     * The casts require the layout's views to have these types; the constructor must call this
     * before styling.
     */
    private void initView() {
        tvLabelAfterCouponPrice = (TextView) findViewById(R.id.tv_label_after_coupon_price);
        tvPriceSymbol = (TextView) findViewById(R.id.tv_price_symbol);
        tvSellPriceInt = (TextView) findViewById(R.id.tv_sell_price_int);
        tvSellPriceDecimal = (TextView) findViewById(R.id.tv_sell_price_decimal);
        stvOriginalPrice = (StyleTextView) findViewById(R.id.stv_original_price);
    }
}
