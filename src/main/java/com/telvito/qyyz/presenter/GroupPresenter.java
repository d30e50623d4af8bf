/*
 * Loads group activity lists, one box's goods breakdown and one group's award list for a group
 * view. The list and box requests run on the io scheduler, pass through a map step that filters
 * items by price when either SPManager flag is set, and deliver on the main thread. Request
 * parameters come from getMap as string maps, and both list calls ask for 20 rows per page.
 * Results reach the view through its setter methods, mostly behind a null check on mView.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.GroupContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GroupPresenter extends BasePresenter<GroupContract.View> implements GroupContract.Presenter{

    @Inject
    public GroupPresenter() {}

    @Override
    public void getGroupListData(int index,  String type) {
        // getMap supplies the base parameters; the page number, a fixed page size of 20 and the
        // type filter are added to them as strings.
        Map<String, String> map = getMap();
        map.put("pageNo", String.valueOf(index));
        map.put("pageSize", String.valueOf(20));
        map.put("type", type);
        dataManager.getGroupListData(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<Paging<MhGroupActivityVo>, List<MhGroupActivityVo>>() {
                    @Override
                    public List<MhGroupActivityVo> apply(Paging<MhGroupActivityVo> mhGroupActivityVoPaging) throws Throwable {
                        // With either flag set, only activities whose original price parses below
                        // 200 are kept, so 199.5 passes and 200 does not; otherwise the page's
                        // data passes through unchanged.
                        if(SPManager.isOppoOpen() || SPManager.isHuaweiOpen()){
                                ArrayList<MhGroupActivityVo> objects = new ArrayList<>();
                                for(MhGroupActivityVo entity : mhGroupActivityVoPaging.getData()){
                                    //原价需小于200
                                    if (Double.parseDouble(entity.getGroupBoxOriginalPrice()) < 200){
                                        objects.add(entity);
                                    }
                                }
                                return objects;
                        }
                        return mhGroupActivityVoPaging.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<MhGroupActivityVo>>(mView) {
                    @Override
                    protected void onSuccess(List<MhGroupActivityVo> data) {
                        if(mView != null) {
                            List<MhGroupActivityVo> datas = data;
                            // On page 1 a blank MhGroupActivityVo with index 1 is put at position
                            // 0 ahead of the real rows, so the view gets one extra leading item;
                            // later pages are passed on as they are.
                            if (index == 1 && datas != null) {
                                MhGroupActivityVo entity = new MhGroupActivityVo();
                                entity.setIndex(1);
                                datas.add(0, entity);
                            }
                            mView.setGroupListData(datas);
                        }
                    }
                });
    }

    @Override
    public void getMyGroupListData(int index, String joinType) {
        Map<String, String> map = getMap();
        map.put("pageNo", String.valueOf(index));
        map.put("pageSize", String.valueOf(20));
        map.put("joinType", joinType);
        // Unlike getGroupListData, this applies no price filter and adds no leading item; the
        // page's data goes straight to the view.
        addObservable(dataManager.getMyGroupListData(map), new DefaultObserver<Paging<MhGroupActivityVo>>() {
            @Override
            protected void onSuccess(Paging<MhGroupActivityVo> data) {
                if(mView != null)
                    mView.setGroupListData(data.getData());
            }
        });
    }

    @Override
    public void getBoxList(int boxId) {
        dataManager.getRushList(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<GiftEntity>, CombinationEntity>() {
                    @Override
                    public CombinationEntity apply(List<GiftEntity> list) throws Throwable {
                        // The flat list is split in two: child gathers the goods items of every
                        // group in list order, and parent holds the groups themselves.
                        CombinationEntity entity = new CombinationEntity();
                        List<GiftEntity.GoodsVosBean> child = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++){
                            GiftEntity item = list.get(i);
                            List<GiftEntity.GoodsVosBean> goodsVos = item.getGoodsVos();
                            // A group with no goods adds nothing to child but can still appear in
                            // parent below.
                            if (CollectionUtils.isEmpty(goodsVos)){
                                continue;
                            }
                            for(GiftEntity.GoodsVosBean bean : goodsVos){
                                if (bean != null) {
                                    String priceOriginal = bean.getPriceOriginal();
                                    // A missing original price counts as 0, so it always passes
                                    // the 5000 check.
                                    if (TextUtils.isEmpty(priceOriginal)){
                                        priceOriginal = "0";
                                    }
                                    // Every non-null item gets its group's rank icon, even one the
                                    // price check then leaves out.
                                    bean.setPrizeRankIcon(item.getPrizeRankIcon());
                                    // With either flag set, goods priced 5000 or more are dropped,
                                    // so 4999 is kept and 5000 is not; otherwise every non-null
                                    // item is kept.
                                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()){
                                        if (Double.parseDouble(priceOriginal) < 5000){
                                            child.add(bean);
                                        }
                                    }else {
                                        child.add(bean);
                                    }
                                }
                            }
                        }
                        entity.setChild(child);
                        List<GiftEntity> parent = new ArrayList<>();
                        // parent is filled from the last group to the first and skips groups whose
                        // percent is exactly the string 0; groups A(10), B(0), C(5) give parent
                        // [C, A].
                        for (int k = list.size() - 1; k >= 0; k--) {
                            GiftEntity o = list.get(k);
                            if("0".equals(o.getPercent()))
                                continue;
                            parent.add(o);
                        }
                        entity.setParent(parent);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CombinationEntity>(mView, true, 1) {
                    @Override
                    protected void onSuccess(CombinationEntity data) {
                        if(mView != null)
                            mView.loadBoxList(data);
                    }
                });
    }

    @Override
    public void getAwardList(MhGroupActivityVo data, boolean types) {
        Map<String, String> map = getMap();
        // Only the activity id is sent; the data object and the types flag are handed back to the
        // view with the award list.
        map.put("groupActivityId", data.getId());
        addObservable(dataManager.getGroupAwardList(map), new DefaultObserver<List<GroupAwardListEntity>>() {
            @Override
            protected void onSuccess(List<GroupAwardListEntity> d) {
                mView.awardList((ArrayList) d, data, types);
            }
        });
    }
}
