/*
 * Fetches one product and, before the view sees it, sets each attribute key's targetId to the id
 * of that key's first value. The updated entity is then delivered to the view on the main thread
 * through loadGoodsDetail.
 */
package com.telvito.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.contract.GoodsDetailContract;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.CommodityEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter{
    @Inject
    public GoodsDetailPresenter() {
    }

    @Override
    public void getGoodsDetail(int goodsId) {
        dataManager.getCommodity(goodsId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(entity -> {
                    List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos = entity.getGoodsAttrKeyVos();
                    for (CommodityEntity.GoodsAttrKeyVosDTO goodsAttrKeyVosDTO:goodsAttrKeyVos){
                        List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> goodsAttrValVos = goodsAttrKeyVosDTO.getGoodsAttrValVos();
                        // Keys whose value list is null or empty keep their targetId unchanged.
                        // For values with ids [7, 9], targetId becomes 7.
                        if (CollectionUtils.isNotEmpty(goodsAttrValVos))
                            goodsAttrKeyVosDTO.setTargetId(goodsAttrValVos.get(0).getId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CommodityEntity>(mView, true, 1) {
                    @Override
                    protected void onSuccess(CommodityEntity data) {
                        if (mView != null){
                            mView.loadGoodsDetail(data);
                        }
                    }
                });
    }

}
