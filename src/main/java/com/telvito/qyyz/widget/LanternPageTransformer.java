/*
 * Page transformer that hides pages to the left of the current one. The current and following
 * pages shrink around the vertical center of their left edge, and pages more than 0.7 of a page
 * away are dimmed to half opacity.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 灯笼效果的页面转换器
 */
public class LanternPageTransformer implements ViewPager2.PageTransformer {

    /**
     * @param page     显示页面
     * @param position <ul>
     *                 <li>Left-Page (First page) -> -1.00</li>
     *                 <li>Center-Page -> 0.00</li>
     *                 <li>Right-Page -> 1.00</li>
     *                 </ul>
     */
    @Override
    public void transformPage(View page, float position) {
        ViewCompat.setElevation(page, 0);
        int height = page.getHeight();
        page.setPivotX(0);
        page.setPivotY(height / 2f);
        if (position < 0) {
            page.setVisibility(View.GONE);
        } else {
            page.setVisibility(View.VISIBLE);
            if (position <= 0.7f) {
                page.setAlpha(1f);
            } else {
                page.setAlpha(0.5f);
            }
            float DEFAULT_MIN_SCALE = 0.84f;
            // Scale runs from 1 at position 0 down to 0.84 at position 1 and stays at 0.84 beyond
            // that, e.g. position 0.5 gives 0.92.
            float scaleFactor = Math.max(DEFAULT_MIN_SCALE + (1 - DEFAULT_MIN_SCALE) * (1 - position), DEFAULT_MIN_SCALE);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }

}
