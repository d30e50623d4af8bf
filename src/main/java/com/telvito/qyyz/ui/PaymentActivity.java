/*
 * Shows the result screen after a purchase, box payment, pick-up or sale, choosing labels and
 * follow-up buttons from the SOURCE_STATE extra read in initEvents. Each button, the back key and
 * ivBack send the user on through Navigator and usually close this screen; group orders (IS_GROUP)
 * go back to the group booking page. After the views are set up, initEvents asks the presenter for
 * free-draw data, which comes back through setFirstLevel or setDayDayImage as dialogs. The enter
 * button in setDayDayImage asks the presenter again, so the two callbacks can chain one after the
 * other. The bound view fields must be set before initEvents touches them.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PaymentContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.presenter.PaymentPresenter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View {
    /**
     * Intent extra keys read by this screen; callers must store their values under exactly these
     * names.
     */
    public static final String ORDER_ID = "orderId";
    public static final String SOURCE_STATE = "sourceState";
    public static final String ORDER_GET = "orderGet";
    public static final String BOX_COUNT = "boxCount";
    public static final String BOX_ID = "boxId";
    public static final String MULTIPLE_OPEN = "multipleOpen";
    public static final String IS_GROUP = "IS_GROUP";
    public static final String ORDER_IS_NEW = "ORDER_IS_NEW";
    /**
     * Allowed SOURCE_STATE values; each one picks a single branch in initEvents, and STATE_NONE
     * closes the screen.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_COMMODITY = 1;
    public static final int STATE_BOX = 2;
    public static final int STATE_PICK = 3;
    public static final int STATE_SALE = 4;
    public static final String SHOW001 = "SHOW001";
    /**
     * Read once in initEvents; the ivOpen handler checks it again, so opening a box only works
     * after a box payment.
     */
    private int sourceState;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.layoutInformation)
    View layoutInformation;
    @BindView(R.id.tvBuild)
    TextView tvBuild;
    @BindView(R.id.layoutGet)
    View layoutGet;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.ivOrder)
    ImageView ivOrder;
    @BindView(R.id.tvMall)
    TextView tvMall;
    @BindView(R.id.ivOpen)
    ImageView ivOpen;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    /**
     * Taken from ORDER_IS_NEW, false by default; it triggers the sticky DailyActivityEvent and is
     * passed on to openSingleBox.
     */
    private boolean isNew;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initEvents() {
        Intent intent = getIntent();
        sourceState = intent.getIntExtra(SOURCE_STATE, STATE_NONE);
        isNew = intent.getBooleanExtra(ORDER_IS_NEW, false);
        // Posted before the branches, so it goes out even when STATE_NONE finishes the screen.
        EventBus.getDefault().post(new EvenBusMessage(3));
        // A value outside 0 to 4 matches no branch and leaves the layout as inflated.
        if (sourceState == STATE_NONE) {
            finish();
        } else if (sourceState == STATE_COMMODITY) {
            tvAction.setText(R.string.text_pay_success);
            tvState.setText(R.string.text_pay_complete);
            ivOrder.setVisibility(View.VISIBLE);
            tvMall.setVisibility(View.VISIBLE);
        } else if (sourceState == STATE_BOX) {
            tvAction.setText(R.string.text_pay_success);
            tvState.setText(R.string.text_pay_complete);
            ivOpen.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.VISIBLE);
        } else if (sourceState == STATE_PICK) {
            tvAction.setText(R.string.text_pay_success);
            tvState.setText(R.string.text_pick_success);
            ivOrder.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.VISIBLE);
            tvHome.setVisibility(View.VISIBLE);
            layoutInformation.setVisibility(View.VISIBLE);
            // ORDER_GET is shared: here it is shown as the order time, while for STATE_SALE it is
            // the points value put into s_integral_text (a value of "50" is inserted into that
            // string as 50).
            String orderTime = intent.getStringExtra(ORDER_GET);
            tvBuild.setText(orderTime);
        } else if (sourceState == STATE_SALE) {
            tvAction.setText(R.string.text_sale_success);
            tvState.setText(R.string.text_sale_success);
            ivHome.setVisibility(View.VISIBLE);
            layoutGet.setVisibility(View.VISIBLE);
            String orderGet = intent.getStringExtra(ORDER_GET);
            tvGet.setText(getString(R.string.s_integral_text, orderGet));
        }
        if (isNew) {
            // Sticky, so a subscriber that registers later still receives the event.
            EventBus.getDefault().postSticky(new DailyActivityEvent());
        }
        // The presenter answers through setFirstLevel, or onErrors if the request fails.
        mPresenter.getFirstLevel();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 makes a held back key act only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (getIntent().getBooleanExtra(IS_GROUP, false)) {
                // A missing ORDER_ID extra falls back to 0, which is sent as the string "0".
                Navigator.openGroupBookingInfo(this, "", String.valueOf(getIntent().getIntExtra(ORDER_ID, 0)));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    @Override
    public void onClicks(View view) {
        // The base class handles the click first; the switch then adds the routing for this
        // screen.
        super.onClicks(view);
        switch (view.getId()) {
            case R.id.tvMall:
                finish();
                break;
            case R.id.ivOrder:
                if (!getIntent().getBooleanExtra(IS_GROUP, false)) {
                    Navigator.openOrder(this, 0);
                } else {
                    Navigator.openGroupBookingInfo(this, "", String.valueOf(getIntent().getIntExtra(ORDER_ID, 0)));
                }
                finish();
                break;
            case R.id.tvStock:
                Navigator.openStock(this, 1);
                finish();
                break;
            case R.id.ivHome:
            case R.id.tvHome:
                // Unlike the other branches, this one does not call finish.
                Navigator.openMain(this, MainNewActivity.MODE_BOX);
                break;
            case R.id.ivOpen:
                // Only a box payment may open the box, even if ivOpen is shown some other way.
                if (sourceState != STATE_BOX) {
                    return;
                }
                Intent intent6 = getIntent();
                int orderId6 = intent6.getIntExtra(ORDER_ID, 0);
                // With no ORDER_ID the tap does nothing.
                if (orderId6 != 0) {
                    boolean multipleOpen = intent6.getBooleanExtra(MULTIPLE_OPEN, false);
                    String boxCount = intent6.getStringExtra(BOX_COUNT);
                    String boxId = intent6.getStringExtra(BOX_ID);
                    EventBus.getDefault().post(new HomeEvent(11, 5));
                    // BOX_COUNT must hold a decimal integer string, because Integer.parseInt turns
                    // it into the box count.
                    Navigator.openSingleBox(this, multipleOpen, Integer.parseInt(boxCount), orderId6, boxId, intent6.getBooleanExtra(IS_GROUP, false), isNew);
                    //延迟销毁页面
                    new Handler().postDelayed(() -> {
                        if (!isDestroyed()) {
                            finish();
                        }
                    }, 200);
                }
                break;
        }
    }

    /**
     * Same routing as the back key: group orders return to the group booking page, then the screen
     * closes.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (getIntent().getBooleanExtra(IS_GROUP, false)) {
                    Navigator.openGroupBookingInfo(this, "", String.valueOf(getIntent().getIntExtra(ORDER_ID, 0)));
                }
                finish();
                break;
        }
    }

    @Override
    public void openSuccess(OrderBoxEntity data) {
    }

    @Override
    public void onErrors() {
        // A failed presenter request only calls onDismiss.
        onDismiss();
    }

    @Override
    public void setFirstLevel(FreeExtractEntity data) {
        // With full return, a coupon dialog comes first, and the free-draw dialog follows only
        // after enter is tapped and if getCanOpen is true. Otherwise the free-draw dialog opens
        // directly when getCanOpen is true, and if both flags are false nothing is shown.
        if (data.getIsCanFullReturn()) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_receive_coupons)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        ImageLoader.load(this, (ImageView)layer.getView(R.id.ivDayDayImage), data.getImage());
                        layer.getView(com.xm.cxmkj.R.id.enter).setOnClickListener(v -> {
                            layer.dismiss();
                            if (data.getCanOpen()) {
                                DialogUtils dialogUtils = new DialogUtils();
                                // The callback does nothing and returns null.
                                dialogUtils.showHomeDialog(this, data, () -> {
                                    return null;
                                });
                            }
                        });
                    })
                    .show();
        } else if (data.getCanOpen()) {
            //用户可以免费抽了
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showHomeDialog(this, data, () -> {
                return null;
            });
        }
    }

    @Override
    public void setDayDayImage(String image) {
        // The dialog cannot be closed by an outside tap or the back key; only its enter button
        // dismisses it.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_receive_coupons)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    ImageLoader.load(this, (ImageView) layer.getView(R.id.ivDayDayImage), image);
                    layer.getView(com.xm.cxmkj.R.id.enter).setOnClickListener(v -> {
                        // Enter posts the sticky event and asks the presenter again, so the reply
                        // can open the free-draw dialog through setFirstLevel.
                        EventBus.getDefault().postSticky(new DailyActivityEvent());
                        mPresenter.getFirstLevel();
                        layer.dismiss();
                    });
                })
                .show();
    }
}
