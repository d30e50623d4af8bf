/*
 * Bridges the group-booking PK screen to dataManager. It loads room details by room code or by
 * order id, checks whether the user may join a room, and claims a room's award. Each request
 * reports to the view only if the view is still attached.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PKGroupBookingContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PKGroupBookingPresenter extends BasePresenter<PKGroupBookingContract.View> implements PKGroupBookingContract.Presenter {

    @Inject
    public PKGroupBookingPresenter() {
    }

    @Override
    public void getApiData(String roomCode) {
        // Loads room details by room code; results go to loadApiData, while details loaded by
        // order id go to the separate loadApiDataByOrderId.
        addObservable(dataManager.getGroupBookingDetail(roomCode), new DefaultObserver<GroupBookingDetailEntity>() {
            @Override
            protected void onSuccess(GroupBookingDetailEntity data) {
                if (mView != null) {
                    mView.loadApiData(data);
                }
            }
        });
    }

    @Override
    public void getApiDataByOrderId(String orderId) {
        addObservable(dataManager.getGroupBookingDetailByOrderId(orderId), new DefaultObserver<GroupBookingDetailEntity>() {
            @Override
            protected void onSuccess(GroupBookingDetailEntity data) {
                if (mView != null) {
                    mView.loadApiDataByOrderId(data);
                }
            }
        });
    }

    @Override
    public void checkCanGroupBooking(String roomId) {
        // The response body is ignored; an empty string tells the view the check passed.
        addObservable(dataManager.checkCanGroupBooking(roomId), new DefaultObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.checkCanGroupBooking("");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure is not handled by the base observer. Its message is handed to the view
                // as the reason, so a null message reaches the view as null.
                if (mView != null) {
                    mView.checkCanGroupBooking(e.getMessage());
                }
            }
        });
    }

    @Override
    public void drawGroupBookingAward(String roomCode) {
        // A plain HashMap rather than getMap(), so groupRoomNo is the only entry sent.
        Map<String, String> map = new HashMap<>();
        map.put("groupRoomNo", roomCode);
        addObservable(dataManager.drawGroupBookingAward(map), new DefaultObserver<DrawGroupBookingAwardEntity>() {
            @Override
            protected void onSuccess(DrawGroupBookingAwardEntity data) {
                if (mView != null) {
                    // The second argument is always empty on success; failures never call this
                    // method, and the view hears nothing from this request.
                    mView.drawGroupBookingAward(data, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
