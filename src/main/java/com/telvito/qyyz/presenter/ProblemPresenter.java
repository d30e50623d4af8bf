/*
 * Fetches the problem list from the server, keeps a copy in a LitePal table and falls back to that
 * copy when the request fails. On success, doOnNext replaces the stored rows and the view then
 * receives the list. On error, a second chain reads every stored row on the io thread and shows
 * them if there are any.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProblemContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ProblemEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;

public class ProblemPresenter extends BasePresenter<ProblemContract.View> implements ProblemContract.Presenter {
    @Inject
    public ProblemPresenter() {
    }

    @Override
    public void getListData() {
        dataManager.getProblemList()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<List<ProblemEntity>>() {
                    @Override
                    public void accept(List<ProblemEntity> problemEntities) throws Throwable {
                        // Only a non-empty response replaces the stored rows. An empty server list
                        // leaves the earlier rows in place while the view still receives the empty
                        // list.
                        if(problemEntities.size() > 0){
                            // Deleting before saving keeps rows from piling up as duplicates
                            // across refreshes.
                            LitePal.deleteAll(ProblemEntity.class);
                            for (ProblemEntity problemEntity : problemEntities) {
                                problemEntity.save();
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<ProblemEntity>>() {
                    @Override
                    protected void onSuccess(List<ProblemEntity> data) {
                        if(mView != null) mView.setListData(data);
                    }

                    // This override does not call super.onError itself. Base error handling is
                    // reached only through the inner observer, and not at all when mView is
                    // already null.
                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            // Fall back to the locally cached list
                            Observable.just("")
                                    .subscribeOn(Schedulers.io())
                                    .map(new Function<String, List<ProblemEntity>>() {
                                        @Override
                                        public List<ProblemEntity> apply(String s) throws Throwable {
                                            return LitePal.findAll(ProblemEntity.class);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DefaultObserver<List<ProblemEntity>>() {
                                        @Override
                                        protected void onSuccess(List<ProblemEntity> data) {
                                            if(mView != null){
                                                if(data.size() == 0) {
                                                    // The cache is empty, so the original network error
                                                    // goes to the base handler, which here is the inner
                                                    // observer's superclass.
                                                    super.onError(e);
                                                }else{
                                                    mView.setListData(data);
                                                    // Cached rows were shown, and a new Throwable is
                                                    // passed to the base handler in place of e, so the
                                                    // original error is not handed on.
                                                    super.onError(new Throwable(""));
                                                }
                                            }else{
                                                // The view went away during the cache read, so only
                                                // the original error is reported.
                                                super.onError(e);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }
}
