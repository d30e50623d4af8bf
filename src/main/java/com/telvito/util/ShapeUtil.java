package com.telvito.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于创建shape文件的工具类
 * 注意点：圆角参数可直接设置圆形(val radius = width / 2f)
 */
public class ShapeUtil {
    /**
     * Bean of {@linkplain StateListDrawable} Effect
     */
    @IntDef({Effect.STATE_ACTIVATED, Effect.STATE_CHECKED, Effect.STATE_ENABLED,
            Effect.STATE_HOVERED, Effect.STATE_PRESSED, Effect.STATE_SELECTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Effect {
        // Values are framework attribute ids used as state-set entries for StateListDrawable and
        // ColorStateList.
        int STATE_ACTIVATED = android.R.attr.state_activated;
        int STATE_CHECKED = android.R.attr.state_checked;
        int STATE_ENABLED = android.R.attr.state_enabled;
        int STATE_HOVERED = android.R.attr.state_hovered;
        int STATE_PRESSED = android.R.attr.state_pressed;
        int STATE_SELECTED = android.R.attr.state_selected;
    }

    /**
     * 快速创建创建Drawable
     *
     * @param color   填充颜色值
     * @param radius  圆角( Px,一般取Dp )
     * @param bWidth  外圈描边宽度 Px
     * @param bHexId  外圈描边颜色值
     */
    @CheckResult
    public static GradientDrawable getDrawable(int color, float radius, int bWidth, int bHexId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // A width of 0 skips the stroke, so bHexId is ignored then.
        if (bWidth != 0) drawable.setStroke(bWidth, bHexId);
        return drawable;
    }

    /**
     * 快速创建创建Drawable
     *
     * @param color   填充颜色值
     * @param rTL     左上角圆角 Px,一般取Dp
     * @param rTR     右上角圆角 Px,一般取Dp
     * @param rBL     左下角圆角 Px,一般取Dp
     * @param rBR     右下角圆角 Px,一般取Dp
     * @param bWidth  外圈描边宽度 Px
     * @param bHexId  外圈描边颜色值
     */
    @CheckResult
    public static GradientDrawable getDrawable(int color, float rTL, float rTR, float rBL, float rBR, int bWidth, int bHexId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // setCornerRadii wants x/y pairs clockwise from top-left: TL, TR, BR, BL, so rBR comes
        // before rBL here despite the parameter order.
        float[] radii = {rTL, rTL, rTR, rTR, rBR, rBR, rBL, rBL};
        drawable.setCornerRadii(radii);
        if (bWidth != 0) drawable.setStroke(bWidth, bHexId);
        return drawable;
    }


    /**
     * 快速创建创建渐变Drawable
     *
     * @param colors      渐变范围颜色数组
     * @param radius      圆角( Px )
     * @param orientation 渐变方向
     */
    @CheckResult
    public static GradientDrawable getGradient(int[] colors, float radius, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColors(colors);
        gradientDrawable.setOrientation(orientation);
        return gradientDrawable;
    }


    /**
     * 快速创建创建渐变Drawable(指定圆角)
     *
     * @param colors      渐变范围颜色数组
     * @param rTL         左上角圆角 Px,一般取Dp
     * @param rTR         右上角圆角 Px,一般取Dp
     * @param rBL         左下角圆角 Px,一般取Dp
     * @param rBR         右下角圆角 Px,一般取Dp
     * @param orientation 渐变方向
     */
    @CheckResult
    public static GradientDrawable getGradient(int[] colors, float rTL, float rTR, float rBL, float rBR, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Same clockwise order as getDrawable: bottom-right pair before bottom-left.
        float[] radii = {rTL, rTL, rTR, rTR, rBR, rBR, rBL, rBL};
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColors(colors);
        gradientDrawable.setOrientation(orientation);
        return gradientDrawable;
    }

    /**
     * 快速创建水平分割线Drawable<p>
     * 尺寸<i>Dp</i>需自行转换
     */
    @CheckResult
    public static GradientDrawable getLine(int color, int left, int top, int right, int bottom, int width) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Bounds set here are replaced when the drawable is later laid out by a view.
        gradientDrawable.setBounds(left, top, right, bottom);
        gradientDrawable.setStroke(width, color);
        gradientDrawable.setShape(GradientDrawable.LINE);
        return gradientDrawable;
    }

    /**
     * 创建一个透明的Drawable
     *
     * @param width  Px
     * @param height Px
     */
    @CheckResult
    public static GradientDrawable createAlphaDrawable(int width, int height) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setSize(width, height);
        gradientDrawable.setColor(Color.TRANSPARENT);
        return gradientDrawable;
    }


