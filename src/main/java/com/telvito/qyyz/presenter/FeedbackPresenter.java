/*
 * Submits a feedback sheet: commitSheet appends device details to the user's text, sends it with
 * the other fields through dataManager, and on success reports commitState(true) to the view on
 * the main thread.
 */
package com.telvito.qyyz.presenter;

import android.os.Build;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.FeedbackContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Inject
    public FeedbackPresenter() {}

    @Override
    public void commitSheet(String customer, String contact, String text, String orderNo, List<String> files, String type) {
        // The text sent is the user's text followed by pipe-separated labelled fields: a fixed app
        // version, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE and the default locale's
        // language code.
        String s = text + " | 版本:1.3.0 | 手机厂商:" + Build.BRAND + " | 手机型号:" + Build.MODEL + " | 系统版本号:" + Build.VERSION.RELEASE + " | 系统语言:" + Locale.getDefault().getLanguage();
        dataManager.commitSheet(customer, contact, s, orderNo, files, type)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null)
                            mView.commitState(true);
                    }
                });
    }
}
