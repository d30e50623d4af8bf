/*
 * getArea takes a level and a parent id, which loadAreaData hands back as mode and parentId, so
 * the View knows which level and parent each area list belongs to. Adding and editing take an
 * AddressEntity, while removing takes only an int id. The View has a single argument-free
 * handleSuccessful for these changes.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import java.util.List;

/**
 * Contract for adding, editing and removing an address.
 */
public interface NewContract {

    interface View extends BaseContract.BaseView {
        /**
         * mode and parentId are handed back as they were passed to getArea.
         */
        void loadAreaData(int mode, int parentId, List<AreaEntity> data);

        void handleSuccessful();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getArea(int level, int pid);

        void addNewAddress(AddressEntity data);

        void removeAddress(int addressId);

        void editAddress(AddressEntity data);
    }
}
