/*
 * Holds the attached view and an injected DataManager, and connects network responses to
 * observers. Each addObservable variant returns at once when no view is attached, so attachView
 * must run before any request; otherwise nothing is subscribed and the observer never runs.
 * Requests subscribe on the IO scheduler and deliver results on the Android main thread.
 */
package com.telvito.qyyz.base.mvp;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    public V mView;

    @Inject
    protected DataManager dataManager;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * The stream is bound to the view's lifecycle first and then passed through
     * RxUtil.transformer, which turns BaseResponse<T> into the plain T the observer expects.
     */
    public <T> void addObservable(Observable<BaseResponse<T>> data, DefaultObserver<T> observer) {
        if (mView == null) {
            return;
        }
        data.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Chains a second request built from the first result; the observer receives the unwrapped
     * value of that second request.
     */
    public <T, T1> void addObservable(Observable<BaseResponse<T>> data, Function<T, Observable<BaseResponse<T1>>> map,
                                      DefaultObserver<T1> observer) {
        if (mView == null) {
            return;
        }
        // The transformer is applied twice: once to unwrap the first BaseResponse before map
        // builds the second request, and again on that request's BaseResponse<T1>.
        data.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(map)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * map runs on the unwrapped value before the switch to the main thread and must return the
     * same type T.
     */
    public <T> void addObservable1(Observable<BaseResponse<T>> data, Function<T, T> map, DefaultObserver<T> observer) {
        if (mView == null) {
            return;
        }
        data.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Each call returns a new mutable map, so callers can fill request parameters without sharing
     * state.
     */
    public Map<String, String> getMap() {
        return new HashMap<>();
    }
}
