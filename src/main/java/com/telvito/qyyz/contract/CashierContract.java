/*
 * Each kind of order comes in channel variants chosen by method name: a plain one, ByWeChatPay,
 * and a Hsty/Htsy and a Cmb form that add an int payModel or payMethod. A second group takes the
 * channel as an int cashMode argument instead. Results reach the view through separate callbacks:
 * payResult with a PayEntity, alipayResult and wechatPayResult with a BusinessEntity, cmbPayResult
 * with a BusinessEntity and the mode, and payFailed.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

/**
 * Contract for the cashier: creating orders and paying them through each pay channel.
 */
public interface CashierContract {

    interface View extends BaseContract.BaseView {
        void loadPaymentMethod(List<PaymentEntity> data);

        void saveOrderId(int orderId);

        void payResult(PayEntity data);

        void alipayResult(BusinessEntity data);

        void wechatPayResult(BusinessEntity data);

        /**
         * payMethod is the cash mode the order was paid with.
         */
        void cmbPayResult(BusinessEntity data, int payMethod);

        void payFailed();

        void loadOrderDetail(BoxDetailsEntity data);

        void loadBoxDetail(BoxDetailsEntity data);

        void loadQueryResult(boolean payState, boolean showDialog);

        void loadQueryError();

        void switchReYunOpen(boolean open);

        /**
         * data is null when the first-level request failed; the order arguments come back as
         * they were passed to getFirstLevel.
         */
        void setFirstLevel(FreeExtractEntity data, int orderId, boolean multipleOpen, String count, String boxId);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPaymentMethod();

        /**
         * Creates a goods order; skuId is a long, while the address, count and type are ints and
         * remark is free text.
         */
        void pay(int addressId, int count, long skuId, int type, String remark);

        void payForPostage(int orderId, int payMethod);

        void payForPostageByWeChatPay(int orderId, int payMethod);

        void payForPostageByHsty(int orderId, int payModel);

        void payForPostageByCmb(int orderId, int payModel);

        void alipay(int addressId, int count, long skuId, int type, String remark);

        void wechatPay(int addressId, int count, long skuId, int type, String remark);

        /**
         * Same goods-order arguments as pay, with an extra payModel that the plain and WeChat
         * variants don't take; remake sits where remark does elsewhere.
         */
        void hstypay(int addressId, int count, long skuId, int type, String remake, int payModel);

        void cmbPay(int addressId, int count, long skuId, int type, String remark, int payModel);

        /**
         * couponId is a boxed Integer, so it may be null where the other ids are primitives;
         * multipleOpen is a String here but a boolean in getFirstLevel.
         */
        void getBoxOrder(int boxId, int count, Integer couponId, String multipleOpen);

        void getBoxOrderByWeChatPay(int boxId, int count, Integer couponId, String multipleOpen);

        void getBoxOrderByHsty(int boxId, int count, Integer couponId, String multipleOpen, int payModel);

        void getBoxOrderByCmb(int boxId, int count, Integer couponId, String multipleOpen, int payMethod);

        void createSecBoxOrder(int boxId, int activityId, int segmentId, int payMethod);

        void createGroupBoxOrder(String groupActivityId, String isLeader, String roomId, String type, int payMethod, String activityAwardId);

        void getOrderDetail(int orderId);

        void getBoxDetail(int orderId);

        void payOddCommodityOrder(int orderId);

        void payOddCommodityOrderByWeChatPay(int orderId);

        void payOddCommodityOrderByHtsyPay(int orderId, int payModel);

        void payOddCommodityOrderByCmbPay(int orderId, int payModel);

        void payOddBoxOrder(int orderId);

        void payOddBoxOrderByWeChatPay(int orderId);

        void payOddBoxOrderByHstyPay(int orderId, int payModel);

        void payOddBoxOrderByCmbPay(int orderId, int payModel);

        /**
         * Like nextPay, createpay, payOddOrder, payForFBPostage and getCreateBoxOrder, this takes
         * the channel as a cashMode argument rather than in its name.
         */
        void payOddSecBoxOrder(int orderId, int cashMode);

        /**
         * queryForPay takes payType as an int, while the Htsy and Cmb queries take it as a String;
         * each query carries its own showError flag.
         */
        void queryForPay(String orderNo, String orderType, int payType, boolean showError);

        void queryForHtsy(String orderNo, String orderType, String payType, boolean showError);

        void queryForCmb(String orderNo, String orderType, String payType, boolean showError);

        void nextPay(int cashMode, int orderId);

        void createpay(int cashMode, int addressId, int count, long skuId, int type, String remake);

        void payOddOrder(int cashMode, int orderId, int payMethod);

        void payForFBPostage(int cashMode, int orderId, int payMethod);

        void getSwitchReYunOpen();

        void getFirstLevel(int orderId, boolean multipleOpen, String count, String boxId);

        void getCreateBoxOrder(int cashMode, int boxId, int count, Integer couponId, String multipleOpen);
    }
}
