/*
 * Requests a page of MatchEntity history notices from the DataManager and hands that page to the
 * attached view.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MatchContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MatchPresenter extends BasePresenter<MatchContract.View>
    implements MatchContract.Presenter {

  @Inject
  public MatchPresenter() {

  }

  @Override
  public void getHistoryNotice(int isApp, int limit) {
    // mView is dereferenced here for bindToLife, so a view must be attached when this is called;
    // the work is subscribed on the io scheduler and the result is observed on the main thread.
    dataManager.getHistoryNotice(isApp, limit)
        .compose(mView.bindToLife())
        .compose(RxUtil.transformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<Paging<MatchEntity>>(mView, true, 1) {
          @Override
          protected void onSuccess(Paging<MatchEntity> tPaging) {
            // The view may be gone by the time the response arrives, so it is checked again.
            if (mView != null) {
              mView.loadHistoryNotice(tPaging);
            }
          }
        });
  }
}
