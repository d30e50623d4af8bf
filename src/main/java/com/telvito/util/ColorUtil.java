/*
 * Converts colors between ints and hex strings and applies saturation effects to a window.
 * formatColor runs any accepted text through formatColorToHex and then parses it with
 * Color.parseColor, so the hex form must be #RRGGBB or #AARRGGBB. addAlpha replaces an int's alpha
 * byte, and setGrayscale is setSaturation with zero.
 */
package com.telvito.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

/**
 * Description: 颜色相关
 */

public class ColorUtil {

    /**对方法的颜色编码转换  将颜色值转换成16进制***/
    public static String toHexEncode(int color){
        // Alpha is dropped, and each channel is padded to two uppercase digits, so red 10, green
        // 255, blue 0 gives #0AFF00.
        StringBuilder sb = new StringBuilder();
        String R;
        String G;
        String B;
        R = Integer.toHexString( Color.red ( color ) );
        G = Integer.toHexString( Color.green ( color ) );
        B = Integer.toHexString( Color.blue ( color ) );
        //判断获取到的R G B值的长度 如果长度等于1 给前面拼接个0
        R = R . length () == 1 ? "0" + R : R ;
        G = G . length () == 1 ? "0" + G : G ;
        B = B . length () == 1 ? "0" + B : B ;
        sb.append("#");
        sb.append(R.toUpperCase());
        sb.append(G.toUpperCase ());
        sb.append(B.toUpperCase ());
        return sb.toString ();
    }

    /**
     * 格式化颜色  兼容rgb/rgba/argb/#RGB/#ARGB
     */
    public static int formatColor(String color){
        color = formatColorToHex(color);
        return Color.parseColor(color);
    }

    /**
     * 格式化颜色为 #RGB/#ARGB
     */
    public static String formatColorToHex(String color){
        // Spaces are removed first so "rgba(1, 2, 3, 0.5)" splits cleanly; blank or "null" text
        // yields the fully transparent #00000000.
        color = color.replace(" ","");
        if (TextUtils.isEmpty(color) || "null".equals(color)){
            return "#00000000";
        }
        // "rgba" and "argb" also contain "rgb", so the prefix tests below tell the three forms
        // apart.
        if (color.contains("rgb") && color.contains(",")) {
            if (color.startsWith("rgba")) {
                color = color.replace("rgba", "").replace("(", "").replace(")", "");
                String[] rgba = color.split(",");
                if (rgba.length < 4){
                    return "#00000000";
                }
                float float_a = Float.parseFloat(rgba[3]);
                int a;
                // Alpha up to 1 is a fraction, scaled and truncated; above 1 it is a 0 to 255
                // value. For example, rgba(255,0,0,0.5) gives a = 127 and returns #7fff0000, alpha
                // first as Color.parseColor expects.
                if (float_a<=1) {
                    a = (int) (float_a * 255);
                }else{
                    a = (int) float_a;
                }
                return String.format("#%02x%02x%02x%02x"
                        , a
                        , Integer.parseInt(rgba[0])
                        , Integer.parseInt(rgba[1])
                        , Integer.parseInt(rgba[2]));
            }else if (color.startsWith("argb")){
                color = color.replace("argb", "").replace("(", "").replace(")", "");
                String[] rgba = color.split(",");
                if (rgba.length < 4){
                    return "#00000000";
                }
                // Same alpha rule, but here alpha is the first field and the channels follow it.
                float float_a = Float.parseFloat(rgba[0]);
                int a;
                if (float_a<=1) {
                    a = (int) (float_a * 255);
                }else{
                    a = (int) float_a;
                }
                return String.format("#%02x%02x%02x%02x"
                        , a
                        , Integer.parseInt(rgba[1])
                        , Integer.parseInt(rgba[2])
                        , Integer.parseInt(rgba[3]));
            }else{
                color = color.replace("rgb", "").replace("(", "").replace(")", "");
                String[] rgba = color.split(",");
                if (rgba.length < 3){
                    return "#00000000";
                }
                return String.format("#%02x%02x%02x"
                        , Integer.parseInt(rgba[0])
                        , Integer.parseInt(rgba[1])
                        , Integer.parseInt(rgba[2]));
            }
        }else {
            // Hex text gets a leading # if it lacks one. Then 7 or 9 characters pass through, 8
            // loses the last digit, longer text keeps its first 9, and shorter text is padded with
            // zeros, so #abc becomes #abc000.
            if (!color.startsWith("#")) {
                color = String.format("#%s", color);
            }
            if (color.length() == 7 || color.length() == 9) {
                return color;
            } else if (color.length() == 8) {
                return color.substring(0, 7);
            } else if (color.length() > 9) {
                return color.substring(0, 9);
            } else {
                while (color.length() < 7) {
                    color = String.format("%s0", color);
                }
                return color;
            }
        }
    }

    /**
     * 增加alpha值
     */
    public static int addAlpha(float alpha, int color) {
        // alpha is scaled to 0 to 255 and clamped, so 0.5 gives 0x7F000000 and anything above 1
        // gives full opacity. The masked RGB bits never overlap the alpha byte, so adding equals
        // OR.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & color;
        return a + rgb;
    }

    /**
     * 灰度处理
     */
    public static void setGrayscale(Activity activity) {
        setSaturation(activity,0f);
    }

    public static void setSaturation(Activity activity,float sat) {
        // The saturation matrix goes on the paint of the decor view's hardware layer, so the whole
        // window is drawn through it; 0 is grayscale and 1 leaves colors unchanged.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(sat);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        activity.getWindow().getDecorView()
                .setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
