/*
 * Drives the box and order screens: it fetches box and order data through dataManager, turns each
 * reply into a view callback, and runs the Alipay checkout. The three pay entry points (payBox,
 * payGoods and payPostage) each ask the server for a payment string. Each wraps that string in a
 * BusinessEntity whose order type later picks the follow-up, and hands it to pay. pay runs the SDK
 * call on an io thread and reacts on the main thread. A confirmed box purchase chains into
 * getFirstLevel, so the view gets setFirstLevel after the success toast. mView is re-checked in
 * callbacks because replies arrive asynchronously.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.BoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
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
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BoxPresenter extends BasePresenter<BoxContract.View> implements BoxContract.Presenter {
    /**
     * The constructor is empty, so dataManager from BasePresenter is only set afterwards by
     * injectDataManager in the factory or members injector; no request method works before that.
     */
    @Inject
    public BoxPresenter() {
    }

    /**
     * Looks up a box and passes the reply to loadTargetBox together with the entity that asked, so
     * the view can tie the result back to the row that asked for it.
     */
    @Override
    public void getTargetBox(BoxDetailsEntity data) {
        // Integer.parseInt runs before the stream is built, so a non-numeric boxId throws straight
        // to the caller instead of reaching the observer.
        dataManager.getTargetBox(Integer.parseInt(data.getBoxId()))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView) {
                    @Override
                    protected void onSuccess(CaseEntity ds) {
                        // The view is checked again here because the reply lands later on the main
                        // thread, when it may be gone.
                        if (mView != null) {
                            mView.loadTargetBox(ds, data);
                        }
                    }
                });
    }

    /**
     * Two-step box purchase: first reloads the order's box details by orderId, then requests the
     * payment string with alipay(id, "1", "1"). Both replies are merged into a BusinessEntity of
     * order type 3, which pay treats as a box purchase with the paid flag, tracking and
     * getFirstLevel.
     */
    @Override
    public void payBox(final BoxDetailsEntity itemData, final Activity activity) {
        Map<String, String> map = getMap();
        map.put("orderId", itemData.getId());

        dataManager.getBoxDetails(map).compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(boxDetailsEntity -> {
                    // Parsing happens inside flatMap, so a non-numeric order id becomes a stream
                    // error and ends in the failure toast in onError rather than a thrown
                    // exception.
                    int id = Integer.parseInt(itemData.getId());
                    return dataManager.alipay(id, "1", String.valueOf(1))
                            .compose(RxUtil.transformer())
                            .map(s -> {
                                // Order type 3 steers pay into the record-and-getFirstLevel
                                // branch; the payment string s becomes the pay license that pay
                                // checks for emptiness.
                                BusinessEntity businessEntity = new BusinessEntity(id, s, 3);
                                businessEntity.setBoxId(boxDetailsEntity.getBoxId());
                                // orderPrice is later parsed with BigDecimal in pay, so it must be
                                // a plain decimal string.
                                businessEntity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                // Multi-open is true only for the exact string "1"; null or any
                                // other value gives false.
                                businessEntity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                businessEntity.setCount(boxDetailsEntity.getCount());
                                businessEntity.setIsCashBackOrder(itemData.getIsCashBackOrder());
                                businessEntity.setNew(itemData.getIsDaydayOpenBox());
                                // Box types "3" and "4" mark a group order; a null boxType throws
                                // here, which also surfaces as onError and the failure toast.
                                businessEntity.setGroup(itemData.getBoxType().equals("3") || itemData.getBoxType().equals("4"));
                                businessEntity.setPrice(itemData.getTotalPrice() + "");
                                return businessEntity;
                            });
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity mBusiness) {
                        // pay is called on the main thread and starts its own io-thread stream for
                        // the SDK call.
                        pay(itemData, mBusiness, activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the failure toast is added only while
                        // a view is attached.
                        super.onError(e);
                        if (mView != null) {
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    /**
     * Pays for a goods order in one request, alipay(id, "2", "1"), and wraps the payment string as
     * order type 1, so a confirmed payment in pay opens the extract-goods dialog. Here the id is
     * parsed before the stream exists, so a bad id throws to the caller, unlike payBox.
     */
    @Override
    public void payGoods(final BoxDetailsEntity entity, final Activity activity) {
        dataManager.alipay(Integer.parseInt(entity.getId()), String.valueOf(2), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        return new BusinessEntity(Integer.parseInt(entity.getId()), s, 1);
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
     * Passes the payment string to PayTask.payV2 on an io thread and reads the returned map on the
     * main thread. It returns silently, with no toast, when the view is gone or the license is
     * empty. Success needs both resultStatus "9000" and result JSON whose response code is
     * "10000". If the status matches but the JSON is missing or carries another code, nothing is
     * shown at all.
     */
    public void pay(final BoxDetailsEntity itemData, final BusinessEntity mBusiness, final Activity activity) {
        if (mView == null) {
            return;
        }
        final String content = mBusiness.getPayLicense();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The order type is read before the async work so the success branch can choose between
        // the goods dialog (type 1) and the purchase follow-up (types 2 or 3).
        final int orderType = mBusiness.getOrderType();
        Observable.just(content).subscribeOn(Schedulers.io())
                .map(s -> {
                    PayTask alipay = new PayTask(activity);
                    return alipay.payV2(content, true);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Map<String, String>>(mView) {
                    // The empty override replaces the base onSubscribe, so DefaultObserver's
                    // subscribe-time behaviour does not run for this payment stream.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        String resultStatus = data.get("resultStatus");
                        if ("9000".equals(resultStatus)) {
                            String result = data.get("result");
                            // Gson returns null for a null result string, and the null checks
                            // below then turn that into a silent no-op.
                            VerificationEntity mVerification = GsonUtils.fromJson(result, VerificationEntity.class);
                            if (mVerification != null) {
                                VerificationEntity.AlipayTradeAppPayResponseDTO data1 = mVerification.getAlipay_trade_app_pay_response();
                                if (data1 != null) {
                                    if ("10000".equals(data1.getCode())) {
                                        mView.toast(R.string.text_pay_success);
                                        // This event is posted on every confirmed payment whatever
                                        // the order type, before the type-specific follow-up.
                                        EventBus.getDefault().post(new EvenBusMessage(4));
                                        if (orderType == 1) {
                                            AttributeEntity attributeEntity = new AttributeEntity();
                                            attributeEntity.setIcon(itemData.getGoodsIcon());
                                            attributeEntity.setGoodsName(itemData.getName());
                                            attributeEntity.setAttrPath(itemData.getSkuValue());
                                            // The dialog title is chosen by isNeedKdPrice, and the
                                            // count is turned into text by string concatenation.
                                            new DialogUtils().showExtractGoods(activity, attributeEntity, itemData.isNeedKdPrice() ? "提取成功" : "购买成功", itemData.getCount() + "");
                                        } else if (orderType == 2 || orderType == 3) {
                                            // setPaid runs only the first time; later payments
                                            // find isPaid already true and skip it.
                                            if (!UserManager.getInstance().isPaid()) {
                                                UserManager.getInstance().setPaid();
                                            }
                                            final String orderPrice = mBusiness.getOrderPrice();
                                            // Example: an orderPrice of "12.345" becomes 12.35
                                            // after HALF_UP rounding to two places, and that float
                                            // is what Tracking.setPayment receives with currency
                                            // "CNY". A null or non-numeric price throws here,
                                            // after the success toast and event were already sent.
                                            BigDecimal decimal = new BigDecimal(orderPrice);
                                            float money = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                            Tracking.setPayment(String.valueOf(mBusiness.getOrderId()), "alipay_android", "CNY", money);
                                            // mBusiness is passed through so the view gets the
                                            // purchase data together with the first-level result.
                                            getFirstLevel(mBusiness);
                                        }
                                    }
                                }
                            }
                        } else if ("8000".equals(resultStatus)) {
                            // Each non-success status maps to one toast; two different statuses
                            // share the loading text.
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
                            // Any unlisted status, including a null resultStatus, shows the
                            // failure toast.
                            mView.toast(R.string.text_pay_failed);
                        }
                    }
                });
    }

    /**
     * Pays a postage fee via payForPostage and routes the payment string into pay as order type 1,
     * so a confirmed payment also opens the extract-goods dialog.
     */
    @Override
    public void payPostage(final BoxDetailsEntity entity, final Activity activity) {
        dataManager.payForPostage(Integer.parseInt(entity.getId()), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        // Posted on the io thread as soon as the server returns the payment
                        // string, before the user has paid or cancelled.
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        BusinessEntity businessEntity = new BusinessEntity(Integer.parseInt(entity.getId()), s, 1);
                        businessEntity.setMultipleOpen("1".equals(entity.getIsMultiOpen()));
                        businessEntity.setCount(entity.getCount());
                        // The price is built by string concatenation from getTotalPrice.
                        businessEntity.setPrice(entity.getTotalPrice() + "");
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
     * Fetches first-level data and always reports back through setFirstLevel. On error it passes
     * null and skips super.onError, so the view receives a null FreeExtractEntity and none of the
     * base error handling runs.
     */
    @Override
    public void getFirstLevel(final BusinessEntity datas) {
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView, 1) {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null) {
                    mView.setFirstLevel(data, datas);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.setFirstLevel(null, datas);
                }
            }
        });
    }

    /**
     * Loads a box order by orderId and builds the label/value rows for the detail screen, writing
     * a title and subtitle back into the same entity. Only statuses "1", "2" and "5" add rows; any
     * other status leaves just the serial-number row and title and subtitle untouched.
     */
    @Override
    public void getOrderBoxDetails(String orderId) {
        Map<String, String> map = getMap();
        map.put("orderId", orderId);
        addObservable(dataManager.getBoxDetails(map), new DefaultObserver<BoxDetailsEntity>(mView) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(BoxDetailsEntity data) {
                if (mView != null) {
                    ArrayList<BoxDetailsEntity> objects = new ArrayList<>();
                    Resources resources = App.getInstance().getResources();
                    objects.add(new BoxDetailsEntity(resources.getString(R.string.text_serial), data.getOrderNo()));
                    switch (data.getOrderStatus()) {
                        case "1":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_time), data.getCreateDate()));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_pending_payment)));
                            // text_pay_hint is formatted with the failure time, so that string
                            // resource takes one format argument.
                            data.setTitle(resources.getString(R.string.text_pay_hint, data.getFailureTime()));
                            data.setSubtitle(data.getUpdateDate());
                            break;
                        case "2":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_time), data.getCreateDate()));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_canceled)));
                            data.setTitle(resources.getString(R.string.text_canceled));
                            data.setSubtitle(data.getUpdateDate());
                            break;
                        case "5":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_time), data.getCreateDate()));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), data.getPayTime()));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), resources.getString(R.string.text_money_buy)));
                            data.setTitle(resources.getString(R.string.text_pay_ok));
                            data.setSubtitle(data.getUpdateDate());
                            break;
                    }
                    // The same entity goes back with its new title and subtitle, alongside the
                    // rows built above.
                    mView.setOrderDetails(data, objects);
                }
            }
        });
    }

    /**
     * Builds the same kind of rows for a goods order fetched with getOrderDetails. Here the time
     * row is always added, statuses "1" to "5" are handled and the subtitle is never set. Unknown
     * statuses leave only the serial and time rows.
     */
    @Override
    public void getOrderDetails(String orderId) {
        // Resources are fetched once before the request and captured by the observer.
        Resources resources = App.getInstance().getResources();
        Map<String, String> map = getMap();
        map.put("orderId", orderId);
        addObservable(dataManager.getOrderDetails(map), new DefaultObserver<BoxDetailsEntity>(mView, 1) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(BoxDetailsEntity data) {
                if (mView != null) {
                    ArrayList<BoxDetailsEntity> objects = new ArrayList<>();
                    objects.add(new BoxDetailsEntity(resources.getString(R.string.text_serial), data.getOrderNo()));
                    objects.add(new BoxDetailsEntity(resources.getString(R.string.text_time), data.getCreateDate()));
                    switch (data.getOrderStatus()) {
                        case "1":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_pending_payment)));
                            data.setTitle(resources.getString(R.string.text_pay_hint, data.getFailureTime()));
                            break;
                        case "2":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_canceled)));
                            data.setTitle(resources.getString(R.string.text_canceled));
                            break;
                        case "3":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), data.getPayTime()));
                            // Payment method: order type "1" shows text_box_extraction, "3" shows
                            // text_money_buy, and any other type shows text_coin_buy; a null order
                            // type throws.
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), data.getOrderType().equals("1") ? resources.getString(R.string.text_box_extraction)
                                    : data.getOrderType().equals("3") ? resources.getString(R.string.text_money_buy) : resources.getString(R.string.text_coin_buy)));
                            // Statuses "3", "4" and "5" differ only in the title resource, so the
                            // rows above are the same in all three.
                            data.setTitle(resources.getString(R.string.menu_deliver));
                            break;
                        case "4":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), data.getPayTime()));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), data.getOrderType().equals("1") ? resources.getString(R.string.text_box_extraction)
                                    : data.getOrderType().equals("3") ? resources.getString(R.string.text_money_buy) : resources.getString(R.string.text_coin_buy)));
                            data.setTitle(resources.getString(R.string.menu_receive));
                            break;
                        case "5":
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_state), resources.getString(R.string.text_paid_n)));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_pay_time), data.getPayTime()));
                            objects.add(new BoxDetailsEntity(resources.getString(R.string.text_method_n), data.getOrderType().equals("1") ? resources.getString(R.string.text_box_extraction)
                                    : data.getOrderType().equals("3") ? resources.getString(R.string.text_money_buy) : resources.getString(R.string.text_coin_buy)));
                            data.setTitle(resources.getString(R.string.text_pay_ok));
                            break;
                    }
                    mView.setOrderDetails(data, objects);
                }
            }
        });
    }

    /**
     * Sends the order id and isBoxGoods flag wrapped in CancelOrderEntity, the same body type the
     * cancel call uses. The string reply is ignored and only ConfirmReceive is signalled; errors
     * fall to DefaultObserver's own handling.
     */
    @Override
    public void postConfirmReceive(String orderid, String isBoxGoods) {
        CancelOrderEntity cancelOrderEntity = new CancelOrderEntity(orderid, isBoxGoods);
        addObservable(dataManager.postConfirmReceive(cancelOrderEntity), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.ConfirmReceive();
                }
            }
        });
    }

    /**
     * Mirrors postConfirmReceive with the cancel endpoint and the CancelOrder callback.
     */
    @Override
    public void postCancelOrder(String orderId, String isBoxGoods) {
        CancelOrderEntity cancelOrderEntity = new CancelOrderEntity(orderId, isBoxGoods);
        addObservable(dataManager.postCancelOrder(cancelOrderEntity), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.CancelOrder();
                }
            }
        });
    }
}
