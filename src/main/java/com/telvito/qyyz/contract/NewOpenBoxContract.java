/*
 * The Presenter both sends the open, redraw, sell and 2-to-1 requests and drives the screen's
 * timers and effects through paired star and stop calls for tick, click, winning and time. The
 * View has stopTime, setImage and towSecond callbacks for the countdown, and openBox and openReBox
 * for results that may carry a redraw card.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.widget.SVGAImageViewS;

import java.util.List;

/**
 * Contract for opening a box with the countdown, redraw cards and the 2-to-1 exchange.
 */
public interface NewOpenBoxContract {

    interface View extends BaseContract.BaseView {
        void loadBoxList(List<GiftEntity.GoodsVosBean> data);

        void onError(String msg);

        /**
         * number is 1 or 2 when the result carries a redraw card (card is then that card), 0
         * otherwise.
         */
        void openBox(OrderBoxEntity data, int number, OrderBoxEntity card);

        /**
         * Takes the same arguments as openBox, and number and card are read the same way.
         */
        void openReBox(OrderBoxEntity data, int number, OrderBoxEntity card);

        void showReBtn(int cardType);

        void onSellGoodsData(String idtag);

        void clickError();

        void stopTime();

        /**
         * image is the drawable of the countdown digit.
         */
        void setImage(int image);

        void towSecond();

        void loadTargetBox(CaseEntity data, int cont);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBoxList(String id, boolean demo);

        void openBox(String id, String orderId, boolean isRePumping, int index);

        void getCardBoxId(String boxId);

        void sellGoodsData(String orderId, String idtag, String boxId);

        void repeatOpenBox(String id, String orderID, String idtag, int index);

        /**
         * Unlike repeatOpenBox, this takes the cancelled card id and the new card id plus an
         * isMultiOpen flag, in place of an order id and an index.
         */
        void repeatOpenBox2to1(String id, String cancelCardId, String cardId, String idtag, boolean isMultiOpen);

        void tickLongStar();

        void tickLongStop();

        /**
         * This is the only star call that takes an argument, the SVGAImageViewS.
         */
        void clickStar(SVGAImageViewS viewS);

        void clickStop();

        void tickLowStar();

        void tickLowStop();

        void starTime();

        void stopTime();

        void towSecond();

        /**
         * Takes an Activity, which no other Presenter method here does.
         */
        void show2to1(Activity activity);

        void getTargetBox(int boxId, int cont);

        void winningStar();

        void winningStop();
    }
}
