/*
 * Loads the mall's tab type list for the view. On success it also saves the list as JSON in shared
 * preferences under MALL_TAB. On failure that saved copy, if any, is shown instead, so tabs can
 * still appear without the network.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MallContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class MallFragmentPresenter extends BasePresenter<MallContract.View> implements MallContract.Presenter {

    @Inject
    public MallFragmentPresenter() {
    }

    /**
     * Single request for the type list. The view gets either fresh data, the cached list or
     * onErrors.
     */
    @Override
    public void setTypeList() {
        addObservable(dataManager.getMallTypeList(), new DefaultObserver<List<MallListTypeEntity>>(mView, true) {
            @Override
            protected void onSuccess(List<MallListTypeEntity> data) {
                if (null != mView) {
                    mView.getTypeList(data);
                }
                // Stores the fresh list as JSON under MALL_TAB. The true flag asks SPUtils to
                // commit synchronously, so the cache is written before this callback returns.
                SPUtils.getInstance().put("MALL_TAB", GsonUtils.toJson(data), true);
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error before the cache fallback is tried.
                super.onError(e);
                String mall_tab = SPUtils.getInstance().getString("MALL_TAB");
                if (!TextUtils.isEmpty(mall_tab)) {
                    if (null != mView) {
                        Gson gson = new Gson();
                        // A TypeToken is needed because the list's element type is erased at
                        // runtime, and Gson needs it to build MallListTypeEntity objects.
                        Type type = new TypeToken<List<MallListTypeEntity>>() {
                        }.getType();
                        List<MallListTypeEntity> oldList = gson.fromJson(mall_tab, type);
                        // A cached list that parses to null or to no entries is ignored. In that
                        // case the view gets neither tabs nor onErrors.
                        if (null != oldList && oldList.size() > 0) {
                            mView.getTypeList(oldList);
                        }
                    }
                } else if (TextUtils.isEmpty(mall_tab)) {
                    if (null != mView) {
                        mView.onErrors();
                    }
                }
            }
        });
    }

}
