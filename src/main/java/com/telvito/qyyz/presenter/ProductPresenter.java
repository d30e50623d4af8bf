/*
 * Loads boxes, gifts and box parameters through dataManager and hands each result to the
 * ProductContract view. It also sends wishes through dataManager. The four loaders compose
 * mView.bindToLife() and RxUtil.transformer(), subscribe on Schedulers.io() and deliver on the
 * main thread through a DefaultObserver whose onSuccess checks mView for null. getBoxList has two
 * stages: the view first receives the gift groups, then a flattened and optionally price-filtered
 * goods list. mView is read while each loader chain is assembled, so a view must be attached
 * before any loader is called.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 商品盒子列表的业务类
 */
public class ProductPresenter extends BasePresenter<ProductContract.View> implements ProductContract.Presenter {

    @Inject
    public ProductPresenter() {
    }

    @Override
    public void getBoxList(int id) {
        // One request feeds two view calls: loadBoxList gets the groups and loadGiftList gets
        // their merged goods.
        dataManager.getBoxList(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<GiftEntity>>() {
                    @Override
                    public void accept(List<GiftEntity> data) throws Throwable {
                        if (mView != null) {
                            // Collections.reverse reorders the same list object in place, so the
                            // map step below sees the reversed list. When mView is null this is
                            // skipped and the list stays in server order.
                            Collections.reverse(data);
                            mView.loadBoxList(data);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(list -> {
                    //合并集合
                    List<GiftEntity.GoodsVosBean> data = new ArrayList<>();
                    // Walking backwards over the list reversed above restores server order. For
                    // example, server groups [A, B, C] reach loadBoxList as [C, B, A], and this
                    // loop reads A, B, C, so A's goods come first.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        GiftEntity item = list.get(i);
                        List<GiftEntity.GoodsVosBean> goodsVosBeans = item.getGoodsVos();
                        // A group whose goods list is null or empty adds nothing.
                        if (CollectionUtils.isEmpty(goodsVosBeans)) {
                            continue;
                        }
                        for (GiftEntity.GoodsVosBean child : goodsVosBeans) {
                            if (child == null)
                                continue;
                            // Each good takes its group's prize rank icon, because the flat list
                            // no longer records the group.
                            child.setPrizeRankIcon(item.getPrizeRankIcon());
                            data.add(child);
                        }
                    }
                    // When SPManager.isOppoOpen() is true, only goods whose priceCash parses below
                    // 5000 are kept: "4999.9" stays, while "5000" and "12000" are dropped.
                    if (SPManager.isOppoOpen()) {
                        ArrayList<GiftEntity.GoodsVosBean> goodsVosBeans = new ArrayList<>();
                        for (GiftEntity.GoodsVosBean goodsVo : data) {
                            if (Double.parseDouble(goodsVo.getPriceCash()) < 5000) {
                                goodsVosBeans.add(goodsVo);
                            }
                        }
                        return goodsVosBeans;
                    }
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<GiftEntity.GoodsVosBean>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<GiftEntity.GoodsVosBean> data) {
                        if (mView != null) {
                            // The flat list, filtered or not, arrives here on the main thread.
                            mView.loadGiftList(data);
                        }
                    }
                });
    }

    /**
     * Loads every box for isIndex. When SPManager.isOppoOpen() or SPManager.isHuaweiOpen() is
     * true, only boxes whose price parses below 200 reach loadAllBox: "199.5" stays and "200" is
     * dropped. Otherwise the server list is passed on unchanged.
     */
    @Override
    public void getAllBox(String isIndex) {
        dataManager.getBox(isIndex)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(boxEntities -> {
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        ArrayList<BoxEntity> objects = new ArrayList<>();
                        for (BoxEntity boxEntity : boxEntities) {
                            if (Double.parseDouble(boxEntity.getPrice()) < 200) {
                                objects.add(boxEntity);
                            }
                        }
                        return objects;
                    }
                    return boxEntities;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<BoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<BoxEntity> data) {
                        if (mView != null) {
                            mView.loadAllBox(data);
                        }
                    }
                });
    }

    /**
     * The same boxEntity is handed back together with its fetched parameter list, so the view
     * knows which box the parameters belong to. boxEntity must be non-null because its id is read
     * at once.
     */
    @Override
    public void getBoxParams(BoxEntity boxEntity) {
        //请求模式参数
        dataManager.getHomeBoxParams(boxEntity.getId())
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<HomeBoxParamsEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<HomeBoxParamsEntity> data) {
                        if (mView != null) {
                            mView.loadBoxParams(boxEntity, data);
                        }
                    }
                });
    }

    /**
     * Fetches a single box by id and hands the CaseEntity to loadTargetBox.
     */
    @Override
    public void getTargetBox(int id) {
        dataManager.getTargetBox(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if (mView != null) {
                            mView.loadTargetBox(data);
                        }
                    }
                });
    }

    /**
     * Builds the request from getMap() and sends it through addObservable; on success the view
     * shows a confirmation toast.
     */
    @Override
    public void addWish(String boxId, String brand, String goodsName, String type) {
        Map<String, String> map = getMap();

        // boxId is optional and is left out of the map when null or empty. brand, goodsName and
        // type are always put, even when null.
        if (!TextUtils.isEmpty(boxId)) {
            map.put("boxId", boxId);
        }

        map.put("brand", brand);
        map.put("goodsName", goodsName);
        map.put("type", type);

        addObservable(dataManager.addWishPoolList(map), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.toast("您的心愿我们已经收到");
                }
            }
        });
    }
}
