/*
 * Supplies data to the SettingFragmentContract view. getUserData shows an empty state for a
 * signed-out user. For a signed-in user it shows the cached user and starts two server requests,
 * one for treasure and one for group-order counts. getUserTreasure refreshes treasure alone, at
 * most once per second, tracked by the times field. Its boolean overload skips that limit.
 * commitSheet adds app and device details to the feedback text before submitting it.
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

public class BoxCabinetPresenter extends BasePresenter<SettingFragmentContract.View>
        implements SettingFragmentContract.Presenter {

    @Inject
    public BoxCabinetPresenter()
    {}

    @Override
    public void getUserData() {
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLogin()) {
            // A signed-out state also clears the user manager, so stale user data is dropped
            // before the view shows its empty state.
            UserManager.getInstance().clearUserManager();
            if (mView != null) {
                mView.setEmpty();
            }
        } else {
            if (mView != null) {
                mView.setUserData(userManager.getUser());
            }
            // The two requests are independent and may finish in either order; each one updates
            // only its own part of the view.
            addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView) {
                @Override
                protected void onSuccess(TreasureEntity data) {
                    if (mView != null) {
                        mView.setUserTreasure(data);
                    }
                }

                // Both error handlers in this method are empty and do not call super. A failed
                // fetch therefore leaves the view's earlier content unchanged.
                @Override
                public void onError(Throwable e) {

                }
            });
            addObservable(dataManager.getByGroupCont(), new DefaultObserver<ByGoodsContEntity>(mView) {
                @Override
                protected void onSuccess(ByGoodsContEntity data) {
                    if(mView != null)
                    {
                        mView.setOrderData(data);
                    }
                }
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Time in milliseconds of the last accepted getUserTreasure call; the starting value 0 lets
     * the first call through.
     */
    long times = 0L;
    @Override
    public void getUserTreasure()
    {
        long nowTime = System.currentTimeMillis();
        // Example: calls at 5000 ms and 5600 ms differ by 600, so the second is dropped. A call at
        // 6000 ms differs by 1000, so it is sent and times becomes 6000.
        if(nowTime - times < 1000L)
        {
            //点击频率较快
            return;
        }
        times = nowTime;
        addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView,true) {
            @Override
            protected void onSuccess(TreasureEntity data) {
                if (mView != null) {
                    mView.setUserTreasure(data);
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

    /**
     * Sends the same request with the same callbacks but without the one-second check, so every
     * call reaches the server.
     */
    public void getUserTreasure(boolean isLogin)
    {
        addObservable(dataManager.getUserTreasure(), new DefaultObserver<TreasureEntity>(mView,true) {
            @Override
            protected void onSuccess(TreasureEntity data) {
                if (mView != null) {
                    mView.setUserTreasure(data);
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

    @Override
    public void commitSheet(String name, String phone, String desc) {
        // The submitted text is desc followed by labelled parts, each introduced by " | ": the
        // fixed version 1.3.0, device brand, model, Android release and default language code.
        StringBuilder content = new StringBuilder(desc);
        content.append(" | 版本:");
        content.append("1.3.0");
        content.append(" | 手机厂商:");
        content.append(Build.BRAND);
        content.append(" | 手机型号:");
        content.append(Build.MODEL);
        content.append(" | 系统版本号:");
        content.append(Build.VERSION.RELEASE);
        content.append(" | 系统语言:");
        content.append(Locale.getDefault().getLanguage());
        // An empty string and an empty list fill the middle arguments, and "3" is the last one.
        // mView is used for bindToLife without a null check, so the view must be attached when
        // this runs.
        dataManager.commitSheet(name,phone,content.toString(),
                "",new ArrayList<>(),"3")
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView,1) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null)
                        {
                            mView.commitState();
                        }
                    }
                });
    }
}
