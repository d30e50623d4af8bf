/*
 * Runs a row of flip cards as a small draw game. The cards sit with equal widths in a horizontal
 * LinearLayout, and a click spends one of flipCardCount and reports the card's index. The host
 * answers with setAward, which flips that card and shows the award in a pop-up view that the
 * listener supplies. When a card's flip ends, its AnimListener scales the pop-up in, and
 * closeAwardPop scales it out again and clears isAnimating. showBackContent and startWashCard
 * drive the reveal and the shuffle, in which all three cards slide to the centre and back, while
 * the shared isAnimating flag blocks card clicks during any of these sequences.
 */
package com.telvito.qyyz.widget.flipcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvito.util.BaseUtil;

import java.util.ArrayList;

public class FlipCardAnimLayout extends FrameLayout {

    private final LinearLayout llyContent;
    /**
     * Flips still allowed. Each accepted click decrements it, and at zero, clicks are reported
     * with position -1 instead; only setFlipCardCount raises it.
     */
    private int flipCardCount = 0;
    private OnFlipCardListener onFlipCardListener;
    /**
     * Pop-up view from the listener. setAward attaches it to this layout on first use, and it is
     * shown when a flip ends.
     */
    private View popLayout;
    /**
     * Set by an accepted click or by showBackContent. Cleared by closeAwardPop, by the end of the
     * expand step, or by the end of a reveal of already-flipped cards; while it is set, card
     * clicks are ignored.
     */
    private boolean isAnimating = false;
    /**
     * Card whose flip is pending or running; setAward and the flip callbacks use it to find the
     * card and its index.
     */
    private FlipCardAnimView currFlipCardView = null;
    /**
     * Image inside the pop-up that shows the award bitmap. setAward looks it up, and while it
     * stays null the pop-up is made visible without its scale-in animation.
     */
    private ImageView ivZoomIn;

