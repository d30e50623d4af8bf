/*
 * Keeps pages within half a page of the centre fully opaque and dims every other page to half
 * alpha.
 */
package com.telvito.qyyz.widget;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class StatePageTransformer implements ViewPager2.PageTransformer {


    @Override
    public void transformPage(View page, float position) {
        if (position >= -0.5 && position <= 0.5) {
            page.setAlpha(1);
        } else {
            page.setAlpha(0.5f);
        }
    }
}
