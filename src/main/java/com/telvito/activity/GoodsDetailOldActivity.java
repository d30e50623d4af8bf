/*
 * Shows one commodity's detail page in one of three launch modes read from the launching Intent.
 * The page has a looping banner pager with a dot indicator, prices, a related gift-box card, HTML
 * details in a WebView, and a panel for choosing attributes and a quantity. processEvents sets the
 * mode-dependent layout and asks the presenter for the commodity, and loadCommodity fills the
 * page. Once every attribute has a selection, modifyCommodityPrice requests the variant, and
 * loadCommodityPrice takes the stock cap and coin price from the reply. The quantity text in
 * tvCount, commodityCount, commodityAttr and the coin balance from loadUserTreasure are shared
 * state read by the enable logic and by verificationBeforeParam before Navigator.openProcess.
 */
package com.telvito.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.PreviewPresent;
import com.telvito.qyyz.ui.adapter.CircleAdapter;
import com.telvito.qyyz.ui.adapter.ParamsAdapter;
import com.telvito.qyyz.ui.adapter.PreviewAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Presenter replies arrive through the PreviewContract.View callbacks below, and launchMode
 * decides which parts of the page each reply updates.
 */
public class GoodsDetailOldActivity extends BaseActivity<PreviewPresent> implements PreviewContract.View{
    /**
     * Intent extra keys; a missing or 0 commodity id makes onReload close the page with a toast.
     */
    public static final String COMMODITY_ID = "commodityId";
    public static final String COMMODITY_MODE = "commodityMode";
    /**
     * Launch modes stored in launchMode, with ORDER as the default when the extra is absent.
     * plusOrSubtractCount also reuses ORDER and PICK as its subtract and add codes, so changing
     * these values changes both uses.
     */
    public static final int COMMODITY_ORDER = 0;
    public static final int COMMODITY_PICK = 1;
    public static final int COMMODITY_PREVIEW = 2;

    @BindView(R.id.layoutRoot)
    ConstraintLayout layoutRoot;
    @BindView(R.id.vpPreview)
    ViewPager2 vpPreview;
    @BindView(R.id.rvIndicator)
    RecyclerView rvIndicator;
    @BindView(com.xm.cxmkj.R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvHalf)
    TextView tvHalf;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;

    @BindView(com.xm.cxmkj.R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.textFree)
    TextView textFree;
    @BindView(com.xm.cxmkj.R.id.webView)
    WebView webView;
    @BindView(R.id.layoutAbility)
    View layoutAbility;
    @BindView(R.id.layoutIntroduction)
    View layoutIntroduction;
    @BindView(R.id.layoutPrice)
    View layoutPrice;
    @BindView(R.id.layoutPoint)
    View layoutPoint;
    @BindView(R.id.layoutDetail)
    View layoutDetail;

    @BindView(R.id.layoutTool)
    View layoutTool;
    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;

