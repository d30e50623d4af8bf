/*
 * Shows one commodity's detail page and its purchase sheet for an id passed in the launching
 * intent. processEvents reads the launch mode and id, shapes the layout for that mode and asks the
 * injected presenter for the commodity. loadCommodity fills the banner carousel, prices, coin
 * price, related box, HTML details and attribute list. Choosing attributes requests a price for
 * that combination, and loadCommodityPrice then updates stock, quantity steppers and buttons. The
 * purchase buttons check the selection and quantity before opening the next screen. The launch
 * mode, stock, coin balance, chosen combination and carousel timer are fields shared by all these
 * callbacks.
 */
package com.telvito.qyyz.ui.mall;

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
 * Implements the PreviewContract.View callbacks that the injected mPresenter calls with commodity,
 * price, coin balance, collection and box results.
 */
public class PreviewActivity extends BaseActivity<PreviewPresent> implements PreviewContract.View {

    /**
     * Intent extra keys. A missing id reads as 0, which onReload treats as a lost commodity and
     * finishes the page; a missing mode reads as 0, which is COMMODITY_ORDER.
     */
    public static final String COMMODITY_ID = "commodityId";
    public static final String COMMODITY_MODE = "commodityMode";

    /**
     * Launch modes kept in launchMode. ORDER shows the full purchase bar and logs an analytics
     * event. PICK fixes the quantity at 1 and routes the pay button as mode 1. PREVIEW hides the
     * action bar, shows the introduction and skips quantity and price handling.
     */
    public static final int COMMODITY_ORDER = 0;
    public static final int COMMODITY_PICK = 1;
    public static final int COMMODITY_PREVIEW = 2; // 商品预览

    @BindView(R.id.layoutRoot)
    ConstraintLayout layoutRoot;

    @BindView(R.id.layoutTool)
    View layoutTool;

    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;

    @BindView(R.id.vpPreview)
    ViewPager2 vpPreview;

    @BindView(R.id.rvIndicator)
    RecyclerView rvIndicator;

    @BindView(R.id.layoutAbility)
    View layoutAbility;

    @BindView(R.id.layoutCollect)
    View layoutCollect;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;

    @BindView(R.id.layoutService)
    View layoutService;

    @BindView(R.id.layoutStorage)
    View layoutStorage;

    @BindView(R.id.tvStorage)
    TextView tvStorage;

    @BindView(R.id.tvExchange)
    TextView tvExchange;

    @BindView(R.id.tvPay)
    TextView tvPay;

    @BindView(R.id.layoutPrice)
    View layoutPrice;

    @BindView(com.xm.cxmkj.R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvHalf)
    TextView tvHalf;

    @BindView(R.id.tvOriginal)
    TextView tvOriginal;

    @BindView(R.id.layoutPoint)
    View layoutPoint;

    @BindView(R.id.tvPoint)
    TextView tvPoint;

    @BindView(R.id.tvEqual)
    TextView tvEqual;

    @BindView(com.xm.cxmkj.R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvSales)
    TextView tvSales;

    @BindView(R.id.layoutDetail)
    View layoutDetail;

    @BindView(com.xm.cxmkj.R.id.webView)
    WebView webView;

    @BindView(R.id.layoutIntroduction)
    View layoutIntroduction;

    @BindView(R.id.textFree)
    TextView textFree;

    @BindView(R.id.tvBuy)
    TextView tvBuy;

    @BindView(R.id.layoutParams)
    View layoutParams;

    @BindView(com.xm.cxmkj.R.id.ivThumb)
    ImageView ivThumb;

    @BindView(R.id.tvProduct)
    TextView tvProduct;

    @BindView(R.id.tvStart)
    TextView tvStart;

    @BindView(R.id.tvEnd)
    TextView tvEnd;

    @BindView(R.id.rvParams)
    RecyclerView rvParams;

    @BindView(R.id.tvSubtract)
    TextView tvSubtract;

