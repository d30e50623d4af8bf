/*
 * Presenter for the wish pool list. It loads a page of wishes, deletes a selection and adds a new
 * wish, each time filling a parameter map from getMap and passing the data manager request with a
 * DefaultObserver to addObservable. Results go back to the view through setListData, onDelOk or
 * onAddOk, and an added wish also shows a toast.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WishContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.WishEntity;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class WishPresenter extends BasePresenter<WishContract.View>
        implements WishContract.Presenter {

    @Inject
    public WishPresenter() {
    }

    @Override
    public void getListData(int pagerNumber) {
        Map<String, String> map = getMap();
        // Both values are sent as strings, and the page size is fixed at 50.
        map.put("pageNo", pagerNumber + "");
        map.put("pageSize", "50");
        addObservable(dataManager.getWishPoolList(map), new DefaultObserver<Paging<WishEntity>>() {
            @Override
            protected void onSuccess(Paging<WishEntity> data) {
                // A null page or a detached view drops the result; only the page's data list
                // reaches the view.
                if (data != null && mView != null)
                    mView.setListData(data.getData());
            }
        });
    }

    @Override
    public void delItem(ArrayList<WishEntity> data) {
        Map<String, String> map = getMap();
        // Ids are joined with commas, the first one without a leading comma, so ids 3, 7 and 9
        // give "3,7,9". An empty list leaves idList as an empty string.
        String ids = "";
        for (WishEntity w : data
        ) {
            if (TextUtils.isEmpty(ids)) {
                ids = w.getId() + "";
            } else {
                ids += "," + w.getId();
            }
        }
        map.put("idList", ids);
        addObservable(dataManager.deleteWishPoolList(map), new DefaultObserver<String>(mView, true, 1) {
            @Override
            protected void onSuccess(String data) {
                mView.onDelOk();
            }
        });
    }

    @Override
    public void addItem(String boxId, String brand, String goodsName, String type) {
        Map<String, String> map = getMap();
        // boxId is put only when non-empty; brand, goods name and type are put as given.
        if (!TextUtils.isEmpty(boxId)) map.put("boxId", boxId);
        map.put("brand", brand);
        map.put("goodsName", goodsName);
        map.put("type", type);

        addObservable(dataManager.addWishPoolList(map), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.toast("您的心愿我们已经收到");
                    mView.onAddOk();
                }
            }
        });
    }
}
