/*
 * Sends the order id to dataManager.getOrderKd and passes the trace list of the answer to the
 * view. No onError is overridden, so failures get only DefaultObserver's default handling.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LogisticsContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.KdStateEntity;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the tracking history of one order.
 */
public class LogisticPresenter extends BasePresenter<LogisticsContract.View> implements LogisticsContract.Presenter {

    /**
     * dataManager is set by LogisticPresenter_Factory after construction, so nothing happens here.
     */
    @Inject
    public LogisticPresenter() {
    }

    @Override
    public void getListData(String orderId) {
        Map<String, String> map = getMap();
        // The id is sent as given; nothing here checks it for null or empty.
        map.put("orderId", orderId);
        addObservable(dataManager.getOrderKd(map), new DefaultObserver<KdStateEntity>(mView, 1) {
            @Override
            protected void onSuccess(KdStateEntity data) {
                // Skips the update when the view detached before the reply arrived.
                if (mView != null) {
                    // An order without tracking steps shows an empty list.
                    mView.setListData(data.getTraces() == null ? new ArrayList<>() : data.getTraces());
                }
            }
        });
    }
}
