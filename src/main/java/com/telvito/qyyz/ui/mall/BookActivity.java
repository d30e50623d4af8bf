/*
 * Shows a paged, refreshable two-column grid of goods on top of BaseListActivity, which asks this
 * class for its layout, empty state, layout manager and adapter. initEvents reads the intent
 * extras once and starts the first request through initUrl, which sends typeId, goodsName and the
 * base class's current page to the presenter. The presenter answers through setListData or
 * onErrors, and both pass the outcome to the base class's callback.
 */
package com.telvito.qyyz.ui.mall;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseListActivity;
import com.telvito.qyyz.contract.MallChildContract;
import com.telvito.qyyz.db.DBHelp;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.presenter.MallChildPresenter;
import com.telvito.qyyz.ui.adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Goods results, in a two-column grid, of one category (ID) or of a search word (NAME). A
 * non-empty NAME searches by goods name, and the word is kept in the search history.
 */
public class BookActivity extends BaseListActivity<MallListEntity, MallChildPresenter> implements MallChildContract.View {

    /**
     * Intent extra keys: ID carries the category id and NAME the search word. Either may be
     * absent, and the matching field then stays null and is sent to the presenter as null.
     */
    public static final String ID = "ID";
    public static final String NAME = "NAME";

    private String typeId;
    private String goodsName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public String getTitles() {
        // A missing or empty NAME, as when browsing a category, falls back to the generic title; a
        // search shows its own word as the title.
        String name = getIntent().getStringExtra(NAME);
        return TextUtils.isEmpty(name) ? "商品列表" : name;
    }

    @Override
    protected int getEmptyText() {
        return R.string.text_empty_shop;
    }

    @Override
    protected int getEmptyImage() {
        return R.drawable.image_empty;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Result rows are goods only (no header row), and each row opens its goods by itself, so
        // the header callback has nothing to do here.
        return new RecommendAdapter((type, value) -> Unit.INSTANCE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Both extras must be read before initUrl, because every page request sends them.
        typeId = getIntent().getStringExtra(ID);
        goodsName = getIntent().getStringExtra(NAME);
        if (!TextUtils.isEmpty(goodsName)) {
            // typeId is stored along with the word and may be null.
            DBHelp.saveHistorySQL(goodsName, typeId);
        }
        initUrl();
    }

    @Override
    protected void initUrl() {
        // pagerNumber belongs to the base class and is sent as text, so page 2 goes out as "2".
        // The other arguments are the same for every page.
        mPresenter.getListData(typeId, String.valueOf(pagerNumber), "1", goodsName, true);
    }

    @Override
    public void setListData(List<MallListEntity> data, boolean add) {
        // The presenter's list is copied into a new ArrayList before the base callback receives
        // it.
        getCallBack().onNext(new ArrayList<>(data));
    }

    @Override
    public void onErrors() {
        getCallBack().onError(new Throwable(""));
    }

    @Override
    public void loadPointData(boolean isOnClick) {
        // When true, the list reloads from the top through the refresh layout's automatic refresh.
        // When false, control passes to Navigator.openKiller.
        if (isOnClick) {
            refreshLayout.autoRefresh();
        } else {
            Navigator.openKiller(this);
        }
    }
}
