/*
 * Turns four view requests into calls on dataManager. Each call is wrapped in a DefaultObserver
 * registered through addObservable, and only successful answers are passed back to the view. Every
 * callback checks mView first, because the answer can arrive after the view has gone.
 */
package com.telvito.presenter;

import com.telvito.contract.WelfareFragContract;
import com.telvito.infos.EveryDayTaskGetAward;
import com.telvito.infos.SelectEveryDayTask;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Feeds the welfare tab: the sign-in row (punch clock data), the daily tasks, signing in and
 * claiming a task award.
 */
public class WelfareFragPresenter extends BasePresenter<WelfareFragContract.View> implements WelfareFragContract.Presenter {

    /**
     * Nothing is set here; dataManager is a field inherited from BasePresenter.
     */
    @Inject
    public WelfareFragPresenter() {
    }

    /**
     * The sign-in row at the top of the tab; the row scrolls to the current streak day.
     */
    @Override
    public void getBannerData() {
        addObservable(dataManager.getPunchClockData(), new DefaultObserver<ClockEntity>(mView) {
            @Override
            protected void onSuccess(ClockEntity data) {
                if (mView != null) {
                    // For example, 3 days in a row with isCanSignIn 1 gives label 3 and enabled
                    // true; any other isCanSignIn value gives enabled false.
                    mView.setLabel(data, data.getContinuousSignDays(), data.getIsCanSignIn() == 1);
                }
            }
        });
    }

    @Override
    public void getListData() {
        addObservable(dataManager.getSelectEveryDayTask(), new DefaultObserver<ArrayList<SelectEveryDayTask>>(mView) {
            @Override
            protected void onSuccess(ArrayList<SelectEveryDayTask> data) {
                if (mView != null) {
                    // The list is handed over as received, with no sorting or filtering.
                    mView.loadListData(data);
                }
            }
        });
    }

    @Override
    public void punchTheClock() {
        addObservable(dataManager.punchTheClock(), new DefaultObserver<PunchEntity>(mView, 1) {
            @Override
            protected void onSuccess(PunchEntity data) {
                if (mView != null) {
                    // Only success reaches the view here; failures are left to DefaultObserver.
                    mView.punchSuccessful(data);
                }
            }
        });
    }

    /**
     * Claims the award of a finished task; the view shows the award text and icon of that task.
     */
    @Override
    public void postPlayChess(SelectEveryDayTask task) {
        addObservable(dataManager.postDayTaskAward(task), new DefaultObserver<EveryDayTaskGetAward>(mView, 1) {
            @Override
            protected void onSuccess(EveryDayTaskGetAward data) {
                if (mView != null) {
                    // The answer is ignored: the view gets the same task that was passed in, which
                    // the anonymous observer captures.
                    mView.playChessSuccessful(task);
                }
            }
        });
    }
}
