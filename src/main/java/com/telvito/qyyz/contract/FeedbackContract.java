/*
 * A single submission: commitSheet sends the form fields and a type, and the view gets commitState
 * with one boolean.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

import java.util.List;

/**
 * Contract for the feedback form.
 */
public interface FeedbackContract {

    interface View extends BaseContract.BaseView {
        void commitState(boolean b);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * files are the urls of the uploaded pictures.
         */
        void commitSheet(String customer, String contact, String text, String orderNo, List<String> files, String type);
    }
}
