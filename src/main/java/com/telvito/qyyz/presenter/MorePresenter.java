/*
 * Fetches the box list for the given isIndex value and delivers it to the view, first dropping
 * costly boxes when either SPManager flag is on.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MoreContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MorePresenter extends BasePresenter<MoreContract.View>
    implements MoreContract.Presenter {

  @Inject
  public MorePresenter() {

  }

  @Override
  public void getBoxList(String isIndex) {
    // mView must be attached when this is called, because bindToLife is invoked on it directly.
    dataManager.getBox(isIndex).compose(mView.bindToLife())
        .compose(RxUtil.transformer()).subscribeOn(Schedulers.io())
        .map(boxEntities -> {
          // When isOppoOpen or isHuaweiOpen is true, only boxes priced under 200 pass: prices
          // "150", "200" and "350" keep just "150". Prices are read with Double.parseDouble, so a
          // null or non-numeric price throws and the stream ends in the observer's error path.
          if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
            ArrayList<BoxEntity> boxEntities1 = new ArrayList<>();
            for (BoxEntity boxEntity : boxEntities) {
              if (Double.parseDouble(boxEntity.getPrice()) < 200) {
                boxEntities1.add(boxEntity);
              }
            }
            return boxEntities1;
          }
          return boxEntities;
        })
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<BoxEntity>>(mView, true, 1) {
      @Override
      protected void onSuccess(List<BoxEntity> boxEntity) {
        if (mView != null) {
          mView.loadBoxList(boxEntity);
        }
      }
    });
  }
}