    public FlipCardAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        llyContent = new LinearLayout(context);
        llyContent.setOrientation(LinearLayout.HORIZONTAL);
        // Cards are added to this row, not to this layout, so child indexes of the row are card
        // positions.
        addView(llyContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 设置翻牌监听，并从监听中获取弹框
     */
    public void setOnFlipCardListener(OnFlipCardListener onFlipCardListener) {
        this.onFlipCardListener = onFlipCardListener;
        // The pop-up is fetched only once. A later listener replaces the callbacks but not
        // popLayout, and a null listener leaves it unset.
        if (null == popLayout && null != onFlipCardListener) {
            popLayout = onFlipCardListener.getPopLayout();
        }
    }

    /**
     * 添加卡片
     *
     * @param frontDrawableId        正面图片
     * @param backDrawableId         背面图片
     * @param backContentDrawableId  背面内容
     * @param backContentBorderMargin 背面内容边框
     * @param flipCardDuration       翻转完整动画的时间
     */
    public void addCard(@DrawableRes int frontDrawableId, @DrawableRes int backDrawableId,
                        @DrawableRes int backContentDrawableId, float backContentBorderMargin,
                        int flipCardDuration) {
        initCardView(frontDrawableId, backDrawableId,
                ContextCompat.getDrawable(getContext(), backContentDrawableId),
                backContentBorderMargin, flipCardDuration);
    }

    /**
     * 添加卡片
     *
     * @param frontDrawableId        正面图片
     * @param backDrawableId         背面图片
     * @param bmpBackContent         背面内容
     * @param backContentBorderMargin 背面内容边框
     * @param flipCardDuration       翻转完整动画的时间
     */
    public void addCard(@DrawableRes int frontDrawableId, @DrawableRes int backDrawableId,
                        Bitmap bmpBackContent, float backContentBorderMargin,
                        int flipCardDuration) {
        initCardView(frontDrawableId, backDrawableId,
                new BitmapDrawable(getResources(), bmpBackContent),
                backContentBorderMargin, flipCardDuration);
    }

    private void initCardView(@DrawableRes int frontDrawableId, @DrawableRes int backDrawableId,
                              Drawable backContentDrawable, float backContentBorderMargin,
                              int flipCardDuration) {
        FlipCardAnimView fcav = new FlipCardAnimView(getContext());
        fcav.setFrontDrawable(frontDrawableId);
        fcav.setBackDrawable(backDrawableId);
        // The margin is given in dp; the card converts it to pixels.
        fcav.setBackContentBorderMargin(backContentBorderMargin);
        fcav.setFlipCardDuration(flipCardDuration);
        fcav.setBackContentDrawable(backContentDrawable);
        fcav.setAdjustViewBounds(true);
        // Replaces the card's own click-to-flip listener, so a click here does not flip the card;
        // the flip starts only when setAward calls startAnim.
        fcav.setOnClickListener(v -> {
            // An accepted click disables the card so it cannot be picked twice, and holds
            // isAnimating until closeAwardPop clears it. Example: with flipCardCount 1, the first
            // click reports its index and leaves the count at 0, and later clicks report -1.
            if (!isAnimating && flipCardCount != 0) {
                isAnimating = true;
                v.setEnabled(false);
                flipCardCount--;
                currFlipCardView = (FlipCardAnimView) v;
                if (null != onFlipCardListener) {
                    // Position is the card's index in the row. The loop finds v because the card
                    // was added there, so 0 is only a fallback.
                    int position = 0;
                    for (int i = 0; i < llyContent.getChildCount(); i++) {
                        if (llyContent.getChildAt(i) == v) {
                            position = i;
                            break;
                        }
                    }
                    onFlipCardListener.onItemClick(v, position);
                }
            } else if (!isAnimating && null != onFlipCardListener) {
                onFlipCardListener.onItemClick(v, -1);
            }
        });
        // Fires when the card's flip zoom-in ends and opens the pop-up; see TYPE_FLIPPING.
        fcav.setAnimationListener(new AnimListener(AnimListener.TYPE_FLIPPING));
        // Width 0 with weight 1 gives each card an equal share of the row; for example, three
        // cards in 900 px get 300 px each.
        llyContent.addView(fcav, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * 关闭弹框
     */
    public void closeAwardPop() {
        if (null != popLayout) {
            // Scales the pop-up to zero over 200 ms. Hiding and unlocking wait 500 ms, so the
            // shrink is over first.
            startScaleAnimator(popLayout, 1.0f, 0.0f, 200, null);
            popLayout.postDelayed(() -> {
                isAnimating = false;
                popLayout.setClickable(false);
                popLayout.setVisibility(View.GONE);
            }, 500);
        }
    }

    /**
     * 指定一张卡片设置为已翻转
     *
     * @param index  位置
     * @param bitmap 背面内容
     */
    public void setAlreadyFlip(int index, Bitmap bitmap) {
        // Indexes at or beyond the child count are ignored, as are children that are not cards.
        if (null != llyContent && llyContent.getChildCount() > 0
                && index < llyContent.getChildCount()
                && llyContent.getChildAt(index) instanceof FlipCardAnimView) {
            ((FlipCardAnimView) llyContent.getChildAt(index)).setAlreadyFlip(bitmap);
        }
    }

    /**
     * 清除所有卡片
     */
    public void clearCard() {
        // Clears only the cards; flipCardCount, currFlipCardView and the pop-up are left as they
        // are.
        llyContent.removeAllViews();
    }

    /**
     * 设置中奖信息
     * @param bmpAward 中奖信息
     */
    public void setAward(Bitmap bmpAward) {
        // Does nothing without an award bitmap or a clicked card, so it must follow an accepted
        // click.
        if (null != bmpAward && null != currFlipCardView) {
            try {
                // The award image is the direct pop-up child tagged tag_pop_scale_image_view, or
                // the pop-up itself when it is an ImageView; the search stops at the first match.
                if (null != popLayout && popLayout instanceof ViewGroup) {
                    // 找到展示的view
                    for (int i = 0; i < ((ViewGroup) popLayout).getChildCount(); i++) {
                        View childView = ((ViewGroup) popLayout).getChildAt(i);
                        Object tag = childView.getTag();
                        if ("tag_pop_scale_image_view".equals(tag)) {
                            ivZoomIn = (ImageView) childView;
                            break;
                        }
                    }
                } else if (null != popLayout && popLayout instanceof ImageView) {
                    ivZoomIn = (ImageView) popLayout;
                }
                // The flip starts before the back content is replaced. This order works because
                // the card builds its back image only when its zoom-out ends.
                currFlipCardView.startAnim();
                // The award is redrawn at the intrinsic width of the card's current back content,
                // so the card must already have one. An exception here skips the remaining steps,
                // while the flip that has already started keeps going.
                Bitmap zoomDrawable = FlipCardAnimView.zoomDrawable(new BitmapDrawable(getResources(), bmpAward), currFlipCardView.getBackContentDrawable().getIntrinsicWidth());
                currFlipCardView.setBackContentDrawable(zoomDrawable);
                if (null != ivZoomIn) {
                    ivZoomIn.setImageBitmap(bmpAward);
                }
                // The pop-up is attached only while it has no parent, centred vertically over the
                // cards.
                if (null != popLayout && null == popLayout.getParent()) {
                    addView(popLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示整个卡片内容
     * @param delay 延迟时间
     * @param duration 翻转卡片时间
     * @param alreadyFlipList 指定的卡片是已翻转的
     */
    public void showBackContent(final long delay, final long duration, final ArrayList<Integer> alreadyFlipList) {
        // Posted so the cards are laid out first, because each card needs its width to build the
        // back image.
        post(() -> {
            isAnimating = true;
            for (int i = 0; i < llyContent.getChildCount(); i++) {
                // Cards listed in alreadyFlipList keep their current face. An empty list selects
                // TYPE_SHOW, which ends with the shuffle; a non-empty one selects
                // TYPE_SHOW_ALREADY_HAS, which only unlocks clicks.
                if (!alreadyFlipList.contains(i)) {
                    // Every other child is cast to a card, so the row must hold only cards.
                    FlipCardAnimView child = (FlipCardAnimView) llyContent.getChildAt(i);
                    child.showBackContent(delay,
                            duration,
                            new AnimListener(BaseUtil.isEmpty(alreadyFlipList) ? AnimListener.TYPE_SHOW : AnimListener.TYPE_SHOW_ALREADY_HAS));
                }
            }
        });
    }

    /**
     * 开始洗牌动画
     */
    public void startWashCard(){
        // Posted so widths and left offsets are measured before the translations are computed.
        post(this::transitionToShrink);
    }

    /**
     * 设置还可以翻转的卡片数量
     * @param flipCardCount 可翻转的卡片数量
     */
    public void setFlipCardCount(int flipCardCount) {
        this.flipCardCount = flipCardCount;
    }

    private void transitionToShrink() {
        // The shuffle runs only with exactly three cards; any other count leaves the cards in
        // place and isAnimating as it was.
        if (llyContent.getChildCount() != 3) return;
        for (int i=0; i<llyContent.getChildCount(); i++){
            View cardView = llyContent.getChildAt(i);
            // Offset that puts the card's centre on this layout's centre. Example: with width 900
            // and cards 300 wide at left 0, 300 and 600, the offsets are 300, 0 and -300, so all
            // three stack in the middle.
            float translateXEndX = getWidth() / 2f - cardView.getWidth() / 2f - cardView.getLeft();
            TranslateAnimation translateAnimation = new TranslateAnimation(0, translateXEndX, 0, 0);
            translateAnimation.setAnimationListener(new AnimListener(AnimListener.TYPE_SHRINK));
            translateAnimation.setDuration(500);
            // Fill-after keeps the cards stacked after the slide ends, until the expand animation
            // takes over.
            translateAnimation.setFillAfter(true);
            cardView.startAnimation(translateAnimation);
        }
    }

    /**
     * Mirror of transitionToShrink: each card starts at the centre offset and slides back to its
     * own place.
     */
    private void transitionToExpand() {
        if (llyContent.getChildCount() != 3) return;
        for (int i = 0; i< llyContent.getChildCount(); i++){
            View cardView = llyContent.getChildAt(i);
            float translateXEndX = getWidth() / 2f - cardView.getWidth() / 2f - cardView.getLeft();
            TranslateAnimation translateAnimation = new TranslateAnimation(translateXEndX, 0, 0, 0);
            translateAnimation.setAnimationListener(new AnimListener(AnimListener.TYPE_EXPAND));
            translateAnimation.setDuration(500);
            translateAnimation.setFillAfter(true);
            cardView.startAnimation(translateAnimation);
        }
    }

    /**
     * 执行属性动画
     * @param target 目标
     * @param start 开始比例
     * @param end 结束比例
     * @param duration 时间
     * @param animatorListenerAdapter 监听
     */
    private void startScaleAnimator(View target, float start, float end, int duration, AnimatorListenerAdapter animatorListenerAdapter) {
        // Scales both axes together; with a null adapter the animation runs without callbacks.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, start, end);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, start, end);
        //设置动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        //设置时长
        animatorSet.setDuration(duration);
        //添加事件监听
        if (null != animatorListenerAdapter) {
            animatorSet.addListener(animatorListenerAdapter);
        }
        animatorSet.start();
    }

    /**
     * 回调接口
     */
    public interface OnFlipCardListener {
        /**
         * 点击卡片
         * @param v 卡片view
         * @param position 对应位置
         */
        void onItemClick(View v, int position);

        /**
         * 开始显示弹框
         */
        void startPopLayoutAnim(View popLayout, int index);

        /**
         * 结束显示弹框
         */
        void endPopLayoutAnim(View popLayout, int index);

        /**
         * 结束显示动画
         */
        void endShowContentAnim(View popLayout);

        /**
         * 返回弹框
         */
        View getPopLayout();

    }

    /**
     * view 的动画监听
     */
    private class AnimListener implements Animation.AnimationListener {

        private static final int TYPE_SHRINK = 1;
        private static final int TYPE_EXPAND = 2;
        private static final int TYPE_SHOW = 3;
        private static final int TYPE_SHOW_ALREADY_HAS = 4;
        private static final int TYPE_FLIPPING = 5;
        private static final int TYPE_FLIP_AWARD = 6;
        private final int type;

        public AnimListener(int type) {
            this.type = type;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Each listener is built with one type, so this single class handles the end of every
            // card and layout animation listed here.
            switch (type) {
                case TYPE_SHRINK:
                    // Cards stay stacked at the centre for 500 ms before sliding back out.
                    postDelayed(FlipCardAnimLayout.this::transitionToExpand, 500);
                    break;
                case TYPE_EXPAND:
                    // The expand is the last step of the shuffle, so clicks are unlocked here.
                    isAnimating = false;
                    break;
                case TYPE_SHOW:
                    // Runs at the end of each revealed card, then starts the shuffle from there,
                    // so the reveal flows into the wash.
                    if (null != onFlipCardListener) {
                        onFlipCardListener.endShowContentAnim(popLayout);
                    }
                    transitionToShrink();
                    break;
                case TYPE_SHOW_ALREADY_HAS:
                    isAnimating = false;
                    if (null != onFlipCardListener) {
                        onFlipCardListener.endShowContentAnim(popLayout);
                    }
                    break;
                case TYPE_FLIPPING:
                    // Without a pop-up, the flip ends with nothing more. Without an award image,
                    // the pop-up becomes visible but gets no scale-in and no start or end
                    // callback.
                    if (null == popLayout) return;
                    popLayout.setVisibility(View.VISIBLE);
                    if (null == ivZoomIn) return;
                    // Posted so the pop-up, just made visible, is laid out before it is scaled
                    // from half to full size.
                    popLayout.post(() -> {
                        startScaleAnimator(popLayout, 0.5f, 1.0f, 200, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Index of the flipped card, or -1 if it is no longer in the row.
                                // The adapter removes itself so it fires once.
                                onFlipCardListener.endPopLayoutAnim(popLayout, llyContent.indexOfChild(currFlipCardView));
                                animation.removeListener(this);
                            }
                        });
                        // The pop-up is clickable only while shown; closeAwardPop turns this off
                        // again.
                        popLayout.setClickable(true);
                        if (null != onFlipCardListener) {
                            onFlipCardListener.startPopLayoutAnim(popLayout, llyContent.indexOfChild(currFlipCardView));
                        }
                    });
                    break;
                case TYPE_FLIP_AWARD:
                    onFlipCardListener.endPopLayoutAnim(popLayout, llyContent.indexOfChild(currFlipCardView));
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
