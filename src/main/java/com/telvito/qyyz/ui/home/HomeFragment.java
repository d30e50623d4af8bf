/*
 * Runs the home screen: two box pagers kept in step with each other, a vertical lantern ticker
 * that scrolls itself, a slide-out drawer of point items, background music, balance and badge
 * counts, and a floating window with a countdown. onReload asks HomePresenter for data, and the
 * HomeContract.View callbacks (loadBoxList, loadLanternData, loadPointData and the others) fill
 * the adapters with it. The box and lantern lists get copies of their end items, so scroll
 * callbacks can jump back without animation and the lists appear endless. Two RxJava disposables,
 * timer and task, and the MediaPlayer are started on resume or on demand, and are stopped in
 * onPause, releaseEvents and onDestroy. EventBus handlers send popup requests to HomeDialogUtil,
 * or set flags that onResume consumes.
 */
package com.telvito.qyyz.ui.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FloatWinDataEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.jk.OnListener;
import com.telvito.qyyz.presenter.HomePresenter;
import com.telvito.qyyz.ui.AnimateHelper;
import com.telvito.qyyz.ui.adapter.BoxAdapter;
import com.telvito.qyyz.ui.adapter.ImageAdapter;
import com.telvito.qyyz.ui.adapter.IndicatorAdapter;
import com.telvito.qyyz.ui.adapter.LanternAdapter;
import com.telvito.qyyz.ui.adapter.PointAdapter;
import com.telvito.qyyz.ui.adapter.ShowAdapter;
import com.telvito.qyyz.ui.adapter.StarAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.DownLoadManager;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.HomeDialogUtil;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.AnimationPageTransformer;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.FloatButton;
import com.telvito.qyyz.widget.LanternPageTransformer;
import com.telvito.qyyz.widget.ScalePageTransformer;
import com.telvito.qyyz.widget.StatePageTransformer;
import com.telvito.qyyz.widget.WrapperView;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.dialog.GuideDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Layer;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view through HomeContract.View, and as the pull-to-refresh listener
 * that smartRefreshLayout calls into onRefresh.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, OnRefreshListener {

    /**
     * Home Box Count
     */
    private static final String HOME_BOX_COUNT = "1";

    /**
     * onResume requests these permissions once, after the first login, with request code 10023. It
     * first checks them with EasyPermissions.hasPermissions.
     */
    private static final String[] ps = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * A selected ivPlayer means the music is off, and an unselected one means it plays.
     * initEvents, onResume, the music button and both guide dialogs all read this state to choose
     * between startPlay and stopPlay.
     */
    @BindView(R.id.ivPlayer)
    ImageView ivPlayer;
    @BindView(R.id.fh_guide_icon)
    ImageView guideIcon;

    @BindView(R.id.vpLantern)
    ViewPager2 vpLantern;
    /**
     * The main box pager. It holds the padded list from loadBoxList, where the first and last
     * pages are copies. Its boxCallback updates the price texts and the indicator, and keeps
     * vpItem on the same page.
     */
    @BindView(R.id.vpBox)
    ViewPager2 vpBox;
    @BindView(R.id.rvIndicator)
    RecyclerView rvIndicator;
    /**
     * A second pager over the same list object, through showAdapter. boxCallback and itemCallback
     * keep it on the same position as vpBox.
     */
    @BindView(R.id.vpItem)
    ViewPager2 vpItem;
    @BindView(R.id.layoutPopup)
    View layoutPopup;
    @BindView(R.id.tvPopup)
    TextView tvPopup;
    @BindView(R.id.layoutTip)
    View layoutTip;
    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.listStar)
    RecyclerView listStar;
    @BindView(R.id.ivSign)
    SVGAImageView ivSign;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layoutCoupon)
    View layoutCoupon;
    @BindView(R.id.tvCouponDot)
    TextView tvCouponDot;
    @BindView(R.id.layoutDraw)
    View layoutDraw;
    @BindView(R.id.tvDrawDot)
    TextView tvDrawDot;
    @BindView(R.id.layoutKiller)
    View layoutKiller;
    @BindView(R.id.bannerKiller)
    Banner bannerKiller;
    @BindView(R.id.layoutRush)
    View layoutRush;
    @BindView(R.id.rvRush)
    RecyclerView rvRush;
    @BindView(R.id.layoutProduct)
    ConstraintLayout layoutProduct;
    @BindView(R.id.ivMore)
    View ivMore;
    /**
     * When selected, loadBoxParams opens a BoxDialog in place and modifyDemoState plays the
     * home_box_open asset. When unselected, it navigates to the box page and plays the demo asset.
     * It starts out selected.
     */
    @BindView(R.id.toggleAgree)
    ImageView toggleAgree;
    @BindView(R.id.openPlayer)
    SVGAImageView openPlayer;
    @BindView(R.id.tv_label_discount)
    TextView tvLabelDiscount;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(com.xm.cxmkj.R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivDiscount)
    ImageView ivDiscount;
    @BindView(R.id.ivFree)
    View ivFree;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * An ImageView despite its name. onResume shows it only while Unicorn reports unread messages,
     * and onGetMessage marks it selected.
     */
    @BindView(com.xm.cxmkj.R.id.ivMessage)
    ImageView tvMessage;

    @BindView(R.id.ivHuawei)
    TextView ivHuawei;

    private BoxAdapter boxAdapter;
    private ShowAdapter showAdapter;
    private IndicatorAdapter indicatorAdapter;
    private LanternAdapter lanternAdapter;
    private PointAdapter pointAdapter;
    /**
     * Created in switchView, then refilled by setStarData with the level list of the current box.
     */
    StarAdapter starAdapter;

    /**
     * Stays null if neither music source can be opened, which is why every player helper checks
     * for null before it touches it.
     */
    private MediaPlayer mPlayer;
    /**
     * The subscription for the lantern ticker from startTimer. stopTimer disposes it, so only one
     * ticker runs at a time.
     */
    private Disposable timer;
    /**
     * The subscription for the drawer's auto-close countdown from closeDrawer. closeTimer disposes
     * it.
     */
    private Disposable task;
    /**
     * Created the first time a ticker tick runs, then reused; later ticks only change its target
     * position.
     */
    private LinearSmoothScroller scroller;

    /**
     * Set by HomeEvent type 2 with state 4, and cleared by dailyActivityEvent. onResume consumes
     * it once to show the all-money-return dialog.
     */
    private boolean isClickBuyNewPlayerGift;
    /**
     * Set by the sticky DailyActivityEvent. onResume consumes it once to show the daily activity
     * dialog.
     */
    private boolean isBuyNewPlayerGiftSuccessReply;
    FloatButton fbDailyActivity;
    ImageView ivFloatWin;
    CountdownLayout cdlyFloatWin;

    @Override
    protected void initEvents(View view) {

        fbDailyActivity = (FloatButton) view.findViewById(R.id.fb_daily_activity);
        ivFloatWin = (ImageView) view.findViewById(R.id.iv_float_win);
        cdlyFloatWin = (CountdownLayout) view.findViewById(R.id.cdly_float_win);
    }

    /**
     * Shows the levels of the box at a vpBox position in listStar, with one grid column per level
     * so they all fit on one row; 4 levels give 4 columns. Math.max keeps the span at 1 for an
     * empty list, because GridLayoutManager rejects a span count below 1. The method returns at
     * once when the SPManager switch it checks first is off, and in that case switchView has also
     * hidden listStar.
     */
    private void setStarData(int currentItemPosition) {
        if (!SPManager.isHuaweiOpenButton()) {
            return;

        }
        List<BoxEntity> data = boxAdapter.getData();
        BoxEntity socView = data.get(currentItemPosition);

        List<GiftEntity> levelList = socView.getLevelList();
        listStar.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, levelList.size())));
        starAdapter.setNewData(levelList);
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HomeFragment getInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEvents() {

        // getScreenSize returns width and then height, hence the length check. screenHeight is the
        // full height minus 50dp plus the status bar height, and the code below uses it both as
        // the stretch target and for the floating button.
        int[] array = ScreenUtils.getScreenSize(mActivity);
        if (array.length > 1) {
            final int screenRealHeight = array[1];
            final int screenHeight = screenRealHeight - AutoSizeUtils.dp2px(mActivity, 50) + ScreenUtils.getStatusBarHeight();

            if (screenHeight > 0) {
                if (this.fbDailyActivity != null) {
                    // The floating button can only be placed once it has laid out and has layout
                    // params. The listener removes itself after the margin is applied, so the
                    // click listener and visibility are only set again on later layout passes
                    // while the params are still null.
                    this.fbDailyActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (fbDailyActivity != null) {
                                fbDailyActivity.setScreenHeight(screenHeight);
                                fbDailyActivity.setOnClickListener(v -> {
                                    // Taps less than 1000 ms apart are dropped. The balance view
                                    // is handed over first, so the daily activity dialog can
                                    // update tvBalance.
                                    if (Util.isFastClick(1000)) {
                                        return;
                                    }
                                    HomeDialogUtil.getInstance().setHomeQidouTextview(tvBalance);
                                    HomeDialogUtil.getInstance().showDailyActivityDialog(mActivity);

                                });

                                fbDailyActivity.setVisibility(SPManager.getDailyActivitySwitch() ? View.VISIBLE : View.GONE);

                                ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) fbDailyActivity.getLayoutParams());
                                if (marginLayoutParams != null) {
                                    // A screen 1920 px tall or shorter gets a 10dp bottom margin;
                                    // a taller one, such as 2400 px, gets 30dp.
                                    marginLayoutParams.bottomMargin = AutoSizeUtils.dp2px(mActivity, screenRealHeight <= 1920 ? 10 : 30);

                                    fbDailyActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                    });
                }
                // If the computed height is greater than layoutProduct's fixed height, the layout
                // grows to screenHeight and each child is re-anchored with its design margin times
                // the same ratio, so positions stay proportional. Example: screenHeight 2000 and
                // height 1600 give scale 1.25, so a 28dp margin at 3 px per dp (84 px) becomes 105
                // px. A negative height, from the match or wrap constants, gives a negative scale
                // and skips the whole block.
                ViewGroup.LayoutParams params = this.layoutProduct.getLayoutParams();
                int height = params.height;
                float scale = (1.0f * screenHeight) / height;
                if (scale > 1) {
                    params.height = screenHeight;
                    // The current constraints are cloned and each child's top or bottom anchor is
                    // cleared before it is reconnected with the scaled margin. rvIndicator is the
                    // only one anchored below layoutBox rather than to the container. applyTo
                    // commits all the changes in one pass.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone((ConstraintLayout) layoutProduct);
                    constraintSet.clear(R.id.layoutBalance, ConstraintSet.TOP);
                    constraintSet.connect(R.id.layoutBalance, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 28) * scale));

                    constraintSet.clear(R.id.iv_wx_welfare, ConstraintSet.TOP);
                    constraintSet.connect(R.id.iv_wx_welfare, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 35) * scale));
                    constraintSet.clear(com.xm.cxmkj.R.id.layoutBean, ConstraintSet.TOP);
                    constraintSet.connect(com.xm.cxmkj.R.id.layoutBean, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 28) * scale));
                    constraintSet.clear(R.id.vpLantern, ConstraintSet.TOP);
                    constraintSet.connect(R.id.vpLantern, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 64) * scale));
                    constraintSet.clear(R.id.layoutPlus, ConstraintSet.TOP);
                    constraintSet.connect(R.id.layoutPlus, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 32) * scale));
                    constraintSet.clear(R.id.ivPlayer, ConstraintSet.TOP);
                    constraintSet.connect(R.id.ivPlayer, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 135) * scale));
                    constraintSet.clear(R.id.ivHuawei, ConstraintSet.TOP);
                    constraintSet.connect(R.id.ivHuawei, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 135) * scale));
                    constraintSet.clear(com.xm.cxmkj.R.id.layoutBox, ConstraintSet.BOTTOM);
                    constraintSet.connect(com.xm.cxmkj.R.id.layoutBox, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 230) * scale));
                    constraintSet.clear(R.id.layoutKiller, ConstraintSet.TOP);
                    constraintSet.connect(R.id.layoutKiller, ConstraintSet.TOP, R.id.layoutProduct, ConstraintSet.TOP, (int) (AutoSizeUtils.dp2px(mActivity, 150) * scale));
                    constraintSet.clear(R.id.rvIndicator, ConstraintSet.TOP);
                    constraintSet.connect(R.id.rvIndicator, ConstraintSet.TOP, com.xm.cxmkj.R.id.layoutBox, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 8) * scale));
                    constraintSet.clear(R.id.layoutCoupon, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.layoutCoupon, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 218) * scale));
                    constraintSet.clear(R.id.iv_wool, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.iv_wool, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 220) * scale));
                    constraintSet.clear(R.id.layoutDraw, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.layoutDraw, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 284) * scale));
                    constraintSet.clear(R.id.ivHand, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.ivHand, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 203) * scale));
                    constraintSet.clear(R.id.layoutShow, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.layoutShow, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 153) * scale));
                    constraintSet.clear(R.id.listStar, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.listStar, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 180) * scale));
                    constraintSet.clear(R.id.layoutBtn, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.layoutBtn, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 60) * scale));
                    constraintSet.clear(R.id.layoutFooter, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.layoutFooter, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 34) * scale));
                    constraintSet.clear(R.id.layoutTip, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.layoutTip, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 13) * scale));
                    constraintSet.clear(R.id.ivSign, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.ivSign, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 220) * scale));
                    constraintSet.clear(R.id.iv_float_win, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.iv_float_win, ConstraintSet.BOTTOM, R.id.layoutProduct, ConstraintSet.BOTTOM, (int) (AutoSizeUtils.dp2px(mActivity, 220) * scale));
                    constraintSet.applyTo(this.layoutProduct);
                }
            }
        }
        // Load-more is disabled, so the only gesture is pull-to-refresh, which calls onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(this);

        // The lantern pager is vertical and ignores touch. It only moves through startTimer's
        // smooth scroller and the reset in the scroll listener below.
        vpLantern.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vpLantern.setOffscreenPageLimit(3);
        vpLantern.setUserInputEnabled(false);
        lanternAdapter = new LanternAdapter(R.layout.item_lantern);
        lanternAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The rank page opens unless both SPManager switches are on.
                if (!SPManager.isOppoOpen() || !SPManager.isHuaweiOpenButton()) {
                    Navigator.openRank(mActivity);
                }
            }
        });
        vpLantern.setAdapter(lanternAdapter);
        // The first child of ViewPager2 is its internal RecyclerView. It is reached this way to
        // attach a scroll listener and padding, which ViewPager2 does not expose.
        View childLantern = vpLantern.getChildAt(0);
        if (childLantern instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childLantern;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When the auto-scroll settles on the last page, which is the copy of the
                    // first item added in loadLanternData, the pager jumps to page 0 without
                    // animation and the timer restarts. Both pages look the same, so the loop is
                    // seamless. Example: [x,y,z,x] settling on page 3 jumps to page 0.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lanternAdapter.getItemCount() > 0
                            && vpLantern.getCurrentItem() == lanternAdapter.getItemCount() - 1) {
                        vpLantern.setCurrentItem(0, false);
                        startTimer();
                    }
                }
            });
            if (vpLantern.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                // A 27dp bottom padding with clipToPadding off lets the next lantern item show
                // below the current one.
                recyclerView.setPadding(0, 0, 0, AutoSizeUtils.dp2px(mActivity, 27));
                recyclerView.setClipToPadding(false);
            }
        }
        vpLantern.setPageTransformer(new LanternPageTransformer());

        boxAdapter = new BoxAdapter(R.layout.item_box);
        boxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View chestView, final int position) {
                // Taps are ignored while vpBox input is disabled, which itemCallback does while
                // vpItem is being dragged or settling.
                if (!vpBox.isUserInputEnabled()) {
                    return;
                }
                BoxEntity boxEntity = (BoxEntity) boxAdapter.getItem(position);

                // Sends the box_Model analytics event with a fixed type label and the box name,
                // then opens the product page for the tapped box.
                Map<String, Object> eventHashMap = new HashMap<>();
                eventHashMap.put("type", "点击盲盒");
                eventHashMap.put("name", boxEntity.getName());

                MobclickAgent.onEventObject(App.getInstance(), "box_Model", eventHashMap);
                Navigator.openProduct(mActivity, boxEntity);
            }
        });
        vpBox.setOffscreenPageLimit(3);
        vpBox.setAdapter(boxAdapter);
        vpBox.setUserInputEnabled(true);
        vpBox.registerOnPageChangeCallback(boxCallback);
        vpBox.setPageTransformer(new AnimationPageTransformer());

        // The indicator starts with 5 columns; loadBoxList then sets the span to the real number
        // of boxes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        rvIndicator.setLayoutManager(gridLayoutManager);
        indicatorAdapter = new IndicatorAdapter(R.layout.item_indicator);
        rvIndicator.setAdapter(indicatorAdapter);

        View childShow = vpItem.getChildAt(0);
        if (childShow instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childShow;
            // 90dp of side padding with clipToPadding off lets the neighbouring pages peek in on
            // both sides of the current one.
            if (vpItem.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                int padding = AutoSizeUtils.dp2px(mActivity, 90);
                recyclerView.setPadding(padding, 0, padding, 0);
                recyclerView.setClipToPadding(false);
            }
        }
        vpItem.setOffscreenPageLimit(3);
        vpItem.setUserInputEnabled(true);
        vpItem.registerOnPageChangeCallback(itemCallback);
        showAdapter = new ShowAdapter(R.layout.item_show);
        showAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a shown item moves vpBox to that position; boxCallback then brings
                // vpItem along when the scroll goes idle.
                vpBox.setCurrentItem(position);
            }
        });
        vpItem.setAdapter(showAdapter);
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new ScalePageTransformer());
        compositePageTransformer.addTransformer(new StatePageTransformer());
        vpItem.setPageTransformer(compositePageTransformer);

        rvRush.setLayoutManager(new GridLayoutManager(mActivity, 3));
        pointAdapter = new PointAdapter(R.layout.item_point);
        pointAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Navigator.openKiller(mActivity);
            }
        });
        rvRush.setAdapter(pointAdapter);

        // Starting state: count badges hidden, drawer closed, and the in-place box dialog mode
        // selected.
        tvCouponDot.setText("0");
        tvCouponDot.setVisibility(View.GONE);
        tvDrawDot.setText("0");
        tvDrawDot.setVisibility(View.GONE);
        layoutPopup.setVisibility(View.VISIBLE);
        toggleAgree.setSelected(true);
        layoutRush.setSelected(false);

        // Music starts off. initPlayer leaves a prepared player paused, so startPlay only has to
        // call start.
        ivPlayer.setSelected(true);
        initPlayer();

        // 设置当前音量为当前音量的70%发声
        AudioManager mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Uses integer arithmetic, so a volume of 15 becomes 10. FLAG_PLAY_SOUND plays the
            // system feedback tone for the change.
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 7 / 10;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
        }

        // When the HOME_TAB preference is true, the music is switched on at start.
        Boolean prefsHomeTab = SPUtils.getInstance().getBoolean("HOME_TAB");
        if (prefsHomeTab) {
            ivPlayer.setSelected(false);
            startPlay();
        }
        switchView();

        //开启点的跳动动画
        AnimateHelper.doHeartBeat(guideIcon, 800);
        // Each time the floating-window countdown reaches zero, setFloatWinData fetches again, so
        // the window shows the next end time without a full reload.
        cdlyFloatWin.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {

            @Override
            public void onTick(long time) {

            }

            @Override
            public void onFinish() {
                setFloatWinData();

            }
        });

    }

    /**
     * 浮窗数据
     */
    private void setFloatWinData() {
        // Fetches floating-window data. On success it restarts the countdown, sets the image and
        // click target, and shows both views only when the flag is "1". On error it hides both
        // views.
        App.getInstance().getAppComponent().getDataManager().getFloatWinData()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<FloatWinDataEntity>() {
                    @Override
                    protected void onSuccess(FloatWinDataEntity data) {
                        // 先停止计时
                        cdlyFloatWin.stop();
                        cdlyFloatWin.setIsShowZeroHour(false);
                        // 是否显示毫秒。小于1小时显示
                        cdlyFloatWin.setIsShowMs(((data.getNextEndTimes() / 1000) / 3600) == 0);
                        // 设置倒计时 单位毫秒
                        cdlyFloatWin.setTime(data.getNextEndTimes());
                        // 开始
                        cdlyFloatWin.start();

                        // 是否显示
                        ivFloatWin.setVisibility("1".equals(data.getIsCanFloatingWindow()) ? View.VISIBLE : View.GONE);
                        cdlyFloatWin.setVisibility("1".equals(data.getIsCanFloatingWindow()) ? View.VISIBLE : View.GONE);

                        Glide.with(((Activity) (mActivity)))
                                .load(data.getIndexFloatingImage())
                                .into(ivFloatWin);

                        // The listener is replaced on every fetch, so it always uses the latest
                        // data. Logged-out users go to login first. Values "1", "2"/"3" and "4"
                        // choose the gift dialog, the all-money-return dialog or the product page
                        // for the given box id; any other value does nothing.
                        ivFloatWin.setOnClickListener(v -> {
                            //浮窗点击逻辑处理
                            if (!UserManager.getInstance().isLogin()) {
                                Navigator.openLogin(mActivity);
                                return;
                            }
                            switch (data.getIndexFloatingJumpPage()) {
                                case "1":
                                    HomeDialogUtil.getInstance().setNewPlayerGiftDialog(mActivity);
                                    break;
                                case "2":
                                case "3":
                                    HomeDialogUtil.getInstance().setAllMoneyReturn(mActivity, true, false);
                                    break;
                                case "4":
                                    Navigator.openProduct(mActivity, data.getIndexFloatingJumpBoxId());
                                    break;
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 设置隐藏
                        cdlyFloatWin.setVisibility(View.GONE);
                        ivFloatWin.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Uses the saved downloaded music file when a path exists, otherwise the raw resource. If
     * create returns null, for example for an unreadable file, the saved path is cleared so later
     * runs skip it, and the raw resource is used instead. Calling start and then pause leaves the
     * player prepared and paused at the beginning.
     */
    private void initPlayer() {
        String musicPath = SPManager.getHomeMusicPath();
        if (!TextUtils.isEmpty(musicPath)) {
            mPlayer = MediaPlayer.create(getContext(), Uri.fromFile(new File(musicPath)));
        } else {
            mPlayer = MediaPlayer.create(mActivity, R.raw.players);
        }
        if (mPlayer == null) {
            SPManager.setHomeMusicPath("");
            mPlayer = MediaPlayer.create(mActivity, R.raw.players);
        }
        if (mPlayer != null) {
            // On a playback error, music is marked off and paused. Returning false makes
            // MediaPlayer go on to call an OnCompletionListener, and none is set here.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (ivPlayer != null) {
                        ivPlayer.setSelected(false);
                    }
                    stopPlay();
                    return false;
                }
            });
            if (null == mPlayer) {
                return;
            }
            // Playback loops and uses the music stream, the same stream whose volume initEvents
            // lowered.
            mPlayer.setLooping(true);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.start();

            mPlayer.pause();

        }
    }

    /**
     * When the SPManager switch is on, listStar and the ivHuawei text view are shown, the text
     * comes from SPManager and scrolls as a marquee; otherwise both are hidden. The star adapter
     * is created on both paths, so setStarData always has one. INVISIBLE keeps ivFree's space in
     * the layout when it is hidden.
     */
    private void switchView() {
        if (SPManager.isHuaweiOpenButton()) {
            listStar.setVisibility(View.VISIBLE);
            ivHuawei.setVisibility(View.VISIBLE);
            ivHuawei.setText(SPManager.getHuaWeiRule());
            setMarqueeText();
        } else {
            listStar.setVisibility(View.GONE);
            ivHuawei.setVisibility(View.GONE);
        }

        starAdapter = new StarAdapter();
        listStar.setAdapter(starAdapter);

        ivFree.setVisibility(SPManager.getSwitchSurprised() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A TextView marquee runs only when the text is single line, ellipsized with MARQUEE and
     * selected or focused; setSelected(true) starts it without taking focus.
     */
    private void setMarqueeText() {

        ivHuawei.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ivHuawei.setSingleLine(true);
        ivHuawei.setSelected(true);
        ivHuawei.setFocusable(true);
        ivHuawei.setFocusableInTouchMode(true);
    }


    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void onResume() {
        // Restarts everything that onPause stopped: the lantern ticker, music according to
        // ivPlayer's state, the hand animation and both SVGA animations. onReload then refreshes
        // the data.
        super.onResume();
        startTimer();
        if (!ivPlayer.isSelected()) {
            startPlay();
        } else {
            stopPlay();
        }
        startHandAnim();
        openPlayer.startAnimation();
        ivSign.startAnimation();

        // The message icon is shown only while Unicorn reports unread messages.
        tvMessage.setVisibility(Unicorn.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);

        onReload();
        // Runs only for the first resume after a login. checkPermissionPs is saved as true before
        // the request, so storage permission is asked for at most once across launches, even if
        // the user denies it.
        if (SPManager.getLoginFirst()) {
            SPManager.setLoginFirst(false);
            Boolean checkPermissionPs = SPUtils.getInstance().getBoolean("checkPermissionPs", false);
            if (!EasyPermissions.hasPermissions(requireActivity(), ps) && !checkPermissionPs) {
                SPUtils.getInstance().put("checkPermissionPs", true);
                requestPermissions(ps, 10023);
            }
        }
        // Each flag is cleared before its dialog is shown, so an event received while the fragment
        // was away produces exactly one dialog on return.
        if (isClickBuyNewPlayerGift) {
            this.isClickBuyNewPlayerGift = false;
            HomeDialogUtil.getInstance().setAllMoneyReturn(mActivity, false, true);
        }

        if (isBuyNewPlayerGiftSuccessReply) {
            this.isBuyNewPlayerGiftSuccessReply = false;
            HomeDialogUtil.getInstance().showDailyActivityDialog(mActivity);
        }
    }

    @Override
    public void onPause() {
        // Stops the ticker, music and animations while hidden, and records the new-player gift
        // dialog time.
        super.onPause();
        stopTimer();
        stopPlay();
        stopHandAnim();
        if (openPlayer != null) {
            openPlayer.pauseAnimation();
        }
        if (ivSign != null) {
            ivSign.pauseAnimation();
        }
        SPManager.setNewPlayerGiftDialogTime();//新人礼包
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending music download, then stops, resets and releases the player.
        DownLoadManager.cancelDownLoadMusic();

        if (null == mPlayer) {
            return;
        }
        mPlayer.stop();
        mPlayer.reset();
        mPlayer.release();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void releaseEvents() {
        // Disposes both Rx subscriptions and removes the scroll listener and page callbacks added
        // in initEvents, so the pagers stop calling back into this fragment.
        super.releaseEvents();
        stopTimer();
        closeTimer();
        View childLantern = vpLantern.getChildAt(0);
        if (childLantern instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childLantern;
            recyclerView.clearOnScrollListeners();
        }
        vpBox.unregisterOnPageChangeCallback(boxCallback);
        vpItem.unregisterOnPageChangeCallback(itemCallback);
    }

    @Override
    public void onReload() {
        // Boxes are always reloaded. Lanterns load only while the adapter is empty, so the
        // ticker's list is not replaced on every resume. Counts and treasure need a login; when
        // logged out they are reset to zero with the badges hidden. Points and the floating window
        // are always fetched. Both onResume and pull-to-refresh call this.
        mPresenter.getBox(HOME_BOX_COUNT);
        if (lanternAdapter.getItemCount() == 0) {
            mPresenter.getLanternData();
        }
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getCouponCount();
            mPresenter.getCardCount();
            mPresenter.getUserTreasure();
        } else {
            tvBalance.setText("0");
            tvCouponDot.setText("0");
            tvCouponDot.setVisibility(View.GONE);
            tvDrawDot.setText("0");
            tvDrawDot.setVisibility(View.GONE);
        }
        mPresenter.getPointData();
        setFloatWinData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // finishRefresh(2000) closes the refresh header after two seconds. loadBoxList also calls
        // finishRefresh when the boxes arrive, so the header can close sooner.
        refreshLayout.finishRefresh(2000);
        onReload();
    }

    /**
     * A view reaches this method only if its id is in the annotation, and it does something only
     * if a case below matches; a listed id with no case does nothing.
     */
    @OnClick({2131362607, 2131362608, 2131362494, 2131362630, 2131362611, 2131362481, 2131362499, 2131362579,
            2131362637, 2131362658, 2131362618, 2131362623, 2131362883, 2131362473, 2131362485, 2131362657, 2131362504,
            2131362670, 2131362580, 2131362553})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Like several cases below, this one sends logged-out users to login and returns
            // without doing its action.
            case R.id.layoutBalance:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                Navigator.openStock(mActivity, 0);
                break;
            case com.xm.cxmkj.R.id.layoutBean:
                Navigator.openMain(mActivity, 3);
                break;
            // isOff holds the state from before the tap. The selection is flipped, and music
            // starts if it was off and pauses if it was on.
            case R.id.ivPlayer:
                boolean isOff = ivPlayer.isSelected();
                ivPlayer.setSelected(!isOff);
                if (isOff) {
                    startPlay();
                } else {
                    stopPlay();
                }
                break;
            case R.id.layoutGuide:
                mPresenter.getMediaData(HOME_BOX_COUNT);
                break;
            case R.id.layoutClient:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                Navigator.openProblem(mActivity);
                break;
            // The arrows move only when the current index is strictly between 0 and itemCount - 1.
            // With [C,A,B,C,A], pages 1 to 3 can move; moving right from 3 lands on the copy at 4,
            // and boxCallback then wraps to 1.
            case R.id.ivLeft:
                int leftIndex = vpBox.getCurrentItem();
                if (leftIndex > 0 && leftIndex < boxAdapter.getItemCount() - 1) {
                    vpBox.setCurrentItem(leftIndex - 1);
                }
                break;
            case R.id.ivRight:
                int rightIndex = vpBox.getCurrentItem();
                if (rightIndex > 0 && rightIndex < boxAdapter.getItemCount() - 1) {
                    vpBox.setCurrentItem(rightIndex + 1);
                }
                break;
            case R.id.layoutKiller:
                // Toggles the drawer; openDrawer reads the new selected state.
                layoutRush.setSelected(!layoutRush.isSelected());
                openDrawer(layoutRush.isSelected());
                break;
            // These three ids are handled but do nothing.
            case R.id.layoutRush:
            case R.id.layoutCoupon:
            case R.id.layoutDraw:
                break;
            case R.id.openPlayer:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                // Works on the box shown in vpBox. When isCanOpen is false, box params are
                // requested, and loadBoxParams later opens the dialog or page; when it is true,
                // the box's levelReturnMsg is shown as a toast.
                int index = vpBox.getCurrentItem();
                if (index < boxAdapter.getItemCount()) {
                    BoxEntity boxEntity = boxAdapter.getItem(index);
                    if (!boxEntity.isCanOpen()) {
                        mPresenter.getBoxParams(boxEntity);
                    } else {
                        toast(boxEntity.getLevelReturnMsg());
                    }
                }
                break;
            case R.id.ivFree:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                Navigator.openShare(mActivity);


                break;
            case R.id.ivMore:
                Navigator.openMore(mActivity, 0);
                break;
            case R.id.layoutRule:
                Navigator.openWeb(mActivity, 0);
                break;
            case R.id.ivSign:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                mPresenter.getPunchClockData();
                break;
            // Flips the open mode and swaps the SVGA asset to match it.
            case R.id.layoutToggle:
                toggleAgree.setSelected(!toggleAgree.isSelected());
                modifyDemoState();
                break;
            case R.id.iv_wool:
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }

                HomeDialogUtil.getInstance().setWoolWelfareDialog(mPresenter, mActivity);

                break;
            case R.id.iv_wx_welfare:
                // This fragment receives the event itself in homePopEvent, as type 8, which shows
                // the QR code dialog unless another popup is already showing.
                EventBus.getDefault().post(new HomeEvent(8, 0));
                break;
            case R.id.iv_notarization:
                Navigator.openWeb(mActivity, "公证信息", "https://notary.example/gongzhengshu2.html");
                break;
        }
    }

    /**
     * Animates layoutRush's start margin through WrapperView's marginStart property between 0 and
     * -280dp over 200 ms, going one way for open and the other for close. Opening also starts the
     * auto-close countdown; closing cancels any countdown still pending.
     */
    private void openDrawer(boolean open) {
        WrapperView wrapperView = new WrapperView(layoutRush);
        ObjectAnimator animator;
        if (open) {
            animator = ObjectAnimator.ofInt(wrapperView,
                    "marginStart", 0, AutoSizeUtils.dp2px(mActivity, -280));
        } else {
            animator = ObjectAnimator.ofInt(wrapperView,
                    "marginStart", AutoSizeUtils.dp2px(mActivity, -280), 0);
        }
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        if (open) {
            closeDrawer();
        } else {
            closeTimer();
        }
    }

    /**
     * Cancels any earlier countdown so only one can run. interval(0, 1s).take(6) emits 0 to 5, the
     * last at about 5 seconds, then completes, and onComplete closes the drawer. The disposable is
     * kept in task so a manual close or releaseEvents can cancel it.
     */
    private void closeDrawer() {
        closeTimer();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        task = d;
                    }

                    @Override
                    protected void onSuccess(Long data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        layoutRush.setSelected(false);
                        openDrawer(false);
                    }
                });
    }

    private void closeTimer() {
        if (task != null && !task.isDisposed()) {
            task.dispose();
        }
    }

    /**
     * A new parser is created on each call; parserCallback puts the decoded animation on
     * openPlayer and plays it.
     */
    private void modifyDemoState() {
        SVGAParser svgaParser = new SVGAParser(mActivity);
        if (toggleAgree.isSelected()) {
            svgaParser.decodeFromAssets("home_box_open.svga", parserCallback, null);
        } else {
            svgaParser.decodeFromAssets("home_box_open_demo.svga", parserCallback, null);
        }
    }

    @Override
    public void loadBoxList(List<BoxEntity> data) {
        // The refresh header closes even when no boxes arrive; an empty result leaves the current
        // pages as they are.
        smartRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // The indicator gets a copy taken before padding, so it has one dot per real box, and its
        // span count is that real count.
        indicatorAdapter.setNewInstance(new ArrayList<>(data));
        RecyclerView.LayoutManager layoutManager = rvIndicator.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(data.size());
        }

        // With more than one box, the list is padded with a copy of the last box at the front and
        // of the first box at the end. Example: [A,B,C] becomes [C,A,B,C,A], and the real pages
        // are 1 to 3.
        int count = data.size();
        if (count > 1) {
            BoxEntity lastBox = data.get(count - 1);
            BoxEntity firstBox = data.get(0);
            data.add(0, lastBox);
            data.add(firstBox);
            // The index is read before the adapters are replaced. It is kept if it is a real page,
            // between 1 and count; otherwise the pagers go to page 1. With count 3, index 0 or 4
            // becomes 1.
            int index = vpBox.getCurrentItem();
            showAdapter.setNewInstance(data);
            boxAdapter.setNewInstance(data);
            vpItem.setAdapter(showAdapter);
            vpBox.setAdapter(boxAdapter);
            if (index > 0 && index < count + 1) {
                vpItem.setCurrentItem(index, false);
                vpBox.setCurrentItem(index, false);
                setStarData(index);
            } else {
                vpItem.setCurrentItem(1, false);
                vpBox.setCurrentItem(1, false);
                setStarData(1);
            }
        } else {
            // A single box is not padded and sits on page 0; setStarData is not called on this
            // path.
            showAdapter.setNewInstance(data);
            boxAdapter.setNewInstance(data);
            vpItem.setAdapter(showAdapter);
            vpBox.setAdapter(boxAdapter);
            vpItem.setCurrentItem(0, false);
            vpBox.setCurrentItem(0, false);
        }
        // Restarts the hand animation after the pages change.
        startHandAnim();
    }

    @Override
    public void loadLanternData(List<LanternEntity> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        data.add(data.get(0));
        lanternAdapter.setNewInstance(data);
        startTimer();
    }

    @Override
    public void loadCouponCount(int count) {
        // A zero count hides the badge; any other count is shown as text.
        if (count == 0) {
            tvCouponDot.setVisibility(View.GONE);
        } else {
            tvCouponDot.setVisibility(View.VISIBLE);
            tvCouponDot.setText(String.valueOf(count));
        }
    }

    @Override
    public void loadCardCount(int count) {
        if (count == 0) {
            tvDrawDot.setVisibility(View.GONE);
        } else {
            tvDrawDot.setVisibility(View.VISIBLE);
            tvDrawDot.setText(String.valueOf(count));
        }
    }

    @Override
    public void loadConfig(ConfigEntity data) {
        // A non-empty guide value shows the video dialog. wasPlay keeps ivPlayer's selected state,
        // and music is forced off while the dialog is open. Cancelling restores that state and
        // resumes music if it was playing. An empty value shows a toast.
        String music = data.getGuide();
        if (!TextUtils.isEmpty(music)) {
            boolean wasPlay = ivPlayer.isSelected();
            ivPlayer.setSelected(true);
            stopPlay();
            GuideDialog guideDialog = GuideDialog.getInstance(music);
            guideDialog.setOnCancelListener(() -> {
                ivPlayer.setSelected(wasPlay);
                if (!ivPlayer.isSelected()) {
                    startPlay();
                } else {
                    stopPlay();
                }
            });
            guideDialog.show(getChildFragmentManager(), "GuideDialog");
        } else {
            toast("暂无新手引导视频");
        }
    }

    @Override
    public void loadBoxParams(BoxEntity data, List<HomeBoxParamsEntity> params) {
        // No params means the box cannot be shown, so an error toast appears and nothing opens.
        if (CollectionUtils.isEmpty(params)) {
            toast(getString(R.string.text_box_error));
            return;
        }
        // The open mode picks the path: an in-place BoxDialog whose open callback goes to the
        // new-note page with the box id and count, or navigation to the box page with the id.
        if (toggleAgree.isSelected()) {
            BoxDialog boxDialog = BoxDialog.getInstance(data);
            boxDialog.setData(params);
            boxDialog.setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
                @Override
                public void onBoxOpen(BoxEntity data, int count, boolean isMore) {
                    Navigator.openNewNote(mActivity, data.getId() + "", count + "", isMore, "");
                }

                @Override
                public void onBoxShow(String msg) {
                    toast(msg);
                }
            });
            boxDialog.show(getChildFragmentManager(), "BoxDialog");
        } else {
            Navigator.openBox(mActivity, String.valueOf(data.getId()), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePopEvent(HomeEvent event) {
        // Events that arrive while another HomeDialogUtil popup is showing are dropped, not
        // queued.
        if (HomeDialogUtil.getInstance().isExistPopShow()) {
            return;
        }
        switch (event.getType()) {
            case 0:// 新人首开一番赏
                HomeDialogUtil.getInstance().setNewPlayerGiftDialog(mActivity, true);
                break;
            case 1:
                showMessage();
                break;
            case 2:// 全返优惠
                // State 4 does not show the dialog now. It sets a flag, and onResume shows the
                // dialog the next time the fragment resumes.
                if (event.getState() != 4) {
                    HomeDialogUtil.getInstance().setAllMoneyReturn(mActivity, false, true);
                } else {
                    this.isClickBuyNewPlayerGift = true;
                }
                break;
            case 3:
                HomeDialogUtil.getInstance().setAnewDrawCardDialog(mActivity, true, mPresenter);
                break;
            case 4:
                HomeDialogUtil.getInstance().setSystemNoticeDialog(mActivity);
                break;
            case 5:
                HomeDialogUtil.getInstance().setCouponDialog(mActivity, true, mPresenter);
                break;
            case 6:
                HomeDialogUtil.getInstance().setCouponDialog(mActivity, false, mPresenter);
                break;
            case 7:
                HomeDialogUtil.getInstance().setAnewDrawCardDialog(mActivity, false, mPresenter);
                break;
            case 8:
                HomeDialogUtil.getInstance().setWxWelfareOfficeQrcode(mActivity);
                break;
        }
    }

    /**
     * Asks the presenter for first-level data; setFirstLevel then shows the dialog only when that
     * data says it can open.
     */
    private void showMessage() {
        mPresenter.getFirstLevel();
    }

    @Override
    public void loadTargetBox(CaseEntity caseEntity, boolean isHasIn, int couponId) {
        // Only a case with isOnSale equal to 1 is opened. A BoxEntity is built from its id, name,
        // icon, price and levels, and the product page opens with the same call whether isHasIn is
        // true or false. Any other value shows the offline toast.
        if (caseEntity.getIsOnSale() == 1) {
            BoxEntity boxEntity = new BoxEntity(caseEntity.getId(), caseEntity.getName(),
                    caseEntity.getIcon(), caseEntity.getPrice(), caseEntity.getLevelList());
            if (isHasIn) {
                Navigator.openProduct(mActivity, boxEntity);
            } else {
                Navigator.openProduct(mActivity, boxEntity);
            }
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }

    @Override
    public void loadAllBoxList(List<BoxEntity> data, BoxEntity targetBox) {
        // Searches the list by id. Only when the target's id is found are params requested, and
        // they are requested for targetBox itself, not the list item. If it is not found, nothing
        // happens.
        if (!CollectionUtils.isNotEmpty(data)) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            BoxEntity box = data.get(i);
            if (box.getId() == targetBox.getId()) {
                mPresenter.getBoxParams(targetBox);
                return;
            }
        }
    }

    @Override
    public void loadUserTreasure(TreasureEntity data) {
        // Stores the coin count in UserManager. Counts below 10000 are shown as they are. Larger
        // counts are divided by 10000 to two places, rounding half up, and a suffix is added:
        // 123456 shows as 12.35 and 10000 as 1.00.
        int coin = data.getFbCount();
        UserManager.getInstance().setCoin(coin);
        if (coin < 10000) {
            tvBalance.setText(String.valueOf(coin));
        } else {
            BigDecimal bigDecimal = new BigDecimal(coin);
            bigDecimal = bigDecimal.divide(new BigDecimal("10000"), 2, BigDecimal.ROUND_HALF_UP);
            tvBalance.setText(bigDecimal.toString() + "万");
        }
    }

    @Override
    public void loadPointData(List<PointEntity> data) {
        // With data, the drawer and banner are shown only if the seckill switch is on. The banner
        // advances every 3000 ms, and tapping it toggles the drawer. Without data, both are
        // hidden. The adapter is filled in either case.
        if (CollectionUtils.isNotEmpty(data)) {
            layoutRush.setVisibility(SPManager.getSwitchSeckill() ? View.VISIBLE : View.GONE);
            layoutKiller.setVisibility(SPManager.getSwitchSeckill() ? View.VISIBLE : View.GONE);
            bannerKiller.setAdapter(new ImageAdapter(data, getActivity()));
            bannerKiller.setLoopTime(3000);
            bannerKiller.setOnBannerListener((obj, position) -> {
                layoutRush.setSelected(!layoutRush.isSelected());
                openDrawer(layoutRush.isSelected());
            });
            bannerKiller.start();
        } else {
            layoutRush.setVisibility(View.GONE);
            layoutKiller.setVisibility(View.GONE);
        }
        pointAdapter.setNewInstance(data);

        // On the app's first open, the drawer opens once by itself; closeDrawer closes it again
        // after about five seconds, and the flag is cleared so this does not repeat.
        if (SPManager.getFirstOpenApp()) {
            layoutRush.setSelected(true);
            openDrawer(true);
            SPManager.setFirstOpenApp(false);
        }
    }

    @Override
    public void loadMediaData(String type, String msg) {
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(msg)) {
                boolean wasPlay = ivPlayer.isSelected();
                ivPlayer.setSelected(true);
                stopPlay();
                GuideDialog guideDialog = GuideDialog.getInstance(msg);
                guideDialog.setOnCancelListener(() -> {
                    ivPlayer.setSelected(wasPlay);
                    if (!ivPlayer.isSelected()) {
                        startPlay();
                    } else {
                        stopPlay();
                    }
                });
                guideDialog.show(getChildFragmentManager(), "GuideDialog");
            } else {
                toast("暂无新手引导视频");
            }
        } else if ("2".equals(type)) {
            DownLoadManager.downLoadMusic(msg, new OnListener<String>() {
                @Override
                public void onListen(String s) {

                }
            });
        }
    }

    @Override
    public void setFirstLevel(FreeExtractEntity dataEntity) {
        // The dialog is shown only when canOpen is true.
        if (dataEntity.getCanOpen()) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showHomeDialog(requireActivity(), dataEntity, () -> null);
        }
    }

    @Override
    public void setLabel(ClockEntity clockEntity) {
        // Opens the sign page with the punch-clock data, at index 0.
        Navigator.openSign(mActivity, clockEntity, 0);
    }

    private void startHandAnim() {
        // Clearing first means the repeated calls from onResume and loadBoxList restart the
        // animation instead of stacking it.
        stopHandAnim();
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.hand_anim);
        anim.setInterpolator(new LinearInterpolator());
        ivHand.startAnimation(anim);
    }

    private void stopHandAnim() {
        // Returns without work when the view is not bound.
        if (ivHand == null) {
            return;
        }
        ivHand.clearAnimation();
    }

    private void startTimer() {
        // Stopping first keeps a single ticker. It runs only with more than one item; the first
        // tick comes after 1 second, then every 2 seconds.
        stopTimer();
        if (lanternAdapter.getItemCount() > 1) {
            Observable.interval(1, 2, TimeUnit.SECONDS)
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
                            int index = vpLantern.getCurrentItem();
                            // On the last page, the copy, the tick does nothing, because the
                            // scroll listener in initEvents does the jump back to page 0.
                            if (index < 0 || index >= lanternAdapter.getItemCount() - 1) {
                                return;
                            }
                            View childLantern = vpLantern.getChildAt(0);
                            if (childLantern instanceof RecyclerView) {
                                RecyclerView recyclerView = (RecyclerView) childLantern;
                                // The scroll is posted to the RecyclerView's next animation frame,
                                // where its layout manager can start it.
                                recyclerView.postOnAnimation(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (scroller == null) {
                                            scroller = new LinearSmoothScroller(mActivity) {
                                                @Override
                                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                                    // Sets milliseconds per pixel. At 480 dpi this is
                                                    // about 8.33 ms per pixel, so a 120 px lantern item
                                                    // takes about one second.
                                                    return 4000f / displayMetrics.densityDpi;
                                                }

                                                @Override
                                                protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                                                    // Replaces the default target handling: the scroll
                                                    // covers the whole distance, using the hypotenuse of
                                                    // dx and dy, with a linear interpolator. Example: dx
                                                    // 0 and dy 300 give a distance of 300. The signs are
                                                    // negated because the calculated values are how far
                                                    // the view must move, which is the opposite of the
                                                    // scroll direction.
                                                    int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                                                    int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                                                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                                                    int time = calculateTimeForDeceleration(distance);
                                                    if (time > 0) {
                                                        action.update(-dx, -dy, time, mLinearInterpolator);
                                                    }
                                                }

                                                @Override
                                                protected int calculateTimeForDeceleration(int dx) {
                                                    // Returns the plain scrolling time, so the whole
                                                    // move keeps the constant speed set above.
                                                    return (int) Math.ceil(calculateTimeForScrolling(dx));
                                                }
                                            };
                                        }
                                        // Each tick targets the page after the current one.
                                        scroller.setTargetPosition(index + 1);
                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                        if (layoutManager instanceof LinearLayoutManager) {
                                            layoutManager.startSmoothScroll(scroller);
                                        }
                                    }
                                });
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

    /**
     * 每日活动
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void dailyActivityEvent(DailyActivityEvent event) {
        // Because the event is sticky, it is also delivered when this fragment registers after it
        // was posted. Clearing the other flag means the next resume shows only the daily activity
        // dialog.
        isClickBuyNewPlayerGift = false;
        isBuyNewPlayerGiftSuccessReply = true;
    }

    /**
     * Updates the price, discount and holding texts for each selected box, and keeps vpItem and
     * the star list in line with vpBox, including the silent wrap-around on the padded end pages.
     */
    private final ViewPager2.OnPageChangeCallback boxCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            BoxEntity boxEntity = (BoxEntity) boxAdapter.getItem(position);

            /*
            优惠文案判断
             */
            if (TextUtils.isEmpty(boxEntity.getMaxDiscount()) && !boxEntity.getIsDailyOpenBox()) {
                layoutPopup.setVisibility(View.GONE);
                tvPopup.setVisibility(View.GONE);
                tvPopup.setText("");
                ivDiscount.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvAmount.setText(boxEntity.getPrice() + "/个");
                tvPrice.setText("");
                tvLabelDiscount.setVisibility(View.GONE);
            } else {
                layoutPopup.setVisibility(View.VISIBLE);
                tvPopup.setVisibility(View.VISIBLE);
                tvLabelDiscount.setVisibility(boxEntity.getIsDailyOpenBox() ? View.VISIBLE : View.GONE);
                // Daily boxes show the rounded daily price and the struck original price, with the
                // popup text hidden. Special boxes show their optional message with the max
                // discount and the discounted price. Other boxes show the max discount with the
                // plain price and no struck price.
                if (boxEntity.getIsDailyOpenBox()) {
                    tvPopup.setVisibility(View.GONE);
                    tvPopup.setText("");
                    tvAmount.setText(FormatUtil.toRoundUp(Double.valueOf(boxEntity.getDailyOpenBoxPrice())) + "/个");
                    tvPrice.setVisibility(View.VISIBLE);
                } else if (boxEntity.isSpecialBox()) {
                    tvPopup.setText((!TextUtils.isEmpty(boxEntity.getSpecialBoxByMsg()) ? boxEntity.getSpecialBoxByMsg() : "") + "最高可优惠" + boxEntity.getMaxDiscount() + "元");
                    tvAmount.setText(boxEntity.getDiscountPrice() + "/个");
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPopup.setText("最高可优惠" + boxEntity.getMaxDiscount() + "元");
                    tvPrice.setVisibility(View.GONE);
                    tvAmount.setText(boxEntity.getPrice() + "/个");
                }
                ivDiscount.setVisibility(View.GONE);
                // The gradient is applied after setText, because its width depends on the text
                // length.
                modifyTextColor(tvPopup);
                // The whole original price text is struck through. It is only visible on the daily
                // and special paths, which make tvPrice visible.
                SpannableString ss = new SpannableString("原价:" + boxEntity.getPrice() + "/个");
                StrikethroughSpan span = new StrikethroughSpan();
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
            }

            String mHadCardMessage = boxEntity.getHadCardMessage();
            /*
            持有文案
             */
            if (TextUtils.isEmpty(mHadCardMessage)) {
                layoutTip.setVisibility(View.GONE);
            } else {
                layoutTip.setVisibility(View.VISIBLE);
                tvTip.setText(mHadCardMessage);
            }

            // Real pages 1 to n map to dots 0 to n-1; a size of at least 4 means a padded list
            // with two or more real boxes. With [C,A,B,C,A], position 2 selects dot 1.
            if (boxAdapter.getItemCount() >= 4 && position > 0 && position < boxAdapter.getItemCount() - 1) {
                indicatorAdapter.setIndex(position - 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // While vpBox is moving, vpItem's touch is turned off so both cannot be dragged at
            // once; when vpBox goes idle, vpItem's touch comes back and it is synced.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                vpItem.setUserInputEnabled(true);
                int current = vpBox.getCurrentItem();
                int currentItem = vpItem.getCurrentItem();
                // Acting only when the positions differ prevents ping-pong: once vpItem has
                // followed to the same page, its own idle callback finds the positions equal and
                // does nothing.
                if (currentItem != current) {
                    if (current > 0 && current < boxAdapter.getItemCount() - 1) {
                        vpItem.setCurrentItem(current);
                        setStarData(current);
                    } else if (current == 0) {
                        int index = boxAdapter.getItemCount() - 2;
                        vpBox.setCurrentItem(index, false);
                        vpItem.setCurrentItem(showAdapter.getItemCount() - 2, false);
                        setStarData(index);
                    } else if (current == boxAdapter.getItemCount() - 1) {
                        vpBox.setCurrentItem(1, false);
                        vpItem.setCurrentItem(1, false);
                        setStarData(1);
                    }
                }
            } else {
                vpItem.setUserInputEnabled(false);
            }
        }
    };

    /**
     * Mirrors boxCallback for drags that start on vpItem: it turns off vpBox's touch while vpItem
     * moves, then syncs vpBox and wraps the end copies when vpItem is idle.
     */
    private final ViewPager2.OnPageChangeCallback itemCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                vpBox.setUserInputEnabled(true);
                int current = vpItem.getCurrentItem();
                int currentItem = vpBox.getCurrentItem();
                if (currentItem != current) {
                    if (current > 0 && current < showAdapter.getItemCount() - 1) {
                        vpBox.setCurrentItem(current);
                        setStarData(current);
                    } else if (current == 0) {
                        int index = showAdapter.getItemCount() - 2;
                        vpItem.setCurrentItem(index, false);
                        vpBox.setCurrentItem(boxAdapter.getItemCount() - 2, false);
                        setStarData(index);
                    } else if (current == showAdapter.getItemCount() - 1) {
                        vpItem.setCurrentItem(1, false);
                        vpBox.setCurrentItem(1, false);
                        setStarData(1);
                    }
                }
            } else {
                vpBox.setUserInputEnabled(false);
            }
        }
    };

    /**
     * Puts each decoded SVGA animation on openPlayer and plays it. A decoding error leaves the
     * current animation as it is.
     */
    private final SVGAParser.ParseCompletion parserCallback = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            openPlayer.setVideoItem(svgaVideoEntity);
            openPlayer.startAnimation();
        }

        @Override
        public void onError() {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBoxEvent(BoxEntity boxEntity) {
        // Closes HomeDialogUtil dialog 1 if it is showing, then asks the presenter for all boxes
        // with this box as the target.
        if (boxEntity != null) {
            Layer dialog1 = HomeDialogUtil.getInstance().getDialog(1);
            if (dialog1 != null && dialog1.isShown()) {
                dialog1.dismiss();
            }
            mPresenter.getAllBox("0", boxEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EvenBusMessage e) {
        switch (e.id) {
            case 110:
                // An id of 110 marks the message icon as selected; other ids are ignored.
                if (tvMessage != null) {
                    tvMessage.setSelected(true);
                }
                break;
        }
    }


    /**
     * 开始播放动画
     */
    private void startAnim() {
        // The note icon rotates only while the player is actually playing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.sound_rotate);
            anim.setInterpolator(new LinearInterpolator());
            ivPlayer.startAnimation(anim);
        }
    }

    /**
     * 停止播放动画
     */
    private void stopAnim() {
        if (null == mPlayer) {
            return;
        }
        // The rotation is cleared only once playback has stopped, so calling this while music
        // plays leaves the icon spinning.
        if (!mPlayer.isPlaying()) {
            ivPlayer.clearAnimation();
        }
    }

    /**
     * 开始播放声音
     */
    private void startPlay() {
        if (null == mPlayer) {
            return;
        }
        // start is skipped if the player is already playing; the rotation is then started to
        // match.
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
        startAnim();
    }

    /**
     * 停止播放声音
     */
    private void stopPlay() {
        if (null == mPlayer) {
            return;
        }
        // pause rather than stop is used, so the player stays prepared and startPlay resumes from
        // the same position.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        stopAnim();
    }

    /**
     * text修改成渐变色
     */
    private void modifyTextColor(TextView textView) {
        // A three-stop horizontal gradient with the same colour at both ends. Its width is
        // approximated as text size times character count, and CLAMP keeps the edge colour past
        // that width.
        int[] cc = new int[]{Color.parseColor("#2871FA"), Color.parseColor("#6717CD"), Color.parseColor("#2871FA")};
        float[] p = new float[]{0, 0.5f, 1};
        LinearGradient mLinearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0, cc, p, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
        textView.invalidate();
    }


}
