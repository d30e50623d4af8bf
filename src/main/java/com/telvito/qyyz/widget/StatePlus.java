/*
 * Builds a FrameLayout stacking the content, a full-size loading overlay and a full-size error
 * view in that order, so a later view covers the content when visible. setState only toggles the
 * two overlays and never hides the content. init must run before setState has any effect. The
 * listener is read at tap time, so it may be set before or after init.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a screen's content with a loading and an error view and shows one state at a time:
 * 0 content, 1 loading (over the content), 3 error. A tap on the error view reports 3, which the
 * screens take as a reload request.
 */
public class StatePlus {

    private View contentView;
    private View loadingView;
    private View errorView;
    private OnStateControllerListener onStateControllerListener;

    public void setOnStateControllerListener(OnStateControllerListener listener) {
        onStateControllerListener = listener;
    }

    /**
     * Returns the wrapper to use as the root in place of the content view.
     */
    public View init(View contentView) {
        this.contentView = contentView;
        Context context = contentView.getContext();
        FrameLayout root = new FrameLayout(context);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        // Clickable, so taps during loading are consumed here and do not reach the content
        // underneath.
        loading.setClickable(true);
        loading.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;

        TextView error = new TextView(context);
        error.setText("加载失败，点击重试");
        error.setTextColor(Color.GRAY);
        error.setGravity(Gravity.CENTER);
        error.setBackgroundColor(Color.WHITE);
        error.setOnClickListener(v -> {
            if (onStateControllerListener != null) {
                // The error view only reports 3 and does not change the state itself. The screen
                // must call setState with 1 or 0 when it reloads.
                onStateControllerListener.onStateController(3);
            }
        });
        errorView = error;

        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts in the content state, with both overlays gone.
        setState(0);
        return root;
    }

    public void setState(int state) {
        // Before init there are no views to toggle, so the call is ignored.
        if (contentView == null) {
            return;
        }
        // Any value other than 1 and 3, 0 included, leaves only the content visible.
        loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    public interface OnStateControllerListener {
        void onStateController(int state);
    }
}
