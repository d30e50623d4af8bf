/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer 4.x, not served by any registry):
 * a layer is a view that is added over the activity window on show() and removed on dismiss().
 * This base class holds the show/dismiss life cycle, the data binders and the listeners;
 * DialogLayer supplies the view and the animators.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {

    private final List<DataBinder> mDataBinders = new ArrayList<>();
    private final List<OnShowListener> mOnShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mOnDismissListeners = new ArrayList<>();
    private final List<Object[]> mOnClicks = new ArrayList<>();

    private View mChild;
    private ViewGroup mParent;
    private boolean mShown;
    private boolean mDismissing;
    private Animator mInAnimator;
    private Animator mOutAnimator;

    /** The view group the layer is added to (full size). */
    protected abstract ViewGroup onGetParent();

    /** Creates the layer's view; it is added to the parent with MATCH_PARENT size. */
    protected abstract View onCreateChild(ViewGroup parent);

    /** Animator run after the view is added, or null. */
    protected Animator onCreateInAnimator(View child) {
        return null;
    }

    /** Animator run before the view is removed, or null. */
    protected Animator onCreateOutAnimator(View child) {
        return null;
    }

    /** Called once the view is added, before the data binders run. */
    protected void onAttach(View child) {
    }

    /** Called once the view is removed. */
    protected void onDetach(View child) {
    }

    /** Drops the created view, so that the next show() creates it again. */
    protected void resetChild() {
        if (!mShown) {
            mChild = null;
        }
    }

    protected View getChild() {
        return mChild;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        if (mChild == null) {
            return null;
        }
        return (V) mChild.findViewById(id);
    }

    public boolean isShown() {
        return mShown;
    }

    public void show() {
        if (mShown) {
            if (!mDismissing) {
                return;
            }
            // Shown again while its dismiss animation runs: finish that dismiss first.
            if (mOutAnimator != null) {
                mOutAnimator.cancel();
            }
            finishDismiss();
        }
        ViewGroup parent = onGetParent();
        if (parent == null) {
            throw new IllegalStateException("AnyLayer stand-in: no activity window to show the layer in");
        }
        if (mChild == null) {
            mChild = onCreateChild(parent);
        }
        if (mChild.getParent() instanceof ViewGroup) {
            ((ViewGroup) mChild.getParent()).removeView(mChild);
        }
        parent.addView(mChild, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mParent = parent;
        mShown = true;
        mDismissing = false;
        onAttach(mChild);
        for (Object[] click : mOnClicks) {
            OnClickListener listener = (OnClickListener) click[0];
            for (int id : (int[]) click[1]) {
                View view = mChild.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(v -> listener.onClick(this, v));
                }
            }
        }
        for (DataBinder binder : new ArrayList<>(mDataBinders)) {
            binder.bindData(this);
            if (!mShown || mDismissing) {
                return;
            }
        }
        for (OnShowListener listener : new ArrayList<>(mOnShowListeners)) {
            listener.onShowing(this);
        }
        if (!mShown || mDismissing) {
            return;
        }
        final View child = mChild;
        // The in-animator starts once the view has had a chance to be laid out.
        child.post(() -> {
            if (!mShown || mDismissing || mChild != child) {
                return;
            }
            Animator in = onCreateInAnimator(child);
            if (in == null) {
                fireShown();
                return;
            }
            mInAnimator = in;
            in.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mInAnimator == animation) {
                        mInAnimator = null;
                        if (mShown && !mDismissing) {
                            fireShown();
                        }
                    }
                }
            });
            in.start();
        });
    }

    private void fireShown() {
        for (OnShowListener listener : new ArrayList<>(mOnShowListeners)) {
            listener.onShown(this);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        if (!mShown || mDismissing) {
            return;
        }
        mDismissing = true;
        if (mInAnimator != null) {
            Animator in = mInAnimator;
            mInAnimator = null;
            in.cancel();
        }
        for (OnDismissListener listener : new ArrayList<>(mOnDismissListeners)) {
            listener.onDismissing(this);
        }
        if (!mShown) {
            return;
        }
        Animator out = withAnim ? onCreateOutAnimator(mChild) : null;
        if (out == null) {
            finishDismiss();
            return;
        }
        mOutAnimator = out;
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOutAnimator == animation) {
                    finishDismiss();
                }
            }
        });
        out.start();
    }

    private void finishDismiss() {
        mOutAnimator = null;
        if (!mShown) {
            return;
        }
        View child = mChild;
        if (mParent != null) {
            mParent.removeView(child);
        }
        mParent = null;
        mShown = false;
        mDismissing = false;
        onDetach(child);
        for (OnDismissListener listener : new ArrayList<>(mOnDismissListeners)) {
            listener.onDismissed(this);
        }
    }

    public Layer bindData(DataBinder dataBinder) {
        mDataBinders.add(dataBinder);
        return this;
    }

    /** Clicks on the views with these ids (found when shown) go to the listener. */
    public Layer onClick(OnClickListener listener, int... viewIds) {
        mOnClicks.add(new Object[]{listener, viewIds});
        return this;
    }

    public Layer onShowListener(OnShowListener listener) {
        mOnShowListeners.add(listener);
        return this;
    }

    public Layer onDismissListener(OnDismissListener listener) {
        mOnDismissListeners.add(listener);
        return this;
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnShowListener {
        void onShowing(Layer layer);

        void onShown(Layer layer);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }
}
