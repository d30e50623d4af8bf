/*
 * Draws one card that turns over by squeezing its width to zero, swapping its image and widening
 * again, with ScaleAnimation on the X axis around the centre. The back image is built as a bitmap
 * when needed: the back content is scaled to the view width minus twice the border margin and
 * drawn centred over the back drawable, which is scaled to the full width. A click or startAnim
 * runs the front-to-back flip, and its end is forwarded to the listener set by
 * setAnimationListener. showBackContent shows the back for a while and then turns back to the
 * front, and setAlreadyFlip shows a given back image and disables the card. The static helpers
 * scale drawables and bitmaps by width and combine two bitmaps.
 */
package com.telvito.qyyz.widget.flipcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;

public class FlipCardAnimView extends ImageFilterView {

    /**
     * Set by the card's own click and by showBackContent, and cleared when their final zoom-in
     * ends; startAnim alone does not set it.
     */
    private boolean isAnimating = false;
    private Drawable backContentDrawable;
    private Drawable backDrawable;
    /**
     * Length of each half of the flip in ms, so a full turn takes twice this. It is 2000 when
     * attributes are given without a value, and 0 for a card built in code until it is set.
     */
    private int flipCardDuration;
    private Drawable frontDrawable;
    private ScaleAnimation zoomOutAnim;
    private ScaleAnimation zoomInAnim;
    /**
     * Pixels kept between the back content and each edge of the back image.
     */
    private int backContentBorderMargin;
    /**
     * Receives only the start, end and repeat of the flip's second half.
     */
    private AnimationListener animationListener;

    public FlipCardAnimView(Context context) {
        this(context, null);
    }

