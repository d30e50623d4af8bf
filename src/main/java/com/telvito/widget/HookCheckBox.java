/*
 * Draws a round check box entirely in onDraw from its current state and colours, with no drawable
 * resources. Every setter calls invalidate so the change is repainted. A click listener set in the
 * constructor routes taps through setCheck, the single place that changes the state and notifies
 * the OnCheckChangeListener. The paints and the hook path are fields reused on each draw; only
 * their colours and widths change per frame.
 */
package com.telvito.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box: unchecked it is a circle in the uncheck colour with a light grey ring,
 * checked a circle in the check colour with a hook (tick) on it. A tap toggles it. The circle
 * fills the view inside its padding.
 */
public class HookCheckBox extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hookPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hookPath = new Path();

    private int checkCircleColor = Color.parseColor("#0080ff");
    private int uncheckCircleColor = Color.WHITE;
    private int checkHookColor = Color.WHITE;
    private boolean isCheck;
    private OnCheckChangeListener onCheckChangeListener;

    public HookCheckBox(Context context) {
        this(context, null);
    }

    public HookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring colour is fixed; only the fill and hook colours have setters.
        ringPaint.setColor(Color.parseColor("#cccccc"));
        hookPaint.setStyle(Paint.Style.STROKE);
        hookPaint.setStrokeCap(Paint.Cap.ROUND);
        hookPaint.setStrokeJoin(Paint.Join.ROUND);
        // Registering a click listener makes the view clickable. Calling setOnClickListener again
        // replaces this toggle.
        setOnClickListener(v -> setCheck(!isCheck));
    }

    public void setCheckCircleColor(int color) {
        checkCircleColor = color;
        invalidate();
    }

    public void setUncheckCircleColor(int color) {
        uncheckCircleColor = color;
        invalidate();
    }

    public void setCheckHookColor(int color) {
        checkHookColor = color;
        invalidate();
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The listener hears every change of the state, by a tap or by setCheck.
     */
    public void setCheck(boolean check) {
        // Setting the current state again does nothing: no repaint and no callback.
        if (isCheck != check) {
            isCheck = check;
            invalidate();
            if (onCheckChangeListener != null) {
                // Called after isCheck is updated, so isCheck() inside the callback already
                // returns the new state.
                onCheckChangeListener.onCheckChange(check);
            }
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle's diameter is the shorter padded side, and the circle is centred in the
        // padded area. A view that is not square leaves space along its longer side.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = size / 2f;
        // Line width scales with the box: a 56 px circle gets a 4 px ring and a 6 px hook, with at
        // least 1 px for tiny sizes.
        float stroke = Math.max(size / 14f, 1f);

        circlePaint.setColor(isCheck ? checkCircleColor : uncheckCircleColor);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (!isCheck) {
            ringPaint.setStrokeWidth(stroke);
            // The ring radius is inset by half the stroke, so the stroke's outer edge lies on the
            // circle instead of being cut at the view edge.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, ringPaint);
            return;
        }
        // The hook runs from the left middle down to the lower centre and up to the upper right.
        hookPaint.setColor(checkHookColor);
        hookPaint.setStrokeWidth(stroke * 1.5f);
        hookPath.reset();
        // Offsets are fractions of the radius. With radius 28 the points are (cx-12.6, cy),
        // (cx-2.8, cy+9.8) and (cx+14, cy-8.4).
        hookPath.moveTo(cx - radius * 0.45f, cy);
        hookPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        hookPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        canvas.drawPath(hookPath, hookPaint);
    }

    public interface OnCheckChangeListener {
        void onCheckChange(boolean isCheck);
    }
}
