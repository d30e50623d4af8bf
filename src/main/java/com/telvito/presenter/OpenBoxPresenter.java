/*
 * Serves the box list screen with four independent requests: banners, boxes, box types and a card
 * and coupon count, each ending in one view callback. Only getBoxList reshapes its data before
 * delivery. It tags each box with an item type and, when either of two SPManager flags is set,
 * keeps only boxes priced below 200. The other three requests are passed with a DefaultObserver to
 * the base class's addObservable.
 */
package com.telvito.presenter;

import android.text.TextUtils;

import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.contract.OpenBoxContract;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.SelectCouponCardCountEntity;
import com.telvito.util.BaseUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OpenBoxPresenter extends BasePresenter<OpenBoxContract.View> implements OpenBoxContract.Presenter {
    @Inject
    public OpenBoxPresenter() {

    }

    @Override
    public void getBannerData() {
        addObservable(dataManager.getHomeBanner(), new DefaultObserver<HomeBannerBean>(mView) {
            @Override
            protected void onSuccess(HomeBannerBean data) {
                if (mView != null){
                    mView.loadBannerData(data);
                }
            }
        });
    }

    @Override
    public void getBoxList(String isIndex) {
        dataManager.getBox(isIndex)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // Boxes with a linkFiveLimit value get item type 1; boxes whose value
                    // BaseUtil.isEmpty counts as empty get 0. The entities are changed in place.
                    for (int i = 0; i < s.size(); i++) {
                        BoxEntity boxes = s.get(i);
                        if (BaseUtil.isEmpty(boxes.getLinkFiveLimit())) {
                            boxes.setItemType(0);
                        } else {
                            boxes.setItemType(1);
                        }
                    }
                    // With either flag set, a box priced "199" is kept and one priced "200" is
                    // dropped. A null or non-numeric price makes parseDouble throw and fails the
                    // stream.
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        ArrayList<BoxEntity> boxEntities = new ArrayList<>();
                        for (BoxEntity boxEntity : s) {
                            if (Double.parseDouble(boxEntity.getPrice()) < 200) {
                                // Only under the first flag, a kept box with a non-empty iconIos
                                // shows that image in place of its product image.
                                if (SPManager.isOppoOpen() && !TextUtils.isEmpty(boxEntity.getIconIos())) {
                                    boxEntity.setProductImg(boxEntity.getIconIos());
                                }
                                boxEntities.add(boxEntity);
                            }
                        }
                        return boxEntities;
                    } else {
                        // With neither flag set, the original list is returned with all boxes,
                        // tagged but unfiltered.
                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<BoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<BoxEntity> data) {
                        if (mView != null){
                            mView.loadBoxList(data);
                        }
                    }
                });
    }

    @Override
    public void getBoxTypeList() {
        addObservable(dataManager.getBoxTypeList(), new DefaultObserver<List<BoxTypeListBean>>(mView) {
            @Override
            protected void onSuccess(List<BoxTypeListBean> data) {
                if (mView != null){
                    mView.loadBoxTypeList(data);
                }
            }
        });
    }

    @Override
    public void getCount() {
        // Unlike the other three requests, this observer is built without the view. The view then
        // receives the card coupon value and the coupon count as two separate arguments.
        addObservable(dataManager.getSelectCouponCardCount(), new DefaultObserver<SelectCouponCardCountEntity>() {
            @Override
            protected void onSuccess(SelectCouponCardCountEntity data) {
                if (mView != null){
                    mView.setCount(data.getCardCoupon(), data.getCouponCount());
                }
            }
        });
    }
}
