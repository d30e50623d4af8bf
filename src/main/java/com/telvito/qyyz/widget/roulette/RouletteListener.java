/*
 * Callbacks a roulette wheel sends its host: the Animator when a spin starts, the slice where it
 * stops, and go-button taps.
 */
package com.telvito.qyyz.widget.roulette;

import android.animation.Animator;

/**
 * Events of the roulette wheel.
 */
public interface RouletteListener {

    /**
     * The spin has stopped; position is the slice the pointer rests on.
     */
    void onEndAnimation(int position);

    void onStartAnimation(Animator animation);

    /**
     * The centre (go) button was tapped while a spin may start.
     */
    void onGoClick();
}
