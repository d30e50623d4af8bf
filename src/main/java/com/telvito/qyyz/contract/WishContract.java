/*
 * The wish pool presenter loads a page by number, deletes a list of wishes or adds one from four
 * strings. The view gets each page through setListData and bare callbacks for delete and add.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.WishEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the wish pool list.
 */
public interface WishContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<WishEntity> data);

        void onDelOk();

        void onAddOk();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData(int pagerNumber);

        void delItem(ArrayList<WishEntity> data);

        void addItem(String boxId, String brand, String goodsName, String type);
    }
}
