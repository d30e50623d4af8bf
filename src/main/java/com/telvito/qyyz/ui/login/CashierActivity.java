/*
 * Takes payment for one order. It reads the order from the launch intent, shows the amount and,
 * for box orders, the level probabilities, then loads the pay methods from the presenter into a
 * list. Pressing pay either creates the order or pays the one already known by orderId. The
 * presenter answers through the View callbacks: Alipay runs in the SDK, while WeChat H5 and CMB
 * payments leave for another app, and onResume then asks the server for the order's state. A paid
 * box order goes on to setFirstLevel and then opens the box; a paid goods order shows a dialog or
 * opens the order list.
 */
package com.telvito.qyyz.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.reyun.tracking.sdk.Tracking;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.CashierContract;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.VerificationEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.CashierPresenter;
import com.telvito.qyyz.ui.adapter.CashierAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.FormatUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银台: pays one order with the pay method picked from the server's list. launchMode names the
 * order: 1 a new box order, 2 a new goods order (cash, or the postage of a pick or coin exchange),
 * 5 a flash-sale box, 6 a flash-sale or group box carried as a RushEntity; 3, 4 and 7 pay an
 * existing box, goods or flash-sale order by orderId. Once an order exists (saveOrderId), a retry
 * pays that order instead of creating another.
 */
public class CashierActivity extends BaseActivity<CashierPresenter> implements CashierContract.View {

