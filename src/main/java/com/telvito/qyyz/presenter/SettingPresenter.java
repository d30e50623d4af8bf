/*
 * Adds nothing to BasePresenter; its @Inject constructor lets Dagger supply it like the other
 * presenters.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.base.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of the about screen, which shows fixed text and requests nothing.
 */
public class SettingPresenter extends BasePresenter<BaseContract.BaseView> {

    @Inject
    public SettingPresenter() {
    }
}
