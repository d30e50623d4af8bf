/*
 * Tracks visibility with two flags driven by onResume, onPause and onHiddenChanged.
 * dispatchVisible and dispatchInVisible act only on a real change, so repeated signals collapse
 * into one callback. onDestroyView resets both flags, so a fragment whose view is rebuilt gets
 * onFragmentFirst again.
 */
package com.telvito.qyyz.base.fragment;

import android.view.View;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * A fragment that loads when it is shown: onFragmentFirst runs the first time the fragment becomes
 * visible after its view is created, onFragmentVisble every time it becomes visible and
 * onFragmentInVisible when it stops being visible (paused, or hidden by its host).
 */
public abstract class BaseLazyLoadFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> {

    private boolean isFirstVisible = true;

    private boolean isVisibleToUser = false;

    @Override
    protected void initEvents(View contentView) {
        initView(contentView);
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Finds and sets up the views of the content view while it is being created.
     */
    public void initView(View rootView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its host; it becomes visible only later, through
        // onHiddenChanged(false).
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchInVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchInVisible();
        } else if (isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstVisible = true;
        isVisibleToUser = false;
    }

    private void dispatchVisible() {
        // Example: hidden and then paused gives one onFragmentInVisible; the first resume gives
        // onFragmentFirst then onFragmentVisble, and later resumes give only onFragmentVisble.
        if (isVisibleToUser) {
            return;
        }
        isVisibleToUser = true;
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirst();
        }
        onFragmentVisble();
    }

    private void dispatchInVisible() {
        if (!isVisibleToUser) {
            return;
        }
        isVisibleToUser = false;
        onFragmentInVisible();
    }

    /**
     * First time shown since the view was created.
     */
    public void onFragmentFirst() {
    }

    public void onFragmentVisble() {
    }

    public void onFragmentInVisible() {
    }
}
