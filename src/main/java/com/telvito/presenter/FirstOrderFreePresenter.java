/*
 * Loads the first-order-free data, flattens its prize levels into one goods list stored on the
 * fetched entity, and passes the result to the view. The map step runs on the io scheduler and
 * copies each level's rank icon onto its goods. It may then drop the costlier goods when one
 * SPManager flag is set. The view receives the data on the main thread through
 * loadFirstOrderFreeData.
 */
package com.telvito.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.contract.FirstOrderFreeContract;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.GiftEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FirstOrderFreePresenter extends BasePresenter<FirstOrderFreeContract.View> implements FirstOrderFreeContract.Presenter{

    @Inject
    public FirstOrderFreePresenter() {
    }

    @Override
    public void getFirstOrderFreeData() {
        dataManager.getFirstOrderFreeData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .observeOn(Schedulers.io())
                .map(boxEntity -> {
                    List<GiftEntity> mhBoxDetailsLevelVoList = boxEntity.getMhBoxDetailsLevelVoList();
                    // Reversing and then reading from the last index back yields the levels in
                    // their original order: [A, B, C] becomes [C, B, A], and i = 2, 1, 0 reads A,
                    // B, C. The fetched level list stays reversed afterward.
                    Collections.reverse(mhBoxDetailsLevelVoList);
                    List<GiftEntity.GoodsVosBean> list = new ArrayList<>();
                    for (int i = mhBoxDetailsLevelVoList.size() - 1; i >= 0; i--) {
                        GiftEntity giftEntity = mhBoxDetailsLevelVoList.get(i);
                        List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                        // Levels with a null or empty goods list add nothing, and null goods are
                        // skipped.
                        if (!CollectionUtils.isEmpty(goodsVos)) {
                            for (GiftEntity.GoodsVosBean goodsVosBean : goodsVos) {
                                if (null != goodsVosBean) {
                                    goodsVosBean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                                    list.add(goodsVosBean);
                                }
                            }
                        }
                    }

                    // Only the first of the two flags checked on the box detail screen is tested
                    // here. When it is set, goods priced at 5000 or more are dropped. A null or
                    // non-numeric priceCash makes parseDouble throw and ends the stream with an
                    // error.
                    if (SPManager.isOppoOpen()) {
                        ArrayList<GiftEntity.GoodsVosBean> goodsVosBeans = new ArrayList<>();
                        for (GiftEntity.GoodsVosBean goodsVosBean : list) {
                            if (Double.parseDouble(goodsVosBean.getPriceCash()) < 5000) {
                                goodsVosBeans.add(goodsVosBean);
                            }
                        }
                        boxEntity.setAllGoodsInfoList(goodsVosBeans);
                    } else {
                        boxEntity.setAllGoodsInfoList(list);
                    }
                    return boxEntity;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<FirstOrderFreeBean>(mView, 1) {
                    @Override
                    protected void onSuccess(FirstOrderFreeBean data) {
                        if (mView != null){
                            mView.loadFirstOrderFreeData(data);
                        }
                    }
                });
    }
}
