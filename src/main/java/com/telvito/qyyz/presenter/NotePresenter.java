/*
 * Supplies the view with payment methods, the coupons usable for a box, app configuration and the
 * goods shown for a box. Most requests go through addObservable from the base presenter. getConfig
 * instead builds its chain by hand, with lifetime binding, the shared transformer and
 * IO-to-main-thread scheduling. Callbacks reach the view only while mView is non-null. The one
 * field, lastOpenGoodsTime, throttles getOpenGoodsList.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NoteContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NotePresenter extends BasePresenter<NoteContract.View>
        implements NoteContract.Presenter {

    /**
     * Wall-clock milliseconds of the last getOpenGoodsList request that went out. The starting
     * value of 0 lets the first call through. It is not reset when a request fails, so a failure
     * still blocks retries for the rest of that second.
     */
    long lastOpenGoodsTime = 0;

    @Inject
    public NotePresenter() {
    }

    @Override
    public void getPaymentMethod() {
        addObservable(dataManager.getPaymentMethod(),
                new DefaultObserver<List<PaymentEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<PaymentEntity> data) {
                        if (mView!=null) {
                            // A null list is swapped for an empty one, so loadPaymentMethod is
                            // never passed null.
                            if (data==null)
                                data = new ArrayList<>();
                            mView.loadPaymentMethod(data);
                        }
                    }
                });
    }

    @Override
    public void getEffectiveCoupon(int boxId, int couponId, int count) {
        Map<String, String>map = getMap();
        map.put("boxId", String.valueOf(boxId));
        map.put("multiCount", String.valueOf(count));
        // A couponId of -1 means no coupon is chosen, and userCouponId is left out; boxId and
        // multiCount are always sent. For example, (12, -1, 3) sends boxId=12 and multiCount=3
        // only.
        if (couponId!=-1)
            map.put("userCouponId", String.valueOf(couponId));
        addObservable(dataManager.getEffectiveCoupon(map),
                new DefaultObserver<Paging<CouponEntity>>(mView) {
                    @Override
                    protected void onSuccess(Paging<CouponEntity> data) {
                        if (mView!=null)
                            mView.loadAvailableCoupon(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then getCouponFailed gives the view
                        // a separate signal for this request.
                        super.onError(e);
                        if (mView!=null) mView.getCouponFailed();
                    }
                });
    }

    @Override
    public void getConfig() {
        // mView.bindToLife() is read while the chain is built, so this must be called with a view
        // attached.
        dataManager.getConfig().compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView) {
                    @Override
                    protected void onSuccess(ConfigEntity data) {
                        if (mView!=null)
                            mView.loadConfig(data);
                    }
                });
    }

    @Override
    public void getOpenGoodsList(String boxId) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeDifference = currentTimeMillis - lastOpenGoodsTime;
        // Skip requests made within a second of the previous one
        if (timeDifference > 1000) {
            // The stamp is taken before the request starts, not when it completes. A second call
            // 800 ms later is dropped even if no response has arrived yet, while one 1500 ms later
            // goes through. A gap of exactly 1000 ms is also dropped because the test is strictly
            // greater. Dropped calls give the view no callback.
            lastOpenGoodsTime = currentTimeMillis;
            addObservable(dataManager.getOpenBoxShowGoods(boxId),
                    new DefaultObserver<OpenBoxShowGoods>(mView) {
                        @Override
                        protected void onSuccess(OpenBoxShowGoods data) {
                            if (mView!=null)
                                mView.setOpenGoodsList(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
