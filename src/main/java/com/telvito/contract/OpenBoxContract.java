/*
 * Pairs each presenter request with one view callback: banners, the box list, the box types, and
 * the card and coupon counts.
 */
package com.telvito.contract;

import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.List;

/**
 * MVP contract for the home box screen (banners, box types, box list, coupon and card counts).
 */
public interface OpenBoxContract {
    interface View extends BaseContract.BaseView {
        void loadBannerData(HomeBannerBean data);

        void loadBoxList(List<BoxEntity> data);

        void loadBoxTypeList(List<BoxTypeListBean> data);

        /**
         * The card count comes first and the coupon count second.
         */
        void setCount(int card, int coupon);
    }

    interface Presenter extends BaseContract.BasePresenter<OpenBoxContract.View> {
        void getBannerData();

        /**
         * isIndex is passed as text, not as a boolean.
         */
        void getBoxList(String isIndex);

        void getBoxTypeList();

        void getCount();
    }
}
