/*
 * Stand-in for the SVGAPlayer animation renderer (com.opensource.svgaplayer 2.6.x, not served by
 * any registry): a plain ImageView that renders nothing. startAnimation() with a video item set
 * ends at once: the callback's onFinished runs on the main thread right after, so flows that
 * wait for the animation to end go on. Without a video item nothing plays, as in the real view.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity mVideoItem;
    private SVGACallback mCallback;
    private Runnable mPendingFinish;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void startAnimation() {
        // A call while a finish is pending does nothing, so onFinished comes once per start;
        // pauseAnimation and stopAnimation cancel it, and then it never comes.
        if (mVideoItem == null || mPendingFinish != null) {
            return;
        }
        mPendingFinish = () -> {
            mPendingFinish = null;
            if (mCallback != null) {
                mCallback.onFinished();
            }
        };
        post(mPendingFinish);
    }

    public void pauseAnimation() {
        cancelPendingFinish();
        if (mCallback != null) {
            mCallback.onPause();
        }
    }

    public void stopAnimation(boolean clear) {
        cancelPendingFinish();
        if (clear) {
            setImageDrawable(null);
        }
    }

    private void cancelPendingFinish() {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
            mPendingFinish = null;
        }
    }
}
