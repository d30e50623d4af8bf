/*
 * Covers the whole pay flow for an order. The Presenter builds the rows, creates or checks an
 * order from a NotePostEntity, and then queries the pay state by order number, order type and pay
 * type. The View receives the rows, a result per pay channel as a BusinessEntity, the first-level
 * data with the order arguments echoed back, and the query result or error.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.NoteEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;

import java.util.ArrayList;

/**
 * Contract for the order confirmation screen: the order rows, paying and the pay result query.
 */
public interface NewNoteContract {

    interface View extends BaseContract.BaseView {
        /**
         * payMethod is the pay method preselected by the server; item is the head row.
         */
        void setData(ArrayList<NoteEntity> ds, boolean show, int payMethod, NoteEntity item);

        void onErrors();

        void setOpenGoodsList(OpenBoxShowGoods datas);

        void alipayResult(BusinessEntity mBusiness);

        void wechatPayResult(BusinessEntity data);

        /**
         * Unlike the alipay and wechat callbacks, this one carries an extra int isWeChat alongside
         * the BusinessEntity.
         */
        void cmbPayResult(BusinessEntity data, int isWeChat);

        void payFailed();

        void loadBoxDetail(BoxDetailsEntity data);

        void starOrderActivity();

        /**
         * data is null when the first-level request failed; the order arguments come back as
         * they were passed to getFirstLevel.
         */
        void setFirstLevel(FreeExtractEntity data, int orderId, boolean multipleOpen, String count, String boxId);

        void loadQueryResult(boolean payState, boolean showDialog);

        void loadQueryError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * getData, createOrder and getCheckLinkBox all take the same NotePostEntity type, so one
         * request object can drive each of these steps.
         */
        void getData(NotePostEntity datas);

        void getOpenGoodsList(String boxId);

        void createOrder(NotePostEntity datas);

        void getBoxDetail(String orderId);

        void getCheckLinkBox(NotePostEntity datas);

        void getFirstLevel(int orderId, boolean multipleOpen, String count, String boxId, boolean isThree);

        void queryForPay(String orderNo, String orderType, int payType, boolean showError);
    }
}
