/*
 * Shows the confirmation screen for buying a box. It reads the box, count and coupon id from the
 * launching Intent and renders the icon, name, count and total price. When the level list is
 * non-empty and SPManager.isHuaweiOpenButton() is true, it also shows one grid cell per level. It
 * asks the presenter for config and for an effective coupon, and the presenter answers through
 * loadConfig, loadAvailableCoupon or getCouponFailed, which set couponMode and the discount label.
 * Paying in MODE_BOX_NEW subtracts a type "1" coupon from unit price times count and opens the
 * cashier when the result is above zero. finish() is overridden so that, while isNewPeople and
 * isFinsh hold, closing first fetches a goods list and shows a dialog.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.NoteContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.presenter.NotePresenter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import per.goweii.anylayer.AnyLayer;

public class NoteActivity extends BaseActivity<NotePresenter> implements NoteContract.View {

    public static final String LAUNCH_MODE = "launchMode";
    public static final int MODE_NONE = 0; // 无启动模式
    public static final int MODE_BOX_NEW = 1; // 盲盒介绍启动模式
    public static final int MODE_BOX_OLD = 2; // 进行中盲盒启动模式
    public static final String BOX_DATA = "boxData";
    public static final String BOX_COUNT = "boxCount";
    public static final String COUPON_ID = "couponId";
    public static final String MULTIPLE_OPEN = "multipleOpen";
    public static final String NEW_PEOPLE = "NEW_PEOPLE";
    /**
     * Read from BOX_COUNT with a default of 1; a zero count makes initEvents call finish().
     */
    private int boxCount;
    /**
     * Config delivered by loadConfig and later passed to the cashier; it stays null until
     * loadConfig runs, and the pay branch either adds the level list to it or replaces it with an
     * empty ConfigEntity.
     */
    ConfigEntity market;
    /**
     * 概率页面
     */
    @BindView(R.id.boxProbability)
    RecyclerView boxProbability;

    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tvBox)
    TextView tvBox;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(com.xm.cxmkj.R.id.allPrice)
    TextView allPrice;
    @BindView(R.id.tvRemind1)
    WebView tvRemind1;
    @BindView(R.id.layoutDiscount)
    View layoutDiscount;

    /**
     * MODE_NONE makes initEvents call finish(), and only MODE_BOX_NEW lets the pay button go on to
     * the cashier.
     */
    private int launchMode;
    private BoxEntity mBox;

    /**
     * Together with isFinsh, decides whether finish() diverts to the goods-list dialog; initEvents
     * sets it to true, and only the dialog's cancel button clears it.
     */
    boolean isNewPeople = false;
    boolean isFinsh = true; // 是否需要触发关闭事件
    /**
     * Mode 0 also blocks paying, and it lets a tap on tvDiscount fetch the coupon again.
     */
    private int couponMode = 0; // 优惠券模式 0未获取到、1有优惠，2无优惠
    /**
     * The coupon in use: either the first one fetched or the one returned by the selector; its id
     * goes to the cashier.
     */
    private CouponEntity mCoupon;
    /**
     * Taken from COUPON_ID, with -1 when it is absent, and passed to every getEffectiveCoupon
     * call.
     */
    private int couponId = -1;
    /**
     * Unrounded BigDecimal string, e.g. price "9.90" times 2 gives "19.80"; allPrice shows it
     * whenever no discount applies.
     */
    private String mAllprice = ""; // 盲盒总价 数量*价格
    /**
     * Copied from getIsDayDayOpenBox when a type "1" coupon from the fetched list is applied,
     * false in the other fetch outcomes, and forwarded to the cashier.
     */
    boolean showEvenbus = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        tvAction.setText(R.string.text_process);
        Intent intent = getIntent();
        launchMode = intent.getIntExtra(LAUNCH_MODE, MODE_NONE);
        mBox = (BoxEntity) intent.getSerializableExtra(BOX_DATA);
        boxCount = intent.getIntExtra(BOX_COUNT, 1);
        couponId = intent.getIntExtra(COUPON_ID, -1);
        // Set on every launch, so any finish() while isFinsh holds and a box exists goes through
        // the goods list first.
        isNewPeople = true;
        if (launchMode != MODE_NONE) {
            // With a null box the overridden finish() closes at once; with a box but a zero count
            // it first requests the goods list.
            if (mBox == null || boxCount == 0) {
                finish();
                return;
            }
            ImageLoader.loadWithActivity(this, ivBox, mBox.getIcon(), AutoSizeUtils.dp2px(this, 88));
            tvBox.setText(mBox.getName());
            tvCount.setText("x" + boxCount);
            String boxPrice = mBox.getPrice();
            if (!TextUtils.isEmpty(boxPrice)) {
                // BigDecimal keeps the decimal scale exactly: "9.90" times 2 gives "19.80".
                // FormatUtil then rounds it to two places and splits it into the parts shown by
                // tvPositive and tvNegative, and allPrice starts with the first part.
                mAllprice = new BigDecimal(boxPrice).multiply(new BigDecimal(boxCount)).toString();
                String totalPrice = new BigDecimal(boxPrice).multiply(new BigDecimal(boxCount)).toString();
                String positiveHalf = FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(totalPrice, 2));
                tvPositive.setText(positiveHalf);
                tvNegative.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(totalPrice, 2)));
                allPrice.setText(positiveHalf);
            }
            // Both requests answer asynchronously; the label keeps this loading text until
            // loadAvailableCoupon or getCouponFailed replaces it.
            mPresenter.getConfig();
            tvDiscount.setText("正在获取优惠券");
            mPresenter.getEffectiveCoupon(mBox.getId(), couponId, boxCount);

            // The size check has to come first, because the grid below uses the level count as its
            // span count and a GridLayoutManager with zero spans throws; with N levels they all
            // sit on one row.
            if (mBox.getLevelList().size() == 0 || !SPManager.isHuaweiOpenButton()){
                boxProbability.setVisibility(View.GONE);
            } else {
                boxProbability.setVisibility(View.VISIBLE);
                boxProbability.setLayoutManager(new GridLayoutManager(this, mBox.getLevelList().size()));
                TypeAdapter typeAdapter = new TypeAdapter(R.layout.item_type);
                boxProbability.setAdapter(typeAdapter);
                typeAdapter.setNewInstance(mBox.getLevelList());
            }

        } else {
            // With no launch mode there is nothing to show.
            finish();
        }

    }

    @OnClick({R.id.ivBack, R.id.tvDiscount, com.xm.cxmkj.R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDiscount:
                // Only mode 0 fetches again; once setDiscount has run, its own listener replaces
                // this click route on tvDiscount.
                if (couponMode == 0) {
                    mPresenter.getEffectiveCoupon(mBox.getId(), couponId, boxCount);
                }
                break;
            case com.xm.cxmkj.R.id.btnPay:
                // In MODE_BOX_OLD the pay button does nothing.
                if (launchMode == MODE_BOX_NEW) {
                    // Paying waits until the coupon fetch has either failed or produced mode 1 or
                    // 2.
                    if (couponMode == 0) {
                        toast("正在获取优惠券");
                        return;
                    }
                    String boxPrice = mBox.getPrice();
                    if (!TextUtils.isEmpty(boxPrice)) {
                        BigDecimal temp = new BigDecimal(boxPrice); // 单价
                        BigDecimal countNumber = new BigDecimal(boxCount); // 数量
                        BigDecimal totalPrice = temp.multiply(countNumber); // 总价

                        // Only a type "1" coupon with a value reduces the total, e.g. unit "10"
                        // times 3 gives 30, and a coupon worth "5" leaves 25. Other types leave
                        // the total unchanged.
                        if (couponMode == 1 && mCoupon != null) {
                            String discountType = mCoupon.getDiscountType();
                            if ("1".equals(discountType)) {
                                String discountVal = mCoupon.getDiscountVal();
                                if (!TextUtils.isEmpty(discountVal)) {
                                    totalPrice = totalPrice.subtract(new BigDecimal(discountVal));
                                }
                            }
                        }

                        // A zero or negative total, such as a coupon worth more than the order,
                        // shows an error instead of opening the cashier.
                        if (totalPrice.compareTo(BigDecimal.ZERO) > 0) {


                            String textTotal = FormatUtil.getStringByRound(totalPrice.toString(), 2);

                            // This local hides the couponId field; it stays null when no coupon is
                            // held, so the cashier gets no coupon.
                            Integer couponId = null;
                            if (mCoupon != null) {
                                couponId = mCoupon.getId();
                            }

                            if (market == null) {
                                market = new ConfigEntity();
                            }

                            // With the flag on, the box's level list is attached to the config;
                            // otherwise a fresh empty ConfigEntity replaces the config that was
                            // loaded.
                            if (SPManager.isHuaweiOpenButton()){
                                List<GiftEntity> levelList= mBox.getLevelList();  //概率
                                market.setLevelList(levelList);
                            } else {
                                market = new ConfigEntity();
                            }

                            Navigator.openCashier(this, textTotal,
                                    mBox.getId(), boxCount, couponId, getIntent().getBooleanExtra(MULTIPLE_OPEN, false),
                                    market,
                                    showEvenbus);
                            // Clearing isFinsh makes the next finish() close straight away instead
                            // of fetching the goods list.
                            isFinsh = false;
                            finish();


                        } else {
                            toast(getString(R.string.hint_amount_error));
                        }
                    }
                }
                break;
        }
    }

    /**
     * The contract requires this method; this screen does nothing with payment methods.
     */
    @Override
    public void loadPaymentMethod(List<PaymentEntity> data) {
    }

    /**
     * The first coupon is taken as the default. For a discount type other than "1", no discount
     * is shown and couponMode becomes 2.
     */
    @Override
    public void loadAvailableCoupon(Paging<CouponEntity> data) {

        // Mode 1 is reached only when the first coupon is type "1" with a non-empty value; every
        // other path sets mode 2, shows the empty-coupon hint and restores the undiscounted total.
        List<CouponEntity> datas = data.getData();
        if (CollectionUtils.isNotEmpty(datas)) {
            mCoupon = datas.get(0);
            String discountType = mCoupon.getDiscountType();
            if ("1".equals(discountType)) {
                String discountVal = mCoupon.getDiscountVal();

                if (!TextUtils.isEmpty(discountVal)) {
                    couponMode = 1;
                    // Mode is already 1 here, so a missing price returns early with the label
                    // still on its loading text.
                    if (TextUtils.isEmpty(mBox.getPrice())) {
                        return;
                    }
                    // For example, "10" times 3 minus "5" gives "25"; allPrice shows this
                    // unrounded.
                    String s = new BigDecimal(mBox.getPrice()).multiply(new BigDecimal(boxCount)).subtract(new BigDecimal(discountVal)).toString();

                    // The arrow icon appears only when more than one coupon exists, and
                    // setDiscount uses its presence to decide whether a tap opens the selector.
                    setDiscount("-￥" + FormatUtil.getStringByRound(discountVal, 2), datas.size() > 1 ? getDrawable(R.drawable.icon_pointer) : null);
                    showEvenbus = mCoupon.getIsDayDayOpenBox();
                    allPrice.setText(s);
                } else {
                    couponMode = 2;
                    showEvenbus = false;
                    setDiscount(getString(R.string.hint_coupon_empty), null);
                    allPrice.setText(String.valueOf(mAllprice));
                }
            } else {
                couponMode = 2;
                showEvenbus = false;
                setDiscount(getString(R.string.hint_coupon_empty), null);
                allPrice.setText(String.valueOf(mAllprice));
            }

        } else {
            showEvenbus = false;
            couponMode = 2;
            setDiscount(getString(R.string.hint_coupon_empty), null);
            allPrice.setText(String.valueOf(mAllprice));
        }
    }

    /**
     * Puts the same listener on both layoutDiscount and tvDiscount. A non-null drawable makes a
     * tap open the coupon selector with REQUEST_CODE, and a null one makes taps do nothing. On
     * tvDiscount this listener replaces the one that routes to onViewClicked.
     */
    private void setDiscount(String desc, Drawable drawable) {
        tvDiscount.setText(desc);
        tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        layoutDiscount.setOnClickListener(v -> {
            if (drawable != null) {
                Navigator.openSelectCoupon(this, mBox.getId(), boxCount, REQUEST_CODE);
            }
        });
        tvDiscount.setOnClickListener(v -> {
            if (drawable != null) {
                Navigator.openSelectCoupon(this, mBox.getId(), boxCount, REQUEST_CODE);
            }
        });
    }


    /**
     * The request code the setDiscount listeners send; onActivityResult handles only results that
     * carry it.
     */
    private static final int REQUEST_CODE = 1011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A type "1" coupon with a value sets mode 1 and keeps the arrow so another coupon can be
        // picked; a type "1" coupon without a value sets mode 2. Other types change only mCoupon,
        // leaving mode and labels as they were.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mCoupon = (CouponEntity) data.getSerializableExtra(SelectorCouponActivity.Companion.getITEM_DATA());

            String discountType = mCoupon.getDiscountType();
            if ("1".equals(discountType)) {
                String discountVal = mCoupon.getDiscountVal();
                if (!TextUtils.isEmpty(discountVal)) {
                    couponMode = 1;
                    setDiscount("-￥" + FormatUtil.getStringByRound(discountVal, 2), getDrawable(R.drawable.icon_pointer));

                    String s = new BigDecimal(mBox.getPrice()).multiply(new BigDecimal(boxCount)).subtract(new BigDecimal(discountVal)).toString();
                    allPrice.setText(s);
                } else {
                    couponMode = 2;
                    setDiscount(getString(R.string.hint_coupon_empty), null);
                }
            }
        }
    }

    @Override
    public void getCouponFailed() {
        // Returning to mode 0 blocks paying and lets the next tap on tvDiscount fetch again
        // through onViewClicked.
        couponMode = 0;
        tvDiscount.setText("获取优惠券失败，重新获取");
    }

    @Override
    public void loadConfig(ConfigEntity data) {
        // Kept so that the pay branch can pass it on to the cashier.
        market = data;

        // Fills an asset HTML template by replacing the placeholder "contentsss" with the buyer
        // agreement, then loads it with a null base URL.
        String htmlModelText = Util.getDataFromAssets(mActivity, "web1.html");
        htmlModelText = htmlModelText.replace("contentsss", data.getBuyerAgreement());
        tvRemind1.loadDataWithBaseURL(null, htmlModelText, "text/html", "UTF-8", null);
    }

    // 获取推荐列表
    public void finish() {
        // Instead of closing, this asks the presenter for the goods list, whose answer arrives in
        // setOpenGoodsList; the dialog's cancel button clears isNewPeople so the next finish()
        // reaches super.finish().
        if (isNewPeople && isFinsh && mBox != null) {
            mPresenter.getOpenGoodsList(mBox.getId() + "");
            return;
        }
        super.finish();
    }

    /* 展示推荐产品*/
    @Override
    public void setOpenGoodsList(OpenBoxShowGoods datas) {
        // The dialog ignores outside touches and the back key, so only cancel or next can close
        // it.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_again_coupons)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView subtitles1 = layer.getView(R.id.subtitles1);
                    TextView subtitles0 = layer.getView(R.id.subtitles0);
                    subtitles1.setText(datas.getOfficial1());
                    subtitles0.setText(datas.getOfficial2());

                    // The switch fills only slots 0 to 2, so entries past the third are ignored,
                    // and slots with no entry keep their layout defaults.
                    for (int i = 0; i < datas.getGoodsDetailsVoList().size(); i++) {
                        OpenBoxShowGoods.GoodsDetailsVoListDTO dto = datas.getGoodsDetailsVoList().get(i);

                        switch (i) {
                            case 0:
                                Glide.with(this)
                                        .load(dto.getIcon())
                                        .into((ImageView) layer.getView(R.id.goods0));

                                Glide.with(this)
                                        .load(dto.getLevelIcon())
                                        .into((ImageView) layer.getView(R.id.prank0));

                                TextView titles0 = layer.getView(R.id.titles0);
                                titles0.setText(dto.getName());

                                TextView subtitle0 = layer.getView(R.id.subtitle0);
                                subtitle0.setText("￥" + dto.getPriceCash());
                                break;
                            case 1:
                                TextView titles1 = layer.getView(R.id.titles1);
                                titles1.setText(dto.getName());

                                TextView subtitle1 = layer.getView(R.id.subtitle1);
                                subtitle1.setText("￥" + dto.getPriceCash());

                                Glide.with(this)
                                        .load(dto.getIcon())
                                        .into((ImageView) layer.getView(R.id.goods1));

                                Glide.with(this)
                                        .load(dto.getLevelIcon())
                                        .into((ImageView) layer.getView(R.id.prank1));
                                break;
                            case 2:
                                TextView titles2 = layer.getView(R.id.titles2);
                                titles2.setText(dto.getName());

                                TextView subtitle2 = layer.getView(R.id.subtitle2);
                                subtitle2.setText("￥" + dto.getPriceCash());

                                Glide.with(this)
                                        .load(dto.getIcon())
                                        .into((ImageView) layer.getView(R.id.goods2));

                                Glide.with(this)
                                        .load(dto.getLevelIcon())
                                        .into((ImageView) layer.getView(R.id.prank2));
                                break;
                        }
                    }

                    // Cancel clears isNewPeople before calling finish(), so the screen actually
                    // closes; next only dismisses the dialog and keeps the screen open.
                    layer.getView(R.id.cancel).setOnClickListener(v -> {
                        isNewPeople = false;
                        finish();
                        layer.dismiss();
                    });

                    layer.getView(R.id.next).setOnClickListener(v -> layer.dismiss());

                }).show();


    }


}
