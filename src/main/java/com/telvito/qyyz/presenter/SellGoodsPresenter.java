/*
 * Submits an item id and a count to the server as a SellGoodsEntity whose third field is empty,
 * and calls the view's onSuccess once the request succeeds. Errors get only DefaultObserver's
 * default handling.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SellGoodsContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.SellGoodsEntity;

import javax.inject.Inject;

public class SellGoodsPresenter extends BasePresenter<SellGoodsContract.View> implements SellGoodsContract.Presenter {

    @Inject
    public SellGoodsPresenter() {
    }

    @Override
    public void upData(String itemid, String num) {
        // itemid and num are sent as given, with no parsing or validation here.
        SellGoodsEntity entity = new SellGoodsEntity(itemid, num, "");
        addObservable(dataManager.postGoodsFb(entity), new DefaultObserver<String>(mView,1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.onSuccess();
                }
            }
        });
    }
}
