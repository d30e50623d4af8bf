/*
 * The Presenter loads the user data and treasure and commits a feedback sheet with a name, phone
 * and content. The View has setters for user, order and treasure data, setEmpty for a logged-out
 * user, onErrors, and commitState with no data.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

/**
 * Contract for the user tab and the box cabinet: user data, treasure counts and feedback.
 */
public interface SettingFragmentContract {

    interface View extends BaseContract.BaseView {
        void setUserData(LoginEntity data);

        /**
         * The user is logged out.
         */
        void setEmpty();

        void onErrors();

        void setOrderData(ByGoodsContEntity data);

        void setUserTreasure(TreasureEntity entity);

        void commitState();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUserData();

        void getUserTreasure();

        void commitSheet(String name, String phone, String content);
    }
}
