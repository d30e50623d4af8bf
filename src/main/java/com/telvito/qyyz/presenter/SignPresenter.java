/*
 * Loads the sign-in screen and records a sign-in. getPunchClockData changes threads three times.
 * Label values are given to the view on the main thread. The award list is turned into typed list
 * items on the io scheduler. The finished list is delivered back on the main thread. punchTheClock
 * sends one request and passes the result to the view. Both methods call mView.bindToLife() while
 * building the chain, so the view must be attached.
 */
package com.telvito.qyyz.presenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SignContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.SignEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignPresenter extends BasePresenter<SignContract.View> implements SignContract.Presenter {
    @Inject
    public SignPresenter() {
    }

    /**
     * A single ClockEntity feeds two view calls in order. setLabel runs first, from doOnNext, and
     * loadClockData runs second, with the mapped list.
     */
    @Override
    public void getPunchClockData() {
        dataManager.getPunchClockData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ClockEntity>() {
                    @Override
                    public void accept(ClockEntity clockEntity) throws Throwable {
                        if (mView != null) {
                            // The streak count is turned into a String by joining it with "". The
                            // sign-in flag is true only when getIsCanSignIn() equals exactly 1.
                            mView.setLabel(clockEntity, "" + clockEntity.getContinuousSignDays(), clockEntity.getIsCanSignIn() == 1);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<ClockEntity, List<SignMultipleEntity>>() {
                    // This runs on the io scheduler because of the observeOn just before it, so
                    // building the list does not hold up the main thread.
                    @Override
                    public List<SignMultipleEntity> apply(ClockEntity clockEntity) throws Throwable {
                        // If the award list is null or empty the result stays empty, and
                        // loadClockData receives an empty list.
                        List<SignMultipleEntity> data = new ArrayList<>();
                        List<SignEntity> mhSignAwardRes = clockEntity.getMhSignAwardRes();
                        if (CollectionUtils.isNotEmpty(mhSignAwardRes)) {
                            int listSize = mhSignAwardRes.size();
                            // item types: 0 = weekly day, 1 = longer-period day, 2 = final reward
                            switch (listSize) {
                                // With seven entries, indices 0 to 5 become type 0 and index 6
                                // becomes type 2.
                                case 7:
                                    for (int i = 0; i < mhSignAwardRes.size(); i++) {
                                        if (i == listSize - 1) {
                                            data.add(new SignMultipleEntity(2, mhSignAwardRes.get(i)));
                                        } else {
                                            data.add(new SignMultipleEntity(0, mhSignAwardRes.get(i)));
                                        }
                                    }
                                    break;
                                // With 14 or 31 entries, all but the last become type 1 and the
                                // last becomes type 2. For example, 14 entries give 13 type-1
                                // items followed by 1 type-2 item.
                                case 14:
                                case 31:
                                    for (int i = 0; i < mhSignAwardRes.size(); i++) {
                                        if (i == listSize - 1) {
                                            data.add(new SignMultipleEntity(2, mhSignAwardRes.get(i)));
                                        } else {
                                            data.add(new SignMultipleEntity(1, mhSignAwardRes.get(i)));
                                        }
                                    }
                                    break;
                                // Any other size is mapped the same way as 14 and 31. A list with
                                // one entry yields only a single type-2 item, because index 0 is
                                // also the last index.
                                default:
                                    for (int i = 0; i < mhSignAwardRes.size(); i++) {
                                        if (i == listSize - 1) {
                                            data.add(new SignMultipleEntity(2, mhSignAwardRes.get(i)));
                                        } else {
                                            data.add(new SignMultipleEntity(1, mhSignAwardRes.get(i)));
                                        }
                                    }
                                    break;
                            }
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<SignMultipleEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<SignMultipleEntity> data) {
                        if (mView != null) {
                            mView.loadClockData(data);
                        }
                    }
                });
    }

    /**
     * Sends the sign-in request and passes the returned PunchEntity to punchSuccessful. Errors are
     * left to DefaultObserver.
     */
    @Override
    public void punchTheClock() {
        dataManager.punchTheClock()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PunchEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(PunchEntity punchEntity) {
                        if (mView != null) {
                            mView.punchSuccessful(punchEntity);
                        }
                    }
                });
    }
}
