/*
 * The Presenter loads the default address, the postage and location data for an address id, and
 * the config. It then pays with the address id, count, a long skuId, type and remark.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

/**
 * Contract for the goods order screen: address, postage and creating the order.
 */
public interface ProcessContract {

    interface View extends BaseContract.BaseView {
        void loadDefaultAddress(ManageEntity data);

        void payResult(PayEntity data);

        void payFailed();

        void loadConfig(ConfigEntity data);

        void loadPostage(String postage);

        /**
         * The failure callbacks differ: getPostFailed gets an int errorCode, while payFailed and
         * loadFailed carry nothing.
         */
        void getPostFailed(int errorCode);

        void loadLocationData(ManageEntity data);

        void loadFailed();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getDefaultAddress();

        void pay(int addressId, int count, long skuId, int type, String remark);

        void getConfig();

        void getPostageByAddress(int addressId);

        void getLocationData(int addressId);
    }
}
