/*
 * Opens a single box. openBox wraps the box id in an OrderBoxEntity, posts it through the data
 * manager and hands the returned OrderBoxEntity to the view. On failure the base observer's
 * handling runs first. Then, if a view is attached, its onError is called with an empty message,
 * so the view is told of the failure without any error text.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OpenBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.OrderBoxEntity;

import javax.inject.Inject;

public class OpenBoxPresenter extends BasePresenter<OpenBoxContract.View>
        implements OpenBoxContract.Presenter {

    @Inject
    public OpenBoxPresenter() {
    }

    @Override
    public void openBox(String boxid) {
        addObservable(dataManager.postOpenBox(new OrderBoxEntity(boxid)),
                new DefaultObserver<OrderBoxEntity>(mView) {
                    @Override
                    protected void onSuccess(OrderBoxEntity data) {
                        if (mView!=null)
                            mView.openBox(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!=null)
                            mView.onError("");
                    }
                });
    }
}
