/*
 * Drags an image button vertically by moving translationY instead of its layout position.
 * ACTION_DOWN records the finger's raw Y and the current translation. ACTION_MOVE becomes a drag
 * once the finger passes the touch slop, then sets the translation to the start value plus the
 * finger offset, clamped. ACTION_UP clicks only if no drag began. setScreenHeight may be called at
 * any time to tighten the lower bound.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image button that the user can drag up and down along the screen edge. A touch that
 * moves less than the touch slop is a click. The drag is kept inside the parent and above the
 * given screen height.
 */
public class FloatButton extends AppCompatImageView {

    /**
     * The platform slop, scaled to display density. A movement up to this many pixels still counts
     * as a tap.
     */
    private final int touchSlop;
    private int screenHeight;
    /**
     * Raw Y is in screen coordinates, which do not shift as the view itself moves, so offsets stay
     * steady during the drag.
     */
    private float downRawY;
    private float downTranslationY;
    private boolean dragging;

    public FloatButton(Context context) {
        this(context, null);
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Usable screen height in pixels; the button is never dragged below it.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                downTranslationY = getTranslationY();
                dragging = false;
                setPressed(true);
                // Returning true claims the gesture, so the later MOVE and UP events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    // The pressed look is dropped as soon as a drag begins.
                    setPressed(false);
                }
                if (dragging) {
                    // Example: down at raw Y 800 with translation 0, then a move to raw Y 650,
                    // gives dy -150 and translation -150 before clamping.
                    setTranslationY(clamp(downTranslationY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    // performClick runs the click listener and accessibility handling. A release
                    // after a drag never clicks.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the button's top between the parent's top and the lower of the parent's bottom and
     * the screen height.
     */
    private float clamp(float translationY) {
        ViewParent parent = getParent();
        // The limit is 0 when the parent is not a View or has no height yet.
        int bottomLimit = parent instanceof View ? ((View) parent).getHeight() : 0;
        // Example: parent height 2000 and screenHeight 1800 give a limit of 1800. screenHeight 0
        // leaves the parent's 2000.
        if (screenHeight > 0 && (bottomLimit <= 0 || screenHeight < bottomLimit)) {
            bottomLimit = screenHeight;
        }
        float minTranslation = -getTop();
        // With no usable limit there is no lower bound. Example: top 100, bottom 250 and limit
        // 1800 allow a translation from -100 to 1550.
        float maxTranslation = bottomLimit > 0 ? bottomLimit - getBottom() : Float.MAX_VALUE;
        // When the view is taller than the space, the range collapses and the top is pinned to the
        // parent's top.
        if (maxTranslation < minTranslation) {
            maxTranslation = minTranslation;
        }
        return Math.max(minTranslation, Math.min(maxTranslation, translationY));
    }
}
