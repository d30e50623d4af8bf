/*
 * getRushData loads a page for a type, and getBoxList gets a box's goods as a CombinationEntity.
 * changeNotify takes an id and a type and is answered by notifyChange, which carries no data.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.RushEntity;

import java.util.List;

/**
 * Contract for the rush (flash sale) list and its box goods.
 */
public interface RushContract {

    interface View extends BaseContract.BaseView {
        void loadRushData(List<RushEntity> data);

        void loadBoxList(CombinationEntity data);

        void notifyChange();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRushData(int type, int page);

        void getBoxList(int id);

        void changeNotify(int id, int type);
    }
}