    public FlipCardAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlipCardAnimView);
            // 属性下标：0 背面内容边框，1 背面图片，2 翻转时间，3 正面图片
            frontDrawable = a.getDrawable(3);
            backDrawable = a.getDrawable(1);
            flipCardDuration = a.getInt(2, 2000);
            backContentBorderMargin = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
        // Cards built in code show no front until setFrontDrawable is called.
        if (null != frontDrawable) setImageDrawable(frontDrawable);
        // Lets the card flip on its own click, once until the flip ends; a container that sets its
        // own click listener replaces this.
        setOnClickListener(v -> {
            if (!isAnimating) {
                isAnimating = true;
                setEnabled(false);
                startAnim();
            }
        });
    }

    /**
     * 设置背面的内容
     * @param backContentDrawableId 背面的内容
     */
    public void setBackContentDrawable(@DrawableRes int backContentDrawableId) {
        this.backContentDrawable = ContextCompat.getDrawable(getContext(), backContentDrawableId);
    }

    public void setBackContentDrawable(Drawable backContentDrawable) {
        this.backContentDrawable = backContentDrawable;
    }

    public void setBackContentDrawable(Bitmap backContentBitmap) {
        this.backContentDrawable = new BitmapDrawable(getResources(), backContentBitmap);
    }

    public void startAnim() {
        // Builds fresh animations each time, so a duration set after an earlier flip is used;
        // isAnimating is not touched here.
        initAnim();
        startAnimation(zoomOutAnim);
    }

    /**
     * 展示整个卡片内容
     * @param delay 延迟时间
     * @param duration 翻转卡片时间
     * @param listener 展示动画的监听
     */
    public void showBackContent(long delay, long duration, AnimationListener listener) {
        isAnimating = true;
        if (null != backContentDrawable) {
            //加载要显示的Drawable
            Drawable drawable = backContentDrawable.mutate();
            //先转换成bmp
            Bitmap oldBmp = zoomDrawable(drawable, getWidth() - backContentBorderMargin * 2);
            Bitmap background = zoomDrawable(backDrawable.mutate(), getWidth());
            Bitmap bmp = combineBmp(oldBmp, background);
            setImageBitmap(bmp);
        }
        //缩放动画
        ScaleAnimation zoomInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnim.setDuration(duration);
        zoomInAnim.setFillAfter(true);
        zoomInAnim.setInterpolator(new LinearInterpolator());
        zoomInAnim.setAnimationListener(new AnimListener(listener, AnimListener.TYPE_SHOW_ZOOM_IN));
        startAnimation(zoomInAnim);
        ScaleAnimation zoomOutAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnim.setDuration(duration);
        // The back stays visible for delay ms before the card narrows; without back content the
        // card keeps whatever image it shows.
        zoomOutAnim.setStartOffset(delay);
        zoomOutAnim.setFillAfter(true);
        zoomOutAnim.setInterpolator(new LinearInterpolator());
        zoomOutAnim.setAnimationListener(new AnimListener(zoomInAnim, AnimListener.TYPE_SHOW_ZOOM_OUT));
        startAnimation(zoomOutAnim);
    }

    public void setFrontDrawable(Drawable frontDrawable) {
        this.frontDrawable = frontDrawable;
        setImageDrawable(this.frontDrawable);
    }

    public void setBackDrawable(Drawable backDrawable) {
        this.backDrawable = backDrawable;
    }

    public void setFrontDrawable(@DrawableRes int frontDrawableId) {
        this.frontDrawable = ContextCompat.getDrawable(getContext(), frontDrawableId);
        setImageDrawable(this.frontDrawable);
    }

    public void setBackDrawable(@DrawableRes int backDrawableId) {
        this.backDrawable = ContextCompat.getDrawable(getContext(), backDrawableId);
    }

    public void setFlipCardDuration(int flipCardDuration) {
        this.flipCardDuration = flipCardDuration;
    }

    public void setBackContentBorderMargin(float backContentBorderMargin) {
        // Converts dp to pixels and rounds to the nearest value: 5 dp at density 1.5 is 7.5, and
        // adding 0.5 gives 8. The attribute in the constructor is already read in pixels.
        this.backContentBorderMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, backContentBorderMargin, getResources().getDisplayMetrics()) + 0.5f);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public Drawable getBackDrawable() {
        return backDrawable;
    }

    public Drawable getBackContentDrawable() {
        return backContentDrawable;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * 设置为已经翻转过
     * @param resource 展示的bitmap
     */
    public void setAlreadyFlip(Bitmap resource) {
        // Posted so getWidth is known. The bitmap is scaled to fit between the margins, and the
        // card is disabled so it cannot be clicked again.
        post(() -> {
            Bitmap background = zoomDrawable(backDrawable.mutate(), getWidth());
            Bitmap newResource = zoomBitmap(resource, getWidth() - backContentBorderMargin * 2);
            Bitmap bmp = combineBmp(newResource, background);
            setImageBitmap(bmp);
            setEnabled(false);
        });
    }

    private void setAnimListener() {
        // Chains the flip: the end of the zoom-out draws the back and starts the zoom-in, and the
        // end of the zoom-in forwards to animationListener.
        zoomOutAnim.setAnimationListener(new AnimListener(AnimListener.TYPE_FLIP_ZOOM_OUT));
        zoomInAnim.setAnimationListener(new AnimListener(AnimListener.TYPE_FLIP_ZOOM_IN));
    }

    private void initAnim() {
        //缩放动画
        zoomOutAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomOutAnim.setDuration(flipCardDuration);
        zoomOutAnim.setFillAfter(true);
        zoomOutAnim.setInterpolator(new LinearInterpolator());
        zoomInAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnim.setDuration(flipCardDuration);
        zoomInAnim.setFillAfter(true);
        zoomInAnim.setInterpolator(new LinearInterpolator());
        setAnimListener();
    }

    /**
     * 将Drawable转化为Bitmap
     */
    public static Bitmap zoomDrawable(Drawable drawable, int width) {
        // Requires a positive intrinsic width; drawables without an intrinsic size report -1.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Height keeps the aspect ratio using integer division. Example: a 200x300 drawable drawn
        // at width 100 gets height 150.
        int height = width * h / w;
        // Non-opaque drawables get ARGB_8888; opaque ones use ARGB_4444.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.ARGB_4444;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 合并两个bitmap
     * @param foreground 前景
     * @param background 背景
     */
    public static Bitmap combineBmp(Bitmap foreground, Bitmap background) {
        // A null background yields null; the foreground must not be null.
        if (background == null) {
            return null;
        }

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        // The result has the background's size.
        Bitmap newBmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_4444); //创建一个新的和SRC长度宽度一样的bitmap
        Canvas cv = new Canvas(newBmp);
        cv.drawBitmap(background, 0, 0, null);
        // Centres the foreground. Example: a 300x450 background and a 260x390 foreground put it at
        // (20, 30).
        cv.drawBitmap(foreground, (bgWidth - fgWidth) / 2f, (bgHeight - fgHeight) / 2f, null);
        cv.save();
        cv.restore();
        return newBmp;
    }

    /**
     * 按指定宽度等比缩放bitmap
     * @param bitmap 需要处理的bitmap
     * @param width 宽度
     * @return 缩放完成的bitmap
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, double width) {
        // height1 holds the source width and width1 its height, so height2 is the height that
        // keeps the aspect ratio. Example: 400x600 scaled to width 200 gives height2 300 and a
        // scale of 0.5 on both axes.
        float height1 = bitmap.getWidth();
        float width1 = bitmap.getHeight();
        double height2 = width1 * width / height1;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (float) width / w;
        float scaleHeight = (float) height2 / h;
        matrix.postScale(scaleWidht, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }

    private class AnimListener implements Animation.AnimationListener {

        /**
         * SHOW types serve showBackContent and FLIP types serve startAnim.
         */
        private static final int TYPE_SHOW_ZOOM_OUT = 1;
        private static final int TYPE_SHOW_ZOOM_IN = 2;
        private static final int TYPE_FLIP_ZOOM_OUT = 3;
        private static final int TYPE_FLIP_ZOOM_IN = 4;
        private final int type;
        /**
         * Caller's listener for showBackContent; it gets the start, end and repeat of the final
         * zoom-in.
         */
        private Animation.AnimationListener showListener;
        /**
         * Zoom-in to start once the show zoom-out ends.
         */
        private ScaleAnimation showZoomInAnim;

        public AnimListener(int type) {
            this.type = type;
        }


        public AnimListener(Animation.AnimationListener listener, int type) {
            this.showListener = listener;
            this.type = type;
        }

        public AnimListener(ScaleAnimation outAnim, int type) {
            this.showZoomInAnim = outAnim;
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (null != showListener && TYPE_SHOW_ZOOM_IN == type) {
                showListener.onAnimationStart(animation);
            }
            if (null != animationListener && TYPE_FLIP_ZOOM_IN == type) {
                animationListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            switch (type) {
                case TYPE_SHOW_ZOOM_OUT:
                    // The front returns only if a front drawable exists; otherwise the card stays
                    // narrowed and showListener gets no end.
                    if (null != frontDrawable) {
                        setImageDrawable(frontDrawable);
                        startAnimation(showZoomInAnim);
                    }
                    break;
                case TYPE_SHOW_ZOOM_IN:
                    // End of the reveal: unlocks this card and notifies the caller.
                    isAnimating = false;
                    if (null != showListener) {
                        showListener.onAnimationEnd(animation);
                    }
                    break;
                case TYPE_FLIP_ZOOM_OUT:
                    // Without back content, the zoom-in still runs on the current image.
                    if (null != backContentDrawable) {
                        //加载要显示的Drawable
                        Drawable drawable = backContentDrawable.mutate();
                        //先转换成bmp
                        Bitmap oldBmp = zoomDrawable(drawable, getWidth() - backContentBorderMargin * 2);
                        Bitmap background = zoomDrawable(backDrawable.mutate(), getWidth());
                        Bitmap bmp = combineBmp(oldBmp, background);
                        setImageBitmap(bmp);
                    }
                    startAnimation(zoomInAnim);
                    break;
                case TYPE_FLIP_ZOOM_IN:
                    // End of the flip; the layout's listener opens the pop-up from here.
                    isAnimating = false;
                    if (null != animationListener) {
                        animationListener.onAnimationEnd(animation);
                    }
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (null != showListener && TYPE_SHOW_ZOOM_IN == type) {
                showListener.onAnimationRepeat(animation);
            }
            if (null != animationListener && TYPE_FLIP_ZOOM_IN == type) {
                animationListener.onAnimationRepeat(animation);
            }
        }
    }
}
