/*
 * Shows the match history as a paged list built on BaseListActivity. It supplies the layout, the
 * empty-state text, image and button label, and the MatchAdapter. initUrl asks the presenter for
 * page pagerNumber at 50 items per page, and loadHistoryNotice hands that page's items to the base
 * class through getCallBack().onNext.
 */
package com.telvito.qyyz.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseListActivity;
import com.telvito.qyyz.contract.MatchContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.presenter.MatchPresenter;
import com.telvito.qyyz.ui.adapter.MatchAdapter;

import java.util.ArrayList;

public class MatchActivity extends BaseListActivity<MatchEntity, MatchPresenter> implements MatchContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getEmptyText() {
        return R.string.text_no_match;
    }

    @Override
    protected String getNextText() {
        return getString(R.string.text_back_home);
    }

    @Override
    protected int getEmptyImage() {
        return R.drawable.image_empty;
    }

    @Override
    protected void initEvents() {
        // The base setup runs first, then initUrl starts the first page load.
        super.initEvents();
        initUrl();
    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MatchAdapter();
    }

    @Override
    protected void initUrl() {
        // pagerNumber comes from the base class; each request asks for 50 items.
        mPresenter.getHistoryNotice(pagerNumber, 50);
    }

    @Override
    public void loadHistoryNotice(Paging<MatchEntity> data) {
        // The cast requires data.getData() to be an ArrayList at runtime.
        ArrayList<MatchEntity> result = (ArrayList<MatchEntity>) data.getData();

        getCallBack().onNext(result);
    }
}
