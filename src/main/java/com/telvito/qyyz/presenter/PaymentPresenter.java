/*
 * Serves the payment result screen. It loads an image string and, when that request fails, falls
 * back to loading first-level data, so the view gets one of the two callbacks after an error.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PaymentContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.FreeExtractEntity;

import javax.inject.Inject;

public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter {

    @Inject
    public PaymentPresenter() {
    }

    @Override
    public void openBoxByOrderId(int orderId) {

    }

    @Override
    public void getFirstLevel() {
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null) {
                    mView.setFirstLevel(data);
                }
            }
        });
    }

    @Override
    public void getDayDayImage() {
        // On success only setDayDayImage is called. getFirstLevel runs only on the error path.
        addObservable(dataManager.getDayDayImage(), new DefaultObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.setDayDayImage(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the fallback request starts; if that
                // also fails, the view gets no callback from it.
                super.onError(e);
                getFirstLevel();
            }
        });
    }
}
