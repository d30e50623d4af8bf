/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer 4.x, not served by any registry):
 * ready-made animators for layer content.
 */
package per.goweii.anylayer.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * AnyLayer's AnimatorHelper also offers zoom, alpha and other slide directions; this stub has only
 * the bottom slides.
 */
public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    /** Slides the target up from below its own bottom edge. */
    public static Animator createBottomInAnim(View target) {
        int distance = target.getHeight() > 0 ? target.getHeight() : target.getMeasuredHeight();
        return ObjectAnimator.ofFloat(target, "translationY", distance, 0f);
    }

    /** Slides the target down by its own height. */
    public static Animator createBottomOutAnim(View target) {
        int distance = target.getHeight() > 0 ? target.getHeight() : target.getMeasuredHeight();
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), distance);
    }
}
