/*
 * Loads one box's details and passes them to the view together with a flat list of every prize the
 * box holds. The map step runs on the io scheduler. It walks the box's prize levels, copies each
 * level's rank icon onto its goods and collects them, then may drop the costlier goods depending
 * on two SPManager flags. Results are delivered on the main thread: the view gets the box first
 * and the goods list second, both with the caller's isResume flag.
 */
package com.telvito.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.contract.BoxDetailContract;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BoxDetailPresenter extends BasePresenter<BoxDetailContract.View> implements BoxDetailContract.Presenter{
    @Inject
    public BoxDetailPresenter() {
    }

    @Override
    public void getBoxInfo(int boxId, boolean isResume) {
        dataManager.getBoxDetail(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .observeOn(Schedulers.io())
                .map(boxEntity -> {
                    List<GiftEntity> mhBoxDetailsLevelVoList = boxEntity.getMhBoxDetailsLevelVoList();
                    // Reversing and then reading from the last index back yields the levels in
                    // their original order. [A, B, C] becomes [C, B, A], and i = 2, 1, 0 reads A,
                    // B, C. The entity's own level list stays reversed afterward.
                    Collections.reverse(mhBoxDetailsLevelVoList);
                    List<GiftEntity.GoodsVosBean> list = new ArrayList<>();
                    for (int i = mhBoxDetailsLevelVoList.size() - 1; i >= 0; i--) {
                        GiftEntity giftEntity = mhBoxDetailsLevelVoList.get(i);
                        List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                        // Levels with a null or empty goods list add nothing, and null goods
                        // inside a level are skipped.
                        if (!CollectionUtils.isEmpty(goodsVos)) {
                            for (GiftEntity.GoodsVosBean goodsVosBean : goodsVos) {
                                if (null != goodsVosBean) {
                                    // Each goods item is changed in place to carry its level's
                                    // rank icon, so the flat list can show the rank without the
                                    // level.
                                    goodsVosBean.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                                    list.add(goodsVosBean);
                                }
                            }
                        }
                    }

                    // When either flag is set, only goods with a priceCash below 5000 are kept;
                    // "4999.99" stays and "5000" is dropped. parseDouble throws on a null or
                    // non-numeric price, which ends the stream with an error.
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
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
                .subscribe(new DefaultObserver<BoxEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BoxEntity data) {
                        if (mView != null){
                            mView.loadBoxInfo(data, isResume);
                            mView.loadBoxGoodsList(data.getAllGoodsInfoList(), isResume);
                        }
                    }
                });
    }
}