    @BindView(R.id.layoutCollect)
    View layoutCollect;
    @BindView(R.id.layoutService)
    View layoutService;
    @BindView(R.id.layoutStorage)
    View layoutStorage;
    @BindView(R.id.tvStorage)
    TextView tvStorage;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvEqual)
    TextView tvEqual;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    @BindView(R.id.layoutParams)
    View layoutParams;
    @BindView(R.id.rvParams)
    RecyclerView rvParams;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tv_pop_original)
    TextView tvPopOriginal;
    @BindView(R.id.tvProduct)
    TextView tvProduct;

    @BindView(R.id.tvSubtract)
    TextView tvSubtract;
    @BindView(com.xm.cxmkj.R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.layoutCombination)
    View layoutCombination;
    @BindView(R.id.tvCombination)
    TextView tvCombination;
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tv_box_price)
    TextView tvBoxPrice;

    @BindView(R.id.layoutSticky)
    View layoutSticky;
    @BindView(R.id.ivSticky)
    ImageView ivSticky;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(com.xm.cxmkj.R.id.ivThumb)
    ImageFilterView ivThumb;

    /**
     * Starts true and turns false only when either SPManager flag is on and the related box price
     * is 200 or more. It gates the sticky box shortcut shown at full scroll, and loadCommodity
     * resets it to true when the commodity has no related box.
     */
    boolean isShowOppo = true;
    /**
     * Id of the related gift box, where 0 means none. With 0 the scroll listener never shows the
     * sticky shortcut, and a click on the combination card shows an error toast instead of
     * requesting the box.
     */
    private int combinationBoxId;

    /**
     * One of the COMMODITY_* modes, reread from the Intent each time processEvents runs.
     */
    private int launchMode;
    private int commodityId;
    /**
     * Stock cap for the quantity. It is first taken from the commodity and then replaced by the
     * selected variant's count in loadCommodityPrice.
     */
    private int commodityCount;
    /**
     * Variant returned for the selected attributes. It is null until the price reply arrives and
     * is reset on each loadCommodity, and verificationBeforeParam refuses to continue while it is
     * null.
     */
    private AttributeEntity commodityAttr;

    private PreviewAdapter previewAdapter;
    private CircleAdapter circleAdapter;
    private ParamsAdapter paramsAdapter;
    /**
     * Subscription of the banner auto-advance interval, kept so stopTimer can dispose it.
     */
    private Disposable timer;
    /**
     * Coin balance from loadUserTreasure. It stays 0 until that reply, so for a coin-priced item
     * the exchange button starts disabled.
     */
    private int ownCoinCount;
    private int needCoinCount;
    /**
     * Comma-joined attribute ids of the last price request, which modifyCommodityPrice uses to
     * skip repeated requests. Empty means nothing has been requested for the current commodity.
     */
    String mTargetId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail_old;
    }

    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale", "SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    protected void initEvents() {
        ViewGroup.LayoutParams layoutParams = layoutTool.getLayoutParams();
        // Toolbar height is the status bar height plus 44dp, with the status bar height as top
        // padding, so the title sits below the transparent status bar set in initStatusBar.
        layoutParams.height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tvAction.setText("产品介绍");

        // Fades the toolbar and its title from transparent to opaque over the first 375dp of
        // scroll. The sticky box shortcut appears only once the fade is complete.
        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int offset = AutoSizeUtils.dp2px(mActivity, 375 * 1.0f);
                int tempDy = Math.abs(scrollY);
                // At the very top the toolbar is fully transparent and any visible sticky shortcut
                // is hidden again.
                if (tempDy == 0) {
                    int requestColor = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(requestColor);
                    tvAction.setTextColor(Color.argb(0, 26, 26, 26));
                    if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                } else if (tempDy >= offset) {
                    int requestColor = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(requestColor);
                    tvAction.setTextColor(Color.argb(255, 26, 26, 26));
                    // The sticky shortcut shows only outside preview mode, with a related box,
                    // when isShowOppo allows it. It reacts only to the change from GONE, so the
                    // hand animation starts once per reveal rather than on every scroll event.
                    if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.GONE && isShowOppo) {
                        layoutSticky.setVisibility(View.VISIBLE);
                        // Posted so the animation starts on a later pass of the main loop, after
                        // the visibility change has been applied.
                        ivTip.post(new Runnable() {
                            @Override
                            public void run() {
                                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.hand_anim);
                                LinearInterpolator lin = new LinearInterpolator();
                                animation.setInterpolator(lin);
                                ivTip.startAnimation(animation);
                            }
                        });
                    }
                } else {
                    // Alpha grows linearly with scroll. With an offset of 1000px and scrollY 400,
                    // alpha is 255*400/1000 = 102, about 40% opaque. Anywhere short of full fade
                    // the sticky shortcut is hidden.
                    float scale = 255f * tempDy;
                    float alpha = scale / offset;
                    int requestColor = Color.argb(Float.valueOf(alpha).intValue(), 255, 255, 255);
                    layoutTool.setBackgroundColor(requestColor);
                    tvAction.setTextColor(Color.argb(Float.valueOf(alpha).intValue(), 26, 26, 26));
                    if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Sets the initial state to match scrollY 0, because no scroll event fires until the user
        // scrolls.
        int requestColor = Color.argb(0, 255, 255, 255);
        layoutTool.setBackgroundColor(requestColor);
        tvAction.setTextColor(Color.argb(0, 26, 26, 26));
        // Keeps the pager out of the NestedScrollView's nested scrolling.
        vpPreview.setNestedScrollingEnabled(false);

        previewAdapter = new PreviewAdapter(R.layout.item_preview);

        vpPreview.setOffscreenPageLimit(3);
        vpPreview.setUserInputEnabled(true);
        vpPreview.setAdapter(previewAdapter);
        vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The adapter list holds a copy of the last banner at position 0 and a copy of the
                // first at the end (see loadCommodity). Only real pages map to a dot, at position
                // minus 1. With banners A,B,C the pager holds C,A,B,C,A, and positions 1..3 select
                // dots 0..2.
                if (position > 0 && position < previewAdapter.getItemCount() - 1) {
                    circleAdapter.setPosition(position - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (vpPreview == null) {
                        return;
                    }
                    int currentPosition = vpPreview.getCurrentItem();
                    // When the pager settles on a copy, it jumps without animation to the real
                    // page that copy mirrors. Position 0 (copy of C) goes to itemCount-2, and the
                    // last position (copy of A) goes to 1. Each settle restarts the 4-second
                    // timer, and dragging stops it so auto-advance does not fight the user.
                    if (currentPosition == 0) {
                        vpPreview.setCurrentItem(previewAdapter.getItemCount() - 2, false);
                    } else if (currentPosition == previewAdapter.getItemCount() - 1) {
                        vpPreview.setCurrentItem(1, false);
                    }
                    startTimer();
                } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopTimer();
                }
            }
        });

        // The indicator receives the unpadded banner list in loadCommodity, one dot per real
        // banner.
        rvIndicator.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        circleAdapter = new CircleAdapter(R.layout.item_circle);
        rvIndicator.setAdapter(circleAdapter);

        // Every request, including URLs ending in .jpg or .png, gets the default result from the
        // superclass.
        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (TextUtils.isEmpty(url)) {
                    return super.shouldInterceptRequest(view, request);
                }
                if (url.endsWith(".jpg") || url.endsWith(".png")) {
                    //ToDO 可添加自定义逻辑
                }
                return super.shouldInterceptRequest(view, request);
            }

        });
        // 设置属性
        WebSettings settings = webView.getSettings();
        //设置自适应屏幕，两者合用
        settings.setMixedContentMode(0);
        // Wide viewport plus overview mode make the page width follow the viewport meta tag that
        // loadCommodity puts into the details HTML.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        rvParams.setLayoutManager(new LinearLayoutManager(this));
        paramsAdapter = new ParamsAdapter(R.layout.item_param);
        // Each attribute click re-checks the selection, and a price request is sent only when
        // every attribute has an id.
        paramsAdapter.setOnParamClickListener(new ParamsAdapter.OnParamClickListener() {
            @Override
            public void onParam() {
                modifyCommodityPrice();
            }
        });
        rvParams.setAdapter(paramsAdapter);

        // Runs last because it ends in a commodity request whose reply uses all the views and
        // adapters set up above.
        processEvents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so processEvents reads the new extras rather than those of the
        // first launch, and the page then reloads for the new commodity.
        setIntent(intent);
        processEvents();
    }

    /**
     * 处理事件
     *
     */
    @SuppressLint({"DefaultLocale"})
    private void processEvents() {
        launchMode = getIntent().getIntExtra(COMMODITY_MODE, COMMODITY_ORDER);

        // Preview mode hides the bottom action bar, so the scroll view's bottom is re-attached to
        // the root's bottom to fill the freed space. The set is cloned from the current layout, so
        // all other constraints stay as they are.
        if (launchMode == COMMODITY_PREVIEW) {
            layoutAbility.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layoutRoot);
            constraintSet.clear(R.id.layoutNested, ConstraintSet.BOTTOM);  //清除底部约束关系
            constraintSet.connect(R.id.layoutNested, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(layoutRoot);
        } else {
            layoutAbility.setVisibility(View.VISIBLE);
        }

        // Resets the panel and counters before the new commodity arrives. tvStorage shows the
        // previous commodityCount until the reply replaces it.
        layoutParams.setVisibility(View.GONE);
        tvCoin.setText(String.valueOf(0));
        ivCollect.setSelected(false);
        tvStorage.setText(String.valueOf(commodityCount));

        // Pick mode fixes the quantity at 1 and uses pick labels. Other modes hide tvExchange and
        // disable the +/- buttons until loadCommodity or loadCommodityPrice decides their state
        // from stock and coin price.
        if (launchMode == COMMODITY_PICK) {
            layoutCollect.setVisibility(View.VISIBLE);
            layoutService.setVisibility(View.VISIBLE);

            layoutStorage.setVisibility(View.GONE);
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.text_commodity_pick);
            tvBuy.setText(R.string.text_commodity_pick);

            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
            tvCount.setText("1");
        } else {
            layoutCollect.setVisibility(View.VISIBLE);
            layoutService.setVisibility(View.VISIBLE);

            layoutStorage.setVisibility(View.VISIBLE);
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.text_money_buy);
            tvBuy.setText(R.string.text_buy);
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        // Preview mode shows only the price and introduction blocks. Other modes show price, coin
        // points and the detail block instead of the introduction.
        if (launchMode == COMMODITY_PREVIEW) {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPoint.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            layoutIntroduction.setVisibility(View.VISIBLE);
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPoint.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.VISIBLE);
            layoutIntroduction.setVisibility(View.GONE);
        }

        // onReload shows a toast and closes the page when this id is 0.
        commodityId = getIntent().getIntExtra(COMMODITY_ID, 0);
        onReload();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onReload() {
        // An id of 0 cannot be fetched, so the page reports the error and finishes instead of
        // sending a request.
        if (commodityId == 0) {
            toast(getString(R.string.error_commodity_lost));
            finish();
        } else {
            mPresenter.getCommodity(commodityId);
        }
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // The coin balance is refreshed on every resume, so a balance that changed while the page
        // was in the background reaches the exchange button through loadUserTreasure. Preview mode
        // never uses the balance.
        if (UserManager.getInstance().isLogin() && launchMode != COMMODITY_PREVIEW) {
            mPresenter.getUserTreasure();
        }
        // The banner timer runs only between onResume and onPause.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        // Disposes the interval so no later tick touches the pager after the activity is torn
        // down.
        stopTimer();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attribute panel, and only leaves the page when the panel is
        // already closed.
        int visibility = layoutParams.getVisibility();
        if (visibility == View.VISIBLE) {
            layoutParams.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.layoutBack, R.id.layoutCollect, R.id.layoutService, R.id.layoutParams, R.id.layoutContent,
            R.id.layoutClose, R.id.tvSubtract, R.id.tvPlus, R.id.tvBuy, R.id.tvExchange, R.id.tvPay, R.id.layoutCombination, R.id.layoutSticky})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutBack) {
            finish();
        } else if (id == R.id.tvBuy) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
                return;
            }
            layoutParams.setVisibility(View.VISIBLE);
        } else if (id == R.id.layoutCollect) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
                return;
            }
            cancelOrCollectCommodity();
        } else if (id == R.id.layoutService) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
                return;
            }
            Navigator.openProblem(mActivity);
        } else if (id == R.id.layoutParams) {
            // Tapping the panel backdrop closes it. layoutContent has an empty branch, so
            // registering it only makes that view consume its own taps.
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.layoutContent) {

        } else if (id == R.id.layoutClose) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.tvSubtract) {
            // Subtract and add reuse the mode constants as codes: ORDER (0) decrements and PICK
            // (1) increments.
            plusOrSubtractCount(COMMODITY_ORDER);
        } else if (id == com.xm.cxmkj.R.id.tvPlus) {
            plusOrSubtractCount(COMMODITY_PICK);
        } else if (id == R.id.tvExchange) {
            // Pay modes passed to Navigator.openProcess are 4 for the coin exchange button, 3 for
            // the pay button outside pick mode, and 1 in pick mode. Only 4 changes the maximum
            // count computed in verificationBeforeParam.
            verificationBeforeParam(4);
        } else if (id == R.id.tvPay) {
            if (launchMode != COMMODITY_PICK) {
                verificationBeforeParam(3);
            } else {
                //跳转自提直接兑换
                verificationBeforeParam(1);
            }
        } else if (id == R.id.layoutCombination || id == R.id.layoutSticky) {
            // 0 means loadCommodity found no related box for this commodity.
            if (combinationBoxId == 0) {
                toast("关联盲盒错误");
                return;
            }
            mPresenter.getTargetBox(combinationBoxId);
        }
    }

    @SuppressLint("CheckResult")
    private void startTimer() {
        stopTimer();
        // stopTimer runs first, so repeated calls from onResume and from each pager settle keep a
        // single live interval. A single banner has no padding copies and nothing to rotate, so no
        // interval is started for it.
        if (previewAdapter.getItemCount() > 1) {
            // The first tick comes after 4 seconds and then every 4 seconds. Ticks are observed on
            // the main thread because they move the pager.
            Observable.interval(4, 4, TimeUnit.SECONDS)
                    .compose(bindToLife())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            timer = d;
                        }

                        @Override
                        protected void onSuccess(Long data) {
                            int position = vpPreview.getCurrentItem();
                            // Advances with animation only from real pages. From C at position 3
                            // in C,A,B,C,A it scrolls to position 4, the copy of A, and the idle
                            // callback then resets the pager to 1.
                            if (position > 0 && position < previewAdapter.getItemCount() - 1) {
                                vpPreview.setCurrentItem(position + 1);
                            }
                        }
                    });
        }
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    public void loadCommodity(CommodityEntity data) {
        // The action bar shows for on-sale items outside preview, and in pick mode even when the
        // item is not on sale. In every other case it is hidden.
        if ("1".equals(data.getIsOnSale()) && launchMode != COMMODITY_PREVIEW) {
            layoutAbility.setVisibility(View.VISIBLE);
        } else {
            if (launchMode == COMMODITY_PICK) {
                layoutAbility.setVisibility(View.VISIBLE);
            } else {
                layoutAbility.setVisibility(View.GONE);
            }
        }
        textFree.setText(SPManager.getPinkAgeText());
        // Cleared so a new commodity needs a fresh variant reply before purchase. It also keeps
        // modifyCommodityPrice from skipping a request whose ids match the previous commodity's.
        commodityAttr = null;
        mTargetId = "";

        List<CommodityEntity.GoodsBannerVosDTO> list = data.getGoodsBannerVos();
        // The indicator gets a copy taken before padding, and the original list is then padded in
        // place for the pager.
        circleAdapter.setNewInstance(new ArrayList<>(list));
        int size = list.size();
        // Loop padding: with [A,B,C], first holds C and last holds A, giving [C,A,B,C,A]. The
        // pager starts on position 1, the real A.
        if (size > 1) {
            CommodityEntity.GoodsBannerVosDTO first = list.get(size - 1);
            CommodityEntity.GoodsBannerVosDTO last = list.get(0);
            list.add(0, first);
            list.add(last);
            previewAdapter.setNewInstance(list);
            vpPreview.setCurrentItem(1);
        } else {
            previewAdapter.setNewInstance(list);
        }

        String cash = data.getPriceCash();
        if (!TextUtils.isEmpty(cash)) {
            // The cash price is rounded to two decimals and split by FormatUtil across two text
            // views, both in the header and in the panel.
            tvPrice.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(cash, 2)));
            tvHalf.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(cash, 2)));
            tvStart.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(cash, 2)));
            tvEnd.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(cash, 2)));
        }

        // A coin price of 0 or less means coins cannot be used, so the exchange button and the
        // point row are hidden.
        needCoinCount = data.getPriceFb();
        if (needCoinCount <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            layoutPoint.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
        } else {
            if (launchMode != COMMODITY_PICK) {
                tvExchange.setVisibility(View.VISIBLE);
                // Enabled when the balance covers one unit. A balance that has not loaded yet
                // counts as 0, and loadUserTreasure re-evaluates it later.
                tvExchange.setEnabled(ownCoinCount >= needCoinCount);
            }
            if (launchMode != COMMODITY_PREVIEW) {
                layoutPoint.setVisibility(View.VISIBLE);
            }
            tvPoint.setVisibility(View.VISIBLE);
            // tvPoint shows the third element of FormatUtil.toMoney, while tvEqual shows the raw
            // coin count.
            String[] money = FormatUtil.toMoney(needCoinCount, true);
            tvPoint.setText(money[2]);
            tvEqual.setText(String.valueOf(needCoinCount));
        }

        String original = data.getPriceOriginal();
        if (!TextUtils.isEmpty(original)) {
            tvOriginal.setText(FormatUtil.getCrossText("￥" + FormatUtil.getStringByRound(original, 2)));
            tvPopOriginal.setText(FormatUtil.getCrossText("￥" + FormatUtil.getStringByRound(original, 2)));
        }
        tvDescription.setText(data.getName());
        // A long press copies a non-empty name to the clipboard. Returning false leaves the event
        // unconsumed.
        tvDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(data.getName())) {
                    ClipboardUtils.copyText(data.getName());
                    toast(getString(R.string.text_clipboard));
                }
                return false;
            }
        });
        tvSales.setText("月销：" + data.getSales());

        if (launchMode != COMMODITY_PREVIEW && data.isRelationBox()) {
            // When either SPManager flag is set, a related box priced 200 or more suppresses the
            // sticky shortcut through isShowOppo.
            if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                String price = data.getRelationBoxPrice();
                double boxPrice = Double.parseDouble(price);
                isShowOppo = boxPrice < 200;
            }
            boolean isShowHome = SPUtils.getInstance().getBoolean("HOME_TAB");
            layoutCombination.setVisibility(isShowOppo ? View.VISIBLE : View.GONE);
            layoutCombination.setVisibility(isShowHome ? View.VISIBLE : View.GONE);
            ImageLoader.loadWithActivity(this, ivBox, data.getRelationBoxIcon(), AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
            tvCombination.setText(String.format("%s礼盒包含此商品", data.getRelationBoxName()));
            tvBoxPrice.setText(FormatUtil.getStringByRound(data.getRelationBoxPrice(), 0));
            // Stored so clicks on the combination card or the sticky shortcut can request this box
            // from the presenter.
            combinationBoxId = data.getRelationBoxId();
            ImageLoader.loadWithActivity(this, ivSticky, data.getRelationBoxIcon(), AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
        } else {
            // Without a related box both entries are hidden and the state is reset, so the scroll
            // listener's sticky checks stay false.
            layoutCombination.setVisibility(View.GONE);
            layoutSticky.setVisibility(View.GONE);
            combinationBoxId = 0;
            isShowOppo = true;
        }

        String details = data.getDetails();
        // The details markup is wrapped in a page with a device-width, non-zoomable viewport and
        // CSS that scales every img to full width and breaks long words. It is then loaded with a
        // null base URL.
        String tag = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{width:100%; height:auto} body{word-break:break-all}</style></head><body>" +
                details +
                "</body></html>";
        LogUtils.d(tag);
        webView.loadDataWithBaseURL(null, tag, "text/html", "UTF-8", null);
        String flag = data.getIsCollect();
        // A flag of "1" marks the commodity as collected. The icon's selected state then decides
        // what cancelOrCollectCommodity sends.
        if ("1".equals(flag)) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }
        // Preview mode stops here, with no analytics, thumbnail, stock, quantity or attribute
        // setup.
        if (launchMode == COMMODITY_PREVIEW) {
            return;
        }
        // Sends an analytics event with the name and both type ids, only for ORDER launches.
        if (launchMode == COMMODITY_ORDER) {
            //上报统计
            Map<String, Object> map = new HashMap<>();
            map.put("type", "点击分类商品");
            map.put("name", data.getName());
            map.put("primaryId", String.valueOf(data.getPtypeId()));
            map.put("secondaryId", String.valueOf(data.getTypeId()));
            MobclickAgent.onEventObject(App.getInstance(), "shop_Model", map);
        }
        ImageLoader.loadCrossFade(this, ivThumb, data.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        tvProduct.setText(data.getName());
        commodityCount = data.getCount();
        tvStorage.setText(String.valueOf(commodityCount));
        // Quantity clamp, repeated in loadCommodityPrice. Stock 0 shows 0 with both buttons off,
        // and empty text starts at 1. A value above stock is cut to stock: "5" with stock 3
        // becomes "3" with add off and subtract on. A value of 0 or less becomes 1. Pick mode
        // always shows 1.
        if (launchMode != COMMODITY_PICK) {
            if (commodityCount <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String count = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(commodityCount > 1);
                } else {
                    int value = Integer.parseInt(count);
                    if (value >= commodityCount) {
                        tvCount.setText(String.valueOf(commodityCount));
                        tvSubtract.setEnabled(commodityCount > 1);
                        tvPlus.setEnabled(false);
                    } else if (value <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(commodityCount > 1);
                    } else {
                        tvSubtract.setEnabled(value > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        } else {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        // Loads the new attribute list, then sends a price request only if every attribute already
        // has a selection.
        paramsAdapter.setNewInstance(data.getGoodsAttrKeyVos());
        if (launchMode != COMMODITY_PREVIEW) {
            modifyCommodityPrice();
        }
    }

    private void cancelOrCollectCommodity() {
        // The icon's selected state decides the request: selected sends cancel, otherwise collect.
        // modifyCollectionState updates the icon from the reply.
        boolean isSelected = ivCollect.isSelected();
        if (isSelected) {
            mPresenter.cancelCommodity(commodityId);
        } else {
            mPresenter.collectCommodity(commodityId);
        }
    }

    @Override
    public void loadUserTreasure(TreasureEntity data) {
        // Ignores a reply that arrives after the user has logged out.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // Stores the balance globally and locally. Pick mode never uses the exchange button, so
        // its state is not recomputed there.
        UserManager.getInstance().setCoin(data.getFbCount());
        tvCoin.setText(String.valueOf(data.getFbCount()));
        ownCoinCount = data.getFbCount();
        if (launchMode != COMMODITY_PICK) {
            modifyEnabledState();
        }
    }

    @Override
    public void modifyCollectionState(boolean flag) {
        ivCollect.setSelected(flag);
    }


    /**
     * 切换商品属性，获取商品属性价格
     *
     */

    private void modifyCommodityPrice() {
        List<CommodityEntity.GoodsAttrKeyVosDTO> data = paramsAdapter.getData();
        StringBuilder stringBuilder = new StringBuilder();
        // Any attribute without a selection (targetId 0) stops the request. Ids are joined in list
        // order, so 12 and 34 give "12,34".
        for (CommodityEntity.GoodsAttrKeyVosDTO item : data) {
            int targetId = item.getTargetId();
            if (targetId == 0) {
                return;
            } else {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(targetId);
            }
        }
        // Skips joined ids equal to the last request. An empty attribute list also returns here,
        // since its empty string matches the reset mTargetId.
        if (mTargetId.equals(stringBuilder.toString())) return;
        // Recorded before any reply, so later calls with the same ids do not send again until
        // loadCommodity resets it.
        mTargetId = stringBuilder.toString();
        String targetId = stringBuilder.toString();
        if (!TextUtils.isEmpty(targetId)) {
            mPresenter.getCommodityPrice(stringBuilder.toString());
        }
    }


    /**
     * 数量增减操作
     *
     */
    private void plusOrSubtractCount(int type) {
        // Pick mode keeps the quantity fixed at 1.
        if (launchMode == COMMODITY_PICK) {
            return;
        }
        String count = tvCount.getText().toString().trim();
        if (!TextUtils.isEmpty(count)) {
            int value = Integer.parseInt(count);
            // Subtract stops at 1, and add stops at the lower of stock and 99. With stock 5 and
            // value 5, add leaves 5 and disables itself.
            if (type == COMMODITY_ORDER) {
                if (value > 1) {
                    value -= 1;
                }
            } else if (type == COMMODITY_PICK) {
                if (value < commodityCount) {
                    if (value < 99) {
                        value += 1;
                    }
                }
            }
            tvSubtract.setEnabled(value > 1);
            tvPlus.setEnabled(value < commodityCount);
            tvCount.setText(String.valueOf(value));
        } else {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(commodityCount > 1);
        }

        // Rechecks whether the coin balance covers the new quantity.
        modifyEnabledState();
    }

    /**
     * 加载商品属性价格
     *
     */

    @Override
    public void loadCommodityPrice(AttributeEntity data) {
        // Stock and coin price now come from the variant and replace the commodity's values.
        commodityAttr = data;
        commodityCount = data.getCount();
        // An empty variant stock disables pay and shows "不足" in place of the stock number.
        if (commodityCount <= 0) {
            tvStorage.setText("不足");
            tvPay.setEnabled(false);
            tvPay.setText(R.string.text_storage_empty);
        } else {
            tvStorage.setText(String.valueOf(commodityCount));
            tvPay.setEnabled(true);
            if (launchMode == COMMODITY_PICK) {
                tvPay.setText(R.string.text_commodity_pick);
                tvBuy.setText(R.string.text_commodity_pick);
            } else {
                tvPay.setText(R.string.text_money_buy);
                tvBuy.setText(R.string.text_buy);
            }
        }
        needCoinCount = data.getPriceFb();
        if (needCoinCount <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
        } else {
            if (launchMode != COMMODITY_PICK) {
                tvExchange.setVisibility(View.VISIBLE);
                tvExchange.setEnabled(ownCoinCount >= needCoinCount);
            }
            tvEqual.setText(String.valueOf(needCoinCount));
        }

        // Same clamp as in loadCommodity, now against the variant's stock.
        if (launchMode != COMMODITY_PICK) {
            if (commodityCount <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String count = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(commodityCount > 1);
                } else {
                    int value = Integer.parseInt(count);
                    if (value >= commodityCount) {
                        tvCount.setText(String.valueOf(commodityCount));
                        tvSubtract.setEnabled(commodityCount > 1);
                        tvPlus.setEnabled(false);
                    } else if (value <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(commodityCount > 1);
                    } else {
                        tvSubtract.setEnabled(value > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        } else {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        // The thumbnail and panel prices switch to the variant, while the header prices keep the
        // commodity's values.
        ImageLoader.loadCrossFade(this, ivThumb, data.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        String cash = data.getPriceCash();
        if (!TextUtils.isEmpty(cash)) {
            tvStart.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(cash, 2)));
            tvEnd.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(cash, 2)));
        }

        // Now that commodityAttr is set, modifyEnabledState can check the coin cost.
        modifyEnabledState();
    }

    private void verificationBeforeParam(int payMode) {
        // Preview mode never purchases, and every other mode requires login first.
        if (launchMode == COMMODITY_PREVIEW) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(this);
            return;
        }
        //确保用户已选中正确的商品属性
        List<CommodityEntity.GoodsAttrKeyVosDTO> data = paramsAdapter.getData();
        StringBuilder stringBuilder = new StringBuilder();
        // Every attribute must have a selection, with ids joined as in modifyCommodityPrice.
        for (CommodityEntity.GoodsAttrKeyVosDTO item : data) {
            int targetId = item.getTargetId();
            if (targetId == 0) {
                toast(R.string.hint_param);
                return;
            } else {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(targetId);
            }
        }
        // A complete selection is not enough: the variant reply must also have arrived.
        if (commodityAttr == null) {
            toast(R.string.hint_param);
            return;
        }
        //确保购买数量正确
        String count = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            toast(R.string.hint_input);
            return;
        }
        int value = Integer.parseInt(count);
        // The quantity must lie between 1 and the variant's stock.
        if (value <= 0 || value > commodityCount) {
            toast(R.string.hint_input);
            return;
        }
        int realityCount = commodityCount;
        // For coin exchange the maximum passed on is also limited by what the user can afford. A
        // balance of 250, a coin price of 100 and stock 5 give min(5, 250/100) = 2. A coin price
        // of 0 keeps the stock as the maximum and avoids dividing by zero.
        if (payMode == 4) {
            int coinCount = commodityAttr.getPriceFb();
            if (coinCount == 0) {
            } else {
                int temp = ownCoinCount / coinCount;
                realityCount = Math.min(commodityCount, temp);
            }
        }
        // Pick mode always sends one unit.
        if (launchMode == COMMODITY_PICK) {
            value = 1;
        }
        String name = tvProduct.getText().toString().trim();
        Navigator.openProcess(this, commodityAttr, name, realityCount, value, payMode);
        // The panel is closed after opening the next screen, so returning shows the detail page.
        layoutParams.setVisibility(View.GONE);
    }


    /**
     * 用户修改数量后，根据剩余积分更新兑换按钮状态
     *
     */

    private void modifyEnabledState() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // The check applies only outside pick mode and once a variant has been loaded.
        if (launchMode == COMMODITY_PICK || commodityAttr == null) {
            return;
        }
        // A zero balance disables the button without changing its label.
        if (ownCoinCount <= 0) {
            tvExchange.setEnabled(false);
            return;
        }
        String count = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            return;
        }
        int coinCount = commodityAttr.getPriceFb();
        int value = Integer.parseInt(count);
        // Total coin cost is the unit price times the quantity. With price 100, quantity 3 and
        // balance 250, 300 exceeds 250, so the button is disabled and labelled as lacking coins.
        // Visibility stays under loadCommodityPrice's control.
        if (ownCoinCount < coinCount * value) {
            tvExchange.setEnabled(false);
            tvExchange.setText(R.string.text_coin_lack);
        } else {
            tvExchange.setEnabled(true);
            tvExchange.setText(R.string.text_coin_buy);
        }
    }


    @Override
    public void loadTargetBox(CaseEntity box) {
        // Only a box flagged 1 (on sale) opens. Its fields are copied into a BoxEntity for
        // Navigator.openProduct, and any other flag shows an offline toast.
        if (box.getIsOnSale() == 1) {
            // 普通款礼盒跳转
            BoxEntity entityTarget = new BoxEntity(box.getId(), box.getName(), box.getIcon(), box.getPrice(), box.getLevelList());
            entityTarget.setProductImg(box.getProductImg());
            Navigator.openProduct(this, entityTarget);
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }
}
