/*
 * Builds and runs the payment flows for a cashier screen, turning an integer cash mode into one or
 * two chained server requests and reporting the outcome to the view. Most flows first create an
 * order or look one up, then ask for a payment payload through dataManager.alipay,
 * dataManager.wechatPay, postPayHsty or postPayCmb, and wrap the answer in a BusinessEntity for
 * alipayResult, wechatPayResult or cmbPayResult. The dispatchers createpay, nextPay, payOddOrder,
 * payForFBPostage and getCreateBoxOrder pick the flow from the cash mode. Requests are subscribed
 * on the io scheduler and results reach the view on the Android main thread, with EventBus
 * messages posted along the way. queryForHtsy and queryForCmb check payment status once, after a
 * stored delay.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CashierContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SwitchReYunEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.CouponEvent;
import com.telvito.qyyz.entity.response.BoxResponse;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.SecResponse;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * mView and dataManager are inherited rather than declared here. Every flow calls
 * mView.bindToLife() while it builds its chain, so these methods must be called while a view is
 * attached. The callbacks that run later check mView for null before using it, because a response
 * can arrive after the view is gone.
 */
public class CashierPresenter extends BasePresenter<CashierContract.View> implements CashierContract.Presenter {

    /**
     * Cash-mode codes matched by every switch in this class; there is no code 3 or 6. In the
     * dispatcher methods, CASH_NONE and any unlisted value reach the default branch, which toasts
     * a payment error. In the order switches of createSecBoxOrder, createGroupBoxOrder and
     * payOddSecBoxOrder, those values reach the default postPayCmb branch.
     */
    private final int CASH_NONE = 0;//未知

    private final int CASH_ALI_PAY = 1;//支付宝

    private final int CASH_WECHAT_PAY = 2;//微信

    /**
     * CASH_CMB_PAY and CASH_CMB_ALI_PAY follow the same code path in every dispatcher. They differ
     * only in the payType string sent to the server, which is the mode value itself: 4 is sent as
     * "4" and 5 as "5".
     */
    private final int CASH_CMB_PAY = 4;//招商一网通支付-招行

    private final int CASH_CMB_ALI_PAY = 5;//招商一网通支付-支付宝

    /**
     * The only mode that queryForPay routes to queryForHtsy, and the only one sent to postPayHsty
     * by the dispatchers and by the payMethod switches.
     */
    private final int CASH_HSTY_ALI_PAY = 7;//华数通云-支付宝

    /**
     * Starts as true. Only a successful getSwitchReYunOpen overwrites it; a failed request leaves
     * it at whatever value it held before.
     */
    boolean isSwitchOpen = true;

    /**
     * Empty constructor for injection; nothing is set here because the view and data manager come
     * from the base presenter.
     */
    @Inject
    public CashierPresenter() {
    }

