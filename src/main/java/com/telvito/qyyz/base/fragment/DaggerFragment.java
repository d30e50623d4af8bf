/*
 * Builds a FragmentComponent in onCreate from the app-wide component and a FragmentModule that
 * wraps this fragment. The subclass then injects mPresenter, which is attached next, and onDestroy
 * detaches it before super. Because this happens in onCreate and onDestroy, the presenter stays
 * attached across onDestroyView, while the fragment has no views, and a fragment whose view is
 * recreated keeps the same presenter.
 */
package com.telvito.qyyz.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.di.component.DaggerFragmentComponent;
import com.telvito.qyyz.di.component.FragmentComponent;
import com.telvito.qyyz.di.module.FragmentModule;
import com.trello.rxlifecycle4.components.support.RxFragment;

import javax.inject.Inject;

/**
 * Gives every fragment its FragmentComponent and its presenter: the subclass injects itself in
 * initInjector, then the presenter is attached to the fragment until it is destroyed.
 */
public abstract class DaggerFragment<T extends BaseContract.BasePresenter> extends RxFragment
        implements BaseContract.BaseView {

    @Inject
    protected T mPresenter;

    protected FragmentComponent mFragmentComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentComponent = DaggerFragmentComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
        initInjector();
        // Null when initInjector injects nothing; attach and detach are then both skipped.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Injects the fragment through mFragmentComponent.
     */
    protected abstract void initInjector();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
