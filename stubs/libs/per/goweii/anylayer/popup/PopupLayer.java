/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer 4.x, not served by any registry):
 * a popup layer, a dialog layer whose content is placed just below its anchor view,
 * centred on it horizontally and kept inside the screen.
 */
package per.goweii.anylayer.popup;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * Placement in this stub is always just below the target and centred on it; AnyLayer's PopupLayer
 * lets align() choose the side and the horizontal alignment.
 */
public class PopupLayer extends DialogLayer {

    private final View mTarget;

    public PopupLayer(View target) {
        super(target.getContext());
        mTarget = target;
        gravity(Gravity.TOP | Gravity.START);
    }

    @Override
    public PopupLayer contentView(int contentViewId) {
        super.contentView(contentViewId);
        return this;
    }

    @Override
    public PopupLayer contentAnimator(Layer.AnimatorCreator creator) {
        super.contentAnimator(creator);
        return this;
    }

    @Override
    public PopupLayer cancelableOnTouchOutside(boolean cancelable) {
        super.cancelableOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public PopupLayer backgroundDimDefault() {
        super.backgroundDimDefault();
        return this;
    }

    @Override
    public PopupLayer cancelableOnClickKeyBack(boolean cancelable) {
        super.cancelableOnClickKeyBack(cancelable);
        return this;
    }

    @Override
    public PopupLayer onDismissListener(Layer.OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }

    @Override
    public PopupLayer bindData(Layer.DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    protected View onCreateChild(ViewGroup parent) {
        View child = super.onCreateChild(parent);
        View content = getContent();
        if (content != null) {
            content.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeBelowTarget(child, v));
        }
        return child;
    }

    @Override
    protected void onAttach(View child) {
        super.onAttach(child);
        View content = getContent();
        if (content != null && content.isLaidOut()) {
            placeBelowTarget(child, content);
        }
    }

    /** Moves the content (by its layout margins) to just below the target, centred on it. */
    private void placeBelowTarget(View container, View content) {
        if (!(content.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        int[] target = new int[2];
        int[] origin = new int[2];
        mTarget.getLocationInWindow(target);
        container.getLocationInWindow(origin);
        int left = target[0] - origin[0] - container.getPaddingLeft();
        int top = target[1] - origin[1] - container.getPaddingTop() + mTarget.getHeight();
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        int x = left + (mTarget.getWidth() - content.getWidth()) / 2;
        x = Math.max(0, Math.min(x, width - content.getWidth()));
        int y = Math.max(0, top);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (lp.leftMargin != x || lp.topMargin != y) {
            lp.leftMargin = x;
            lp.topMargin = y;
            // Not during the layout pass that reported the change.
            content.post(() -> content.setLayoutParams(lp));
        }
    }
}
