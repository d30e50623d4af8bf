/*
 * One request and one answer: getCardRelu on the presenter, and setCardRelu with a string on the
 * view.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * Contract for the card bag screen, which shows the card rule text.
 */
public interface CardActivityContract {

    interface View extends BaseContract.BaseView {
        void setCardRelu(String relu);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCardRelu();
    }
}
