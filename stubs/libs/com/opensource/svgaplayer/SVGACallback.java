/*
 * Stand-in for the SVGAPlayer animation renderer (com.opensource.svgaplayer 2.6.x, not served by
 * any registry): playback callbacks of an SVGAImageView.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
