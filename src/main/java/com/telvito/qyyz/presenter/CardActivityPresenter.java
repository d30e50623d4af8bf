/*
 * Loads the card rule with one request and passes only its cardBagRule part to the
 * CardActivityContract view.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CardActivityContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.CardRuleEntity;

import javax.inject.Inject;

public class CardActivityPresenter extends BasePresenter<CardActivityContract.View> implements CardActivityContract.Presenter {

    @Inject
    public CardActivityPresenter() {
    }

    @Override
    public void getCardRelu() {
        // There is no onError override, so a failed request is handled only by DefaultObserver,
        // which is built with mView.
        addObservable(dataManager.getCardRule(), new DefaultObserver<CardRuleEntity>(mView) {
            @Override
            protected void onSuccess(CardRuleEntity data) {
                if (mView != null) {
                    // The view is updated only while mView is set; a response that arrives after
                    // that is discarded.
                    mView.setCardRelu(data.getCardBagRule());
                }
            }
        });
    }
}
