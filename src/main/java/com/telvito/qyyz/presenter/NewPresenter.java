/*
 * Handles address editing for a view: it loads the child areas under a parent id, and adds, edits
 * or removes an address through the data manager. Each method builds the same Rx chain. The chain
 * binds to the view's lifetime, applies the shared RxUtil transformer, runs the request on the IO
 * scheduler and delivers results on the Android main thread. Results reach the view only while
 * mView is non-null. All three write operations end in handleSuccessful, so the view cannot tell
 * them apart by callback.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class NewPresenter extends BasePresenter<NewContract.View>
        implements NewContract.Presenter {

    @Inject
    public NewPresenter() {
    }

    @Override
    public void getArea(int level,int pid) {
        // Only pid is sent to getAreaById. level is not used in the request but is handed back
        // with pid to loadAreaData, so the view learns which level and parent the returned list
        // belongs to. mView.bindToLife() is read while the chain is built, so a view must be
        // attached when this is called.
        dataManager.getAreaById(pid).compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<AreaEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<AreaEntity> data) {
                        // The response arrives later on the main thread, so mView is checked again
                        // here rather than trusted from call time.
                        if (mView!=null)
                            mView.loadAreaData(level,pid,data);
                    }
                });
    }

    @Override
    public void addNewAddress(AddressEntity data) {
        // Add, remove and edit differ only in the data-manager call and the response type. Each
        // builds its observer with 1 as the second argument, unlike getArea, and ignores the
        // returned body.
        dataManager.addNewAddress(data).compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity data) {
                        if (mView!=null)
                            mView.handleSuccessful();
                    }
                });
    }

    @Override
    public void removeAddress(int addressId) {
        // Only the numeric id is sent, and the String that comes back is not used.
        dataManager.removeAddress(addressId).compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView!=null)
                            mView.handleSuccessful();
                    }
                });
    }

    @Override
    public void editAddress(AddressEntity data) {
        dataManager.editAddress(data).compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity data) {
                        if (mView!=null)
                            mView.handleSuccessful();
                    }
                });
    }
}
