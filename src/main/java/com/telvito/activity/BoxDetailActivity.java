/*
 * Shows one box's detail screen: initEvents sets up the status bar and calls initUI, which binds
 * views, configures the level grid and goods list, and starts requests. The presenter answers
 * through loadBoxInfo and loadBoxGoodsList. Every request made in initUI and on pull-to-refresh
 * passes isResume false, and onResume passes true, so a resume reload updates prices and
 * visibility but does not rebuild the level grid, slideshow or goods list. The field data holds
 * the latest box and is read by the click listeners. A second request stores
 * getLink5InfoByBoxIdBean, which loadBoxInfo checks to decide whether to show the special-type
 * entry instead of the normal buy buttons.
 */
package com.telvito.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.BoxDetailGoodsListAdapter;
import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.LevelAdapter;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.contract.BoxDetailContract;
import com.telvito.presenter.BoxDetailPresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.ClickUtil;
import com.telvito.util.CommonDialogUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.BadgeTextView;
import com.telvito.widget.MoneyView;
import com.telvito.widget.SelectorButton;
import com.telvito.widget.SlideshowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Implements the contract's View so the presenter in mPresenter, inherited from BaseActivity, can
 * push box and goods data back through loadBoxInfo and loadBoxGoodsList.
 */
public class BoxDetailActivity extends BaseActivity<BoxDetailPresenter> implements BoxDetailContract.View {

