/*
 * Loads the rush list, a box's prize list and notification changes for RushContract.View. Each
 * request is an RxJava chain from dataManager that is bound to the view's lifecycle, subscribed on
 * the io scheduler and delivered on the main thread. getRushData and getBoxList reshape the
 * response in a map step before the view sees it. Both drop high-priced entries when either of two
 * SPManager flags is on. changeNotify only tells the view to refresh after the server accepts the
 * change, and each success callback checks mView for null first.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RushContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.RushEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RushPresenter extends BasePresenter<RushContract.View> implements RushContract.Presenter {


    @Inject
    public RushPresenter() {
    }

    @Override
    public void getRushData(int type, int page) {
        // mView.bindToLife() runs while the chain is being built, so a null view throws here; the
        // null check in onSuccess guards only the later callback.
        dataManager.getRushEntity(type, page)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<RushEntity>, List<RushEntity>>() {
                    @Override
                    public List<RushEntity> apply(List<RushEntity> list) throws Throwable {
                           // When either SPManager flag is on, keeps only entries whose box price
                           // parses below 200, in their original order. For example, prices 150,
                           // 200 and 80 keep 150 and 80. A missing or non-numeric price makes
                           // parseDouble throw inside the map, which ends the stream with an
                           // error.
                           if(SPManager.isOppoOpen() || SPManager.isHuaweiOpen() ){
                               List<RushEntity> rushEntities = new ArrayList<>();
                               for (RushEntity entity:list) {
                                   if(Double.parseDouble(entity.getBoxPrice())<200){
                                       rushEntities.add(entity);
                                   }
                               }
                               return rushEntities;
                           }else {
                               return list;
                           }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<RushEntity>>(mView,true,1) {
                    @Override
                    protected void onSuccess(List<RushEntity> data) {
                        if (mView != null) {
                            mView.loadRushData(data);
                        }
                    }

                });
    }


    @Override
    public void getBoxList(int id) {
        dataManager.getRushList(id)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<GiftEntity>, CombinationEntity>() {
                    @Override
                    public CombinationEntity apply(List<GiftEntity> list) throws Throwable {
                        // Builds two views of one response: child is a flat list of every non-null
                        // goods item across all gift groups, and parent holds the groups
                        // themselves.
                        CombinationEntity combinationEntity=new CombinationEntity();
                        List<GiftEntity.GoodsVosBean> child=new ArrayList<>();
                        for (int i = 0; i <list.size(); i++) {
                            GiftEntity giftEntity=list.get(i);
                            List<GiftEntity.GoodsVosBean> bean=giftEntity.getGoodsVos();
                            if(!CollectionUtils.isEmpty(bean)){
                                for (GiftEntity.GoodsVosBean g:bean) {
                                    if(g!=null){
                                        // Copies the group's rank icon onto each goods item, so an
                                        // item in the flat list still carries the icon of the
                                        // group it came from.
                                        g.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                                        child.add(g);
                                    }
                                }
                            }

                        }
                        combinationEntity.setChild(child);

                        //过滤掉[概率]为0的列表
                        List<GiftEntity> parent=new ArrayList<>();
                        // Walks the list backwards, so parent holds the kept groups in reverse
                        // response order. For example, groups A, B and C, with B at percent "0",
                        // give C then A.
                        for (int i = list.size()-1; i >=0; i--) {
                            GiftEntity entity=list.get(i);
                            // This is an exact text comparison, so a percent of "0.0" or null is
                            // kept.
                            if(!"0".equals(entity.getPercent())){
                                parent.add(entity);
                            }
                        }
                        combinationEntity.setParent(parent);
                        return combinationEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CombinationEntity>(mView,true,1) {
                    @Override
                    protected void onSuccess(CombinationEntity data) {
                        if (mView != null) {
                           List<GiftEntity.GoodsVosBean> child=new ArrayList<>();
                           // When either SPManager flag is on, replaces child with the items whose
                           // original price is below 5000. The parent list is left as it was.
                           if(SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                                for (GiftEntity.GoodsVosBean bean : data.getChild()) {
                                    String money = bean.getPriceOriginal();
                                    // A null or empty price counts as "0", so that item passes the
                                    // price check and is kept.
                                    money = TextUtils.isEmpty(money) ? "0" : money;
                                    if(SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                                        // For example, prices 4999.5 and 5000 keep only the first.
                                        // A non-numeric price throws here, inside onSuccess on the
                                        // main thread.
                                        if (Double.parseDouble(money) < 5000) {
                                            child.add(bean);
                                        }
                                    }else {
                                        child.add(bean);
                                    }
                                }
                                data.setChild(child);
                                mView.loadBoxList(data);
                            }else {

                                mView.loadBoxList(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void changeNotify(int id, int type) {
        // The returned string is ignored; only a successful response reaches notifyChange.
        dataManager.changeNotify(id, type)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView,1){
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                           mView.notifyChange();
                        }
                    }
                });
    }
}
