/*
 * Sizes and styles ImageFilterView images. The two setters that take width and height convert them
 * from dp to pixels, passing MATCH_PARENT and WRAP_CONTENT through. They then apply the size,
 * centre-crop scaling, a corner radius from ScreenUtil.dip2px of 5, and a background drawable.
 * setOpenBoxRecommendHolder only sets a fixed size from ScreenUtil.dip2px of 165.5 by 102. When
 * the view has no layout params yet, each method registers a global layout listener instead; it
 * applies the size and styling, without the scale type, once params exist and then removes itself.
 */
package com.telvito.util;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.telvito.qyyz.R;

public class ItemLayoutUtil {
    public static void setOpenBoxAllBoxGoodsHolder(final ImageFilterView icon, int width, int height) {
        // Example: width 80 at density 2.0 gives 80 × 2.0 + 0.5 = 160.5, cast down to 160, so the
        // + 0.5f rounds to nearest. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are tested first so
        // those flags are never scaled.
        int itemW = width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT :
                width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT :
                        (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, icon.getResources().getDisplayMetrics()) + 0.5f);
        int itemH = height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT :
                height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT :
                        (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, icon.getResources().getDisplayMetrics()) + 0.5f);

        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        // getLayoutParams is null until the view has been given params, for example by being added
        // to a parent; the else branch waits for that.
        if (layoutParams != null) {
            layoutParams.width = itemW;
            layoutParams.height = itemH;
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setLayoutParams(layoutParams);
            icon.setAdjustViewBounds(true);
            // ImageFilterView.setRound takes the corner radius in pixels.
            icon.setRound(ScreenUtil.dip2px(icon.getContext(),5));
            icon.setBackgroundResource(R.drawable.shape_f2f3f7_cr3);
        } else {
            ViewTreeObserver viewTreeObserver = icon.getViewTreeObserver();//布局完成后回调
            // onGlobalLayout can fire on every layout pass. The listener keeps waiting while
            // params are still null and unregisters after its first successful apply, so the work
            // is done once. This path sets no CENTER_CROP scale type.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = itemW;
                        layoutParams.height = itemH;
                        icon.setLayoutParams(layoutParams);
                        icon.setAdjustViewBounds(true);
                        icon.setRound(ScreenUtil.dip2px(icon.getContext(),5));
                        icon.setBackgroundResource(R.drawable.shape_f2f3f7_cr3);
                        // Removing inside the callback stops later layout passes from resetting
                        // the params.
                        icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Same steps and fallback as setOpenBoxAllBoxGoodsHolder; only the background drawable,
     * shape_white_5, differs.
     */
    public static void setFirstOrderFreeHolder(final ImageFilterView icon, int width, int height) {
        int itemW = width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT :
                width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT :
                        (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, icon.getResources().getDisplayMetrics()) + 0.5f);
        int itemH = height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT :
                height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT :
                        (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, icon.getResources().getDisplayMetrics()) + 0.5f);
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = itemW;
            layoutParams.height = itemH;
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setLayoutParams(layoutParams);
            icon.setAdjustViewBounds(true);
            icon.setRound(ScreenUtil.dip2px(icon.getContext(),5));
            icon.setBackgroundResource(R.drawable.shape_white_5);
        } else {
            ViewTreeObserver viewTreeObserver = icon.getViewTreeObserver();//布局完成后回调
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = itemW;
                        layoutParams.height = itemH;
                        icon.setLayoutParams(layoutParams);
                        icon.setAdjustViewBounds(true);
                        icon.setRound(ScreenUtil.dip2px(icon.getContext(),5));
                        icon.setBackgroundResource(R.drawable.shape_white_5);
                        icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Takes no size arguments and sets only width and height, with no scale type, corners or
     * background.
     */
    public static void setOpenBoxRecommendHolder(final ImageFilterView icon) {
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ScreenUtil.dip2px(icon.getContext(),165.5f);
            layoutParams.height = ScreenUtil.dip2px(icon.getContext(),102);
            icon.setLayoutParams(layoutParams);
        } else {
            ViewTreeObserver viewTreeObserver = icon.getViewTreeObserver();//布局完成后回调
            // Same one-shot listener pattern as above, used when params are not yet present.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = ScreenUtil.dip2px(icon.getContext(),165.5f);
                        layoutParams.height = ScreenUtil.dip2px(icon.getContext(),102);
                        icon.setLayoutParams(layoutParams);
                        icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }
}
