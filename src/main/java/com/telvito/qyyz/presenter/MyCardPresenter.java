/*
 * Drives the card screen: getListData requests one page of cards for a status value, and
 * getTargetBox looks up a single box by id; both report their results back to the view.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MyCardContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class MyCardPresenter extends BasePresenter<MyCardContract.View>
    implements MyCardContract.Presenter {

  @Inject
  public MyCardPresenter() {

  }

  @Override
  public void getListData(String pagerNumber, String type) {
    // getMap supplies the base request parameters, and status, page number and a fixed page size
    // of 50 are added on top.
    Map<String, String> map = getMap();
    map.put("status", type);
    map.put("pageNo", pagerNumber);
    map.put("pageSize", "50");
    addObservable(dataManager.getCardList(map), new DefaultObserver<Paging<MyCardEntity>>(mView, true) {
      @Override
      protected void onSuccess(Paging<MyCardEntity> plainsEntities) {
        if (mView != null) {
          mView.setListData(plainsEntities.getData());
        }
      }

      @Override
      public void onError(Throwable e) {
        // The observer's default error handling runs before the view receives the message text.
        super.onError(e);
        if (mView != null) {
          mView.onError(e.getMessage());
        }
      }
    });
  }

  @Override
  public void getTargetBox(String boxId) {
    // boxId is parsed with Integer.parseInt before any request is made: "12" becomes 12, while a
    // non-numeric id throws NumberFormatException to the caller.
    dataManager.getTargetBox(Integer.parseInt(boxId)).compose(mView.bindToLife())
        .compose(RxUtil.transformer()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
      @Override
      protected void onSuccess(CaseEntity caseEntity) {
        if (mView != null) {
          mView.getTargetBox(caseEntity);
        }
      }
    });
  }
}
