/*
 * The Presenter loads a commodity by int id, the user's treasure, a price for a chosen attribute
 * string and a linked box by id. It can also collect or cancel the commodity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

/**
 * Contract for the goods detail screen: goods, price by attributes, collecting and the linked box.
 */
public interface PreviewContract {

    interface View extends BaseContract.BaseView {
        void loadCommodity(CommodityEntity data);

        void loadUserTreasure(TreasureEntity data);

        /**
         * true after collecting, false after cancelling.
         */
        void modifyCollectionState(boolean state);

        /**
         * The price comes back as an AttributeEntity, while getCommodityPrice takes the attributes
         * as a plain String.
         */
        void loadCommodityPrice(AttributeEntity data);

        void loadTargetBox(CaseEntity box);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCommodity(int commodityId);

        void getUserTreasure();

        /**
         * Collecting and cancelling both report back through modifyCollectionState.
         */
        void collectCommodity(int commodityId);

        void cancelCommodity(int commodityId);

        void getCommodityPrice(String attr);

        void getTargetBox(int boxId);
    }
}
