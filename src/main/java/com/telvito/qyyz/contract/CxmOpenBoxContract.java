/*
 * The presenter has start and stop pairs for the time and for two kinds of tick. The view starts
 * and stops the carousel, and stopScroll comes in two forms: with the drawn goods, and with none.
 * Errors reach the view either as a string through onError(String) or through the inherited
 * onError.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * Contract for the box opening screen: the goods carousel, the countdown and the opening itself.
 */
public interface CxmOpenBoxContract {

    interface View extends BaseContract.BaseView {
        void showListData(List<GiftEntity.GoodsVosBean> data);

        void loadTargetBox(CaseEntity data, int cont);

        /**
         * image is the drawable of the countdown digit.
         */
        void setImage(int image);

        /**
         * Stops the carousel on the goods that was drawn.
         */
        void stopScroll(CxmOpenBoxEntity.GoodsListDTO data);

        void stopScroll();

        void starScroll();

        void back();

        void onError(String s);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Takes the screen's Activity together with the box data.
         */
        void getBoxList(CxmOpenBoxData mDatas, Activity activity);

        void getCardBoxId(boolean moreOpen);

        void getTargetBox(int cont);

        void starTime();

        void stopTime();

        void openBox();

        /**
         * againOpenBox takes an int type, while repeatOpenBox2to1 takes a boolean; openBox takes
         * no argument.
         */
        void againOpenBox(int type);

        void repeatOpenBox2to1(boolean isWan);

        void stopScroll();

        void tickLowStar();

        void tickLowStop();

        void tickLongStar();

        void tickLongStop();
    }
}
