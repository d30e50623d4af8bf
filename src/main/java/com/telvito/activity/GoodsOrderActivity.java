/*
 * Shows an order confirmation screen for one product SKU passed in the launching Intent, in one of
 * three modes: cash payment, coin exchange, or pick. initEvents reads the extras, lays out the
 * views for the mode, clamps the count to payLimit, and asks the presenter for config and the
 * default address. Presenter callbacks set addressId, orderPostage and postageState; text watchers
 * feed the count and postage text into totalCount to refresh the total line.
 * verificationBeforePayment checks that shared state, then opens the cashier screen or calls
 * presenter pay. Every address change is followed by getPostageByAddress, so postageState tracks
 * the chosen address.
 */
package com.telvito.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProcessContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.presenter.ProcessPresenter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.widget.Icon2TextView;
import com.telvito.widget.SelectorButton;
import com.xm.cxmkj.R;

import java.math.BigDecimal;

/**
 * 商品下单
 */
public class GoodsOrderActivity extends BaseActivity<ProcessPresenter> implements ProcessContract.View {
    /**
     * Intent extra keys read in initEvents; the PAY_TYPE extra must hold one of the PAY_ constants
     * below, and any other value leaves the mode-specific layout and the total unset.
     */
    public static final String PAY_SKU = "paySku";
    public static final String PAY_COMMODITY = "payCommodity";
    public static final String PAY_LIMIT = "payLimit";
    public static final String PAY_COUNT = "payCount";
    public static final String PAY_TYPE = "payType";
    /**
     * Pay type values, also passed on to the cashier and to presenter pay as the operation type.
     */
    public static final int PAY_PICK = 1;
    public static final int PAY_CASH = 3;
    public static final int PAY_COIN = 4;
    @BindView(com.telvito.qyyz.R.id.layoutCount)
    View layoutCount;
    @BindView(R.id.btnPay)
    SelectorButton btnConfirm;
    @BindView(com.telvito.qyyz.R.id.tvName)
    TextView tvName;
    @BindView(com.telvito.qyyz.R.id.tvAddress)
    TextView tvAddress;
    @BindView(com.telvito.qyyz.R.id.tvContact)
    TextView tvContact;
    @BindView(com.telvito.qyyz.R.id.tvProduct)
    TextView tvProduct;
    @BindView(com.telvito.qyyz.R.id.tv_total_label)
    TextView tvTotalLabel;
    @BindView(com.telvito.qyyz.R.id.i2tv_price)
    Icon2TextView i2tvPrice;
    @BindView(com.telvito.qyyz.R.id.tvParams)
    TextView tvParams;
    @BindView(com.telvito.qyyz.R.id.tvCount)
    TextView tvCount;
    @BindView(com.telvito.qyyz.R.id.etRemark)
    EditText etRemark;
    @BindView(com.telvito.qyyz.R.id.tvUnit)
    TextView tvUnit;
    @BindView(com.telvito.qyyz.R.id.tvHalf)
    TextView tvHalf;
    @BindView(com.telvito.qyyz.R.id.i2tv_point_coin)
    Icon2TextView i2TvPointCoin;
    @BindView(com.telvito.qyyz.R.id.stv_note_total)
    StyleTextView stvNoteTotal;
    @BindView(com.telvito.qyyz.R.id.tvDecrease)
    TextView tvDecrease;
    @BindView(com.telvito.qyyz.R.id.tvIncrease)
    TextView tvIncrease;
    @BindView(com.telvito.qyyz.R.id.layoutMethod)
    View layoutMethod;
    @BindView(com.telvito.qyyz.R.id.ivCommodity)
    ImageView ivCommodity;
    @BindView(com.telvito.qyyz.R.id.tvMethod)
    TextView tvMethod;
    @BindView(com.telvito.qyyz.R.id.tvHint)
    TextView tvHint;
    @BindView(com.telvito.qyyz.R.id.tvRemind)
    TextView tvRemind;
    @BindView(com.telvito.qyyz.R.id.tvReward)
    TextView tvReward;
    @BindView(com.telvito.qyyz.R.id.tvAction)
    TextView tvAction;
    @BindView(com.telvito.qyyz.R.id.tvPostage)
    TextView tvPostage;
    @BindView(com.telvito.qyyz.R.id.layoutPlus)
    View layoutPlus;
    @BindView(com.telvito.qyyz.R.id.layoutRemark)
    View layoutRemark;
    /**
     * Raw postage string from loadPostage, set only when postage is charged; a later free result
     * does not clear it, but it is read only while postageState is 2.
     */
    private String orderPostage;
    //地址ID
    private int addressId;
    /**
     * 运费状态
     * 0->获取运费失败
     * 1->免运费
     * 2->运费
     */
    private int postageState;

