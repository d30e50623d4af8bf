/*
 * Base RxJava observer that passes each value to onSuccess and sends errors to ErrorHandler. When
 * errMode is 1 and a view is given, it calls onLoad on subscribe and onData on error or
 * completion, bracketing the request; other modes show no progress. The kept Disposable lets
 * stopTask cancel the request later.
 */
package com.telvito.qyyz.core.http;

import com.telvito.qyyz.base.mvp.BaseContract;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class DefaultObserver<T> implements Observer<T> {

    private Disposable task;
    private BaseContract.BaseView mView;
    /**
     * Passed to ErrorHandler: true makes network failures call the view's onError instead of
     * showing a toast.
     */
    private boolean errType;
    private int errMode;

    protected abstract void onSuccess(T t);

    public DefaultObserver() {
        this(null, false, 0);
    }

    public DefaultObserver(BaseContract.BaseView mView) {
        this(mView, false, 0);
    }

    public DefaultObserver(BaseContract.BaseView mView, boolean errType) {
        this(mView, errType, 0);
    }

    public DefaultObserver(BaseContract.BaseView mView, int errMode) {
        this(mView, false, errMode);
    }

    public DefaultObserver(BaseContract.BaseView mView, boolean errType, int errMode) {
        this.mView = mView;
        this.errType = errType;
        this.errMode = errMode;
    }

    @Override
    public void onSubscribe(Disposable d) {
        task = d;
        if (errMode == 1 && mView != null) {
            mView.onLoad();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // onData runs before the error is handled, so a view in errMode 1 leaves its loading state
        // even when ErrorHandler shows a toast or signs out.
        dealWithTask();
        ErrorHandler.handleError(e, mView, errType);
    }

    @Override
    public void onComplete() {
        dealWithTask();
    }

    private void dealWithTask() {
        if (errMode == 1 && mView != null) {
            mView.onData();
        }
    }

    public void stopTask() {
        if (task != null && !task.isDisposed()) {
            task.dispose();
        }
    }
}
