/*
 * Drives the order screen: loads order pages, confirms receipt, deletes orders and starts Alipay
 * payments for box, goods and postage orders. Each pay method asks dataManager for a signed
 * payment string, wraps it in a BusinessEntity tagged with an order type, and hands it to pay().
 * pay() then runs the Alipay SDK off the main thread and turns its result into toasts, EventBus
 * messages and a follow-up step chosen by that type. Type 1 shows a goods dialog, and types 2 and
 * 3 record the payment and then call getFirstLevel(). The only mutable state is the time field,
 * used to rate-limit deletes.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OrderContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.VerificationEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.utils.DialogUtils;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    /**
     * Time in epoch milliseconds of the last delete request that was let through; 0 means none
     * yet, so the first postDeleteOrder call always passes.
     */
    long time = 0L;

    @Inject
    public OrderPresenter() {
    }

    /**
     * Pays for a box order in two chained requests: first fetch the box details, then request the
     * payment string, so that box id, price, multi-open flag and count from the details can be
     * copied into the BusinessEntity.
     */
    @Override
    public void payBox(OrderEntity.DataBean itemData, Activity activity) {
        Map<String, String> parameters = getMap();
        parameters.put("orderId", itemData.getId());
        dataManager.getBoxDetails(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(boxDetailsEntity -> {
                    // getId() must hold a decimal integer, or parseInt throws inside flatMap and
                    // the error reaches onError, which shows text_pay_failed.
                    int orderId = Integer.parseInt(itemData.getId());
                    // Second argument is "1" when isBoxOrder is "1" and "2" for any other value;
                    // the third argument is always "1".
                    return dataManager.alipay(orderId, itemData.getIsBoxOrder().equals("1") ? String.valueOf(1) : "2", String.valueOf(1))
                            .compose(RxUtil.transformer())
                            .map(text -> {
                                // Order type 3 sends this payment down pay()'s tracking branch,
                                // not the goods-dialog branch.
                                BusinessEntity businessEntity = new BusinessEntity(orderId, text, 3);
                                businessEntity.setBoxId(boxDetailsEntity.getBoxId());
                                businessEntity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                // Only the exact string "1" counts as multi-open; null or any
                                // other value gives false.
                                businessEntity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                businessEntity.setCount(boxDetailsEntity.getCount());
                                businessEntity.setIsCashBackOrder(itemData.getIsCashBackOrder());
                                businessEntity.setNew(itemData.getGetIsDaydayOpenBox());
                                // Box types 3 and 4 are the only ones flagged as group.
                                businessEntity.setGroup(itemData.getBoxTypes() == 3 || itemData.getBoxTypes() == 4);
                                businessEntity.setPrice("" + itemData.getTotalPrice());
                                return businessEntity;
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity mBusiness) {
                        pay(itemData, mBusiness, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the payment-failed toast is
                        // added on top.
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });

    }

    /**
     * Requests one page of orders with the given status; page size is fixed at 20 and pageNo is
     * passed through unchanged as a string.
     */
    @Override
    public void getOrderList(String orderStatus, String pager) {
        Map<String, String> map = getMap();
        map.put("orderStatus", orderStatus);
        map.put("pageNo", pager);
        map.put("pageSize", "20");
        addObservable(dataManager.getOrderList(map), new DefaultObserver<OrderEntity>(mView, true) {
            @Override
            protected void onSuccess(OrderEntity data) {
                if (mView != null) {
                    mView.setOrderList(data.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base handler, onErrors() lets the view leave its loading or refresh
                // state even though no list arrived.
                super.onError(e);
                if (mView != null) {
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * Fetches the box behind an order and returns it to the view together with the original order
     * row, so the view knows which row it belongs to. getBoxId() must parse as an int.
     */
    @Override
    public void getTargetBox(OrderEntity.DataBean dataBean) {
        dataManager.getTargetBox(Integer.parseInt(dataBean.getBoxId()))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView) {

                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if (mView != null) {
                            mView.loadTargetBox(data, dataBean);
                        }
                    }
                });
    }

    /**
     * Confirms receipt; the response body is ignored and only success is reported back to the
     * view.
     */
    @Override
    public void postConfirmReceive(String orderId, String isBoxGoods) {
        addObservable(dataManager.postConfirmReceive(new CancelOrderEntity(orderId, isBoxGoods)),
                new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                            mView.ConfirmReceive();
                        }
                    }
                });
    }

    @Override
    public void postDeleteOrder(OrderEntity.DataBean data) {
        long now = System.currentTimeMillis();
        // Drops repeat taps within one second of the last accepted one, e.g. an accepted call at
        // 5000 ms blocks one at 5600 ms (gap 600), while one at 6100 ms passes (gap 1100).
        // Rejected calls do not move the timestamp.
        if (now - time > 1000) {
            time = now;
            Map<String, String> map = getMap();
            map.put("isBoxGoods", data.getIsBoxOrder());
            map.put("orderId", data.getId());
            addObservable(dataManager.postDeleteOrder(map),
                    new DefaultObserver<String>(mView, 1) {
                        @Override
                        protected void onSuccess(String d) {
                            if (mView != null) {
                                // Hands back the same DataBean that was deleted so the view can
                                // remove that exact row.
                                mView.postDeleteOrder(data);
                            }
                        }
                    });
        }
    }

    /**
     * Pays for a goods order: payment type "2", no detail lookup, and order type 1 so pay() ends
     * in the goods dialog.
     */
    @Override
    public void payGoods(OrderEntity.DataBean entity, Activity activity) {
        dataManager.alipay(Integer.parseInt(entity.getId()), String.valueOf(2), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String text) throws Throwable {
                        return new BusinessEntity(Integer.parseInt(entity.getId()), text, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        pay(entity, data, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    /**
     * Pays postage for an order through its own endpoint. Multi-open, count, cash-back and price
     * come straight from the order row, since there is no detail request here.
     */
    @Override
    public void payPostage(OrderEntity.DataBean entity, Activity activity) {
        dataManager.payForPostage(Integer.parseInt(entity.getId()), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String text) throws Throwable {
                        // Posts EvenBusMessage(1) as soon as the postage payment string arrives,
                        // before the Alipay sheet is shown, so it fires even if the user later
                        // cancels.
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        BusinessEntity businessEntity = new BusinessEntity(Integer.parseInt(entity.getId()), text, 1);
                        businessEntity.setMultipleOpen("1".equals(entity.getIsMultiOpen()));
                        businessEntity.setCount(entity.getCount());
                        businessEntity.setIsCashBackOrder(entity.getIsCashBackOrder());
                        businessEntity.setNew(entity.getGetIsDaydayOpenBox());
                        businessEntity.setPrice("" + entity.getTotalPrice());
                        return businessEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        pay(entity, data, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    /**
     * Shared last step of all three pay methods. It does nothing if the view is gone or the
     * BusinessEntity carries no payment string; otherwise it opens Alipay and maps the result map
     * to UI feedback.
     */
    public void pay(OrderEntity.DataBean itemData, BusinessEntity mBusiness, Activity activity) {
        if (mView == null) {
            return;
        }
        String payLicense = mBusiness.getPayLicense();
        if (TextUtils.isEmpty(payLicense)) {
            return;
        }
        int orderType = mBusiness.getOrderType();
        // PayTask.payV2 blocks until the user finishes, so it runs on the io scheduler; true asks
        // the SDK to show its loading indicator. The result map is handled back on the main
        // thread.
        Observable.just(payLicense)
                .subscribeOn(Schedulers.io())
                .map(text -> new PayTask(activity).payV2(text, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Map<String, String>>(mView) {
                    // Overridden with an empty body, so DefaultObserver's own onSubscribe handling
                    // does not run for this subscription.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Map<String, String> parameters) {
                        String resultStatus = parameters.get("resultStatus");
                        // Only status "9000" goes on to parse the result. Every other status only
                        // picks a toast.
                        if ("9000".equals(resultStatus)) {
                            String result = parameters.get("result");
                            // The result field is JSON. If it does not parse to an object with an
                            // alipay_trade_app_pay_response part, the method returns with no toast
                            // at all.
                            VerificationEntity mVerification = GsonUtils.fromJson(result, VerificationEntity.class);
                            if (mVerification == null) {
                                return;
                            }
                            VerificationEntity.AlipayTradeAppPayResponseDTO
                                    data = mVerification.getAlipay_trade_app_pay_response();
                            if (data == null) {
                                return;
                            }
                            // Success needs both resultStatus "9000" and response code "10000";
                            // any other code also ends silently.
                            if ("10000".equals(data.getCode())) {
                                mView.toast(R.string.text_pay_success);
                                EventBus.getDefault().post(new EvenBusMessage(4));
                                // Order type 1 (goods and postage) shows the extract dialog with
                                // icon, name, SKU path and count. The first title is used when
                                // isNeedKdPrice() is true, the second otherwise.
                                if (orderType == 1) {
                                    AttributeEntity attributeEntity = new AttributeEntity();
                                    attributeEntity.setIcon(itemData.getIcon());
                                    attributeEntity.setGoodsName(itemData.getName());
                                    attributeEntity.setAttrPath(itemData.getSkuValue());
                                    new DialogUtils().showExtractGoods(activity, attributeEntity,
                                            itemData.isNeedKdPrice() ? "提取成功" : "购买成功",
                                            "" + itemData.getCount());
                                } else if (orderType == 2
                                        || orderType == 3) {
                                    // Marks the user as paid once; later payments find the flag
                                    // already set and skip the call.
                                    if (!UserManager.getInstance().isPaid()) {
                                        UserManager.getInstance().setPaid();
                                    }

                                    // Rounds the order price to two places, half up, before
                                    // passing it as a float, e.g. 12.3456 becomes 12.35.
                                    // getOrderPrice() must hold a number, or the BigDecimal
                                    // constructor throws.
                                    BigDecimal bigDecimal = new BigDecimal(mBusiness.getOrderPrice());
                                    float floatValue = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
                                    Tracking.setPayment(String.valueOf(mBusiness.getOrderId()), "alipay_android"
                                            , "CNY", floatValue);

                                    // Only box payments (order type 3 from payBox) reach this
                                    // branch in this class, so getFirstLevel always receives a
                                    // BusinessEntity that carries box details.
                                    getFirstLevel(mBusiness);
                                }
                            }
                        } else if ("8000".equals(resultStatus)) {
                            // Statuses "8000" and "6004" share the same pending toast.
                            mView.toast(R.string.text_pay_loading);
                        } else if ("4000".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_failed);
                        } else if ("5000".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_twice);
                        } else if ("6001".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_cancel);
                        } else if ("6002".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_network);
                        } else if ("6004".equals(resultStatus)) {
                            mView.toast(R.string.text_pay_loading);
                        } else {
                            // Any status not listed above, including null, is treated as a
                            // failure.
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    /**
     * Fetches first-level data and passes it to the view together with the BusinessEntity of the
     * payment that triggered it.
     */
    @Override
    public void getFirstLevel(BusinessEntity datas) {
        addObservable(dataManager.getFirstLevel(),
                new DefaultObserver<FreeExtractEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(FreeExtractEntity data) {
                        if (mView != null) {
                            mView.setFirstLevel(data, datas);
                        }
                    }

                    // Does not call super.onError, so no base error handling runs. The view gets
                    // null data plus the same BusinessEntity and must accept a null first
                    // argument.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.setFirstLevel(null, datas);
                        }
                    }
                });
    }
}
