/*
 * Drives an order confirmation screen: getData sends the selection held in a NotePostEntity and
 * turns the reply into ordered NoteEntity rows, createOrder places an order of the chosen kind and
 * then fetches payment parameters for the chosen pay method, and queryForPay checks the payment
 * outcome once after a stored wait. Results reach the view only through mView callbacks. A reply
 * inside getData can switch the passed NotePostEntity's type to 10, and getCheckLinkBox and
 * createOrder branch on that type, so the switch only reaches them when the same instance is
 * passed.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewNoteContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.NoteEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.response.SecResponse;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.google.gson.Gson;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NewNotePresenter extends BasePresenter<NewNoteContract.View> implements NewNoteContract.Presenter {
    /**
     * Time in milliseconds of the last getOpenGoodsList call that was let through; it starts at 0,
     * so the first call passes, and rejected calls leave it unchanged.
     */
    long lastClickTime = 0;

    /**
     * Takes no arguments; the dataManager used by every method below is set on the instance
     * afterwards through BasePresenter_MembersInjector.
     */
    @Inject
    public NewNotePresenter() {
    }

    @Override
    public void getData(NotePostEntity datas) {
        // Builds the confirmation request: multiCount and type are always sent, and every other
        // key is added only when its value is non-empty, so the server sees absent keys rather
        // than empty strings.
        Map<String, Object> map = new HashMap<>();
        // A boxId of "0" is treated like no box and left out of the request.
        if (!TextUtils.isEmpty(datas.getBoxId()) && !datas.getBoxId().equals("0")){
            map.put("boxId", datas.getBoxId());
        }
        map.put("multiCount", datas.getCount());
        map.put("type", datas.getType());
        if (!TextUtils.isEmpty(datas.getActivityId())) {
            map.put("activityId", datas.getActivityId());
        }
        if (!TextUtils.isEmpty(datas.getSegmentId())) {
            map.put("segmentId", datas.getSegmentId());
        }
        if (!TextUtils.isEmpty(datas.getMultipleOpen())) {
            map.put("isMulti",datas.getMultipleOpen() );
        }
        if (!TextUtils.isEmpty(datas.getCouponId())) {
            map.put("couponId", datas.getCouponId());
        }
        if (!TextUtils.isEmpty(datas.getGroupActivityId())) {
            map.put("groupActivityId", datas.getGroupActivityId());
        }
        // This lookup runs alongside the confirmation request, and its reply does not touch the
        // type already placed in map; only the NotePostEntity itself changes, for later calls such
        // as getCheckLinkBox and createOrder. The boxId must parse as a whole number here, and a
        // boxId of "0" still reaches this call.
        if (!TextUtils.isEmpty(datas.getBoxId())) {
            addObservable(dataManager.getLink5DataByBoxId(Integer.parseInt(datas.getBoxId())), new DefaultObserver<GetLink5InfoByBoxIdBean>() {
                @Override
                protected void onSuccess(GetLink5InfoByBoxIdBean bean) {
                // Any non-empty specialType moves the entity to type 10, which createOrder sends
                // through createLinkBoxOrder.
                if (!TextUtils.isEmpty(bean.getSpecialType())){
                    datas.setType(10);
                }
                }
            });
        }


        // The SelectBoxConfirmEntity coming out of RxUtil.transformer is turned into rows by map,
        // observeOn hands the rows to the observer on the main thread, and bindToLife ties the
        // subscription to the view's lifetime.
        dataManager.getSelectBoxConfirm(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<SelectBoxConfirmEntity, ArrayList<NoteEntity>>() {
                    @Override
                    public ArrayList<NoteEntity> apply(SelectBoxConfirmEntity selectBoxConfirmEntity) throws Throwable {
                        // Row order is fixed: HEAD, BOX_LIST, an optional BOX_COUPON, then
                        // BOX_PAY, BOX_RULE and BOX_EMPTY, all built from the same response, so
                        // the view gets five or six rows.
                        ArrayList<NoteEntity> arrayList = new ArrayList<>();
                        arrayList.add(NoteEntity.getInstance(NoteEntity.HEAD, selectBoxConfirmEntity));
                        arrayList.add(NoteEntity.getInstance(NoteEntity.BOX_LIST, selectBoxConfirmEntity));
                        LogUtils.d(" ------------- "+ new Gson().toJson(selectBoxConfirmEntity.getMhUserCardVoList()));
                        // The coupon row is added when any one of these holds: the
                        // isShowCouponList flag is "1", mhUserCardVoList has at least one entry,
                        // or the cash-back text or the copywriting is non-empty.
                        if (selectBoxConfirmEntity.getIsShowCouponList().equals("1") || selectBoxConfirmEntity.getMhUserCardVoList().size() > 0
                            || !TextUtils.isEmpty(selectBoxConfirmEntity.getCashBackText()) || !TextUtils.isEmpty(selectBoxConfirmEntity.getCopywriting())){
                            arrayList.add(NoteEntity.getInstance(NoteEntity.BOX_COUPON, selectBoxConfirmEntity));
                        }
                        arrayList.add(NoteEntity.getInstance(NoteEntity.BOX_PAY, selectBoxConfirmEntity));
                        arrayList.add(NoteEntity.getInstance(NoteEntity.BOX_RULE, selectBoxConfirmEntity));
                        arrayList.add(NoteEntity.getInstance(NoteEntity.BOX_EMPTY, selectBoxConfirmEntity));

                        return arrayList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ArrayList<NoteEntity>>(mView,true, 1) {
                    @Override
                    protected void onSuccess(ArrayList<NoteEntity> data) {
                        if (mView != null) {
                            // isShowCard is overwritten for every row, so the value passed on is
                            // the one from the last row, which is BOX_EMPTY in the list built
                            // above.
                            boolean isShowCard  = false;
                            int payType = 0;
                            // Fallback head row used only if the list has no HEAD row; with the
                            // list built above, HEAD comes first, so this is replaced on the first
                            // pass.
                            NoteEntity headEntity = new NoteEntity(NoteEntity.HEAD);
                            for (NoteEntity entity: data){
                                  isShowCard = entity.getIsShowCard();
                                // payType stays 0 when no BOX_PAY row exists; otherwise it is that
                                // row's dictLabel.
                                if (entity.getItemType() == NoteEntity.BOX_PAY){
                                    payType = entity.getPayData().getDictLabel();
                                }
                                if (entity.getItemType() == NoteEntity.HEAD){
                                    headEntity = entity;
                                }
                                // Because HEAD precedes BOX_COUPON in the list, this copies the
                                // coupon list onto the real head row, which the view also receives
                                // separately as headEntity.
                                if (entity.getItemType() == NoteEntity.BOX_COUPON){
                                   headEntity.setMhUserConuponVoList(entity.getMhUserConuponVoList());
                                }

                            }

                            mView.setData(data,isShowCard,payType, headEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // DefaultObserver's own error handling runs first, then the view reacts
                        // through onErrors.
                        super.onError(e);
                        mView.onErrors();
                    }
                });
    }

    @Override
    public void getOpenGoodsList(String boxId) {
        // Example: calls at 5000, 5600 and 6100 ms: the second is dropped (600 ms is not over
        // 1000), and the third passes because it is measured from 5000, not from the dropped call;
        // a gap of exactly 1000 ms is also dropped.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000){  //限制一秒内无法再次点击
            lastClickTime = currentTime;
        } else {
            return;
        }

        // Errors only go to DefaultObserver's handling; the view gets no callback for a failed
        // load.
        addObservable(dataManager.getOpenBoxShowGoods(boxId), new DefaultObserver<OpenBoxShowGoods>(mView) {
            @Override
            protected void onSuccess(OpenBoxShowGoods data) {
                if (mView != null) {
                    mView.setOpenGoodsList(data);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void createOrder(NotePostEntity datas) {
        // Each order kind maps to one DataManager call: 1 createNewBoxOrder, 2 createSecBoxOrder
        // with activity and segment, 3 and 4 share createGroupBoxOrder, and 10 createLinkBoxOrder;
        // any other type leaves createBox null and the method returns with no request and no view
        // callback.
        Observable<BaseResponse<SecResponse>> createBox = null;
        switch (datas.getType()) {
            case 1:
                createBox = dataManager.createNewBoxOrder(datas.getBoxId(), datas.getCount(),datas.getCouponId(),datas.getMultipleOpen());
                break;
            case 2:
                createBox = dataManager.createSecBoxOrder(datas.getBoxId(), datas.getActivityId(), datas.getSegmentId());
                break;
            case 3:
            case 4:
                createBox = dataManager.createGroupBoxOrder(datas.getGroupActivityId(), datas.getIsLeader(), datas.getRoomId(), datas.getPkType(), datas.getActivityAwardId());
                break;
            case 10:
                createBox = dataManager.createLinkBoxOrder(datas.getBoxId(),datas.getCount(),datas.getCouponId(),datas.getMultipleOpen());
        }
        if (createBox == null) {
            return;
        }
        // Scheduler hops: the order request is subscribed on io, the tracking report runs on the
        // main thread, the payment call is started from an io thread, and the EventBus post and
        // the final observer run on the main thread.
        createBox.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecResponse>() {
                    @Override
                    public void accept(SecResponse secResponse) throws Throwable {
                        // The order price is rounded half-up to two decimals before reporting,
                        // e.g. 12.125 becomes 12.13 and is passed as a float; an exception here
                        // ends the chain in onError below, so no payment request is made.
                        BigDecimal bigDecimal = new BigDecimal(secResponse.getOrderPrice());
                        float f = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(secResponse.getId()), "CNY", f); //创建订单时上报
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SecResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(SecResponse secResponse) throws Throwable {
                        // The pay method picks the payment request: 1 and 2 return a string that
                        // goes into BusinessEntity, while 7 and every other value return a
                        // ZSPayEntity attached to a BusinessEntity with an empty string. Every
                        // branch copies the same order fields from secResponse.
                        switch (datas.getPayMethod()) {
                            case 1:
                                return dataManager.alipay(secResponse.getId(), String.valueOf(1), String.valueOf(1)).compose(RxUtil.transformer()).map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), s, 3);
                                        businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                        businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                        // isMultiOpen counts as true only when it is exactly "1";
                                        // null or any other value gives false.
                                        businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                        businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                        return businessEntity;
                                    }

                                });
                            case 2:
                                return dataManager.wechatPay(secResponse.getId(), String.valueOf(1)).compose(RxUtil.transformer()).map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), s, 3);
                                        businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                        businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                        businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                        businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                        return businessEntity;
                                    }

                                });
                            case 7:
                                Map<String, String> htsy = new HashMap<>();
                                htsy.put("orderId", String.valueOf(secResponse.getId()));
                                htsy.put("orderType", String.valueOf(1));
                                // payType carries the pay method number itself, which in this
                                // branch is always 7.
                                htsy.put("payType", String.valueOf(datas.getPayMethod()));
                                return dataManager.postPayHsty(htsy)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), "", 3);
                                                businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                                businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                                businessEntity.setZsPayEntity(zsPayEntity);
                                                return businessEntity;
                                            }
                                        });
                            default:
                                // Unlike the case-7 branch, which starts from an empty HashMap,
                                // this request is built on whatever map BasePresenter's getMap
                                // returns.
                                Map<String, String> map = getMap();
                                map.put("orderId", String.valueOf(secResponse.getId()));
                                map.put("orderType", String.valueOf(1));
                                map.put("payType", String.valueOf(datas.getPayMethod()));
                                return dataManager.postPayCmb(map)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), "", 3);
                                                businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                                businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                                businessEntity.setZsPayEntity(zsPayEntity);
                                                return businessEntity;
                                            }
                                        });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        // Posted after the payment request succeeds and before the view callback,
                        // and skipped when the view is gone.
                        if (mView != null) {
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity result) {
                        if (mView != null) {
                            // Routing follows the same numbers as the payment switch; 7 and all
                            // other values go to cmbPayResult together with the method so the view
                            // can tell them apart.
                            if (datas.getPayMethod() == 1) {
                                mView.alipayResult(result);
                            } else if (datas.getPayMethod() == 2) {
                                mView.wechatPayResult(result);
                            } else {
                                mView.cmbPayResult(result, datas.getPayMethod());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in order creation, tracking or the payment request all end
                        // here and are reported as payFailed.
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }

                });
    }

    @Override
    public void getBoxDetail(String orderId) {
        // orderId is already a String, so String.valueOf leaves it as is, except that a null
        // orderId becomes the text "null". With no error override, a failure reaches only
        // DefaultObserver and loadBoxDetail is not called.
        Map<String, String> map = getMap();
        map.put("orderId", String.valueOf(orderId));
        addObservable(dataManager.getBoxDetails(map), new DefaultObserver<BoxDetailsEntity>() {
            @Override
            protected void onSuccess(BoxDetailsEntity data) {
                if (mView != null) {
                    mView.loadBoxDetail(data);
                }
            }
        });
    }

    @Override
    public void getCheckLinkBox(NotePostEntity datas) {
        // Only type 10 is handled; for any other type nothing is requested and no callback fires.
        // A reply of "1" places the order at once through createOrder, and any other reply hands
        // off to starOrderActivity instead.
        if (datas.getType() == 10){
            addObservable(dataManager.getCheckLinkBox(), new DefaultObserver<String>() {
                @Override
                protected void onSuccess(String data) {
                    if (data.equals("1")){
                        createOrder(datas);
                    }else {
                        if (mView!=null){
                            mView.starOrderActivity();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void getFirstLevel(int orderId, boolean multipleOpen,String count,String boxId,boolean isThree) {
        // The sticky post happens before the request, so it is delivered whether or not
        // getFirstLevel succeeds, and later subscribers still receive it.
        if (isThree) {
            EventBus.getDefault().postSticky(new DailyActivityEvent());
        }
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView,1) {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null) {
                    mView.setFirstLevel(data, orderId,multipleOpen,count,boxId);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.setFirstLevel(null, orderId,multipleOpen,count,boxId);
                }
            }
        });
    }

    /**
     * Routes the status check by pay method: 7 uses queryForHtsy and every other value
     * queryForCmb, with the number sent as text.
     */
    public void queryForPay(String orderNo, String orderType, int payType, boolean showError) {   //订单查询
        switch (payType) {
            case 7:
                queryForHtsy(orderNo, orderType, String.valueOf(payType), showError);
                break;
            default:
                queryForCmb(orderNo, orderType, String.valueOf(payType), showError);
                break;
        }
    }

    public void queryForHtsy(String orderNo, String orderType, String payType, boolean showError) {
        Map<String, String> map = getMap();
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("payType", payType);

        // interval with take(1) emits a single tick after getWaitingPayTime seconds, so this makes
        // one delayed status request rather than repeated polling; the 1-second period never comes
        // into play.
        Observable.interval(SPManager.getWaitingPayTime(), 1L, TimeUnit.SECONDS)
                .take(1L)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long aLong) throws Throwable {
                        return dataManager.getPayHsty(map).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        if (mView != null) {
                            mView.loadQueryResult(result, false);
                            // A true result also calls BasePresenter's stopTask; a false result is
                            // only shown, and no further query is scheduled from here.
                            if (result) {
                                stopTask();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to DefaultObserver first and then to loadQueryError.
                        super.onError(e);
                        if (mView != null) {
                            mView.loadQueryError();
                        }
                    }

                });
    }

    public void queryForCmb(String orderNo, String orderType, String payType, boolean showError) {
        Map<String, String> map = getMap();
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("payType", payType);
        // Same one-shot delayed check as queryForHtsy but against getPayCmb; the request map also
        // comes from getMap, and a true result likewise calls stopTask.
        Observable.interval(SPManager.getWaitingPayTime(), 1L, TimeUnit.SECONDS)
                .take(1L)
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long aLong) throws Throwable {
                        return dataManager.getPayCmb(map).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        if (mView != null) {
                            mView.loadQueryResult(result, false);
                            if (result) {
                                stopTask();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.loadQueryError();
                        }
                    }

                });
    }
}