    /**
     * Intent extra key for the mode; initEvents finishes the activity for any value outside the
     * seven below, including the default 0.
     */
    public static final String LAUNCH_MODE = "launchMode";
    public static final int MODE_BOX = 1; // 新建盲盒订单
    public static final int MODE_GOODS = 2; // 新建商城订单（现金、提取或兑换的运费）
    public static final int MODE_BOX_ORDER = 3; // 支付已有盲盒订单
    public static final int MODE_GOODS_ORDER = 4; // 支付已有商城订单
    public static final int MODE_SEC = 5; // 秒杀盲盒
    public static final int MODE_RUSH = 6; // 秒杀或拼团（RushEntity）
    public static final int MODE_SEC_ORDER = 7; // 支付已有秒杀、拼团订单

    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(com.xm.cxmkj.R.id.webView)
    WebView webView;
    @BindView(R.id.tvCashier)
    TextView tvCashier;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvHalf)
    TextView tvHalf;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.tvMethod)
    TextView tvMethod;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.rvCashier)
    RecyclerView rvCashier;
    @BindView(R.id.layoutSecond)
    View layoutSecond;
    @BindView(com.xm.cxmkj.R.id.btnPay)
    Button btnPay;
    /**
     * 概率展示（MARKETST 带等级概率时）
     */
    @BindView(R.id.market)
    View market;
    @BindView(R.id.ruler1)
    WebView ruler1;
    @BindView(R.id.openRuler)
    TextView openRuler;
    @BindView(R.id.marketList)
    RecyclerView marketList;

    /**
     * Holds the pay methods and the index the user tapped; submit reads that index to pick
     * cashMode.
     */
    private CashierAdapter cashierAdapter;

    private int launchMode;
    /**
     * Cash amount as sent by the caller; empty means nothing is paid in cash, which hides the pay
     * list and turns submit and payResult into the coins-only path.
     */
    private String orderAmount;
    private String orderCoin;
    private String orderTime;
    /**
     * 0 means no order exists yet; it is set from the intent in modes 3, 4 and 7, or by
     * saveOrderId after creation, and submit chooses payOrder over createOrder whenever it is
     * non-zero.
     */
    private int orderId;
    private int orderCount;
    private int boxId;
    private Integer couponId;
    private boolean multipleOpen;
    private boolean isNewPeople;
    private ConfigEntity marketConfig;
    private int addressId;
    private long skuId;
    /**
     * Compared with GoodsOrderActivity.PAY_CASH, PAY_PICK and PAY_COIN to decide between cash,
     * postage-only and the success dialog.
     */
    private int orderPayment;
    private String orderRemark;
    private AttributeEntity paySku;
    private int activityId;
    private int segmentId;
    private RushEntity rushData;

    /**
     * Pay method of the payment under way, the server's code from PaymentEntity.getDictLabel().
     */
    private int cashMode;
    /**
     * Method handed to cmbPayResult, kept so onResume can choose the query key after the wallet
     * returns.
     */
    private int cmbPayMethod;
    /**
     * Response of the payment last started; onResume and loadQueryResult query the order through
     * it, and while it is null onResume does nothing.
     */
    private BusinessEntity tempBusiness;
    /**
     * Set when the user is sent to WeChat or a CMB page and cleared on the next onResume, so each
     * hand-off leads to exactly one server query.
     */
    private boolean isWePayState = false;
    private boolean isCmbPayState = false;
    /**
     * Starts true, so payments are tracked until switchReYunOpen says otherwise.
     */
    private boolean isReYunOpen = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        tvAction.setText("收银台");
        Intent intent = getIntent();
        launchMode = intent.getIntExtra(LAUNCH_MODE, 0);
        orderAmount = intent.getStringExtra("orderAmount");
        orderCoin = intent.getStringExtra("orderCoin");
        // Defaults to 1; openBox falls back to it when the server gives no count.
        orderCount = intent.getIntExtra("orderCount", 1);
        boxId = intent.getIntExtra("boxId", 0);
        multipleOpen = intent.getBooleanExtra("multipleOpen", false);
        isNewPeople = intent.getBooleanExtra("IS_NEW", false);
        switch (launchMode) {
            case MODE_BOX:
                // Stored as a Serializable, so no coupon arrives as null.
                couponId = (Integer) intent.getSerializableExtra("couponId");
                marketConfig = (ConfigEntity) intent.getSerializableExtra("MARKETST");
                break;
            case MODE_GOODS:
                addressId = intent.getIntExtra("orderAddress", 0);
                skuId = intent.getLongExtra("orderSku", 0);
                orderPayment = intent.getIntExtra("orderPayment", 0);
                orderRemark = intent.getStringExtra("orderRemark");
                paySku = (AttributeEntity) intent.getSerializableExtra("SKU");
                break;
            case MODE_SEC:
                activityId = intent.getIntExtra("activityId", 0);
                segmentId = intent.getIntExtra("segmentId", 0);
                break;
            case MODE_RUSH:
                rushData = (RushEntity) intent.getSerializableExtra("DATA_S");
                // isGroupOrder and createOrder read rushData without a null check, so mode 6
                // cannot go on without it.
                if (rushData == null) {
                    finish();
                    return;
                }
                break;
            case MODE_BOX_ORDER:
            case MODE_GOODS_ORDER:
            case MODE_SEC_ORDER:
                orderId = intent.getIntExtra("orderId", 0);
                orderPayment = intent.getIntExtra("orderPayment", 0);
                orderTime = intent.getStringExtra("orderTime");
                // A resume mode without an order id has nothing to pay, so the activity closes.
                if (orderId == 0) {
                    finish();
                    return;
                }
                break;
            default:
                finish();
                return;
        }
        showAmount();
        showMarket();

        rvCashier.setLayoutManager(new LinearLayoutManager(this));
        cashierAdapter = new CashierAdapter(R.layout.item_cashier);
        // Lets the adapter show the rounded postage amount next to the methods.
        if (isPostage()) {
            cashierAdapter.setPostage(FormatUtil.getStringByRound(orderAmount, 2));
        }
        // A tap only records the choice; nothing is sent until btnPay is pressed.
        cashierAdapter.setOnItemClickListener((adapter, view, position) -> cashierAdapter.setTargetIndex(position));
        rvCashier.setAdapter(cashierAdapter);

        if (TextUtils.isEmpty(orderAmount)) {
            // Nothing to pay in cash (a coin exchange with free postage): no pay method to pick.
            tvMethod.setVisibility(View.GONE);
            rvCashier.setVisibility(View.GONE);
        } else {
            // The answer arrives in loadPaymentMethod.
            mPresenter.getPaymentMethod();
        }
        // The answer arrives in switchReYunOpen and decides whether trackPayment reports anything.
        mPresenter.getSwitchReYunOpen();
    }

    /**
     * The goods part is paid elsewhere (picked from the cabinet, or with coins) and only the
     * postage is paid here.
     */
    private boolean isPostage() {
        return (launchMode == MODE_GOODS || launchMode == MODE_GOODS_ORDER)
                && orderPayment != GoodsOrderActivity.PAY_CASH
                && !TextUtils.isEmpty(orderAmount);
    }

    private boolean isGroupOrder() {
        // A non-empty group activity id selects the group order call in createOrder, and the same
        // flag is passed to openSingleBox.
        return launchMode == MODE_RUSH && !TextUtils.isEmpty(rushData.getGroupActivityId());
    }

    private void showAmount() {
        boolean hasCash = !TextUtils.isEmpty(orderAmount);
        // The amount is rounded to two places and split between tvCashier and tvHalf by
        // FormatUtil.
        String amount = hasCash ? FormatUtil.getStringByRound(orderAmount, 2) : "";
        tvUnit.setVisibility(hasCash ? View.VISIBLE : View.GONE);
        tvCashier.setText(FormatUtil.getPositiveHalf(amount));
        tvHalf.setText(FormatUtil.getNegativeHalf(amount));
        if (TextUtils.isEmpty(orderCoin)) {
            tvSub.setVisibility(View.GONE);
        } else {
            tvSub.setVisibility(View.VISIBLE);
            // The "+" appears only with a cash part: orderCoin "300" alone shows "300" plus
            // text_sub, while with orderAmount "9.9" it shows "+300" plus text_sub.
            tvSub.setText((hasCash ? "+" : "") + orderCoin + getString(R.string.text_sub));
        }
        if (isPostage()) {
            tvPostage.setVisibility(View.VISIBLE);
            tvPostage.setText("运费");
        } else {
            tvPostage.setVisibility(View.GONE);
        }
        // orderTime is read only in the resume modes, so the payment time hint never appears for a
        // new order.
        if (TextUtils.isEmpty(orderTime)) {
            layoutSecond.setVisibility(View.GONE);
        } else {
            layoutSecond.setVisibility(View.VISIBLE);
            tvTotal.setText(getString(R.string.text_pay_hint, orderTime));
        }
    }

    /**
     * Level probabilities of the box, with the product rule folded under openRuler. NoteActivity
     * sends the levels only when the channel must show them.
     */
    private void showMarket() {
        List<GiftEntity> levelList = marketConfig == null ? null : marketConfig.getLevelList();
        if (CollectionUtils.isEmpty(levelList)) {
            market.setVisibility(View.GONE);
            return;
        }
        market.setVisibility(View.VISIBLE);
        // The span count equals the number of levels, so all levels sit in a single row, e.g. four
        // levels give four columns.
        marketList.setLayoutManager(new GridLayoutManager(this, levelList.size()));
        TypeAdapter typeAdapter = new TypeAdapter(R.layout.item_type);
        marketList.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(levelList);
        // The rule stays hidden until openRuler is tapped; each tap flips its visibility.
        ruler1.setVisibility(View.GONE);
        String rule = marketConfig.getRule();
        if (TextUtils.isEmpty(rule)) {
            openRuler.setVisibility(View.GONE);
        } else {
            openRuler.setVisibility(View.VISIBLE);
            // The rule is HTML text loaded inline with no base URL.
            ruler1.loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
            openRuler.setOnClickListener(v -> ruler1.setVisibility(
                    ruler1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
    }

    @OnClick({com.xm.cxmkj.R.id.btnPay, R.id.ivBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == com.xm.cxmkj.R.id.btnPay) {
            submit();
        }
    }

    private void submit() {
        // Only a new goods order can be paid without cash; in any other mode an empty amount makes
        // the button do nothing.
        if (TextUtils.isEmpty(orderAmount)) {
            // Coin exchange with free postage: the order is paid in coins only.
            if (launchMode == MODE_GOODS) {
                // Disabled against double submits; payFailed, or wechatPayResult once its page is
                // loaded, turns it back on.
                btnPay.setEnabled(false);
                mPresenter.pay(addressId, orderCount, skuId, orderPayment, orderRemark);
            }
            return;
        }
        int index = cashierAdapter.getTargetIndex();
        // The target index is out of range when nothing has been tapped yet or the list is empty.
        if (index < 0 || index >= cashierAdapter.getData().size()) {
            toast("请选择支付方式");
            return;
        }
        PaymentEntity method = cashierAdapter.getData().get(index);
        cashMode = method.getDictLabel();
        // Codes 1, 5 and 7 need Alipay installed and 2 and 4 need WeChat; any other code is
        // rejected before a request is made.
        switch (cashMode) {
            case 1:
            case 5:
            case 7:
                if (!checkAliPayInstalled(this)) {
                    toast("当前手机未安装支付宝");
                    return;
                }
                break;
            case 2:
            case 4:
                if (!AppUtil.isWeixinAvilible(this)) {
                    toast("当前手机未安装微信");
                    return;
                }
                break;
            default:
                toast(R.string.text_payment_error);
                return;
        }
        btnPay.setEnabled(false);
        // After saveOrderId a retry lands here, so a failed payment never creates a second order.
        if (orderId != 0) {
            payOrder();
        } else {
            createOrder();
        }
    }

    private void createOrder() {
        // Modes 3, 4 and 7 always carry a non-zero orderId and never reach this switch.
        switch (launchMode) {
            case MODE_BOX:
                // multipleOpen is sent as "1" or "0".
                mPresenter.getCreateBoxOrder(cashMode, boxId, orderCount, couponId, multipleOpen ? "1" : "0");
                break;
            case MODE_GOODS:
                if (orderPayment == GoodsOrderActivity.PAY_CASH) {
                    mPresenter.createpay(cashMode, addressId, orderCount, skuId, orderPayment, orderRemark);
                } else {
                    // The pick or exchange order is made first; payResult then pays its postage.
                    mPresenter.pay(addressId, orderCount, skuId, orderPayment, orderRemark);
                }
                break;
            case MODE_SEC:
                mPresenter.createSecBoxOrder(boxId, activityId, segmentId, cashMode);
                break;
            case MODE_RUSH:
                if (isGroupOrder()) {
                    mPresenter.createGroupBoxOrder(rushData.getGroupActivityId(), rushData.getIsLeader(),
                            rushData.getRoomId(), rushData.getType(), cashMode, rushData.getActivityAwardId());
                } else {
                    mPresenter.createSecBoxOrder(rushData.getBoxId(), rushData.getActivityId(),
                            rushData.getSegmentId(), cashMode);
                }
                break;
        }
    }

    /**
     * Pays the order already made: the resumed one, or the one saved by saveOrderId.
     */
    private void payOrder() {
        // Mode 1 appears here because saveOrderId can give a new box order an id; it is then paid
        // like a resumed box order.
        switch (launchMode) {
            case MODE_BOX:
            case MODE_BOX_ORDER:
                mPresenter.nextPay(cashMode, orderId);
                break;
            case MODE_GOODS:
            case MODE_GOODS_ORDER:
                // Postage-only goods orders use the postage call, cash goods orders the plain
                // order call, both with the same cashMode.
                if (isPostage()) {
                    mPresenter.payForFBPostage(cashMode, orderId, orderPayment);
                } else {
                    mPresenter.payOddOrder(cashMode, orderId, orderPayment);
                }
                break;
            case MODE_SEC:
            case MODE_RUSH:
            case MODE_SEC_ORDER:
                mPresenter.payOddSecBoxOrder(orderId, cashMode);
                break;
        }
    }

    /**
     * True when an app handles Alipay's scheme, i.e. the Alipay wallet is installed.
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Resolving an ACTION_VIEW intent for the Alipay scheme tells whether any installed app
        // can take it, without launching it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public void loadPaymentMethod(List<PaymentEntity> data) {
        // Replaces the whole list with the server's methods.
        cashierAdapter.setNewInstance(data);
    }

    @Override
    public void saveOrderId(int orderId) {
        // From now on submit pays this order instead of creating one.
        this.orderId = orderId;
    }

    /**
     * A pick or exchange order now exists. With postage to pay it goes on to the postage payment,
     * otherwise it is done.
     */
    @Override
    public void payResult(PayEntity data) {
        // An empty amount means a coin exchange with free postage, so the order is already
        // complete; otherwise its postage is paid with the cashMode chosen in submit, using the id
        // of the order just made.
        if (TextUtils.isEmpty(orderAmount)) {
            onGoodsPaid();
        } else {
            mPresenter.payForFBPostage(cashMode, data.getId(), orderPayment);
        }
    }

    @Override
    public void alipayResult(BusinessEntity data) {
        // Without an order string the SDK cannot be started, so the button is re-enabled for
        // another try.
        String payLicense = data.getPayLicense();
        if (TextUtils.isEmpty(payLicense)) {
            payFailed();
            return;
        }
        tempBusiness = data;
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and the
        // result map is handled on the main thread; any error re-enables the button.
        Observable.just(payLicense)
                .subscribeOn(Schedulers.io())
                .map(license -> new PayTask(mActivity).payV2(license, true))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Map<String, String>>bindToLife())
                .subscribe(result -> onAliPayResult(data, result), e -> payFailed());
    }

    private void onAliPayResult(BusinessEntity data, Map<String, String> result) {
        // The SDK result map carries resultStatus plus a JSON result string that is checked when
        // the status is 9000.
        String resultStatus = result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            // 9000 alone is not taken as paid: the embedded result must carry code 10000.
            VerificationEntity verification = GsonUtils.fromJson(result.get("result"), VerificationEntity.class);
            if (verification != null && verification.getAlipay_trade_app_pay_response() != null
                    && "10000".equals(verification.getAlipay_trade_app_pay_response().getCode())) {
                onPaySuccess(data);
            } else {
                // A 9000 without a confirmed code is not trusted either way; the server decides
                // through queryOrder.
                queryOrder(data);
            }
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) { // 支付结果确认中
            toast(R.string.text_pay_loading);
            queryOrder(data);
        } else if ("6001".equals(resultStatus)) { // 用户中途取消
            toast(R.string.text_pay_cancel);
            // The order stays unpaid and the user is sent to the order list instead of being
            // offered another try here.
            openOrderList();
        } else if ("5000".equals(resultStatus)) { // 重复请求
            toast(R.string.text_pay_twice);
            payFailed();
        } else if ("6002".equals(resultStatus)) { // 网络连接出错
            toast(R.string.text_pay_network);
            payFailed();
        } else { // 其他值就可以判断为支付失败
            toast(R.string.text_pay_failed);
            payFailed();
        }
    }

    /**
     * Asks the server whether the order was paid; the answer comes to loadOrderDetail (goods and
     * postage, order type 1) or loadBoxDetail (box orders).
     */
    private void queryOrder(BusinessEntity data) {
        // Order type 1 covers goods and postage orders; every other type is treated as a box
        // order.
        if (data.getOrderType() == 1) {
            mPresenter.getOrderDetail(data.getOrderId());
        } else {
            mPresenter.getBoxDetail(data.getOrderId());
        }
    }

    private void onPaySuccess(BusinessEntity data) {
        toast(R.string.text_pay_success);
        // EvenBusMessage(4) is posted on every confirmed payment, here and in both detail
        // callbacks.
        EventBus.getDefault().post(new EvenBusMessage(4));
        if (data.getOrderType() == 1) {
            onGoodsPaid();
        } else {
            // Box orders mark the user as paid, report the payment and then ask for the
            // first-level check, whose answer comes to setFirstLevel.
            UserManager.getInstance().setPaid();
            trackPayment(String.valueOf(data.getOrderId()), "alipay_android", data.getOrderPrice());
            mPresenter.getFirstLevel(data.getOrderId(), data.isMultipleOpen(), data.getCount(), data.getBoxId());
        }
    }

    private void onGoodsPaid() {
        // A successful pick shows the dialog with count "1" and a successful coin exchange with
        // orderCount; neither branch closes the activity.
        if (paySku != null && orderPayment == GoodsOrderActivity.PAY_PICK) {
            new DialogUtils().showExtractGoods(this, paySku, "提取成功", "1");
        } else if (paySku != null && orderPayment == GoodsOrderActivity.PAY_COIN) {
            new DialogUtils().showExtractGoods(this, paySku, "兑换成功", String.valueOf(orderCount));
        } else {
            // A cash goods order opens the order list on tab 1 and leaves.
            Navigator.openOrder(this, 1);
            finish();
        }
    }

    private void trackPayment(String id, String payType, String price) {
        // Nothing is reported when tracking is switched off or the price is empty.
        if (!isReYunOpen || TextUtils.isEmpty(price)) {
            return;
        }
        // The price must be a decimal string; it is rounded half up to two places, e.g. "19.995"
        // becomes 20.00 and is sent as 20.0f in CNY.
        float amount = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        Tracking.setPayment(id, payType, "CNY", amount);
    }

    /**
     * The order stays unpaid; it can be paid later from the order list.
     */
    private void openOrderList() {
        Navigator.openOrder(this, 0);
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void wechatPayResult(BusinessEntity data) {
        // Kept so onResume can query this order once the user comes back from WeChat.
        tempBusiness = data;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The flag is set before leaving so onResume queries on return; if no app takes
                // the weixin link, the flag is cleared and no query follows.
                if (url.startsWith("weixin://")) {
                    try {
                        isWePayState = true;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        isWePayState = false;
                        toast("请先安装微信");
                    }
                    return true;
                }
                // Any other URL gets the WebView's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        Map<String, String> headers = new HashMap<>();
        // The H5 payment page is loaded with a fixed Referer header alongside the URL.
        headers.put("Referer", "https://referer.example/");
        // For this method payLicense holds the URL of the payment page rather than an SDK order
        // string.
        webView.loadUrl(data.getPayLicense(), headers);
        // The button is enabled again at once because the user finishes the payment on the page or
        // in WeChat.
        btnPay.setEnabled(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void cmbPayResult(BusinessEntity data, int payMethod) {
        tempBusiness = data;
        cmbPayMethod = payMethod;
        ZSPayEntity entity = data.getZsPayEntity();
        // Every CMB method reads its data from the ZSPayEntity, so without it the payment cannot
        // start.
        if (entity == null) {
            payFailed();
            return;
        }
        switch (payMethod) {
            case 5:
            case 7:
                if (!checkAliPayInstalled(this)) {
                    toast("当前手机未安装支付宝");
                    payFailed();
                    return;
                }
                isCmbPayState = true;
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // File access is off and caching disabled, so each payment page is fetched fresh.
                settings.setAllowFileAccess(false);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Only Alipay startapp links are handed to another app.
                        if (url.contains("platformapi/startapp")) {
                            try {
                                // The link is parsed as an intent URI; clearing the component and
                                // selector and adding BROWSABLE leaves only apps that accept
                                // browsable intents for the target.
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                startActivity(intent);
                            } catch (Exception e) {
                                // no handler: the user stays on the page
                            }
                        } else {
                            // Every other link stays inside the WebView, and returning true stops
                            // the default handling.
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });
                // Method 7 loads codeUrl; method 5 loads qrCode.
                webView.loadUrl(payMethod == 7 ? entity.getCodeUrl() : entity.getQrCode());
                // For CMB Alipay the page itself is shown, unlike the WeChat H5 flow.
                webView.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (!AppUtil.isWeixinAvilible(this)) {
                    toast("当前手机未安装微信");
                    payFailed();
                    return;
                }
                // Method 4 opens a WeChat mini program, with the entity's url appended as the
                // query of its pay page path.
                isCmbPayState = true;
                IWXAPI wxapi = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = entity.getCmbMiniAppId();
                req.path = "pages/pay/index?" + entity.getUrl();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxapi.sendReq(req);
                break;
            // Methods 1 and 2 are not CMB methods, so they and any unknown code just re-enable the
            // button.
            default:
                payFailed();
        }
    }

    /**
     * Back from an outside wallet: ask the server how the payment went.
     */
    @Override
    protected void onResume() {
        // Also runs on the first start and on every return, so the guard and the flags keep
        // queries to returns from a payment.
        super.onResume();
        if (tempBusiness == null) {
            return;
        }
        // The two flags are checked separately, so each hand-off gets its own query.
        if (isWePayState) {
            isWePayState = false;
            queryOrder(tempBusiness);
        }
        if (isCmbPayState) {
            isCmbPayState = false;
            ZSPayEntity entity = tempBusiness.getZsPayEntity();
            // Method 7 queries by orderNo; the other CMB methods by orderId.
            String orderNo = cmbPayMethod == 7 ? entity.getOrderNo() : entity.getOrderId();
            // The answer comes to loadQueryResult, or to loadQueryError on failure.
            mPresenter.queryForPay(orderNo, entity.getOrderType(), cmbPayMethod, true);
        }
    }

    @Override
    public void payFailed() {
        // Re-enables pay so the user can retry; once orderId is saved, the retry pays the same
        // order.
        if (btnPay != null) {
            btnPay.setEnabled(true);
        }
    }

    @Override
    public void loadOrderDetail(BoxDetailsEntity data) {
        // Same outcome as an Alipay success for a goods order; an unpaid order sends the user to
        // the order list.
        if (isPaid(data)) {
            toast(R.string.text_pay_success);
            EventBus.getDefault().post(new EvenBusMessage(4));
            onGoodsPaid();
        } else {
            openOrderList();
        }
    }

    @Override
    public void loadBoxDetail(BoxDetailsEntity data) {
        if (isPaid(data)) {
            toast(R.string.text_pay_success);
            EventBus.getDefault().post(new EvenBusMessage(4));
            UserManager.getInstance().setPaid();
            trackPayment(data.getId(), "android_" + data.getPayType(), data.getOrderPrice());
            // The id arrives as a string and is parsed, and "1" in isMultiOpen means several boxes
            // were opened.
            mPresenter.getFirstLevel(Integer.parseInt(data.getId()), "1".equals(data.getIsMultiOpen()),
                    data.getCount(), data.getBoxId());
        } else {
            openOrderList();
        }
    }

    /**
     * Status 1 is awaiting payment and 2 cancelled; every later status means paid.
     */
    private boolean isPaid(BoxDetailsEntity data) {
        // A null detail counts as unpaid; a status of "3" would count as paid.
        return data != null && !"1".equals(data.getOrderStatus()) && !"2".equals(data.getOrderStatus());
    }

    @Override
    public void loadQueryResult(boolean payState, boolean showDialog) {
        // A paid result still fetches the order details so goods and box orders can finish their
        // own way; showDialog is not used here.
        if (payState) {
            queryOrder(tempBusiness);
        } else {
            openOrderList();
        }
    }

    @Override
    public void loadQueryError() {
        payFailed();
    }

    @Override
    public void switchReYunOpen(boolean open) {
        isReYunOpen = open;
    }

    @Override
    public void setFirstLevel(FreeExtractEntity data, int orderId, boolean multipleOpen, String count, String boxId) {
        // When the server allows it a dialog is shown first and the box opens from its callback;
        // otherwise the box opens at once.
        if (data != null && data.getCanOpen()) {
            new DialogUtils().showHomeDialog(this, data, () -> {
                openBox(multipleOpen, count, orderId, boxId);
                return Unit.INSTANCE;
            });
        } else {
            openBox(multipleOpen, count, orderId, boxId);
        }
    }

    private void openBox(boolean multipleOpen, String count, int orderId, String boxId) {
        // An empty count falls back to orderCount; a count of "5" opens five boxes.
        int boxCount = TextUtils.isEmpty(count) ? orderCount : Integer.parseInt(count);
        // The HomeEvent is posted before the box screen opens and this activity closes.
        EventBus.getDefault().post(new HomeEvent(11, 5));
        Navigator.openSingleBox(this, multipleOpen, boxCount, orderId, boxId, isGroupOrder(), isNewPeople);
        finish();
    }
}
