/*
 * ViewPager2 calls transformPage for each attached page as scrolling changes positions; this
 * starts the box_anim animation with linear timing on the page's ivAnimation image only while that
 * page sits exactly at position 0, and clears it at any other position.
 */
package com.telvito.qyyz.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.telvito.qyyz.R;

import org.litepal.LitePalApplication;

/**
 * 页面动画
 */
public class AnimationPageTransformer implements ViewPager2.PageTransformer {


    @Override
    public void transformPage(@NonNull View page, float position) {
        ImageView ivAnimation = page.findViewById(R.id.ivAnimation);
        // Clearing first makes each call at position 0 restart the animation from the start; every
        // page layout must contain ivAnimation or this call fails.
        ivAnimation.clearAnimation();
        if (position == 0.0) {
            Animation anim = AnimationUtils.loadAnimation(LitePalApplication.getContext(), R.anim.box_anim);
            LinearInterpolator lin = new LinearInterpolator();//设置匀速动画
            anim.setInterpolator(lin);
            ivAnimation.startAnimation(anim);
        } else {
            ivAnimation.clearAnimation();
        }

    }


}
