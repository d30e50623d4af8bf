/*
 * The list calls take a page number; the per-item calls take the list position together with the
 * item, and cancelSuccessful hands both back to the view.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

/**
 * Contract for the collected goods list.
 */
public interface CollectionContract {

    interface View extends BaseContract.BaseView {
        void cancelSuccessful(int position, MallListEntity data);

        void setListData(List<MallListEntity> data);

        void error();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getIsCollection(int position, MallListEntity commodityId);

        void getCollectionData(int page);

        void getRecommendListData(int page);

        void cancelCommodity(int position, MallListEntity commodityId);
    }
}
