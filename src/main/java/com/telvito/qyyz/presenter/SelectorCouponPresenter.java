/*
 * Loads the coupons that can be used for a box and hands them to SelectorCouponContract.View,
 * framed by marker rows. The request map from getMap always carries boxId, and carries multiCount
 * only when it is positive. A non-empty result gets a HEAD entry that shows the coupon count and a
 * TAIL entry before it is displayed. Failures call onErrors after the base observer's own
 * handling.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SelectorCouponContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SelectorCouponPresenter extends BasePresenter<SelectorCouponContract.View> implements SelectorCouponContract.Presenter {

    @Inject
    public SelectorCouponPresenter() {
    }

    @Override
    public void getEffectiveCoupon(int boxId, int multiCount) {
        Map<String, String> map = getMap();
        map.put("boxId", String.valueOf(boxId));
        // Zero or a negative multiCount leaves the key out of the request instead of sending it.
        if (multiCount > 0) {
            map.put("multiCount", String.valueOf(multiCount));
        }

        addObservable(dataManager.getEffectiveCoupon(map), new DefaultObserver<Paging<CouponEntity>>(mView) {
            @Override
            protected void onSuccess(Paging<CouponEntity> data) {
                if (mView != null) {
                    List<CouponEntity> list = data.getData();

                    // An empty list goes to the view bare, with no head or tail. With three
                    // coupons, the head's name becomes "3张" and the list grows to five entries:
                    // head, the three coupons, then tail.
                    if (list.size() > 0) {
                        CouponEntity head = new CouponEntity();
                        head.setIndex(CouponEntity.HEAD);
                        // The size is read before the head is inserted, so the count covers only
                        // real coupons.
                        head.setCouponName(data.getData().size() + "张");
                        list.add(0, head);

                        CouponEntity tail = new CouponEntity();
                        tail.setIndex(CouponEntity.TAIL);
                        list.add(tail);
                    }

                    mView.loadAvailableCoupon(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }
}
