/*
 * Loads the data for a commodity preview screen: the commodity, the user's treasure, the price for
 * an attribute string and a target box, and it also adds or removes the commodity from the
 * collection. Every method except getCommodityPrice takes an Observable from the injected
 * dataManager and passes it through mView.bindToLife() and RxUtil.transformer(). It then
 * subscribes on the io scheduler, observes on the Android main thread and hands the result to the
 * matching view callback. mView is dereferenced without a check while each chain is built, so a
 * view must be attached before any call. The success callbacks check mView for null again because
 * the view can be gone by the time the response arrives.
 */
package com.telvito.qyyz.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class PreviewPresent extends BasePresenter<PreviewContract.View> implements PreviewContract.Presenter{
    @Inject
    public PreviewPresent() {
    }

    @Override
    public void getCommodity(int commodityId) {
        // The doOnNext step changes the entity before observeOn, so the view receives a commodity
        // whose attribute defaults are already chosen.
        dataManager.getCommodity(commodityId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<CommodityEntity>() {
                    @Override
                    public void accept(CommodityEntity data) throws Throwable {
                        List<CommodityEntity.GoodsAttrKeyVosDTO> attrs = data.getGoodsAttrKeyVos();
                        for (CommodityEntity.GoodsAttrKeyVosDTO child : attrs) {
                            List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> children = child.getGoodsAttrValVos();
                            // Each attribute key gets the id of its first value as its target. For
                            // example, a key whose values have ids 7 and 9 starts with 7 selected.
                            // CollectionUtils.isNotEmpty is false for both null and empty value
                            // lists, so such keys keep whatever target id they already had.
                            if (CollectionUtils.isNotEmpty(children)) {
                                child.setTargetId(children.get(0).getId());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CommodityEntity>(mView,true, 1) {
                    @Override
                    protected void onSuccess(CommodityEntity data) {
                        // The view gets the mutated entity, not a copy made here.
                        if(mView != null) mView.loadCommodity(data);
                    }
                });
    }

    @Override
    public void getUserTreasure() {
        dataManager.getUserTreasure()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TreasureEntity>(mView) {
                    @Override
                    protected void onSuccess(TreasureEntity data) {
                        if(mView != null) mView.loadUserTreasure(data);
                    }
                });
    }

    @Override
    public void collectCommodity(int commodityId) {
        // The returned string is ignored; only success matters, and the view then switches the
        // collection state to true.
        dataManager.collectCommodity(commodityId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null) mView.modifyCollectionState(true);
                    }
                });
    }

    @Override
    public void cancelCommodity(int commodityId) {
        // This mirrors collectCommodity with the cancel endpoint. The view's state switches to
        // false only after the server call succeeds, so a failed request leaves it unchanged.
        dataManager.cancelCommodity(commodityId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null) mView.modifyCollectionState(false);
                    }
                });
    }

    @Override
    public void getCommodityPrice(String attr) {
        // Unlike the other methods, subscription is delegated to the base presenter's
        // addObservable. No bindToLife, transformer or scheduler calls appear here.
        addObservable(dataManager.getCommodityPrice(attr),new DefaultObserver<AttributeEntity>(mView,true, 1) {
            @Override
            protected void onSuccess(AttributeEntity data) {
                if(mView != null) mView.loadCommodityPrice(data);
            }
        });
    }

    @Override
    public void getTargetBox(int boxId) {
        // The box is fetched by id and passed to loadTargetBox unchanged.
        dataManager.getTargetBox(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if(mView != null) mView.loadTargetBox(data);
                    }
                });
    }
}
