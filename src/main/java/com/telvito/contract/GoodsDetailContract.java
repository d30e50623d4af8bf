/*
 * The presenter fetches one goods entry by its int id and passes the CommodityEntity to
 * loadGoodsDetail.
 */
package com.telvito.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.CommodityEntity;

/**
 * MVP contract for the goods detail screen.
 */
public interface GoodsDetailContract {
    interface View extends BaseContract.BaseView {
        void loadGoodsDetail(CommodityEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<GoodsDetailContract.View> {
        void getGoodsDetail(int goodsId);
    }
}