    //规格属性类型
    private AttributeEntity paySku;
    /**
     * Upper bound for the item count; a value of 0 or less closes the screen in initEvents.
     */
    private int payLimit;
    //支付类型
    private int payType;

    @Override
    protected int getLayoutId() {
        return com.telvito.qyyz.R.layout.activity_goods_order;
    }

    /**
     * Recomputes the total line from the count text and the postage text, using digits extracted
     * from the postage label, so it works whether the label shows an amount, the free text or the
     * failure hint. Coin mode shows coin price times count and ignores postage. Cash mode shows
     * unit price times count plus postage; for example price "12.5", count 3 and extracted postage
     * "8" give 45.5, rounded to 2 places. Pick mode shows only the postage.
     */
    private void totalCount(String countStr, String postageCost) {
        try {
            String s = BaseUtil.extractDigit(postageCost);
            // An empty or non-numeric count throws NumberFormatException, caught below, which
            // leaves the previous total on screen.
            int count = Integer.parseInt(countStr);
            if (payType == PAY_COIN) {
                int priceCoin = paySku.getPriceFb();
                i2TvPointCoin.setVisibility(View.VISIBLE);
                stvNoteTotal.setFormatText(getString(com.telvito.qyyz.R.string.integral_name_s), String.valueOf(priceCoin * count));
                stvNoteTotal.setTextColor(ContextCompat.getColor(mActivity, com.telvito.qyyz.R.color.cxm_btn_bg_color));
                stvNoteTotal.setFixText(getString(com.telvito.qyyz.R.string.integral_name));
            } else if (payType == PAY_CASH) {
                String priceCash = paySku.getPriceCash();
                // Without a cash price the total is left unchanged.
                if (TextUtils.isEmpty(priceCash))
                    return;
                float unitPrice = Float.parseFloat(priceCash);
                float postagePrice = 0f;
                if (!BaseUtil.isEmpty(s)) {
                    postagePrice = Float.parseFloat(s);
                }
                //总价 = 单价 * count +运费
                float amount = unitPrice * count + postagePrice;
                String textAmount = FormatUtil.getStringByRound(String.valueOf(amount), 2);
                stvNoteTotal.setFormatText("￥%s", textAmount);
                stvNoteTotal.setFixText("￥");
            } else if (payType == PAY_PICK) {
                // Pick mode ignores the count; with no digits in the postage label the total reads
                // 0.
                String textAmount;
                if (BaseUtil.isEmpty(s)) {
                    textAmount = "0";
                } else {
                    textAmount = FormatUtil.getStringByRound(s, 2);
                }
                stvNoteTotal.setFormatText("￥%s", textAmount);
                stvNoteTotal.setFixText("￥");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvents() {
        // Both watchers call totalCount with the current texts of both views, so a change to
        // either the count or the postage refreshes the total.
        TextWatcher tvCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                totalCount(tvCount.getText().toString(), tvPostage.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        TextWatcher tvPostageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                totalCount(tvCount.getText().toString(), tvPostage.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Attached before the count is first set below, so those setText calls already trigger a
        // total calculation.
        tvCount.addTextChangedListener(tvCountWatcher);
        tvPostage.addTextChangedListener(tvPostageWatcher);
        tvAction.setText(com.telvito.qyyz.R.string.text_process);
        tvHint.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        paySku = (AttributeEntity) intent.getSerializableExtra(PAY_SKU);
        String payCommodity = intent.getStringExtra(PAY_COMMODITY);
        payLimit = intent.getIntExtra(PAY_LIMIT, 0);
        int payCount = intent.getIntExtra(PAY_COUNT, 0);
        payType = intent.getIntExtra(PAY_TYPE, 0);
        // Without a SKU the screen cannot show or pay for anything, so it closes at once.
        if (paySku == null) {
            toast(com.telvito.qyyz.R.string.text_commodity_error);
            finish();
            return;
        }
        // The goods name is stored on the SKU because the same object is later handed to the
        // cashier screen and the result dialog.
        paySku.setGoodsName(payCommodity);
        ImageLoader.loadCrossFade(this, ivCommodity, paySku.getIcon(), com.telvito.qyyz.R.drawable.zhanweifu_5,
                SizeUtils.dp2px(88f), SizeUtils.dp2px(88f));
        tvProduct.setText(payCommodity);
        tvParams.setText(paySku.getAttrPath());

        //兑换
        if (payType == PAY_COIN) {
            // Coin mode shows a plain coin price, so the extra unit and half views are hidden.
            tvUnit.setVisibility(View.GONE);
            tvHalf.setVisibility(View.GONE);
            layoutCount.setVisibility(View.VISIBLE);
            layoutMethod.setVisibility(View.VISIBLE);
            layoutRemark.setVisibility(View.GONE);
            layoutPlus.setVisibility(View.GONE);

            int priceCoin = paySku.getPriceFb();
            i2tvPrice.setText(getString(com.telvito.qyyz.R.string.integral_name_s, String.valueOf(priceCoin)));
            i2tvPrice.setTextColor(ContextCompat.getColor(mActivity, com.telvito.qyyz.R.color.cxm_text_color));
            tvMethod.setText(com.telvito.qyyz.R.string.integral_name);
            btnConfirm.setText(com.telvito.qyyz.R.string.text_confirm_exchange);
        } else if (payType == PAY_CASH || payType == PAY_PICK) {
            tvUnit.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);
            String priceCash = paySku.getPriceCash();
            // The cash price is rounded to 2 places and split by FormatUtil between i2tvPrice and
            // tvHalf; an empty price leaves both unchanged.
            if (!TextUtils.isEmpty(priceCash)) {
                BigDecimal bigDecimal = new BigDecimal(priceCash);
                String textAmount = FormatUtil.getStringByRound(bigDecimal.toString(), 2);
                i2tvPrice.setText(FormatUtil.getPositiveHalf(textAmount));
                tvHalf.setText(FormatUtil.getNegativeHalf(textAmount));
            }
            //付款
            if (payType == PAY_CASH) {
                layoutCount.setVisibility(View.VISIBLE);
                layoutMethod.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.GONE);
                layoutPlus.setVisibility(View.GONE);
                tvMethod.setText(com.telvito.qyyz.R.string.text_money_buy);
                btnConfirm.setText(com.telvito.qyyz.R.string.text_confirm_pay);

                tvReward.setVisibility(View.GONE);
            } else if (payType == PAY_PICK) {
                // Pick mode hides the count controls; plusOrSubtractCount also refuses to change
                // the count in this mode.
                layoutCount.setVisibility(View.GONE);
                layoutMethod.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.GONE);
                tvMethod.setText("盒子提取");
                btnConfirm.setText(com.telvito.qyyz.R.string.text_confirm_pick);
            }
        }
        // Shown before the limit check so the total is computed even if the screen is about to
        // close.
        tvCount.setText(String.valueOf(payCount));
        if (payLimit <= 0) {
            toast(com.telvito.qyyz.R.string.text_commodity_error);
            finish();
        } else {
            // Decrease is enabled only above 1, matching the lower bound enforced in
            // plusOrSubtractCount.
            tvDecrease.setEnabled(payCount > 1);

            // Clamps the initial count to payLimit; for example payCount 5 with payLimit 3 shows 3
            // and disables increase. A payCount of 0 stays 0 and is rejected at payment.
            if (payCount < payLimit) {
                tvCount.setText(String.valueOf(payCount));
                tvIncrease.setEnabled(true);
            } else {
                tvCount.setText(String.valueOf(payLimit));
                tvIncrease.setEnabled(false);
            }
        }
        // Results come back through loadConfig and through loadDefaultAddress or loadFailed.
        mPresenter.getConfig();
        mPresenter.getDefaultAddress();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the current address and its postage; with no address
        // the address area is cleared and the hint shown.
        if (addressId != 0) {
            mPresenter.getLocationData(addressId);
            mPresenter.getPostageByAddress(addressId);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvContact.setText("");
            tvAddress.setText("");
        }
    }

    @OnClick({com.telvito.qyyz.R.id.ivBack, com.telvito.qyyz.R.id.layoutAddress, com.telvito.qyyz.R.id.tvDecrease,
            com.telvito.qyyz.R.id.tvIncrease, com.telvito.qyyz.R.id.tvPostage, R.id.btnPay})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == com.telvito.qyyz.R.id.ivBack) {
            finish();
        } else if (viewId == com.telvito.qyyz.R.id.layoutAddress) {
            Navigator.openManageForResult(this);
        } else if (viewId == com.telvito.qyyz.R.id.tvDecrease) {
            plusOrSubtractCount(0);
        } else if (viewId == com.telvito.qyyz.R.id.tvIncrease) {
            plusOrSubtractCount(1);
        } else if (viewId == com.telvito.qyyz.R.id.tvPostage) {
            // Tapping the postage label retries the fetch; it is skipped only when no address is
            // chosen and postage has not failed.
            if (addressId == 0 && postageState != 0)
                return;
            mPresenter.getPostageByAddress(addressId);
        } else if (viewId == R.id.btnPay) {
            verificationBeforePayment(payType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 carrying data is handled; any other result
        // keeps the current address.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            ManageEntity manageEntity = (ManageEntity) data.getSerializableExtra("launchData");
            //选中
            if (manageEntity != null) {
                tvHint.setVisibility(View.GONE);
                addressId = manageEntity.getId();
                mPresenter.getPostageByAddress(addressId);
                tvName.setText(manageEntity.getContacts());
                tvContact.setText(manageEntity.getPhone());
                tvAddress.setText(manageEntity.getProvinceName() + manageEntity.getCityName() + manageEntity.getAreaName() + manageEntity.getAddress());
            } else {
                tvHint.setVisibility(View.VISIBLE);
                addressId = 0;
                tvName.setText("");
                tvContact.setText("");
                tvAddress.setText("");
            }
        }
    }

    /**
     * 增加或者减少商品
     *
     * @param operationMode 1增加 0减少
     */
    private void plusOrSubtractCount(int operationMode) {
        if (payType == PAY_PICK)
            return;
        // The count text is parsed directly; an empty label makes the tap do nothing.
        String text = tvCount.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            int count = Integer.parseInt(text);
            if (operationMode == 0) {
                if (count > 1)
                    count--;
            } else if (operationMode == 1) {
                // Increment is bounded by both payLimit and 99, while the increase button state
                // below depends only on payLimit, so with payLimit 150 and count 99 a tap leaves
                // the count unchanged and the button enabled.
                if (count < payLimit && count < 99)
                    count++;
            }
            tvDecrease.setEnabled(count > 1);
            tvIncrease.setEnabled(!(count >= payLimit));
            tvCount.setText(String.valueOf(count));
        }
    }

