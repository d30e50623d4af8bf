/*
 * A single mall goods page whose Presenter offers several ways to fetch goods: by type with a
 * startFb/endFb range, by type with sort and name, or by banner position. The View has one
 * setListData that takes the list and an add flag, plus a separate onErrors.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.List;

/**
 * Contract for one goods list page of the mall.
 */
public interface MallChildContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<MallListEntity> data, boolean add);

        void onErrors();

        /**
         * isOnClick is true when the user has no points data.
         */
        void loadPointData(boolean isOnClick);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData(String goodsTypeId, String pagerNumber, String startFb, String endFb);

        /**
         * This overload of getListData takes sort, goodName and a grid flag instead of the startFb
         * and endFb pair.
         */
        void getListData(String goodsTypeId, String pagerNumber, String sort, String goodName, boolean grid);

        void getBannerListData(String goodsTypeId, int position, String starFb, String endFb);

        void getData(String goodsTypeId, int pager, String startFb, String endFb);

        void getPointData();

        void addWish(String boxId, String brand, String goodsName, String type);
    }
}
