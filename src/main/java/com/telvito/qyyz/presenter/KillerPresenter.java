/*
 * Fetches the duration list for KillerContract.View and sends it to one of two view callbacks,
 * chosen by the caller's type argument. The request runs on the io scheduler and is delivered on
 * the main thread, tied to the view by bindToLife.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.KillerContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.DurationEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class KillerPresenter extends BasePresenter<KillerContract.View> implements KillerContract.Presenter {

    @Inject
    public KillerPresenter() {
    }


    @Override
    public void getDurationData(final int type) {
        // The view must be attached when this is called, because bindToLife is read while the
        // chain is built.
        dataManager.getDurationData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<DurationEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<DurationEntity> data) {
                        if (mView != null) {
                            // Only type 1 goes to loadDurationData1; any other value, such as 0 or
                            // 2, goes to loadDurationData.
                            if (type == 1) {
                                mView.loadDurationData1(data);
                            } else {
                                mView.loadDurationData(data);

                            }
                        }
                    }
                });
    }
}
