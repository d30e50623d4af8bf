/*
 * Drives the settings screen's user section through a view it talks back to. getUserData picks a
 * path from the login state. When logged out it clears the stored user and shows the empty state.
 * When logged in it shows the stored user, then fetches treasure and order counts in parallel.
 * getUserTreasure refreshes only the treasure part. commitSheet sends user feedback with device
 * details appended. Network work goes through dataManager, which BasePresenter holds and injection
 * fills, so it must be set before any method here is called.
 */
package com.telvito.qyyz.presenter;

import android.os.Build;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class SettingFragmentPresenter extends BasePresenter<SettingFragmentContract.View> implements SettingFragmentContract.Presenter {
    @Inject
    public SettingFragmentPresenter() {
    }

    /**
     * Shows the stored user from UserManager before any network call, so the screen is filled at
     * once. It then starts two requests that do not depend on each other. Their responses can
     * arrive in either order, and each one updates only its own part of the view.
     */
    @Override
    public void getUserData() {
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLogin()) {
            UserManager.getInstance().clearUserManager();
            if (mView != null) {
                // A logged-out user gets no requests at all; the view only switches to its empty
                // state.
                mView.setEmpty();
            }
        } else {
            if (mView != null) {
                mView.setUserData(userManager.getUser());
            }
            // addObservable leaves the subscription to BasePresenter. Each callback checks mView
            // again because the view can be gone by the time a response arrives.
            addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView) {
                @Override
                protected void onSuccess(TreasureEntity treasureEntity) {
                    if (mView != null) {
                        mView.setUserTreasure(treasureEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView != null) {
                        mView.onErrors();
                    }
                }
            });
            // The order counts go to setOrderData on success. On failure the view's onErrors is
            // called, just as it is for the treasure request.
            addObservable(dataManager.getByGroupCont(), new DefaultObserver<ByGoodsContEntity>(mView) {
                @Override
                protected void onSuccess(ByGoodsContEntity byGoodsContEntity) {
                    if (mView != null) {
                        mView.setOrderData(byGoodsContEntity);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mView != null) {
                        mView.onErrors();
                    }
                }
            });
        }
    }

    /**
     * Reloads the treasure data on its own, with the same success and error handling as the
     * treasure request in getUserData. The observer here is built with an extra true flag.
     */
    @Override
    public void getUserTreasure() {
        addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView, true) {
            @Override
            protected void onSuccess(TreasureEntity treasureEntity) {
                if (mView != null) {
                    mView.setUserTreasure(treasureEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * Adds labelled device details to the user's text, each set off by " | ": a fixed app-version
     * label, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE and the language code of the default
     * Locale. For example, text "hi" on a device whose language is "en" ends with the language
     * label followed by "en". The request is tied to the view's lifecycle, runs on the io
     * scheduler and reports on the main thread. The empty string, the empty list and "3" are sent
     * as fixed arguments.
     */
    @Override
    public void commitSheet(String name, String phone, String content) {
        content += " | 版本:1.3.0";
        content += " | 手机厂商:" + Build.BRAND;
        content += " | 手机型号:" + Build.MODEL;
        content += " | 系统版本号:" + Build.VERSION.RELEASE;
        content += " | 系统语言:" + Locale.getDefault().getLanguage();
        dataManager.commitSheet(name, phone, content, "", new ArrayList<>(), "3")
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    // Only success is handled here, and it tells the view that the sheet was
                    // committed.
                    @Override
                    protected void onSuccess(String s) {
                        if (mView != null) {
                            mView.commitState();
                        }
                    }
                });
    }
}
