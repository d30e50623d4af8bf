/*
 * Shrinks ViewPager2 pages as they move away from the centre. The selected page is full size,
 * pages one or more positions away sit at 0.8, and pages in between scale linearly.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 自定义PageTransformer
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {

    // 被压缩比例
    private final float DEFAULT_MIN_SCALE = 0.8f;


    @Override
    public void transformPage(View page, float position) {
        // Elevation is reset on every call so that no page draws above its neighbours.
        ViewCompat.setElevation(page, 0);

        //获取当前子view（page）的宽高
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // position == 0 是被选中居中的View
        // Page 滑出屏幕，或者未进入屏幕
        if (position <= -1.0F) {
            // The pivot sits on the right edge, so a page to the left shrinks away from the centre
            // page.
            page.setPivotX(pageWidth);
            page.setPivotY((float) pageHeight / 2);

            page.setScaleX(DEFAULT_MIN_SCALE);
            page.setScaleY(DEFAULT_MIN_SCALE);

        } else if (position < 1.0F) {
            // 以页面中心为缩放中心，越靠近中间越接近原始大小
            page.setPivotX((float) pageWidth / 2);
            page.setPivotY((float) pageHeight / 2);
            float scaleFactor;
            if (position < 0.0F) {
                // Scaling is linear between 0.8 and 1: position -0.5 gives 0.8 + 0.5 * 0.2 = 0.9,
                // and the branch below mirrors this for positions 0 to 1.
                scaleFactor = DEFAULT_MIN_SCALE + (1.0F + position) * (1.0F - DEFAULT_MIN_SCALE);
            } else {
                scaleFactor = DEFAULT_MIN_SCALE + (1.0F - position) * (1.0F - DEFAULT_MIN_SCALE);
            }

            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 1.0F) {
            // The left-edge pivot mirrors the left-side case.
            page.setPivotX(0);
            page.setPivotY((float) pageHeight / 2);

            page.setScaleX(DEFAULT_MIN_SCALE);
            page.setScaleY(DEFAULT_MIN_SCALE);
        }

    }
}
