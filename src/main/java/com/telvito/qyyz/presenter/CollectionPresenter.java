/*
 * Serves the collection screen. It loads the user's collected goods and a list of recommended hot
 * goods, checks whether an item is still collected, and cancels a collection. Server records from
 * both lists are converted into MallListEntity rows, each tagged with an int type code given to
 * its constructor: collected goods get 0, recommendations get 1, and page 1 of the recommendations
 * also gets a type 3 entry and possibly a type 4 entry, both with no data. Both list loaders call
 * super.onError and then mView.error when a request fails. Cancelling is throttled by the time
 * field.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CollectionContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.CollectionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CollectionPresenter extends BasePresenter<CollectionContract.View> implements CollectionContract.Presenter {

    @Inject
    public CollectionPresenter() {

    }

    @Override
    public void getIsCollection(int position, MallListEntity commodityId) {
        // The check sends only the item's goodsId. The view is told cancelSuccessful only when the
        // reply is exactly the string "false"; any other reply leaves the view untouched.
        addObservable(dataManager.commodityIsCollect(commodityId.getGoodsId()),
                new DefaultObserver<String>(mView) {
                    @Override
                    protected void onSuccess(String data) {
                        if (null != mView && data.equals("false")) {
                            mView.cancelSuccessful(position, commodityId);
                        }
                    }
                });
    }

    @Override
    public void getCollectionData(int page) {
        // This simply forwards the page to the private loader.
        getListData(page);
    }

    private void getListData(int page) {
        // Unlike the recommendations request, page and size are passed as separate arguments here,
        // with the size fixed at 20.
        addObservable(dataManager.getCommodityList(page, 20),
                new DefaultObserver<CollectionEntity>(mView, true) {
                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps DefaultObserver's own error handling before
                        // the view is told to show its error state.
                        super.onError(e);
                        if (mView != null) {
                            mView.error();
                        }
                    }

                    @Override
                    protected void onSuccess(CollectionEntity data) {
                        List<CollectionEntity.DataBean> dataBeans = data.getData();
                        ArrayList<MallListEntity> list = new ArrayList<>();

                        for (int i = 0; i < dataBeans.size(); i++) {
                            CollectionEntity.DataBean dataBean = dataBeans.get(i);
                            // Type 0 rows copy only the icon, id, both prices, name (taken from
                            // goodsName) and goodsId; every other field keeps its default value.
                            MallListEntity mallListEntity = new MallListEntity(0);
                            mallListEntity.setIcon(dataBean.getIcon());
                            mallListEntity.setId(dataBean.getId());
                            mallListEntity.setPriceCash(dataBean.getPriceCash());
                            mallListEntity.setPriceFb(dataBean.getPriceFb());
                            mallListEntity.setName(dataBean.getGoodsName());
                            mallListEntity.setGoodsId(dataBean.getGoodsId());
                            list.add(mallListEntity);
                        }
                        if (mView != null) {
                            // The converted page is delivered as one list, so an empty server page
                            // produces an empty list.
                            mView.setListData(list);
                        }
                    }
                });
    }

    @Override
    public void getRecommendListData(final int page) {

        Map<String, String> map = getMap();
        map.put("pageNo", "" + page);
        map.put("pageSize", "20");

        addObservable(dataManager.getHotGoodsList(map), new DefaultObserver<RecommendEntity>(mView) {
            @Override
            protected void onSuccess(RecommendEntity data) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                List<RecommendEntity.DataBean> dataBeans = data.getData();
                // Page 1 starts with a type 3 entry that carries no data, so the list for page 1
                // is one entry longer than the server data.
                if (page == 1) {
                    MallListEntity mallListEntity = new MallListEntity(3);
                    list.add(mallListEntity);
                }

                for (RecommendEntity.DataBean dataBean : dataBeans) {
                    // Recommendation rows also copy priceFragment and count, which the
                    // collected-goods rows do not set.
                    MallListEntity mallListEntity = new MallListEntity(1);
                    mallListEntity.setIcon(dataBean.getIcon());
                    mallListEntity.setId(dataBean.getId());
                    mallListEntity.setName(dataBean.getName());
                    mallListEntity.setPriceCash(dataBean.getPriceCash());
                    mallListEntity.setPriceFb(dataBean.getPriceFb());
                    mallListEntity.setPriceFragment(dataBean.getPriceFragment());
                    mallListEntity.setCount(dataBean.getCount());
                    list.add(mallListEntity);
                }
                // For example, page 1 with one recommendation gives the types [3, 1, 4]; page 1
                // with two gives [3, 1, 1]; page 2 with any count gives only type 1 entries.
                if (page == 1 && dataBeans.size() == 1) {
                    MallListEntity mallListEntity = new MallListEntity(4);
                    list.add(mallListEntity);
                }

                if (mView != null) {
                    mView.setListData(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.error();
                }
            }
        });
    }

    /**
     * The time in milliseconds of the last cancel request that was sent. It starts at 0, so the
     * first cancel always passes.
     */
    long time = 0;

    @Override
    public void cancelCommodity(int position, MallListEntity commodityId) {
        long l = System.currentTimeMillis();
        // The comparison is strict: if the last accepted call was at 2000, a call at 3000 is
        // dropped because 1000 is not greater than 1000, while a call at 3001 is sent and sets
        // time to 3001.
        if (l - time > 1000) {
            time = l;
            addObservable(dataManager.cancelCommodity(commodityId.getGoodsId()),
                    new DefaultObserver<String>(mView, 1) {
                        @Override
                        protected void onSuccess(String data) {
                            if (null != mView) {
                                // This is the same view callback that getIsCollection uses when it
                                // gets "false", so the view handles both cases the same way.
                                mView.cancelSuccessful(position, commodityId);
                            }
                        }
                    });
        }
    }

}
