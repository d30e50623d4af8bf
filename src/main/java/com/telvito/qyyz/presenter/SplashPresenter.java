/*
 * Drives the splash screen. getSplashUrl starts two separate requests. The first caches the first
 * login image value. The second fetches a version/config record, copies its switches, images and
 * rules into SPManager, and then tells the view to continue or to report failure. A config call
 * through ApiHttpUtil runs between the two. getPermission reads a cached permission switch and
 * asks the server only while that switch is false. Both methods use the inherited dataManager and
 * mView and call the view only while mView is non-null.
 */
package com.telvito.qyyz.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SplashContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.LoginImageEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.util.ApiHttpUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {


    @Inject
    public SplashPresenter() {
    }

    @Override
    public void getSplashUrl(boolean isFirst) {
        // Unlike the version request below, this chain does not compose mView.bindToLife(). Its
        // callbacks only write SPManager and never touch the view.
        dataManager.getLoginImages().compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<LoginImageEntity>>() {
                    @Override
                    protected void onSuccess(List<LoginImageEntity> data) {
                        // Only the first entry's dictValue is kept. A null or empty list, like a
                        // failed request, stores an empty string instead.
                        if (data != null && data.size()>0){
                            SPManager.setSwitchWishImage(data.get(0).getDictValue());
                        }else{
                            SPManager.setSwitchWishImage("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SPManager.setSwitchWishImage("");
                    }
                });


        ApiHttpUtil.getConfigInfo();

        // This request runs alongside the image request, and neither waits for the other. doOnNext
        // runs before observeOn hands the item to the main thread, so every SPManager write below
        // is done before onSuccess calls loadSplashUrl.
        dataManager.checkVersion("huawei","1.3.0").compose(mView.bindToLife()).compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(ds ->{
                    // Each switch is true only for the string "1". In the ds.getX().equals("1")
                    // form, a null field throws inside doOnNext and sends the stream to onError.
                    // The "1".equals(...) form further down treats null as false.
                    SPManager.setSwitchBox(ds.getSwitchBox().equals("1"));
                    SPManager.setSwitchCoupon(ds.getSwitchCoupon().equals("1"));
                    SPManager.setSwitchPicked(ds.getSwitchPicked().equals("1"));
                    SPManager.setSwitchSeckill(ds.getSwitchSeckill().equals("1"));
                    SPManager.setSwitchSurprised(ds.getSwitchSurprised().equals("1"));
                    SPManager.setSwitchWish(ds.getSwitchWish().equals("1"));
                    SPManager.setSwitchSign(ds.getSwitchSign().equals("1"));
                    SPManager.setShareSeckillImage(ds.getShareSeckillImags());
                    SPManager.setShareImage(ds.getSurprisedShareImags());
                    SPManager.setCardEmptyImages(ds.getCardEmptyImags());
                    SPManager.setCouponEmptyImages(ds.getCouponEmptyImags());
                    SPManager.setSignEmptyImages(ds.getSignEmptyImags());
                    SPManager.setHuaWeiRule(ds.getHuaWeiRule());
                    SPManager.setLimitBoxMoney(ds.getLimitBoxMoney());
                    SPManager.setWaitingPayTime(ds.getWaitingPayTime());
                    SPManager.setPinkAgeText(ds.getPinkAgeText());
                    //拼团规则
                    SPManager.setGroupBookingRule(ds.getGroupRoomRule());
                    //微信分流
                    SPManager.setSwitchWxfl(ds.getSwitchWxfl().equals("1"));
                    SPManager.setSwitchLevel(ds.getSwitchLevel().equals("1"));
                    SPManager.setWxflUrl(ds.getWxflUrl());
                    SPManager.setSwitchMusic("1".equals(ds.getSwitchMusic()));
                    SPManager.setSwitchVideo("1".equals(ds.getSwitchVideo()));
                    System.err.println("------------8--onError--sssssss----" + ds.getSwitchDailyLimitAward());
                    // Passed through as received, without the "1"-to-boolean conversion used for
                    // the other switches.
                    SPManager.setDailyActivitySwitch(ds.getSwitchDailyLimitAward());
                    // Image and jump box id are stored together by one call.
                    SPManager.setFullReturnInfo(ds.getFullReturnImage(), ds.getFullReturnJumpBoxId());
                    SPManager.setIsEnableTaskCenter("1".equals(ds.getSwitchChessTask()));
                    SPManager.setIsEnableExchangeCoupon("1".equals(ds.getSwitchExchangeCoupon()));
                    SPManager.setIsEnableLuckyRoulette("1".equals(ds.getSwitchBigWheel()));

                    // 非华为、oppo渠道直接限价；否则仅在未缓存过时写入接口返回值
                    if (!"huawei".equalsIgnoreCase("huawei") && !"oppo".equalsIgnoreCase("huawei")){
                        SPManager.setLimitPrice(true);
                    }else if (!SPManager.getLimitPrice()){
                        SPManager.setLimitPrice(ds.getLimitPrice());
                    }

                    // HOME_TAB is only ever set to true here, so a false isBoxShow leaves any
                    // earlier value in place. The last argument is SPUtils' commit flag, so the
                    // write is synchronous.
                    if (ds.isBoxShow()){
                        SPUtils.getInstance().put("HOME_TAB",true,true);
                    }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<VersionEntity>(mView,1) {

            // The payload is not read. Reaching onSuccess means the switches above have been
            // stored.
            @Override
            protected void onSuccess(VersionEntity data) {
                if (mView != null){
                    mView.loadSplashUrl();
                }
            }

            // On a first launch the failure is shown through loadError. Otherwise HOME_TAB is
            // forced true and the splash continues with whatever SPManager kept from earlier runs.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                System.err.println("------------7--onError--sssssss----");
                if (mView != null){
                    if (isFirst){
                        mView.loadError();
                    }else {
                        SPUtils.getInstance().put("HOME_TAB",true,true);
                        mView.loadSplashUrl();
                    }
                }
            }
        });

    }

    @Override
    public void getPermission() {
        // A cached true calls setPermission with no request. Only a stored false asks the server.
        boolean switchPermission = SPManager.getSwitchPermission();
        if (!switchPermission){
            addObservable(dataManager.getSplashPermission(), new DefaultObserver<String>(mView,1) {
                @Override
                protected void onSuccess(String data) {
                    // Only "1" caches true, and "0" reports an error. Any other string is cached
                    // as false but still calls setPermission, so the next call asks the server
                    // again.
                    SPManager.setSwitchPermission(data.equals("1"));
                    if (mView != null){
                        if (data.equals("0")){
                            mView.setPermissionError();
                        }else {
                            mView.setPermission();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request leaves the cached switch false, so the next call retries.
                    super.onError(e);
                    if (mView != null){
                        mView.setPermissionError();
                    }
                }
            });
        }else if (mView != null){
            mView.setPermission();
        }
    }
}
