/*
 * Serves the stock screen. It pages two lists, boxes and goods, at twenty items per page, and also
 * sells goods, checks free extraction and loads a target box. Both lists feed the same setBoxPage
 * view method. They differ in which count text they update and which condition opens the
 * first-item dialog. Repeat calls are throttled in three ways: Util.isFastClick in getBoxPage, the
 * time field shared by getGoodsPage and getBoxPage1, and time1 in getGoodsPage1.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StockContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.utils.Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class StockPresenter extends BasePresenter<StockContract.View> implements StockContract.Presenter {
    //记录上次点击时间
    long time = 0;
    //记录上次点击时间
    long time1 = 0;
    @Inject
    public StockPresenter() {

    }

    @Override
    public void getBoxPage(String page) {
        // Throttled through Util.isFastClick, not the time fields, so it neither blocks nor is
        // blocked by the other paging methods here. The page string is sent as given.
        if (Util.isFastClick(1000)) return;
        Map<String,String> map = getMap();
        map.put("pageNo",page+"");
        map.put("pageSize","20");
        addObservable(dataManager.getBoxList(map), new DefaultObserver<StockEntity>(){
            @Override
            protected void onSuccess(StockEntity data) {
                if (mView != null){
                    mView.setBoxPage(data.getData());
                    mView.setLeftText(data.getTotalCount());
                    // The first item opens dialog type 0 only while the current user's
                    // newUserGuide flag is set. getUser() must be non-null at this point.
                    if (data.getData().size()>0 && UserManager.getInstance().getUser().isNewUserGuide()) {
                        mView.onShowDialog(data.getData().get(0),0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.onErrors();
                }
            }
        });
    }

    @Override
    public void getGoodsPage(String page) {
        //判断是否快速点击
        long time2 = System.currentTimeMillis();
        // Drops the call if under 1000 ms have passed since the last accepted getGoodsPage or
        // getBoxPage1, since both store into time. For example, getGoodsPage at t=0 makes
        // getBoxPage1 at t=600 ms return with no request.
        if (time2 - time< 1000){
            return;
        }
        time = time2;
        Map<String,String> map = getMap();
        map.put("pageNo",page+"");
        map.put("pageSize","20");
        addObservable(dataManager.getGoodsList(map), new DefaultObserver<StockEntity>(mView,true){
            @Override
            protected void onSuccess(StockEntity data) {
                if (mView != null) {
                    mView.setBoxPage(data.getData());
                    mView.setRightText(data.getTotalCount());
                    // The goods dialog uses type 1 and depends on SPManager.getShowFBDialog rather
                    // than the user guide flag.
                    if (data.getData().size()>0 && SPManager.getShowFBDialog()) {
                        mView.onShowDialog(data.getData().get(0),1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * Same request and callbacks as getBoxPage, but throttled through the shared time field.
     */
    public void getBoxPage1(String page) {
        //判断是否快速点击
        long time2 = System.currentTimeMillis();
        if (time2 - time< 1000){
            return;
        }
        time = time2;
        Map<String,String> map = getMap();
        map.put("pageNo",page+"");
        map.put("pageSize","20");
        addObservable(dataManager.getBoxList(map), new DefaultObserver<StockEntity>(){
            @Override
            protected void onSuccess(StockEntity data) {
                if (mView != null){
                    mView.setBoxPage(data.getData());
                    mView.setLeftText(data.getTotalCount());
                    if (data.getData().size()>0 && UserManager.getInstance().getUser().isNewUserGuide()) {
                        mView.onShowDialog(data.getData().get(0),0);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * Same as getGoodsPage, but its own time1 field throttles it apart from the other paging
     * methods.
     */
    public void getGoodsPage1(String page) {
        //判断是否快速点击
        long time2 = System.currentTimeMillis();
        if (time2 - time1< 1000){
            return;
        }
        time1 = time2;
        Map<String,String> map = getMap();
        map.put("pageNo",page+"");
        map.put("pageSize","20");
        addObservable(dataManager.getGoodsList(map), new DefaultObserver<StockEntity>(mView,true){
            @Override
            protected void onSuccess(StockEntity data) {
                if (mView != null) {
                    mView.setBoxPage(data.getData());
                    mView.setRightText(data.getTotalCount());
                    if (data.getData().size()>0 && SPManager.getShowFBDialog()) {
                        mView.onShowDialog(data.getData().get(0),1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null){
                    mView.onErrors();
                }
            }
        });
    }

    @Override
    public void sellGoods(String ids, String number, int position, String boxId) {
        // The constructor takes number, ids, then boxId, not the method's parameter order.
        SellGoodsEntity sellGoodsEntity = new SellGoodsEntity(number, ids, boxId);
        addObservable(dataManager.postGoodsFb(sellGoodsEntity), new DefaultObserver<String>(mView,true,1){
            @Override
            protected void onSuccess(String data) {
                if (mView != null){
                    // position and number are handed back unchanged so the view can update that
                    // row. There is no onError override.
                    mView.onSellGoodsOk(position, number);
                }
            }
        });
    }

    @Override
    public void getCanFreeExtract(StockEntity.DataBean dataBean) {
        // dataBean is not sent. It only travels to setCanFreeExtract alongside the result.
        addObservable(dataManager.getCanFreeExtract(), new DefaultObserver<FreeExtractEntity>(){

            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null){
                    mView.setCanFreeExtract(dataBean, data);
                }
            }
        });
    }

    public void getTargetBox(String boxId) {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric boxId before any
        // request starts. Because mView.bindToLife() is called directly, mView must be non-null
        // here.
        dataManager.getTargetBox(Integer.parseInt(boxId)).compose(mView.bindToLife()).compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView,1){
                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if (mView != null){
                            mView.loadTargetBox(data);
                        }
                    }
                });
    }
}
