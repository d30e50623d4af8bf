/*
 * Each screen builds its own ActivityComponent from the app-wide component and an ActivityModule
 * that wraps the screen. The subclass's initInjector then fills mPresenter, which is attached
 * next. The presenter is detached in onDestroy before the activity tears down, so it holds the
 * view only between these two points.
 */
package com.telvito.qyyz.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.di.component.ActivityComponent;
import com.telvito.qyyz.di.component.DaggerActivityComponent;
import com.telvito.qyyz.di.module.ActivityModule;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * Gives every screen its ActivityComponent and its presenter: the subclass injects itself in
 * initInjector, then the presenter is attached to the screen until it is destroyed.
 */
public abstract class DaggerActivity<T extends BaseContract.BasePresenter> extends RxAppCompatActivity
        implements BaseContract.BaseView {

    @Inject
    protected T mPresenter;

    protected ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityComponent = DaggerActivityComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
        // Has to come after the component is built and before attachView; a subclass whose
        // initInjector injects nothing leaves mPresenter null, and both attach and detach are then
        // skipped.
        initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * Injects the screen through mActivityComponent; screens without a presenter leave it empty.
     */
    protected abstract void initInjector();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
