/*
 * Shows a first-order-free promotion screen and handles its cash-back withdrawals. onResume asks
 * the presenter for data, and the presenter calls back loadFirstOrderFreeData, which stores the
 * bean, switches the top area through setTopShow, and fills the box card, countdown, rules and two
 * lists. Click handlers read the stored bean or call ApiHttpUtil, then open a box detail page or
 * show a dialog. Closing a withdrawal dialog reloads the data, and so does the end of the
 * countdown. initEvents must run first, because it builds the adapters that the loaded data is put
 * into.
 */
package com.telvito.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.ItemImageAdapter;
import com.telvito.adapters.LinkOneWithdrawProgressAdapter;
import com.telvito.adapters.TodayLimitWeekTabAdapter;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.bean.GetLine2And3CouponBean;
import com.telvito.bean.WithdrawBean;
import com.telvito.contract.FirstOrderFreeContract;
import com.telvito.presenter.FirstOrderFreePresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.CommonDialogUtil;
import com.telvito.util.TimeUtil;
import com.telvito.widget.MoneyView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

public class FirstOrderFreeActivity extends BaseActivity<FirstOrderFreePresenter> implements FirstOrderFreeContract.View {
    private ConstraintLayout clyWithdraw;
    private ImageView ivNoBuy;
    private ImageView ivWithdrawBg;
    private ImageView ivWithdraw;
    private ImageView ivWithdrawProgressBg;
    private RecyclerView rvWithdrawProgress;
    private ImageView ivBanner;
    private RecyclerView rvTabWeek;
    private ImageView ivBoxIcon;
    private StyleTextView stvLimitCount;
    private CountdownLayout ctvTodayLimit;
    private TextView tvBoxName;
    private TextView tvBoxDescribe;
    private MoneyView mvPrice;
    private StyleTextView stvOpenBox;
    private RecyclerView rvBoxGoods;
    private TextView tvRuleContent;
    private ImageView ivOnlyLink5;

    private TodayLimitWeekTabAdapter todayLimitWeekTabAdapter;
    private ItemImageAdapter itemImageAdapter;
    private LinkOneWithdrawProgressAdapter linkOneWithdrawProgressAdapter;