    @BindView(com.xm.cxmkj.R.id.tvPlus)
    TextView tvPlus;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.layoutCombination)
    View layoutCombination;

    @BindView(R.id.ivBox)
    ImageView ivBox;

    @BindView(R.id.layoutSticky)
    View layoutSticky;

    @BindView(R.id.ivSticky)
    ImageView ivSticky;

    @BindView(R.id.tvCoin)
    TextView tvCoin; // 福币总数

    @BindView(R.id.tvCombination)
    TextView tvCombination;

    @BindView(R.id.ivTip)
    ImageView ivTip;
    /**
     * Gates the related-box sticky bar. It starts true and is reset to true when the commodity has
     * no related box. When either SPManager flag is on, loadCommodity recomputes it from the box
     * price; otherwise it keeps its last value.
     */
    boolean isShowOppo = true;

    private CircleAdapter circleAdapter; // 指示器适配器
    private PreviewAdapter previewAdapter; // 图片预览适配器
    private ParamsAdapter paramsAdapter; // 参数适配器

    /**
     * Subscription of the carousel interval, replaced on each subscribe and disposed by stopTimer.
     */
    private Disposable timer; // 轮播定时器

    /**
     * Read again from the intent on every processEvents call, so a reused instance picks up a new
     * mode.
     */
    private int launchMode; // 启动模式（是否筛选或支付）
    /**
     * Read once in initEvents and never refreshed; when false, neither the combination row nor the
     * sticky bar is shown.
     */
    boolean homeTab;
    private int commodityId; // 商品编号

    /**
     * Upper bound for the chosen quantity. loadCommodity sets it from the commodity, and
     * loadCommodityPrice overwrites it with the stock of the selected attribute combination.
     */
    private int commodityCount; // 商品存量
    /**
     * Set only by loadUserTreasure, so it stays 0 for logged-out users and the coin exchange
     * button stays disabled.
     */
    private int ownCoinCount; // 拥有福币总量
    private int needCoinCount; // 福购商品价值福币

    /**
     * Price result for the current attribute combination. loadCommodity clears it, and
     * verificationBeforeParam and modifyEnabledState do nothing useful until loadCommodityPrice
     * sets it again.
     */
    private AttributeEntity commodityAttr;

    /**
     * 0 means the commodity has no related box; the scroll listener and the click handler both
     * check for this value.
     */
    private int combinationBoxId; // 组合盲盒编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected void initEvents() {
        homeTab = SPUtils.getInstance().getBoolean("HOME_TAB");
        // 重置工具条高度
        ViewGroup.LayoutParams layoutParams = layoutTool.getLayoutParams();
        // The bar is 44dp plus the status bar height, with top padding equal to the status bar, so
        // its content sits below the transparent status bar set up in initStatusBar.
        layoutParams.height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44.0F);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        // 设置页面标题内容
        tvAction.setText("产品介绍");

        // 滑动时调整标题栏透明度
        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // The title bar fades in over the first 375dp of scrolling.
                int maxHeight = AutoSizeUtils.dp2px(mActivity, 375.0F);
                // Despite its name this holds the vertical scroll offset, which drives all three
                // cases below.
                int offsetX = Math.abs(scrollY);

                // At the very top the bar and title are fully transparent and the sticky box bar
                // is hidden.
                if (offsetX == 0) { // 为最顶部
                    int colorValue = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(colorValue);
                    tvAction.setTextColor(Color.argb(0, 26, 26, 26));
                    if (launchMode != COMMODITY_PREVIEW
                            && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                } else if (offsetX >= maxHeight) {
                    int colorValue = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(colorValue);
                    tvAction.setTextColor(Color.argb(255, 26, 26, 26));
                    // The sticky bar appears only after the bar is fully opaque, outside preview
                    // mode, with a related box and with the gating flag set; it is only shown when
                    // homeTab is true.
                    if (launchMode != COMMODITY_PREVIEW
                            && combinationBoxId != 0 && layoutSticky.getVisibility() == View.GONE&&isShowOppo) {
                        if (homeTab){
                            layoutSticky.setVisibility(View.VISIBLE);
                            // Posting lets the shake animation start after the now-visible sticky
                            // bar has been laid out.
                            ivTip.post(new Runnable() {
                                @Override
                                public void run() {
                                    Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.hand_anim);
                                    shake.setInterpolator(new LinearInterpolator());
                                    ivTip.startAnimation(shake);
                                }
                            });
                        }else {
                            layoutSticky.setVisibility(View.GONE);
                        }
                    }
                } else { // 滑动过程，颜色渐变
                    // Alpha scales linearly with the offset. For example, if 375dp is 750px, a
                    // scroll of 375px gives 375*255/750 = 127.5, which truncates to 127.
                    int alpha = Float.valueOf(offsetX * 255.0F / maxHeight).intValue();
                    int colorValue = Color.argb(alpha, 255, 255, 255);
                    layoutTool.setBackgroundColor(colorValue);
                    tvAction.setTextColor(Color.argb(alpha, 26, 26, 26));
                    // The sticky bar is hidden while fading, so it is only visible once the bar is
                    // fully opaque.
                    if (launchMode != COMMODITY_PREVIEW
                            && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                }
            }
        });
        // 设置标题栏初始透明色
        int colorValue = Color.argb(0, 255, 255, 255);
        layoutTool.setBackgroundColor(colorValue);
        tvAction.setTextColor(Color.argb(0, 26, 26, 26));

        // Keeps pager swipes from feeding the surrounding NestedScrollView.
        vpPreview.setNestedScrollingEnabled(false);
        // 配置图片预览控件
        previewAdapter = new PreviewAdapter(R.layout.item_preview);
        // Keeps up to three pages on each side of the current one alive, so the padding pages are
        // ready before a jump.
        vpPreview.setOffscreenPageLimit(3); // 设置图片预览数量
        vpPreview.setUserInputEnabled(true);
        vpPreview.setAdapter(previewAdapter);
        vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager positions include one padding page at each end, so real index = position -
                // 1. With three banners there are five pages, positions 1 to 3 map to indicator
                // dots 0 to 2, and padding positions 0 and 4 are skipped.
                if (position > 0 && position < previewAdapter.getItemCount() - 1) {
                    circleAdapter.setPosition(position - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The callback can run while the view binding is gone, so it returns early
                    // then.
                    if (vpPreview == null) {
                        return;
                    }
                    // 首尾为补位页，停止后跳回对应的真实页
                    int index = vpPreview.getCurrentItem();
                    // Once the pager settles on a padding page, it jumps without animation to the
                    // real page it copies. With five pages, position 0 goes to 3 and position 4
                    // goes to 1, which makes the loop look endless.
                    if (index == 0) {
                        vpPreview.setCurrentItem(previewAdapter.getItemCount() - 2, false);
                    } else if (index == previewAdapter.getItemCount() - 1) {
                        vpPreview.setCurrentItem(1, false);
                    }
                    // Auto-advance restarts after each settle and stops while the user drags, so
                    // the timer does not fight a swipe.
                    startTimer();
                } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopTimer();
                }
            }
        });

        // 配置指示器适配器
        rvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        circleAdapter = new CircleAdapter(R.layout.item_circle);
        rvIndicator.setAdapter(circleAdapter);

        // With a WebViewClient set, links open inside this WebView; each resource request is
        // passed on to the default handling.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url) && !url.endsWith(".jpg")) {
                    url.endsWith(".png");
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        WebSettings settings = webView.getSettings();
        // Mixed content is allowed so http resources in the details load. Wide viewport and
        // overview mode fit the page to the view width, along with the viewport meta tag added in
        // loadCommodity.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 使用默认属性即可
        rvParams.setLayoutManager(new LinearLayoutManager(this));
        paramsAdapter = new ParamsAdapter(R.layout.item_param);
        // Each attribute choice tries to refresh the price; modifyCommodityPrice sends the request
        // only once every attribute has a selection.
        paramsAdapter.setOnParamClickListener(new ParamsAdapter.OnParamClickListener() {
            @Override
            public void onParam() {
                modifyCommodityPrice();
            }
        });
        rvParams.setAdapter(paramsAdapter);

        // The free-shipping text is formatted with a value from SPManager.
        textFree.setText(getString(R.string.text_free, SPManager.getPinkAgeText()));

        // Runs last because processEvents triggers the first load, and its results touch the
        // adapters and listeners configured above.
        processEvents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets processEvents read the new extras when this instance is
        // reused.
        setIntent(intent);
        processEvents();
    }

    private void processEvents() {
        launchMode = getIntent().getIntExtra(COMMODITY_MODE, 0);
        // 启动模式
        if (launchMode == COMMODITY_PREVIEW) {
            layoutAbility.setVisibility(View.GONE);
            // In preview mode the action bar is gone, so the scroll area's bottom is re-anchored
            // to the root's bottom to fill the freed space.
            ConstraintSet set = new ConstraintSet();
            set.clone(layoutRoot);
            set.clear(R.id.layoutNested, ConstraintSet.BOTTOM);
            set.connect(R.id.layoutNested, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
            set.applyTo(layoutRoot);
        } else {
            layoutAbility.setVisibility(View.VISIBLE);
        }
        // The attribute sheet starts closed on each entry.
        layoutParams.setVisibility(View.GONE);

        // Shows 0 coins until loadUserTreasure reports the balance.
        tvCoin.setText("0"); // 默认福币显示0
        ivCollect.setSelected(false);

        // Shows the count kept from an earlier load (0 on first entry) until the response replaces
        // it.
        tvStorage.setText(String.valueOf(commodityCount));

        if (launchMode == COMMODITY_PICK) {
            layoutCollect.setVisibility(View.GONE);
            layoutService.setVisibility(View.GONE);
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
            // The exchange button is hidden in both modes here; loadCommodity shows it when the
            // coin price is positive and the mode is not PICK.
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.text_money_buy);
            tvBuy.setText(R.string.text_buy);
            // Both steppers stay disabled until a commodity response decides the allowed quantity.
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        if (launchMode == COMMODITY_PREVIEW) {
            // 预览模式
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

        // 获取商品编号
        commodityId = getIntent().getIntExtra(COMMODITY_ID, 0);
        onReload();
    }

    @Override
    public void onReload() {
        // An id of 0 means the intent had no id, so the page shows an error and closes.
        if (commodityId == 0) {
            toast(getString(R.string.error_commodity_lost));
            finish();
            return;
        }
        // Without an injected presenter no request can be made, so the page stays as laid out.
        if (mPresenter == null) {
            return;
        }
        // The result arrives in loadCommodity.
        mPresenter.getCommodity(commodityId);
    }

    @Override
    protected void initInjector() {
        // Fills the injected fields, including mPresenter, before any request is made.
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
        // The WebView is resumed and paused along with the activity.
        webView.onResume();
        // The coin balance is refreshed on every resume for logged-in users outside preview mode,
        // so a balance changed elsewhere shows after returning.
        if (UserManager.getInstance().isLogin() && launchMode != COMMODITY_PREVIEW) {
            mPresenter.getUserTreasure();
        }
        // On the first resume the adapter may still be empty, in which case startTimer returns
        // without starting.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        stopTimer();
    }

    @Override
    protected void onDestroy() { // 页面被销毁时执行此方法
        // The timer is disposed and the WebView destroyed before the base class tears down the
        // page.
        stopTimer();
        webView.destroy(); // 销毁web接口
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open attribute sheet and only then leaves the page.
        int visibility = layoutParams.getVisibility();
        if (visibility == View.VISIBLE) {
            layoutParams.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.layoutBack, R.id.tvBuy, R.id.layoutCollect, R.id.layoutService,
            R.id.layoutParams, R.id.layoutContent, R.id.layoutClose,
            R.id.tvSubtract, R.id.tvPlus, R.id.tvExchange, R.id.tvPay,
            R.id.layoutCombination, R.id.layoutSticky})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutBack) {
            finish();
        } else if (id == R.id.tvBuy) {
            // Opening the attribute sheet requires login; otherwise the login screen opens.
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
                return;
            }
            layoutParams.setVisibility(View.VISIBLE);
        } else if (id == R.id.layoutCollect) {
            // 收藏（该处不参考“福购”商品情况）
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
            } else {
                cancelOrCollectCommodity();
            }
        } else if (id == R.id.layoutService) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
            } else {
                Navigator.openProblem(mActivity);
            }
        } else if (id == R.id.layoutParams) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.layoutContent) {
            // 点击内容区域不关闭参数弹窗
        } else if (id == R.id.layoutClose) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.tvSubtract) {
            // Mode 0 decreases and mode 1 increases the quantity.
            plusOrSubtractCount(0);
        } else if (id == com.xm.cxmkj.R.id.tvPlus) {
            plusOrSubtractCount(1);
        } else if (id == R.id.tvExchange) {
            // 福购
            verificationBeforeParam(4);
        } else if (id == R.id.tvPay) {
            if (launchMode != COMMODITY_PICK) { // 购买支付
                verificationBeforeParam(3);
            } else { // 抽取支付
                verificationBeforeParam(1);
            }
        } else if (id == R.id.layoutCombination || id == R.id.layoutSticky) {
            // Both the combination row and the sticky bar open the related box; the presenter
            // answers in loadTargetBox.
            if (combinationBoxId == 0) {
                toast("关联盲盒错误");
                return;
            }
            mPresenter.getTargetBox(combinationBoxId);
        }
    }

    // 开启定时器
    private void startTimer() {
        // Disposing first keeps at most one interval subscription alive.
        stopTimer();
        // With zero or one page there is nothing to rotate.
        if (previewAdapter.getItemCount() <= 1) {
            return;
        }
        // Emits every 4 seconds, first after 4 seconds, on the computation scheduler. Ticks are
        // handled on the main thread, and bindToLife ends the stream with the page lifecycle.
        Observable.interval(4L, 4L, TimeUnit.SECONDS)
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
                        // Only advances from real pages. From the last real page it moves onto the
                        // trailing padding page, and the idle callback then jumps back: with five
                        // pages, 3 goes to 4 and then to 1.
                        if (position <= 0 || position >= previewAdapter.getItemCount() - 1) {
                            return;
                        }
                        vpPreview.setCurrentItem(position + 1);
                    }
                });
    }

    // 停止定时器
    private void stopTimer() {
        // Disposing only a live subscription makes repeated calls harmless.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    public void loadCommodity(CommodityEntity data) {
        // The action bar is shown for on-sale items outside preview, and always in PICK mode, even
        // for items not on sale.
        if ("1".equals(data.getIsOnSale()) && launchMode != COMMODITY_PREVIEW) { // 上架商品
            layoutAbility.setVisibility(View.VISIBLE);
        } else {
            if (launchMode == COMMODITY_PICK) {
                // 赏品筛选界面，不显示抽取条件，只显示按钮
                layoutAbility.setVisibility(View.VISIBLE);
            } else {
                layoutAbility.setVisibility(View.GONE);
            }
        }

        // Cleared so no purchase can go ahead with the previous combination until a new price
        // arrives.
        commodityAttr = null;

        // 商品图片（多图时首尾各补一页，用于循环轮播）
        List<CommodityEntity.GoodsBannerVosDTO> bannerList = data.getGoodsBannerVos();
        // The indicator gets a copy made before padding, so it has one dot per real banner.
        circleAdapter.setNewInstance(new ArrayList<>(bannerList));
        int bannerSize = bannerList.size();
        // For more than one banner, the last is copied to the front and the first to the end:
        // [A,B,C] becomes [C,A,B,C,A], and item 1 shows A.
        if (bannerSize > 1) {
            CommodityEntity.GoodsBannerVosDTO lastBanner = bannerList.get(bannerSize - 1);
            CommodityEntity.GoodsBannerVosDTO firstBanner = bannerList.get(0);
            bannerList.add(0, lastBanner);
            bannerList.add(firstBanner);
            previewAdapter.setNewInstance(bannerList);
            vpPreview.setCurrentItem(1);
        } else {
            previewAdapter.setNewInstance(bannerList);
        }

        // 商品价格
        String priceCash123 = data.getPriceCash();
        // The price is rounded to two decimals and passed to FormatUtil's getPositiveHalf and
        // getNegativeHalf for the paired price views; an empty price leaves the earlier text in
        // place.
        if (!TextUtils.isEmpty(priceCash123)) {
            tvPrice.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(priceCash123, 2)));
            tvHalf.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(priceCash123, 2)));
            tvStart.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(priceCash123, 2)));
            tvEnd.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(priceCash123, 2)));
        }

        // 商品福币（需要）
        needCoinCount = data.getPriceFb();
        // A coin price of 0 or less hides the exchange button and the coin rows.
        if (needCoinCount <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            layoutPoint.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
        } else {
            // 来自筛选界面，福购模式下，显示福购
            if (launchMode != COMMODITY_PICK) {
                tvExchange.setVisibility(View.VISIBLE);
                // This first check only needs the balance to cover one unit; modifyEnabledState
                // later uses the chosen quantity.
                tvExchange.setEnabled(ownCoinCount >= needCoinCount);
            }
            // 来自预览界面，仅显示福币
            if (launchMode != COMMODITY_PREVIEW) {
                layoutPoint.setVisibility(View.VISIBLE);
            }
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(String.valueOf(needCoinCount));
            tvEqual.setText(getString(R.string.s_integral_text, String.valueOf(needCoinCount)));
        }

        // 商品原价
        String original = data.getPriceOriginal();
        if (!TextUtils.isEmpty(original)) {
            tvOriginal.setText(FormatUtil.getCrossText("￥" + FormatUtil.getStringByRound(original, 2)));
        }
        tvDescription.setText(data.getName());
        // A long press copies the name to the clipboard. Returning false leaves the long click
        // unconsumed.
        tvDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(data.getName())) {
                    ClipboardUtils.copyText(data.getName());
                    toast(getString(R.string.text_clipboard));
                }
                return false;
            }
        });
        tvSales.setText("销量：" + data.getSales());

        if (launchMode!=COMMODITY_PREVIEW&& data.isRelationBox()) {
            if (SPManager.isOppoOpen() || SPManager.isHuaweiOpenButton()) {
              // When either SPManager flag is on, the box is offered only if its price string
              // parses below 200. For example, "199.9" allows it and "200" does not.
              isShowOppo =  Double.parseDouble(data.getRelationBoxPrice()) < 200;
            }
            // The combination row needs both the gating flag and homeTab.
            layoutCombination.setVisibility(isShowOppo&&homeTab ? View.VISIBLE : View.GONE);
            ImageLoader.loadWithActivity(this, ivBox, data.getRelationBoxIcon(), AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
            tvCombination.setText("【" + data.getRelationBoxName() + "】仅售￥" + data.getRelationBoxPrice() + "元");
            // A non-zero id enables the sticky bar in the scroll listener and the box click.
            combinationBoxId = data.getRelationBoxId();
            //  绑定数据
            ImageLoader.loadWithActivity(this, ivSticky, data.getRelationBoxIcon(), AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
        }else {
            // Without a related box, all box UI is hidden and the id and flag are reset, so stale
            // values from an earlier commodity do not carry over.
            layoutCombination.setVisibility(View.GONE);
            layoutSticky.setVisibility(View.GONE);
            combinationBoxId = 0;
            isShowOppo = true;
        }

        // 商品详情
        String details = data.getDetails();
        // The detail HTML is wrapped in a page with a device-width viewport and CSS that scales
        // images to the full width and breaks long words.
        String result = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{width:100%; height:auto} body{word-break:break-all}</style></head><body>" + details + "</body></html>";
        LogUtils.d(result);
        // No base URL is given, so relative URLs in the details have nothing to resolve against.
        webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);

        // 商品收藏
        String code = data.getIsCollect();
        // The collection icon is selected only for the value "1".
        if ("1".equals(code)) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }

        // Preview mode stops here: no analytics, stock, quantity or attribute price handling.
        if (launchMode == COMMODITY_PREVIEW) {
            return;
        }
        //分类商品埋点
        if (launchMode == COMMODITY_ORDER) {
            Map<String, Object> eventCountMap = new HashMap<>();
            eventCountMap.put("type", "点击分类商品");
            eventCountMap.put("name", data.getName());
            eventCountMap.put("primaryId", String.valueOf(data.getPtypeId()));
            eventCountMap.put("secondaryId", String.valueOf(data.getTypeId()));
            MobclickAgent.onEventObject(App.getInstance(), "shop_Model", eventCountMap);

        }
        // 商品存量（仅限普通购物模式）
        ImageLoader.loadCrossFade(this, ivThumb, data.getIcon(),
                R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        tvProduct.setText(data.getName());
        commodityCount = data.getCount();
        tvStorage.setText(String.valueOf(commodityCount));
        // tvCount keeps its text across reloads, so it is clamped to the new stock. With a stock
        // of 5, "8" becomes 5, with minus enabled and plus disabled; "0" becomes 1; and 0 stock
        // shows 0 with both steppers disabled.
        if (launchMode != COMMODITY_PICK) {
            // 判定选取数量
            if (commodityCount <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String countText = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(countText)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(commodityCount > 1);
                } else {
                    int count = Integer.parseInt(countText);
                    if (count >= commodityCount) {
                        tvCount.setText(String.valueOf(commodityCount));
                        tvSubtract.setEnabled(commodityCount > 1);
                        tvPlus.setEnabled(false);
                    } else if (count <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(commodityCount > 1);
                    } else {
                        tvSubtract.setEnabled(count > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        } else {
            // 如果是筛选进入，数量固定为1
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        // 商品参数
        paramsAdapter.setNewInstance(data.getGoodsAttrKeyVos());
        if (launchMode != COMMODITY_PREVIEW) {
            modifyCommodityPrice();
        }
    }

    private void cancelOrCollectCommodity() {
        // Toggles based on the icon's current state; the presenter reports the new state through
        // modifyCollectionState.
        boolean selected = ivCollect.isSelected();
        if (selected) { // 收藏项，需要取消
            mPresenter.cancelCommodity(commodityId);
        } else { // 非收藏项，需要收藏
            mPresenter.collectCommodity(commodityId);
        }
    }

    @Override
    public void loadUserTreasure(TreasureEntity data) {
        // The response is ignored if the user logged out while it was pending.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // The balance is also stored on UserManager, as well as shown and kept locally.
        UserManager.getInstance().setCoin(data.getFbCount());

        tvCoin.setText(String.valueOf(data.getFbCount()));

        ownCoinCount = data.getFbCount();
        // PICK mode does not use coin exchange, so the exchange state is left alone.
        if (launchMode != COMMODITY_PICK) {
            modifyEnabledState();
        }
    }

    @Override
    public void modifyCollectionState(boolean state) {
        ivCollect.setSelected(state);
    }

    private void modifyCommodityPrice() {
        // 刷新商品价格
        List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrs = paramsAdapter.getData();
        StringBuilder attrBuilder = new StringBuilder();
        for (CommodityEntity.GoodsAttrKeyVosDTO item : goodsAttrs) {
            int value = item.getTargetId();
            if (value == 0) {
                return;
            }
            if (attrBuilder.length() > 0) {
                attrBuilder.append(",");
            }
            attrBuilder.append(value);
        }

        // 防止获取空字符串
        String attrString = attrBuilder.toString();
        if (TextUtils.isEmpty(attrString)) {
            return;
        }
        mPresenter.getCommodityPrice(attrBuilder.toString());
    }

    private void plusOrSubtractCount(int mode) {
        // PICK mode keeps the quantity fixed at 1.
        if (launchMode == COMMODITY_PICK) {
            return;
        }
        String text = tvCount.getText().toString().trim();
        // An empty count is reset to 1 instead of being parsed.
        if (TextUtils.isEmpty(text)) {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(commodityCount > 1);
        } else {
            int value = Integer.parseInt(text);
            if (mode == 0) { // 减
                // Decrease stops at 1. Increase stops at the smaller of commodityCount and 99; for
                // example, a stock of 3 holds the value at 3.
                if (value > 1) {
                    value--;
                }
            } else if (mode == 1) { // 加
                if (value < commodityCount && value < 99) {
                    value++;
                }
            }
            tvSubtract.setEnabled(value > 1);
            tvPlus.setEnabled(value < commodityCount);
            tvCount.setText(String.valueOf(value));
        }
        // Rechecks whether the coin balance covers the new quantity.
        modifyEnabledState();
    }

    @Override
    public void loadCommodityPrice(AttributeEntity data) {
        this.commodityAttr = data;
        int resCount = data.getCount();
        // From here on, stock means the stock of the selected combination, which the quantity
        // checks use.
        commodityCount = resCount;
        // Out of stock shows a shortage label and disables pay with an empty-stock text; otherwise
        // pay is re-enabled with its mode's label.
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

        // The coin price is per combination; the exchange button needs the balance to cover one
        // unit until modifyEnabledState refines it.
        needCoinCount = data.getPriceFb();
        if (needCoinCount <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
        } else {
            if (launchMode != COMMODITY_PICK) {
                tvExchange.setVisibility(View.VISIBLE);
                tvExchange.setEnabled(ownCoinCount >= needCoinCount);
            }

            tvEqual.setText(getString(R.string.s_integral_text, String.valueOf(needCoinCount)));
        }

        // 判定选取数量
        if (launchMode != COMMODITY_PICK) {
            // 判定选取数量
            if (commodityCount <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String countText = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(countText)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(commodityCount > 1);
                } else {
                    int count = Integer.parseInt(countText);
                    if (count >= commodityCount) {
                        tvCount.setText(String.valueOf(commodityCount));
                        tvSubtract.setEnabled(commodityCount > 1);
                        tvPlus.setEnabled(false);
                    } else if (count <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(commodityCount > 1);
                    } else {
                        tvSubtract.setEnabled(count > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        } else {
            // 如果是筛选进入，数量固定为1
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        ImageLoader.loadCrossFade(this, ivThumb, data.getIcon(),
                R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));

        // 刷新商品价格
        String priceText = data.getPriceCash();
        // Only the price range in the attribute sheet is updated here; the main price views keep
        // the commodity price.
        if (!TextUtils.isEmpty(priceText)) {
            tvStart.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(priceText, 2)));
            tvEnd.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(priceText, 2)));
        }

        modifyEnabledState();
    }

    /**
     * commodityMode is 4 for exchange, 3 for cash purchase or 1 for PICK. It runs the same checks
     * before handing the choice to Navigator.openProcess.
     */
    private void verificationBeforeParam(int commodityMode) {
        if (launchMode == COMMODITY_PREVIEW) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(this);
            return;
        }
        List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrs = paramsAdapter.getData();
        StringBuilder attrBuilder = new StringBuilder();
        // Every attribute must have a selection, otherwise a hint is shown and nothing opens.
        for (CommodityEntity.GoodsAttrKeyVosDTO item : goodsAttrs) {
            int targetId = item.getTargetId();
            if (targetId == 0) {
                toast(R.string.hint_param);
                return;
            }
            if (attrBuilder.length() > 0) {
                attrBuilder.append(",");
            }
            attrBuilder.append(targetId);
        }
        // Null means the price for the current combination has not arrived yet.
        if (commodityAttr == null) {
            toast(R.string.hint_param);
            return;
        }
        String countValue = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(countValue)) {
            toast(R.string.hint_input);
            return;
        }
        int countNum = Integer.parseInt(countValue);
        // The chosen quantity must be between 1 and the combination's stock.
        if (countNum <= 0 || countNum > commodityCount) {
            toast(R.string.hint_input);
            return;
        }
        // count is the maximum passed on: the stock, or in exchange mode the smaller of stock and
        // balance / coin price. With stock 10, balance 350 and price 100 this is 3. A price of 0
        // leaves the stock.
        int count = commodityCount;
        if (commodityMode == 4) { // 福购模式
            int price = commodityAttr.getPriceFb();
            if (price != 0) {
                int temp = ownCoinCount / price;
                count = Math.min(commodityCount, temp);
            }
        }

        // 赏品筛选，数值仅为1
        if (launchMode == COMMODITY_PICK) {
            countValue = "1";
        }
        String name = tvProduct.getText().toString().trim();
        Navigator.openProcess(this, commodityAttr, name, count, Integer.parseInt(countValue), commodityMode);

        // 关闭该窗口
        layoutParams.setVisibility(View.GONE);
    }

    /**
     * Enables the exchange button only when the balance covers quantity times coin price. It
     * returns early when logged out, in PICK mode, without a combination price, or with an empty
     * count.
     */
    private void modifyEnabledState() {
        // 只有登陆后是购买界面才会调整福购显示状态
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        if (launchMode == COMMODITY_PICK) {
            return;
        }
        if (commodityAttr == null) {
            return;
        }
        if (ownCoinCount <= 0) {
            // A zero balance disables the button but leaves its text unchanged.
            tvExchange.setEnabled(false);
        } else {
            String countValue = tvCount.getText().toString().trim();
            if (TextUtils.isEmpty(countValue)) {
                return;
            }
            int price = commodityAttr.getPriceFb();
            int count = Integer.parseInt(countValue);
            // With a balance of 250 and price 100, a quantity of 3 needs 300 and shows the lack
            // text, while a quantity of 2 needs 200 and enables coin purchase.
            if (ownCoinCount < count * price) {
                tvExchange.setEnabled(false);
                tvExchange.setText(R.string.text_coin_lack);
            } else {
                tvExchange.setEnabled(true);
                tvExchange.setText(R.string.text_coin_buy);
            }
        }
    }

    @Override
    public void loadTargetBox(CaseEntity box) {
        // Only a box with isOnSale == 1 opens, as a BoxEntity with its product image; otherwise an
        // offline message is shown.
        if (box.getIsOnSale() == 1) {
            BoxEntity boxEntity = new BoxEntity(box.getId(), box.getName(),box.getIcon(), box.getPrice(),box.getLevelList());
            boxEntity.setProductImg(box.getProductImg());
            Navigator.openProduct(this, boxEntity);
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }
}
