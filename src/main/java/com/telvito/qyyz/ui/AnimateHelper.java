/*
 * Runs an endless pulsing scale animation on a view. doHeartBeat builds one AnimatorSet that plays
 * scaleX and scaleY together through 1.0, 1.4, 0.9 and back to 1.0, repeating without end, and
 * ties the set's running state to the view's window attachment through a listener.
 */
package com.telvito.qyyz.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimateHelper {
    private AnimateHelper() {
        throw new AssertionError();
    }
    /**
     * 让view循环缩放,最小比例为0.9,最大比例为1.4
     * @param target 要缩放的view
     * @param duration 时长
     */
    public static void doHeartBeat(View target, int duration) {
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleX =
                ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.4f, 0.9f, 1.0f);
        ObjectAnimator scaleY =
                ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.4f, 0.9f, 1.0f);

        //无限循环
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        //属性动画的动画效果得分别对两个属性播放

        scaleSet.playTogether(scaleX, scaleY);

        // AnimatorSet applies this duration to each child, so one pulse through all four values
        // takes duration milliseconds and each repeat starts again from 1.0.
        scaleSet.setDuration(duration);

        // The set is cancelled when the view leaves its window and started again if it returns.
        target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The children repeat forever, so the set stays started until it is cancelled;
                // this check stops a reattach from starting it a second time.
                if (!scaleSet.isStarted()) {
                    scaleSet.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                scaleSet.cancel();
            }
        });
        // The set starts at once, whether or not the view is attached yet; the listener only
        // handles later detaches and reattaches.
        scaleSet.start();

    }
}
