package com.telvito.qyyz.utils;

import android.view.animation.Interpolator;

/**
 * Breathing curve: goes from 0 up to 1 at the middle of the run and back to 0 at its end, easing
 * in and out, so one run of an animation swells and settles back.
 */
public class BraeTheInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * input));
    }
}
