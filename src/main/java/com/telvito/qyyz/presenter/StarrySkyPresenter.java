/*
 * Backs the starry-sky screen. getListData loads the relation record, flattens its task lists into
 * one list with header rows for the view, and caches the record in mData. clickOnClick needs that
 * cache: it requests a lottery result and turns the winning chest's index in mData's chests into a
 * row and slot for mView.openBox. getRule fetches rule text. Before getListData succeeds,
 * clickOnClick only shows a toast.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StarrySkyContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.LotteryEntity;
import com.telvito.qyyz.entity.RelationEntity;
import com.telvito.qyyz.utils.Util;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StarrySkyPresenter extends BasePresenter<StarrySkyContract.View> implements StarrySkyContract.Presenter {

    /**
     * Null until the first successful getListData. It is set only while mView is attached.
     */
    RelationEntity mData = null;

    @Inject
    public StarrySkyPresenter() {

    }

    @Override
    public void getListData() {
        // Rows are built in this order: header taskType "0", each everyday task, header "1", each
        // daily task, then header "2" with nothing after it. Type 0 marks a header and 1 marks a
        // task, and tasks from data are changed in place. For example, 2 everyday and 3 daily
        // tasks give 1+2+1+3+1 = 8 rows.
        addObservable1(dataManager.getRelation(), data -> {
            ArrayList<RelationEntity.ChestsDTO> chestsDTOS = new ArrayList<>();
            RelationEntity.ChestsDTO heads = new RelationEntity.ChestsDTO();
            heads.setType(0);
            heads.setTaskType("0");
            chestsDTOS.add(heads);
            for (RelationEntity.ChestsDTO task : data.getEverydayTasks()) {
                task.setType(1);
                chestsDTOS.add(task);
            }
            heads = new RelationEntity.ChestsDTO();
            heads.setType(0);
            heads.setTaskType("1");
            chestsDTOS.add(heads);
            for (RelationEntity.ChestsDTO task : data.getDailyTasks()) {
                task.setType(1);
                chestsDTOS.add(task);
            }
            heads = new RelationEntity.ChestsDTO();
            heads.setType(0);
            heads.setTaskType("2");
            chestsDTOS.add(heads);
            data.setListData(chestsDTOS);
            return data;
        }, new DefaultObserver<RelationEntity>(mView, 1) {
            @Override
            protected void onSuccess(RelationEntity data) {
                if (mView != null) {
                    mData = data;
                    mView.setListData(data);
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

    @Override
    public void clickOnClick() {
        if (mData == null) {
            if (mView != null) {
                mView.toast("数据加载中...");
            }
            return;
        }
        // The fast-click check comes after the null guard, so taps during loading always show the
        // toast.
        if (Util.isFastClick(1500)) return;
        addObservable1(dataManager.getLottery(), new Function<LotteryEntity, LotteryEntity>() {
            @Override
            public LotteryEntity apply(LotteryEntity lotteryEntity) throws Throwable {
                // Every chest whose chestId equals the result's id is processed, so with duplicate
                // ids the last match sets position and index. With no match, the entity keeps the
                // position and index it arrived with.
                final List<RelationEntity.ChestsDTO> chests = mData.getChests();
                for (int i = 0; i < chests.size(); i++) {
                    RelationEntity.ChestsDTO chestsDTO = chests.get(i);
                    if (lotteryEntity.getChestId().equals(chestsDTO.getChestId())) {
                        // 将宝箱下标映射为所在行及其显示位置
                        int position = 0;
                        // Indices 0-3 are row 0, 4-6 are row 1, and 7 or more are row 2.
                        if (i < 4) {
                            position = 0;
                        } else if (i < 7) {
                            position = 1;
                        } else {
                            position = 2;
                        }
                        lotteryEntity.setPosition(position);
                        int index = i;
                        switch (position) {
                            case 0:
                                // Row 0 swaps 2 and 3, then adds 4: chest 0→4, 1→5, 2→7, 3→6.
                                if (i == 2) {
                                    index = 3;
                                } else if (i == 3) {
                                    index = 2;
                                }
                                lotteryEntity.setIndex(index + 4);
                                break;
                            case 1:
                                // Row 1 only ever sees i of 4, 5 or 6. Adding 3 gives 4→3, 5→5,
                                // 6→4.
                                if (i != 4) {
                                    if (i == 5) {
                                        index = 2;
                                    } else {
                                        index = 1;
                                    }
                                } else {
                                    index = 0;
                                }
                                lotteryEntity.setIndex(index + 3);
                                break;
                            case 2:
                                // Every chest from index 7 on gets index 0.
                                lotteryEntity.setIndex(0);
                                break;
                        }
                    }
                }

                return lotteryEntity;
            }
        }, new DefaultObserver<LotteryEntity>(mView, 1) {
            @Override
            protected void onSuccess(LotteryEntity data) {
                if (mView != null) {
                    mView.openBox(data);
                }
            }
        });
    }

    @Override
    public void getRule() {
        // There is no onError override, so failures get only DefaultObserver's own handling.
        addObservable(dataManager.getStarRule(), new DefaultObserver<String>(mView, 1) {

            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.setRule(data);
                }
            }
        });
    }
}
