/*
 * Shows one box's detail screen: the launching Intent decides which box to show, then the
 * ProductPresenter is asked for that box's prize tiers and gifts, the full box list and its
 * current sale info, and each result comes back through a load* callback that fills the views.
 * currentBox is the shared state. processIntent, a tap in the box list and loadAllBox replace it,
 * loadTargetBox updates it in place, and modifyBoxState redraws price, promo text and tip from it.
 * Scrolling fades in the toolbar and shows the floating get button. Opening a box needs a login
 * and then goes through getBoxParams and BoxDialog.
 */
package com.telvito.qyyz.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.jk.OnSimpleBannerPageChangeListener;
import com.telvito.qyyz.presenter.ProductPresenter;
import com.telvito.qyyz.ui.adapter.CommodityBannerAdapter;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TurnAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.WrapperView;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements ProductContract.View, so presenter results arrive in loadBoxList, loadGiftList,
 * loadAllBox, loadBoxParams and loadTargetBox.
 */
public class CommodityActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {
    /**
     * Intent extra key for a serializable BoxEntity; when it is absent, processIntent falls back
     * to the int extra "boxId".
     */
    public static final String BOX_DATA = "boxData";
    @BindView(R.id.layoutTurn)
    View layoutTurn;
    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.layoutTip)
    View layoutTip;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.iv_notarization)
    ImageView ivNotarization;
    @BindView(R.id.layoutTool)
    View layoutTool;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.layoutPopup)
    View layoutPopup;
    @BindView(R.id.btnDemo)
    View btnDemo;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.tvCommodity)
    TextView tvCommodity;
    @BindView(R.id.preview_banner)
    Banner mBanner;
    @BindView(R.id.tvPopup)
    TextView tvPopup;
    @BindView(R.id.tv_get_popup)
    TextView tvGetPopup;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.rvTurn)
    RecyclerView rvTurn;
    @BindView(R.id.btnOpen)
    SVGAImageView btnOpen;
    @BindView(R.id.huaweiRule)
    WebView huaweiRule;
    @BindView(R.id.btnTurn)
    ImageView btnTurn;
    @BindView(R.id.btnGet)
    Button btnGet;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.huaweilayout)
    View huaweilayout;
    @BindView(R.id.toggleAgree)
    ImageView toggleAgree;
    @BindView(R.id.noticeTitle)
    TextView noticeTitle;
    /**
     * Short rule page, loaded into the rule WebView at start and whenever noticeTitle is
     * deselected; the points name comes from the integral_name string resource, read when the
     * activity object is constructed, so App.getInstance() must already be set then.
     */
    String ruleHtml = "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"application/vnd.wap.xhtml+xml;charset=utf-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <title>#title#</title>\n" +
            "    <style>\n" +
            "        p{\n" +
            "        font-size: 13px;\n" +
            "        margin: 6px  0;\n" +
            "        }\n" +
            "    \n" +
            "    </style>\n" +
            "\n" +
            "</head>\n" +
            "<body>\n" +
            "<div>\n" +
            "    <p>1.本公司惊喜礼盒开箱概率已经过公证处鉴定(公证后台设置与app展示一致)。</p>\n" +
            "    <p>2.惊喜礼盒一经购买不支持退款(除商品质量问题)，但可8折回收后自动兑换成" + App.getInstance().getString(R.string.integral_name) + "用于兑换商品，" + App.getInstance().getString(R.string.integral_name) + "为平台积分，暂不支持提现。</p>\n" +
            "    <p>...</p>\n" +
            "</div>\n" +
            "</body>\n" +
            "</html>";
    /**
     * Expanded rule page with every point, loaded while noticeTitle is selected.
     */
    String ruleHtmlFull = "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"application/vnd.wap.xhtml+xml;charset=utf-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <title>#title#</title>\n" +
            "    <style>\n" +
            "        p{\n" +
            "        font-size: 13px;\n" +
            "        margin: 6px  0;\n" +
            "        }\n" +
            "    \n" +
            "    </style>\n" +
            "\n" +
            "</head>\n" +
            "<body>\n" +
            "<div>\n" +
            "    <p>1.本公司惊喜礼盒开箱概率已经过公证处鉴定(公证后台设置与app展示一致)。</p>\n" +
            "    <p>2.惊喜礼盒一经购买不支持退款(除商品质量问题)，但可8折回收后自动兑换成" + App.getInstance().getString(R.string.integral_name) + "用于兑换商品，" + App.getInstance().getString(R.string.integral_name) + "为平台积分，暂不支持提现。</p>\n" +
            "    <p><strong style=\"color: rgb(230, 0, 0);\"> 3.本平台禁止未成年人消费。</strong></p>\n" +
            "    <p>4.偏远地区（新疆、西藏、甘肃、青海）请联系客服，若能送达，需运费补差价，内蒙古、宁夏、海南提货需补物流差价20元。</p>\n" +
            "    <p>5.受疫情影响，部分地区物流公司暂时无法接单及派送，为此给您带来的不便我们深表歉意。请您耐心等待我们会在疫情解除的第一时间为您派件。</p>\n" +
            "    <p>6.商品抽奖存在概率性，理性购买，付费请谨慎。</p>\n" +
            "</div>\n" +
            "</body>\n" +
            "</html>";
    /**
     * Bound through the com.xm.cxmkj R class rather than this package's R; it shows the
     * struck-through original price built in modifyBoxState.
     */
    @BindView(com.xm.cxmkj.R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivDiscount)
    ImageView ivDiscount;
    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;
    private TurnAdapter turnAdapter;
    /**
     * The box this screen shows; modifyBoxState reads it and the click handlers, onResume and
     * onReload use its id for presenter calls.
     */
    private BoxEntity currentBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initEvents() {
        // Toolbar height is status bar plus 44dp, with top padding equal to the status bar,
        // because initStatusBar makes the status bar transparent and content draws under it.
        ViewGroup.LayoutParams layoutParams = layoutTool.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44f);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // Runs on each layout pass and pushes the notarization badge down by the same status bar +
        // 44dp offset so it sits below the toolbar.
        ivNotarization.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivNotarization.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(mActivity, 44f);
                ivNotarization.setLayoutParams(layoutParams);
            }
        });
        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold of 618dp converted to pixels; e.g. at 3x density desc is 1854px.
                final int desc = AutoSizeUtils.dp2px(mActivity, 618f);
                int scrollY_abs = Math.abs(scrollY);
                // The floating get button appears only once the page scrolls past the threshold;
                // tvGetPopup follows it only when it has text, otherwise it stays hidden.
                btnGet.setVisibility(scrollY < desc ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(tvGetPopup.getText())) {
                    tvGetPopup.setVisibility(scrollY < desc ? View.GONE : View.VISIBLE);
                } else {
                    tvGetPopup.setVisibility(View.GONE);
                }
                // Toolbar fades from transparent to opaque white across the threshold: with desc
                // 1854px and scrollY 927, alpha is 927*255/1854 = 127.
                int backgroundColor;
                if (scrollY_abs == 0) {
                    backgroundColor = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(backgroundColor);
                } else if (scrollY_abs >= desc) {
                    backgroundColor = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(backgroundColor);
                } else {
                    int alpha = (Float.valueOf(scrollY_abs * 255f / desc)).intValue();
                    backgroundColor = Color.argb(alpha, 255, 255, 255);
                    layoutTool.setBackgroundColor(backgroundColor);
                }
            }
        });
        rvTurn.setLayoutManager(new LinearLayoutManager(this));
        turnAdapter = new TurnAdapter(R.layout.item_turn);
        turnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the box already shown does nothing; otherwise the new box becomes
                // currentBox, its state is redrawn, tiers, gifts and box list are reloaded, and
                // sale info is refreshed.
                BoxEntity item = turnAdapter.getItem(position);

                if (item.getId() == currentBox.getId()) {
                    return;
                }

                currentBox = item;
                if (currentBox != null) {
                    tvAction.setText(currentBox.getName());
                    modifyBoxState();
                    onReload();

                    if (mPresenter != null) {
                        mPresenter.getTargetBox(currentBox.getId());
                    }
                }
            }
        });
        rvTurn.setAdapter(turnAdapter);

        // Nested scrolling is off so the grid scrolls with the outer NestedScrollView instead of
        // on its own.
        rvType.setNestedScrollingEnabled(false);
        // Five columns until loadBoxList resets the span count to the number of shown tiers.
        rvType.setLayoutManager(new GridLayoutManager(this, 5));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);

        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Logs an analytics event with the prize name, then opens its preview with the
                // item id and the constant 2, as the banner click does.
                GiftEntity.GoodsVosBean item = productAdapter.getItem(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击盲盒奖品");
                map.put("name", item.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", map);
                Navigator.openPreview(mActivity, item.getId(), 2);
            }
        });
        rvProduct.setAdapter(productAdapter);
        // Selected arrow and turn button mean the box list counts as open to turnState;
        // toggleAgree starts selected.
        ivArrow.setSelected(true);
        btnTurn.setSelected(true);
        toggleAgree.setSelected(true);

        // The wish button is shown only when the stored wish switch is on.
        if (SPManager.getSwitchWish()) {
            btnDemo.setVisibility(View.VISIBLE);
        }

        btnTurn.setVisibility(View.VISIBLE);
        //hw
        int hwSwitch = SPManager.isHuaweiOpenButton() ? View.VISIBLE : View.GONE;
        huaweilayout.setVisibility(hwSwitch);

        // processIntent runs last so every adapter above exists before any presenter result is
        // delivered.
        huaweiRule.loadDataWithBaseURL(null, ruleHtml, "text/html", "UTF-8", null);
        processIntent();
    }

    /**
     * Builds the prize banner over mDatas in gallery mode with a 50 page margin; the page listener
     * and click listener index the same mDatas, so the banner labels and the opened preview always
     * match the list passed here.
     */
    private void setBannerAdapter(List<GiftEntity.GoodsVosBean> mDatas) {
        mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new CommodityBannerAdapter(mDatas));
        mBanner.setBannerGalleryMZ(50);
        mBanner.addOnPageChangeListener(new OnSimpleBannerPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.d("--setBannerAdapter--onPageSelected---  " + position);
                // Keeps the price and name labels under the banner in step with the page in view.
                GiftEntity.GoodsVosBean item = mDatas.get(position);
                tvOriginal.setText("¥" + item.getPriceCash());
                tvCommodity.setText(item.getName());
            }
        });
        mBanner.setOnBannerListener((data, position) -> {
            LogUtils.d("--setBannerAdapter--OnBannerClick---  " + position);
            GiftEntity.GoodsVosBean item = mDatas.get(position);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "点击盲盒奖品");
            map.put("name", item.getName());
            MobclickAgent.onEventObject(App.getInstance(), "box_Model", map);
            Navigator.openPreview(mActivity, item.getId(), 2);
        });
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initStatusBar() {
        // Transparent status bar, which is why initEvents pads the toolbar by the status bar
        // height.
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processIntent();
    }

    /**
     * Two paths: with a BoxEntity extra the screen is drawn at once and reloaded; with only an id,
     * a placeholder holding just that id is made and all three requests are sent, and
     * loadTargetBox and loadAllBox then fill in its fields.
     */
    private void processIntent() {
        BoxEntity box = (BoxEntity) getIntent().getSerializableExtra(BOX_DATA);
        currentBox = box;

        if (box != null) {
            tvAction.setText(box.getName());
            modifyBoxState();
            onReload();
        } else {
            // A missing extra gives id 0.
            int boxId = getIntent().getIntExtra("boxId", 0);
            currentBox = new BoxEntity();
            currentBox.setId(boxId);
            mPresenter.getBoxList(boxId);
            mPresenter.getTargetBox(boxId);
            mPresenter.getAllBox("1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentBox != null && mPresenter != null) {
            mPresenter.getTargetBox(currentBox.getId());
        }

        if (btnOpen != null) {
            btnOpen.startAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (btnOpen != null) {
            btnOpen.pauseAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void releaseEvents() {
        super.releaseEvents();
    }

    @Override
    public void onReload() {
        if (currentBox != null && mPresenter != null) {
            mPresenter.getBoxList(currentBox.getId());
            mPresenter.getAllBox("1");
        }
    }

    /**
     * Only btnDemo is handled here: it opens the wish dialog, which can't be dismissed by tapping
     * outside.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnDemo:
                AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_add_wish)
                        .backgroundDimDefault()
                        .gravity(Gravity.CENTER)
                        .cancelableOnTouchOutside(false)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(@NonNull Layer layer) {
                                layer.getView(com.xm.cxmkj.R.id.close)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                layer.dismiss();
                                            }
                                        });

                                final EditText etBrand = layer.getView(R.id.etBrand);
                                final EditText etGoodName = layer.getView(R.id.etGoodName);
                                layer.getView(com.xm.cxmkj.R.id.enter)
                                        .setOnClickListener(v -> {
                                            String goodName = etGoodName.getText().toString();
                                            // A goods name is required; the brand may be empty.
                                            if (TextUtils.isEmpty(goodName)) {
                                                toast(R.string.text_input_goodname);
                                                return;
                                            }

                                            // Disabling the enter button stops a second submit
                                            // before the dialog closes; the wish is sent with the
                                            // current box id as a string and the constant "1".
                                            v.setEnabled(false);
                                            String brand = etBrand.getText().toString();
                                            mPresenter.addWish(currentBox.getId() + "", brand, goodName, "1");
                                            layer.dismiss();
                                        });
                            }
                        })
                        .show();
                break;
        }
    }

    @OnClick({R.id.noticeTitle, R.id.layoutBack, com.xm.cxmkj.R.id.tvPlus, R.id.layoutTurn, R.id.layoutHeader, com.xm.cxmkj.R.id.layoutBox, R.id.tvRule, R.id.btnTurn, R.id.btnOpen, R.id.btnGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noticeTitle:
                // Each tap flips between the expanded and the short rule page.
                noticeTitle.setSelected(!noticeTitle.isSelected());
                if (noticeTitle.isSelected()) {
                    huaweiRule.loadDataWithBaseURL(null, ruleHtmlFull, "text/html", "UTF-8", null);
                } else {
                    huaweiRule.loadDataWithBaseURL(null, ruleHtml, "text/html", "UTF-8", null);
                }
                break;
            case R.id.layoutBack:
                finish();
                break;
            case com.xm.cxmkj.R.id.tvPlus:
                break;
            case R.id.layoutTurn:
                turnState();
                break;
            case R.id.layoutHeader:
            case com.xm.cxmkj.R.id.layoutBox:
                // The header and the box area both flip the toggleAgree state.
                toggleAgree.setSelected(!toggleAgree.isSelected());
                break;
            case R.id.tvRule:
                Navigator.openWeb(this, 0);
                break;
            case R.id.btnTurn:
                turnState();
                break;
            case R.id.btnOpen:
            case R.id.btnGet:
                // Both open buttons need a login first; a box flagged isCanOpen shows its level
                // message as a toast, otherwise the box params are requested and loadBoxParams
                // shows the open dialog.
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                if (currentBox != null) {
                    if (currentBox.isCanOpen()) {
                        toast(currentBox.getLevelReturnMsg());
                    } else {
                        mPresenter.getBoxParams(currentBox);
                    }
                }
                break;
        }
    }

    /**
     * Flips the arrow state and animates the box list height through WrapperView: from the initial
     * selected state the first tap shrinks it from 300dp to 0, the next grows it back to 300dp,
     * each over 300ms.
     */
    private void turnState() {
        boolean isArrowUp = ivArrow.isSelected();
        ivArrow.setSelected(!isArrowUp);
        btnTurn.setSelected(!isArrowUp);
        final WrapperView wrapperView = new WrapperView(rvTurn);
        ObjectAnimator animator;
        if (!isArrowUp) {
            animator = ObjectAnimator.ofInt(wrapperView, "height", 0, AutoSizeUtils.dp2px(this, 300f));
        } else {
            animator = ObjectAnimator.ofInt(wrapperView, "height", AutoSizeUtils.dp2px(this, 300f), 0);
        }
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void loadBoxList(List<GiftEntity> list) {
        List<GiftEntity> temp = new ArrayList<>();
        for (GiftEntity entity : list) {
            if (!entity.getPercent().equals("0")) {
                temp.add(entity);
            }
        }

        RecyclerView.LayoutManager layoutManager = rvType.getLayoutManager();
        // a span count below 1 is rejected by GridLayoutManager
        if (layoutManager instanceof GridLayoutManager && !temp.isEmpty()) {
            ((GridLayoutManager) layoutManager).setSpanCount(temp.size());
        }
        typeAdapter.setNewInstance(temp);
    }

    @Override
    public void loadGiftList(List<GiftEntity.GoodsVosBean> list) {
        if (list.size() > 1) {
            List<GiftEntity.GoodsVosBean> list1 = new ArrayList<>();
            for (GiftEntity.GoodsVosBean ds : list) {
                if (!TextUtils.isEmpty(ds.getPrizeRank()) && ds.getPrizeRank().equals("星耀")) {
                    list1.add(ds);
                }
            }
            if (list1.size() < 1) {
                for (GiftEntity.GoodsVosBean ds : list) {
                    if (!TextUtils.isEmpty(ds.getPrizeRank()) && ds.getPrizeRank().equals("砖石")) {
                        list1.add(ds);
                    }
                }
            }
            if (list1.size() < 1) {
                list1.addAll(list);
            }

            if (list1.size() == 0) {
                return;
            }
            List<GiftEntity.GoodsVosBean> mDatas = new ArrayList<>();
            if (list1.size() > 10) {
                mDatas.addAll(list1.subList(0, 10));
            } else {
                mDatas.addAll(list1);
            }

            setBannerAdapter(mDatas);
            // The banner labels are set to the first page now, since the page listener fires only
            // on a page change.
            GiftEntity.GoodsVosBean item = mDatas.get(0);
            tvOriginal.setText("¥" + item.getPriceCash());
            tvCommodity.setText(item.getName());
        } else {
            setBannerAdapter(list);
        }
        // The product list always gets the full unfiltered list.
        productAdapter.setNewInstance(list);
    }

    @Override
    public void loadAllBox(List<BoxEntity> list) {
        for (BoxEntity box : list) {
            if (box.getId() == currentBox.getId()) {
                currentBox = box;
            }
        }
        turnAdapter.setNewInstance(list);
    }

    @Override
    public void loadBoxParams(BoxEntity box, List<HomeBoxParamsEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            toast(getString(R.string.text_box_error));
            return;
        }

        BoxDialog.getInstance(box)
                .setData(list)
                .setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
                    @Override
                    public void onBoxOpen(BoxEntity box, int count, boolean selected) {
                        // Opens the next screen with the box id and chosen count as strings, the
                        // dialog's selected flag and an empty last argument.
                        Navigator.openNewNote(mActivity, box.getId() + "", count + "", selected, "");
                    }

                    @Override
                    public void onBoxShow(String msg) {
                        toast(msg);
                    }
                })
                .show(getSupportFragmentManager(), "BoxDialog");
    }

    @Override
    public void loadTargetBox(CaseEntity caseEntity) {
        // Only an on-sale box (isOnSale 1) updates the screen; otherwise a toast says the box is
        // offline and currentBox is left unchanged.
        if (caseEntity.getIsOnSale() == 1) { //1：在售
            BoxEntity baseBox = new BoxEntity(caseEntity.getId(), caseEntity.getName(),
                    caseEntity.getIcon(), caseEntity.getPrice(), caseEntity.getLevelList());
            baseBox.setDiscount(caseEntity.getDiscount());
            baseBox.setDiscountPrice(caseEntity.getDiscountPrice());
            baseBox.setHadCardMessage(caseEntity.getHadCardMessage());
            baseBox.setSpecialBox(caseEntity.isSpecialBox());
            baseBox.setSpecialBoxByMsg(caseEntity.getSpecialBoxByMsg());
            baseBox.setMaxDiscount(caseEntity.getMaxDiscount());

            tvAction.setText(caseEntity.getName());

            // Sale fields are copied onto currentBox rather than replacing it, so fields such as
            // isCanOpen set by loadAllBox are kept.
            if (currentBox != null) {
                currentBox.setDiscount(caseEntity.getDiscount());
                currentBox.setDiscountPrice(caseEntity.getDiscountPrice());
                currentBox.setHadCardMessage(caseEntity.getHadCardMessage());
                currentBox.setSpecialBox(caseEntity.isSpecialBox());
                currentBox.setSpecialBoxByMsg(caseEntity.getSpecialBoxByMsg());
                currentBox.setMaxDiscount(caseEntity.getMaxDiscount());

                currentBox.setIsDaydayOpenBox(caseEntity.getIsDailyOpenBox());
                currentBox.setDaydayOpenBoxPrice(caseEntity.getDailyOpenBoxPrice());
                currentBox.setDaydayOpenBoxPayOfficial(caseEntity.getDailyOpenBoxPayOfficial());
                currentBox.setPrice(caseEntity.getPrice());
                currentBox.setName(caseEntity.getName());
                currentBox.setIcon(caseEntity.getIcon());
                currentBox.setTypeBoxOfficial(caseEntity.getTypeBoxOfficial());
                modifyBoxState();
            }
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }


    /**
     * Redraws the promo, price and tip areas from currentBox, which must be non-null. Promo text
     * is chosen in order: official type text, then daily-open price, then special box discount,
     * then plain maximum discount.
     */
    private void modifyBoxState() {
        tvGetPopup.setText("");
        tvGetPopup.setVisibility(View.GONE);
        //光环
        if (TextUtils.isEmpty(currentBox.getTypeBoxOfficial())) {
            tvPopup.setText("");
        } else {
            tvPopup.setText(currentBox.getTypeBoxOfficial());
            //底部浮动的弹窗
            tvGetPopup.setText(currentBox.getTypeBoxOfficial());
        }

        // No maximum discount, no daily open and no official text: the promo area and struck price
        // are hidden and the plain price is shown.
        if (TextUtils.isEmpty(currentBox.getMaxDiscount()) && !currentBox.getIsDailyOpenBox() && TextUtils.isEmpty(currentBox.getTypeBoxOfficial())) {
            layoutPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
            tvPopup.setText("");
            ivDiscount.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvAmount.setText(currentBox.getPrice() + "/个");
            tvPrice.setText("");
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);

            //底部浮动的弹窗
            if (!TextUtils.isEmpty(currentBox.getTypeBoxOfficial())) {
                tvPopup.setVisibility(View.VISIBLE);
                layoutPopup.setVisibility(View.VISIBLE);
                // The floating copy takes btnGet's visibility, so it shows only when the page is
                // scrolled past the threshold.
                tvGetPopup.setVisibility(btnGet.getVisibility());

                tvAmount.setText(currentBox.getPrice() + "/个");
                tvPrice.setVisibility(View.VISIBLE);
            } else if (currentBox.getIsDailyOpenBox()) {
                tvPopup.setText(currentBox.getDailyOpenBoxPayOfficial());
                //底部浮动的弹窗
                tvGetPopup.setText(currentBox.getDailyOpenBoxPayOfficial());
                // The daily price string is parsed as a double, so a non-numeric value throws
                // here.
                tvAmount.setText(FormatUtil.toRoundUp(Double.valueOf(currentBox.getDailyOpenBoxPrice())) + "/个");
                tvPrice.setVisibility(View.VISIBLE);
            } else if (currentBox.isSpecialBox()) {
                tvPopup.setText((!TextUtils.isEmpty(currentBox.getSpecialBoxByMsg()) ? currentBox.getSpecialBoxByMsg() : "") + "最高可优惠" + currentBox.getMaxDiscount() + "元");
                tvAmount.setText(currentBox.getDiscountPrice() + "/个");
                tvPrice.setVisibility(View.VISIBLE);
            } else {
                tvPopup.setText("最高可优惠" + currentBox.getMaxDiscount() + "元");
                tvPrice.setVisibility(View.GONE);
                tvAmount.setText(currentBox.getPrice() + "/个");
            }
            ivDiscount.setVisibility(View.GONE);

            // The original price is struck through across its whole text; it is set in every promo
            // branch even when tvPrice stays hidden.
            SpannableString spanString = new SpannableString("原价:" + currentBox.getPrice() + "/个");
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spanString.setSpan(strikethroughSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spanString);
        }

        // The gradient is applied after the text is set because its width depends on the text
        // length.
        modifyTextColor(tvPopup);
        //底部浮动的弹窗
        modifyTextColor(tvGetPopup);

        String hadCardMessage = currentBox.getHadCardMessage();
        if (TextUtils.isEmpty(hadCardMessage)) {
            layoutTip.setVisibility(View.GONE);
        } else {
            layoutTip.setVisibility(View.VISIBLE);
            tvTip.setText(hadCardMessage);
        }
    }

    /**
     * 给文字视图填充渐变色
     */
    private void modifyTextColor(TextView tvTarget) {
        // Three-stop gradient whose ends share a color, as wide as text size times character
        // count, e.g. 14px text with 10 characters spans 140px; CLAMP repeats the end color past
        // that width.
        int[] colors = new int[]{Color.parseColor("#2871FA"), Color.parseColor("#6717CD"), Color.parseColor("#2871FA")};
        float[] position = new float[]{0.0f, 0.5f, 1.0f};
        LinearGradient mLinearGradient = new LinearGradient(0, 0,
                tvTarget.getPaint().getTextSize() * tvTarget.getText()
                        .length(), 0, colors, position,
                Shader.TileMode.CLAMP);
        // The shader is set on the view's own Paint, so it stays in effect for all later text
        // until it is replaced.
        tvTarget.getPaint().setShader(mLinearGradient);
        tvTarget.invalidate();
    }
}
