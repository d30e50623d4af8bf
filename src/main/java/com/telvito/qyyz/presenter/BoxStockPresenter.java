/*
 * Loads paged stock lists (boxes and goods) through the injected dataManager, hands each page to
 * the StockContract view, and may ask the view to open a dialog for the first item; it also
 * submits a goods sale and a free-extract check. Every request is registered through addObservable
 * from BasePresenter, and every success callback checks mView for null, so a response that arrives
 * while there is no view changes nothing on screen. The two page loaders throttle repeated calls
 * within one second in different ways: the box loader uses Util.isFastClick, and the goods loader
 * uses this instance's own time field.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StockContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.utils.Util;

import java.util.Map;

import javax.inject.Inject;

public class BoxStockPresenter extends BasePresenter<StockContract.View> implements StockContract.Presenter {

    @Inject
    public BoxStockPresenter() {
    }

    @Override
    public void getBoxPage(String page) {
        // A call that Util.isFastClick(1000) rejects returns here, so no request is sent and the
        // view gets no callback at all, not even onErrors.
        if (Util.isFastClick(1000))
            return;
        Map<String, String> map = getMap();
        // The page is sent as text, and the page size is fixed at 20 items per request.
        map.put("pageNo", "" + page);
        map.put("pageSize", "20");

        addObservable(dataManager.getBoxList(map), new DefaultObserver<StockEntity>() {
            @Override
            protected void onSuccess(StockEntity data) {
                if (mView != null) {
                    mView.setBoxPage(data.getData());
                    // The dialog opens only when the page has at least one item and the current
                    // user has isNewUserGuide set; it gets item 0 with tag 0, while the goods list
                    // uses tag 1.
                    if (data.getData().size() > 0 && UserManager.getInstance().getUser().isNewUserGuide()) {
                        mView.onShowDialog(data.getData().get(0), 0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * The time in milliseconds of the last getGoodsPage call that was let through. Because it
     * starts at 0, the first call always passes.
     */
    long time = 0;

    @Override
    public void getGoodsPage(String page) {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, calls at 5000 and then 5600 differ by 600, which is under 1000, so the
        // second is dropped; a call at 6100 passes and sets time to 6100. Dropped calls leave time
        // unchanged.
        if (currentTimeMillis - time < 1000) {
            return;
        }
        time = currentTimeMillis;

        Map<String, String> map = getMap();
        map.put("pageNo", "" + page);
        map.put("pageSize", "20");

        addObservable(dataManager.getGoodsList(map), new DefaultObserver<StockEntity>(mView, true) {
            @Override
            protected void onSuccess(StockEntity data) {
                if (mView != null) {
                    mView.setBoxPage(data.getData());
                    // Unlike the box list, this dialog depends on the stored
                    // SPManager.getShowFBDialog() flag rather than on the user's guide flag.
                    if (data.getData().size() > 0 && SPManager.getShowFBDialog()) {
                        mView.onShowDialog(data.getData().get(0), 1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });

    }

    @Override
    public void sellGoods(String userBagId, String goodsId, int position, String userBoxId) {
        // The constructor takes goodsId first and userBagId second, while this method receives
        // userBagId first, so the order differs on purpose between the two signatures.
        SellGoodsEntity sellGoodsEntity = new SellGoodsEntity(goodsId, userBagId, userBoxId);

        addObservable(dataManager.postGoodsFb(sellGoodsEntity),
                new DefaultObserver<String>(mView, true, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        // Position and goodsId are passed back so the view can update the sold
                        // row. There is no onError override, so failures are left to
                        // DefaultObserver.
                        if (mView != null)
                            mView.onSellGoodsOk(position, goodsId);
                    }
                });
    }

    @Override
    public void getCanFreeExtract(StockEntity.DataBean dataBean) {
        // dataBean is not sent to the server; it is only carried through to setCanFreeExtract so
        // the view can match the result with the item it was requested for.
        addObservable(dataManager.getCanFreeExtract(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null) {
                    mView.setCanFreeExtract(dataBean, data);
                }
            }
        });
    }

}
