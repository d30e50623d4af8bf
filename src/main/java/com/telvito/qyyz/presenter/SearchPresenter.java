/*
 * Fills the search screen for SearchContract.View with two kinds of data: local history rows from
 * DBHelp and hot search terms from the server. getListData shows the history synchronously first.
 * It then sends the hot-search request, with type set to "1", through addObservable. A failed
 * request calls onErrors after the base observer's own handling. clearHistory deletes every stored
 * row and shows the empty state without reading the store again.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SearchContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.db.DBHelp;
import com.telvito.qyyz.db.HistorySql;
import com.telvito.qyyz.entity.HotSearchEntity;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Inject
    public SearchPresenter() {
    }

    @Override
    public void getListData() {
        getHistory();

        Map<String, String> map = getMap();
        map.put("type", "1");
        addObservable(dataManager.getHotSearch(map), new DefaultObserver<List<HotSearchEntity>>(mView) {
            @Override
            protected void onSuccess(List<HotSearchEntity> data) {
                if (mView != null) {
                    mView.setListData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }


    @Override
    public void getHistory() {
        List<HistorySql> data = DBHelp.getHistorySQL();
        if (mView != null) {
            // An empty history calls onEmpty rather than setHistory with an empty list.
            if (data.size() > 0)
                mView.setHistory(data);
            else
                mView.onEmpty();
        }
    }

    @Override
    public void clearHistory() {
        DBHelp.delAllHistorySQL();

        if (mView != null) {
            mView.onEmpty();
        }
    }
}
