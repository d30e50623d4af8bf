/*
 * Hosts the prize wheel: it stores the wheel's settings, paints a ring bitmap behind the wheel,
 * and blinks that ring by swapping between two bitmaps on a self-reposting task. Setters only
 * store values. commit() waits for a layout pass with a non-zero width, builds a RouletteView,
 * adds it behind the other children centred on this layout, and copies every stored setting into
 * it. rotate() passes the target slice to the wheel and also sets the blink interval. The blink
 * task reads the wheel's start flag: it blinks at the rate given to rotate() while a spin is
 * locked and 300 ms slower once the wheel can start again.
 */
package com.telvito.qyyz.widget.roulette;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖转盘外层布局
 */
public class RouletteLayout extends ConstraintLayout {

    private final Context context;
    //屏幕高度
    private int screeHeight;
    //屏幕宽度
    private int screenWidth;

    /**
     * Only passed to the wheel in commit(); this layout does not draw with it.
     */
    private int ringWidthDp;

    //大转盘图片
    private Bitmap bmpRingBg;
    //大转盘外圈闪灯
    private Bitmap bmpRingBg2;
    //大转盘指针图片
    private Bitmap bmpRoulettePointer;

    //转盘选项的图片
    private final List<Bitmap> rouletteBmpList = new ArrayList<>();
    //转盘选项的文字
    private final List<String> rouletteNameList = new ArrayList<>();

    //转盘扇形颜色，扇形文字大小颜色
    private int oddColor;
    private int evenColor;
    private int textColor;
    private float textSizeSp;
    private boolean textIsBold;

    //转盘指针的宽度
    private int roulettePointerWidthDp;

    /**
     * Current blink interval in ms. rotate() sets it to the caller's time, and the blink task
     * raises it to defDelayTime whenever the wheel can start.
     */
    private int delayTime = 500;
    /**
     * Idle blink interval, kept at delayTime + 300 by rotate() and setEnableStartBtn(). For
     * example, rotate(pos, 200) blinks every 200 ms while the wheel is locked and every 500 ms
     * afterwards.
     */
    private int defDelayTime = 500;

    /**
     * Stored until commit() copies it into a new wheel.
     */
    private boolean isCanStart = true;

    /**
     * Chooses which of the two ring bitmaps onDraw shows; the blink task flips it on each tick.
     */
    private boolean isYellow = false;
    /**
     * Keeps the blink task running. onDraw clears it when only one ring bitmap is set, and nothing
     * here sets it back, so the task then ends for good.
     */
    private boolean isRingAnim = true;

    /**
     * Handed to the wheel only inside commit()'s layout callback, so it must be set before that
     * callback runs.
     */
    private RouletteListener rouletteListener;

    /**
     * Null until commit()'s layout callback creates it, and replaced on each commit; until then
     * rotate() does nothing.
     */
    private RouletteView rouletteView;

    public RouletteLayout(Context context) {
        this(context, null);
    }

