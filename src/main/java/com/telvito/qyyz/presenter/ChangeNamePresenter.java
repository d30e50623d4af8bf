/*
 * Updates the user's nickname and avatar. A nickname change takes one request and then updates the
 * UserManager cache and the view. An avatar change takes two steps: the local file is first
 * uploaded through AliyunUploadFile, which is wrapped in an Observable so that addObservable
 * manages it; only when the upload succeeds is the resulting path posted to the server, and only
 * when that second request succeeds are the cache and the view updated.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ChangeNameContract;
import com.telvito.qyyz.core.http.AliyunUploadFile;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import java.util.Map;

import javax.inject.Inject;

public class ChangeNamePresenter extends BasePresenter<ChangeNameContract.View> implements ChangeNameContract.Presenter {

    @Inject
    public ChangeNamePresenter() {
    }

    @Override
    public void postName(String name) {
        Map<String, String> map = getMap();
        map.put("nickName", name);
        addObservable(dataManager.postUpDateNickname(map), new DefaultObserver<String>(mView,  true, 1) {

            @Override
            protected void onSuccess(String data) {
                // The cached name is set before the mView check, so it changes even when no view
                // is attached.
                UserManager.getInstance().setUserName(name);
                if (mView != null) {
                    mView.setName(name);
                }
            }
        });
    }

    @Override
    public void postHeaderUrl(LocalMedia headerUrl) {
        LogUtils.d(" --- "+new Gson().toJson(headerUrl));
        // The upload is started inside subscribeActual, so it begins only when addObservable
        // subscribes to this Observable.
        addObservable(new Observable<BaseResponse<String>>() {
            @Override
            protected void subscribeActual(Observer<? super BaseResponse<String>> observer) {
                new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                    @Override
                    public void UploadSuccess(LocalMedia url) {
                        BaseResponse<String> stringBaseResponse = new BaseResponse<>();
                        stringBaseResponse.setData(url.getPath());
                        // The uploaded file's path is placed in the response's data field, and it
                        // reaches onSuccess below as data.
                        observer.onNext(stringBaseResponse);
                    }

                    @Override
                    public void Uploaddefeated(String error) {
                        // An upload failure goes to onError with the error text, so the
                        // header-update request below is never sent.
                        observer.onError(new Throwable(error));
                    }
                }).upload(headerUrl);
            }
        }, new DefaultObserver<String>(mView,  true, 1) {
            @Override
            protected void onSuccess(String data) {
                Map<String, String> map = getMap();
                // The path returned by the upload is sent here, not the local LocalMedia passed
                // into postHeaderUrl.
                map.put("headerUrl", data);
                addObservable(dataManager.postUpDateHeaderUrl(map), new DefaultObserver<String>(mView,  true, 1) {
                    @Override
                    protected void onSuccess(String result) {
                        // The cache and the view receive data, the uploaded path from the outer
                        // callback; result, the reply to the update request, is not used.
                        UserManager.getInstance().setHeaderUrl(data);
                        if (mView != null) {
                            mView.setHeaderUrl(data);
                        }
                    }
                });
            }
        });
    }
}
