/*
 * Shows a ViewPager2 of two stock pages, with a TabLayout kept in step with it by
 * TabLayoutMediator. The adapter gets this activity as its StockFragment.Listener, so the pages
 * call back here to reload counts or to show dialogs. The presenter answers getUserTreasure
 * through setUserTreasure, which rewrites the tab titles. When a dialog's callback runs, it tells
 * the adapter to refresh the matching page: 0 for goods, 1 for boxes. The other
 * SettingFragmentContract.View callbacks do nothing on this screen.
 */
package com.telvito.qyyz.ui.setting;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.ui.adapter.StockPageAdapter;
import com.telvito.qyyz.utils.DialogUtils;

import kotlin.Unit;

/**
 * 我的仓库 (older copy of NewStockActivity): two tabs of StockFragment, goods (0) and boxes (1),
 * whose titles carry the user's counts. The pages ask it to refresh those counts (initTreasure)
 * and to show the new-user guide dialogs for their first item.
 */
public class StockActivity extends BaseActivity<SettingFragmentPresenter>
        implements SettingFragmentContract.View, StockFragment.Listener {

    /**
     * Index order matters: position 0 is goods and 1 is boxes, both for the mediator's first
     * titles and for setTabText.
     */
    private static final String[] TITLES = {"物品", "礼盒"};

    private TabLayout tabStock;
    private StockPageAdapter stockPageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public String getTitles() {
        return "我的仓库";
    }

    @Override
    protected boolean supportStateController() {
        return false;
    }

    @Override
    protected void initEvents() {
        tabStock = findViewById(R.id.tabStock);
        ViewPager2 vpStock = findViewById(R.id.vpStock);
        stockPageAdapter = new StockPageAdapter(this, this);
        vpStock.setAdapter(stockPageAdapter);
        // The mediator names each tab from TITLES alone, so counts appear only after
        // setUserTreasure runs. With autoRefresh true, the tabs are rebuilt with these plain
        // titles whenever the adapter reports a data change.
        new TabLayoutMediator(tabStock, vpStock, true, true,
                (tab, position) -> tab.setText(TITLES[position])).attach();
        vpStock.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                stockPageAdapter.getDialog(position);
            }
        });
    }

    /**
     * Reloads the goods and box counts shown in the tab titles.
     */
    public void initTreasure() {
        // The counts come back through setUserTreasure, not as a return value.
        mPresenter.getUserTreasure();
    }

    @Override
    public void setUserTreasure(TreasureEntity entity) {
        // Example: a goods count of 3 and a box count of 0 make the titles "物品(3)" and "礼盒(0)".
        setTabText(0, entity.getGoodsCount());
        setTabText(1, entity.getBoxCount());
    }

    private void setTabText(int position, int count) {
        // getTabAt returns null for an index that has no tab yet, and the count is then simply not
        // shown.
        TabLayout.Tab tab = tabStock.getTabAt(position);
        if (tab != null) {
            tab.setText(TITLES[position] + "(" + count + ")");
        }
    }

    @Override
    public void onShowBoxDialog(StockEntity.DataBean dataBean) {
        // DialogUtils takes a Kotlin function, hence the Unit.INSTANCE return. The callback
        // refreshes page 1 with the same item the dialog showed.
        new DialogUtils().getNewGifBox(this, dataBean, () -> {
            stockPageAdapter.refresh(dataBean, 1);
            return Unit.INSTANCE;
        }).show();
    }

    @Override
    public void onShowGoodsDialog(StockEntity.DataBean dataBean) {
        // Same flow as onShowBoxDialog, but for the goods page at index 0.
        new DialogUtils().getNewGifGoods(this, dataBean, () -> {
            stockPageAdapter.refresh(dataBean, 0);
            return Unit.INSTANCE;
        }).show();
    }

    /**
     * This screen reacts only to setUserTreasure; these contract callbacks are left empty.
     */
    @Override
    public void setUserData(LoginEntity data) {
    }

    @Override
    public void setEmpty() {
    }

    @Override
    public void onErrors() {
    }

    @Override
    public void setOrderData(ByGoodsContEntity data) {
    }

    @Override
    public void commitState() {
    }
}
