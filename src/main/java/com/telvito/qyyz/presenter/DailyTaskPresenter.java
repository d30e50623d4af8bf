/*
 * Drives a daily task screen: it fetches the activity list, reports a played task and claims a
 * chess award, each through addObservable. A successful task report reloads the whole list. The
 * two posting methods share one throttle timestamp, so their calls limit each other.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.DailyTaskContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.ChessAwardEntity;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;

import javax.inject.Inject;

public class DailyTaskPresenter extends BasePresenter<DailyTaskContract.View>
        implements DailyTaskContract.Presenter {
    /**
     * Millisecond time of the last accepted post, shared by postPlayChess and postChessAward;
     * starting at 0 lets the first post through.
     */
    long time = 0;

    @Inject
    public DailyTaskPresenter() {
    }

    @Override
    public void getListData() {
        addObservable(dataManager.getActivityList(), new DefaultObserver<MhChessCombinationVoEntity>(mView) {
            @Override
            protected void onSuccess(MhChessCombinationVoEntity data) {
                if (mView != null) {
                    mView.showListData(data);
                }
            }
        });
    }

    @Override
    public void postPlayChess(MhChessCombinationVoEntity.ActivityTaskVoListDTO userId) {
        long l = System.currentTimeMillis();
        // Posts closer than 1500 ms to the last accepted one are dropped silently: with time at
        // 10000, a call at 11200 is ignored, while one at 11600 is sent and moves time to 11600.
        if (l - time > 1500) {
            time = l;
            addObservable(dataManager.postPlayChess(userId), new DefaultObserver<String>(mView) {
                // The returned string is ignored; success only triggers getListData so the list
                // shows the task's new state.
                @Override
                protected void onSuccess(String data) {
                    //去完成任务
                    getListData();
                }
            });
        }

    }

    @Override
    public void postChessAward(MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO ds) {
        long l = System.currentTimeMillis();
        if (l - time > 1500) {
            time = l;
            addObservable(dataManager.postChessAward(ds), new DefaultObserver<ChessAwardEntity>(mView) {
                @Override
                protected void onSuccess(ChessAwardEntity data) {
                    // An empty message means the claim succeeded; the dialog uses the icon from
                    // the response but the text from the item ds passed in, and a non-empty
                    // message is toasted instead.
                    if (TextUtils.isEmpty(data.getMsg())) {
                        //奖励logo 和 奖励名称 展示弹框
                        if (mView != null) {
                            mView.showReward(data.getAwardDialogIcon(), ds.getAwardDialogText());
                        }
                    } else {
                        //领取失败
                        mView.toast(data.getMsg());
                    }
                }
            });
        }

    }
}