    /**
     * 获取支付方式
     */
    @Override
    public void getPaymentMethod() {
        // Loads the payment methods the screen can offer. bindToLife is composed first so the
        // request is tied to the view's lifecycle. RxUtil.transformer is applied to this request
        // and to every other request in the class, inner requests included.
        dataManager.getPaymentMethod()
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PaymentEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<PaymentEntity> data) {
                        if (mView != null) {
                            // A null body is replaced by an empty list, so loadPaymentMethod never
                            // receives null; an empty list from the server reaches the view
                            // unchanged.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            mView.loadPaymentMethod(data);
                        }
                    }
                });
    }

    /**
     * 一元购创建订单
     */
    @Override
    public void pay(int addressId, int count, long skuId, int type, String remark) {
        // Creates the goods order only; no payment payload is requested here. The new order id is
        // saved in doOnNext before onSuccess hands the whole PayEntity to payResult.
        dataManager.pay(addressId, count, skuId, type, remark)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<PayEntity>() {
                    @Override
                    public void accept(PayEntity payEntity) throws Throwable {
                        // This doOnNext follows observeOn(mainThread), so saveOrderId runs on the
                        // main thread. It runs before onSuccess for the same item, so the view
                        // already holds the id when payResult is called.
                        if (mView != null) {
                            mView.saveOrderId(payEntity.getId());
                        }
                    }
                })
                .subscribe(new DefaultObserver<PayEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(PayEntity data) {
                        if (mView != null) {
                            mView.payResult(data);
                            // postSticky keeps this EvenBusMessage in EventBus, so a subscriber
                            // that registers later still receives it. Every other flow in this
                            // class uses a plain post, which reaches only the subscribers
                            // registered at that moment.
                            EventBus.getDefault().postSticky(new EvenBusMessage(1));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs DefaultObserver's own error handling first; payFailed
                        // is called only after it and only while a view is attached.
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 创建支付宝邮费支付订单
     *
     * @param orderId
     * @param payMethod
     */
    @Override
    public void payForPostage(int orderId, int payMethod) {
        // Requests a postage payment payload for an order that already exists, so only one request
        // is made. The second argument is always the string "1", whatever value payMethod has.
        dataManager.payForPostage(orderId, String.valueOf(1))
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String text) throws Throwable {
                        // This map sits after subscribeOn(io) and before observeOn(mainThread), so
                        // the EventBus post runs on the io thread. Subscribers using EventBus's
                        // default posting mode are called on that io thread, before the view gets
                        // alipayResult.
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        // The third BusinessEntity argument follows one pattern across the class:
                        // postage, goods and commodity flows pass 1, box-order flows pass 2, and
                        // sec-box and group flows pass 3.
                        return new BusinessEntity(orderId, text, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.alipayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 创建微信邮费支付订单
     *
     * @param orderId
     * @param payMethod
     */
    @Override
    public void payForPostageByWeChatPay(int orderId, int payMethod) {
        // Same shape as payForPostage, but the payload comes from payForPostageByWeChatPay, which
        // takes only the order id, and the result goes to wechatPayResult.
        dataManager.payForPostageByWeChatPay(orderId)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String text) throws Throwable {
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return new BusinessEntity(orderId, text, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.wechatPayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 创建华数通云邮费支付订单
     *
     * @param orderId
     * @param payModel
     */
    @Override
    public void payForPostageByHsty(int orderId, int payModel) {
        // getMap() supplies the base parameter map, to which orderId and payType are added as
        // strings. For example, order 42 paid with mode 7 sends orderId "42" and payType "7".
        Map<String, String> map = getMap();
        map.put("orderId", String.valueOf(orderId));
        map.put("payType", String.valueOf(payModel));
        dataManager.payHstyPostage(map)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {

                    // postPayHsty answers with a ZSPayEntity rather than a payload string. The
                    // BusinessEntity therefore gets an empty text and carries the entity through
                    // setZsPayEntity, and the EventBus post here also runs on the io thread.
                    @Override
                    public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                        BusinessEntity businessEntity = new BusinessEntity(orderId, "", 1);
                        businessEntity.setZsPayEntity(entity);
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return businessEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            // cmbPayResult also receives payModel, the same value that was sent as
                            // payType.
                            mView.cmbPayResult(data,payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 创建一网通邮费支付订单
     *
     * @param orderId
     * @param payModel
     */
    @Override
    public void payForPostageByCmb(int orderId, int payModel) {
        // Identical to payForPostageByHsty except that the request goes to
        // dataManager.payCmbPostage; payModel is 4 or 5 when this is called from payForFBPostage.
        Map<String, String> map = getMap();
        map.put("orderId", String.valueOf(orderId));
        map.put("payType", String.valueOf(payModel));
        dataManager.payCmbPostage(map)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {

                    @Override
                    public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                        BusinessEntity businessEntity = new BusinessEntity(orderId, "", 1);
                        businessEntity.setZsPayEntity(entity);
                        EventBus.getDefault().post(new EvenBusMessage(1));
                        return businessEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.cmbPayResult(data,payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 一元购创建订单(支付宝)
     */
    @Override
    public void alipay(int addressId, int count, long skuId, int type, String remark) {
        // Two requests chained by flatMap. dataManager.pay creates the order, and only if it
        // succeeds is dataManager.alipay called with the new id. If creation fails, no payment
        // request is sent and onError calls payFailed.
        dataManager.pay(addressId, count, skuId, type, remark)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        // The inner request has no bindToLife and no subscribeOn of its own. It is
                        // subscribed on the thread that emitted the PayEntity, and it is disposed
                        // together with the outer chain. The goods and commodity paths pass "2" as
                        // the second alipay argument, while the box paths pass "1".
                        return dataManager.alipay(payEntity.getId(), String.valueOf(2), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String text) throws Throwable {


                                        // payEntity is captured from the enclosing apply, so the
                                        // entity carries the id of the order that was just
                                        // created.
                                        return new BusinessEntity(payEntity.getId(), text, 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    // This doOnNext runs on the main thread, after both requests have succeeded
                    // and before alipayResult. The view therefore stores the order id before it
                    // handles the payload.
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            // The event is posted only when a view is attached. If the view has
                            // gone, neither saveOrderId nor the EvenBusMessage happens, even
                            // though both requests succeeded.
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            mView.alipayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 一元购创建订单(微信)
     */
    @Override
    public void wechatPay(int addressId, int count, long skuId, int type, String remark) {
        // Same two-step chain as alipay. The second request is dataManager.wechatPay, which takes
        // only the new order id and "2", and the result goes to wechatPayResult.
        dataManager.pay(addressId, count, skuId, type, remark)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        return dataManager.wechatPay(payEntity.getId(), String.valueOf(2))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {

                                    @Override
                                    public BusinessEntity apply(String text) throws Throwable {
                                        return new BusinessEntity(payEntity.getId(), text, 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            mView.wechatPayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 一元购创建订单(华数通云支付)
     *
     * @param addressId
     * @param count
     * @param skuId
     * @param type
     * @param remake
     * @param payModel
     */
    @Override
    public void hstypay(int addressId, int count, long skuId, int type, String remake, int payModel) {
        // Chains order creation to postPayHsty. The parameter map is built inside flatMap because
        // the order id exists only after the first response.
        dataManager.pay(addressId, count, skuId, type, remake)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        Map<String, String> parameters = getMap();
                        parameters.put("orderId", String.valueOf(payEntity.getId()));
                        // orderType is "2" on the goods and commodity paths and "1" on the box and
                        // sec-box paths. payType is the cash mode as a string.
                        parameters.put("orderType", String.valueOf(2));
                        parameters.put("payType", String.valueOf(payModel));
                        return dataManager.postPayHsty(parameters)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity entity) throws Throwable {


                                        // postPayHsty gives no payload text, so the entity gets an
                                        // empty string plus the ZSPayEntity. It is of kind 1, like
                                        // the other goods flows.
                                        BusinessEntity businessEntity = new BusinessEntity(payEntity.getId(), "", 1);
                                        businessEntity.setZsPayEntity(entity);
                                        return businessEntity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    // Runs on the main thread once both requests have succeeded. It saves the
                    // order id and posts the event before cmbPayResult is called.
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 一元购创建订单(招商)
     *
     * @param addressId
     * @param count
     * @param skuId
     * @param type
     * @param remark
     * @param payModel
     */
    @Override
    public void cmbPay(int addressId, int count, long skuId, int type, String remark, int payModel) {
        // Same structure as hstypay, but the payment request goes to postPayCmb. payModel is 4 or
        // 5 when this is reached through createpay.
        dataManager.pay(addressId, count, skuId, type, remark)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<PayEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(PayEntity payEntity) throws Throwable {
                        // Built per call from getMap(), after the order exists. For example, order
                        // 17 with payModel 5 sends orderId "17", orderType "2" and payType "5".
                        Map<String, String> parameters = getMap();
                        parameters.put("orderId", String.valueOf(payEntity.getId()));
                        parameters.put("orderType", String.valueOf(2));
                        parameters.put("payType", String.valueOf(payModel));
                        return dataManager.postPayCmb(parameters)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                        BusinessEntity businessEntity = new BusinessEntity(payEntity.getId(), "", 1);
                                        businessEntity.setZsPayEntity(entity);
                                        return businessEntity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    // Saves the order id and posts the event on the main thread, only while a view
                    // is attached, before cmbPayResult.
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }


    /**
     * 普币充值-支付宝
     *
     * @param boxId
     */
    @Override
    public void getBoxOrder(int boxId, int count, Integer couponId, String multipleOpen) {
        // Creates a box order and then requests an alipay payload for it. The chain changes
        // threads several times: io for createBoxOrder, main for the tracking call, io again so
        // the payment request is issued off the main thread, then main for the view.
        dataManager.createBoxOrder(boxId, count, couponId, multipleOpen)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    // Runs on the main thread between the two requests. It runs once for every
                    // created order, even when the payment request after it fails.
                    @Override
                    public void accept(BoxResponse data) throws Throwable {
                        // The order price goes through BigDecimal, is rounded half-up to two
                        // decimals, then is turned into a float. For example, 29.999 becomes 30.00
                        // and is passed as 30.0f. A price that BigDecimal cannot parse throws
                        // here, which ends the chain in onError and payFailed.
                        float orderPrice = new BigDecimal(data.getOrderPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(data.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {
                    // The flatMap starts the payment request only after the order was created and
                    // tracked. The BoxResponse is captured so its fields can be copied into the
                    // result.
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        return dataManager.alipay(boxResponse.getId(), String.valueOf(1), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String text) throws Throwable {


                                        // Box orders are of kind 2. The box id, price, multi-open
                                        // flag and count are copied from the create response so
                                        // the view gets them with the payload.
                                        BusinessEntity entity = new BusinessEntity(boxResponse.getId(), text, 2);
                                        entity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        entity.setOrderPrice(boxResponse.getOrderPrice());
                                        // Only the string "1" sets multi-open to true; null or any
                                        // other value gives false.
                                        entity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        entity.setCount(String.valueOf(boxResponse.getCount()));
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        // Saves the order id, then posts a CouponEvent followed by an
                        // EvenBusMessage, all on the main thread and only while a view is
                        // attached. The box flows post the CouponEvent; the sec-box and group
                        // flows post only the EvenBusMessage.
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            //更新卡券
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            // Reached only after both requests succeeded and the doOnNext above
                            // has run.
                            mView.alipayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request, or in the price conversion, ends here and
                        // calls payFailed.
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 普币充值-微信
     *
     * @param boxId
     */
    @Override
    public void getBoxOrderByWeChatPay(int boxId, int count, Integer couponId, String multipleOpen) {
        // Same as getBoxOrder, with the same tracking and thread changes, but the second request
        // is dataManager.wechatPay with the box order id and "1".
        dataManager.createBoxOrder(boxId, count, couponId, multipleOpen)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    // Same price rounding and tracking as in getBoxOrder, run on the main thread
                    // before the payment request.
                    @Override
                    public void accept(BoxResponse data) throws Throwable {
                        float orderPrice = new BigDecimal(data.getOrderPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(data.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {

                    // The payment request starts only once the box order exists; its response is
                    // mapped to a kind-2 entity with the box fields copied over.
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        return dataManager.wechatPay(boxResponse.getId(), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String text) throws Throwable {


                                        BusinessEntity entity = new BusinessEntity(boxResponse.getId(), text, 2);
                                        entity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        entity.setOrderPrice(boxResponse.getOrderPrice());
                                        // Only the string "1" means multi-open; anything else,
                                        // null included, gives false.
                                        entity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        entity.setCount(String.valueOf(boxResponse.getCount()));
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        // Posts the coupon event and then the general message on the main thread,
                        // only while a view is attached.
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            //更新卡券
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.wechatPayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 普币充值-华数通云
     *
     * @param boxId
     * @param count
     * @param couponId
     * @param multipleOpen
     * @param payModel
     */
    @Override
    public void getBoxOrderByHsty(int boxId, int count, Integer couponId, String multipleOpen, int payModel) {
        // Box order paid through postPayHsty. The result carries both the box fields and the
        // ZSPayEntity and goes to cmbPayResult with payModel.
        dataManager.createBoxOrder(boxId, count, couponId, multipleOpen)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    // Tracks the created order on the main thread before the payment request.
                    @Override
                    public void accept(BoxResponse data) throws Throwable {
                        float orderPrice = new BigDecimal(data.getOrderPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(data.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {

                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        // orderType is "1" for box orders. For example, box order 88 with payModel
                        // 7 sends orderId "88", orderType "1" and payType "7".
                        Map<String, String> parameters = getMap();
                        parameters.put("orderId", String.valueOf(boxResponse.getId()));
                        parameters.put("orderType", String.valueOf(1));
                        parameters.put("payType", String.valueOf(payModel));
                        return dataManager.postPayHsty(parameters)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                        // Empty payload text, since this channel's answer travels
                                        // in the ZSPayEntity set below. The box fields are copied
                                        // from the create response.
                                        BusinessEntity businessEntity = new BusinessEntity(boxResponse.getId(), "", 2);
                                        businessEntity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        businessEntity.setOrderPrice(boxResponse.getOrderPrice());
                                        businessEntity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        businessEntity.setCount(String.valueOf(boxResponse.getCount()));
                                        businessEntity.setZsPayEntity(entity);
                                        return businessEntity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        // Same side effects as the other box flows: save the id, post the
                        // CouponEvent, then post the EvenBusMessage.
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            //更新卡券
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 普币充值-招商一网通
     *
     * @param boxId
     * @param count
     * @param couponId
     * @param multipleOpen
     * @param payMethod
     */
    @Override
    public void getBoxOrderByCmb(int boxId, int count, Integer couponId, String multipleOpen, int payMethod) {
        // Box order paid through postPayCmb. payMethod is sent as payType and is passed back to
        // cmbPayResult.
        dataManager.createBoxOrder(boxId, count, couponId, multipleOpen)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BoxResponse>() {
                    // Tracks the created order on the main thread, using the same two-decimal
                    // rounding as the other box flows.
                    @Override
                    public void accept(BoxResponse data) throws Throwable {
                        float orderPrice = new BigDecimal(data.getOrderPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(data.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BoxResponse, ObservableSource<BusinessEntity>>() {

                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxResponse boxResponse) throws Throwable {
                        // For example, box order 88 with payMethod 4 sends orderId "88", orderType
                        // "1" and payType "4".
                        Map<String, String> parameters = getMap();
                        parameters.put("orderId", String.valueOf(boxResponse.getId()));
                        parameters.put("orderType", String.valueOf(1));
                        parameters.put("payType", String.valueOf(payMethod));
                        return dataManager.postPayCmb(parameters)
                                .compose(RxUtil.transformer())
                                .map(new Function<ZSPayEntity, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                        // A kind-2 entity carrying the box fields and the
                                        // ZSPayEntity from postPayCmb.
                                        BusinessEntity businessEntity = new BusinessEntity(boxResponse.getId(), "", 2);
                                        businessEntity.setBoxId(String.valueOf(boxResponse.getBoxId()));
                                        businessEntity.setOrderPrice(boxResponse.getOrderPrice());
                                        businessEntity.setMultipleOpen("1".equals(boxResponse.getIsMultiOpen()));
                                        businessEntity.setCount(String.valueOf(boxResponse.getCount()));
                                        businessEntity.setZsPayEntity(entity);
                                        return businessEntity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<BusinessEntity>() {
                    @Override
                    public void accept(BusinessEntity businessEntity) throws Throwable {
                        // Saves the id and posts both events on the main thread, only while a view
                        // is attached.
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            //更新卡券
                            EventBus.getDefault().post(new CouponEvent());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            mView.cmbPayResult(data, payMethod);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 子弹箱
     *
     * @param boxId
     * @param activityId
     */
    @Override
    public void createSecBoxOrder(int boxId, int activityId, int segmentId, int payMethod) {
        // Creates a sec-box order, sending all three ids as strings. After the order is tracked,
        // the switch inside flatMap chooses one of four payment requests by payMethod. The same
        // payMethod later chooses the view callback, so the two switches must stay in step.
        dataManager.createSecBoxOrder(String.valueOf(boxId), String.valueOf(activityId), String.valueOf(segmentId))
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecResponse>() {
                    // Runs on the main thread between the two requests. It uses the same
                    // two-decimal half-up rounding as the box flows.
                    @Override
                    public void accept(SecResponse data) throws Throwable {
                        float orderPrice = new BigDecimal(data.getOrderPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(data.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SecResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(SecResponse secResponse) throws Throwable {
                        // Each case returns its Observable directly, so there is no fall-through.
                        // For example, 1 goes to alipay, 2 to wechatPay and 7 to postPayHsty.
                        // Every other value, including 0, 4 and 5, goes to postPayCmb.
                        switch (payMethod) {
                            case CASH_ALI_PAY:
                                return dataManager.alipay(secResponse.getId(), String.valueOf(1), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String text) throws Throwable {


                                                // Sec-box results are of kind 3. They copy the same
                                                // box fields as the box flows, so the view can read
                                                // them with the payload.
                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), text, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_WECHAT_PAY:
                                return dataManager.wechatPay(secResponse.getId(), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String text) throws Throwable {


                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), text, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_HSTY_ALI_PAY:
                                // This local and map in the default branch need different names
                                // because all cases of a switch share one block scope.
                                Map<String, String> parameters = new HashMap<>();
                                parameters.put("orderId", String.valueOf(secResponse.getId()));
                                parameters.put("orderType", String.valueOf(1));
                                parameters.put("payType", String.valueOf(payMethod));
                                return dataManager.postPayHsty(parameters)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                                BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), "", 3);
                                                businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                                businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                                businessEntity.setZsPayEntity(entity);
                                                return businessEntity;
                                            }
                                        });
                            default:
                                // The fallback branch. For example, payMethod 5 sends payType "5"
                                // to postPayCmb, and onSuccess then calls cmbPayResult with 5.
                                Map<String, String> map = getMap();
                                map.put("orderId", String.valueOf(secResponse.getId()));
                                map.put("orderType", String.valueOf(1));
                                map.put("payType", String.valueOf(payMethod));
                                return dataManager.postPayCmb(map)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                                BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), "", 3);
                                                businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                                businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                                businessEntity.setZsPayEntity(entity);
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
                        // Unlike the box flows, no CouponEvent is posted here. Only the id is
                        // saved and the general message is posted.
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            // Picks the callback the same way the switch above picked the request.
                            // 1 goes to alipayResult, 2 to wechatPayResult, and anything else, 7
                            // included, to cmbPayResult with the original payMethod.
                            if (payMethod == CASH_ALI_PAY) {
                                mView.alipayResult(data);

                            } else if (payMethod == CASH_WECHAT_PAY) {

                                mView.wechatPayResult(data);
                            } else {
                                mView.cmbPayResult(data, payMethod);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 创建随机免费好友团
     *
     * @param groupActivityId
     * @param roomId
     */
    @Override
    public void createGroupBoxOrder(String groupActivityId, String isLeader, String roomId, String type, int payMethod, String activityAwardId) {
        // Same flow as createSecBoxOrder, but the order comes from createGroupBoxOrder with five
        // string arguments. payMethod is not sent to the create request; it only selects the
        // payment request and the view callback.
        dataManager.createGroupBoxOrder(groupActivityId, isLeader, roomId, type, activityAwardId)
                .compose(mView.bindToLife())//防止内存泄漏
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SecResponse>() {
                    // Tracks the group order on the main thread, using the same rounding as the
                    // other order flows.
                    @Override
                    public void accept(SecResponse data) throws Throwable {
                        float orderPrice = new BigDecimal(data.getOrderPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        Tracking.setOrder(String.valueOf(data.getId()), "CNY", orderPrice);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SecResponse, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(SecResponse secResponse) throws Throwable {
                        // Same routing as in createSecBoxOrder: 1 goes to alipay, 2 to wechatPay,
                        // 7 to postPayHsty, and everything else to postPayCmb.
                        switch (payMethod) {
                            case CASH_ALI_PAY:
                                return dataManager.alipay(secResponse.getId(), String.valueOf(1), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String text) throws Throwable {


                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), text, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_WECHAT_PAY:
                                return dataManager.wechatPay(secResponse.getId(), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String text) throws Throwable {


                                                BusinessEntity entity = new BusinessEntity(secResponse.getId(), text, 3);
                                                entity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                entity.setOrderPrice(secResponse.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                entity.setCount(String.valueOf(secResponse.getCount()));
                                                return entity;
                                            }
                                        });
                            case CASH_HSTY_ALI_PAY:
                                // Named parameters, while the default branch uses map, because the
                                // cases of this switch share one scope.
                                Map<String, String> parameters = new HashMap<>();
                                parameters.put("orderId", String.valueOf(secResponse.getId()));
                                parameters.put("orderType", String.valueOf(1));
                                parameters.put("payType", String.valueOf(payMethod));
                                return dataManager.postPayHsty(parameters)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                                BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), "", 3);
                                                businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                                businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                                businessEntity.setZsPayEntity(entity);
                                                return businessEntity;
                                            }
                                        });
                            default:
                                // The fallback branch for any mode other than 1, 2 and 7. It sends
                                // orderType "1" and the mode as payType.
                                Map<String, String> map = getMap();
                                map.put("orderId", String.valueOf(secResponse.getId()));
                                map.put("orderType", String.valueOf(1));
                                map.put("payType", String.valueOf(payMethod));
                                return dataManager.postPayCmb(map)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(ZSPayEntity entity) throws Throwable {
                                                BusinessEntity businessEntity = new BusinessEntity(secResponse.getId(), "", 3);
                                                businessEntity.setBoxId(String.valueOf(secResponse.getBoxId()));
                                                businessEntity.setOrderPrice(secResponse.getOrderPrice());
                                                businessEntity.setMultipleOpen("1".equals(secResponse.getIsMultiOpen()));
                                                businessEntity.setCount(String.valueOf(secResponse.getCount()));
                                                businessEntity.setZsPayEntity(entity);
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
                        // Saves the id and posts the general message on the main thread. As in the
                        // sec-box flow, no CouponEvent is posted.
                        if (mView != null) {
                            mView.saveOrderId(businessEntity.getOrderId());
                            EventBus.getDefault().post(new EvenBusMessage(1));
                        }
                    }
                })
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (null != mView) {
                            // Callback choice mirrors the request switch, so a mode routed to
                            // postPayHsty or postPayCmb reports through cmbPayResult.
                            if (payMethod == CASH_ALI_PAY) {
                                mView.alipayResult(data);

                            } else if (payMethod == CASH_WECHAT_PAY) {

                                mView.wechatPayResult(data);
                            } else {
                                mView.cmbPayResult(data, payMethod);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     */
    @Override
    public void getOrderDetail(int orderId) {
        // Single lookup with no chained request. It uses the one-argument DefaultObserver and has
        // no onError override, so a failure goes only through DefaultObserver's own handling and
        // payFailed is never called.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getOrderDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxDetailsEntity>(mView) {
                    @Override
                    protected void onSuccess(BoxDetailsEntity data) {
                        if (mView != null) {
                            mView.loadOrderDetail(data);
                        }
                    }
                });
    }

    /**
     * 获取盒子订单详情
     *
     * @param orderId
     */
    @Override
    public void getBoxDetail(int orderId) {
        // Same pattern as getOrderDetail, but it calls getBoxDetails and reports through
        // loadBoxDetail.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(map)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxDetailsEntity>(mView) {
                    @Override
                    protected void onSuccess(BoxDetailsEntity data) {
                        if (mView != null) {
                            mView.loadBoxDetail(data);
                        }
                    }
                });
    }

    /**
     * 支付商城尾单订单-支付宝支付
     *
     * @param orderId
     */
    @Override
    public void payOddCommodityOrder(int orderId) {
        // Pays an existing commodity order, so only one request is made. It posts no EventBus
        // message and does not call saveOrderId.
        dataManager.alipay(orderId, String.valueOf(2), String.valueOf(1))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        // Kind 1, like the other goods and commodity flows; the payload string
                        // from alipay is passed through unchanged.
                        return new BusinessEntity(orderId, s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.alipayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付商城尾单订单-微信支付
     *
     * @param orderId
     */
    @Override
    public void payOddCommodityOrderByWeChatPay(int orderId) {
        // Same as payOddCommodityOrder, but the payload comes from wechatPay with "2" and reaches
        // wechatPayResult.
        dataManager.wechatPay(orderId, String.valueOf(2))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(String s) throws Throwable {
                        return new BusinessEntity(orderId, s, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.wechatPayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付商城尾单订单-华数通云支付
     *
     * @param orderId
     * @param payModel
     */
    @Override
    public void payOddCommodityOrderByHtsyPay(int orderId, int payModel) {
        // Builds the map with new HashMap rather than getMap(). For example, order 42 with
        // payModel 7 sends orderId "42", orderType "2" and payType "7".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        parameters.put("orderType", String.valueOf(2));
        parameters.put("payType", String.valueOf(payModel));
        dataManager.postPayHsty(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        // Kind 1 with empty text; the channel's answer is carried in the
                        // ZSPayEntity.
                        BusinessEntity entity = new BusinessEntity(orderId, "", 1);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付商城尾单订单-招商一网通支付
     *
     * @param orderId
     * @param payModel
     */
    @Override
    public void payOddCommodityOrderByCmbPay(int orderId, int payModel) {
        // Same as the commodity postPayHsty path, but the request goes to postPayCmb. payModel 4
        // or 5 is sent as payType.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        parameters.put("orderType", String.valueOf(2));
        parameters.put("payType", String.valueOf(payModel));
        dataManager.postPayCmb(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {
                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(orderId, "", 1);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付盒柜订单-支付宝支付
     *
     * @param orderId
     */
    @Override
    public void payOddBoxOrder(int orderId) {
        // Fetches the box order details first and pays only if that lookup succeeds. The details
        // are used only to fill the result fields; the payment request itself uses the given
        // orderId.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BoxDetailsEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxDetailsEntity boxDetailsEntity) throws Throwable {
                        // The second request reuses orderId from the method argument rather than
                        // an id from the details response.
                        return dataManager.alipay(orderId, String.valueOf(1), String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        BusinessEntity entity = new BusinessEntity(orderId, s, 2);
                                        // Here the box id and count are copied from the details
                                        // entity as returned, without the String.valueOf
                                        // conversion used in the create flows.
                                        entity.setBoxId(boxDetailsEntity.getBoxId());
                                        entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                        // Only the string "1" means multi-open; null or any other
                                        // value gives false.
                                        entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                        entity.setCount(boxDetailsEntity.getCount());
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.alipayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付盒柜订单-微信支付
     *
     * @param orderId
     */
    @Override
    public void payOddBoxOrderByWeChatPay(int orderId) {
        // Same two-step lookup-then-pay chain as payOddBoxOrder, but it pays through wechatPay and
        // reports through wechatPayResult.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BoxDetailsEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxDetailsEntity boxDetailsEntity) throws Throwable {
                        return dataManager.wechatPay(orderId, String.valueOf(1))
                                .compose(RxUtil.transformer())
                                .map(new Function<String, BusinessEntity>() {
                                    @Override
                                    public BusinessEntity apply(String s) throws Throwable {
                                        // Kind 2, with the box fields filled from the details
                                        // response fetched just before.
                                        BusinessEntity entity = new BusinessEntity(orderId, s, 2);
                                        entity.setBoxId(boxDetailsEntity.getBoxId());
                                        entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                        entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                        entity.setCount(boxDetailsEntity.getCount());
                                        return entity;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.wechatPayResult(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付盒柜订单-华数通云支付
     *
     * @param orderId
     * @param payModel
     */
    @Override
    public void payOddBoxOrderByHstyPay(int orderId, int payModel) {
        // Unlike the alipay and wechat box variants, no details are fetched, so the result has
        // only the order id, kind 2 and the ZSPayEntity, with no box fields.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        parameters.put("orderType", String.valueOf(1));
        parameters.put("payType", String.valueOf(payModel));
        dataManager.postPayHsty(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {

                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        BusinessEntity entity = new BusinessEntity(orderId, "", 2);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 支付盒柜订单-招商一网通支付
     *
     * @param orderId
     * @param payModel
     */
    @Override
    public void payOddBoxOrderByCmbPay(int orderId, int payModel) {
        // Same as payOddBoxOrderByHstyPay but through postPayCmb. For example, order 42 with
        // payModel 4 sends orderType "1" and payType "4".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        parameters.put("orderType", String.valueOf(1));
        parameters.put("payType", String.valueOf(payModel));
        dataManager.postPayCmb(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<ZSPayEntity, BusinessEntity>() {

                    @Override
                    public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                        // Only the id, kind and ZSPayEntity are set; the box fields stay unset in
                        // this path.
                        BusinessEntity entity = new BusinessEntity(orderId, "", 2);
                        entity.setZsPayEntity(zsPayEntity);
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            mView.cmbPayResult(data, payModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 子弹箱订单支付
     *
     * @param orderId
     * @param cashMode
     */
    @Override
    public void payOddSecBoxOrder(int orderId, int cashMode) {
        // Pays an existing sec-box order. It first fetches the details for the result fields, then
        // chooses the payment request by cashMode, with the same routing as createSecBoxOrder.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", String.valueOf(orderId));
        dataManager.getBoxDetails(parameters)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BoxDetailsEntity, ObservableSource<BusinessEntity>>() {
                    @Override
                    public ObservableSource<BusinessEntity> apply(BoxDetailsEntity boxDetailsEntity) throws Throwable {

                        // 1 goes to alipay, 2 to wechatPay and 7 to postPayHsty; any other value,
                        // including 0, goes to postPayCmb in the default branch.
                        switch (cashMode) {
                            case CASH_ALI_PAY:
                                return dataManager.alipay(orderId, String.valueOf(1), String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                // Kind 3, as in the other sec-box flows, with the
                                                // fields copied from the details response.
                                                BusinessEntity entity = new BusinessEntity(orderId, s, 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                return entity;
                                            }
                                        });
                            case CASH_WECHAT_PAY:
                                return dataManager.wechatPay(orderId, String.valueOf(1))
                                        .compose(RxUtil.transformer())
                                        .map(new Function<String, BusinessEntity>() {
                                            @Override
                                            public BusinessEntity apply(String s) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, s, 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                return entity;
                                            }
                                        });
                            case CASH_HSTY_ALI_PAY:
                                // Named map because parameters is the name used in the default
                                // branch of the same switch.
                                Map<String, String> map = getMap();
                                map.put("orderId", String.valueOf(orderId));
                                map.put("orderType", String.valueOf(1));
                                map.put("payType", String.valueOf(cashMode));
                                return dataManager.postPayHsty(map)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {

                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, "", 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                            default:
                                // Inside this anonymous class this local hides the method's own
                                // parameters map. That is legal in an anonymous class but would
                                // not compile in a lambda, so keep the name distinct if the code
                                // is converted.
                                Map<String, String> parameters = new HashMap<>();
                                parameters.put("orderId", String.valueOf(orderId));
                                parameters.put("orderType", String.valueOf(1));
                                parameters.put("payType", String.valueOf(cashMode));
                                return dataManager.postPayCmb(parameters)
                                        .compose(RxUtil.transformer())
                                        .map(new Function<ZSPayEntity, BusinessEntity>() {

                                            @Override
                                            public BusinessEntity apply(ZSPayEntity zsPayEntity) throws Throwable {
                                                BusinessEntity entity = new BusinessEntity(orderId, "", 3);
                                                entity.setBoxId(boxDetailsEntity.getBoxId());
                                                entity.setOrderPrice(boxDetailsEntity.getOrderPrice());
                                                entity.setMultipleOpen("1".equals(boxDetailsEntity.getIsMultiOpen()));
                                                entity.setCount(boxDetailsEntity.getCount());
                                                entity.setZsPayEntity(zsPayEntity);
                                                return entity;
                                            }
                                        });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BusinessEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(BusinessEntity data) {
                        if (mView != null) {
                            // Callback choice mirrors the request switch, so 7 and every unlisted
                            // mode report through cmbPayResult with cashMode.
                            if (cashMode == CASH_ALI_PAY) {
                                mView.alipayResult(data);

                            } else if (cashMode == CASH_WECHAT_PAY) {
                                mView.wechatPayResult(data);
                            } else {

                                mView.cmbPayResult(data, cashMode);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.payFailed();
                        }
                    }
                });
    }

    /**
     * 查询支付结果
     *
     * @param orderNo
     * @param orderType
     * @param payType
     * @param showError
     */
    @Override
    public void queryForPay(String orderNo, String orderType, int payType, boolean showError) {
        // Only mode 7 is checked through queryForHtsy. Every other value, including 1 and 2, goes
        // to queryForCmb. The mode is passed on as a string, so 4 becomes "4".
        switch (payType) {
            case CASH_HSTY_ALI_PAY:
                queryForHtsy(orderNo, orderType, String.valueOf(payType), showError);
                break;
            default:
                queryForCmb(orderNo, orderType, String.valueOf(payType), showError);
        }
    }

    /**
     * 华数通云
     *
     * @param orderNo
     * @param orderType
     * @param payType
     * @param showError
     */
    @Override
    public void queryForHtsy(String orderNo, String orderType, String payType, boolean showError) {
        // The parameter map is built once, before the timer, and the flatMap below reads that same
        // map when the tick arrives.
        Map<String, String> map = getMap();
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("payType", payType);
        // interval with take(1) acts as a one-shot delay. It emits a single tick after
        // SPManager.getWaitingPayTime() seconds, so the one-second period never applies; a wait of
        // 3 gives one query about 3 seconds later. interval emits on the computation scheduler it
        // uses by default, so subscribeOn does not move the tick onto io.
        Observable.interval(SPManager.getWaitingPayTime(), 1L, TimeUnit.SECONDS)
                .take(1L)//只发送一次
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long tick) throws Throwable {
                        // The status request starts only when the tick fires. Disposing the chain
                        // before then cancels the query, and no request is sent.
                        return dataManager.getPayHsty(map).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (mView != null) {
                            // The result is always passed with false as the second argument.
                            // stopTask is called only when the server reports true.
                            mView.loadQueryResult(data, false);
                            if (data) {
                                stopTask();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Called after DefaultObserver's own error handling whenever the timer
                            // chain or the status request fails.
                            mView.loadQueryError();
                        }
                    }
                });
    }

    /**
     * 招商一网通
     *
     * @param orderNo
     * @param orderType
     * @param payType
     * @param showError
     */
    @Override
    public void queryForCmb(String orderNo, String orderType, String payType, boolean showError) {
        // Same one-shot delayed query as queryForHtsy, but the status comes from getPayCmb.
        Map<String, String> map = getMap();
        map.put("orderNo", orderNo);
        map.put("orderType", orderType);
        map.put("payType", payType);
        // A single delayed tick after the stored waiting time; the one-second period is never used
        // because take(1) completes after the first tick.
        Observable.interval(SPManager.getWaitingPayTime(), 1L, TimeUnit.SECONDS)
                .take(1L)//只发送一次
                .compose(mView.bindToLife())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long tick) throws Throwable {
                        return dataManager.getPayCmb(map).compose(RxUtil.transformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (mView != null) {
                            // stopTask runs only on a true result; a false result is reported and
                            // no further query is scheduled here.
                            mView.loadQueryResult(data, false);
                            if (data) {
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

    /**
     * 按支付方式支付盒柜订单
     *
     * @param cashMode
     * @param orderId
     */
    @Override
    public void nextPay(int cashMode, int orderId) {
        // Routes an existing box order to its payment flow. For example, 4 and 5 both call
        // payOddBoxOrderByCmbPay with the mode, and 7 calls the postPayHsty variant.
        switch (cashMode) {
            case CASH_ALI_PAY:
                payOddBoxOrder(orderId);
                break;
            case CASH_WECHAT_PAY:
                payOddBoxOrderByWeChatPay(orderId);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                payOddBoxOrderByCmbPay(orderId, cashMode);
                break;
            case CASH_HSTY_ALI_PAY:
                // Passes the constant, which equals cashMode in this case.
                payOddBoxOrderByHstyPay(orderId, CASH_HSTY_ALI_PAY);
                break;
            default:
                // CASH_NONE and any unlisted mode only toast a payment error. mView is used here
                // without a null check, so a view must be attached.
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
        }
    }

    /**
     * 按支付方式创建一元购订单
     *
     * @param cashMode
     * @param addressId
     * @param count
     * @param skuId
     * @param type
     * @param remake
     */
    @Override
    public void createpay(int cashMode, int addressId, int count, long skuId, int type, String remake) {
        // Routes a new goods purchase to the flow that creates the order and requests its payment.
        // Modes 4 and 5 share cmbPay and differ only in the payType that is sent.
        switch (cashMode) {
            case CASH_ALI_PAY:
                alipay(addressId, count, skuId, type, remake);
                break;
            case CASH_WECHAT_PAY:
                wechatPay(addressId, count, skuId, type, remake);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                cmbPay(addressId, count, skuId, type, remake, cashMode);
                break;
            case CASH_HSTY_ALI_PAY:
                hstypay(addressId, count, skuId, type, remake, cashMode);
                break;
            default:
                // Unknown modes send no request; they only show the payment-error toast.
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
        }
    }

    /**
     * 商城订单支付
     *
     * @param cashMode
     * @param orderId
     * @param payMethod
     */
    @Override
    public void payOddOrder(int cashMode, int orderId, int payMethod) {
        // Routes payment of an existing commodity order by cashMode. For example, 5 calls
        // payOddCommodityOrderByCmbPay(orderId, 5).
        switch (cashMode) {
            case CASH_ALI_PAY:
                payOddCommodityOrder(orderId);
                break;
            case CASH_WECHAT_PAY:
                payOddCommodityOrderByWeChatPay(orderId);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                payOddCommodityOrderByCmbPay(orderId, cashMode);
                break;
            case CASH_HSTY_ALI_PAY:
                payOddCommodityOrderByHtsyPay(orderId, cashMode);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
        }
    }

    /**
     * 获取邮费订单
     *
     * @param cashMode
     * @param orderId
     * @param payMethod
     */
    @Override
    public void payForFBPostage(int cashMode, int orderId, int payMethod) {
        // Routes postage payment. payMethod is forwarded only on the wallet branches, while the
        // postPayCmb and postPayHsty branches get cashMode as their pay model.
        switch (cashMode) {
            case CASH_ALI_PAY:
                payForPostage(orderId, payMethod);
                break;
            case CASH_WECHAT_PAY:
                payForPostageByWeChatPay(orderId, payMethod);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                payForPostageByCmb(orderId, cashMode);
                break;
            case CASH_HSTY_ALI_PAY:
                payForPostageByHsty(orderId, cashMode);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
        }
    }

    /**
     * 获取热云开关
     */
    @Override
    public void getSwitchReYunOpen() {
        // Hands the request and observer to addObservable instead of building the chain inline. On
        // success the view gets the switch value, and isSwitchOpen stores it.
        addObservable(dataManager.getReYunSwitch(), new DefaultObserver<SwitchReYunEntity>() {

            @Override
            protected void onSuccess(SwitchReYunEntity data) {
                mView.switchReYunOpen(data.isOpenSwitch());
                isSwitchOpen = data.isOpenSwitch();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is told the switch is open. super.onError is not called, and
                // isSwitchOpen keeps its previous value.
                mView.switchReYunOpen(true);
            }
        });
    }

    /**
     * 获取一级首码列表
     */
    @Override
    public void getFirstLevel(int orderId, boolean multipleOpen, String count, String boxId) {
        // The orderId, multipleOpen, count and boxId arguments are not sent to the server; they
        // are handed back to setFirstLevel unchanged with the response.
        addObservable(dataManager.getFirstLevel(), new DefaultObserver<FreeExtractEntity>(mView, 1) {
            @Override
            protected void onSuccess(FreeExtractEntity data) {
                if (mView != null) {
                    mView.setFirstLevel(data, orderId, multipleOpen, count, boxId);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view still gets setFirstLevel with null data and the same
                // context, so it can carry on without the list. super.onError is not called, so
                // DefaultObserver's error handling is skipped.
                if (mView != null) {
                    mView.setFirstLevel(null, orderId, multipleOpen, count, boxId);
                }
            }
        });
    }

    /**
     * 普币充值
     *
     * @param cashMode
     * @param boxId
     * @param count
     * @param couponId
     * @param multipleOpen
     */
    @Override
    public void getCreateBoxOrder(int cashMode, int boxId, int count, Integer couponId, String multipleOpen) {
        // Routes a new box order by cashMode. For example, 1 calls getBoxOrder, 5 calls
        // getBoxOrderByCmb with 5, and 7 calls getBoxOrderByHsty; anything else only shows the
        // payment-error toast.
        switch (cashMode) {
            case CASH_ALI_PAY:
                getBoxOrder(boxId, count, couponId, multipleOpen);
                break;
            case CASH_WECHAT_PAY:
                getBoxOrderByWeChatPay(boxId, count, couponId, multipleOpen);
                break;
            case CASH_CMB_PAY:
            case CASH_CMB_ALI_PAY:
                getBoxOrderByCmb(boxId, count, couponId, multipleOpen, cashMode);
                break;
            case CASH_HSTY_ALI_PAY:
                getBoxOrderByHsty(boxId, count, couponId, multipleOpen, CASH_HSTY_ALI_PAY);
                break;
            default:
                mView.toast(App.getInstance().getString(R.string.text_payment_error));
        }
    }
}
