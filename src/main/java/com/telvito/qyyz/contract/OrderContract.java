/*
 * The Presenter loads a page of orders by status, pays for boxes, goods or postage with the order
 * row and an Activity, confirms receipt, deletes orders and fetches first-level data. The
 * callbacks that concern one row, loadTargetBox and postDeleteOrder, get the OrderEntity.DataBean
 * back, so the View can update that row.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

/**
 * Contract for one order list page.
 */
public interface OrderContract {

    interface View extends BaseContract.BaseView {
        void setOrderList(List<OrderEntity.DataBean> data);

        void onErrors();

        void ConfirmReceive();

        void loadTargetBox(CaseEntity data, OrderEntity.DataBean databean);

        void postDeleteOrder(OrderEntity.DataBean data);

        /**
         * data is null when the first-level request failed.
         */
        void setFirstLevel(FreeExtractEntity data, BusinessEntity orderData);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOrderList(String orderStatus, String pager);

        void payBox(OrderEntity.DataBean itemData, Activity activity);

        void payGoods(OrderEntity.DataBean entity, Activity activity);

        void payPostage(OrderEntity.DataBean entity, Activity activity);

        void getTargetBox(OrderEntity.DataBean dataBean);

        void postConfirmReceive(String orderId, String isBoxGoods);

        void postDeleteOrder(OrderEntity.DataBean data);

        /**
         * setFirstLevel on the View takes a BusinessEntity as orderData, the same type as this
         * datas argument.
         */
        void getFirstLevel(BusinessEntity datas);
    }
}
