/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer 4.x, not served by any registry):
 * a dialog layer. On show() it inflates the content layout into a full-size container added to
 * the activity's decor view, places the content with the given gravity over an optional dim
 * background, closes on a touch outside the content or on the back key when allowed, and runs
 * the content animator on show and dismiss.
 */
package per.goweii.anylayer.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import per.goweii.anylayer.Layer;

public class DialogLayer extends Layer {

    private static final float DIM_DEFAULT = 0.6f;

    private final Context mContext;
    private int mContentLayoutId;
    private int mGravity = Gravity.CENTER;
    private float mDimAmount;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private boolean mAvoidStatusBar;
    private Layer.AnimatorCreator mContentAnimatorCreator;

    private View mBackground;
    private View mContent;

    public DialogLayer(Context context) {
        mContext = context;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public DialogLayer contentView(int contentViewId) {
        if (mContentLayoutId != contentViewId) {
            mContentLayoutId = contentViewId;
            resetChild();
        }
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        return backgroundDimAmount(DIM_DEFAULT);
    }

    public DialogLayer backgroundDimAmount(float dimAmount) {
        mDimAmount = Math.max(0f, Math.min(1f, dimAmount));
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer avoidStatusBar(boolean avoid) {
        mAvoidStatusBar = avoid;
        return this;
    }

    public DialogLayer contentAnimator(Layer.AnimatorCreator creator) {
        mContentAnimatorCreator = creator;
        return this;
    }

    @Override
    public DialogLayer bindData(Layer.DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public DialogLayer onShowListener(Layer.OnShowListener listener) {
        super.onShowListener(listener);
        return this;
    }

    @Override
    public DialogLayer onDismissListener(Layer.OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }

    /** The inflated content view (null before the first show). */
    protected View getContent() {
        return mContent;
    }

    @Override
    protected ViewGroup onGetParent() {
        Activity activity = findActivity(mContext);
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Override
    protected View onCreateChild(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout container = new FrameLayout(context);
        mBackground = new View(context);
        container.addView(mBackground, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mContentLayoutId != 0) {
            mContent = LayoutInflater.from(context).inflate(mContentLayoutId, container, false);
            container.addView(mContent);
        } else {
            mContent = null;
        }
        // Every touch on the layer is taken, so the screen below gets none; one outside the
        // content closes the layer when that is allowed.
        container.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mCancelableOnTouchOutside
                    && isOutsideContent(event)) {
                dismiss();
            }
            return true;
        });
        // The back key is taken while the layer is shown; it closes the layer when allowed.
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });
        return container;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (mContent == null || mContent.getVisibility() != View.VISIBLE) {
            return true;
        }
        Rect rect = new Rect();
        mContent.getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    protected void onAttach(View child) {
        mBackground.setBackgroundColor(Color.argb(Math.round(mDimAmount * 255), 0, 0, 0));
        mBackground.setAlpha(1f);
        int top = 0;
        if (mAvoidStatusBar) {
            int resId = child.getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = resId > 0 ? child.getResources().getDimensionPixelSize(resId) : 0;
        }
        child.setPadding(0, top, 0, 0);
        if (mContent != null) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).gravity = mGravity;
                mContent.setLayoutParams(lp);
            }
        }
        child.requestFocus();
    }

    @Override
    protected Animator onCreateInAnimator(View child) {
        // With no content animator, this stub shows the dialog at once, with no animation at all;
        // AnyLayer's DialogLayer instead falls back to a default zoom-and-fade content animation
        // and fades the background in.
        if (mContentAnimatorCreator == null || mContent == null) {
            return null;
        }
        Animator content = mContentAnimatorCreator.createInAnimator(mContent);
        AnimatorSet set = new AnimatorSet();
        Animator dim = ObjectAnimator.ofFloat(mBackground, "alpha", 0f, 1f);
        if (content != null) {
            set.playTogether(dim, content);
        } else {
            set.play(dim);
        }
        return set;
    }

    @Override
    protected Animator onCreateOutAnimator(View child) {
        if (mContentAnimatorCreator == null || mContent == null) {
            return null;
        }
        Animator content = mContentAnimatorCreator.createOutAnimator(mContent);
        AnimatorSet set = new AnimatorSet();
        Animator dim = ObjectAnimator.ofFloat(mBackground, "alpha", mBackground.getAlpha(), 0f);
        if (content != null) {
            set.playTogether(dim, content);
        } else {
            set.play(dim);
        }
        return set;
    }
}
