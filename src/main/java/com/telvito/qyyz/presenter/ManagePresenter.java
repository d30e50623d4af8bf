/*
 * Lists, deletes and edits the user's saved addresses for the view. Deleting or editing an address
 * reloads the full list on success, so the view shows the server's state, not a local change.
 * removeAddress and editAddress each skip their request when Util.isFastClick(1500) reports true.
 * Unlike getManageAddress, they build their own Rx chain tied to the view's lifecycle.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ManageContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.utils.Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ManagePresenter extends BasePresenter<ManageContract.View> implements ManageContract.Presenter {

    @Inject
    public ManagePresenter() {
    }

    @Override
    public void getManageAddress() {
        // Requests the address list with the fixed arguments 1 and 100 and hands the whole Paging
        // result to the view.
        addObservable(dataManager.getAllAddress(1, 100), new DefaultObserver<Paging<ManageEntity>>(mView, true, 1) {
            @Override
            protected void onSuccess(Paging<ManageEntity> data) {
                if (null != mView) {
                    mView.loadManageAddress(data);
                }
            }
        });
    }

    @Override
    public void removeAddress(int addressId) {
        // When Util.isFastClick(1500) is true the call returns without sending anything. A tap
        // repeated too quickly after the last one is therefore dropped.
        if (Util.isFastClick(1500)) {
            return;
        }
        // Bound to the view lifecycle and the RxUtil transformer, subscribed on the io scheduler
        // and observed on the Android main thread.
        dataManager.removeAddress(addressId)
                .compose(mView.bindToLife())
                .compose(RxUtil.<String>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView,1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (null != mView) {
                            mView.toast("删除成功");
                            // Reloads the list after deletion rather than removing the row
                            // locally.
                            getManageAddress();
                        }
                    }

                });
    }

    @Override
    public void editAddress(ManageEntity data) {
        if (Util.isFastClick(1500)) {
            return;
        }
        // Copies the edited fields into a new request object. The numeric id becomes a string by
        // concatenation, e.g. 42 becomes "42".
        AddressEntity addressEntity = new AddressEntity();
        addressEntity.setAddress(data.getAddress());
        addressEntity.setAreaCode(data.getAreaCode());
        addressEntity.setCityCode(data.getCityCode());
        addressEntity.setContacts(data.getContacts());
        addressEntity.setId("" + data.getId());
        addressEntity.setPhone(data.getPhone());
        addressEntity.setProvinceCode(data.getProvinceCode());
        // Every edit sends isDefault 1, whatever the address's earlier default state was.
        addressEntity.setIsDefault(1);//编辑后设置默认
        dataManager.editAddress(addressEntity)
                .compose(mView.bindToLife())
                .compose(RxUtil.<ManageEntity>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity data) {
                        if (null != mView) {
                            // The returned ManageEntity is not used. The list is fetched again so
                            // the view matches the server.
                            getManageAddress();
                        }
                    }

                });
    }
}
