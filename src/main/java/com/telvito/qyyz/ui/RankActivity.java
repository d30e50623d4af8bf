/*
 * Shows the ranking list in a vertical RecyclerView. initEvents builds the adapter and sends the
 * first request, onReload repeats the same request, and the presenter hands the result back
 * through loadRankData.
 */
package com.telvito.qyyz.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.RankContract;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.presenter.RankPresenter;
import com.telvito.qyyz.ui.adapter.RankAdapter;

import java.util.List;

/**
 * 排行榜：the whole ranking list in one request, opened from the home lantern.
 */
public class RankActivity extends BaseActivity<RankPresenter> implements RankContract.View {

    private RankAdapter rankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public String getTitles() {
        return "排行榜";
    }

    @Override
    protected void initEvents() {
        RecyclerView rvRank = findViewById(R.id.rvRank);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(R.layout.item_rank);
        rvRank.setAdapter(rankAdapter);
        // The request goes out only after rankAdapter exists, because loadRankData writes straight
        // into it.
        mPresenter.getRankData();
    }

    @Override
    public void onReload() {
        mPresenter.getRankData();
    }

    @Override
    public void loadRankData(List<RankEntity> data) {
        // setNewInstance replaces the rows instead of appending to them, so a reload shows the
        // fresh list with no duplicates.
        rankAdapter.setNewInstance(data);
    }
}