    @Override
    public void loadDefaultAddress(ManageEntity data) {
        tvHint.setVisibility(View.GONE);
        // The default address becomes the current one, and its postage is fetched right away so
        // postageState matches it.
        addressId = data.getId();
        mPresenter.getPostageByAddress(addressId);
        tvName.setText(data.getContacts());
        tvContact.setText(data.getPhone());
        tvAddress.setText(data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddress());
    }


    /**
     * 付款前验证
     *
     * @param operationPayType 付款类型 3现金，4金币，1选择提取盒子
     */
    private void verificationBeforePayment(int operationPayType) {
        // Checks run in order and stop at the first failure with a toast: SKU present, address
        // chosen, postage known, count parsed and within 1 to payLimit.
        if (paySku == null) {
            toast(com.telvito.qyyz.R.string.text_commodity_error);
            finish();
            return;
        }
        if (addressId == 0) {
            toast(com.telvito.qyyz.R.string.hint_select_address);
            return;
        }
        // State 0 is the initial value and the failure state, so payment waits until postage has
        // loaded or been reported free.
        if (postageState == 0) {
            toast(com.telvito.qyyz.R.string.error_postage_lost);
            return;
        }
        String textCount = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(textCount)) {
            toast(com.telvito.qyyz.R.string.hint_input);
            return;
        }
        // A non-numeric count throws here, since the text is not checked beyond being empty.
        int commodityCount = Integer.parseInt(textCount);
        if (commodityCount <= 0) {
            toast(com.telvito.qyyz.R.string.hint_input);
            return;
        }
        if (commodityCount > payLimit) {
            toast(com.telvito.qyyz.R.string.hint_input);
            return;
        }
        String remark = etRemark.getText().toString().trim();
        // The final count is stored on the SKU passed to the cashier screen.
        paySku.setCount(commodityCount);

