/*
 * Template for the app's dialog fragments, with each lifecycle step doing one job. onCreate fixes
 * whether the dialog can be cancelled, and onCreateView drops the title bar and inflates
 * getLayout(). onViewCreated binds the views and then calls initEvents, and onStart styles the
 * window once it is shown. Bound fields are valid only from onViewCreated to onDestroyView,
 * because the unbinder made in the first is released in the second. Every way of closing reaches
 * onDismiss, which calls the single OnCancelListener.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialog fragments. A subclass names its layout (getLayout) and fills it in
 * initEvents, after its ButterKnife bindings are in place. The window is transparent and full
 * width, so the layout draws its own card, and the background is dimmed by getDim(). Streams
 * composed with bindToLife end when the dialog's view is destroyed.
 */
public abstract class BaseDialog extends RxDialogFragment {

    /**
     * Made in onViewCreated and nulled in onDestroyView, so a second onDestroyView skips it; the
     * bindings throw if unbound twice.
     */
    private Unbinder unbinder;
    private OnCancelListener onCancelListener;

    /**
     * Resource inflated in onCreateView without attaching to the container, because the dialog
     * fragment puts the returned view into its dialog itself.
     */
    protected abstract int getLayout();

    /**
     * Runs after the bindings exist, so bound fields are non-null here; a recreated view calls it
     * again.
     */
    protected abstract void initEvents();

    /**
     * Dim amount behind the dialog, 0 (none) to 1 (black).
     */
    protected float getDim() {
        return 0.5f;
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    protected boolean enableCancelable() {
        return true;
    }

    /**
     * Called once the dialog has gone, however it was closed: by a button calling dismiss(), by
     * back or by a touch outside. A later call replaces the listener; null removes it.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Since onDestroyView calls super before unbinding, streams bound here end before the bound
     * fields are cleared.
     */
    public <E> LifecycleTransformer<E> bindToLife() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate, so an override must not depend on state set later.
        setCancelable(enableCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded instead of as a dialog; the
        // window steps are then skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // requestFeature only works before the window's content is set, which happens after
            // this view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initEvents();
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, so the layout and dim set below apply to the shown
        // window.
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Without this, the default window background would draw behind the layout's own card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            // With the default 0.5 the area behind is half-way to black.
            params.dimAmount = getDim();
            window.setAttributes(params);
            // dimAmount has no effect unless this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cancelling also ends in a dismiss, so this one listener covers buttons, back and an
        // outside touch.
        super.onDismiss(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Takes no arguments, unlike the platform's DialogInterface listener.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
