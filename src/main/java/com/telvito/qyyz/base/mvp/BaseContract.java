/*
 * Views and presenters meet only through these two interfaces: DaggerActivity and DaggerFragment
 * implement BaseView, and call attachView in onCreate and detachView in onDestroy on the presenter
 * they inject.
 */
package com.telvito.qyyz.base.mvp;

import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * The MVP base pair every screen contract extends: what any view can show while a request runs,
 * and how a presenter is tied to its view.
 */
public interface BaseContract {

    interface BaseView {

        /**
         * Shows a message; the screens also end the loading dialog with it.
         */
        void toast(String message);

        void toast(int message);

        /**
         * State changes: onLoad shows loading, onData shows content, onError shows the error state.
         */
        void onLoad();

        void onData();

        void onError();

        /**
         * Shows and hides the loading dialog.
         */
        void onShow();

        void onDismiss();

        /**
         * Called when the user asks to reload from the error state.
         */
        void onReload();

        void jumpToLogin();

        /**
         * Ties an Rx stream to the view's lifecycle, so it is disposed when the view ends.
         */
        <T> LifecycleTransformer<T> bindToLife();
    }

    /**
     * T ties each presenter to its screen's View interface, as each contract below does with its
     * own View.
     */
    interface BasePresenter<T extends BaseView> {

        void attachView(T view);

        void detachView();
    }
}