        //选择提取盒子
        if (operationPayType == PAY_PICK) {
            // Pick with postage goes to the cashier for the postage amount alone; pick with free
            // postage pays directly through the presenter, and the button stays disabled until
            // payFailed re-enables it.
            if (postageState == 2) {
                if (TextUtils.isEmpty(orderPostage)) {
                    toast(com.telvito.qyyz.R.string.hint_postage_failed);
                    return;
                }
                Navigator.openCashier(GoodsOrderActivity.this, orderPostage, addressId, commodityCount,
                        paySku.getId(), operationPayType, remark, "", paySku);
                finish();
            } else if (postageState == 1) {
                btnConfirm.setEnabled(false);
                mPresenter.pay(addressId, commodityCount, paySku.getId(), operationPayType, remark);
            }
        } else if (operationPayType == PAY_CASH) {//现金支付
            String priceCash = paySku.getPriceCash();
            if (TextUtils.isEmpty(priceCash)) {
                toast(com.telvito.qyyz.R.string.error_commodity_lost);
                return;
            }
            // Cash amounts use BigDecimal; for example price "12.50", count 2 and postage "8" give
            // 25.00 + 8 = 33.00, rounded to 2 places before opening the cashier.
            BigDecimal bigDecimal = new BigDecimal(priceCash);
            if (postageState == 2) {
                if (TextUtils.isEmpty(orderPostage)) {
                    toast(com.telvito.qyyz.R.string.hint_postage_failed);
                    return;
                }
                BigDecimal m = bigDecimal.multiply(new BigDecimal(commodityCount));
                String orderAmount = FormatUtil.getStringByRound(m.add(new BigDecimal(orderPostage)).toString(), 2);
                Navigator.openCashier(GoodsOrderActivity.this, orderAmount, addressId, commodityCount, paySku.getId(),
                        operationPayType, remark, "", paySku);
                finish();
            } else if (postageState == 1) {
                String orderAmount = FormatUtil.getStringByRound(bigDecimal.multiply(new BigDecimal(commodityCount)).toString(), 2);
                Navigator.openCashier(GoodsOrderActivity.this, orderAmount, addressId, commodityCount, paySku.getId(),
                        operationPayType, remark, "", paySku);
                finish();
            }
        } else if (operationPayType == PAY_COIN) {//金币兑换
            // The coin total is passed separately as pointCoin; the cash amount is the postage
            // when charged, or empty when postage is free.
            int priceCoin = paySku.getPriceFb();
            BigDecimal m = new BigDecimal(priceCoin).multiply(new BigDecimal(commodityCount));
            String pointCoin = m.toString();
            if (postageState == 2) {
                if (TextUtils.isEmpty(orderPostage)) {
                    toast(com.telvito.qyyz.R.string.hint_postage_failed);
                    return;
                }
                String orderAmount = FormatUtil.getStringByRound(orderPostage, 2);
                Navigator.openCashier(GoodsOrderActivity.this, orderAmount, addressId, commodityCount,
                        paySku.getId(), operationPayType, remark, pointCoin, paySku);
                finish();
            } else if (postageState == 1) {
                Navigator.openCashier(this, "", addressId, commodityCount, paySku.getId(), operationPayType,
                        remark, pointCoin, paySku);
                finish();
            }
        }
    }

    @Override
    public void payResult(PayEntity data) {
        // Order type "1" shows the extraction dialog with a fixed count of 1; type "4" shows the
        // exchange dialog with the current count; other types show nothing.
        String orderType = data.getOrderType();
        if (String.valueOf(1).equals(orderType)) {
            new DialogUtils().showExtractGoods(GoodsOrderActivity.this, paySku, "提取成功", "1");
        } else if (String.valueOf(4).equals(orderType)) {
            new DialogUtils().showExtractGoods(GoodsOrderActivity.this, paySku, "兑换成功", tvCount.getText().toString().trim());
        }

    }

    @Override
    public void payFailed() {
        // Re-enables the button that a direct pick payment disabled, allowing another attempt.
        btnConfirm.setEnabled(true);
    }


    @Override
    public void loadConfig(ConfigEntity data) {
        // The buyer agreement arrives as HTML and is rendered into tvRemind.
        tvRemind.setText(Html.fromHtml(data.getBuyerAgreement()));
    }

    //加载运费
    @Override
    public void loadPostage(String postage) {
        // An empty postage string means free postage (state 1); otherwise the amount is kept for
        // payment, state becomes 2, and the label shows it with the unit prefix.
        if (TextUtils.isEmpty(postage)) {
            postageState = 1;
            tvPostage.setText("免运费");
        } else {
            orderPostage = postage;
            postageState = 2;
            tvPostage.setText(getString(com.telvito.qyyz.R.string.text_unit) + postage);
        }
    }

    @Override
    public void getPostFailed(int errorCode) {
        // Error code 0 is treated as free postage and 1 as a failed fetch that blocks payment; any
        // other code leaves the state and label unchanged.
        if (errorCode == 0) {
            postageState = 1;
            tvPostage.setText("免运费");
        } else if (errorCode == 1) {
            postageState = 0;
            tvPostage.setText(com.telvito.qyyz.R.string.hint_postage_failed);
        }
    }

    @Override
    public void loadLocationData(ManageEntity data) {
        // Refreshes the shown address fields only; addressId and postage are handled by the
        // caller, onRestart.
        tvHint.setVisibility(View.GONE);
        tvName.setText(data.getContacts());
        tvContact.setText(data.getPhone());
        tvAddress.setText(data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddress());
    }

    @Override
    public void loadFailed() {
        // Clearing addressId makes verificationBeforePayment reject payment until a new address is
        // chosen.
        tvHint.setVisibility(View.VISIBLE);
        addressId = 0;
        tvName.setText("");
        tvContact.setText("");
        tvAddress.setText("");
    }
}