    public RouletteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouletteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.screeHeight = getResources().getDisplayMetrics().heightPixels;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        setBackgroundColor(Color.TRANSPARENT);
        // The blink loop starts at construction and runs whether or not a wheel exists.
        startLuckLight();
    }

    public void setEnableStartBtn(boolean isCanStart) {
        this.isCanStart = isCanStart;
        if (rouletteView != null) {
            rouletteView.setEnableStartBtn(isCanStart);
        }
        // Recomputed from the current interval so that the idle pace stays 300 ms slower.
        defDelayTime = delayTime + 300;
    }

    /**
     * Copies the entries into this layout's own lists. They reach the wheel at commit(), where the
     * bitmap count sets the number of slices.
     */
    public RouletteLayout setRoulettePiece(List<String> stringList, List<Bitmap> bitmapList) {
        rouletteNameList.clear();
        rouletteBmpList.clear();
        rouletteNameList.addAll(stringList);
        rouletteBmpList.addAll(bitmapList);
        return this;
    }

    /**
     * With two ring bitmaps, onDraw alternates between them on each blink tick.
     */
    public void setRingStyle(Bitmap bmpRingOne, Bitmap bmpRingTwo, int ringWidthDp) {
        bmpRingBg = bmpRingOne;
        bmpRingBg2 = bmpRingTwo;
        this.ringWidthDp = ringWidthDp;
    }

    /**
     * Sets only the first bitmap. If no second bitmap was set earlier, onDraw shows this one
     * steadily and stops the blink loop.
     */
    public void setRingStyle(Bitmap bmpRingOne, int ringWidthDp) {
        bmpRingBg = bmpRingOne;
        this.ringWidthDp = ringWidthDp;
    }

    public RouletteLayout setRoulettePointer(Bitmap bitmap, int roulettePointerWidthDp) {
        this.bmpRoulettePointer = bitmap;
        this.roulettePointerWidthDp = roulettePointerWidthDp;
        return this;
    }

    public RouletteLayout setRoulettePieceBg(int oddColor, int evenColor) {
        this.oddColor = oddColor;
        this.evenColor = evenColor;
        return this;
    }

    public RouletteLayout setTextStyle(int textColor, float textSizeSp, boolean textIsBold) {
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
        this.textIsBold = textIsBold;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring bitmaps are stretched over the whole layout, whatever their aspect ratio.
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // When both bitmaps are present, isYellow picks the frame and the loop keeps running.
        if (bmpRingBg != null && bmpRingBg2 != null) {
            if (isYellow) {
                canvas.drawBitmap(bmpRingBg, null, rect, null);
                return;
            }
            canvas.drawBitmap(bmpRingBg2, null, rect, null);
            return;
        }
        // With a single bitmap there is nothing to alternate, so the blink loop is told to stop.
        if (bmpRingBg != null) {
            isRingAnim = false;
            canvas.drawBitmap(bmpRingBg, null, rect, null);
        } else if (bmpRingBg2 != null) {
            isRingAnim = false;
            canvas.drawBitmap(bmpRingBg2, null, rect, null);
        }
    }

    public void commit() {
        // With no slice names nothing is built, and any earlier wheel stays as it was.
        if (CollectionUtils.isEmpty(rouletteNameList)) {
            return;
        }
        // Fields are read when this callback runs, not when commit() is called, so setters called
        // before the first layout still take effect.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes made before this view has a width are skipped; the listener stays
                // registered until a pass has one.
                if (getWidth() == 0) {
                    return;
                }
                final int centerX = getWidth() / 2;
                int centerY = getHeight() / 2;

                // Removes the wheel from an earlier commit so that repeated commits do not stack
                // wheels.
                for (int i = 0; i < getChildCount(); i++) {
                    View childAt = getChildAt(i);
                    if (childAt == rouletteView) {
                        removeView(rouletteView);
                        rouletteView = null;
                        break;
                    }
                }
                // 创建转盘添加到布局中
                RouletteLayout.this.rouletteView = new RouletteView(context);
                // Wrap-content size with all four edges tied to the parent centres the wheel.
                LayoutParams clp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                clp.startToStart = LayoutParams.PARENT_ID;
                clp.endToEnd = LayoutParams.PARENT_ID;
                clp.topToTop = LayoutParams.PARENT_ID;
                clp.bottomToBottom = LayoutParams.PARENT_ID;
                // Index 0 places the wheel behind the layout's other children.
                addView(rouletteView, 0, clp);

                // 设置转盘属性
                rouletteView.setEnableStartBtn(isCanStart);
                rouletteView.setRoulettePiece(rouletteNameList, rouletteBmpList);
                rouletteView.setRoulettePieceBg(oddColor, evenColor);
                rouletteView.setTextStyle(textColor, textSizeSp, textIsBold);
                rouletteView.setRingWidthDp(ringWidthDp);
                rouletteView.setRoulettePointer(bmpRoulettePointer, roulettePointerWidthDp);
                // The wheel's commit() derives its slice angles from the pieces, so the pieces
                // must be set before this call.
                rouletteView.commit();
                rouletteView.setRouletteListener(rouletteListener);

                rouletteView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int panWidth = rouletteView.getWidth();
                        int panHeight = rouletteView.getHeight();
                        if (panWidth != 0) {
                            // Once the wheel has measured, it is placed centred on the point
                            // captured by the outer callback. Margins equal to that offset keep it
                            // there on later layouts.
                            rouletteView.layout(centerX - panWidth / 2, centerY - panHeight / 2, centerX + panWidth / 2, centerY + panHeight / 2);
                            LayoutParams params = (LayoutParams) rouletteView.getLayoutParams();
                            params.leftMargin = centerX - panWidth / 2;
                            params.topMargin = centerY - panHeight / 2;
                            params.rightMargin = params.leftMargin;
                            params.bottomMargin = params.topMargin;
                            rouletteView.setLayoutParams(params);
                            // Removed after the first placement so that later layouts keep these
                            // margins.
                            rouletteView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                // Removed so this runs once per commit, on the first pass with a non-zero width.
                RouletteLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Does nothing until a wheel exists. time only sets the blink interval; the wheel chooses the
     * spin duration itself.
     */
    public void rotate(int pos, int time) {
        if (rouletteView != null) {
            rouletteView.startRotate(pos);
            delayTime = time;
            defDelayTime = delayTime + 300;
        }
    }

    /**
     * Each tick flips the ring frame, redraws, and schedules the next tick after delayTime.
     */
    private void startLuckLight() {
        postDelayed(new Runnable() {
            public void run() {
                // A stopped task does not repost, so blinking cannot resume.
                if (!isRingAnim) {
                    return;
                }
                isYellow = !isYellow;
                // While the wheel is free to start, blinking slows to the idle interval.
                if (rouletteView != null && rouletteView.isCanStart()) {
                    delayTime = defDelayTime;
                }
                invalidate();
                postDelayed(this, delayTime);
            }
        }, delayTime);
    }

    /**
     * Only stored here; a wheel already built by commit() keeps its old listener.
     */
    public void setAnimationEndListener(RouletteListener rl) {
        this.rouletteListener = rl;
    }

}
