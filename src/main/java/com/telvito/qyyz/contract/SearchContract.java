/*
 * Hot searches come from getListData, and the stored HistorySql records from getHistory, while
 * clearHistory takes no arguments. The View has separate onErrors and onEmpty callbacks.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.db.HistorySql;
import com.telvito.qyyz.entity.HotSearchEntity;

import java.util.List;

/**
 * Contract for the search screen: hot searches and the local search history.
 */
public interface SearchContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<HotSearchEntity> data);

        void setHistory(List<HistorySql> data);

        void onErrors();

        /**
         * The search history is empty.
         */
        void onEmpty();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData();

        void getHistory();

        void clearHistory();
    }
}
