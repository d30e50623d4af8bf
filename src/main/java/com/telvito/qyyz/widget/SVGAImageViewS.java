/*
 * Plays a one-shot SVGA star animation from assets. star() parses the file asynchronously,
 * installs the parsed movie and a callback, then starts playback. The callback ends playback at
 * the first finish or repeat and hands control back through onEnd exactly once. Each call parses
 * the asset again.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * SVGA view that plays the star burst of a tap (assets/star.svga) once and then reports back.
 */
public class SVGAImageViewS extends SVGAImageView {

    private static final String STAR_ASSET = "star.svga";

    public SVGAImageViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the star animation one time; onEnd runs when it has played through, or at once when
     * the asset cannot be parsed.
     */
    public void star(Function0<Unit> onEnd) {
        // Parsing runs asynchronously, and nothing is shown until onComplete installs the movie.
        new SVGAParser(getContext()).decodeFromAssets(STAR_ASSET, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setVideoItem(videoItem);
                setCallback(new SVGACallback() {
                    // A fresh guard for each star() call. onFinished and onRepeat can both arrive
                    // for one playback, and the body of finish must run only once.
                    private boolean done;

                    private void finish() {
                        if (done) {
                            return;
                        }
                        done = true;
                        // The first repeat also ends it, so a looping setting from XML still plays
                        // only once.
                        stopAnimation(true);
                        // The callback is detached before onEnd runs, so onEnd may start another
                        // star() or other playback without this callback stopping it.
                        setCallback(null);
                        if (onEnd != null) {
                            onEnd.invoke();
                        }
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        finish();
                    }

                    @Override
                    public void onRepeat() {
                        finish();
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                });
                startAnimation();
            }

            @Override
            public void onError() {
                // onEnd still runs when parsing fails, so whatever the caller does after the
                // animation is not skipped.
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        }, null);
    }
}