    /**
     * Latest data from the presenter. It is null until the first load arrives, so every click
     * handler that reads it checks for null first and ignores taps made before then.
     */
    private FirstOrderFreeBean firstOrderFreeBean;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_order_free;
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is requested on each resume rather than once, so the screen shows the current
        // state after the user returns from a box detail page.
        mPresenter.getFirstOrderFreeData();
    }

    private void initView() {
        clyWithdraw = findViewById(R.id.cly_withdraw);
        ivNoBuy = findViewById(R.id.iv_no_buy);
        ivWithdrawBg = findViewById(R.id.iv_withdraw_bg);
        ivWithdraw = findViewById(R.id.iv_withdraw);
        ivWithdrawProgressBg = findViewById(R.id.iv_withdraw_progress_bg);
        rvWithdrawProgress = findViewById(R.id.rv_withdraw_progress);
        ivBanner = findViewById(R.id.iv_banner);
        rvTabWeek = findViewById(R.id.rv_tab_week);
        ivBoxIcon = findViewById(R.id.iv_box_icon);
        stvLimitCount = findViewById(R.id.stv_limit_count);
        ctvTodayLimit = findViewById(R.id.ctv_today_limit);
        tvBoxName = findViewById(R.id.tv_box_name);
        tvBoxDescribe = findViewById(R.id.tv_box_describe);
        mvPrice = findViewById(R.id.mv_price);
        stvOpenBox = findViewById(R.id.stv_open_box);
        rvBoxGoods = findViewById(R.id.rv_box_goods);
        tvRuleContent = findViewById(R.id.tv_rule_content);
        ivOnlyLink5 = findViewById(R.id.iv_only_link5);

        itemImageAdapter = new ItemImageAdapter(3);
        // The grid has five columns. This matches loadFirstOrderFreeData, which passes at most
        // five goods icons, so they fill one row.
        rvBoxGoods.setLayoutManager(new GridLayoutManager(mActivity, 5, GridLayoutManager.VERTICAL, false));
        rvBoxGoods.addItemDecoration(new GridSpacingItemDecoration(5, 5, false));
        rvBoxGoods.setAdapter(itemImageAdapter);

        linkOneWithdrawProgressAdapter = new LinkOneWithdrawProgressAdapter();
        // A horizontal grid with a span count of 1 makes a single scrolling row of cash-back
        // steps.
        rvWithdrawProgress.setLayoutManager(new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false));
        rvWithdrawProgress.addItemDecoration(new GridSpacingItemDecoration(1, 4, false));
        rvWithdrawProgress.setAdapter(linkOneWithdrawProgressAdapter);
        linkOneWithdrawProgressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data at click time. The list is replaced
            // on each reload, so a stored copy could point at stale items.
            List<FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean> data = linkOneWithdrawProgressAdapter.getData();
            FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean bean = data.get(position);
            // 1-可提现 2-已领取 4-仅限当天
            if ("1".equals(bean.getCashBackStatus())) {
                ApiHttpUtil.firstOrderFreeWithdraw(new ApiHttpUtil.Callback<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean data) {
                        // The same dialog text from the response is shown twice: once as a toast
                        // and once as the dialog title.
                        toast(data.getGetCashBackDialog());
                        CommonDialogUtil.showCommonSingle(mActivity, data.getGetCashBackDialog(), "总共59元,剩余返现金额将在13内通过<支付宝>发放", "我知道了", new Layer.OnDismissListener() {
                            @Override
                            public void onDismissing(Layer layer) {

                            }

                            @Override
                            public void onDismissed(Layer layer) {
                                // The data is reloaded only after the dialog is fully dismissed,
                                // so the step statuses update after the user closes it.
                                mPresenter.getFirstOrderFreeData();
                            }
                        });
                    }
                });
            } else if ("2".equals(bean.getCashBackStatus())) {
                toast("已领取过该奖励");
            } else if ("4".equals(bean.getCashBackStatus())) {
                toast("仅限当天可领取");
            } else {
                toast("仅限当天可领取");
            }
        });

        ivWithdraw.setOnClickListener(v -> {
            // This withdraw button makes the same request as a status-"1" progress item, but the
            // dialog has a fixed title and uses the response text as its body.
            ApiHttpUtil.firstOrderFreeWithdraw(new ApiHttpUtil.Callback<WithdrawBean>() {
                @Override
                public void onSuccess(WithdrawBean data) {
                    CommonDialogUtil.showCommonSingle(mActivity, "次日登录即可提现", data.getGetCashBackDialog(), "我知道了", new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        @Override
                        public void onDismissed(Layer layer) {
                            mPresenter.getFirstOrderFreeData();
                        }
                    });
                }
            });
        });
        ivNoBuy.setOnClickListener(v -> {
            if (firstOrderFreeBean != null) {
                // The full-return box id is opened here. The open-box button below opens a
                // different box id.
                Navigator.openBoxDetail(mActivity, firstOrderFreeBean.getFullReturnBoxId());
            }
        });
        ctvTodayLimit.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
            @Override
            public void onFinish() {
                // When the daily countdown reaches zero the data is fetched again. The new end
                // time then restarts the countdown in loadFirstOrderFreeData.
                mPresenter.getFirstOrderFreeData();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });
        stvOpenBox.setOnClickListener(v -> {
            if (firstOrderFreeBean != null) {
                Navigator.openBoxDetail(mActivity, firstOrderFreeBean.getBoxId());
            }
        });
        ivBanner.setOnClickListener(v -> {
            if (firstOrderFreeBean != null) {
                // The stored isHaveLinkTwo flag is sent to the server. The page opened afterwards
                // uses the box id from the response, not one from the stored bean.
                ApiHttpUtil.getLink2And3Coupon(firstOrderFreeBean.isHaveLinkTwo(), new ApiHttpUtil.Callback<GetLine2And3CouponBean>() {
                    @Override
                    public void onSuccess(GetLine2And3CouponBean data) {
                        Navigator.openBoxDetail(mActivity, data.getBoxId());
                    }
                });
            }
        });
        setWeekTab();
    }

    /**
     * Builds seven fixed day labels, Monday to Sunday, in a seven-column grid, which makes a
     * single row. loadFirstOrderFreeData later marks today through setTodayWeek.
     */
    private void setWeekTab() {
        ArrayList<String> weekList = new ArrayList<>();
        weekList.add("周一");
        weekList.add("周二");
        weekList.add("周三");
        weekList.add("周四");
        weekList.add("周五");
        weekList.add("周六");
        weekList.add("周日");
        todayLimitWeekTabAdapter = new TodayLimitWeekTabAdapter(weekList);
        rvTabWeek.setLayoutManager(new GridLayoutManager(mActivity, 7, GridLayoutManager.VERTICAL, false));
        rvTabWeek.setAdapter(todayLimitWeekTabAdapter);
    }

    /**
     * Sets which top banner shows, using three flags. For example, with bought = true, has link
     * one = true and start-full-return = false: the no-buy image is hidden, the withdraw
     * background and button are shown, and the progress list is hidden. When start-full-return =
     * true, the progress list shows instead. The bean must have a non-null MhLinkOneVo.
     */
    private void setTopShow(FirstOrderFreeBean bean) {
        boolean isBuyFullReturn = bean.isBuyFullReturn();
        boolean isHaveLinkOne = bean.isHaveLinkOne();
        boolean isCanWithdraw = bean.getMhLinkOneVo().isStartFullReturn();
        ivNoBuy.setVisibility(isBuyFullReturn ? View.GONE : View.VISIBLE);
        ivWithdrawBg.setVisibility((isBuyFullReturn && isHaveLinkOne && !isCanWithdraw) ? View.VISIBLE : View.GONE);
        ivWithdraw.setVisibility((isBuyFullReturn && isHaveLinkOne && !isCanWithdraw) ? View.VISIBLE : View.GONE);
        ivWithdrawProgressBg.setVisibility((isBuyFullReturn && isHaveLinkOne && isCanWithdraw) ? View.VISIBLE : View.GONE);
        rvWithdrawProgress.setVisibility((isBuyFullReturn && isHaveLinkOne && isCanWithdraw) ? View.VISIBLE : View.GONE);
        clyWithdraw.setVisibility(isHaveLinkOne ? View.VISIBLE : View.GONE);
        // The banner shows only when its image URL is non-empty, and the image is loaded under the
        // same condition just below.
        ivBanner.setVisibility(!BaseUtil.isEmpty(bean.getLinkTwoThreeMainImage()) ? View.VISIBLE : View.GONE);
        if (!isBuyFullReturn && !BaseUtil.isEmpty(bean.getNoBuyFullReturnMainImage())) {
            ImageLoader.loadByIv(mActivity, ivNoBuy, bean.getNoBuyFullReturnMainImage());
        }
        if (!BaseUtil.isEmpty(bean.getLinkTwoThreeMainImage())) {
            ImageLoader.loadByIv(mActivity, ivBanner, bean.getLinkTwoThreeMainImage());
        }
        // View.isShown is true only if the view and every ancestor are visible and attached to a
        // window. So a view set VISIBLE above can still count as not shown if its parent is
        // hidden.
        boolean gone = ivNoBuy.isShown() || ivWithdrawBg.isShown() || ivWithdrawProgressBg.isShown() || ivBanner.isShown();
        // The fallback image appears only when none of the four top views is actually shown.
        ivOnlyLink5.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadFirstOrderFreeData(FirstOrderFreeBean bean) {
        this.firstOrderFreeBean = bean;
        setTopShow(bean);
        // The week string is parsed to an int to pick today's tab. This relies on setWeekTab
        // having created the adapter during initEvents.
        todayLimitWeekTabAdapter.setTodayWeek(BaseUtil.parseInt(bean.getWeek()));
        ImageLoader.loadByIv(mActivity, ivBoxIcon, bean.getLinkFiveImgs());
        stvLimitCount.setStvText(String.valueOf(bean.getLimitCount()));
        tvBoxName.setText(bean.getBoxName());
        tvBoxDescribe.setText(bean.getCopywritingOne());
        mvPrice.setTextByOriginalInt(bean.getBoxPrice(), bean.getDrawLinePrice());
        // The value from getTimeModeLen is multiplied by 1000L. The math is done in long, so large
        // values cannot overflow int, before the countdown is set and restarted.
        ctvTodayLimit.setTime(TimeUtil.getTimeModeLen(bean.getEndTime()) * 1000L);
        ctvTodayLimit.start();
        // For example, 2 purchased with a limit of 5 gives "已抽2/5".
        stvOpenBox.setFormatText("已抽%s/%s", bean.getPurchasedCount(), bean.getLimitCount());
        tvRuleContent.setText(bean.getLinkFiveRule());

        List<String> goodsList = new ArrayList<>();
        // At most the first five goods are taken. A list of 3 gives 3 icons, and an empty list
        // gives an empty grid.
        for (GiftEntity.GoodsVosBean goodsVosBean : bean.getAllGoodsInfoList().subList(0, Math.min(5, bean.getAllGoodsInfoList().size()))) {
            goodsList.add(goodsVosBean.getIcon());
        }
        itemImageAdapter.setNewInstance(goodsList);
        // Replacing the whole list refreshes every step's status after a withdrawal.
        List<FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean> mhCashBackListVoList = bean.getMhLinkOneVo().getMhCashBackListVoList();
        linkOneWithdrawProgressAdapter.setNewInstance(mhCashBackListVoList);
    }
}
