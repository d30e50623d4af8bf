/*
 * Stores colors under string keys and later applies them to views as backgrounds or text colors.
 * Colors come either from a hex string through ColorUtil.formatColor or from a color resource.
 * Keys are matched exactly, letter case included. A key with no stored color leaves the view
 * unchanged.
 */
package com.telvito.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * 通用工具类 - selector效果(一般根据点击可选择)
 * 注意点：字母大小写
 */
public class SelectorUtil {
    /**
     * A second add with the same type replaces the earlier color.
     */
    private final HashMap<String, Integer> map = new HashMap<>();

    /**
     * @param type 背景类型
     * @param hex  背景颜色 十六进制字符串
     */
    public void add(String type, String hex) {
        map.put(type, ColorUtil.formatColor(hex));
    }

    /**
     * @param type  背景类型
     * @param Color 背景颜色 color.xml
     */
    public void add(Context context, String type, @ColorRes int Color) {
        map.put(type, ContextCompat.getColor(context, Color));
    }

    public void setBackground(View view, String type) {
        Integer color = map.get(type);
        if (color == null) return;
        view.setBackgroundColor(color);
    }


    public void setBackground(View view, String type, int cornerRadiusDp) {
        // Converts dp to pixels with the screen density; for example, 8 dp at density 2.0 gives 16
        // px.
        float cr = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)
                cornerRadiusDp, view.getContext().getResources().getDisplayMetrics());
        Integer color = map.get(type);
        if (color == null) return;
        // A stroke width of 0 makes ShapeUtil.getDrawable skip the border, giving a plain rounded
        // fill.
        GradientDrawable drawable = ShapeUtil.getDrawable(color, cr, 0, 0);
        view.setBackground(drawable);
    }

    public void setTextColor(TextView view, String type) {
        Integer color = map.get(type);
        if (color == null) return;
        view.setTextColor(color);
    }

}
