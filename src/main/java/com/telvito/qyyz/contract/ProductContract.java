/*
 * Loads box goods by int id, all boxes by an isIndex String, box parameters, a linked box, and
 * sends a wish request. The View has two list callbacks, one of GiftEntity and one of its
 * GoodsVosBean items.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * Contract for the (legacy) box detail screens.
 */
public interface ProductContract {

    interface View extends BaseContract.BaseView {
        void loadBoxList(List<GiftEntity> list);

        void loadGiftList(List<GiftEntity.GoodsVosBean> list);

        void loadAllBox(List<BoxEntity> list);

        void loadBoxParams(BoxEntity box, List<HomeBoxParamsEntity> list);

        void loadTargetBox(CaseEntity box);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBoxList(int id);

        void getAllBox(String isIndex);

        /**
         * loadBoxParams takes a BoxEntity together with its HomeBoxParamsEntity list.
         */
        void getBoxParams(BoxEntity boxEntity);

        void getTargetBox(int id);

        void addWish(String boxId, String brand, String goodsName, String type);
    }
}
