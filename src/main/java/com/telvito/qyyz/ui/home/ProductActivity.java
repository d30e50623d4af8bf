/*
 * Shows one box passed in through the intent under BOX_DATA: its name, two images (one animated),
 * a price and discount panel, a five-column grid of gift types and a list of gifts. A logged-in
 * user can also start opening the box from here. Requests go out through the injected presenter:
 * getBoxList from onReload, getTargetBox on every resume, and getBoxParams on a button tap.
 * Results come back through the ProductContract.View callbacks, which fill the adapters, refresh
 * the price panel or show BoxDialog. currentBox is the shared state; each presenter call is
 * skipped while it is null, and loadTargetBox updates its discount fields in place.
 */
package com.telvito.qyyz.ui.home;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.presenter.ProductPresenter;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.dialog.BoxDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import org.litepal.LitePalApplication;

public class ProductActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {

    /**
     * Intent extra key. Its value must be a Serializable BoxEntity, and it is read once in
     * initEvents.
     */
    public static final String BOX_DATA = "boxData";
    @BindView(R.id.layoutTool)
    View layoutTool;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;
    @BindView(R.id.btnGet)
    Button btnGet;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.layoutTip)
    View layoutTip;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.layoutPopup)
    View layoutPopup;
    @BindView(R.id.tvPopup)
    TextView tvPopup;
    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;
    /**
     * Box read from the intent. It stays null when the extra is absent, and then no presenter
     * request is made and the price panel is never filled.
     */
    private BoxEntity currentBox;
    @BindView(R.id.ivAnimation)
    ImageView ivAnimation;
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.ivDiscount)
    ImageView ivDiscount;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(com.xm.cxmkj.R.id.tvPrice)
    TextView tvPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production;
    }

    @Override
    protected void initEvents() {
        // The toolbar is made status-bar height plus 44dp tall and padded at the top by the
        // status-bar height, so its 44dp content sits below the transparent status bar set in
        // initStatusBar.
        ViewGroup.LayoutParams layoutParams = layoutTool.getLayoutParams();
        int topHeight = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44f);
        layoutParams.height = topHeight;
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tvAction.setText("产品介绍");
        layoutNested.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 628dp is both the distance over which the toolbar fades in and the scroll offset at
            // which btnGet appears.
            int maxHeight = AutoSizeUtils.dp2px(mActivity, 628f);
            int height = Math.abs(scrollY);
            btnGet.setVisibility(scrollY < maxHeight ? View.GONE : View.VISIBLE);
            if (height == 0) {
                int argb = Color.argb(0, 255, 255, 255);
                layoutTool.setBackgroundColor(argb);
                tvAction.setTextColor(Color.argb(0, 26, 26, 26));
            } else if (height >= maxHeight) {
                int argb = Color.argb(255, 255, 255, 255);
                layoutTool.setBackgroundColor(argb);
                tvAction.setTextColor(Color.argb(255, 26, 26, 26));
            } else {
                // Alpha grows linearly with scroll. For example, with maxHeight 1256px (628dp at
                // density 2), scrollY 628 gives 628 * 255 / 1256 = 127.5, truncated to 127, which
                // makes the background and title about half opaque.
                int alpha = Float.valueOf(height * 255f / maxHeight).intValue();
                int argb = Color.argb(alpha, 255, 255, 255);
                layoutTool.setBackgroundColor(argb);
                tvAction.setTextColor(Color.argb(alpha, 26, 26, 26));
            }
        });
        // Applies the scrollY 0 state up front, because the listener only fires once the view
        // actually scrolls.
        int argb = Color.argb(0, 255, 255, 255);
        layoutTool.setBackgroundColor(argb);
        tvAction.setTextColor(Color.argb(0, 26, 26, 26));
        // Both lists have nested scrolling turned off, so they move with the enclosing
        // NestedScrollView instead of scrolling on their own.
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(new GridLayoutManager(this, 5));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Logs an analytics event carrying the gift's name, then opens the preview for the
                // gift's id with the fixed argument 2.
                GiftEntity.GoodsVosBean item = productAdapter.getItem(position);
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("type", "点击盲盒奖品");
                eventMap.put("name", item.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", eventMap);
                Navigator.openPreview(mActivity, item.getId(), 2);
            }
        });
        rvProduct.setAdapter(productAdapter);
        // getSerializableExtra returns null when the extra is missing, which skips the whole block
        // below.
        currentBox = (BoxEntity) getIntent().getSerializableExtra(BOX_DATA);
        if (currentBox != null) {
            tvAction.setText(currentBox.getName());
            tvCurrent.setText(currentBox.getName());
            ImageLoader.loadWithActivity(this, ivBox, currentBox.getIcon(), AutoSizeUtils.dp2px(this, 250),
                    AutoSizeUtils.dp2px(this, 200));
            ImageLoader.loadWithActivity(this, ivAnimation, currentBox.getProductImg(), AutoSizeUtils.dp2px(this, 300),
                    AutoSizeUtils.dp2px(this, 187));
            // The linear interpolator gives the animation a constant speed; its duration and
            // repetition come from the anim resource.
            Animation animation = AnimationUtils.loadAnimation(LitePalApplication.getContext(), R.anim.box_anim);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            ivAnimation.startAnimation(animation);
            // Fills the price panel at once from the intent data. The getTargetBox call in
            // onResume later overwrites it with server values through loadTargetBox.
            modifyBox(currentBox);
            onReload();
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
        if (currentBox != null) {
            // Re-fetches the box every time the screen returns to the foreground, so the discount
            // fields stay current. The answer arrives in loadTargetBox.
            mPresenter.getTargetBox(currentBox.getId());
        }
    }

    @Override
    public void onReload() {
        // Also serves as the reload hook. The result comes back through the View callbacks that
        // fill the two adapters.
        if (currentBox != null) {
            mPresenter.getBoxList(currentBox.getId());
        }
    }

    @OnClick({R.id.layoutBack, R.id.btnOpen, R.id.btnGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBack:
                finish();
                break;
            case R.id.btnOpen:
            case R.id.btnGet:
                // btnOpen and btnGet share one path. A logged-out user is sent to login and
                // nothing else happens; otherwise the presenter fetches the box parameters, which
                // are delivered to loadBoxParams.
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(mActivity);
                    return;
                }
                if (currentBox != null) {
                    mPresenter.getBoxParams(currentBox);
                }
                break;
        }
    }

    @Override
    public void loadBoxList(List<GiftEntity> list) {
        typeAdapter.setNewInstance(list);
    }

    @Override
    public void loadGiftList(List<GiftEntity.GoodsVosBean> list) {
        productAdapter.setNewInstance(list);
        // The scroll is posted so it runs after the new items have been laid out. It targets 376dp
        // minus the status-bar height; for example, at density 3 with a 72px status bar that is
        // 1128 - 72 = 1056px.
        layoutNested.post(new Runnable() {
            @Override
            public void run() {
                int dp2px = AutoSizeUtils.dp2px(mActivity, 376f);
                int statusBarHeight = ScreenUtils.getStatusBarHeight();
                layoutNested.smoothScrollTo(0, dp2px - statusBarHeight);
            }
        });
    }

    @Override
    public void loadBoxParams(BoxEntity box, List<HomeBoxParamsEntity> list) {
        // A null or empty list shows the error toast and no dialog.
        if (CollectionUtils.isEmpty(list)) {
            toast(getString(R.string.text_box_error));
            return;
        }
        BoxDialog.getInstance(box).setData(list).setOnBoxOpenListener(new BoxDialog.OnBoxOpenListener() {
            @Override
            public void onBoxOpen(BoxEntity box, int times, boolean isSell) {
                // The id and count are passed to openNewNote as strings, along with isSell and an
                // empty final argument.
                Navigator.openNewNote(mActivity, box.getId() + "", times + "", isSell, "");
            }

            @Override
            public void onBoxShow(String msg) {
                toast(msg);
            }
        }).show(getSupportFragmentManager(), "BoxDialog");
    }

    private void modifyBox(BoxEntity item) {
        String discount = item.getDiscount();
        // An empty or null discount shows only the plain price. Otherwise the discounted price is
        // shown large, the original price struck through, and the popup with a gradient.
        if (TextUtils.isEmpty(discount)) {
            layoutPopup.setVisibility(View.GONE);
            tvPopup.setVisibility(View.GONE);
            tvPopup.setText("");
            ivDiscount.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvAmount.setText(item.getPrice() + "/个");
            tvPrice.setText("");
        } else {
            layoutPopup.setVisibility(View.VISIBLE);
            tvPopup.setVisibility(View.VISIBLE);
            tvPopup.setText("最高可优惠" + discount + "元");
            // Must run after setText, because the gradient's width is computed from the current
            // text length.
            modifyTextColor(tvPopup);
            ivDiscount.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvAmount.setText(item.getDiscountPrice() + "/个");
            SpannableString ss = new SpannableString("原价:" + item.getPrice() + "/个");
            StrikethroughSpan span1 = new StrikethroughSpan();
            // The strikethrough spans the whole string, including the label prefix and the unit.
            ss.setSpan(span1, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);
        }
        // The tip row is decided independently of the discount branch above.
        String hadCardMessage = item.getHadCardMessage();
        if (TextUtils.isEmpty(hadCardMessage)) {
            layoutTip.setVisibility(View.GONE);
        } else {
            layoutTip.setVisibility(View.VISIBLE);
            tvTip.setText(hadCardMessage);
        }
    }

    private void modifyTextColor(TextView tvTarget) {
        int[] colors = {Color.parseColor("#2871FA"), Color.parseColor("#6717CD"), Color.parseColor("#2871FA")};//分别为开始颜色，中间颜色，结束颜色
        float[] positions = {0f, 0.5f, 1f};
        // The gradient width is estimated as text size times character count; for example, 36px
        // text with 10 characters gives 360px. CLAMP keeps the end colour past that point.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, tvTarget.getPaint().getTextSize() * tvTarget.getText().length(), 0, colors, positions, Shader.TileMode.CLAMP);
        tvTarget.getPaint().setShader(mLinearGradient);
        tvTarget.invalidate();
    }

    @Override
    public void loadTargetBox(CaseEntity box) {
        // Only the value 1 counts as on sale. Any other value shows the offline toast and leaves
        // the panel unchanged.
        if (box.getIsOnSale() == 1) {
            // A fresh entity drives the display. currentBox receives only the three
            // discount-related fields, so its name, icon and price stay as they came from the
            // intent.
            BoxEntity boxEntity = new BoxEntity(box.getId(), box.getName(), box.getIcon(), box.getPrice(), box.getLevelList());
            boxEntity.setDiscount(box.getDiscount());
            boxEntity.setDiscountPrice(box.getDiscountPrice());
            boxEntity.setHadCardMessage(box.getHadCardMessage());
            if (currentBox != null) {
                currentBox.setDiscount(box.getDiscount());
                currentBox.setDiscountPrice(box.getDiscountPrice());
                currentBox.setHadCardMessage(box.getHadCardMessage());
            }
            modifyBox(boxEntity);
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }

    /**
     * The list is ignored; this screen does nothing with it.
     */
    @Override
    public void loadAllBox(List<BoxEntity> list) {

    }

}
