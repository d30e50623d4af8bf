/*
 * Loads the home screen's data for HomeContract.View. Each public method starts one request
 * through the inherited dataManager, runs it on the io scheduler, delivers it on the Android main
 * thread and passes the result to a matching view callback. Most chains are tied to the view with
 * bindToLife and RxUtil.transformer, while getFirstLevel and getPunchClockData hand a bare
 * observable to addObservable instead. When either SPManager switch checked here is on, box,
 * coupon, card and point results are cut to entries priced below 200. getBox and getMediaData
 * share the SPManager first-music flag.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * mView and dataManager come from BasePresenter. Most methods call mView.bindToLife() while
 * building the chain, so the view must be attached before those calls. onSuccess checks mView
 * again because the view may detach before the response arrives.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {


    /**
     * Takes no arguments; dataManager is set afterwards by HomePresenter_Factory or
     * HomePresenter_MembersInjector before any request method runs.
     */
    @Inject
    public HomePresenter() {

    }

    @Override
    public void getBox(String isIndex) {
        // The filtering map sits before observeOn, so the view only ever receives the list that is
        // already cut.
        dataManager.getBox(isIndex)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(boxEntities -> {
                    // With the Oppo or Huawei switch on, only items priced below 200 are kept
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        ArrayList<BoxEntity> objects = new ArrayList<>();
                        for (BoxEntity box : boxEntities) {
                            // Prices are strings parsed as double, so "199.9" is kept and "200" or
                            // "250" is dropped. A price that fails to parse throws inside map, and
                            // the stream then ends in the observer's error path with nothing
                            // loaded.
                            if (Double.parseDouble(box.getPrice()) < 200) {
                                objects.add(box);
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
                            mView.loadBoxList(data);
                            // While the first-music flag is set, each successful box load starts
                            // getMediaData with code "2". Only a successful media response with
                            // the view attached clears the flag, so after a failed media request
                            // the fetch runs again on the next box load.
                            if (SPManager.getFirstDownMusic()) {
                                getMediaData("2");
                            }
                        }
                    }
                });
    }


    @Override
    public void getLanternData() {
        dataManager.getLanternData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<LanternEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<LanternEntity> data) {
                        if (mView != null) {
                            mView.loadLanternData(data);
                        }
                    }
                });
    }


    @Override
    public void getCouponCount() {
        // With a switch on, the count is worked out on the device from the discount list;
        // otherwise the server's own count is used.
        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
            // Only page 1 with at most 500 entries is fetched, so in this branch the count never
            // exceeds 500, whatever the server holds.
            dataManager.getDiscountList(1, 500, "1")
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .map(discountEntityPaging -> {
                        // The switches are read again when the response arrives; if both have gone
                        // off by then, the unfiltered page is counted.
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            List<DiscountEntity> data = discountEntityPaging.getData();
                            ArrayList<DiscountEntity> discountEntities = new ArrayList<>();
                            for (DiscountEntity discount : data) {
                                // boxPrice is compared as a number here, so 199 is kept and 200 is
                                // dropped.
                                if (discount.getBoxPrice() < 200) {
                                    discountEntities.add(discount);
                                }
                            }
                            // The page's list is replaced, so onSuccess counts only the kept
                            // discounts.
                            discountEntityPaging.setData(discountEntities);
                        }
                        return discountEntityPaging;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Paging<DiscountEntity>>(mView, 1) {
                        @Override
                        protected void onSuccess(Paging<DiscountEntity> data) {
                            if (mView != null) {
                                mView.loadCouponCount(data.getData().size());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            // The server's count is passed to the view as it is.
            dataManager.getCouponCount()
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Integer>(mView) {
                        @Override
                        protected void onSuccess(Integer data) {
                            if (mView != null) {
                                mView.loadCouponCount(data);
                            }
                        }
                    });
        }
    }

    @Override
    public void getCardCount() {
        if (SPManager.isHuaweiOpen() || SPManager.isOppoOpen()) {
            // Follows the same local-count scheme as getCouponCount: page 1, at most 500 draws,
            // filtered by price.
            dataManager.getDrawList(1, 500)
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .map(drawEntityPaging -> {
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            // A missing list becomes an empty one, so loadCardCount receives 0
                            // instead of failing on size().
                            if (drawEntityPaging.getData() != null) {
                                List<DrawEntity> data = drawEntityPaging.getData();
                                ArrayList<DrawEntity> drawEntities = new ArrayList<>();
                                for (DrawEntity draw : data) {
                                    // Here boxPrice is a string, so it is parsed first; "150" is
                                    // kept and "200" is dropped.
                                    if (Double.parseDouble(draw.getBoxPrice()) < 200) {
                                        drawEntities.add(draw);
                                    }
                                }
                                drawEntityPaging.setData(drawEntities);
                            } else {
                                drawEntityPaging.setData(new ArrayList<>());
                            }
                        }
                        return drawEntityPaging;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Paging<DrawEntity>>(mView, 1) {
                        @Override
                        protected void onSuccess(Paging<DrawEntity> data) {
                            if (mView != null) {
                                mView.loadCardCount(data.getData().size());
                            }
                        }
                    });
        } else {
            // With both switches off, the server's card count goes straight to the view.
            dataManager.getCardCount()
                    .compose(mView.bindToLife())
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Integer>(mView) {
                        @Override
                        protected void onSuccess(Integer data) {
                            if (mView != null) {
                                mView.loadCardCount(data);
                            }
                        }
                    });
        }

    }

    @Override
    public void getConfig() {
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ConfigEntity data) {
                        if (mView != null) {
                            mView.loadConfig(data);
                        }
                    }

                });

    }

    @Override
    public void getBoxParams(BoxEntity box) {

        dataManager.getHomeBoxParams(box.getId())
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<HomeBoxParamsEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<HomeBoxParamsEntity> data) {
                        if (mView != null) {
                            mView.loadBoxParams(box, data);
                        }
                    }

                });

    }

    @Override
    public void getTargetBox(boolean flag, int boxId, int couponId) {
        dataManager.getTargetBox(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if (mView != null) {
                            // flag and couponId are not used by the request; they are passed
                            // unchanged to the view with the result.
                            mView.loadTargetBox(data, flag, couponId);
                        }
                    }

                });

    }

    @Override
    public void getAllBox(String isIndex, BoxEntity targetBox) {
        // Uses the same request and price filter as getBox, but does not start the media fetch.
        // targetBox is passed through to loadAllBoxList untouched.
        dataManager.getBox(isIndex)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(boxEntities -> {
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        ArrayList<BoxEntity> objects = new ArrayList<>();
                        for (BoxEntity box : boxEntities) {
                            if (Double.parseDouble(box.getPrice()) < 200) {
                                objects.add(box);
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
                            mView.loadAllBoxList(data, targetBox);
                        }
                    }
                });
    }

    @Override
    @Deprecated
    public void isNewUser() {
        dataManager.checkIsNew()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView) {

                    @Override
                    protected void onSuccess(Boolean data) {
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
                        if (mView != null) {
                            mView.loadUserTreasure(data);
                        }
                    }

                });

    }

    @Override
    public void getPointData() {
        dataManager.getPointData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<PointEntity>, List<PointEntity>>() {
                    @Override
                    public List<PointEntity> apply(List<PointEntity> pointEntities) throws Throwable {
                        if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                            ArrayList<PointEntity> points = new ArrayList<>();
                            for (PointEntity point : pointEntities) {
                                // Applies the same string price rule as getBox: below 200 is kept,
                                // and a value that fails to parse sends the stream to its error
                                // path.
                                if (Double.parseDouble(point.getBoxPrice()) < 200) {
                                    points.add(point);
                                }
                            }
                            return points;
                        }
                        return pointEntities;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PointEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<PointEntity> data) {
                        if (mView != null) {
                            mView.loadPointData(data);
                        }
                    }
                });

    }

    @Override
    public void getMediaData(String code) {
        dataManager.getMediaData(code)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                            // The flag is cleared only when the view is still attached, so a
                            // response that arrives after the view detaches leaves it set.
                            SPManager.setFirstDownMusic(false);
                            // code is echoed back so the view can tell which media request this
                            // data answers.
                            mView.loadMediaData(code, data);
                        }
                    }
                });

    }

    @Override
    public void getFirstLevel() {
        // Unlike the other methods, no chain is built here; the raw observable and an observer
        // without the view go to BasePresenter's addObservable.
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>() {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if(mView!=null)
                mView.setFirstLevel(data);

            }
        });
    }

    @Override
    public void getPunchClockData() {
        // Follows the same addObservable path as getFirstLevel, and hands the clock data to
        // setLabel.
        addObservable(dataManager.getPunchClockData(), new DefaultObserver<ClockEntity>() {
            @Override
            protected void onSuccess(ClockEntity data) {
                if(mView!=null)
                mView.setLabel(data);
            }
        });
    }

}
