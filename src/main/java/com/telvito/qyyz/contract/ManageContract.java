/*
 * The Presenter loads the addresses, removes one by int id or edits one given as a ManageEntity.
 * The View receives the addresses wrapped in Paging and has an argument-free setPosition.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;

/**
 * Contract for the address list.
 */
public interface ManageContract {

    interface View extends BaseContract.BaseView {
        void loadManageAddress(Paging<ManageEntity> paging);

        void setPosition();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getManageAddress();

        void removeAddress(int addressId);

        void editAddress(ManageEntity data);
    }
}
