/*
 * MVP pair for a box detail screen: the presenter takes a box id and a load-more flag, and the
 * view has callbacks for the box info and its goods list, each with an isLoadMore flag.
 */
package com.telvito.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

public interface BoxDetailContract {
    interface View extends BaseContract.BaseView {
        void loadBoxInfo(BoxEntity boxEntity, boolean isLoadMore);
        void loadBoxGoodsList(List<GiftEntity.GoodsVosBean> goodsVosBeans,boolean isLoadMore);

    }

    interface Presenter extends BaseContract.BasePresenter<BoxDetailContract.View> {

        void getBoxInfo(int boxId,boolean isLoadMore);

    }
}
