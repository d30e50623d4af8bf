/*
 * Lists bean-exchange offers page by page and redeems a chosen one, showing the result in a coupon
 * dialog. Both methods build their request from getMap() and send it through addObservable.
 * Redeeming gift type "4" or "5" chains a second request for the target box before the dialog
 * opens.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RedeemCouponsContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.Map;

import javax.inject.Inject;

public class RedeemCouponsPresenter extends BasePresenter<RedeemCouponsContract.View> implements RedeemCouponsContract.Presenter {

    @Inject
    public RedeemCouponsPresenter() {
    }

    /**
     * Requests page pagerNo with a fixed size of 20; for example, pagerNo 2 sends pageNo "2" and
     * pageSize "20". Only the page's data list reaches setData, not the paging fields.
     */
    @Override
    public void getData(int pagerNo) {
        Map<String, String> map = getMap();
        map.put("pageNo", String.valueOf(pagerNo));
        map.put("pageSize", String.valueOf(20));

        addObservable(dataManager.getBeanExchangeList(map), new DefaultObserver<Paging<BeanExchangeListEntity>>(mView, 1) {
            @Override
            protected void onSuccess(Paging<BeanExchangeListEntity> data) {
                if (mView != null) {
                    mView.setData(data.getData());
                }
            }
        });
    }

    @Override
    public void getCoupons(BeanExchangeListEntity data) {
        Map<String, String> map = getMap();
        // The offer is identified by its id alone.
        map.put("id", String.valueOf(data.getId()));
        addObservable(dataManager.postExchangeById(map), new DefaultObserver<MhBeanExchangeEntity>(mView) {
            @Override
            protected void onSuccess(MhBeanExchangeEntity exchangeEntity) {
                // Any gift type other than "4" or "5" opens the dialog at once with the exchange
                // result.
                if (!exchangeEntity.getGiftType().equals("4") && !exchangeEntity.getGiftType().equals("5")) {
                    if (mView != null) {
                        mView.setCouponsDialog(data, exchangeEntity);
                    }
                } else {
                    // For types "4" and "5", the box named by boxId is fetched. Its id, name,
                    // icon, price and levelList are then written onto exchangeEntity, replacing
                    // its own id, so the dialog shows the box. The dialog opens only after this
                    // second request succeeds.
                    addObservable(dataManager.getTargetBox(exchangeEntity.getBoxId()), new DefaultObserver<CaseEntity>() {
                        @Override
                        protected void onSuccess(CaseEntity box) {
                            exchangeEntity.setId(box.getId());
                            exchangeEntity.setName(box.getName());
                            exchangeEntity.setIcon(box.getIcon());
                            exchangeEntity.setPrice(box.getPrice());
                            exchangeEntity.setLevelList(box.getLevelList());
                            if (mView != null) {
                                mView.setCouponsDialog(data, exchangeEntity);
                            }
                        }
                    });

                }
            }
        });
    }
}
