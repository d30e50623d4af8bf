/*
 * Presenter for the web view screen, where each method asks the data manager for one piece of
 * remote data and hands the result to the view. getPlayInstructions and getConfig build the RxJava
 * chain inline: they tie it to the view's lifecycle with bindToLife, run the request on the io
 * scheduler and deliver on the main thread. The other two methods pass the request and an observer
 * to the base class through addObservable. Each success callback reaches the view only if mView is
 * still non-null when it fires.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WebContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class WebPresenter extends BasePresenter<WebContract.View>
        implements WebContract.Presenter {

    @Inject
    public WebPresenter() {
    }

    @Override
    public void getPlayInstructions() {
        // mView is dereferenced here while the chain is built, so the view must be attached when
        // this is called; the null check in onSuccess only guards the later callback.
        dataManager.getPlayInstructions()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView,true) {

                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null) {
                            mView.loadPlayInstructions(data);
                        }
                    }
                });
    }

    @Override
    public void getConfig() {
        // Same chain as getPlayInstructions, so the same precondition holds: mView must be
        // non-null at call time for bindToLife to run.
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView,true) {

                    @Override
                    protected void onSuccess(ConfigEntity data) {
                        if (mView != null) {
                            mView.loadConfig(data);
                        }
                    }

                });
    }


    @Override
    public void getStarryNotice() {
        addObservable(dataManager.getStarRule(), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if ( mView != null) {
                    // Newlines become <br/> tags so the line breaks survive when the text is shown
                    // as HTML, e.g. "a\nb" becomes "a<br/>b"; the result reuses the
                    // play-instructions view callback.
                    mView.loadPlayInstructions(data.replace("\n", "<br/>") );
                }
            }
        });
    }
    @Override
    public void getNoticeDetails(String ids){
        // The content id is added under the key contentId to the base parameter map from getMap.
        Map<String, String> map = getMap();
        map.put("contentId",ids);
        addObservable(dataManager.getNoticeDetails(map),new DefaultObserver<NoticeDetailsEntity>() {
            @Override
            protected void onSuccess(NoticeDetailsEntity noticeDetailsEntity) {
                if (mView != null) {
                    mView.setNoticeDetails(noticeDetailsEntity);
                }
            }
        });
    }

}
