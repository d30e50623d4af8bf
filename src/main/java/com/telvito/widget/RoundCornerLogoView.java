/*
 * An image view showing the app logo with rounded corners. The bitmap and its drawable are built
 * once and kept in static fields shared by every instance and every caller of the static getters.
 */
package com.telvito.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvito.qyyz.R;
import com.telvito.util.BitmapUtil;
import com.telvito.util.ScreenUtil;

public class RoundCornerLogoView extends AppCompatImageView {
    private static Drawable drawableLogo;
    private static Bitmap bmpLogo;
    
    public RoundCornerLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bmpLogo = getBmpLogo(context);
        setImageBitmap(bmpLogo);
    }
    
    /**
     * On first use, reads ic_logo and rounds it using 60dp converted to pixels; later calls return
     * the same bitmap whatever context is passed.
     */
    public static Bitmap getBmpLogo(Context context) {
        if (bmpLogo == null) {
            int dpLogo = ScreenUtil.dip2px(context, 60f);
            bmpLogo = BitmapUtil.createRoundCornerImage(BitmapUtil.readBitmap(context, R.drawable.ic_logo), dpLogo);
        }
        return bmpLogo;
    }
    
    /**
     * The drawable is made from the cached bitmap with the first caller's context and reused after
     * that.
     */
    public static Drawable getDrawableLogo(Context context) {
        bmpLogo = getBmpLogo(context);
        
        if (drawableLogo == null) {
            drawableLogo = BitmapUtil.bmpToDrawable(context, bmpLogo);
        }
        return drawableLogo;
    }
}
