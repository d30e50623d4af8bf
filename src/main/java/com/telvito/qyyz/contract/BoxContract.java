/*
 * Box orders and goods orders have separate detail calls, getOrderBoxDetails and getOrderDetails,
 * both keyed by an order id string. The payment calls payBox, payGoods and payPostage take the
 * detail entity together with the calling Activity.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

/**
 * Contract for the box order and goods order detail screens.
 */
public interface BoxContract {

    interface View extends BaseContract.BaseView {
        void loadTargetBox(CaseEntity item, BoxDetailsEntity data);

        /**
         * data is null when the first-level request failed.
         */
        void setFirstLevel(FreeExtractEntity data, BusinessEntity orderData);

        /**
         * listData holds the label/value rows shown under the order.
         */
        void setOrderDetails(BoxDetailsEntity item, List<BoxDetailsEntity> listData);

        void ConfirmReceive();

        void CancelOrder();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTargetBox(BoxDetailsEntity data);

        void payBox(BoxDetailsEntity itemData, Activity activity);

        void payGoods(BoxDetailsEntity entity, Activity activity);

        void payPostage(BoxDetailsEntity entity, Activity activity);

        /**
         * Takes the order as a BusinessEntity, the same type the view's setFirstLevel receives
         * beside the first-level data.
         */
        void getFirstLevel(BusinessEntity datas);

        void getOrderBoxDetails(String orderId);

        void getOrderDetails(String orderId);

        /**
         * isBoxGoods is a String, not a boolean, in both this call and postCancelOrder.
         */
        void postConfirmReceive(String orderId, String isBoxGoods);

        void postCancelOrder(String orderId, String isBoxGoods);
    }
}