    /**
     * 用于根据状态创建正常与按下的背景效果
     *
     * @param state 状态  {@link ShapeUtil.Effect}
     * @param defId 默认状态图片 drawable.xml
     * @param selId 选择状态图片 drawable.xml
     */
    @CheckResult
    public static StateListDrawable createBgEffect(Context context, @Effect int state, @DrawableRes int defId, @DrawableRes int selId) {
        Drawable selDrawable = ContextCompat.getDrawable(context, selId);
        Drawable defDrawable = ContextCompat.getDrawable(context, defId);
        return createBgEffect(state, defDrawable, selDrawable);
    }

    /**
     * 用于根据状态创建正常与按下的背景效果
     *
     * @param state  状态  {@link ShapeUtil.Effect}
     * @param defHex 默认状态颜色值
     * @param selHex 选择状态颜色值
     */
    @CheckResult
    public static StateListDrawable createBgEffect(@Effect int state, @ColorInt int defHex, @ColorInt int selHex) {
        // No corner radius and no stroke; only the fill colour differs between states.
        Drawable selDrawable = getDrawable(selHex, 0, 0, 0);
        Drawable defDrawable = getDrawable(defHex, 0, 0, 0);
        return createBgEffect(state, defDrawable, selDrawable);
    }

    /**
     * 用于根据状态创建正常与按下的背景效果
     *
     * @param state  状态  {@link ShapeUtil.Effect}
     * @param defHex 默认状态颜色 十六进制字符串
     * @param selHex 选择状态颜色 十六进制字符串
     */
    @CheckResult
    public static StateListDrawable createBgEffect(@Effect int state, String defHex, String selHex) {
        int selectedHex = ColorUtil.formatColor(selHex);
        int normalHex = ColorUtil.formatColor(defHex);
        Drawable selDrawable = getDrawable(selectedHex, 0, 0, 0);
        Drawable defDrawable = getDrawable(normalHex, 0, 0, 0);
        return createBgEffect(state, defDrawable, selDrawable);
    }


    /**
     * 用于根据状态创建正常与按下的背景效果
     *
     * @param state      状态
     * @param defDrawable 背景
     * @param selDrawable 选择背景
     */
    @CheckResult
    public static StateListDrawable createBgEffect(@Effect int state, Drawable defDrawable, Drawable selDrawable) {
        StateListDrawable sld = new StateListDrawable();
        // Order matters: StateListDrawable picks the first matching set, and the empty set matches
        // everything, so the state entry must come first.
        sld.addState(new int[]{state}, selDrawable);//处于该状态时的效果
        sld.addState(new int[]{}, defDrawable);//默认效果
        return sld;
    }

    /**
     * 用于根据状态创建正常与按下的背景效果
     * <p>注意,传入的Bitmap不会被自动回收</p>
     *
     * @param state  状态  {@link ShapeUtil.Effect}
     * @param defBitmap 默认状态图片
     * @param selBitmap 选择状态图片
     */
    @CheckResult
    public static StateListDrawable createBgEffect(Context context, @Effect int state, Bitmap defBitmap, Bitmap selBitmap) {
        StateListDrawable sld = new StateListDrawable();
        // Each bitmap is wrapped, not copied; recycling it while the drawable is shown breaks
        // drawing.
        sld.addState(new int[]{state}, new BitmapDrawable(context.getResources(), selBitmap));//处于该状态时的效果
        sld.addState(new int[]{}, new BitmapDrawable(context.getResources(), defBitmap));//默认效果
        return sld;
    }


    /**
     * 用于根据状态创建按下与正常的颜色效果
     *
     * @param state  状态  {@link ShapeUtil.Effect}
     * @param defId 默认状态颜色 color.xml
     * @param selId 选择状态颜色 color.xml
     */
    @CheckResult
    public static ColorStateList createColorEffect(Context context, @Effect int state, @ColorRes int defId, @ColorRes int selId) {
        int selectedHex = ContextCompat.getColor(context, selId);
        int normalHex = ContextCompat.getColor(context, defId);
        return createColorEffect(state, normalHex, selectedHex);
    }

    /**
     * 用于根据状态创建按下与正常的颜色效果
     *
     * @param state  {@link ShapeUtil.Effect}
     * @param defHex 默认状态颜色 十六进制字符串
     * @param selHex 选择状态颜色 十六进制字符串
     */
    @CheckResult
    public static ColorStateList createColorEffect(@Effect int state, String defHex, String selHex) {
        int selectedHex = ColorUtil.formatColor(selHex);
        int normalHex = ColorUtil.formatColor(defHex);
        return createColorEffect(state, normalHex, selectedHex);
    }


    /**
     * 用于根据状态创建按下与正常的颜色效果
     *
     * @param state  {@link ShapeUtil.Effect}
     * @param defHex 默认状态颜色值
     * @param selHex 选择状态颜色值
     */
    @CheckResult
    public static ColorStateList createColorEffect(@Effect int state, int defHex, int selHex) {
        // Colours line up with status by index: selHex for the state, defHex for the empty
        // catch-all, which must be last.
        int[] color = new int[]{selHex, defHex};
        int[][] status = new int[][]{new int[]{state}, new int[]{}};
        return new ColorStateList(status, color);
    }

}
