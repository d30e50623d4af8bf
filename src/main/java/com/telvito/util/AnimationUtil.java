/*
 * Static helpers that build and start property, view-tween and frame animations on Android views.
 * Most methods create ObjectAnimators, group them in an AnimatorSet when several must run
 * together, and start them at once. Several post their work to the view's message queue so it runs
 * after the view has been laid out and has a size. scaleAnim and stopScaleAnim share a view tag
 * that holds the running AnimatorSet, so a new scale animation cancels the previous one and the
 * stop call can find it. AXIS_X and AXIS_Y select the property in the axis-based helpers.
 */
package com.telvito.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtil {


    /**
     * Axis selectors for rotation, translation and scale; any other value takes each method's
     * fallback branch.
     */
    public static final int AXIS_X = 1;
    public static final int AXIS_Y = 2;


    /**
     * 给recyclerView设置动画
     */
    public static void setRecyclerViewAnim(RecyclerView rv, @AnimRes int anim) {
        Animation animation = AnimationUtils.loadAnimation(rv.getContext(), anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置列表的显示顺序：通常用ORDER_NORMAL
        // The delay is a fraction of the item animation's duration, so with a 300 ms animation
        // each child starts 150 ms after the one before it.
        controller.setDelay(0.5f);
        rv.setLayoutAnimation(controller);
    }


    /**
     * view的浮动动画
     */
    public static void floatAnim(View view, int delayTime) {
        // Offsets are in pixels: the view drifts 15 px either side horizontally and 30 px
        // vertically.
        float translationX = 15;
        float translationY = 30;
        float scaleX = 0.8f;
        float scaleY = 0.8f;
        List<Animator> animators = new ArrayList<>();

        // Each property has its own duration (5000 ms for X, 3500 ms for Y), so the combined drift
        // does not line up and repeats only after long stretches.
        ObjectAnimator translationAnim1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -translationX, translationX, -translationX);
        translationAnim1.setDuration(5000);
        translationAnim1.setRepeatCount(ValueAnimator.INFINITE);
        translationAnim1.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(translationAnim1);

        ObjectAnimator translationAnim2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -translationY, translationY, -translationY);
        translationAnim2.setDuration(3500);
        translationAnim2.setRepeatCount(ValueAnimator.INFINITE);
        translationAnim2.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(translationAnim2);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX, 1, scaleX);
        scaleXAnim.setDuration(5000);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(scaleXAnim);

        // X scale starts at 0.8 while Y starts at 1, so the two axes pulse out of phase and the
        // view appears to wobble rather than shrink evenly.
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, scaleY, 1);
        scaleYAnim.setDuration(3500);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(scaleYAnim);

        // All four animators repeat forever, so the set never ends; the delay only shifts when the
        // drift begins.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setStartDelay(delayTime);
        set.start();

    }


    /**
     * 支持显示数字和图片的
     *
     * @param animView      需要执行动画的view
     * @param count         倒数总数
     * @param imgResId      图片资源路径的前缀
     * @param animListener  动画监听
     */
    public static void countdownAnim(View animView, @IntRange(from = 1) int count, String imgResId, Animator.AnimatorListener animListener) {
        // Resource names are prefix plus number, looked up from count down to 1: prefix "num_"
        // with count 3 fills index 2 with num_3, index 1 with num_2 and index 0 with num_1.
        int[] imgs = new int[count];
        for (int i = imgs.length; i > 0; i--) {
            // getIdentifier returns 0 when no drawable of that name exists, in which case that
            // slot keeps its default 0.
            int id = animView.getResources().getIdentifier(String.format("%s%s", imgResId, i), "drawable", animView.getContext().getPackageName());
            if (id != 0) {
                imgs[i - 1] = id;
            }
        }
        countdownAnim(animView, count, imgs, animListener);
    }


    /**
     * 支持显示数字和图片的
     *
     * @param animView     需要执行动画的view
     * @param count        倒数总数
     * @param drawableRes  图片资源数组
     * @param animListener 动画监听
     */
    public static void countdownAnim(View animView, @IntRange(from = 1) int count, @DrawableRes @Nullable int[] drawableRes, Animator.AnimatorListener animListener) {
        // One pass lasts 1000 ms and repeatCount is count - 1, so the view shows count passes in
        // total, for example 3 passes over 3 seconds for count 3.
        int repeatCount = count - 1;
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator oaX = ObjectAnimator.ofFloat(animView, View.SCALE_X, .5f, 1f);
        oaX.setDuration(1000);
        oaX.setRepeatMode(ValueAnimator.RESTART);
        oaX.setInterpolator(new LinearInterpolator());
        oaX.setRepeatCount(repeatCount);
        animators.add(oaX);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(animView, View.SCALE_Y, .5f, 1f);
        oaY.setDuration(1000);
        oaY.setRepeatMode(ValueAnimator.RESTART);
        oaY.setInterpolator(new LinearInterpolator());
        oaY.setRepeatCount(repeatCount);
        animators.add(oaY);
        // During each pass the view grows from half size to full size while fading out, so every
        // number pops in and vanishes before the next one.
        ObjectAnimator oaA = ObjectAnimator.ofFloat(animView, View.ALPHA, 1f, 0f);
        oaA.setDuration(1000);
        oaA.setRepeatMode(ValueAnimator.RESTART);
        oaA.setInterpolator(new LinearInterpolator());
        oaA.setRepeatCount(repeatCount);
        animators.add(oaA);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(animators);
        // The listener sits on the alpha animator alone, so each callback fires once per pass
        // rather than once per animator.
        oaA.addListener(new AnimatorListenerAdapter() {

            // This field shadows the count parameter and holds how many passes remain; it starts
            // at count and drops by one each time a pass begins.
            private int count = repeatCount + 1;

            // Trace for count 3: start shows 3 and leaves 2, the first repeat shows 2 and leaves
            // 1, the second repeat shows 1 and leaves 0, then the end hides the view.
            @Override
            public void onAnimationStart(Animator animation) {
                animView.setVisibility(View.VISIBLE);
                setAnimationStyle();
                count--;
                if (animListener != null) {
                    animListener.onAnimationStart(animation);
                }
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden once the last pass ends, whichever view type it is.
                animView.setVisibility(View.GONE);
                if (animListener != null) {
                    animListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                setAnimationStyle();
                count--;
                if (animListener != null) {
                    animListener.onAnimationRepeat(animation);
                }
            }

            /**
             * 设置动画样式
             */
            private void setAnimationStyle(){
                // The number is shown before the counter drops, so a TextView displays the
                // remaining passes including the current one.
                if (animView instanceof TextView) {
                    ((TextView) animView).setText(String.valueOf(count));
                } else if (animView instanceof ImageView) {
                    // The image index is count - 1, so drawableRes must hold at least count
                    // entries; a null array leaves the ImageView unchanged.
                    if (drawableRes != null && count - 1 >= 0) {
                        ((ImageView) animView).setImageResource(drawableRes[count - 1]);
                    }
                }
            }

        });
        as.start();
    }




    /**
     * view的降落动画
     */
    public static void fallAnim(View view, int offset) {
        // Posting defers the start until the view has been attached and laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                // One pass bounces twice: with offset 40 the view rises 40 px, lands, rises 20 px
                // and lands again over 2000 ms; REVERSE plays every other pass backwards.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -offset, 0f, -offset / 2f, 0f);
                animator.setDuration(2000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.start();
            }
        });

    }


    /**
     * view的缩放动画
     */
    public static void scaleAnim(View view, int startTime, int time) {
        // A run count of -1 selects infinite repetition in the overload below.
        scaleAnim(view, -1, startTime, time);
    }


    /**
     * view的缩放动画
     */
    public static void scaleAnim(View view, int runCount, int startTime, int time) {
        // Posted so the check and the start run on the UI thread after layout; a view that is GONE
        // at that moment gets no animation.
        view.post(() -> {
            if (view.getVisibility() == View.GONE) {
                return;
            }
            // The tag holds the set started by an earlier call, and cancelling it keeps two scale
            // animations from fighting over the same view.
            Object object = view.getTag(R.id.animation_util_scale_anim);
            if (object != null) {
                // 如果动画已经启动, 那么就取消该动画
                AnimatorSet animatorSet = (AnimatorSet) object;
                animatorSet.cancel();
            }
            // Each pass grows the view by 20% and returns to normal size within time milliseconds.
            float scaleX = 1.2f;
            float scaleY = 1.2f;
            List<Animator> animators = new ArrayList<>();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, scaleX, 1);
            objectAnimator.setDuration(time);
            // runCount counts repeats after the first pass, so runCount 2 plays three passes; any
            // negative value repeats forever.
            if (runCount < 0) {
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                objectAnimator.setRepeatCount(runCount);
            }
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(objectAnimator);
            ObjectAnimator oaY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, scaleY, 1);
            oaY.setDuration(time);
            if (runCount < 0) {
                oaY.setRepeatCount(ValueAnimator.INFINITE);
            } else {
                oaY.setRepeatCount(runCount);
            }
            oaY.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(oaY);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setStartDelay(startTime);
            animatorSet.start();
            // Storing the set lets the next scaleAnim or stopScaleAnim call find and cancel it.
            view.setTag(R.id.animation_util_scale_anim, animatorSet);
        });
    }


    /**
     * 停止view的缩放动画
     */
    public static void stopScaleAnim(View view) {
        // Posting puts this behind any scaleAnim start already queued on the view, so the stop
        // finds the set that start stored.
        view.post(() -> {
            Object object = view.getTag(R.id.animation_util_scale_anim);
            if (object != null) {
                // 如果动画已经启动, 那么就取消该动画
                AnimatorSet animatorSet = (AnimatorSet) object;
                // After cancel the view keeps whatever scale it had at that moment rather than
                // snapping back to 1.
                if (animatorSet.isStarted()) {
                    animatorSet.cancel();
                }
            }
        });
    }


    /**
     * view的缩放动画
     */
    public static void scaleXYAnim(View view, int delayTime) {

        // Posted so width and height are known when the Y factor is derived from them.
        view.post(new Runnable() {
            @Override
            public void run() {
                float scaleX = 1.2f;
                // Y grows by as many pixels as X: a 200x100 view gets 1.4; a view with no height
                // yet scales like X.
                float scaleY = view.getHeight() > 0 ? 1 + (scaleX - 1) * view.getWidth() / view.getHeight() : scaleX;
                List<Animator> animators = new ArrayList<>();


                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, scaleX, 1);
                scaleXAnim.setDuration(2000);
                scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
                scaleXAnim.setRepeatMode(ValueAnimator.REVERSE);
                animators.add(scaleXAnim);

                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, scaleY, 1);
                scaleYAnim.setDuration(2000);
                scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnim.setRepeatMode(ValueAnimator.REVERSE);
                animators.add(scaleYAnim);

                // This set is not stored in the view tag, so stopScaleAnim does not stop it.
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animators);
                set.setStartDelay(delayTime);
                set.start();
            }
        });

    }

    /**
     * 图片连播动画
     */
    public static AnimationDrawable anim(Context context, int[] ids, int animTime) {

        // The drawable is returned unstarted; the caller must attach it to a view and call start.
        AnimationDrawable anim = new AnimationDrawable();
        //设置是否只播放一次
        anim.setOneShot(false);
        //添加帧
        for (int id : ids) {
            Drawable frame = ContextCompat.getDrawable(context, id);
            // Frames whose resource cannot be loaded are skipped, so an empty or fully
            // unresolvable ids array yields an animation with no frames.
            if (frame != null) {
                anim.addFrame(frame, animTime);
            }
        }
        return anim;
    }

    /**
     * 循环旋转（一直播放）
     */
    public static void cycleRotate(ImageView iv) {
        // A hardware layer lets each rotated frame be drawn from a cached texture instead of
        // redrawing the image's content.
        iv.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        // The pivot is relative to the view itself, so 0.5 places it at the centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // One full turn per second, with a linear interpolator so the speed stays constant across
        // the seam between turns.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        iv.startAnimation(rotateAnimation);
    }


    /**
     * 旋转
     *
     * @param axis     轴
     * @param duration 时间
     * @param floats   动画值
     */
    public static void rotation(View view, int axis, int duration, float... floats) {
        // ObjectAnimator resolves these property names to the view's matching setter, such as
        // setRotationX.
        String animStyle;
        if (axis == AXIS_X) {
            animStyle = "rotationX";
        } else if (axis == AXIS_Y) {
            animStyle = "rotationY";
        } else {
            // Any axis other than AXIS_X or AXIS_Y rotates within the screen plane.
            animStyle = "rotation";
        }
        // With a single value the animation starts from the view's current rotation and ends at
        // that value.
        ObjectAnimator.ofFloat(view, animStyle, floats).setDuration(duration).start();
    }

    /**
     * 平移
     *
     * @param axis     轴
     * @param duration 时间
     * @param floats   动画值
     */
    public static void translation(View view, int axis, int duration, float... floats) {
        // Unlike rotation, every axis value other than AXIS_X moves the view vertically.
        String animStyle;
        if (axis == AXIS_X) {
            animStyle = "translationX";
        } else {
            animStyle = "translationY";
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animStyle, floats);
        objectAnimator.setDuration(duration).start();
    }

    /**
     * 平移
     *
     * @param axis     轴
     * @param duration 时间
     * @param floats   动画值
     */
    public static void translation(View view, int axis, int duration, Animator.AnimatorListener listener, float... floats) {
        String animStyle;
        if (axis == AXIS_X) {
            animStyle = "translationX";
        } else {
            animStyle = "translationY";
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animStyle, floats);
        // The listener is attached before start, so it also receives the start callback.
        objectAnimator.addListener(listener);
        objectAnimator.setDuration(duration).start();
    }

    /**
     * 缩放
     *
     * @param axis     轴
     * @param duration 时间
     * @param floats   动画值
     */
    public static void scale(View view, int axis, int duration, float... floats) {
        String animStyle;
        if (axis == AXIS_X) {
            animStyle = "scaleX";
        } else if (axis == AXIS_Y) {
            animStyle = "scaleY";
        } else {
            // Any axis value other than AXIS_X or AXIS_Y scales both axes together through the
            // same values.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, floats);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, floats);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(objectAnimatorX, objectAnimatorY);
            set.start();
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animStyle, floats);
        objectAnimator.setDuration(duration).start();
    }


    /**
     * 透明度动画
     *
     * @param duration 时间
     * @param floats   动画值
     */
    public static void alpha(View view, int duration, float... floats) {
        // For example, values 0f and 1f fade the view in over duration milliseconds; a single
        // value fades from the current alpha to it.
        ObjectAnimator.ofFloat(view, "alpha", floats).setDuration(duration).start();
    }

}
