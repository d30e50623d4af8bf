/*
 * Shows one product's details, fetched by the id passed in the intent. initEvents sets up the
 * views and the title bar, then asks the presenter. The presenter calls back loadGoodsDetail,
 * which fills the name, price, the HTML or URL description and a slideshow of banner images.
 */
package com.telvito.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;

import com.telvito.contract.GoodsDetailContract;
import com.telvito.presenter.GoodsDetailPresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ScreenUtil;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.MoneyView;
import com.telvito.widget.SlideshowView;
import com.telvito.widget.chrome.ChromeWebView;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {
    private NestedScrollView nsvGoodsDetail;
    private SlideshowView ssvGoodsImg;
    private TextView tvGoodsName;
    private MoneyView mvPrice;
    private ChromeWebView cwvGoodsDetail;
    private ActionBarLayout ablTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        initView();
        // If the "goodsId" extra is missing, 0 is passed to the presenter.
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        mPresenter.getGoodsDetail(goodsId);
    }

    private void initView() {
        nsvGoodsDetail = findViewById(R.id.nsv_goods_detail);
        ssvGoodsImg = findViewById(R.id.ssv_goods_img);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        mvPrice = findViewById(R.id.mv_price);
        cwvGoodsDetail = findViewById(R.id.cwv_goods_detail);
        ablTitle = findViewById(R.id.abl_title);
        ablTitle.setTitleText("产品介绍");
        // The title bar's gradient follows the scroll view over a distance of 375dp, converted to
        // pixels for this screen.
        ablTitle.setScrollGradient(nsvGoodsDetail, false, true, false, true, ScreenUtil.dip2px(mActivity, 375f));
        ablTitle.setOnClickCallback(clickId -> {
            // Only click id 100 closes the screen. Other ids are ignored.
            if (clickId == 100) {
                finish();
            }
        });
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void loadGoodsDetail(CommodityEntity data) {
        tvGoodsName.setText(data.getName());
        mvPrice.setText(data.getPriceCash());
        cwvGoodsDetail.loadUrlOrHtml(data.getDetails());
        // Each banner gets a new ImageFilterView. Its picture is loaded without the cache and then
        // handed to the slideshow.
        ssvGoodsImg.loadData(data.getGoodsBannerVos(), true, new SlideshowView.OnSlideshowListener<View, CommodityEntity.GoodsBannerVosDTO>() {
            @Override
            public View onBindView(ViewGroup parent, CommodityEntity.GoodsBannerVosDTO bean, int position) {
                ImageFilterView imageView = new ImageFilterView(mActivity);
                ImageLoader.loadNoCache(mActivity, imageView, bean.getPicture());
                return imageView;
            }
        });
    }
}