    private SmartRefreshLayout srlyBoxDetail;
    private NestedScrollView nsvBoxDetail;
    private SlideshowView ssvBoxImg;
    private ActionBarLayout ablTitle;
    private SelectorButton sbtnAnewDrawCardPop, sbtnDiscountPop, sbtnCasePop;
    private MoneyView mvPrice;
    private AppCompatTextView tvBoxDescribe;
    private RecyclerView rvLevel;
    private LevelAdapter levelAdapter;
    private StyleTextView stvBoxGoodsTotalNum;
    private RecyclerView rvBoxGoods;
    private BoxDetailGoodsListAdapter boxDetailGoosListAdapter;
    /**
     * Read from the "boxId" intent extra, falling back to 0 when the extra is absent; every box,
     * coupon and link5 request uses it.
     */
    private int boxId;
    /**
     * Latest box from loadBoxInfo; it stays null until the first response, so the click listeners
     * check for null and do nothing before then.
     */
    private BoxEntity data;
    private ConstraintLayout clyCoupon;
    private BadgeTextView btvCoupon;
    private MoneyView mvOneTimesPrice;
    private SelectorButton sbtnMaxDiscount;
    private FrameLayout flyThirdTimes;
    private LinearLayout llyOpenBox;
    private ImageView ivTopStreamer;//头部插图
    private TextView tvLimitName;//特殊类型入口
    //其他接口返回的一些数据
    private GetLink5InfoByBoxIdBean getLink5InfoByBoxIdBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_detail;
    }

    @Override
    protected void initEvents() {
        // Status bar handling runs before any view lookup; the title bar's scroll gradient below
        // relies on content being drawn under a transparent bar.
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        initUI();
    }

    private void initUI() {
        srlyBoxDetail = findViewById(R.id.srly_box_detail);
        nsvBoxDetail = findViewById(R.id.nsv_box_detail);
        ssvBoxImg = findViewById(R.id.ssv_box_img);
        mvPrice = findViewById(R.id.mv_price);
        tvBoxDescribe = findViewById(R.id.tv_box_describe);
        rvLevel = findViewById(R.id.rv_level);
        stvBoxGoodsTotalNum = findViewById(R.id.stv_box_goods_total_num);
        rvBoxGoods = findViewById(R.id.rv_box_goods);
        ablTitle = findViewById(R.id.abl_title);
        sbtnAnewDrawCardPop = findViewById(R.id.sbtn_anew_draw_card_pop);
        sbtnDiscountPop = findViewById(R.id.sbtn_discount_pop);
        sbtnCasePop = findViewById(R.id.sbtn_case_pop);
        clyCoupon = findViewById(R.id.cly_coupon);
        btvCoupon = findViewById(R.id.btv_coupon);
        mvOneTimesPrice = findViewById(R.id.mv_one_times_price);
        sbtnMaxDiscount = findViewById(R.id.sbtn_max_discount);
        flyThirdTimes = findViewById(R.id.fly_third_times);
        llyOpenBox = findViewById(R.id.lly_open_box);
        ivTopStreamer = findViewById(R.id.iv_top_streamer);
        tvLimitName = findViewById(R.id.tv_limit_name);
        //不允许加载更多
        srlyBoxDetail.setEnableLoadMore(false);
        //不显示轮播小圆
        ssvBoxImg.setShowIndicator(false);
        //根据标题栏和头部插图的高度设置 SSV的top
        ablTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes can run before views are measured, so the listener waits until
                // both heights are positive. It then stacks the views: the streamer sits below the
                // title bar and the slideshow below both. For example, a 56px title and a 40px
                // streamer give the slideshow a topMargin of 96 and the streamer a topMargin of
                // 56.
                if (ablTitle.getHeight() > 0 && ivTopStreamer.getHeight() > 0 && ssvBoxImg.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ssvBoxImg.getLayoutParams();
                    layoutParams.topMargin = ablTitle.getHeight() + ivTopStreamer.getHeight();
                    ssvBoxImg.setLayoutParams(layoutParams);

                    ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) ivTopStreamer.getLayoutParams();
                    layoutParams1.topMargin = ablTitle.getHeight();
                    ivTopStreamer.setLayoutParams(layoutParams1);

                    // Removing the listener after one successful pass stops the margins from being
                    // recomputed on every later layout.
                    ablTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        //初始化等级
        rvLevel.setNestedScrollingEnabled(false);
        // Starts with 5 columns; on a non-resume load, loadBoxInfo swaps in a layout manager whose
        // column count equals the number of levels.
        rvLevel.setLayoutManager(new GridLayoutManager(this, 5));
        // The count check keeps repeated setup from stacking spacing decorations on the same
        // RecyclerView.
        if (rvLevel.getItemDecorationCount() == 0)
            rvLevel.addItemDecoration(new GridSpacingItemDecoration(5, 12, true));
        levelAdapter = new LevelAdapter();
        rvLevel.setAdapter(levelAdapter);
        //初始化列表
        rvBoxGoods.setNestedScrollingEnabled(false);
        rvBoxGoods.setLayoutManager(new LinearLayoutManager(this));
        if (rvBoxGoods.getItemDecorationCount() == 0)
            rvBoxGoods.addItemDecoration(new ListSpaceItemDecoration(10));
        boxDetailGoosListAdapter = new BoxDetailGoodsListAdapter();
        rvBoxGoods.setAdapter(boxDetailGoosListAdapter);
        boxDetailGoosListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row's goods id opens that goods' detail page.
            int id = boxDetailGoosListAdapter.getItem(position).getId();
            Navigator.openGoodsDetail(mActivity, id);
        });
        boxId = getIntent().getIntExtra("boxId", 0);
        // The first load passes isResume false, so loadBoxInfo fills the level grid and
        // loadBoxGoodsList builds the slideshow and goods list.
        mPresenter.getBoxInfo(boxId, false);
        srlyBoxDetail.setOnRefreshListener(refreshLayout -> {
            mPresenter.getBoxInfo(boxId, false);
            // Refresh is finished at once rather than when the response arrives, so the spinner
            // does not wait on the request.
            refreshLayout.finishRefresh();
        });
        setListener();
        //获取一些跟盲盒相关的数据
        ApiHttpUtil.getLink5DataByBoxId(boxId, new ApiHttpUtil.Callback<GetLink5InfoByBoxIdBean>() {
            @Override
            public void onSuccess(GetLink5InfoByBoxIdBean data) {
                getLink5InfoByBoxIdBean = data;
                // Type "1" or "2" plays the matching animation dialog. Any other non-empty type
                // shows no dialog but still makes loadBoxInfo switch to the special entry.
                if (!BaseUtil.isEmpty(data.getSpecialType())) {
                    if (data.getSpecialType().equals("1"))
                        CommonDialogUtil.showSvga(mActivity, 1);
                    else if (data.getSpecialType().equals("2"))
                        CommonDialogUtil.showSvga(mActivity, 2);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes isResume true, so returning to the screen refreshes prices, badges and buttons
        // while keeping the lists as built.
        mPresenter.getBoxInfo(boxId, true);
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        ablTitle.setOnClickCallback(clickId -> {
            // Only click id 100 is handled, and it closes the screen; other ids are ignored.
            switch (clickId) {
                case 100:
                    finish();
                    break;
            }
        });
        // The title bar's gradient is tied to the scroll view over a range of 375dp converted to
        // pixels.
        ablTitle.setScrollGradient(nsvBoxDetail, false, false, false, true, ScreenUtil.dip2px(mActivity, 375));
        View.OnClickListener listener = v -> {
            // Returns early when isFastClick(1000) reports a repeat tap, so the open-box dialog is
            // not shown twice.
            if (ClickUtil.build(2).isFastClick(1000))
                return;
            if (!UserManager.getInstance().isLogin())
                Navigator.openLogin(mActivity);
            else if (data != null) {
                // When isCanOpen() is true, the level message is shown as a toast and no dialog
                // opens; only false leads to the open-box dialog.
                if (data.isCanOpen()) {
                    toast(data.getLevelReturnMsg());
                } else {
                    CommonDialogUtil.showOpenBox(mActivity, data);
                }
            }
        };
        // The single-draw tile repeats the login and data checks without the fast-click guard. It
        // opens the note screen with count "1" and flag false.
        findViewById(R.id.cly_one_times).setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin())
                Navigator.openLogin(mActivity);
            else if (data != null) {
                if (data.isCanOpen()) {
                    toast(data.getLevelReturnMsg());
                } else {
                    Navigator.openNewNote(mActivity, String.valueOf(data.getId()), "1", false, "");
                }
            }
        });
        // The multi-draw tile shares the guarded listener above, which ends in the open-box
        // dialog.
        findViewById(R.id.cly_multi_times).setOnClickListener(listener);
        ApiHttpUtil.getCouponList(boxId, new ApiHttpUtil.Callback<Paging<DiscountEntity>>() {
            @Override
            public void onSuccess(Paging<DiscountEntity> data) {
                // The coupon badge shows the total count from the paging result; it is fetched
                // once here and not refreshed on resume.
                btvCoupon.setText(String.valueOf(data.getTotalCount()));
            }
        });
        clyCoupon.setOnClickListener(v -> DialogRouteUtil.getInstance().setCouponDialog(mActivity, boxId));
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    /**
     * Runs on every box response. It stores the entity for the click listeners, then decides which
     * popups, purchase entry and price labels to show. The branch for the three-draw-only mode
     * comes first, then the special-type entry, then the normal two-entry layout.
     */
    @Override
    public void loadBoxInfo(BoxEntity data, boolean isResume) {
        //需要变化的UI控件
        this.data = data;
        ablTitle.setTitleText(data.getName());
        sbtnAnewDrawCardPop.setVisibility(data.isCanUseCard() ? View.VISIBLE : View.GONE);
        // The discount popup is shown only when getMaxDiscount() is non-empty, and its text is
        // formatted only in that case.
        sbtnDiscountPop.setVisibility(BaseUtil.isEmpty(data.getMaxDiscount()) ? View.GONE : View.VISIBLE);
        if (sbtnDiscountPop.getVisibility() == View.VISIBLE)
            sbtnDiscountPop.setTextFormat(data.getMaxDiscount());
        if (!BaseUtil.isEmpty(data.getBubbleText())) {
            sbtnCasePop.setText(data.getBubbleText());
            // The case bubble uses INVISIBLE rather than GONE when there is no text, so it keeps
            // its space in the layout.
            sbtnCasePop.setVisibility(View.VISIBLE);
        } else
            sbtnCasePop.setVisibility(View.INVISIBLE);
        //-------------------------------------处理3连抽---------------------------------------------
        llyOpenBox.setVisibility(View.VISIBLE);
        // Both entries are reset to the two-entry layout before the mode check, so a box that
        // stops being three-only shows the normal buttons again on the next load.
        flyThirdTimes.setVisibility(View.GONE);
        if (data.isOnlyShowThirdTimes()) {
            //只显示一个三连抽入口
            llyOpenBox.setVisibility(View.GONE);
            flyThirdTimes.setVisibility(View.VISIBLE);
            // Pads the bottom of the goods list by the floating bar's measured height so the bar
            // does not cover the last rows; the listener waits for a nonzero height and then
            // removes itself.
            flyThirdTimes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (flyThirdTimes.getHeight() > 0) {
                        rvBoxGoods.setPadding(0, 0, 0, flyThirdTimes.getHeight());
                        flyThirdTimes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // Clearing first keeps repeated loads, such as on each resume, from stacking several
            // copies of the inflated item.
            flyThirdTimes.removeAllViews();
            View inflate = View.inflate(mActivity, R.layout.dialog_open_box_item_type, null);
            // The inflated item is 70dp tall, spans the width and is pinned to the top centre of
            // the frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mActivity, 70), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            flyThirdTimes.addView(inflate, lp);
            ConstraintLayout clyItemView = inflate.findViewById(R.id.cly_item_view);
            TextView tvTimesName = inflate.findViewById(R.id.tv_times_name);
            MoneyView mvPrice = inflate.findViewById(R.id.mv_price);
            StyleTextView stvDiscount = inflate.findViewById(R.id.stv_discount);
            ImageView ivCanUseCard = inflate.findViewById(R.id.iv_can_use_card);
            ivCanUseCard.setVisibility(View.GONE);
            stvDiscount.setVisibility(View.GONE);
            tvTimesName.setText("欧气三连");
            // Style "3" leaves the views activated and unselected, which picks the three-draw look
            // from their state drawables.
            setStyle(tvTimesName, "3");
            setStyle(mvPrice, "3");
            setStyle(clyItemView, "3");
            ((TextView) mvPrice.getChildView(0)).setTextColor(-1);
            flyThirdTimes.setOnClickListener(v -> {
                Navigator.openNewNote(mActivity, String.valueOf(data.getId()), "3", true, "");
            });
            // The three-draw price is the box price multiplied by "3" through BaseUtil.math; for
            // example, a price of "9.90" gives 29.70.
            double threeTimesPrice = BaseUtil.math(data.getPrice(), "3").mul().doubleValue(2, true);
            double subtract = threeTimesPrice - BaseUtil.parseDouble(data.getMaxDiscount());
            // Logged-in users see the maximum discount, or "0" when it is empty. Logged-out users
            // see the next line overwrite it with the plain three-draw price.
            mvPrice.setText("最高优惠", !BaseUtil.isEmpty(data.getMaxDiscount()) ? data.getMaxDiscount() : "0", "");
            if (!UserManager.getInstance().isLogin())
                mvPrice.setText("", String.valueOf(threeTimesPrice), "");
            //--------------------------处理原价 现价-------------------------------------------------
            //每日首拆时取 daydayOpenBoxPrice
            if (!data.getIsDailyOpenBox()) {
                this.mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
            } else {
                this.mvPrice.setText("券后价", String.valueOf(data.getDaydayOpenBoxPrice()), data.getPrice());
            }
        } else {
            //展示两个入口
            if (getLink5InfoByBoxIdBean != null && !BaseUtil.isEmpty(getLink5InfoByBoxIdBean.getSpecialType())) {
                //有特殊类型时 隐藏其他UI 把特殊UI显示出来
                llyOpenBox.setVisibility(View.GONE);
                ((CardView) tvLimitName.getParent()).setVisibility(View.VISIBLE);
                tvLimitName.setText(getLink5InfoByBoxIdBean.getCopywritingOne());
                tvLimitName.setOnClickListener(v -> {
                    // A count of 1 opens the single-draw note with flag false. Any other count,
                    // for example 5, opens it with "5" and flag true.
                    int continuityCount = getLink5InfoByBoxIdBean.getContinuityCount();
                    if (continuityCount == 1)
                        Navigator.openNewNote(mActivity, String.valueOf(data.getId()), "1", false, "");
                    else
                        Navigator.openNewNote(mActivity, String.valueOf(data.getId()), String.valueOf(continuityCount), true, "");
                });
                //设置价格
                if (!BaseUtil.equals(data.getDiscountPrice(), "0")) {
                    this.mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                } else {
                    this.mvPrice.setText("", data.getPrice(), "");
                    mvOneTimesPrice.setText("", data.getPrice(), "");
                }
            } else {
                //每日首拆时显示 dailyOpenBoxPrice
                if (data.getIsDailyOpenBox()) {
                    this.mvPrice.setText("券后价", String.valueOf(data.getDailyOpenBoxPrice()), data.getPrice());
                    if (!BaseUtil.equals(data.getDiscountPrice(), "0"))
                        mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    else
                        mvOneTimesPrice.setText("", data.getPrice(), "");
                } else if (data.isSpecialBox()) {
                    this.mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                } else if (!BaseUtil.equals(data.getDiscountPrice(), "0")) {
                    this.mvPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                    mvOneTimesPrice.setText("券后价", String.valueOf(data.getDiscountPrice()), data.getPrice());
                } else {
                    this.mvPrice.setText("", data.getPrice(), "");
                    mvOneTimesPrice.setText("", data.getPrice(), "");
                }
            }
        }

        // The coupon row is shown only when the box reports having box coupons; the badge count
        // inside it comes from the separate coupon request.
        clyCoupon.setVisibility(data.getIsHaveBoxCoupon() ? View.VISIBLE : View.GONE);
        sbtnMaxDiscount.setTextFormat(data.getOverFlowMaxDiscount());
        //设置盲盒等级列表
        if (!isResume) {
            // On a non-resume load the grid gets one column per level, for example 4 levels give 4
            // columns. Math.max keeps an empty list at 1 column, because a GridLayoutManager needs
            // a span count of at least 1.
            List<GiftEntity> data1 = data.getLevelList();
            rvLevel.setLayoutManager(new GridLayoutManager(this, Math.max(1, data1.size())));
            levelAdapter.setNewInstance(data1);
        }
        //TopStreamer
        if (!BaseUtil.isEmpty(data.getTopStreamer())) {
            // The top streamer is shown and loaded only when a URL is present; this height is also
            // what the layout listener in initUI waits for.
            ivTopStreamer.setVisibility(View.VISIBLE);
            ImageLoader.load(mActivity, ivTopStreamer, data.getTopStreamer());
        } else
            ivTopStreamer.setVisibility(View.GONE);

    }

    /**
     * Maps a draw count to view state: "1" clears both flags, "3" sets activated, and "5" sets
     * selected. Any other string leaves the view's state unchanged.
     */
    private void setStyle(View view, String times) {
        switch (times) {
            case "1":
                view.setSelected(false);
                view.setActivated(false);
                break;
            case "3":
                view.setSelected(false);
                view.setActivated(true);
                break;
            case "5":
                view.setActivated(false);
                view.setSelected(true);
                break;
        }
    }

    @Override
    public void loadBoxGoodsList(List<GiftEntity.GoodsVosBean> list, boolean isResume) {
        // On resume the slideshow and list are left as they are, so the page position and scroll
        // position are not reset.
        if (!isResume) {
            ssvBoxImg.loadData(list, true, new SlideshowView.OnSlideshowListener<ImageFilterView, GiftEntity.GoodsVosBean>() {
                @Override
                public ImageFilterView onBindView(ViewGroup container, GiftEntity.GoodsVosBean data, int position) {
                    ImageFilterView imageView = new ImageFilterView(mActivity);
                    ImageLoader.load(mActivity, imageView, data.getIcon());
                    return imageView;
                }

                @Override
                public void onItemClick(ImageFilterView view, GiftEntity.GoodsVosBean data, int position) {
                    Navigator.openGoodsDetail(mActivity, data.getId());
                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the name from the captured list by page position, so the text under
                    // the slideshow follows the visible goods.
                    tvBoxDescribe.setText(list.get(position).getName());
                }
            });
            // Auto-cycles every 5000 ms. The next calls show 80 units of the neighbouring pages on
            // each side and apply page scaling.
            ssvBoxImg.setAutoCycle(true, 5000);
            ssvBoxImg.setShowBothSidesPart(80, 0);
            ssvBoxImg.setPageScale();
            //赋值过程
            boxDetailGoosListAdapter.setNewInstance(list);
            // Formats the goods count with the "款" suffix, for example 12 items give "12款".
            stvBoxGoodsTotalNum.setStvText(String.format("%s款", list.size()));
        }
    }
}
